/*
 * Callback that ShareDialog invokes when its follow grid cell is tapped.
 */
package com.gz.gynews.view;

public interface FollowListener {
	void onFollow();
}
