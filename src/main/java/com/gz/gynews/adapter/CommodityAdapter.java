package com.gz.gynews.adapter;

import com.gz.gynews.model.Commodities;

public class CommodityAdapter extends com.zalvatia.a.a<Commodities> {

		protected CommodityAdapter() {
			super(null, null);
	}

	/**
	 * Returns a new CommodityHolder for every model, whatever its value.
	 */
	@Override
	protected com.zalvatia.a.b<Commodities> a(Commodities model) {
		
		return new CommodityHolder();
	}

}
