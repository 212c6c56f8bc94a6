/*
 * Loads news column lists from the server, each method posting to one column path and parsing the
 * returned array into Column objects through ApiClient.getList. The deprecated user methods send
 * uid and token in a JSONObject body; the others send no body.
 */
package com.gz.gynews.api;

import com.gz.gynews.model.Column;
import com.gz.gynews.util.GsonUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColumnService extends ApiClient {

	public ColumnService() {
		
	}

	public List<Column> getColumnList() throws IllegalAccessException,
			InstantiationException, InvocationTargetException,
			JSONException {
		// The null parameter means the POST carries no body.
		return getList("/column/getColumnList", Column.class, null);
	}
	
	@Deprecated
	public List<Column> getUserColumns(String uid, String token)
			throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException {
		JSONObject params = new JSONObject();
		params.put("uid", uid);
		params.put("token", token);

		return getList("/column/getUserColumnList", Column.class, params);
	}

	@Deprecated
	public List<Column> saveUserColumns(String uid, String token,
			List<Column> columns) throws IllegalAccessException,
			InstantiationException, InvocationTargetException,
			JSONException {
		com.google.gson.Gson gson = GsonUtil.getGson();
		JSONObject params = new JSONObject();
		params.put("uid", uid);
		params.put("token", token);
		// The columns are serialised with GsonUtil's Gson and parsed back into a JSONArray, so
		// they nest in the body as an array rather than as a quoted string.
		params.put("columns", new JSONArray(gson.toJson(columns)));

		// The reply is parsed as a column list, so the caller gets the saved columns back from the
		// server.
		return getList("/column/timingUserColumn",
				Column.class, params);
	}
	
	public List<Column> getForeignColumns() throws IllegalAccessException,
			InstantiationException, InvocationTargetException,
			JSONException {
		// Same call shape as getColumnList, on a different path.
		return getList("/column/getFoColumnList", Column.class, null);
	}
}
