/*
 * Binds EditTextActivity's views to its fields by id and wires the back and submit clicks to
 * onClose and onSubmit. Every lookup is optional, so a view missing from the layout leaves its
 * field null instead of throwing. Click listeners are attached only to views that were found. The
 * clicks go through ButterKnife's debouncing listener, which drops repeat clicks that arrive in
 * quick succession. unbind clears the same seven fields that bind sets, so the activity stops
 * referencing the views.
 */
package com.sollelin.carlife.store.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollelin.carlife.store.R;

public class EditTextActivity$$ViewBinder<T extends EditTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The null passed as the description is what makes this lookup optional, which matches the
    // @Nullable field.
    view = finder.findOptionalView(source, R.id.view_back, null);
    target.view_back = finder.castView(view, R.id.view_back, "field 'view_back'");
    // The listener is skipped when the back view is absent, so onClose can then only be reached
    // some other way.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClose();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.view_right, null);
    target.view_right = finder.castView(view, R.id.view_right, "field 'view_right'");
    // Same guard for the submit view, whose click is the only path to onSubmit here.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onSubmit();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.imageTitle, null);
    target.imageTitle = finder.castView(view, R.id.imageTitle, "field 'imageTitle'");
    view = finder.findOptionalView(source, R.id.tv_general, null);
    target.tv_general = finder.castView(view, R.id.tv_general, "field 'tv_general'");
    view = finder.findOptionalView(source, R.id.et_content, null);
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findOptionalView(source, R.id.tv_num, null);
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findOptionalView(source, R.id.img_right, null);
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
  }

  /**
   * Nulls every field set in bind; the activity calls this from onDestroy.
   */
  @Override public void unbind(T target) {
    target.view_back = null;
    target.view_right = null;
    target.imageTitle = null;
    target.tv_general = null;
    target.et_content = null;
    target.tv_num = null;
    target.img_right = null;
  }
}
