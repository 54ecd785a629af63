// Stand-in for BukkitDev's ServerMods files API, served on 127.0.0.1.
package servermods;

import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.*;
import org.json.simple.*;

public class ServerModsApi {
	final HttpServer http;
	final List<Object[]> files = new ArrayList<>();
	public ServerModsApi() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}
	public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }
	public void add(int projectId, String name, byte[] bytes) { files.add(new Object[] { projectId, name, bytes }); }
	public void stop() { http.stop(0); }
	@SuppressWarnings("unchecked")
	void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath();
		byte[] body;
		if (path.equals("/servermods/files")) {
			JSONArray list = new JSONArray();
			for (int i = 0; i < files.size(); i++) if (x.getRequestURI().getQuery().equals("projectIds=" + files.get(i)[0])) {
				String name = (String) files.get(i)[1], fileName = name.split(" ")[0] + ".jar";
				JSONObject f = new JSONObject();
				f.put("name", name);
				f.put("fileName", fileName);
				f.put("downloadUrl", url() + "/files/" + i + "/" + fileName);
				// Every file is reported as a release for one fixed game version, whatever was
				// added.
				f.put("releaseType", "release");
				f.put("gameVersion", "CB 1.7.10-R0.1");
				list.add(f);
			}
			body = list.toJSONString().getBytes();
		} else body = (byte[]) files.get(Integer.parseInt(path.split("/")[2]))[2];
		x.sendResponseHeaders(200, body.length);
		x.getResponseBody().write(body);
		x.close();
	}
}
