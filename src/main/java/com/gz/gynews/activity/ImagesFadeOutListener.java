/*
 * Reacts to the other bar animation of NewsImagesActivity. barLocked is set for the length of the
 * run. When the run ends, the title and bottom bars are set to GONE, barShown becomes true and
 * barLocked is cleared.
 */
package com.gz.gynews.activity;

import android.view.View;
import android.view.animation.Animation;

class ImagesFadeOutListener implements Animation.AnimationListener {

    final NewsImagesActivity activity;

    ImagesFadeOutListener(NewsImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        activity.titleLayout.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.GONE);
        activity.barShown = true;
        activity.barLocked = false;
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
        // ignore
    }

    @Override
    public void onAnimationStart(Animation anim) {
        activity.barLocked = true;
    }

}
