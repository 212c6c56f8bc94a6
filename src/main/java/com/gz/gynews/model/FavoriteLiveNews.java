package com.gz.gynews.model;

/**
 * 收藏直播信息类
 * 
 */
public class FavoriteLiveNews {
	
}
