package com.evmerel.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	/** Whether a service answer is a JSON object with result "1". */
	public static boolean isSuccess(String body) {
		try {
			return "1".equals(new JSONObject(body).optString("result"));
		} catch (Exception e) {
			return false;
		}
	}

	/** Whether an answer is a JSON array, or the empty body of a list that holds nothing. */
	public static boolean isListAnswer(String body) {
		return body != null && (body.trim().isEmpty() || body.trim().startsWith("["));
	}

	/** The objects of a JSON array as maps of their fields; what cannot be read is left out. */
	public static List<Map> parseMapList(String json) {
		List<Map> list = new ArrayList<>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.optJSONObject(i);
				if (o == null) continue;
				Map<String, Object> map = new HashMap<>();
				for (Iterator<String> keys = o.keys(); keys.hasNext();) {
					String k = keys.next();
					map.put(k, o.opt(k));
				}
				list.add(map);
			}
		} catch (JSONException e) {
		}
		return list;
	}
}
