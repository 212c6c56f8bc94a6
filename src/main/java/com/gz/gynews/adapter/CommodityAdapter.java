/*
 * Supplies list rows for Commodities items, creating a new CommodityHolder for every row and
 * passing null context and list to the superclass.
 */
package com.gz.gynews.adapter;

import com.gz.gynews.model.Commodities;

public class CommodityAdapter extends com.zalvatia.adapter.AfListAdapter<Commodities> {

		protected CommodityAdapter() {
			super(null, null);
	}

	@Override
	protected com.zalvatia.adapter.ItemBinder<Commodities> createHolder(Commodities model) {
		
		return new CommodityHolder();
	}

}
