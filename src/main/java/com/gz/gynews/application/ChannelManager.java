/*
 * Keeps the user's chosen columns and the remaining other columns in a CacheStore and reconciles
 * them with the server's column list. It also converts between Column and ChannelItem. On the
 * first run loadColumns puts every server column in the user list. Later runs keep the user's
 * choices, drop columns the server no longer lists and add newly seen ones.
 */
package com.gz.gynews.application;
import com.zalvatia.cache.CacheStore;
import com.zalvatia.util.ListUtil;
import com.gz.gynews.api.ColumnService;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.model.ChannelItem;
import com.gz.gynews.model.Column;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ChannelManager {

    private static CacheStore cache = CacheStore.getInstance("ChannelManage");

    public static List<Column> getUserColumns() {

        List<Column> result = cache.getList("KEY_COLUMNUSER", Column.class);
        return keepColumns(result);
    }

    public static void saveUserColumns(List<Column> columns) {

        columns = resetLocation(columns);
        cache.putList("KEY_COLUMNUSER", columns, Column.class);
        // The cache is written at once; the server copy follows in a posted ColumnSaveTask, which
        // sends nothing when nobody is logged in.
        MyApplication.postTask(new ColumnSaveTask(columns));
    }

    public static List<Column> getOtherColumns() {

        return cache.getList("KEY_COLUMNOTHER", Column.class);
    }

    public static void saveOtherColumns(List<Column> columns) {

        cache.putList("KEY_COLUMNOTHER", columns, Column.class);
    }

    public static List<Column> loadColumns() throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {

        MyApplication.getInstance().getLoginUser();

        ColumnService api = ServiceFactory.getColumnService();

        List<Column> columns = api.getColumnList();

        // 如果是第一次进入 加载出全部的Column
        if (cache.getBoolean("KEY_ISFIRST", true)) {

            // Cleared here so later calls take the merge branch.
            cache.put("KEY_ISFIRST", Boolean.valueOf(false));

            List<Column> userlist = columns;

            cache.putList("KEY_COLUMNALL", columns, Column.class);

            // The same server list object is stored as both the full list and the user list, and
            // the other list starts empty.
            cache.putList("KEY_COLUMNUSER", userlist, Column.class);

            cache.putList("KEY_COLUMNOTHER", new ArrayList<Column>(), Column.class);

            userlist = keepColumns(userlist);

            return userlist;
        } else {

            List<Column> otherlist = new ArrayList<Column>(columns);

            List<Column> userlist = cache.getList("KEY_COLUMNUSER", Column.class);
            List<Column> bufferlist = cache.getList("KEY_COLUMNOTHER", Column.class);

            // Read subtract(a, b) as the items of a that are absent from b. Take server [A,B,C,D],
            // cached user [B,X] and cached other [C]. The user list drops X to [B] and other
            // becomes [A,C,D]. User then gains A and D, which were not set aside before, giving
            // [B,A,D], and other ends as [C].
            ListUtil.removeAll(userlist, ListUtil.subtract(userlist, columns));
            ListUtil.removeAll(otherlist, userlist);
            ListUtil.addAll(userlist, ListUtil.subtract(otherlist, bufferlist));
            ListUtil.removeAll(otherlist, userlist);

            List<Column> resultlist = new ArrayList<Column>();
            // Rebuilds the user list in server order by matching columnId, so the example above
            // returns [A,B,D].
            for (Column allcolumn : columns) {
                for (Column usercolumn : userlist) {
                    if (usercolumn.columnId.equals(allcolumn.columnId)) {
                        resultlist.add(usercolumn);
                    }
                }
            }

            cache.putList("KEY_COLUMNALL", columns, Column.class);

            cache.putList("KEY_COLUMNUSER", resultlist, Column.class);

            cache.putList("KEY_COLUMNOTHER", otherlist, Column.class);

            resultlist = keepColumns(resultlist);
            return resultlist;
        }
    }

    private static List<Column> keepColumns(List<Column> columns) {

        return columns;
    }

    public static List<ChannelItem> toChannelItems(List<Column> columns) {

        List<ChannelItem> result = null;
        if (columns == null) {

            result = null;
        } else {

            result = new ArrayList<ChannelItem>();
            for (Column col : columns) {

                // The column's index is passed in two argument positions, and the column itself
                // becomes the item's tag, which toColumns reads back.
                result.add(new ChannelItem(col, col.index, col.columnName, col.index, 0));
            }
        }
        return result;
    }

    public static List<Column> toColumns(List<ChannelItem> channels) {

        List<Column> result = null;
        if (channels == null) {

            result = null;
        } else {

            result = new ArrayList<Column>();
            for (ChannelItem item : channels) {

                if (item.tag instanceof Column) {

                    // The cast returns the same Column object, so writing orderId into its index
                    // changes the column held as the tag. Items whose tag is not a Column are
                    // dropped.
                    Column column = Column.class.cast(item.tag);
                    column.index = item.orderId;
                    result.add(column);
                }
            }
        }
        return result;
    }

    public static void reloadColumns() {

        if (MyApplication.getInstance().getLoginUser() != null) {

            MyApplication.postTask(new ChannelLoadTask());
        }
    }

    private static List<Column> resetLocation(List<Column> columns) {

        // Resets the stored location to -1 whenever user columns are saved; the list is returned
        // unchanged.
        cache.put("KEY_LOCATION", Integer.valueOf(-1));
        return columns;
    }
}
