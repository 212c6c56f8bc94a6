/*
 * Error codes, as strings, for a failed upload token creation and a failed image deletion.
 */
package com.gz.gynews.model;

public class QiNiuErrorCode {
	/**
	 * 创建token失败
	 */
	public static String GET_QINIU_TOKEN_ERROR_CODE = "90001";
	
	/**
	 * 删除图片失败
	 */
	public static String DEL_QINIU_IMAGE_ERROR_CODE = "90002";
	
}
