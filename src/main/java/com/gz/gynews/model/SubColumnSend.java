/*
 * Public fields uid, ucid, columnID and an int index that defaults to 0.
 */
package com.gz.gynews.model;

public class SubColumnSend {

	public String uid;
	public String ucid;
	public String columnID;
	public int index;
	
}
