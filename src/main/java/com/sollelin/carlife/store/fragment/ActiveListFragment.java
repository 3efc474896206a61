/*
 * Shows the logged-in store's list of Active entries in a ListView, with pull-to-refresh,
 * load-more and an empty-state layout that can also be pulled. Each fetch runs ActiveAsycTask,
 * which builds an Active holding the store's account and passes it, with the shared callback, to
 * the client's getActiveList. Results go to sendMesssage. When onCarLifeCallback receives a
 * non-null list, it loads that list into the adapter and switches between the list and empty
 * layouts. Fetches start in onCreateView and again on every onResume. Tapping a row opens
 * ActiveInfoActivity for that entry.
 */
package com.sollelin.carlife.store.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.activity.ActiveInfoActivity;
import com.sollelin.carlife.store.adapter.ActiveListAdapter;
import com.sollelin.carlife.store.common.BaseFragment;
import com.sollelin.carlife.store.entity.Active;
import com.sollelin.carlife.store.http.CarLifeCallback;
import com.sollelin.carlife.store.http.CarLifeClient;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.Utils;
import com.sollelin.carlife.store.widget.pullrefresh.SwipeRefreshLayoutPlus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ActiveListFragment extends BaseFragment {
	private String TAG = "ActiveListFragment";
	private SwipeRefreshLayoutPlus mSwipeList = null;
	/**
	 * Wraps the empty view so the user can still pull to refresh when there are no entries; only
	 * one of the two swipe layouts is visible at a time.
	 */
	private SwipeRefreshLayoutPlus mSwipeEmpty = null;
	private ActiveListAdapter mAdapter = null;
	private ProgressBar progressBar;
	private TextView pull_loading_text;
	private ListView mListView;
	private Activity mActivity = null;
	private View listview_footer;
	private Active mActive;

	/**
	 * Each non-null result replaces this list whole rather than appending to it.
	 */
	List<Active> mList = null;

	public static ActiveListFragment getInstance() {
		return new ActiveListFragment();
	}

	/**
	 * The adapter and list are built here so they already exist when onCreateView and the
	 * callbacks use them.
	 */
	public void onAttach(Context activity) {
		super.onAttach(activity);
		mAdapter = new ActiveListAdapter(getActivity());
		mActivity = getActivity();
		mList = new ArrayList<Active>(5);
	}

	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_active_list, null);
		try {
			mSwipeList = (SwipeRefreshLayoutPlus) view
					.findViewById(R.id.swipe_list);
			mSwipeList.setColorSchemeColors(Color.rgb(0, 128, 0));

			mSwipeEmpty = (SwipeRefreshLayoutPlus) view
					.findViewById(R.id.swipe_empty);
			mSwipeEmpty.setColorSchemeColors(Color.rgb(0, 128, 0));
			// 设置刷新显示的位置
			mSwipeList.setProgressViewOffset(true, 55, 255);
			mSwipeEmpty.setProgressViewOffset(true, 55, 255);

			listview_footer = LayoutInflater.from(mActivity).inflate(
					R.layout.pull_load_footer, null);
			progressBar = (ProgressBar) listview_footer
					.findViewById(R.id.load_progress_bar);
			pull_loading_text = (TextView) listview_footer
					.findViewById(R.id.pull_to_loading_text);
			mListView = (ListView) view.findViewById(R.id.active_list);
			// 设置滚动的子view
			mSwipeList.setChildView(mListView);
			// Added before setAdapter, which older ListView versions require for footers; false
			// makes the footer not selectable.
			mListView.addFooterView(listview_footer, null, false);
			View emptyView = view.findViewById(R.id.empty_list);
			// With zero adapter rows, ListView hides itself and shows empty_list instead.
			mListView.setEmptyView(emptyView);

			new ActiveAsycTask().execute();

			// The footer stays hidden except while a load-more is in progress.
			progressBar.setVisibility(View.GONE);
			pull_loading_text.setVisibility(View.GONE);

			this.initViewEvent();
			mListView.setAdapter(mAdapter);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return view;
	}

	public void initViewEvent() {

		mSwipeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() { // 刷新页面
				// After 1000 ms a new task starts. The task only sends the request, so
				// notifyDataSetChanged redraws the current data and the spinner stops before the
				// response arrives.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						new ActiveAsycTask().execute();
						mAdapter.notifyDataSetChanged();
						if (mSwipeList != null) {
							mSwipeList.setRefreshing(false);
						}
					}
				}, 1000);

			}
		});
		mSwipeList.setOnLoadListener(new SwipeRefreshLayoutPlus.OnLoadListener() {
			@Override
			public void onLoad() { // 加载更多
				// The footer shows for the 1 s delay. The request carries only the account, so
				// load-more fetches the same full list again.
				progressBar.setVisibility(View.VISIBLE);
				pull_loading_text.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						new ActiveAsycTask().execute();
						if (mSwipeList != null) {
							mSwipeList.setLoading(false);
							mSwipeList.loadCompelte();
						}
						mAdapter.notifyDataSetChanged();
						progressBar.setVisibility(View.GONE);
						pull_loading_text.setVisibility(View.GONE);
					}
				}, 1000);
			}
		});
		mSwipeEmpty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() { // 刷新页面
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						new ActiveAsycTask().execute();
						if (mSwipeEmpty != null) {
							mSwipeEmpty.setRefreshing(false);
						}
					}
				}, 1000);
			}
		});


		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes the adapter's data directly.
				mActive = mAdapter.getData().get(position);
				Intent intent = new Intent(mActivity, ActiveInfoActivity.class);
				// Passing the Active as an extra requires it to be Serializable or Parcelable.
				intent.putExtra("active", mActive);
				mActivity.startActivity(intent);
				mActivity.overridePendingTransition(
						R.anim.slide_in_from_right, R.anim.slide_no);
			}
		});
	}

	/**
	 * doInBackground always returns null, so onPostExecute always hands null to sendMesssage; the
	 * list itself arrives through callback.
	 */
	class ActiveAsycTask extends AsyncTask<Void, Void, Object> {
		@Override
		protected Object doInBackground(Void... params) {
			if (!Utils.isNetworkAvaiable(mActivity)) {
				ToastUtil.show(mActivity, R.string.tip_network_disable);
			} else {
				try {
					Active active = new Active();
					// Reads the account from the application's login record; if any link in the
					// chain throws, the catch below logs the error.
					active.setAccount(Utils.getApplication(
							mActivity).getLoginVO().getStore().getAccount());
					CarLifeClient.getInstant(mActivity).getActiveList(
							active, callback);
				} catch (Exception e) {
					Log.e(TAG, e.toString());
					// Sends the progress-bar broadcast on failure as well, so any receiver can
					// stop its indicator.
					Intent intent = new Intent(
							"com.sollelin.carlife.store.activity.active.materialprogressbar");
					mActivity.sendBroadcast(intent);
				}
			}
			return null;
		}
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			sendMesssage(result);
		}
	}

	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Refetches each time the fragment returns to the foreground, for example after the detail
	 * screen closes.
	 */
	public void onResume() {
		super.onResume();
		new ActiveAsycTask().execute();
	}

	@Override
	protected void onCarLifeCallback(Object data) {
		// Null data leaves the views and adapter untouched.
		if (data != null) {
			mList = (List<Active>) data;
			mAdapter.onDataChange(mList);
			if (mSwipeList != null) {
				// An empty result swaps to the empty layout; in both branches both spinners are
				// stopped.
				if (mList.size() == 0) {
					mSwipeList.setVisibility(View.GONE);
					mSwipeList.setRefreshing(false);
					mSwipeEmpty.setVisibility(View.VISIBLE);
					mSwipeEmpty.setRefreshing(false);
				} else {
					mSwipeList.setVisibility(View.VISIBLE);
					mSwipeList.setRefreshing(false);
					mSwipeEmpty.setVisibility(View.GONE);
					mSwipeEmpty.setRefreshing(false);
				}
			}
			mAdapter.notifyDataSetChanged();
			// Sent after every non-null update, the same action used on failure.
			Intent intent = new Intent(
					"com.sollelin.carlife.store.activity.active.materialprogressbar");
			mActivity.sendBroadcast(intent);
		}
	}

	/**
	 * Both handler methods reach this fragment's state: the failure form only sends the
	 * progress-bar broadcast, and the success form forwards the list to sendMesssage.
	 */
	CarLifeCallback<List<Active>> callback = new CarLifeCallback<List<Active>>() {
		@Override
		public void handler(String result, Throwable ex) {
			mActivity.sendBroadcast(new Intent("com.sollelin.carlife.store.activity.active.materialprogressbar"));
		}

		@Override
		public void handler(List<Active> result) {
			sendMesssage(result);
		}
	};
}
