/*
 * Sends JSON POST requests to a base URL taken from the "gynews.api" system property and unwraps
 * the server's status/result envelope. postRequest is the only path to the network: it serialises
 * the parameter, requires HTTP 200, reads "status", and on anything but "ok" either handles the
 * token-invalid code by posting a UI task and throwing a MessageException, or throws
 * ServerException carrying the parsed ServerError. getList, getObject and postVoid call
 * postRequest and turn its result into model objects with GsonUtil. Every failure leaves
 * postRequest through rethrow, so callers see the original exception type rather than a wrapper.
 */
package com.gz.gynews.api;

import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.ServerError;
import com.gz.gynews.model.User;
import com.gz.gynews.model.UserErrorCode;
import com.gz.gynews.util.GsonUtil;
import com.zalvatia.application.AfApplication;
import com.zalvatia.exception.MessageException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端接口
 * */
public class ApiClient {
    public static int livePort = 28666;
    /**
     * Shared Gson, used only for parameters that are neither a JSONObject nor a String.
     */
    private static final com.google.gson.Gson gson = new com.google.gson.Gson();

    public static Object postRequest(String httpRequest, Object paramObject) {
    	// The path is appended as-is and the default base has no trailing slash, so callers pass
    	// paths that start with '/', e.g. "/column/getColumnList".
    	String url = System.getProperty("gynews.api", "http://api.example:80/wxt") + httpRequest;
        HttpPost post = new HttpPost(url);
        // post把数据放于body中
        try {
            // A JSONObject or String is sent as its toString text, any other non-null object as
            // Gson JSON, and a null parameter sends a POST with no body.
            if (paramObject instanceof JSONObject
                    || paramObject instanceof String) {
                String params = paramObject.toString();
                HttpEntity entity = new StringEntity(params, HTTP.UTF_8);
                post.setEntity(entity);
            } else if(paramObject!=null){
                HttpEntity entity = new StringEntity(gson.toJson(paramObject), HTTP.UTF_8);
                post.setEntity(entity);
            }

            // 设置请求头
            post.addHeader("Content-Type", "application/json");
            // A new client is created on every call, so no connection state is shared between
            // requests.
            HttpClient client = new DefaultHttpClient();
            HttpResponse response = client.execute(post);
            int statusCode = response.getStatusLine().getStatusCode();
        	// Any status other than 200 becomes a NetworkException without the body being read.
        	if(statusCode==200){
	            String responseEntity = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
	            JSONObject resultJson = new JSONObject(responseEntity);
	            // getString throws JSONException when "status" is missing, and that exception also
	            // leaves through rethrow.
	            String status = resultJson.getString("status");
	            if (!"ok".equals(status)) {
	                ServerError serverError = GsonUtil.parseModel(resultJson.getString("result"), ServerError.class);
	                // Only the token-invalid code is handled locally; the branch taken depends on
	                // the stored login user.
	                if(UserErrorCode.USER_TOKEN_NOT_EFFECT_ERROR_CODE.equals(serverError.errorCode)){
	                	User user = MyApplication.getInstance().getLoginUser();
	                	// No stored user: NotLoggedInTask is posted to open the login screen, and
	                	// the exception stops the caller's flow.
	                	if(user == null){
	                		AfApplication.post(new NotLoggedInTask());
	                		throw new MessageException("您还未登录，请先登录。");
	                	}else if(new Date().getTime()>user.expiresTime2){
	                		MyApplication.getInstance().autoLogin();
	                		MyApplication.getInstance().setUser(null);
	                		throw new MessageException("登录验证过期，点击刷新重试");
	                	}else{
	                		// The server rejected a token that is not yet past its local expiry;
	                		// TokenExpiredTask clears the user and opens login.
	                		AfApplication.post(new TokenExpiredTask());
	                		throw new MessageException("用户验证过期，可能是您的账号在其他设备登录。");
	                	}
	                }else{
	                	throw  new ServerException(serverError);
	                }
	            }
	            // If "result" is absent, get throws JSONException, which is swallowed, so a reply
	            // of {"status":"ok"} returns Boolean.TRUE.
	            Object ret = true;
	            try {
	                ret = resultJson.get("result");
	            } catch (JSONException e) {
	            }
	            return ret;
        	}else{
        		throw new NetworkException("网络异常");  	
        	}
        } catch (Throwable e) {
            // The MessageException and ServerException thrown above are caught here as well and
            // passed on unchanged.
            throw rethrow(e);
        }
    }

    

	public static <T> List<T> getList(String httpRequest, Class<T> type, Object paramObject) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
		Object ret = postRequest(httpRequest,paramObject);
		// The result must be a JSONArray; any other value, such as the Boolean.TRUE default, fails
		// this cast with ClassCastException.
		JSONArray list = JSONArray.class.cast(ret);
		List<T> entityList = new ArrayList<T>();
		for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				// Each element is turned back into JSON text and parsed into the requested type,
				// so the list keeps the server's order.
				T entity = GsonUtil.parseModel(item.toString(),type);
				entityList.add(entity);
		}
		return entityList;
	}

	public static <T> T getObject(String httpRequest, Class<T> type, Object paramObject) throws IllegalAccessException, InstantiationException, InvocationTargetException{
		Object ret = postRequest(httpRequest,paramObject);
		// Both a Java null and the string "null" give null instead of a parsed object.
		if(ret==null || "null".equals(ret)){
			return null;
		}else{
			T entity = GsonUtil.parseModel(ret.toString(), type);
			return entity;
		}
	}

	public static void postVoid(String httpRequest, Object paramObject){
		// The result is discarded, but server and network failures still propagate.
		postRequest(httpRequest,paramObject);
	}

	// 原样抛出异常，不做包装
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so checked throwables pass without
		// being declared; the return type lets callers write "throw rethrow(e)" so the compiler
		// treats the branch as ending.
		throw (T) thrown;
	}

}
