/*
 * Holds one process-wide Settings object, reached through getInstance(), whose getUrl() returns
 * its url field.
 */
package com.zalvatia.util;

/**
 * The framework's link setting: the address its link dialog offers to open.
 */
public class Settings {

	private static final Settings INSTANCE = new Settings();

	private String url;

	public static Settings getInstance() {
		return INSTANCE;
	}

	public String getUrl() {
		return url;
	}
}
