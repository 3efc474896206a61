/*
 * Binds the fragment's four view fields from an inflated view by resource id, and clears them on
 * unbind. Each lookup uses findOptionalView, so an id missing from the layout leaves its field
 * null instead of failing. castView gives the found view the field's declared type. unbind nulls
 * all four so the fragment no longer holds its old views.
 */
package com.sollelin.carlife.store.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;

public class CarefreeRemindListFragment$$ViewBinder<T extends com.sollelin.carlife.store.fragment.CarefreeRemindListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.empty_list, null);
    target.emptyView = view;
    view = finder.findOptionalView(source, R.id.remind_list, null);
    target.mListView = finder.castView(view, R.id.remind_list, "field 'mListView'");
    view = finder.findOptionalView(source, R.id.swipe_list, null);
    target.mSwipeList = finder.castView(view, R.id.swipe_list, "field 'mSwipeList'");
    view = finder.findOptionalView(source, R.id.swipe_empty, null);
    target.mSwipeEmpty = finder.castView(view, R.id.swipe_empty, "field 'mSwipeEmpty'");
  }

  @Override
  public void unbind(T target) {
    // After this, code that runs late, such as delayed refresh runnables, sees null fields and
    // must check them.
    target.emptyView = null;
    target.mListView = null;
    target.mSwipeList = null;
    target.mSwipeEmpty = null;
  }
}
