/*
 * Share targets in a fixed order. fromIndex and nameOf map an index to a channel and fall back to
 * the first channel, so index 9 gives 微信.
 */
package com.gz.gynews.application;

public enum ShareChannel {
    微信,
    朋友圈,
    QQ好友,
    QQ空间,
    新浪微博,
    关注,
    腾讯微博;
    /**
     * Cached once, so the lookups do not copy the values() array on each call.
     */
    private static ShareChannel[] allChannels = ShareChannel.values();
    
    public static ShareChannel fromIndex(int i){
    	return allChannels[i>=allChannels.length?0:i];
    }
    
    public static String nameOf(int i){
    	return allChannels[i>=allChannels.length?0:i].toString();
    }
}
