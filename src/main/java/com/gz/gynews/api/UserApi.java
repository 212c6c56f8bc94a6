/*
 * Handles account and app start-up calls: version check, password and OAuth login, registration,
 * password reset and change, profile update and start pages. Most calls build a JSONObject and get
 * a User back through ApiClient's static getObject. Registration needs the SMS code that
 * getRegistMsg triggers, so that call comes first, and the code then goes to addKey as msgCode.
 * checkKey turns a server-side rejection into false.
 */
package com.gz.gynews.api;

import com.gz.gynews.model.AppVersion;
import com.gz.gynews.model.OauthUserSend;
import com.gz.gynews.model.StartPage;
import com.gz.gynews.model.User;
import com.gz.gynews.model.UserInfoSend;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi extends ApiClient {

    public AppVersion getAppVersion() throws IllegalAccessException,
            InstantiationException, InvocationTargetException, JSONException {
        JSONObject msg = new JSONObject();
        // The platform is fixed to Android, so the server answers with the Android version record.
        msg.put("platform", "Android");
        return ApiClient.getObject("/app/getVersion", AppVersion.class, msg);
    }

    public User oauthLogin(OauthUserSend send) throws IllegalAccessException,
            InstantiationException, InvocationTargetException {
        // The send object goes straight to getObject without a JSONObject, so no JSONException is
        // declared.
        return ApiClient.getObject("/user/oauthLogin", User.class, send);
    }

    public User updateUserInfo(UserInfoSend send) throws IllegalAccessException,
            InstantiationException, InvocationTargetException {
        return ApiClient.getObject("/user/updateUserInfo", User.class, send);
    }

    public User login(String username, String password)
            throws IllegalAccessException, InstantiationException,
            InvocationTargetException, JSONException {
        JSONObject msg = new JSONObject();
        msg.put("userName", username);
        msg.put("userPwd", password);
        return ApiClient.getObject("/user/login", User.class, msg);
    }

    public User addKey(String name, String pwd, String msgCode, String location)
            throws IllegalAccessException,
            InstantiationException, InvocationTargetException, JSONException {
        JSONObject msg = new JSONObject();
        msg.put("userName", name);
        msg.put("msgCode", msgCode);
        // terminalId is always sent as the constant "3", whatever the caller passes.
        msg.put("terminalId", "3");
        msg.put("uLocation", location);
        msg.put("userPwd", pwd);
        return ApiClient.getObject("/user/addKey", User.class, msg);
    }

    /**
     * 获取注册短信验证码
     */
    public void getRegistMsg(String name)
            throws JSONException {
        JSONObject msg = new JSONObject();
        msg.put("userName", name);
        // Only success matters here; postVoid discards any reply.
        ApiClient.postVoid("/user/getRegistMsg", msg);
    }

    public boolean resetPassword(String name, String pwd, String code)
            throws JSONException {
        JSONObject msg = new JSONObject();
        msg.put("userName", name);
        msg.put("msgCode", code);
        msg.put("userPwd", pwd);
        // The reply must be a JSONObject holding result. getBoolean throws JSONException when it
        // is missing or not a boolean.
        JSONObject json = (JSONObject) ApiClient.postRequest("/user/updateKey1", msg);
        return json.getBoolean("result");
    }

    public User getModifyMsg(String name)
            throws IllegalAccessException, InstantiationException,
            InvocationTargetException, JSONException {
        JSONObject msg = new JSONObject();
        msg.put("userName", name);
        return ApiClient.getObject("/user/getModifyMsg", User.class, msg);
    }

    public User updateKeys(String userId, String token, String key1, String key2)
            throws IllegalAccessException,
            InstantiationException, InvocationTargetException, JSONException {
        JSONObject msg = new JSONObject();
        // Unlike most calls, this one sends the user id under userId, not uid.
        msg.put("userId", userId);
        msg.put("token", token);
        msg.put("key1", key1);
        msg.put("key2", key2);
        return ApiClient.getObject("/user/updateKey2", User.class, msg);
    }

    public List<StartPage> getStartPages()
            throws IllegalAccessException,
            InstantiationException, InvocationTargetException, JSONException {
        // No request body is sent; the whole start page list comes back in one call.
        return getList("/app/getStartPageList", StartPage.class, null);
    }

    public boolean checkKey(String uid, String token, String password)
            throws JSONException {
        JSONObject msg = new JSONObject();
        msg.put("userId", uid);
        msg.put("token", token);
        msg.put("userPwd", password);
        // A ServerException from postVoid means the password was rejected and yields false. Other
        // exceptions, including a JSONException from building msg, still reach the caller.
        try {
            postVoid("/user/checkKey", msg);
            return true;
        } catch (ServerException e) {
            return false;
        }
    }
}
