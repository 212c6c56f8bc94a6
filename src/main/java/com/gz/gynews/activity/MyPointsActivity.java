/*
 * Shows the user's points page: onCreate inflates the layout, wires four tappable views to this
 * activity's single click handler, sets the title bar and posts a PointsLoadTask to fetch the
 * balance. onClick then sends each tap, by view id, to the points record, store or help screen.
 */
package com.gz.gynews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.ui.SettingTitleBar;

public class MyPointsActivity extends PushActivity implements View.OnClickListener {
	private SettingTitleBar titleBar = null;
	private ImageView pointsRecordIcon;
	private ImageView storeIcon;
	/**
	 * Package-visible, unlike the other views, so code elsewhere in the package, such as the
	 * points task, can write the loaded balance into it.
	 */
	TextView pointsText;
	private ImageView helpIcon;
	private TextView helpText;

	private void initViews(){
		pointsRecordIcon = (ImageView)findViewById(R.id.imageView2);
		storeIcon = (ImageView)findViewById(R.id.imageView3);
		pointsText = (TextView)findViewById(R.id.textView3);
		helpIcon = (ImageView) findViewById(R.id.imageView1);
		helpText = (TextView) findViewById(R.id.textView2);
		
		pointsRecordIcon.setOnClickListener(this);
		storeIcon.setOnClickListener(this);
		helpIcon.setOnClickListener(this);
		helpText.setOnClickListener(this);
	}
	
    /**
     * Passes this activity to the task, which runs through the base class's postTask queue instead
     * of blocking onCreate.
     */
    private void loadPoints() {
        postTask(new PointsLoadTask(this));
    };

	@Override
	protected void onCreate(Bundle savedInstanceState, com.zalvatia.intent.ActivityIntent intent) throws Exception {
		super.onCreate(savedInstanceState, intent);
		setContentView(R.layout.activity_my_points);	
		initViews();
		titleBar=new SettingTitleBar(this);
		titleBar.setTitle("我的积分");
		loadPoints();
	 }


	@Override
	public void onClick(View v) {
		// The help text and help icon share one branch, so tapping either opens the same help
		// screen.
		switch (v.getId()) {
		case R.id.imageView2:
			openActivity(PointsRecordAvtivity.class);
			break;
		
		case R.id.imageView3:
			openActivity(StoreActivity.class);
			break;
			
		case R.id.textView2:
		case R.id.imageView1:
			openActivity(HelpGetPointsActivity.class);
			
		default:
			break;
		}
		
	}
}
