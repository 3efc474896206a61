/*
 * Butter Knife binder for the adapter's row holder: it looks up the text and check-mark views in
 * an inflated row and clears both fields on unbind.
 */
package com.sollelin.carlife.store.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;

// Generated code from Butter Knife. Do not modify!
public class ActiveSelectListActivity$SelectAdapter$ViewHolder$$ViewBinder<T extends ActiveSelectListActivity.SelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are optional, so a row layout lacking either id leaves that field null.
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
