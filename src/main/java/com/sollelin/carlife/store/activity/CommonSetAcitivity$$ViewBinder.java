/*
 * Connects CommonSetAcitivity to its layout: bind looks up the optional title text and back view,
 * stores them in the target's fields and sends back clicks to onClose, while unbind clears both
 * references.
 */
package com.sollelin.carlife.store.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollelin.carlife.store.R;

public class CommonSetAcitivity$$ViewBinder<T extends CommonSetAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // An optional lookup: a layout without this id leaves the field null instead of failing the
    // bind.
    view = finder.findOptionalView(source, R.id.tv_general, null);
    target.tv_general = finder.castView(view, R.id.tv_general, "field 'tv_general'");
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
  }

  /**
   * Drops the view references so the activity no longer holds them after teardown.
   */
  @Override public void unbind(T target) {
    target.tv_general = null;
    target.view_back = null;
  }
}
