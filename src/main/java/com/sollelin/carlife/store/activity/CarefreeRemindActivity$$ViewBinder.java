/*
 * Butter Knife binder that fills a CarefreeRemindActivity's view fields from its layout and wires
 * the close text to onCloseClick. Every lookup is optional, so a missing id leaves the field null
 * instead of throwing, and the listener is attached only when tv_close exists. unbind nulls the
 * same four fields so the activity stops referencing its views.
 */
package com.sollelin.carlife.store.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollelin.carlife.store.R;

public class CarefreeRemindActivity$$ViewBinder<T extends CarefreeRemindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.viewPager, null);
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findOptionalView(source, R.id.tv_close, null);
    target.tv_close = finder.castView(view, R.id.tv_close, "field 'tv_close'");
    if (view != null) {
      // Debouncing drops a second click that arrives before the first is handled, so a double tap
      // does not run onCloseClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCloseClick();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.imageTitle, null);
    target.imageTitle = finder.castView(view, R.id.imageTitle, "field 'imageTitle'");
    view = finder.findOptionalView(source, R.id.tabs, null);
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.tv_close = null;
    target.imageTitle = null;
    target.tabs = null;
  }
}
