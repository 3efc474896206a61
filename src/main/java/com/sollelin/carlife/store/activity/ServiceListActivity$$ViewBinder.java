/*
 * Connects the service list screen's fields to the views in its layout and wires two click
 * handlers. Each id is looked up as optional, so a view the layout lacks leaves its field null and
 * gets no listener; unbind sets each bound field back to null.
 */
package com.sollelin.carlife.store.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollelin.carlife.store.R;

public class ServiceListActivity$$ViewBinder<T extends com.sollelin.carlife.store.activity.ServiceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.imageTitle, null);
    target.imageTitle = finder.castView(view, R.id.imageTitle, "field 'imageTitle'");
    view = finder.findOptionalView(source, R.id.tv_manage_service_moze, null);
    target.tv_manage_service_moze = finder.castView(view, R.id.tv_manage_service_moze, "field 'tv_manage_service_moze'");
    // empty_list is kept as a plain View, so it is assigned without a cast.
    view = finder.findOptionalView(source, R.id.empty_list, null);
    target.empty_list = view;
    view = finder.findOptionalView(source, R.id.service_type, null);
    target.service_type = finder.castView(view, R.id.service_type, "field 'service_type'");
    view = finder.findOptionalView(source, R.id.tv_close, null);
    target.tv_close = finder.castView(view, R.id.tv_close, "field 'tv_close'");
    // A listener goes on only when tv_close exists. Its debounced clicks call the activity's
    // onClose, just as service_add's clicks call onServiceAddClick below.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClose();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.service_add, null);
    target.service_add = finder.castView(view, R.id.service_add, "field 'service_add'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onServiceAddClick();
        }
      });
    }
  }

  /**
   * Drops the activity's six view references.
   */
  @Override public void unbind(T target) {
    target.imageTitle = null;
    target.tv_manage_service_moze = null;
    target.empty_list = null;
    target.service_type = null;
    target.tv_close = null;
    target.service_add = null;
  }
}
