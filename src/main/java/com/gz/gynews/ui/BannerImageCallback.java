/*
 * Image-load listener for one banner page: a loaded drawable is put into the page's own ImageView,
 * and a failed load shows the default image in it instead. Both callbacks return false.
 */
package com.gz.gynews.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.gz.gynews.R;
import com.zalvatia.image.ImageLoadListener;

class BannerImageCallback implements ImageLoadListener {
    final NewsBannerView owner;
    final ImageView imageView;

    BannerImageCallback(NewsBannerView owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoaded(ImageView view, Drawable drawable) {
        imageView.setImageDrawable(drawable);
        return false;
    }

    @Override
    public boolean onFailed(ImageView view, String url, Throwable e) {
        imageView.setImageResource(R.drawable.img_default);
        return false;
    }

}
