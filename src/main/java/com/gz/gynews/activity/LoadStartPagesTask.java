/*
 * Fetches the start pages in the background. When the list is non-empty, it stores the list in
 * WelcomePageActivity.startPageCache under KEY_STARTPAGE; a null or empty result leaves the cache
 * as it was.
 */
package com.gz.gynews.activity;

import android.os.Message;

import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.model.StartPage;
import com.zalvatia.task.BaseTask;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

class LoadStartPagesTask extends BaseTask
{
	/**
	 * Set in doInBackground, read in onPostExecute.
	 */
	List<StartPage> startPages = null;
	
	@Override
	protected void doInBackground(Message msg) throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException {
		startPages = ServiceFactory.getUserApi().getStartPages();
		
	}

	@Override
	public boolean onPreExecute() {
		// Returns true without calling super.onPreExecute().
		return true;
	}

	@Override
	protected boolean onPostExecute(Message msg) {
		if(startPages != null && startPages.size() > 0)
		{
        	WelcomePageActivity.startPageCache.putList("KEY_STARTPAGE", startPages, StartPage.class);
		}
		return false;
	}

}
