/*
 * Keeps values and lists in a SharedPreferences file named after the store, one shared CacheStore
 * per name. Booleans are stored natively, a Date as its millisecond time, and anything else as
 * Gson JSON. Lists live under the key plus "#list". Nothing is cached in memory, so every read
 * goes back to the preferences.
 */
package com.zalvatia.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zalvatia.application.AfApplication;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A named store of values and lists that lasts across starts (SharedPreferences of that name);
 * objects are kept as JSON.
 */
public class CacheStore {

	/**
	 * One instance per name. Access goes through the synchronized getInstance(String), so two
	 * threads never create two stores for one name.
	 */
	private static final Map<String, CacheStore> NAMED = new HashMap<String, CacheStore>();
	private static final Gson GSON = new Gson();
	private static final String LIST = "#list";

	private final String name;

	private CacheStore(String name) {
		this.name = name;
	}

	public static synchronized CacheStore getInstance(String name) {
		CacheStore store = NAMED.get(name);
		if (store == null) {
			store = new CacheStore(name);
			NAMED.put(name, store);
		}
		return store;
	}

	/** The application's default store. */
	public static CacheStore getInstance() {
		return getInstance("cache");
	}

	private SharedPreferences preferences() {
		return AfApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void put(String key, Object value) {
		SharedPreferences.Editor editor = preferences().edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Date) {
			editor.putLong(key, ((Date) value).getTime());
		} else {
			// Strings are also stored as JSON, so put(k, "a") writes the text "\"a\"", and null
			// writes "null".
			editor.putString(key, GSON.toJson(value));
		}
		editor.apply();
	}

	public boolean getBoolean(String key, boolean def) {
		return preferences().getBoolean(key, def);
	}

	public Date getDate(String key, Date def) {
		SharedPreferences preferences = preferences();
		// contains() is checked first, so a stored time of 0 is not mistaken for a missing key.
		return preferences.contains(key) ? new Date(preferences.getLong(key, 0)) : def;
	}

	/**
	 * A list is kept apart from the value of its key, so a value written with put(key, Object) never
	 * reads back as the list.
	 */
	public <T> void putList(String key, List<T> list, Class<T> type) {
		// The "#list" suffix puts the list under its own preference, so put(key, ...) and
		// putList(key, ...) do not overwrite each other.
		preferences().edit().putString(key + LIST, GSON.toJson(list)).apply();
	}

	/** The stored list, or null when there is none. */
	public <T> List<T> getList(String key, Class<T> type) {
		String json = preferences().getString(key + LIST, null);
		// The parameterized type makes Gson build elements of type rather than generic maps.
		return json == null ? null : GSON.<List<T>>fromJson(json,
				TypeToken.getParameterized(List.class, type).getType());
	}
}
