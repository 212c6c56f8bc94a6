/*
 * Shows one event's details and lets the user join it, cancel joining, follow it or share it.
 * onCreate inflates the layout, finds the views, reads the Play extra and binds it.
 * PlayActFollowTask is posted with 0 after binding, with 1 from onFollow and with 2 when the user
 * has already joined. Joining goes through PlayActJoinActivity, started with request code 2, and
 * onActivityResult stores the joinId it returns on currentPlay.
 */
package com.gz.gynews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvatia.helper.ContentFrameHelper;
import com.zalvatia.image.ImageLoader;
import com.zalvatia.intent.ActivityIntent;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.Play;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.ui.SimpleTitleBar;
import com.gz.gynews.view.FollowListener;
import com.gz.gynews.view.ShareDialog;

import java.text.SimpleDateFormat;

public class PlayActDetailsActivity extends PushActivity implements View.OnClickListener, FollowListener {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleTitleBar titleBar = null;
    private ShareDialog shareDialog;

    protected EmptyView emptyView;
    protected ProgressView progressView;
    protected ContentFrameHelper contentFrame;

    View joinButton;

    private View contentRoot;
    private TextView nameText;
    private ImageView coverImage;
    private TextView timeText;
    TextView placeText;
    TextView contactText;
    TextView detailText;

    /**
     * Gates onClick and onFollow: while it is false, both show only a "data loading, please wait"
     * toast.
     */
    boolean dataLoaded = false;

    /**
     * play is the extra that bindPlayData shows. currentPlay is the one that join, cancel and
     * share use and that onActivityResult updates.
     */
    Play play;
    Play currentPlay;

    private void initViews() {

        emptyView = new EmptyView(this);
        progressView = new ProgressView(this);
        contentFrame = new ContentFrameHelper(this,R.id.newsdetails_frame);

        contentRoot = findViewById(R.id.m);

        titleBar = new SimpleTitleBar(this);

        titleBar.setShareVisibility(3);
        titleBar.setShareClickListener(this);
        titleBar.setTitle("会议报名");

        nameText = (TextView) findView(R.id.textView2);
        timeText = (TextView) findView(R.id.textView4);
        placeText = (TextView) findView(R.id.textView6);
        contactText = (TextView) findView(R.id.textView8);
        detailText = (TextView) findView(R.id.textView10);

        coverImage = (ImageView) findViewById(R.id.im_bgm);
        joinButton = findViewById(R.id.button1);

        joinButton.setOnClickListener(this);

        joinButton.setVisibility(View.GONE);

    }

    private void bindPlayData(){

        // The cover is made visible only when the URL is non-null, but ImageLoader.load is called
        // in both cases.
        if (play.getPHomeImageUrl() != null) {
            coverImage.setVisibility(View.VISIBLE);
        }
        ImageLoader.load(play.getPHomeImageUrl(), coverImage);

        nameText.setText(play.getPTitle());
        timeText.setText(dateFormat.format(play.getPTime()));
        placeText.setText(play.getPLocation());
        contactText.setText(play.getPDepartment());
        detailText.setText(play.getPContent());

        // Posted only after every field is filled, with argument 0.
        this.postTask(new PlayActFollowTask(this, 0));
    }

    @Override
    protected void onCreate(Bundle saveInstance, ActivityIntent intent) throws Exception {
        super.onCreate(saveInstance, intent);

        // setContentView comes first because initViews finds its views in this layout. play is
        // read after that, and bindPlayData needs both the views and play.
        setContentView(R.layout.activity_play_details);
        initViews();

        play = intent.get("EXTRA_DATA", Play.class);

        contentFrame.show(contentRoot);

        bindPlayData();
    }

    @Override
    protected void onActivityResult(ActivityIntent intent, int requestCode, int resultCode) {
        // Request code 2 is the one onClick uses to open PlayActJoinActivity. On RESULT_OK the
        // returned joinId is saved on currentPlay, the play is marked as joined, and the button
        // text changes to "取消参加", so the next tap takes the cancel branch. Other codes and
        // cancelled results change nothing.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 2:
                    String joinId = intent.getStringExtra("joinId");
                    currentPlay.setJoinId(joinId);
                    currentPlay.setUserJoin(true);
                    ((Button) joinButton).setText("取消参加");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFollow() {
        // A logged-out user is sent to the login screen instead of following.
        if (MyApplication.getInstance().getLoginUser() == null) {
            openActivity(UserLoginActivity.class);
        } else {

            if (dataLoaded) {
                this.postTask(new PlayActFollowTask(this, 1));
            } else {
                Toast.makeText(this, "数据加载中请稍侯", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!dataLoaded) {
            Toast.makeText(this, "数据加载中请稍侯", Toast.LENGTH_SHORT).show();
            return;
        }

        switch (v.getId()) {
            case R.id.button1:
                if (MyApplication.getInstance().getLoginUser() == null) {
                    this.openActivity(UserLoginActivity.class);
                } else {
                    // A user who has not joined opens the join form with currentPlay under request
                    // code 2. A user who has joined gets PlayActFollowTask with argument 2.
                    if (!currentPlay.isUserJoin()) {
                        ActivityIntent intent = new ActivityIntent(this, PlayActJoinActivity.class);
                        intent.put("EXTRA_DATA",currentPlay);
                        startActivityForResult(intent, 2);
                    } else {

                        this.postTask(new PlayActFollowTask(this, 2));

                    }
                }

                break;
            case R.id.titlebar_content_share:
                // Shares currentPlay, not play.
                shareDialog = new ShareDialog(this, currentPlay, true);
                shareDialog.show();
                break;
            default:
                break;
        }
    }
}
