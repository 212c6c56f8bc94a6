package com.gz.gynews.adapter;

import com.gz.gynews.model.LiveNews;

public class LiveNewsAdapter extends com.zalvatia.a.a<LiveNews> {

		protected LiveNewsAdapter() {
		super(null, null);

	}

	/**
	 * Returns a new LiveNewsHolder for every item; the argument is not inspected.
	 */
	@Override
	protected com.zalvatia.a.b<LiveNews> a(LiveNews arg0) {

		return new LiveNewsHolder();
	}

}
