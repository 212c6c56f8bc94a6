/*
 * Binds commodity rows for StorePageFragment through CommodityHolder and holds the fragment that
 * created it.
 */
package com.gz.gynews.fragment;

import com.gz.gynews.adapter.CommodityHolder;
import com.gz.gynews.model.Commodities;

/**
 * Item holder for store commodities. Both overrides only delegate to CommodityHolder.
 */
class StoreCommodityHolder extends CommodityHolder {

	final StorePageFragment fragment;
	StoreCommodityHolder(StorePageFragment fragment){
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
