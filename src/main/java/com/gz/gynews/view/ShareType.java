package com.gz.gynews.view;

public enum ShareType {
	w, h;

	public static ShareType fromCode(String code) {
		// Only the exact code "w" gives w; anything else, null included, gives h.
		return "w".equals(code) ? w : h;
	}
}
