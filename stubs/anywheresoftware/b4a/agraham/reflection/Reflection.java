/*
 * Stand-in for the Reflection library, written from this app's calls: calls methods of Target by
 * name, non-public ones included.
 */
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Context GetContext(BA ba) {
		return ba.context;
	}

	private Object run(String name, Class<?>[] types, Object[] args) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name, types);
				m.setAccessible(true);
				return m.invoke(Target, args);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new NoSuchMethodException(name);
	}

	public Object RunMethod(String name) throws Exception {
		return run(name, new Class<?>[0], new Object[0]);
	}

	/** Calls the method with one argument of the given type name, such as "java.lang.String". */
	public Object RunMethod2(String name, String arg, String type) throws Exception {
		return run(name, new Class<?>[] { Class.forName(type) }, new Object[] { arg });
	}
}
