/*
 * Finds the view carrying the description tag in a newly shown slide, makes it fully transparent,
 * then fades it to opaque over 400 ms. A slide without such a view is left unchanged.
 */
package com.sollelin.carlife.store.widget.imageslider.Animations;

import android.view.View;

import com.sollelin.carlife.store.widget.imageslider.SliderTypes.BaseSliderView;

/**
 * 描述文字动画: the description of the slide just shown fades in.
 */
public class DescriptionAnimation implements SliderAnimation {

    private static final long FADE_IN_MS = 400;

    @Override
    public void onPageShown(View page) {
        View description = page.findViewWithTag(BaseSliderView.DESCRIPTION_TAG);
        if (description == null) {
            return;
        }
        description.setAlpha(0f);
        description.animate().alpha(1f).setDuration(FADE_IN_MS).start();
    }
}
