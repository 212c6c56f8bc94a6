/*
 * An Intent whose extras are read back by type. Strings, ints, longs and booleans go in as plain
 * extras; everything else becomes a Gson JSON string. The typed reads check the stored class first
 * and fall back to parsing JSON, so objects written with put come back as new instances of the
 * requested class.
 */
package com.zalvatia.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * An intent with typed extras: strings, numbers and booleans are plain extras, other values travel
 * as JSON and are read back by class.
 */
public class ActivityIntent extends Intent {

	private static final Gson GSON = new Gson();

	public ActivityIntent() {
	}

	public ActivityIntent(Context context, Class<?> activity) {
		super(context, activity);
	}

	public ActivityIntent(Intent intent) {
		super(intent);
	}

	public void put(String key, Object value) {
		if (value instanceof String) {
			putExtra(key, (String) value);
		} else if (value instanceof Integer) {
			putExtra(key, (Integer) value);
		} else if (value instanceof Long) {
			putExtra(key, (Long) value);
		} else if (value instanceof Boolean) {
			putExtra(key, (Boolean) value);
		} else {
			// Other values become JSON strings, so get(key, String) on such a key returns the JSON
			// text. A null value stores "null".
			putExtra(key, GSON.toJson(value));
		}
	}

	private Object extra(String key) {
		Bundle extras = getExtras();
		return extras == null ? null : extras.get(key);
	}

	/** The extra as type, or null when it is missing or is not one. */
	public <T> T get(String key, Class<T> type) {
		Object value = extra(key);
		// A stored instance of type is returned directly, as for an Integer extra read with
		// Integer.class.
		if (type.isInstance(value)) {
			return type.cast(value);
		}
		if (value instanceof String) {
			try {
				// Any String extra is tried as JSON. Text that does not parse as type gives null.
				return GSON.fromJson((String) value, type);
			} catch (JsonParseException e) {
				return null;
			}
		}
		return null;
	}

	public String get(String key, String def) {
		Object value = extra(key);
		return value instanceof String ? (String) value : def;
	}

	public int get(String key, int def) {
		Object value = extra(key);
		// Only Integer extras match, so after put(key, 5L), get(key, 0) returns 0.
		return value instanceof Integer ? (Integer) value : def;
	}

	/** The extra as a list of type, or def when there is none. */
	public <T> List<T> getExtraOrDefault(String key, List<T> def, Class<T> type) {
		Object value = extra(key);
		if (value instanceof String) {
			// Unlike get(key, Class), a JSON parse error is not caught here and is thrown to the
			// caller.
			return GSON.fromJson((String) value, TypeToken.getParameterized(List.class, type).getType());
		}
		return def;
	}
}
