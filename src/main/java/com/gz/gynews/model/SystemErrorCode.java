/*
 * Five static system error codes, "10001" to "10005": general, MySQL connection, bad SQL, JSON and
 * weather failures.
 */
package com.gz.gynews.model;

public class SystemErrorCode {
	public static String SYSTEM_ERROR_CODE = "10001";
	public static String MYSQL_CONNECT_ERROR_CODE = "10002";
	public static String BADSQL_ERROR_CODE = "10003";
	public static String JSON_ERROR_CODE = "10004";
	public static String GET_WEATHER_ERROR_CODE = "10005";
}
