/*
 * Handles taps on the three banner images that ForeignNewsListFragment adds above its list. One
 * instance serves all three and switches on the view id, either opening NewsActivity with a column
 * id and title in the extras or opening PlayActivity through the fragment's openActivity.
 */
package com.gz.gynews.fragment;

import android.content.Intent;
import android.view.View;

import com.gz.gynews.R;
import com.gz.gynews.activity.NewsActivity;
import com.gz.gynews.activity.PlayActivity;

/**
 * 监听器
 */
class ForeignBannerClickListener implements View.OnClickListener {
    /**
     * The fragment used to build the intents and to start them.
     */
    final ForeignNewsListFragment owner;

    ForeignBannerClickListener(ForeignNewsListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Targets are fixed here, not taken from the column list: columns "8" and "2" open in
        // NewsActivity with set titles, the third image opens PlayActivity.
        switch (v.getId()) {
            // Views with any other id match no case, and nothing opens.
            case R.id.iv_n1:
                Intent intent = new Intent(owner.getActivity(), NewsActivity.class);
                intent.putExtra("columnId", "8");
                intent.putExtra("columnName", "经济数据");
                owner.startActivity(intent);
                break;
            case R.id.iv_n2:
                Intent intent2 = new Intent(owner.getActivity(), NewsActivity.class);
                intent2.putExtra("columnId", "2");
                intent2.putExtra("columnName", "发言人");
                owner.startActivity(intent2);
                break;
            case R.id.iv_n3:
                owner.openActivity(PlayActivity.class);
                break;
        }
    }
}
