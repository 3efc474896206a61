/*
 * Connects an ActiveInfoActivity to its inflated layout. bind looks up each view by resource id
 * through the ButterKnife Finder and casts it into the matching activity field. For some views it
 * also attaches a click listener that calls one of the activity's handler methods, and it then
 * copies seven resource strings into string fields. unbind clears the view fields again. Views
 * that have a click handler are looked up as required, so a layout without one of them makes bind
 * fail; the other lookups are optional and may leave their field null.
 */
package com.sollelin.carlife.store.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.widget.adaptive.PercentRelativeLayout;
import com.sollelin.carlife.store.widget.circleimage.CircleImageView;

/**
 * The type parameter T lets the same binder serve ActiveInfoActivity or any subclass of it,
 * because every access goes through members that T inherits.
 */
public class ActiveInfoActivity$$ViewBinder<T extends com.sollelin.carlife.store.activity.ActiveInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Works through the layout one id at a time. source is the object that views are searched in,
   * and finder decides how that search is done, so the same code can bind from an activity or from
   * a view root.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookups pass null as the description, so a missing tv_active_add only leaves the
    // field null. castView then casts the view to the field's declared type, here TextView.
    view = finder.findOptionalView(source, R.id.tv_active_add, null);
    target.tv_active_add = finder.castView(view, R.id.tv_active_add, "field 'tv_active_add'");
    view = finder.findOptionalView(source, R.id.imageTitle, null);
    target.imageTitle = finder.castView(view, R.id.imageTitle, "field 'imageTitle'");
    // Required lookup: the description names the click method, so that if R.id.view_active_price
    // is missing the failure message points at onActivePriceClick. The field assignment that
    // follows reuses the same view.
    view = finder.findRequiredView(source, R.id.view_active_price, "method 'onActivePriceClick'");
    target.view_active_price = finder.castView(view, R.id.view_active_price, "field 'view_active_price'");
    // DebouncingOnClickListener drops clicks that follow too closely on one it has just handled,
    // so a fast double tap runs onActivePriceClick once. The View argument is ignored because each
    // listener is tied to a single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onActivePriceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_back, "method 'onCloseClick'");
    target.view_back = finder.castView(view, R.id.view_back, "field 'view_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCloseClick();
      }
    });
    view = finder.findOptionalView(source, R.id.view_img_active, null);
    target.view_img_active = finder.castView(view, R.id.view_img_active, "field 'view_img_active'");
    view = finder.findOptionalView(source, R.id.tv_active_remark, null);
    target.tv_active_remark = finder.castView(view, R.id.tv_active_remark, "field 'tv_active_remark'");
    view = finder.findRequiredView(source, R.id.view_active_remark, "method 'onActiveRemarkClick'");
    target.view_active_remark = finder.castView(view, R.id.view_active_remark, "field 'view_active_remark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onActiveRemarkClick();
      }
    });
    view = finder.findOptionalView(source, R.id.img_active, null);
    target.img_active = finder.castView(view, R.id.img_active, "field 'img_active'");
    view = finder.findRequiredView(source, R.id.view_active_role, "method 'onActiveRoleClick'");
    target.view_active_role = finder.castView(view, R.id.view_active_role, "field 'view_active_role'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onActiveRoleClick();
      }
    });
    view = finder.findOptionalView(source, R.id.tv_active_role, null);
    target.tv_active_role = finder.castView(view, R.id.tv_active_role, "field 'tv_active_role'");
    // The layout id is imgright while the field is img_right. Both must stay in step with the
    // @Bind and @OnClick annotations in the activity, which use R.id.imgright.
    view = finder.findRequiredView(source, R.id.imgright, "method 'onBrowseClick'");
    target.img_right = finder.castView(view, R.id.imgright, "field 'img_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBrowseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_active_layout, "method 'onActiveLayoutClick'");
    target.view_active_layout = finder.castView(view, R.id.view_active_layout, "field 'view_active_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onActiveLayoutClick();
      }
    });
    view = finder.findOptionalView(source, R.id.tv_active_date, null);
    target.tv_active_date = finder.castView(view, R.id.tv_active_date, "field 'tv_active_date'");
    view = finder.findOptionalView(source, R.id.tv_active_name, null);
    target.tv_active_name = finder.castView(view, R.id.tv_active_name, "field 'tv_active_name'");
    view = finder.findRequiredView(source, R.id.view_active_date, "method 'onActiveDateClick'");
    target.view_active_date = finder.castView(view, R.id.view_active_date, "field 'view_active_date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onActiveDateClick();
      }
    });
    // btn_left is only stored; unlike the required views, it gets no listener here.
    view = finder.findOptionalView(source, R.id.btn_left, null);
    target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
    view = finder.findRequiredView(source, R.id.view_active_type, "method 'onTypeClick'");
    target.view_active_type = finder.castView(view, R.id.view_active_type, "field 'view_active_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTypeClick();
      }
    });
    view = finder.findOptionalView(source, R.id.tv_active_publish, null);
    target.tv_active_publish = finder.castView(view, R.id.tv_active_publish, "field 'tv_active_publish'");
    // Clicking active_image forwards to onActiveImageClick, which starts picking a picture from
    // the device.
    view = finder.findRequiredView(source, R.id.active_image, "method 'onActiveImageClick'");
    target.active_image = finder.castView(view, R.id.active_image, "field 'active_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onActiveImageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.img_active_publish, "method 'onPublishClick'");
    target.img_active_publish = finder.castView(view, R.id.img_active_publish, "field 'img_active_publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPublishClick();
      }
    });
    view = finder.findOptionalView(source, R.id.tv_active_type, null);
    target.tv_active_type = finder.castView(view, R.id.tv_active_type, "field 'tv_active_type'");
    view = finder.findRequiredView(source, R.id.view_active_name, "method 'onActiveNameClick'");
    target.view_active_name = finder.castView(view, R.id.view_active_name, "field 'view_active_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onActiveNameClick();
      }
    });
    view = finder.findOptionalView(source, R.id.tv_general, null);
    target.tv_general = finder.castView(view, R.id.tv_general, "field 'tv_general'");
    view = finder.findOptionalView(source, R.id.tv_active_price, null);
    target.tv_active_price = finder.castView(view, R.id.tv_active_price, "field 'tv_active_price'");
    // Strings are read through the Context behind source, after all the views are bound, and each
    // one mirrors a @BindString field. unbind never clears them.
    Resources res = finder.getContext(source).getResources();
    target.type = res.getString(R.string.manage_active_type);
    target.name = res.getString(R.string.manage_active_name);
    target.remak = res.getString(R.string.manage_active_remak);
    target.image = res.getString(R.string.manage_active_image);
    target.general = res.getString(R.string.manage_active_title);
    target.price = res.getString(R.string.manage_active_price);
    target.role = res.getString(R.string.manage_active_role);
  }

  /**
   * Nulls every view field that bind set, so the activity stops holding the views. The seven
   * string fields and the listeners already attached to the views are left as they are.
   */
  @Override public void unbind(T target) {
    target.tv_active_add = null;
    target.imageTitle = null;
    target.view_active_price = null;
    target.view_back = null;
    target.view_img_active = null;
    target.tv_active_remark = null;
    target.view_active_remark = null;
    target.img_active = null;
    target.view_active_role = null;
    target.tv_active_role = null;
    target.img_right = null;
    target.view_active_layout = null;
    target.tv_active_date = null;
    target.tv_active_name = null;
    target.view_active_date = null;
    target.btn_left = null;
    target.view_active_type = null;
    target.tv_active_publish = null;
    target.active_image = null;
    target.img_active_publish = null;
    target.tv_active_type = null;
    target.view_active_name = null;
    target.tv_general = null;
    target.tv_active_price = null;
  }
}
