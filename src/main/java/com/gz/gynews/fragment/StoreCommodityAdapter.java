package com.gz.gynews.fragment;

import com.gz.gynews.adapter.CommodityHolder;
import com.gz.gynews.model.Commodities;

/**
 * Item holder for store commodities. Both overrides only delegate to CommodityHolder.
 */
class StoreCommodityAdapter extends CommodityHolder {

	final StorePageFragment fragment;
	StoreCommodityAdapter(StorePageFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void a(com.zalvatia.activity.a.e root) {
		super.a(root);
	}

	@Override
	public void a(Commodities data, int position) {
		super.a(data, position);
	}
}
