/*
 * Binds the four views of a service group row into a ServiceListAdapter.ViewHolderGroup and
 * releases them again. bind finds each view by resource id on the source with the optional lookup,
 * matching the holder's @Nullable fields, and assigns it through castView under a label naming the
 * field. unbind nulls the same fields.
 */
package com.sollelin.carlife.store.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.widget.adaptive.PercentLinearLayout;

public class ServiceListAdapter$ViewHolderGroup$$ViewBinder<T extends ServiceListAdapter.ViewHolderGroup> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated group row passed in from ViewHolderGroup's constructor. Each id is
   * looked up once and written to its own field, so the pairs can run in any order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.expendlist_indicator_imgv, null);
    target.expendlist_indicator_imgv = finder.castView(view, R.id.expendlist_indicator_imgv, "field 'expendlist_indicator_imgv'");
    view = finder.findOptionalView(source, R.id.tv_storeServiceType, null);
    target.tv_storeServiceType = finder.castView(view, R.id.tv_storeServiceType, "field 'tv_storeServiceType'");
    view = finder.findOptionalView(source, R.id.tv_storeService_count, null);
    target.tv_storeService_count = finder.castView(view, R.id.tv_storeService_count, "field 'tv_storeService_count'");
    view = finder.findOptionalView(source, R.id.view_group, null);
    target.view_group = finder.castView(view, R.id.view_group, "field 'view_group'");
  }

  /**
   * Clears the same four fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.expendlist_indicator_imgv = null;
    target.tv_storeServiceType = null;
    target.tv_storeService_count = null;
    target.view_group = null;
  }
}
