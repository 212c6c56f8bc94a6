/*
 * Wraps the favorite-news service with the current login. Each call takes userId and token from
 * the logged-in user, or sends empty strings for both when nobody is logged in. FavoriteTask uses
 * getFavoriteId to decide whether to add or remove. It calls getFavoriteId again after setFavorite
 * because adding returns no id.
 */
package com.gz.gynews.application;

import com.gz.gynews.api.FavoriteNewsService;
import com.gz.gynews.api.ServerException;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.model.FavoriteNews;
import com.gz.gynews.model.News;
import com.gz.gynews.model.User;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

public class FavoriteManager {

    /**
     * Obtained once when the class loads and shared by all calls.
     */
    private static FavoriteNewsService service = ServiceFactory.getFavoriteNewsService();

    public static List<FavoriteNews> getFavorites(int pageIndex, int pageSize) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {

        String userId = "";
        String token = "";
        User user = MyApplication.getInstance().getLoginUser();
        if (user != null) {
            userId = user.userId;
            token = user.token;
        }

        return service.getFavoriteNewsList(userId, token, pageIndex, pageSize);
    }

    public static void setFavorite(News news) throws JSONException {

        String userId = "";
        String token = "";

        // Topic news are sent with their topicId alongside the news id.
        boolean isTopic = news.isTopic();
        String newsId = news.newsId;
        String topicId = news.topicId;
        User user = MyApplication.getInstance().getLoginUser();
        if (user != null) {
            userId = user.userId;
            token = user.token;
        }

        service.addFavoriteNews(userId, newsId, isTopic, topicId, token);
    }

    public static void removeFavorite(String id) throws JSONException {

        String userId = "";
        String token = "";

        User user = MyApplication.getInstance().getLoginUser();
        if (user != null) {
            userId = user.userId;
            token = user.token;
        }

        service.deleteFavoriteNews(userId, id, token);
    }

    public static String getFavoriteId(News news) throws JSONException {

        String result = null;

        try {

            String userId = "";
            String token = "";

            String newsId = news.newsId;
            boolean isTopic = news.isTopic();
            User user = MyApplication.getInstance().getLoginUser();
            if (user != null) {
                userId = user.userId;
                token = user.token;
            }

            result = service.newsIsFavorite(userId, newsId, isTopic, token);
        } catch (ServerException e) {

            e.printStackTrace();
            result = null;
        }

        return result;
    }

}
