/*
 * Hosts a single PlayFragment under a settings-style title bar. onCreate sets the layout first and
 * then puts the fragment into its container. setupEvents and onClick do nothing, and the lifecycle
 * overrides only call the superclass.
 */
package com.gz.gynews.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zalvatia.intent.ActivityIntent;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.fragment.PlayFragment;
import com.gz.gynews.ui.SettingTitleBar;

public class PlayActivity extends PushActivity implements View.OnClickListener {

    private Fragment playFragment;

    private FragmentManager fragmentManager;
    private SettingTitleBar titleBar = null;


    /**
     * A new PlayFragment is created and committed on the first onCreate; after re-creation the
     * restored one is kept.
     */
    private void setupFragments() {
        titleBar = new SettingTitleBar(this);
        titleBar.setTitle("报名");

        fragmentManager = getSupportFragmentManager();
        // Looked up by container id. A non-null result means the FragmentManager restored it, and
        // adding another would put two fragments in the same container.
        playFragment = fragmentManager.findFragmentById(R.id.layout_frame_fragment);
        if (playFragment != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        playFragment = new PlayFragment();


        transaction.add(R.id.layout_frame_fragment, playFragment);

        transaction.show(playFragment);

        transaction.commit();
    }

    private void setupEvents() {
    }

    @Override
    protected void onCreate(Bundle saveInstance, ActivityIntent intent) throws Exception {
        super.onCreate(saveInstance, intent);
        // The layout must be set before setupFragments, because the title bar and the fragment
        // container are looked up in it.
        setContentView(R.layout.activity_play);

        setupFragments();

        setupEvents();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
