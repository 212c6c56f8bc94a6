/*
 * Stores app settings in the private "settings" SharedPreferences and reads them back with
 * registered defaults. Booleans, ints and longs keep their own types, null removes the key, and
 * any other value is stored as its toString() text. The user name and password have fixed keys and
 * are read straight from the preferences, so a default registered for them is never used. The last
 * constructed instance is the one getInstance() returns.
 */
package com.zalvatia.application;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings store, kept in SharedPreferences: typed values with registered defaults, and the
 * remembered user name and (encoded) password.
 */
public class AfSettings {

	private static final String KEY_USERNAME = "KEY_ST_USERNAME";
	private static final String KEY_PASSWORD = "KEY_ST_PASSWORD";
	private static final String KEY_REMEMBER = "KEY_BL_REMEMBER";

	/**
	 * Set by the constructor, so getInstance() returns null until an instance has been built.
	 */
	protected static AfSettings instance;

	private final SharedPreferences preferences;
	private final Map<String, Object> defaults = new HashMap<String, Object>();

	protected AfSettings(Context context) {
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		instance = this;
	}

	public static AfSettings getInstance() {
		return instance;
	}

	/** Registers the value returned for key while none is stored. */
	public void setDefault(String key, Object def) {
		defaults.put(key, def);
	}

	/** Stores value under key. */
	public void put(String key, Object value) {
		SharedPreferences.Editor editor = preferences.edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value == null) {
			editor.remove(key);
		} else {
			editor.putString(key, value.toString());
		}
		editor.apply();
	}

	/** The stored value of key, else its registered default. */
	public <T> T get(String key, Class<T> type) {
		// getAll() returns the value whatever type it was stored as, so a missing key and a stored
		// value can be told apart.
		Object value = preferences.getAll().get(key);
		// type must match what put stored: after put(key, 5), get(key, Long.class) throws
		// ClassCastException because an Integer was stored.
		return type.cast(value != null ? value : defaults.get(key));
	}

	/** Whether the user chose to be remembered. */
	public void setRemember(boolean remember) {
		put(KEY_REMEMBER, Boolean.valueOf(remember));
	}

	public void setUserName(String name) {
		put(KEY_USERNAME, name);
	}

	public String getUserName() {
		return preferences.getString(KEY_USERNAME, null);
	}

	/** Stores the encoded password. */
	public void setPassword(String password) {
		put(KEY_PASSWORD, password);
	}

	public String getPassword() {
		return preferences.getString(KEY_PASSWORD, null);
	}

	/** Writes the stored values out now. */
	public void save() {
		preferences.edit().commit();
	}
}
