/*
 * Int constants for view ids used by the list, title bar, bottom bar, refresh header and footer,
 * empty-state and progress views, gathered in one class. Some are fixed hexadecimal literals and
 * others copy the matching R.id field. Callers read both kinds the same way, as compile-time
 * constants.
 */
package com.zalvatia;

public final class AfIds {

	public static final int af_bottombar_select_contain = 0x7f090093;
	public static final int af_bottombar_select_layout = 0x7f090092;
	public static final int af_bottombar_select_more = 0x7f090094;
	public static final int af_titlebar_select = 0x7f0900a2;
	public static final int af_titlebar_select_finish = 0x7f0900a3;
	public static final int af_titlebar_select_operate = 0x7f0900a4;
	public static final int af_titlebar_select_text = 0x7f0900a5;
	public static final int refresh_list_footer_lyt = 0x7f0900a6;
	public static final int refresh_list_footer_progressbar = 0x7f0900a7;
	public static final int refresh_list_footer_text = 0x7f0900a8;
	public static final int refresh_list_header = 0x7f0900aa;
	/**
	 * Unlike its literal neighbours, this takes its value from R.id, so it follows whatever id the
	 * resource build gives that name.
	 */
	public static final int refresh_list_header_last_update = R.id.refresh_list_header_last_update;
	public static final int refresh_list_header_lty = 0x7f0900a9;
	public static final int refresh_list_header_progressbar = R.id.refresh_list_header_progressbar;
	public static final int refresh_list_header_pull_down = R.id.refresh_list_header_pull_down;
	public static final int refresh_list_header_release_up = 0x7f0900ad;
	public static final int refresh_list_header_text = R.id.refresh_list_header_text;
	/**
	 * The no-data, progress and list ids below reference R.id directly, except
	 * module_nodata_layout, which is a literal.
	 */
	public static final int module_nodata_button = R.id.module_nodata_button;
	public static final int module_nodata_description = R.id.module_nodata_description;
	public static final int module_nodata_layout = 0x7f090097;
	public static final int module_progress_layout = R.id.module_progress_layout;
	public static final int module_progress_loadinfo = R.id.module_progress_loadinfo;
	public static final int modulelistview_contentframe = R.id.modulelistview_contentframe;
	public static final int modulelistview_listview = R.id.modulelistview_listview;
	public static final int titlebar_other_add = 0x7f09009f;
	public static final int titlebar_other_goback = 0x7f09009d;
	public static final int titlebar_other_layout = 0x7f09009c;
	public static final int titlebar_other_meun = 0x7f0900a1;
	public static final int titlebar_other_ok = 0x7f0900a0;
	public static final int titlebar_other_title = 0x7f09009e;
}
