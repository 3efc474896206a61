/*
 * Fills the five view fields of an ActiveListAdapter.ViewHolder by looking each one up by resource
 * id in the source view, and clears them again in unbind. Each lookup is optional, so an id absent
 * from the layout leaves its field null instead of throwing.
 */
package com.sollelin.carlife.store.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;

public class ActiveListAdapter$ViewHolder$$ViewBinder<T extends ActiveListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The null description means no error text is needed, because a missing view is allowed here.
    view = finder.findOptionalView(source, R.id.img_active, null);
    target.img_active = finder.castView(view, R.id.img_active, "field 'img_active'");
    view = finder.findOptionalView(source, R.id.tv_active_name, null);
    target.tv_active_name = finder.castView(view, R.id.tv_active_name, "field 'tv_active_name'");
    view = finder.findOptionalView(source, R.id.tv_active_date, null);
    target.tv_active_date = finder.castView(view, R.id.tv_active_date, "field 'tv_active_date'");
    view = finder.findOptionalView(source, R.id.tv_active_remark, null);
    target.tv_active_remark = finder.castView(view, R.id.tv_active_remark, "field 'tv_active_remark'");
    view = finder.findOptionalView(source, R.id.tv_active_type, null);
    target.tv_active_type = finder.castView(view, R.id.tv_active_type, "field 'tv_active_type'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views once they are no longer
    // bound.
    target.img_active = null;
    target.tv_active_name = null;
    target.tv_active_date = null;
    target.tv_active_remark = null;
    target.tv_active_type = null;
  }
}
