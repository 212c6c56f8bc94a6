/*
 * One cell of the share grid, holding an icon resource and a label. ShareDialog.setupGrid sets
 * both after construction.
 */
package com.gz.gynews.view;

class ShareItem {
	final ShareDialog dialog;
	private String label;
	private int iconRes;

	ShareItem(ShareDialog dialog) {
		this.dialog = dialog;
		// Placeholder values until setupGrid fills them.
		label = "";
		iconRes = 0;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
}
