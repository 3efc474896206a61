/*
 * Adds load-more to SwipeRefreshLayout by acting as the ListView's scroll listener. setChildView
 * has to run before any scrolling, because it both registers the listener and supplies the list
 * that canChildScrollUp and loadIfAtEnd read. Both scroll callbacks go through loadIfAtEnd. The
 * mScrolling and mLoading flags together decide whether a position change may start a load.
 */
package com.sollelin.carlife.store.widget.pullrefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新 + 上拉加载更多。Pull-to-refresh comes from SwipeRefreshLayout; when the user scrolls
 * the ListView given to setChildView to its last item, OnLoadListener.onLoad() is called once.
 * It is not called again until the caller ends the load with setLoading(false)/loadCompelte().
 * The footer views are managed by the callers.
 */
public class SwipeRefreshLayoutPlus extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    private ListView mListView;
    private OnLoadListener mOnLoadListener;
    /**
     * Set by loadIfAtEnd just before onLoad, and cleared only by the caller through
     * setLoading(false) or loadCompelte. While it is true, reaching the end again does nothing.
     */
    private boolean mLoading;
    /**
     * True from the moment a non-idle scroll state is reported until the next idle state. onScroll
     * checks it so that position reports made while idle are ignored.
     */
    private boolean mScrolling;

    public interface OnLoadListener {
        void onLoad();
    }

    public SwipeRefreshLayoutPlus(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置滚动的子view: load-more watches its scrolling, and pull-to-refresh starts only when
     * it is at its top.
     */
    public void setChildView(ListView listView) {
        mListView = listView;
        mListView.setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        mOnLoadListener = loadListener;
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    /**
     * 加载完成: the next scroll to the end may load again.
     */
    public void loadCompelte() {
        mLoading = false;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mListView != null) {
            // Returning true keeps the refresh gesture from starting. canScrollVertically(-1) is
            // true whenever the list can still move toward its first item, so pulling down
            // refreshes only from the top.
            return mListView.canScrollVertically(-1);
        }
        // Before setChildView has been called, the base class decides from its own child.
        return super.canChildScrollUp();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only scrolling by the user counts; layout passes after a data change report
        // onScroll while idle and must not start another load.
        mScrolling = scrollState != SCROLL_STATE_IDLE;
        if (mScrolling) {
            // Checking here as well covers a drag that begins with the last item already visible,
            // where the list may not move and so may not report onScroll.
            loadIfAtEnd();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrolling) {
            loadIfAtEnd();
        }
    }

    private void loadIfAtEnd() {
        // A refresh in progress also blocks a load, so this layout never starts both at once.
        if (mOnLoadListener == null || mLoading || isRefreshing()) {
            return;
        }
        int count = mListView.getCount();
        // The count > 0 test matters for an empty list: there getLastVisiblePosition() returns -1
        // and count - 1 is also -1, which would otherwise match. With 20 rows, a load starts once
        // position 19 is visible.
        if (count > 0 && mListView.getLastVisiblePosition() == count - 1) {
            mLoading = true;
            mOnLoadListener.onLoad();
        }
    }
}
