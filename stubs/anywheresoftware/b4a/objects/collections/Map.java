/*
 * Stand-in for B4A's collections Map, written from this app's calls: keys keep the order they
 * were put in.
 */
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;
import java.util.Set;

public class Map {
	private final LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();

	public void Initialize() {
		map.clear();
	}

	public Object Put(Object key, Object value) {
		return map.put(key, value);
	}

	public Object Get(Object key) {
		return map.get(key);
	}

	public Set<java.util.Map.Entry<Object, Object>> entries() {
		return map.entrySet();
	}
}
