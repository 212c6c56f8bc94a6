/*
 * Int constants for the list activity, bottom bar, title bar, empty-state, progress and refresh
 * header and footer layouts, mixing fixed literals with values copied from R.layout.
 */
package com.zalvatia;

public final class AfLayouts {

	public static final int af_activity_listview = R.layout.af_activity_listview;
	public static final int af_module_bottombar_select = R.layout.af_module_bottombar_select;
	public static final int af_module_listview = 0x7f030023;
	public static final int af_module_nodata = 0x7f030024;
	public static final int af_module_progress = 0x7f030025;
	public static final int af_module_titlebar = 0x7f030026;
	public static final int af_module_titlebar_select = 0x7f030027;
	public static final int af_refresh_list_footer = R.layout.af_refresh_list_footer;
	public static final int af_refresh_list_header = R.layout.af_refresh_list_header;
}
