/*
 * Measures an ImageView so its height follows the drawable's aspect ratio at the width the parent
 * offers. Without a drawable it measures like a plain ImageView.
 */
package com.gz.gynews.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 等比例Resize的View，图片载入什么样子，view就显示什么样子
 */
public class ResizeImageView extends ImageView {
	 public ResizeImageView(Context context) {
	        super(context);
	    }

	    public ResizeImageView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	    }

	    @Override
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	        // Get the drawable (could also get the bitmap behind the drawable and
	        // getWidth/getHeight)
	        Drawable d = getDrawable();

	        if (d != null) {
	            int width = MeasureSpec.getSize(widthMeasureSpec);
	            // Example: width 1080 and a 400x300 drawable give ceil(1080*300/400) = 810. The
	            // spec's size is used whatever its mode is.
	            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
	            this.setMeasuredDimension(width, height);
	        } else {
	            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	        }

	    }
}
