package com.gz.gynews.view.listener;

/**
 * 轮播图点击监听
 */
public interface BannerItemClickListener {

	/**
	 * @param index 被点击页的位置
	 */
	void onItemClick(int index);
}
