/*
 * Binds the eight views of a grab-item row into a StoreGrabItemListAdapter.ViewHolder and clears
 * them again. bind looks up each view by resource id on the source row with findOptionalView,
 * matching the holder's @Nullable fields. castView then stores the result in the field of the same
 * name, with a label naming that field. unbind later nulls the same eight fields. ViewHolder's
 * constructor triggers bind, and each id is looked up exactly once. No lookup depends on another,
 * so the eight pairs can be reordered freely.
 */
package com.sollelin.carlife.store.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.widget.circleimage.CircleImageView;

public class StoreGrabItemListAdapter$ViewHolder$$ViewBinder<T extends StoreGrabItemListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row inflated from activity_storegrabitem_list_item in getView. img_driver_head
   * is assigned into a CircleImageView field, so castView must yield that type for the head view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_driver_message, null);
    target.tv_driver_message = finder.castView(view, R.id.tv_driver_message, "field 'tv_driver_message'");
    view = finder.findOptionalView(source, R.id.tv_bo_distnce, null);
    target.tv_bo_distnce = finder.castView(view, R.id.tv_bo_distnce, "field 'tv_bo_distnce'");
    view = finder.findOptionalView(source, R.id.img_read_status, null);
    target.img_read_status = finder.castView(view, R.id.img_read_status, "field 'img_read_status'");
    view = finder.findOptionalView(source, R.id.tv_driver_car, null);
    target.tv_driver_car = finder.castView(view, R.id.tv_driver_car, "field 'tv_driver_car'");
    view = finder.findOptionalView(source, R.id.tv_bo_time, null);
    target.tv_bo_time = finder.castView(view, R.id.tv_bo_time, "field 'tv_bo_time'");
    view = finder.findOptionalView(source, R.id.img_driver_head, null);
    target.img_driver_head = finder.castView(view, R.id.img_driver_head, "field 'img_driver_head'");
    view = finder.findOptionalView(source, R.id.tv_driver_name, null);
    target.tv_driver_name = finder.castView(view, R.id.tv_driver_name, "field 'tv_driver_name'");
    view = finder.findOptionalView(source, R.id.tv_bo_status, null);
    target.tv_bo_status = finder.castView(view, R.id.tv_bo_status, "field 'tv_bo_status'");
  }

  /**
   * Releases all eight view references that bind assigned, leaving the holder with no views until
   * it is bound again.
   */
  @Override public void unbind(T target) {
    target.tv_driver_message = null;
    target.tv_bo_distnce = null;
    target.img_read_status = null;
    target.tv_driver_car = null;
    target.tv_bo_time = null;
    target.img_driver_head = null;
    target.tv_driver_name = null;
    target.tv_bo_status = null;
  }
}
