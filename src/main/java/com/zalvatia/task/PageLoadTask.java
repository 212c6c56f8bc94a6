/*
 * Loads a list in pages. Loaded rows are kept either in the task's own list or in an adapter.
 * Before each run it takes a snapshot of the loaded rows on the UI thread. The worker fetches one
 * page at the right offset, removes duplicates by an id field, and builds the full list. On the UI
 * thread the list then replaces the kept rows and the hook for the mode is called. Mode 101
 * appends; any other mode reloads from the first row.
 */
package com.zalvatia.task;

import android.os.Message;

import com.zalvatia.adapter.AfListAdapter;
import com.zalvatia.bean.Page;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Loads a list a page at a time. load(100, pull) reloads from the first row and load(101, pull)
 * fetches the rows after those loaded. loadPage(Page, mode) fetches the page on a worker thread; then, on
 * the UI thread and with every row loaded so far, onReloaded(pull, rows, Date) follows a reload,
 * onMoreLoaded(pull, rows, more) a next page, and onLoadFailed(pull, rows) a failed load.
 */
public abstract class PageLoadTask extends BaseTask {

	/** Rows a page. */
	public static int pageSize = 20;

	private final Field idField;
	private final AfListAdapter adapter;
	private List rows = new ArrayList();
	private List loaded;
	private List result;
	private int mode;
	private boolean pull;
	private boolean more;

	/** Rows of type; a row whose idField value is already loaded is not added again. */
	public PageLoadTask(Class type, String idField) {
		try {
			// getField finds only public fields, inherited ones included. A missing field fails at
			// construction as IllegalArgumentException.
			this.idField = type.getField(idField);
		} catch (NoSuchFieldException e) {
			throw new IllegalArgumentException(e);
		}
		this.adapter = null;
	}

	/** Rows kept in the adapter. */
	public PageLoadTask(AfListAdapter adapter) {
		this.idField = null;
		this.adapter = adapter;
	}

	public void load(int mode, boolean pull) {
		this.mode = mode;
		this.pull = pull;
		execute();
	}

	/** The rows loaded so far. */
	protected List getLoadedRows() {
		if (adapter == null) {
			return rows;
		}
		// The adapter's rows are copied into a new list, so the worker does not read the adapter
		// itself.
		List list = new ArrayList();
		for (int n = 0; n < adapter.getCount(); n++) {
			list.add(adapter.getItem(n));
		}
		return list;
	}

	@Override
	public boolean onPreExecute() {
		// The snapshot is taken on the UI thread before the worker starts. A null from an override
		// becomes an empty list.
		loaded = getLoadedRows();
		if (loaded == null) {
			loaded = new ArrayList();
		}
		return super.onPreExecute();
	}

	@Override
	protected void doInBackground(Message msg) throws Exception {
		List all = new ArrayList();
		// Only mode 101 starts from the loaded rows. Any other mode starts empty, so the offset is
		// 0.
		if (mode == 101) {
			all.addAll(loaded);
		}
		// The offset is the number of rows kept: with 40 loaded, mode 101 asks for Page(40, 20).
		List page = loadPage(new Page(all.size(), pageSize), mode);
		if (page != null) {
			for (Object row : page) {
				// Duplicates are dropped within the page too. With an adapter, idField is null and
				// nothing is dropped.
				if (!contains(all, row)) {
					all.add(row);
				}
			}
		}
		// Counts the page as returned, before duplicates are removed: 20 rows out of 20 means
		// more, 13 means the end.
		more = page != null && page.size() >= pageSize;
		result = all;
	}

	private boolean contains(List all, Object row) throws IllegalAccessException {
		if (idField == null) {
			return false;
		}
		Object id = idField.get(row);
		for (Object other : all) {
			// Rows with a null id never match, so they are always added.
			if (id != null && id.equals(idField.get(other))) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean onPostExecute(Message msg) {
		if (!isSuccess()) {
			// On failure, the hook gets the snapshot taken before the load, and the kept rows stay
			// unchanged.
			return onLoadFailed(pull, loaded);
		}
		if (adapter == null) {
			rows = result;
		} else {
			// The adapter is updated here on the UI thread, never from the worker.
			adapter.replaceAll(result);
		}
		if (mode == 101) {
			return onMoreLoaded(pull, result, more);
		}
		// The date is the moment the result reached the UI thread.
		return onReloaded(pull, result, new Date());
	}

	protected abstract List loadPage(Page page, int mode) throws Exception;

	protected boolean onLoadFailed(boolean pull, List data) {
		return false;
	}

	protected boolean onMoreLoaded(boolean pull, List data, boolean more) {
		return false;
	}

	protected boolean onReloaded(boolean pull, List data, Date date) {
		return false;
	}
}
