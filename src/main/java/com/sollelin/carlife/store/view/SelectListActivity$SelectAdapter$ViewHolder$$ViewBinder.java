/*
 * Binds a list row's check mark and text views into a ViewHolder. Both lookups are optional, so a
 * row layout missing either leaves that field null, and unbind clears both.
 */
package com.sollelin.carlife.store.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;

public class SelectListActivity$SelectAdapter$ViewHolder$$ViewBinder<T extends SelectListActivity.SelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookup: a null description returns null instead of throwing when the id is absent.
    view = finder.findOptionalView(source, R.id.check_item, null);
    target.check_item = finder.castView(view, R.id.check_item, "field 'check_item'");
    view = finder.findOptionalView(source, R.id.itemText, null);
    target.itemText = finder.castView(view, R.id.itemText, "field 'itemText'");
  }

  @Override public void unbind(T target) {
    target.check_item = null;
    target.itemText = null;
  }
}
