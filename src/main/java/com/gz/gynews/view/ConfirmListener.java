/*
 * Callback that TipDialog invokes after its confirm button has dismissed the dialog.
 */
package com.gz.gynews.view;

public interface ConfirmListener {
	void onConfirm();
}
