/*
 * Butter Knife binder that fills ActiveSelectListActivity's view fields from the layout on bind
 * and clears them on unbind, also wiring the back button to onCloseClick.
 */
package com.sollelin.carlife.store.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollelin.carlife.store.R;

// Generated code from Butter Knife. Do not modify!
public class ActiveSelectListActivity$$ViewBinder<T extends ActiveSelectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookups leave the field null when the id is absent from the layout.
    view = finder.findOptionalView(source, R.id.list_view, null);
    target.list_view = finder.castView(view, R.id.list_view, "field 'list_view'");
    // view_back is required, so a layout without it makes binding fail instead of leaving the
    // click unwired.
    view = finder.findRequiredView(source, R.id.view_back, "method 'onCloseClick'");
    target.view_back = finder.castView(view, R.id.view_back, "field 'view_back'");
    // The debouncing listener drops clicks that follow in quick succession, so one burst of taps
    // calls onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = finder.findOptionalView(source, R.id.tv_general, null);
    target.tv_general = finder.castView(view, R.id.tv_general, "field 'tv_general'");
    view = finder.findOptionalView(source, R.id.imageTitle, null);
    target.imageTitle = finder.castView(view, R.id.imageTitle, "field 'imageTitle'");
  }

  @Override public void unbind(T target) {
    target.list_view = null;
    target.view_back = null;
    target.tv_general = null;
    target.imageTitle = null;
  }
}
