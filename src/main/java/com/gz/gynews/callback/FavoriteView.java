/*
 * Callbacks a favorite task uses to switch a view between its favorited and its login states.
 */
package com.gz.gynews.callback;

public interface FavoriteView {

	void showUnfavorited();

	void showFavorited();
	
	void showLoggedOut();
	
	void showLoggedIn();

}
