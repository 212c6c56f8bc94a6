package com.gz.gynews.api;

public class ServiceFactory {
	
	private static QiniuApi accountService = null;
	
	private static ColumnService columnService = null;
	
	private static NewsApi mediaService = null;
	
	private static SpecialTopicApi settingsService = null;
	
	private static CommonApi cacheService = null;
	
	private static UserApi versionService = null;
	
	private static MiscApi uploadService = null;
	
	private static NewsShareApi reportService = null;

	private static FavoriteNewsService favoriteNewsService = null;

	private static PlayApi storeService;

	private static LiveNewsApi historyService;

	private static PointsService pointsService;

	private static CommentApi rankService;

	private static StoreOrderApi noticeService;

	private static StoreColumnApi storeColumnService;

	private static RecordApi sharingService;
	
	
	public static QiniuApi getAccountService() {
		if(accountService==null) {
			accountService = new QiniuApi();
		}
		return accountService;
	}
	

	public static ColumnService getColumnService() {
		if(columnService==null) {
			columnService = new ColumnService();
		}
		return columnService;
	}
	

	public static NewsApi getMediaService() {
		if(mediaService==null) {
			mediaService = new NewsApi();
		}
		return mediaService;
	}

	public static SpecialTopicApi getSettingsService() {
		if(settingsService==null) {
			settingsService = new SpecialTopicApi();
		}
		return settingsService;
	}

	
	public static UserApi getVersionService(){
		if(versionService==null) {
			versionService = new UserApi();
		}
		return versionService;
	}

	public static NewsShareApi getReportService() {
		if (reportService == null) {
			reportService = new NewsShareApi();
		}
		return reportService;
	}
	
	public static FavoriteNewsService getFavoriteNewsService() {
		if (favoriteNewsService == null) {
			favoriteNewsService = new FavoriteNewsService();
		}
		return favoriteNewsService;
	}

	public static PlayApi getStoreService(){
		if(storeService==null){
			storeService = new PlayApi();
		}
		return storeService;
	}

	public static LiveNewsApi getHistoryService(){
		if(historyService==null){
			historyService = new LiveNewsApi();
		}
		return historyService;
	}

	public static PointsService getPointsService(){
		if(pointsService==null){
			pointsService = new PointsService();
		}
		return pointsService;
	}

	public static CommentApi getRankService(){
		if(rankService==null){
			rankService = new CommentApi();
		}
		return rankService;
	}

	public static StoreOrderApi getNoticeService(){
		if(noticeService==null){
			noticeService = new StoreOrderApi();
		}
		return noticeService;
	}

	public static StoreColumnApi getStoreColumnService(){
		if(storeColumnService==null){
			storeColumnService = new StoreColumnApi();
		}
		return storeColumnService;
	}

	public static RecordApi getSharingService(){
		if(sharingService==null){
			sharingService = new RecordApi();
		}
		return sharingService;
	}
}
