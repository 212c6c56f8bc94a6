package com.zalvatia.d;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zalvatia.c.b;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A named store of values and lists that lasts across starts (SharedPreferences of that name);
 * objects are kept as JSON.
 */
public class e {

	private static final Map<String, e> NAMED = new HashMap<String, e>();
	private static final Gson GSON = new Gson();
	private static final String LIST = "#list";

	private final String name;

	private e(String name) {
		this.name = name;
	}

	public static synchronized e a(String name) {
		e store = NAMED.get(name);
		if (store == null) {
			store = new e(name);
			NAMED.put(name, store);
		}
		return store;
	}

	/** The application's default store. */
	public static e getInstance() {
		return a("cache");
	}

	private SharedPreferences preferences() {
		return b.a().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void a(String key, Object value) {
		SharedPreferences.Editor editor = preferences().edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Date) {
			editor.putLong(key, ((Date) value).getTime());
		} else {
			editor.putString(key, GSON.toJson(value));
		}
		editor.apply();
	}

	public boolean a(String key, boolean def) {
		return preferences().getBoolean(key, def);
	}

	public Date a(String key, Date def) {
		SharedPreferences preferences = preferences();
		return preferences.contains(key) ? new Date(preferences.getLong(key, 0)) : def;
	}

	/**
	 * A list is kept apart from the value of its key, so a value written with a(key, Object) never
	 * reads back as the list.
	 */
	public <T> void a(String key, List<T> list, Class<T> type) {
		preferences().edit().putString(key + LIST, GSON.toJson(list)).apply();
	}

	/** The stored list, or null when there is none. */
	public <T> List<T> b(String key, Class<T> type) {
		String json = preferences().getString(key + LIST, null);
		return json == null ? null : GSON.<List<T>>fromJson(json,
				TypeToken.getParameterized(List.class, type).getType());
	}
}
