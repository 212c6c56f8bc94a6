package com.gz.gynews.activity;

import android.os.Message;

import com.gz.gynews.R;
import com.gz.gynews.application.FavoriteManager;
import com.gz.gynews.application.MyApplication;
import com.zalvatia.task.BaseTask;

import org.json.JSONException;

class FavoriteTask extends BaseTask {

    final NewsDetailsActivity activity;
    private String favoriteLabel = "收藏";

    FavoriteTask(NewsDetailsActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    protected void doInBackground(Message msg) throws JSONException {

        // favoriteId holds the favorite id here. A non-null value means the news is already a
        // favorite.
        activity.favoriteId = FavoriteManager.getFavoriteId(activity.news);

        // Not a favorite yet: add it, then query again so favoriteId holds the new id that the icon
        // check in onPostExecute relies on.
        if (activity.favoriteId == null) {

            FavoriteManager.setFavorite(activity.news);
            activity.favoriteId = FavoriteManager.getFavoriteId(activity.news);
        } else {

            // Already a favorite: remove it, clear the id and switch the label for the result
            // message.
            favoriteLabel = "取消关注";
            FavoriteManager.removeFavorite(activity.favoriteId);
            activity.favoriteId = null;
        }
    }

    @Override
    public boolean onPreExecute() {

        boolean result = true;
        // Without a logged-in user this opens UserLoginActivity and returns false.
        if (MyApplication.getInstance().getLoginUser() == null) {

            activity.openActivity(UserLoginActivity.class);
            result = false;
        }
        return result;
    }

    @Override
    protected boolean onPostExecute(Message msg) {

        if (isSuccess()) {

            activity.showTip(favoriteLabel + "成功");
            // The icon follows favoriteId. A non-null id shows the focused image and null shows the
            // plain one.
            if (activity.favoriteId != null) {

                activity.favIcon.setImageResource(R.drawable.img_new_fav_focus);
            } else {
                activity.favIcon.setImageResource(R.drawable.img_new_fav);
            }
        } else {

            activity.showToast(getErrorMessage(favoriteLabel + "失败"));
        }
        return true;
    }
}
