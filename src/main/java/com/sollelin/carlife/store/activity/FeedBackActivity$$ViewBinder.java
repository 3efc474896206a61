/*
 * Connects FeedBackActivity to its layout: bind fills the back view, right-side image, title text
 * and right-side view fields, sends back clicks to onClose and right-side clicks to onSubmit, and
 * unbind clears all four fields.
 */
package com.sollelin.carlife.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollelin.carlife.store.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is optional, so a missing id leaves its field null and attaches no listener.
    view = finder.findOptionalView(source, R.id.view_back, null);
    target.view_back = finder.castView(view, R.id.view_back, "field 'view_back'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClose();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.img_right, null);
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view = finder.findOptionalView(source, R.id.tv_general, null);
    target.tv_general = finder.castView(view, R.id.tv_general, "field 'tv_general'");
    view = finder.findOptionalView(source, R.id.view_right, null);
    target.view_right = finder.castView(view, R.id.view_right, "field 'view_right'");
    if (view != null) {
      // Debounced like the back click, so a burst of taps on the submit area is collapsed before
      // it reaches onSubmit.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSubmit();
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.view_back = null;
    target.img_right = null;
    target.tv_general = null;
    target.view_right = null;
  }
}
