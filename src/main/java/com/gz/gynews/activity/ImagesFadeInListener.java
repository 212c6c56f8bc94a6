/*
 * Reacts to one animation of NewsImagesActivity's title and bottom bars by writing the activity's
 * fields directly. At start it makes both bars visible and sets barLocked; at end it clears
 * barLocked and sets barShown to false.
 */
package com.gz.gynews.activity;

import android.view.View;
import android.view.animation.Animation;

class ImagesFadeInListener implements Animation.AnimationListener {

    final NewsImagesActivity activity;

    ImagesFadeInListener(NewsImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        activity.barShown = false;
        activity.barLocked = false;
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
        // ignore
    }

    @Override
    public void onAnimationStart(Animation anim) {
        activity.titleLayout.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.barLocked = true;
    }

}
