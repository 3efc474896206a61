/*
 * Binds the title TextView and the CheckBox of a CheckBoxAdapter.ViewHolder by id as optional
 * views, so a missing id leaves its field null. unbind nulls both fields.
 */
package com.sollelin.carlife.store.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;

public class CheckBoxAdapter$ViewHolder$$ViewBinder<T extends CheckBoxAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tvTitle, null);
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findOptionalView(source, R.id.cbCheckBox, null);
    target.cbCheckBox = finder.castView(view, R.id.cbCheckBox, "field 'cbCheckBox'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.cbCheckBox = null;
  }
}
