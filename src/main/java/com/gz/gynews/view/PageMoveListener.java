/*
 * Callbacks for custom page scrolling: scroll position changes, left and right scrolls, and
 * finish.
 */
package com.gz.gynews.view;

/**
 * 自定義-页滚动--离开--进入
 * 
 */
public interface PageMoveListener {
  void onScrollChanged(int l, int t, int oldl, int oldt);

  void onLeftScroll(int l, int t, int oldl, int oldt);

  void onRightScroll(int l, int t, int oldl, int oldt);

  void onFinish();
}
