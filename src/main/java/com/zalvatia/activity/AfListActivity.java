/*
 * Base list activity whose create, item-click, activity-result and back handlers are final and
 * only call the ActivityCore versions, so subclasses cannot replace these steps.
 */
package com.zalvatia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalvatia.activity.contract.ActivityCore;

public abstract class AfListActivity extends ActivityCore implements AdapterView.OnItemClickListener
{
    @Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    
    @Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		super.onItemClick(adapterView, view, position, id);
	}

	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
	}
}
