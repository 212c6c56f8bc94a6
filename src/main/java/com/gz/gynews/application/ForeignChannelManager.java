/*
 * Keeps the foreign-news column lists in the "ChannelManage" cache under three keys: all columns,
 * the user's columns and the rest. refreshColumns fetches the system list from ColumnService,
 * works out the user and other columns, and stores all three; the getters and savers only read or
 * write the cache. A first-run flag decides whether the split is built from scratch or from the
 * user list already cached.
 */
package com.gz.gynews.application;

import com.gz.gynews.api.ColumnService;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.model.ChannelItem;
import com.gz.gynews.model.Column;
import com.gz.gynews.model.User;
import com.zalvatia.cache.CacheStore;
import com.zalvatia.util.ListUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ForeignChannelManager {
	/**
	 * One named store shared by every method here; all of its keys end in _FO.
	 */
	private static CacheStore channelCache = CacheStore.getInstance("ChannelManage");

	public static List<Column> getUserColumns() {
		return passThrough(channelCache.getList("KEY_COLUMNUSER_FO",
				Column.class));
	}
	
	/**
	 * A null list gives null, not an empty list. Each Column's index is passed as both the second
	 * and the fourth constructor argument, and the fifth is always 0.
	 */
	public static List<ChannelItem> toChannelItems(List<Column> columns){
		List<ChannelItem> items = null;
		if(columns!=null){
			items = new ArrayList<ChannelItem>();
			for (Column column : columns) {
				items.add(new ChannelItem(column,column.index,column.columnName,column.index,0));
			}
		}
		return items;
	}

	/**
	 * Guests with no saved choice get about 80% of the columns. Under 10 columns the user share is
	 * size*8/10 rounded down, so 5 gives 4 user and 1 other; from 10 up it is the first 8. A
	 * single column goes to the user list, and an empty list adds nothing.
	 */
	private static void splitColumns(List<Column> columns,
			List<Column> userColumns, List<Column> otherColumns) {
		// 拆分为用户栏目和其他栏目
		int USER_COLUMNS = 8;
		int VISIBLE_COLUMNS = 10;
		if (columns.size() > 0) {
			if (columns.size() == 0) {
				userColumns.addAll(columns);
			} else if (columns.size() == 1) {
				// 只有一列则作为用户栏目
				userColumns.add(columns.get(0));
			} else if (columns.size() < VISIBLE_COLUMNS) {
				for (int i = 0; i < columns.size() * USER_COLUMNS / VISIBLE_COLUMNS; i++) {
					userColumns.add(columns.get(i));
				}
				for (int i = columns.size() * USER_COLUMNS / VISIBLE_COLUMNS; i < columns.size(); i++) {
					otherColumns.add(columns.get(i));
				}
			} else {
				for (int i = 0; i < USER_COLUMNS; i++) {
					userColumns.add(columns.get(i));
				}
				for (int i = USER_COLUMNS; i < columns.size(); i++) {
					otherColumns.add(columns.get(i));
				}
			}
		}
	}

	public static List<Column> getOtherColumns() {
		return channelCache.getList("KEY_COLUMNOTHER_FO",
				Column.class);
	}

	/** The tab-1 columns chosen in SubscribeActivity, kept on this device. */
	public static void saveUserColumns(List<Column> columns) {
		channelCache.putList("KEY_COLUMNUSER_FO", columns, Column.class);
	}

	public static void saveOtherColumns(List<Column> columns) {
		channelCache.putList("KEY_COLUMNOTHER_FO", columns, Column.class);
	}

	private static List<Column> passThrough(List<Column> list) {
		return list;
	}

	public static List<Column> refreshColumns() throws IllegalAccessException,
			InstantiationException, InvocationTargetException,
			JSONException {
		final MyApplication app = MyApplication.getInstance();
		final User user = app.getLoginUser();
		ColumnService service = ServiceFactory.getColumnService();
		List<Column> newColumns = service.getForeignColumns(); // 系统全部列表
		List<Column> cacheUser = null;
		List<Column> cacheOther = null;
		// A missing flag reads as true, so a fresh install takes the first-run branch.
		if (channelCache.getBoolean("KEY_ISFIRST_FO", true)) {
			cacheUser = new ArrayList<Column>();
			cacheOther = new ArrayList<Column>();
			if (user == null) {
				splitColumns(newColumns, cacheUser, cacheOther);
			} else {
				// A logged-in user's list comes from the server, and the rest of the system list
				// becomes the other columns.
				cacheUser = service.getUserColumns(user.userId,
						user.token);
				cacheOther.addAll(newColumns);
				ListUtil.removeAll(cacheOther, cacheUser);
			}
			channelCache
					.putList("KEY_COLUMNALL_FO", newColumns,Column.class);
			channelCache.putList("KEY_COLUMNUSER_FO",
					cacheUser,Column.class);
			channelCache.putList("KEY_COLUMNOTHER_FO",
					cacheOther,Column.class);
			// Cleared only once the lists are stored, so a failed first fetch is tried again.
			channelCache.put("KEY_ISFIRST_FO", Boolean.valueOf(false));
			return passThrough(cacheUser);
		} else {
			// Later runs start from the full system list as the other columns and subtract
			// whatever ends up as user columns.
			cacheOther = new ArrayList<Column>(newColumns);
			cacheUser = channelCache.getList("KEY_COLUMNUSER_FO",
					Column.class);
			if (user == null) {
				// For a guest the cached user list is kept, and only the entries ListUtil.subtract
				// yields against the system list are taken out of it.
				List<Column> temp = ListUtil.subtract(cacheUser, newColumns);
				ListUtil.removeAll(cacheUser, temp);
				ListUtil.removeAll(cacheOther, cacheUser);
			} else {
				cacheUser = service.getUserColumns(user.userId,
						user.token);
				ListUtil.removeAll(cacheOther, cacheUser);
			}
			channelCache
					.putList("KEY_COLUMNALL_FO", newColumns,Column.class);
			channelCache.putList("KEY_COLUMNUSER_FO",
					cacheUser,Column.class);
			channelCache.putList("KEY_COLUMNOTHER_FO",
					cacheOther,Column.class);
			return passThrough(cacheUser);
		}
	}
}
