/*
 * Fetches the store's columns as a list of StoreColumn, sending no request body.
 */
package com.gz.gynews.api;

import com.gz.gynews.model.StoreColumn;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

public class StoreColumnApi extends ApiClient {
	public List<StoreColumn> getStoreColumns() throws IllegalAccessException,
			InstantiationException, InvocationTargetException, JSONException {
		return getList("/store/getStoreColumn", StoreColumn.class, null);
	}
}
