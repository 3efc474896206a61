/*
 * Butter Knife binder for CityListActivity that fills four optional view fields and the required
 * back area. Optional lookups leave a field null when its id is missing. view_back is required
 * because onCloseClick is not optional, so binding fails at once without it. unbind nulls all five
 * fields.
 */
package com.sollelin.carlife.store.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollelin.carlife.store.R;

public class CityListActivity$$ViewBinder<T extends CityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_general, null);
    target.tv_general = finder.castView(view, R.id.tv_general, "field 'tv_general'");
    view = finder.findOptionalView(source, R.id.list_view, null);
    target.list_view = finder.castView(view, R.id.list_view, "field 'list_view'");
    view = finder.findOptionalView(source, R.id.btn_left, null);
    target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
    view = finder.findOptionalView(source, R.id.imageTitle, null);
    target.imageTitle = finder.castView(view, R.id.imageTitle, "field 'imageTitle'");
    // The description names the method, so a missing view_back reports which click handler needed
    // it.
    view = finder.findRequiredView(source, R.id.view_back, "method 'onCloseClick'");
    target.view_back = finder.castView(view, R.id.view_back, "field 'view_back'");
    // No null check is needed here because the required lookup either returns a view or throws.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_general = null;
    target.list_view = null;
    target.btn_left = null;
    target.imageTitle = null;
    target.view_back = null;
  }
}
