/*
 * Butter Knife binder for ActiveListActivity: bind looks up five optional views and casts each
 * into the matching activity field. It attaches debounced click listeners that call
 * onActivityAddClick for the add image and onCloseClick for the close text. unbind sets all five
 * fields back to null.
 */
package com.sollelin.carlife.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollelin.carlife.store.R;

// Generated code from Butter Knife. Do not modify!
public class ActiveListActivity$$ViewBinder<T extends ActiveListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is optional, so a missing view leaves its field null instead of failing bind.
    view = finder.findOptionalView(source, R.id.activity_add, null);
    target.activity_add = finder.castView(view, R.id.activity_add, "field 'activity_add'");
    // Listeners are attached only to views that were found; tv_manage_active_moze, imageTitle and
    // tv_exit get none.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onActivityAddClick();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_close, null);
    target.tv_close = finder.castView(view, R.id.tv_close, "field 'tv_close'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCloseClick();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_manage_active_moze, null);
    target.tv_manage_active_moze = finder.castView(view, R.id.tv_manage_active_moze, "field 'tv_manage_active_moze'");
    view = finder.findOptionalView(source, R.id.imageTitle, null);
    target.imageTitle = finder.castView(view, R.id.imageTitle, "field 'imageTitle'");
    view = finder.findOptionalView(source, R.id.tv_exit, null);
    target.tv_exit = finder.castView(view, R.id.tv_exit, "field 'tv_exit'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.activity_add = null;
    target.tv_close = null;
    target.tv_manage_active_moze = null;
    target.imageTitle = null;
    target.tv_exit = null;
  }
}
