/*
 * Turns taps on the three shortcut images that NewsListFragment adds for column "1" into
 * NewsActivity launches. Each launch carries a fixed column id and column name as extras, and the
 * host fragment supplies the context and starts the activity.
 */
package com.gz.gynews.fragment;

import android.content.Intent;
import android.view.View;

import com.gz.gynews.R;
import com.gz.gynews.activity.NewsActivity;

class BannerClickListener implements View.OnClickListener {

    /**
     * This fragment's activity is the context for each intent, and the fragment itself starts the
     * activity.
     */
    final NewsListFragment host;

    BannerClickListener(NewsListFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // A view id other than the three image ids matches no case, so nothing is started.
        switch (view.getId()) {
            case R.id.iv_n1:
                Intent intent1 = new Intent(host.getActivity(), NewsActivity.class);
                intent1.putExtra("columnId", "2");
                intent1.putExtra("columnName", "经济数据");
                host.startActivity(intent1);
                break;
            case R.id.iv_n2:
                Intent intent2 = new Intent(host.getActivity(), NewsActivity.class);
                intent2.putExtra("columnId", "9");
                intent2.putExtra("columnName", "贵州故事");
                host.startActivity(intent2);
                break;
            case R.id.iv_n3:
                Intent intent3 = new Intent(host.getActivity(), NewsActivity.class);
                intent3.putExtra("columnId", "5");
                intent3.putExtra("columnName", "采访线");
                host.startActivity(intent3);
                break;
        }
    }
}
