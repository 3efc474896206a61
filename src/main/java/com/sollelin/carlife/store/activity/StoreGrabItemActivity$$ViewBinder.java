/*
 * Binds StoreGrabItemActivity's four view fields by id from source and wires the close view's
 * click to onCloseClick. Each lookup is optional, so a missing id leaves the field null instead of
 * failing. unbind clears the same four fields so the activity no longer holds the views.
 */
package com.sollelin.carlife.store.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.widget.PagerSlidingTabStrip;

public class StoreGrabItemActivity$$ViewBinder<T extends StoreGrabItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_close, null);
    target.tv_close = finder.castView(view, R.id.tv_close, "field 'tv_close'");
    // The listener is attached only when the close view exists in this layout.
    if (view != null) {
      // The debouncing listener drops rapid repeat taps, so a double tap does not call
      // onCloseClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCloseClick();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tabs, null);
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findOptionalView(source, R.id.imageTitle, null);
    target.imageTitle = finder.castView(view, R.id.imageTitle, "field 'imageTitle'");
    view = finder.findOptionalView(source, R.id.viewPager, null);
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.tv_close = null;
    target.tabs = null;
    target.imageTitle = null;
    target.mViewPager = null;
  }
}
