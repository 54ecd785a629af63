/*
 * Asks the server named by the updateHost config entry for the project's file list and takes the
 * last entry as the newest. It compares that entry's version with the running plugin's version.
 * Depending on the outcome and the UpdateType, it stops, reports an available update, or downloads
 * the file into the server's update folder under the plugin jar's file name. The whole check runs
 * synchronously in the constructor. Callers then read the outcome through getResult and
 * getLatestName.
 */
package nabo.MoreTNT;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class Updater {

	public enum UpdateType {
		DEFAULT, NO_DOWNLOAD
	}

	public enum UpdateResult {
		SUCCESS, NO_UPDATE, FAIL_DBO, FAIL_NOVERSION, FAIL_DOWNLOAD, UPDATE_AVAILABLE
	}

	private UpdateResult result;
	private String latestName;

	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		Logger log = plugin.getLogger();
		JSONArray files;
		try (InputStream in = new URL(plugin.getConfig().getString("updateHost")
				+ "/servermods/files?projectIds=" + id).openStream()) {
			files = (JSONArray) JSONValue.parseWithException(new InputStreamReader(in, "UTF-8"));
		} catch (Exception e) {
			result = UpdateResult.FAIL_DBO;
			log.warning("Could not reach the update server: " + e);
			return;
		}
		if (files.isEmpty()) {
			result = UpdateResult.FAIL_NOVERSION;
			log.warning("No files found for project " + id);
			return;
		}
		// The last element of the array is taken as newest; the code does not sort or compare
		// entries.
		JSONObject latest = (JSONObject) files.get(files.size() - 1);
		latestName = (String) latest.get("name");
		// The version is the text after the last " v", so "MoreTNT v1.1" gives "1.1". In a name
		// without " v", lastIndexOf gives -1, so the substring starts at index 1.
		if (latestName.substring(latestName.lastIndexOf(" v") + 2).equals(
				plugin.getDescription().getVersion())) {
			result = UpdateResult.NO_UPDATE;
		} else if (type == UpdateType.NO_DOWNLOAD) {
			result = UpdateResult.UPDATE_AVAILABLE;
		} else {
			File folder = plugin.getServer().getUpdateFolderFile();
			try (InputStream in = new URL((String) latest.get("downloadUrl")).openStream()) {
				// The update folder is created first so that Files.copy has a directory to write
				// into; an existing file of the same name is overwritten.
				folder.mkdirs();
				Files.copy(in, new File(folder, file.getName()).toPath(),
						StandardCopyOption.REPLACE_EXISTING);
				result = UpdateResult.SUCCESS;
				if (announce) {
					log.info("Downloaded " + latestName + " into " + folder);
				}
			} catch (Exception e) {
				result = UpdateResult.FAIL_DOWNLOAD;
				log.warning("Could not download " + latestName + ": " + e);
			}
		}
	}

	public UpdateResult getResult() {
		return result;
	}

	public String getLatestName() {
		return latestName;
	}
}
