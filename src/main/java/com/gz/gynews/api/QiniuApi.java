/*
 * Gets an upload token for profile images and asks the server to delete stored images by their
 * URIs within a named bucket. Deletion sends the URI list as a JSON array inside the request body.
 */
package com.gz.gynews.api;

import com.gz.gynews.model.QiniuToken;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiniuApi extends ApiClient {
    public QiniuToken getProfileImageToken(String uid, String token)
            throws IllegalAccessException, InstantiationException,
            InvocationTargetException, JSONException {
        JSONObject msg = new JSONObject();
        msg.put("uid", uid);
        msg.put("token", token);
        return getObject("/qiniu/getProfileImageToken", QiniuToken.class, msg);
    }

    public void deleteProfileImages(String uid, String token,
                                    java.util.List<String> urls) throws JSONException {
        // Fixes the bucket to "profileImage", so callers only supply the URIs.
        deleteImagesByUris(uid, token, urls, "profileImage");
    }

    public void deleteImagesByUris(String uid, String token, java.util.List<String> urls, String bucket) throws JSONException {
        JSONObject msg = new JSONObject();
        msg.put("uid", uid);
        msg.put("token", token);
        // serializes the list to a JSON array string
        com.google.gson.Gson serializer = new com.google.gson.Gson();
        // Gson output is parsed back into a JSONArray so that uris is nested as an array, not as a
        // quoted string. A null list becomes the text "null", which JSONArray rejects with
        // JSONException.
        msg.put("uris", new JSONArray(serializer.toJson(urls)));
        msg.put("bucket", bucket);
        postVoid("/qiniu/deleteImageByUris", msg);
    }
}
