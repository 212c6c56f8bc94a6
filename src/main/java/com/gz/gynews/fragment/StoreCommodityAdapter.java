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
	public void attachHolder(com.zalvatia.activity.contract.ListHeaderBuilder root) {
		super.attachHolder(root);
	}

	@Override
	public void bind(Commodities data, int position) {
		super.bind(data, position);
	}
}
