/*
 * Binds the title and content TextViews of a HelpListAdapter.ViewHolder by id. Both lookups are
 * required, so a layout without either id makes bind throw an error naming the field.
 */
package com.sollelin.carlife.store.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;

public class HelpListAdapter$ViewHolder$$ViewBinder<T extends HelpListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_help_title, "field 'titleTxtv'");
    target.titleTxtv = finder.castView(view, R.id.txt_help_title, "field 'titleTxtv'");
    view = finder.findRequiredView(source, R.id.txt_help_content, "field 'contentTxtv'");
    target.contentTxtv = finder.castView(view, R.id.txt_help_content, "field 'contentTxtv'");
  }

  @Override
  public void unbind(T target) {
    target.titleTxtv = null;
    target.contentTxtv = null;
  }
}
