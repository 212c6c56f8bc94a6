/*
 * Shows one store column's commodities as a paged list. The column is chosen in onPrepare from the
 * index in the arguments, using StoreColumnManager's cached columns. fetchPage is called by the
 * base list fragment with a load mode and keeps its own page counter for PointsService requests.
 * Tapping an item opens the commodity through MyApplication.
 */
package com.gz.gynews.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalvatia.bean.Page;
import com.zalvatia.intent.Arguments;
import com.gz.gynews.R;
import com.gz.gynews.api.PointsService;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.application.StoreColumnManager;
import com.gz.gynews.newslist.base.BaseNewsListFragment;
import com.gz.gynews.model.Commodities;
import com.gz.gynews.model.StoreColumn;

import java.util.ArrayList;
import java.util.List;

public class StorePageFragment extends
		BaseNewsListFragment<Commodities> {
	protected Integer columnIndex;
	protected StoreColumn column;
	List<Commodities> commodities;
	/**
	 * Zero-based page counter kept across fetches.
	 */
	private int pageNumber = 0;

	public StorePageFragment() {
		super(Commodities.class);
	}

	@Override
	public void onLoadStart() {
		super.onLoadStart();
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_store_page, container,
				false);
		return view;
	}

	@Override
	public com.zalvatia.adapter.ItemBinder<Commodities> createItemBinder(Commodities data) {
		return new StoreCommodityHolder(this);
	}

	@Override
	public List<Commodities> fetchPage(Page page, int loadMode) {
		if (commodities != null) {
		}
		commodities = new ArrayList<Commodities>();
		// The page size comes from page.MaxResult.
		int pageSize = page.MaxResult;
		// 100：刷新，101：加载下一页
		if (loadMode == 100) {
			// Any other load mode requests the current pageNumber again. E.g. after a refresh and
			// two next-page loads, pageNumber is 2.
			pageNumber = 0;
		} else if (loadMode == 101) {
			pageNumber++;
		}
		try {
			PointsService service = ServiceFactory.getPointsService();
			commodities = service.getCommodities(column.getId(), pageNumber, pageSize);
		} catch (Exception e) {
			if (loadMode == 101 && pageNumber >= 0) {
				// Undoes the increment, so after a failed next-page load from 1 to 2 the retry
				// asks for page 2 again.
				pageNumber--;
			}

			throw e;
		}
		return commodities;
	}

	@Override
	protected void onPrepare(com.zalvatia.activity.contract.ListHeaderBuilder header, Arguments extras) {
		columnIndex = extras.get("EXTRA_INDE_STORE", 0);
		List<StoreColumn> columns = StoreColumnManager.getStoreColumns();
		// If the index is past the cached list, column keeps its earlier value.
		if (columns.size() > columnIndex) {
			StoreColumn column = columns.get(columnIndex);
			// cacheKey and adapter are reset only when the column differs.
			if (!column.equals(this.column)) {
				this.column = column;
				// Name plus id, so two columns with the same name still get different keys.
				cacheKey = this.column.getColumnName() + this.column.getId();
				adapter = null;
			}
		}
		// The column is chosen before super.onPrepare(...) runs.
		super.onPrepare(header, extras);
	}

	@Override
	public boolean onRefresh() {

		return super.onRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int id, long position) {

		// The clicked position is converted to an adapter position before the item is looked up.
		Commodities com = adapter.getItemAt(listView.toAdapterPosition(id));
		MyApplication.getInstance().openCommodity(getActivity(), com);
	}

	@Override
	public String toString() {
		// Uses the same name-plus-id text as cacheKey.
		if (column != null) {
			return column.getColumnName() + column.getId();
		}
		return super.toString();
	}
}
