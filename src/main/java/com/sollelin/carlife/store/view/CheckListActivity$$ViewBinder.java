/*
 * Butter Knife binder for CheckListActivity: every view is looked up as optional, the back and
 * right header areas get debounced click listeners calling onClose and onSubmit, and unbind nulls
 * every bound field.
 */
package com.sollelin.carlife.store.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollelin.carlife.store.R;

// Generated code from Butter Knife. Do not modify!
public class CheckListActivity$$ViewBinder<T extends CheckListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.view_back, null);
    target.view_back = finder.castView(view, R.id.view_back, "field 'view_back'");
    // Listeners are attached only when the optional view was found, so a layout without view_back
    // simply has no back action.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClose();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_general, null);
    target.tv_general = finder.castView(view, R.id.tv_general, "field 'tv_general'");
    // btnSelectAll gets no listener here; the activity's initView attaches its select-all handler
    // itself.
    view = finder.findOptionalView(source, R.id.btnSelectAll, null);
    target.btnSelectAll = finder.castView(view, R.id.btnSelectAll, "field 'btnSelectAll'");
    view = finder.findOptionalView(source, R.id.imageTitle, null);
    target.imageTitle = finder.castView(view, R.id.imageTitle, "field 'imageTitle'");
    view = finder.findOptionalView(source, R.id.img_right, null);
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view = finder.findOptionalView(source, R.id.view_right, null);
    target.view_right = finder.castView(view, R.id.view_right, "field 'view_right'");
    // Same guard for view_right: without it, onSubmit is never reachable from a tap.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSubmit();
        }
      });
    }
    // list_check_view receives the adapter once the store type list has loaded.
    view = finder.findOptionalView(source, R.id.list_check_view, null);
    target.list_check_view = finder.castView(view, R.id.list_check_view, "field 'list_check_view'");
  }

  /**
   * Runs on unbind so the activity stops referencing the layout's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.view_back = null;
    target.tv_general = null;
    target.btnSelectAll = null;
    target.imageTitle = null;
    target.img_right = null;
    target.view_right = null;
    target.list_check_view = null;
  }
}
