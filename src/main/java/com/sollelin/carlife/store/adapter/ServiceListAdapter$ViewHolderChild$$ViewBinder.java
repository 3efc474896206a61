/*
 * Binds the four views of a service child row into a ServiceListAdapter.ViewHolderChild and clears
 * them again. bind looks up each view by resource id on the source with findOptionalView, the
 * lookup that matches the holder's @Nullable fields. It then stores the view through castView
 * under a label naming the field. unbind sets the same four fields back to null.
 */
package com.sollelin.carlife.store.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.widget.adaptive.PercentRelativeLayout;

public class ServiceListAdapter$ViewHolderChild$$ViewBinder<T extends ServiceListAdapter.ViewHolderChild> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed over by ViewHolderChild's constructor. Each lookup is
   * independent of the others, so the order of the four pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_storeService_item, null);
    target.tv_storeService_item = finder.castView(view, R.id.tv_storeService_item, "field 'tv_storeService_item'");
    view = finder.findOptionalView(source, R.id.tv_storeService_price, null);
    target.tv_storeService_price = finder.castView(view, R.id.tv_storeService_price, "field 'tv_storeService_price'");
    view = finder.findOptionalView(source, R.id.view_child, null);
    target.view_child = finder.castView(view, R.id.view_child, "field 'view_child'");
    view = finder.findOptionalView(source, R.id.tv_storeService_sale, null);
    target.tv_storeService_sale = finder.castView(view, R.id.tv_storeService_sale, "field 'tv_storeService_sale'");
  }

  /**
   * Nulls exactly the four fields that bind set, and nothing else on the holder.
   */
  @Override public void unbind(T target) {
    target.tv_storeService_item = null;
    target.tv_storeService_price = null;
    target.view_child = null;
    target.tv_storeService_sale = null;
  }
}
