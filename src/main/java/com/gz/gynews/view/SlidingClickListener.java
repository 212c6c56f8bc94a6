/*
 * Forwards a click on a carousel page to the view's item click listener. It reports
 * currentPosition rather than anything read from the clicked view.
 */
package com.gz.gynews.view;

import android.view.View;

/**
 *  滚动带点击监听
 */
class SlidingClickListener implements View.OnClickListener
{
    final SlidingPlayView slidingView;
    
    SlidingClickListener(SlidingPlayView slidingView)
    {
        this.slidingView = slidingView;
    }
    
    /**
     * 设置点击页中响应点击事件
     */
    @Override
    public void onClick(View view)
    {
        if (slidingView.itemClickListener != null)
        {
            // 调用监听，执行点击后动作。
            slidingView.itemClickListener.onItemClick(slidingView.currentPosition);
        }
    }
}
