/*
 * Hands out one lazily created instance of each API service. Each instance is kept in a static
 * field, so every caller shares the same object. Each getter checks its field for null, builds the
 * service on first use and returns the cached instance afterwards. Nothing is created until a
 * getter is called, and an instance, once made, stays in place for the life of the class. The
 * service classes hold no fields of their own in the shown code, so sharing one instance passes no
 * per-call state between callers.
 */
package com.gz.gynews.api;

public class ServiceFactory {
	
	private static QiniuApi qiniuApi = null;
	
	private static ColumnService columnService = null;
	
	private static NewsApi newsApi = null;
	
	private static SpecialTopicApi specialTopicApi = null;
	
	private static CommonApi commonApi = null;
	
	private static UserApi userApi = null;
	
	private static MiscApi miscApi = null;
	
	private static NewsShareApi newsShareApi = null;

	private static FavoriteNewsService favoriteNewsService = null;

	private static PlayApi playApi;

	private static LiveNewsApi liveNewsApi;

	private static PointsService pointsService;

	private static CommentApi commentApi;

	private static StoreOrderApi storeOrderApi;

	/**
	 * Holds a StoreColumnApi despite the field name; StoreColumnManager reaches it through
	 * getStoreColumnService.
	 */
	private static StoreColumnApi storeColumnService;

	private static RecordApi recordApi;
	
	
	public static QiniuApi getQiniuApi() {
		// The first call creates the instance and stores it; later calls skip this branch and
		// return the same object.
		if(qiniuApi==null) {
			qiniuApi = new QiniuApi();
		}
		return qiniuApi;
	}
	

	public static ColumnService getColumnService() {
		if(columnService==null) {
			columnService = new ColumnService();
		}
		return columnService;
	}
	

	public static NewsApi getNewsApi() {
		if(newsApi==null) {
			newsApi = new NewsApi();
		}
		return newsApi;
	}

	public static SpecialTopicApi getSpecialTopicApi() {
		if(specialTopicApi==null) {
			specialTopicApi = new SpecialTopicApi();
		}
		return specialTopicApi;
	}

	
	public static UserApi getUserApi(){
		if(userApi==null) {
			userApi = new UserApi();
		}
		return userApi;
	}

	public static NewsShareApi getNewsShareApi() {
		if (newsShareApi == null) {
			newsShareApi = new NewsShareApi();
		}
		return newsShareApi;
	}
	
	public static FavoriteNewsService getFavoriteNewsService() {
		if (favoriteNewsService == null) {
			favoriteNewsService = new FavoriteNewsService();
		}
		return favoriteNewsService;
	}

	public static PlayApi getPlayApi(){
		if(playApi==null){
			playApi = new PlayApi();
		}
		return playApi;
	}

	public static LiveNewsApi getLiveNewsApi(){
		if(liveNewsApi==null){
			liveNewsApi = new LiveNewsApi();
		}
		return liveNewsApi;
	}

	public static PointsService getPointsService(){
		if(pointsService==null){
			pointsService = new PointsService();
		}
		return pointsService;
	}

	public static CommentApi getCommentApi(){
		if(commentApi==null){
			commentApi = new CommentApi();
		}
		return commentApi;
	}

	public static StoreOrderApi getStoreOrderApi(){
		if(storeOrderApi==null){
			storeOrderApi = new StoreOrderApi();
		}
		return storeOrderApi;
	}

	/**
	 * Returns the StoreColumnApi instance; the method name keeps the older "Service" wording.
	 */
	public static StoreColumnApi getStoreColumnService(){
		if(storeColumnService==null){
			storeColumnService = new StoreColumnApi();
		}
		return storeColumnService;
	}

	public static RecordApi getRecordApi(){
		if(recordApi==null){
			recordApi = new RecordApi();
		}
		return recordApi;
	}
}
