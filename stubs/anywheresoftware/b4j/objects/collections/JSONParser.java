// Stand-in for the B4J runtime's JSONParser and JSONGenerator, on org.json: objects become Maps, arrays Lists.
package anywheresoftware.b4j.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public Map NextObject() {
		return AbsObjectWrapper.ConvertToWrapper(new Map(), toJava(new JSONObject(text)));
	}

	/** A JSON value as Map.MyMap, java.util.List or a plain value. */
	public static Object toJava(Object value) {
		if (value instanceof JSONObject) {
			Map.MyMap map = new Map.MyMap();
			for (String key : ((JSONObject) value).keySet())
				map.put(key, toJava(((JSONObject) value).get(key)));
			return map;
		}
		if (value instanceof JSONArray) {
			ArrayList<Object> list = new ArrayList<>();
			for (Object item : (JSONArray) value)
				list.add(toJava(item));
			return list;
		}
		return value == JSONObject.NULL ? null : value;
	}

	public static class JSONGenerator {
		private Map map;

		public void Initialize(Map map) {
			this.map = map;
		}

		public String ToString() {
			return new JSONObject(map.getObject()).toString();
		}
	}
}
