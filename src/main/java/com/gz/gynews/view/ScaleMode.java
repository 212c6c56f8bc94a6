/*
 * Two scale modes, w and h, read leniently from a code string.
 */
package com.gz.gynews.view;

public enum ScaleMode {
	w, h;

	public static ScaleMode fromCode(String code) {
		// Only the exact code "w" gives w; anything else, null included, gives h.
		return "w".equals(code) ? w : h;
	}
}
