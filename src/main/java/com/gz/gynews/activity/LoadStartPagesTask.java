package com.gz.gynews.activity;

import android.os.Message;

import com.zalvatia.m.i;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.model.StartPage;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

class LoadStartPagesTask extends i
{
	List<StartPage> startPages = null;
	
	@Override
	protected void a(Message msg) throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException {
		startPages = ServiceFactory.getVersionService().getStartPages();
		
	}

	@Override
	public boolean a() {
		// Returns true without calling super.a().
		return true;
	}

	@Override
	protected boolean b(Message msg) {
		// A null or empty result leaves the stored KEY_STARTPAGE list as it was, rather than
		// overwriting it with nothing.
		if(startPages != null && startPages.size() > 0)
		{
        	WelcomePageActivity.logger.a("KEY_STARTPAGE", startPages, StartPage.class);
		}
		return false;
	}

}
