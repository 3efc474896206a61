/*
 * The base for one carousel slide. It holds the image URL, the description, an optional click
 * listener and a Bundle for caller extras, all set through chained setters before the slide is
 * added to a SliderLayout. Subclasses build the page view and call bindImageAndClick to start the
 * image load and handle taps.
 */
package com.sollelin.carlife.store.widget.imageslider.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * 轮播图的一页: image URL, description, click listener and a per-slide Bundle for the caller's
 * extras. Subclasses build the page view in getView().
 */
public abstract class BaseSliderView {

    /** Tag of the description view inside a page, found by the description animation. */
    public static final String DESCRIPTION_TAG = "description";

    protected final Context mContext;
    /**
     * Created once per slide, and getBundle always returns this same instance, so extras put in by
     * the caller can be read back in the click listener.
     */
    private final Bundle mBundle = new Bundle();
    private String mDescription;
    private String mUrl;
    private OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    /**
     * Returns this for chaining. Set it before the page view is built, because subclasses read the
     * description at that point.
     */
    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Builds a new view for this slide.
     */
    public abstract View getView();

    /**
     * Loads the image into target and makes a tap on page report this slide.
     */
    protected void bindImageAndClick(View page, ImageView target) {
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the view is built still takes
                // effect.
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        // Picasso loads the URL into target asynchronously, and this runs each time a page view is
        // built.
        Picasso.with(mContext).load(mUrl).into(target);
    }
}
