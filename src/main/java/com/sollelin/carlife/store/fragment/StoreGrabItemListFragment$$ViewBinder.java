/*
 * Connects the list fragment's four annotated fields to the views in its layout, and lets them go
 * again. bind looks each id up as optional, so a view the layout lacks leaves its field null, and
 * castView checks the view against the field's type. unbind sets the same four fields to null, so
 * the fragment no longer holds the views it had.
 */
package com.sollelin.carlife.store.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.widget.pullrefresh.SwipeRefreshLayoutPlus;

public class StoreGrabItemListFragment$$ViewBinder<T extends StoreGrabItemListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.empty_list, null);
    target.emptyView = view;
    view = finder.findOptionalView(source, R.id.storegrad_list, null);
    target.mListView = finder.castView(view, R.id.storegrad_list, "field 'mListView'");
    view = finder.findOptionalView(source, R.id.swipe_empty, null);
    target.mSwipeEmpty = finder.castView(view, R.id.swipe_empty, "field 'mSwipeEmpty'");
    view = finder.findOptionalView(source, R.id.swipe_list, null);
    target.mSwipeList = finder.castView(view, R.id.swipe_list, "field 'mSwipeList'");
  }

  @Override public void unbind(T target) {
    target.emptyView = null;
    target.mListView = null;
    target.mSwipeEmpty = null;
    target.mSwipeList = null;
  }
}
