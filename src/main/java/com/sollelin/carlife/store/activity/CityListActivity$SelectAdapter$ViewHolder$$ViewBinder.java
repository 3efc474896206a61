/*
 * Fills a city row's text and check-mark fields, leaving either null if the row layout lacks it;
 * unbind clears both.
 */
package com.sollelin.carlife.store.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;

public class CityListActivity$SelectAdapter$ViewHolder$$ViewBinder<T extends CityListActivity.SelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.itemText, null);
    target.itemText = finder.castView(view, R.id.itemText, "field 'itemText'");
    view = finder.findOptionalView(source, R.id.check_item, null);
    target.check_item = finder.castView(view, R.id.check_item, "field 'check_item'");
  }

  @Override public void unbind(T target) {
    target.itemText = null;
    target.check_item = null;
  }
}
