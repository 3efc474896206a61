/*
 * Binds SelectListActivity's views to its fields. The image, list and label lookups are optional
 * and may leave their fields null. view_back is looked up as required, so a layout without it
 * throws, with the "method 'onCloseClick'" text in the error. Its click calls onCloseClick through
 * ButterKnife's debouncing listener. unbind nulls all four fields.
 */
package com.sollelin.carlife.store.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollelin.carlife.store.R;

public class SelectListActivity$$ViewBinder<T extends SelectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.imageTitle, null);
    target.imageTitle = finder.castView(view, R.id.imageTitle, "field 'imageTitle'");
    view = finder.findOptionalView(source, R.id.list_view, null);
    target.list_view = finder.castView(view, R.id.list_view, "field 'list_view'");
    view = finder.findOptionalView(source, R.id.tv_general, null);
    target.tv_general = finder.castView(view, R.id.tv_general, "field 'tv_general'");
    // Required because the click binding on this id is not @Nullable, so the listener below can be
    // attached without a null check.
    view = finder.findRequiredView(source, R.id.view_back, "method 'onCloseClick'");
    target.view_back = finder.castView(view, R.id.view_back, "field 'view_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCloseClick();
        }
      });
  }

  /**
   * Clears every field set in bind, including view_back.
   */
  @Override public void unbind(T target) {
    target.imageTitle = null;
    target.list_view = null;
    target.tv_general = null;
    target.view_back = null;
  }
}
