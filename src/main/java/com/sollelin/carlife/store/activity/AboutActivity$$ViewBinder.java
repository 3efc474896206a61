/*
 * Butter Knife binder for AboutActivity: bind looks up the title image, title text, version text
 * and back view in the source, casts them into the activity's fields, wires the back view to
 * onClose and loads the settings string; unbind clears the view fields.
 */
package com.sollelin.carlife.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollelin.carlife.store.R;

// Generated code from Butter Knife. Do not modify!
public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.imageTitle, null);
    target.imageTitle = finder.castView(view, R.id.imageTitle, "field 'imageTitle'");
    view = finder.findOptionalView(source, R.id.tv_general, null);
    target.tv_general = finder.castView(view, R.id.tv_general, "field 'tv_general'");
    // tv_version is the one required lookup, so a layout without it makes bind throw instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findOptionalView(source, R.id.view_back, null);
    target.view_back = finder.castView(view, R.id.view_back, "field 'view_back'");
    // The click listener is attached only when the optional back view was found.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClose();
        }
      });
    }
    target.txt_general = finder.getContext(source).getResources().getString(R.string.more_txt_settings);
  }

  @Override public void unbind(T target) {
    target.imageTitle = null;
    target.tv_general = null;
    target.tv_version = null;
    target.view_back = null;
  }
}
