/*
 * Keeps the store column list in a named CacheStore. getStoreColumns reads the cached list without
 * any network call. refreshStoreColumns fetches a fresh list from StoreColumnApi, writes it under
 * the same key and returns it.
 */
package com.gz.gynews.application;

import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.api.StoreColumnApi;
import com.gz.gynews.model.StoreColumn;
import com.zalvatia.cache.CacheStore;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

public class StoreColumnManager {
	private static CacheStore storeColumnCache = CacheStore.getInstance("StoreColumnManage");

	public static List<StoreColumn> getStoreColumns() {
		return storeColumnCache.getList("KEY_COLUMN_STORE",
				StoreColumn.class);
	}

	public static List<StoreColumn> refreshStoreColumns() throws IllegalAccessException,
			InstantiationException, InvocationTargetException,
			JSONException {
		StoreColumnApi service = ServiceFactory.getStoreColumnService();
		// If this request fails, the exception propagates before the cache is written, so the
		// previously cached list stays in place.
		List<StoreColumn> newColumns = service.getStoreColumns(); // 系统全部列表
		storeColumnCache.put("KEY_COLUMN_STORE", Integer.valueOf(-1));
		storeColumnCache.putList("KEY_COLUMN_STORE",newColumns,StoreColumn.class);
		// Returns the freshly fetched list itself, not a copy read back from the cache.
		return newColumns;
	}
}
