/*
 * Receives the LoginTask itself when a login succeeds or fails, so its user and error fields can
 * be read.
 */
package com.gz.gynews.task;

public interface LoginListener {
	void onLoginSucceeded(LoginTask task);
	void onLoginFailed(LoginTask task);

}
