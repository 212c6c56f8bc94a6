/*
 * Finds and empties the app's cache directories. getCachePath() prefers the external cache and
 * falls back to the internal one, creating the directory if needed. Size and clearing cover both
 * directories, and each walks the tree recursively.
 */
package com.zalvatia.cache;

import android.content.Context;

import com.zalvatia.application.AfApplication;

import java.io.File;

/**
 * The app's cache: its internal cache directory and, when there is one, its external one. Files
 * the app hands to other apps (such as the cropper's output) go to the external one.
 */
public class AppPaths {

	private static final AppPaths INSTANCE = new AppPaths();

	public static AppPaths getInstance() {
		return INSTANCE;
	}

	private File directory() {
		Context context = AfApplication.getInstance();
		File dir = context.getExternalCacheDir();
		// getExternalCacheDir() returns null when no external storage is available, so the
		// internal cache is used instead.
		return dir != null ? dir : context.getCacheDir();
	}

	public String getCachePath() {
		File dir = directory();
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	private File[] directories() {
		Context context = AfApplication.getInstance();
		// The second entry may be null, so each caller skips null directories.
		return new File[] { context.getCacheDir(), context.getExternalCacheDir() };
	}

	/** The bytes of the files in the cache. */
	public int getCacheSize() {
		long total = 0;
		for (File dir : directories()) {
			if (dir != null) {
				total += size(dir);
			}
		}
		return (int) total;
	}

	/** Deletes the files in the cache. */
	public void clearCache() {
		for (File dir : directories()) {
			// Only the contents are deleted, so both cache directories themselves remain.
			File[] files = dir == null ? null : dir.listFiles();
			if (files != null) {
				for (File file : files) {
					delete(file);
				}
			}
		}
	}

	private static long size(File file) {
		if (!file.isDirectory()) {
			return file.length();
		}
		long total = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				total += size(child);
			}
		}
		return total;
	}

	private static void delete(File file) {
		// listFiles() returns null for a plain file, which ends the recursion. Children go first
		// because File.delete() fails on a directory that is not empty.
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				delete(child);
			}
		}
		file.delete();
	}
}
