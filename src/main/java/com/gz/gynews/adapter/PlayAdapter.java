/*
 * Supplies activity list rows bound by PlayHolder. The constructor loads three background
 * drawables into static fields that PlayHolder reads directly, so an adapter must exist before any
 * row binds. Each new adapter replaces those fields with drawables from its own context.
 */
package com.gz.gynews.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.gz.gynews.R;
import com.gz.gynews.model.Play;

import java.util.List;

public class PlayAdapter extends com.zalvatia.adapter.AfListAdapter<Play> {
	Resources resources;
	static Drawable activityBg3;
	static Drawable activityBg2;
	static Drawable activityBg1;

	public PlayAdapter(Context context, List<Play> mList) {
		super(context, mList);
		resources = context.getResources();
		activityBg3 = resources.getDrawable(R.drawable.img_act_bg_3);
		activityBg2 = resources.getDrawable(R.drawable.img_act_bg_2);
		activityBg1 = resources.getDrawable(R.drawable.img_act_bg_1);
	}

	@Override
	protected com.zalvatia.adapter.ItemBinder<Play> createHolder(Play model) {

		return new PlayHolder();
	}

}
