/*
 * Supplies a key string. NewsKeyProvider returns a news item's favorite id, or null when there is
 * none.
 */
package com.gz.gynews.task;

import org.json.JSONException;

public interface KeyProvider {

	String getKey() throws JSONException;
}
