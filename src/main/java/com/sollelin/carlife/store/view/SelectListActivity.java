/*
 * Lets the user pick one store service type from a server-provided list and returns its id and
 * name to the caller. onCreate reads the "type", "general" and "mTitle" values from a "bundle"
 * extra, binds views and sets up the row click. If the network is available, it starts a task that
 * requests the logged-in store's service types. onCarLifeCallback receives the list as an Object,
 * keeps it in storeServiceTypes and builds the adapter. The adapter checks the row whose name
 * equals type, and the row click reads the same list by position.
 */
package com.sollelin.carlife.store.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.entity.StoreServiceType;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.Utils;

import hprose.common.HproseCallback1;

import java.util.List;

public class SelectListActivity extends BaseActivity {

	/**
	 * Label shown in tv_general, from the bundle's "general" value.
	 */
	String general;
	@Nullable
	@Bind(R.id.imageTitle)
	ImageView imageTitle;
	@Nullable
	@Bind(R.id.list_view)
	ListView list_view;
	@Nullable
	@Bind(R.id.tv_general)
	TextView tv_general;
	@Nullable
	@Bind(R.id.view_back)
	RelativeLayout view_back;

	/**
	 * Closes with no result set, so the caller sees RESULT_CANCELED.
	 */
	@OnClick(R.id.view_back)
	void onCloseClick() {
		finish();
		overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_list);
		ButterKnife.bind(this);
		// Without the bundle, type, general and mTitle stay null, so the label is empty, the
		// default icon stays and no row is checked.
		mBundle = getIntent().getBundleExtra("bundle");
		if (mBundle != null) {
			type = mBundle.getString("type");
			general = mBundle.getString("general");
			mTitle = mBundle.getString("mTitle");
		}
		// Registers the row click and fills the header before the fetch starts.
		init();
		// Offline, the screen only shows a toast and the list stays empty with no retry.
		if (!Utils.isNetworkAvaiable(this)) {

			ToastUtil.show(this, R.string.tip_network_disable);
		} else {
			new StoreServiceTypeAsyncTask().execute();// 获取店铺服务类型
		}
	}

	@Override
	protected void init() {
		initView();
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent();
				// The position indexes the list given to the adapter, so the row and the result
				// always match. The name is sent along so the caller need not look it up again.
				it.putExtra("serviceTypeId", storeServiceTypes.get(position).getServiceTypeId());
				it.putExtra("serviceTypeName", storeServiceTypes.get(position).getServiceTypeName());
				setResult(RESULT_OK, it);
				finish();
				overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
			}
		});
	}

	@Override
	protected void onCarLifeCallback(Object result) {
		// A null result is ignored, and any list already shown stays.
		if (null != result) {
			storeServiceTypes = (List<StoreServiceType>) result;
			// A new adapter is built on each callback rather than updating the old one.
			adapter = new SelectAdapter(this, storeServiceTypes);
			list_view.setAdapter(adapter);
		}
	}

	@Override
	protected void initView() {
		tv_general.setText(general);
		// Only the "类型" key swaps the icon; others keep the layout's image.
		if ("类型".equals(mTitle)) {
			imageTitle.setBackgroundResource(R.drawable.ic_t_service_type);
		}
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	Bundle mBundle = null;
	/**
	 * Name of the currently chosen type, compared with each row's name to place the check mark.
	 */
	String type;
	private String mTitle;
	/**
	 * Null until onCarLifeCallback stores the fetched list, and the row click depends on it.
	 */
	List<StoreServiceType> storeServiceTypes;

	class SelectAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		/**
		 * Same list object that the activity stores in its field.
		 */
		List<StoreServiceType> storeServiceTypes;

		public SelectAdapter(Context pContext, List<StoreServiceType> storeServiceTypes) {
			mInflater = LayoutInflater.from(pContext);
			this.storeServiceTypes = storeServiceTypes;
		}

		@Override
		public int getCount() {
			return storeServiceTypes.size();
		}

		@Override
		public Object getItem(int position) {
			return storeServiceTypes.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id because the rows have no other stable key.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Recycled rows carry their ViewHolder in the tag, which skips another inflate and
			// bind.
			if (convertView != null) {
				viewHolder = (ViewHolder) convertView.getTag();
			} else {
				convertView = mInflater.inflate(R.layout.activity_select_list_item, parent, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}
			// With no current type, the check mark keeps its layout visibility. Otherwise each row
			// is set explicitly, so a recycled row cannot keep a stale check.
			if (null != type) {
				if (type.equals(storeServiceTypes.get(position).getServiceTypeName())) {
					viewHolder.check_item.setVisibility(View.VISIBLE);
				} else {
					viewHolder.check_item.setVisibility(View.INVISIBLE);
				}
			}
			viewHolder.itemText.setText(storeServiceTypes.get(position).getServiceTypeName());
			return convertView;
		}

		class ViewHolder {
			@Nullable
			@Bind(R.id.itemText)
			TextView itemText;
			@Nullable
			@Bind(R.id.check_item)
			ImageView check_item;

			/**
			 * Binds this holder's fields from the inflated row view.
			 */
			public ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}

	SelectAdapter adapter;

	/**
	 * The client call takes a callback, so doInBackground returns at once and the list arrives
	 * later through handler, which passes it to sendMesssage.
	 */
	class StoreServiceTypeAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			Store store = new Store();
			// The store id comes from the logged-in user's store, so the list is specific to that
			// store.
			store.setStoreId(mApplication.getLoginVO().getStore().getStoreId());
			mCarLifeClient.getStoreServiceTypeList(store, new HproseCallback1<List<StoreServiceType>>() {

				@Override
				public void handler(List<StoreServiceType> result) {
					sendMesssage(result);
				}
			});
			return null;
		}
	}
}
