/*
 * Connects the views and strings of the service form screen to the activity's fields and wires up
 * its clicks. bind looks up each view by id in source and casts it to the field's type. For views
 * that have a handler, it sets a listener that calls the matching activity method. It then reads
 * eight strings from the source's resources. Views with a handler, other than the back button, are
 * looked up as required, so a layout without one makes bind fail; the rest may come back null.
 * unbind clears only the view fields and is meant to run after bind, once the views are discarded.
 */
package com.sollelin.carlife.store.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.widget.adaptive.PercentRelativeLayout;

/**
 * Generic over T so it also binds subclasses of the activity, reaching their package-private
 * fields directly.
 */
public class ServiceInfoActivity$$ViewBinder<T extends ServiceInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the method that needs this view; findRequiredView uses it in
    // the error it raises when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.view_service_materials, "method 'onContentClick'");
    target.view_service_materials = finder.castView(view, R.id.view_service_materials, "field 'view_service_materials'");
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // double tap opens the field editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
    view = finder.findOptionalView(source, R.id.service_sale, null);
    target.service_sale = finder.castView(view, R.id.service_sale, "field 'service_sale'");
    view = finder.findOptionalView(source, R.id.type_title, null);
    target.type_title = finder.castView(view, R.id.type_title, "field 'type_title'");
    view = finder.findOptionalView(source, R.id.tv_service_confirm_tip, null);
    target.tv_service_confirm_tip = finder.castView(view, R.id.tv_service_confirm_tip, "field 'tv_service_confirm_tip'");
    view = finder.findOptionalView(source, R.id.imageTitle, null);
    target.imageTitle = finder.castView(view, R.id.imageTitle, "field 'imageTitle'");
    view = finder.findOptionalView(source, R.id.service_type, null);
    target.service_type = finder.castView(view, R.id.service_type, "field 'service_type'");
    view = finder.findRequiredView(source, R.id.view_service_price, "method 'onPriceClick'");
    target.view_service_price = finder.castView(view, R.id.view_service_price, "field 'view_service_price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick();
      }
    });
    // The back button is optional, so its listener is set only after the null check below; the
    // other optional views get no listener at all.
    view = finder.findOptionalView(source, R.id.view_back, null);
    target.view_back = finder.castView(view, R.id.view_back, "field 'view_back'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClose();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.service_materials, null);
    target.service_materials = finder.castView(view, R.id.service_materials, "field 'service_materials'");
    view = finder.findRequiredView(source, R.id.view_service_sale, "method 'onSaleClick'");
    target.view_service_sale = finder.castView(view, R.id.view_service_sale, "field 'view_service_sale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_service_project, "method 'onProjectClick'");
    target.view_service_project = finder.castView(view, R.id.view_service_project, "field 'view_service_project'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProjectClick();
      }
    });
    view = finder.findOptionalView(source, R.id.tv_general, null);
    target.tv_general = finder.castView(view, R.id.tv_general, "field 'tv_general'");
    view = finder.findRequiredView(source, R.id.view_service_type, "method 'onTypeClick'");
    target.view_service_type = finder.castView(view, R.id.view_service_type, "field 'view_service_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    view = finder.findOptionalView(source, R.id.tv_service_add_tip, null);
    target.tv_service_add_tip = finder.castView(view, R.id.tv_service_add_tip, "field 'tv_service_add_tip'");
    view = finder.findOptionalView(source, R.id.service_project, null);
    target.service_project = finder.castView(view, R.id.service_project, "field 'service_project'");
    // The publish button is required because onPublishClick is bound to it; each accepted tap
    // starts one save attempt.
    view = finder.findRequiredView(source, R.id.service_publish, "method 'onPublishClick'");
    target.service_publish = finder.castView(view, R.id.service_publish, "field 'service_publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick();
      }
    });
    view = finder.findOptionalView(source, R.id.service_price, null);
    target.service_price = finder.castView(view, R.id.service_price, "field 'service_price'");
    // The strings come from the same context the views were found in, so they follow its locale
    // and configuration.
    Resources res = finder.getContext(source).getResources();
    target.materials = res.getString(R.string.manage_service_materials);
    target.general = res.getString(R.string.manage_service_title);
    target.info_prefix_write = res.getString(R.string.info_prefix_write);
    target.sale = res.getString(R.string.manage_service_sale);
    target.type = res.getString(R.string.manage_service_type);
    target.project = res.getString(R.string.manage_service_project);
    target.price = res.getString(R.string.manage_service_price);
    target.info_prefix_location = res.getString(R.string.info_prefix_location);
  }

  /**
   * Nulls each view field so the activity no longer holds on to the view tree; the string fields
   * are kept because they hold no views.
   */
  @Override public void unbind(T target) {
    target.view_service_materials = null;
    target.service_sale = null;
    target.type_title = null;
    target.tv_service_confirm_tip = null;
    target.imageTitle = null;
    target.service_type = null;
    target.view_service_price = null;
    target.view_back = null;
    target.service_materials = null;
    target.view_service_sale = null;
    target.view_service_project = null;
    target.tv_general = null;
    target.view_service_type = null;
    target.tv_service_add_tip = null;
    target.service_project = null;
    target.service_publish = null;
    target.service_price = null;
  }
}
