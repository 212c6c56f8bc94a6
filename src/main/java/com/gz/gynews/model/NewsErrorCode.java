/*
 * Holds error codes as five-digit strings, grouped by their leading digits. 50001 is for the push
 * column id, the 6000x codes are for news offline, favorite and follow failures, and the 7000x
 * codes are for scene failures. Each code is a String, so comparisons must use equals rather than
 * ==.
 */
package com.gz.gynews.model;

public class NewsErrorCode {
	/**
	 * 推送用户关注栏目(id)不正确
	 */
	public static String TIMING_USER_COLUMN_ERROR_CODE = "50001";
	
	/**
	 * 文章已经下线
	 */
	public static String NEWS_ALREADY_OFFLINE_ERROR_CODE = "60001";
	
	/**
	 * 收藏失败
	 */
	public static String NEWS_FAVORITE_ERROR_CODE = "60002";
	
	/**
	 * 删除收藏失败
	 */
	public static String NEWS_DEL_FAVORITE_ERROR_CODE = "60003";
	
	/**
	 * 关注失败
	 */
	public static String NEWS_FOLLOW_ERROR_CODE = "60004";
	
	/**
	 * 删除关注失败
	 */
	public static String NEWS_DEL_FOLLOW_ERROR_CODE = "60005";
	
	/**
	 * 添加现场失败
	 */
	public static String SCENE_ADD_ERROR_CODE = "70001";
	
	/**
	 * 收藏现场失败
	 */
	public static String SCENE_FAVORITE_ERROR_CODE = "70002";
	
	/**
	 * 删除现场失败
	 */
	public static String SCENE_DEL_FAVORITE_ERROR_CODE = "70003";
	
	/**
	 * 现场已经下线
	 */
	public static String SCENE_ALREADY_OFFLINE_ERROR_CODE = "70004";


	/**
	 * Shares the leading 7 with the scene codes but sits in its own 71 range.
	 */
	public static String NOTIFY_ALREADY_OFFLINE_ERROR_CODE = "71001";

}
