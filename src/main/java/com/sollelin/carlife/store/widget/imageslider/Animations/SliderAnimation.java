package com.sollelin.carlife.store.widget.imageslider.Animations;

import android.view.View;

/**
 * Animation run by SliderLayout each time a slide becomes the current page.
 */
public interface SliderAnimation {

    /**
     * @param page the view of the slide that is now shown
     */
    void onPageShown(View page);
}
