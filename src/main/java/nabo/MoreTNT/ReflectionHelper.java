/*
 * Works with server classes reflectively by putting the server's package version in place of the
 * token "version" in class names. Constructors and methods are looked up by parameter types
 * inferred from the runtime classes of the arguments through getType. All lookup and call failures
 * print a stack trace and return null.
 */
package nabo.MoreTNT;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionHelper {

	String version;

	public ReflectionHelper(String version) {
		this.version = version;
	}

	/**
	 * Gets the Object from the Class. Use "version" for the servers package
	 * version.
	 */
	public Object getObject(String name, Object... objects) {
		// Text must follow "version". For example, with version "x", "a.version.B" becomes
		// "a.x.B". If the name ends with "version", split drops the trailing empty part and
		// parts[1] throws outside the try.
		String[] parts = name.split("version");
		String fullName = parts[0] + this.version + parts[1];

		Class<?>[] classes = null;
		// When objects is null, classes stays null, which getConstructor and getMethod treat as an
		// empty parameter list.
		if (objects != null) {
			classes = new Class<?>[objects.length];
			for (int i = 0; i < objects.length; i++) {
				classes[i] = this.getType(objects[i]);
			}
		}

		Class<?> clazz;
		Object o = null;
		try {
			clazz = Class.forName(fullName);
			// Only public constructors whose parameter types match getType's results exactly are
			// found.
			o = clazz.getConstructor(classes).newInstance(objects);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return o;
	}

	/**
	 * Gets the Class. Use "version" for the servers package version.
	 */
	public Class<?> getClass(String name) {
		String[] parts = name.split("version");
		String fullName = parts[0] + this.version + parts[1];

		Class<?> c = null;
		try {
			c = Class.forName(fullName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}

	/**
	 * Invokes the method in the given Object.
	 */
	public Object invokeMethod(Object o, String name, Object... objects) {
		Class<?>[] classes = null;
		if (objects != null) {
			classes = new Class<?>[objects.length];
			for (int i = 0; i < objects.length; i++) {
				classes[i] = this.getType(objects[i]);
			}
		}

		Method m;
		Object me = null;
		try {
			// getMethod finds public methods, including inherited ones.
			m = o.getClass().getMethod(name, classes);
			me = m.invoke(o, objects);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return me;
	}

	/**
	 * Gets the fields value from the given object.
	 */
	public Object getField(Object o, String name) {
		Field f;
		Object field = null;
		try {
			// Only public fields, including inherited ones, are found.
			f = o.getClass().getField(name);
			field = f.get(o);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return field;
	}

	/**
	 * Returns the Type of the given Object.
	 */
	public Class<?> getType(Object o) {
		// Boxed arguments map to primitives, so methods declared with int parameters match, while
		// ones declared with Integer do not.
		if (o.getClass().equals(Integer.class)) {
			return int.class;
		} else if (o.getClass().equals(Float.class)) {
			return float.class;
		} else if (o.getClass().equals(Double.class)) {
			return double.class;
		} else if (o.getClass().equals(Long.class)) {
			return long.class;
		} else if (o.getClass().equals(Short.class)) {
			return short.class;
		} else if (o.getClass().equals(Byte.class)) {
			return byte.class;
		} else if (o.getClass().equals(Boolean.class)) {
			return boolean.class;
		}

		// Other arguments map to their topmost superclass below Object; for ArrayList this runs
		// AbstractList, then AbstractCollection, and stops there. Interfaces are ignored.
		Class<?> c = o.getClass();
		while (!c.getSuperclass().equals(Object.class)) {
			c = c.getSuperclass();
		}
		return c;
	}
}
