/*
 * Lets SlidingPlayView's touchListener observe carousel touches; only the MotionEvent is passed
 * on, not the touched view.
 */
package com.gz.gynews.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 轮播页触摸监听
 */
class SlidingTouchListener implements View.OnTouchListener
{
    final SlidingPlayView slidingView;
    
    SlidingTouchListener(SlidingPlayView slidingView)
    {
        this.slidingView = slidingView;
    }
    
    /**
     * 将触摸事件转发给监听，不消费事件
     */
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // With no listener set, the touch is simply left to the pager.
        if (slidingView.touchListener != null)
        {
            slidingView.touchListener.onTouch(event);
        }
        return false;
    }
    
}
