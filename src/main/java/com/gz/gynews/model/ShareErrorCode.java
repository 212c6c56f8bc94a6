/*
 * Holds two share-related error codes as static, non-final strings.
 */
package com.gz.gynews.model;

public class ShareErrorCode {
	public static String SHARE_NEWS_ERROR_CODE = "80001";
	public static String SHARE_APP_ERROR_CODE = "80002";
}
