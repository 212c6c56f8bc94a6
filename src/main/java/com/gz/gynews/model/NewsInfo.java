/*
 * Full news detail with content, pictures, follow, share, favorite and click counts, a millisecond
 * publish time, a video URL and a list of related News.
 */
package com.gz.gynews.model;

import java.util.List;

public class NewsInfo {
	public String newsId;
	public String title;
	public String summary;
	public String nContent;
	public String nHomeImageUrl;
	public List<PictureNewsInfo> pictures;
	public int nFollowNum;
	public int nShareNum;
	public int nFavoriteNum;
	public int nClickNum;
	public String nType;
	public long publicDate;
    public String nOriginName;
    public String nKeyword;

    public String videoUrl;

    public  List<News> ralateNewses;
	

}
