/*
 * Shows one tab of grab requests read from a local database, lets the user mark a request read and
 * open it in a dialog, and sends a grab for it to the server from there. A content observer on the
 * provider's URI, onResume and three pull gestures each start a StoreGrabItemAsycTask, which loads
 * the list for tabIndex off the UI thread and hands it to sendMesssage. onCarLifeCallback takes a
 * loaded list into the adapter and switches between the list layout and the empty layout. The
 * clicked row is kept in storeGrabItem, which the server callback and rr read and change later.
 * Views exist only between onCreateView and onDestroyView, and the observer is registered and
 * unregistered together with them.
 */
package com.sollelin.carlife.store.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.adapter.StoreGrabItemListAdapter;
import com.sollelin.carlife.store.common.BaseFragment;
import com.sollelin.carlife.store.common.BaseFragmentActivity;
import com.sollelin.carlife.store.db.biz.StoreGrabItemDao;
import com.sollelin.carlife.store.db.biz.StoreGrabItemProvider;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.entity.StoreGrab;
import com.sollelin.carlife.store.entity.StoreGrabItem;
import com.sollelin.carlife.store.http.CarLifeClient;
import com.sollelin.carlife.store.model.ServiceAppointmentStatus;
import com.sollelin.carlife.store.model.StoreGrabItemVO;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.DateUtils;
import com.sollelin.carlife.store.util.DensityUtil;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.util.Utils;
import com.sollelin.carlife.store.widget.MaterialProgressBar;
import com.sollelin.carlife.store.widget.ProgrssDialog;
import com.sollelin.carlife.store.widget.pullrefresh.SwipeRefreshLayoutPlus;

import hprose.common.HproseCallback1;

import java.util.Date;
import java.util.List;

/**
 * The constructor with arguments is one Lint rejects for fragments; this annotation silences that
 * check.
 */
@SuppressLint("ValidFragment")
public class StoreGrabItemListFragment extends BaseFragment {

	private static final String TAG = "StoreGrabItemListFragment";

	private StoreGrabItemListAdapter mAdapter = null;

	@Nullable
	@Bind(R.id.storegrad_list)
	ListView mListView;

	@Nullable
	@Bind(R.id.empty_list)
	View emptyView;

	@Nullable
	@Bind(R.id.swipe_list)
	SwipeRefreshLayoutPlus mSwipeList;
	@Nullable
	@Bind(R.id.swipe_empty)
	SwipeRefreshLayoutPlus mSwipeEmpty;

	private View listview_footer;

	/**
	 * The last list given to onCarLifeCallback; each non-null result replaces it whole.
	 */
	private List<StoreGrabItemVO> mList;
	private AlertDialog alertDialogDemand;
	private StoreGrabItemContentObserver observer;

	ProgressBar progressBar;
	TextView pull_loading_text;
	private MaterialProgressBar materialprogressbar;
	private BaseFragmentActivity mActivity;
	/**
	 * The tab whose items the task loads; it stays 1 unless the constructor or the "id" argument
	 * sets it.
	 */
	private int tabIndex = 1;

	/**
	 * The row clicked last. The dialog's button, the server callback and rr read this field when
	 * they run, not when the click happens, so a later click changes which item an earlier pending
	 * callback updates.
	 */
	private StoreGrabItemVO storeGrabItem = null;

	/**
	 * The system recreates the fragment (rotation, process restore) through this one.
	 */
	public StoreGrabItemListFragment() {
	}

	/**
	 * Builds the fragment with its activity, tab and progress bar given directly; an exception
	 * while making the dialog is only logged, and the fields already assigned stay set.
	 */
	public StoreGrabItemListFragment(BaseFragmentActivity mActivity,
			int tabIndex, MaterialProgressBar materialprogressbar) {
		try {
			this.mActivity = mActivity;
			this.tabIndex = tabIndex;
			this.materialprogressbar = materialprogressbar;
			this.mProgrssDialog = ProgrssDialog.createProgrssDialog(mActivity);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A fragment the system recreated has none of the constructor's fields: the activity, the
		// tab ("id" argument) and the dialog are taken again here.
		mActivity = (BaseFragmentActivity) context;
		// Needs arguments to have been set on the fragment; Bundle.getInt returns 0 when the "id"
		// key is absent.
		tabIndex = getArguments().getInt("id");
		mProgrssDialog = ProgrssDialog.createProgrssDialog(mActivity);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the list each time the fragment comes back to the front; observer exists here
		// because onCreateView runs before onResume.
		observer.onChange(false);
	}

	private void registerContentObserver() {
		// With notifyForDescendants set to true, a change to any URI under CONTENT_URI also
		// triggers a reload.
		observer = new StoreGrabItemContentObserver(mActivity, null);
		mActivity.getContentResolver().registerContentObserver(StoreGrabItemProvider.CONTENT_URI, true, observer);
	}

	private void unregisterContentObserver() {
		// This undoes the registration made in onCreateView.
		mActivity.getContentResolver().unregisterContentObserver(observer);
	}

	@SuppressLint("InflateParams")
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_storegrabitem_list,
				container, false);
		ButterKnife.bind(this, view); // 绑定 注解类
		// Both layouts get a green spinner; the offsets 55 and 255 are the spinner's start and end
		// positions, with scaling on.
		mSwipeList.setColorSchemeColors(Color.rgb(0, 128, 0));
		mSwipeEmpty.setColorSchemeColors(Color.rgb(0, 128, 0));
		mSwipeList.setProgressViewOffset(true, 55, 255);
		mSwipeEmpty.setProgressViewOffset(true, 55, 255);

		// A footer with its own progress bar and text, shown only while a load-more runs.
		listview_footer = LayoutInflater.from(mActivity).inflate(R.layout.pull_load_footer, null, false);
		progressBar = (ProgressBar)listview_footer.findViewById(R.id.load_progress_bar);
		pull_loading_text = (TextView)listview_footer.findViewById(R.id.pull_to_loading_text);
		mSwipeList.setChildView(mListView);
		// It is added before setAdapter, which older ListView versions require; isSelectable false
		// keeps the footer out of item clicks.
		mListView.addFooterView(listview_footer, null, false);
		// The ListView shows emptyView whenever the adapter has no rows.
		mListView.setEmptyView(emptyView);
		// Registered with each view, as onDestroyView unregisters it with the view.
		registerContentObserver();
		// The first load. Its result is delivered on the UI thread only after this method returns,
		// so mAdapter, which is set just below, is ready by then.
		observer.onChange(false);
		mAdapter = new StoreGrabItemListAdapter(mActivity);
		mListView.setAdapter(mAdapter);
		// Replaces the bar passed to the constructor with the one in the activity's layout, and
		// shows it while the data loads.
		materialprogressbar = (MaterialProgressBar) mActivity.findViewById(R.id.materialprogressbar);
		materialprogressbar.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		pull_loading_text.setVisibility(View.GONE);
		initViewEvent();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding sets the bound fields to null, and the delayed runnables check for that.
		ButterKnife.unbind(this);
		unregisterContentObserver();
	}

	public void initViewEvent() {
		mSwipeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Waits 1000 ms, starts a reload, then stops the spinner; the null check covers a
				// view that was destroyed during the wait.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						new StoreGrabItemAsycTask().execute();
						if(mSwipeList == null){
							return;
						}
						mSwipeList.setRefreshing(false);
					}
				}, 1000);
			}
		});


		mSwipeList.setOnLoadListener(new SwipeRefreshLayoutPlus.OnLoadListener() {

			@Override
			public void onLoad() {
				// Load-more shows the footer, then after 1000 ms reloads the same tab and hides
				// the footer again; no page or offset is passed, so the whole list is read each
				// time.
				progressBar.setVisibility(View.VISIBLE);
				pull_loading_text.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						new StoreGrabItemAsycTask().execute();
						if(mSwipeList != null){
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
			public void onRefresh() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						new StoreGrabItemAsycTask().execute();
						if(mSwipeEmpty == null){
							return;
						}
						mSwipeEmpty.setRefreshing(false);
					}
				}, 1000);
			}
		});



		try{
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


				@Override public void onItemClick(
						AdapterView<?> parent, final View view, final int position, long id) {
					// position indexes the adapter's data directly; the footer cannot be clicked,
					// so it never reaches this line.
					storeGrabItem = mAdapter.getData().get(position);
					// Flag 0 marks an unread item. It is set to 1 and saved with a new modify
					// time, and the clicked row's eye icon and text colour change at once, before
					// the adapter redraw.
					if(storeGrabItem.getFlag() == 0) {
						storeGrabItem.setModifyTime(new Date());
						storeGrabItem.setFlag(1);
						StoreGrabItemDao.getDBInstance(getContext()).updateStoreGrabItem(storeGrabItem);
						ImageView eye = (ImageView) view.findViewById(R.id.img_read_status);
						eye.setImageDrawable(getResources().getDrawable(R.drawable.fault_open_icon));
						TextView tv= (TextView) view.findViewById(R.id.tv_driver_message);
						tv.setTextColor(getResources().getColor(R.color.gray_color));
						eye.postInvalidate();
						mAdapter.notifyDataSetChanged();
					}
					// The content view is set after show() so that the dialog's own layout,
					// installed when it is shown, does not replace it; the window is sized to 360
					// by 480 dp.
					alertDialogDemand = new AlertDialog.Builder(mActivity).create();
					alertDialogDemand.show();
					Window window = alertDialogDemand.getWindow();
					window.setLayout(DensityUtil.dip2px(mActivity,360), DensityUtil.dip2px(mActivity,480));
					window.setContentView(R.layout.activity_storegrabitem_list_item_pupo);

					TextView tv_driver_nickname = (TextView) window.findViewById(R.id.tv_driver_nickname);
					TextView tv_driver_car_seriesname = (TextView) window.findViewById(R.id.tv_driver_car_seriesname);
					TextView tv_driver_demand = (TextView) window.findViewById(R.id.tv_driver_demand);
					TextView tv_driver_distnce = (TextView) window.findViewById(R.id.tv_driver_distnce);
					TextView tv_demand_time = (TextView) window.findViewById(R.id.tv_demand_time);
					ImageView img_grab_bo = (ImageView) window.findViewById(R.id.img_grab_bo);
					TextView tv_grab_bo_tip = (TextView) window.findViewById(R.id.tv_grab_bo_tip);
					tv_grab_bo_tip.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey()));
					tv_driver_nickname.setText(storeGrabItem.getNickname());
					tv_driver_car_seriesname.setText(storeGrabItem.getSeriesName());
					tv_driver_demand.setText("  “  "+storeGrabItem.getMessage()+"  ”  ");
					tv_driver_distnce.setText(" 距离您 "+String.valueOf(storeGrabItem.getDistance())+" 公里");
					tv_demand_time.setText(DateUtils.dateToStr(storeGrabItem.getCreateTime(), DateUtils.ymdhms));
					// Status 1 keeps the layout's default button. Any other value sets the confirm
					// image, and the statuses 2, 3, 4, 5, -1 and -2 each also set their own tip
					// text.
					if(storeGrabItem.getStatus() != 1){
						img_grab_bo.setImageDrawable(getResources().getDrawable(R.drawable.ic_confirm_p));
						if(storeGrabItem.getStatus() == 2){
							tv_grab_bo_tip.setText("正在接单");
						}else if(storeGrabItem.getStatus() == 3){
							tv_grab_bo_tip.setText("处理中");
						}else if(storeGrabItem.getStatus() == 4){
							tv_grab_bo_tip.setText("已完成");
						}else if(storeGrabItem.getStatus() == 5){
							tv_grab_bo_tip.setText("已支付");
						}else if(storeGrabItem.getStatus() == -1){
							tv_grab_bo_tip.setText("接单成功");
						}else if(storeGrabItem.getStatus() == -2){
							tv_grab_bo_tip.setText("接单失败");
						}
					}
					img_grab_bo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							alertDialogDemand.dismiss();
							// Only items with status 1 are sent to the server; for any other
							// status the button just closes the dialog.
							if(storeGrabItem.getStatus() == 1){
								showProgrssDialog(mProgrssDialog, "");
								StoreGrabItem item = new StoreGrabItem();
								item.setItemId(storeGrabItem.getItemId());
								Store store = Utils.getApplication(mActivity).getLoginVO().getStore();
								// The grab carries the item id, the logged-in store, the item's
								// coordinates and the current time; the 0.0 and the 0 are passed
								// as given.
								StoreGrab storeGrab = new StoreGrab(item, store,0.0,storeGrabItem.getLongitude(),storeGrabItem.getLatitude(),new Date(),0);
								CarLifeClient.getInstant(mActivity).saveOrUpdateStoreGrab(storeGrab, new HproseCallback1<StoreGrab>() {
                                            @Override
                                            public void handler(StoreGrab storeGrab) {
                                                // Any reply sets the accept status, and a reply
                                                // whose status is -2 overrides it. For example, a
                                                // reply of -2 leaves the item at -2, and rr then
                                                // shows the failure toast.
                                                storeGrabItem.setStatus(ServiceAppointmentStatus.SERVICE_APPOINTMENT_STATUS_ACCEPT.getKey());
                                                if (storeGrab.getStatus() == -2) {
                                                    storeGrabItem.setStatus(-2);
                                                }
                                                storeGrabItem.setModifyTime(new Date());
                                                StoreGrabItemDao.getDBInstance(mActivity).updateStoreGrabItem(storeGrabItem);
                                                // rr changes views and shows toasts, so it goes
                                                // through runOnUiThread, which runs it at once if
                                                // the caller is already on that thread.
                                                mActivity.runOnUiThread(rr);
                                            }
                                        }
								);
							}
						}
					});
				}
			});
		}catch (Exception e){
			Log.e(TAG, e.getMessage());
		}

	}
	/**
	 * Reports the grab result, reloads the list, passes the item on within the app by broadcast
	 * and hides the progress dialog. Status 110 is set only after the toast is chosen, so the
	 * toast still reflects the server's reply.
	 */
	Runnable rr = new Runnable() {
		public void run() {
			if (storeGrabItem.getStatus() == -2) {
				ToastUtil.show(mActivity, "抱歉接单失败。");
			} else {
				ToastUtil.show(mActivity, "恭喜正在接单。");
			}
			observer.onChange(false);
			storeGrabItem.setStatus(110);
			Intent intent = new Intent("com.sollelin.carlife.store.mainbroadcastreceiver");
			intent.putExtra("StoreGrabItemVO",storeGrabItem);
			// It stays inside this app, as it carries the customer's details.
			intent.setPackage(mActivity.getPackageName());
			mActivity.sendBroadcast(intent);
			hideProgressDialog(mProgrssDialog);
		}
	};

	@Override
	protected void onCarLifeCallback(Object obj) {
		// A null obj leaves the list and the views unchanged.
		if (obj != null) {
			mList = (List<StoreGrabItemVO>) obj;
			mAdapter.onDataChange(mList);
			if (mSwipeList != null){
				// An empty list hides the list layout and shows the empty one, so pull-to-refresh
				// still works when there are no rows; both spinners are stopped in either case.
				if(mList.size() == 0){
					mSwipeList.setVisibility(View.GONE);
					mSwipeList.setRefreshing(false);
					mSwipeEmpty.setVisibility(View.VISIBLE);
					mSwipeEmpty.setRefreshing(false);
				}else{
					mSwipeList.setVisibility(View.VISIBLE);
					mSwipeList.setRefreshing(false);
					mSwipeEmpty.setVisibility(View.GONE);
					mSwipeEmpty.setRefreshing(false);
				}
			}
			mAdapter.notifyDataSetChanged();
			Intent intent = new Intent(
					"com.sollelin.carlife.store.activity.storegrabitemactivity.materialprogressbar");
					mActivity.sendBroadcast(intent);
		}
	}

	/**
	 * Turns each change notification, and each direct onChange call from the fragment, into a new
	 * reload task; selfChange has no effect on what it does.
	 */
	class StoreGrabItemContentObserver extends ContentObserver {
		protected Context mContext;

		public StoreGrabItemContentObserver(Context context, Handler handler) {
			super(handler);
			this.handler = handler;
			mContext = context;
		}

		protected Handler handler;

		public void onChange(boolean selfChange) {
			super.onChange(selfChange);

			new StoreGrabItemAsycTask().execute();
		}
	}

	class StoreGrabItemAsycTask extends AsyncTask<Void, Void, Object>
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... arg0) {
			List<StoreGrabItemVO> storeGrabItemList = null;
			try {
				// Reads the tab's items on the background thread; any exception is printed, and
				// the result stays null.
				StoreGrabItemDao dbBiz=StoreGrabItemDao.getDBInstance(mActivity);
				storeGrabItemList = dbBiz.getStoreGrabItemList(mActivity, tabIndex);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return storeGrabItemList;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// Runs on the UI thread and passes on either the loaded list or null.
			sendMesssage(result);
		}

	}

}
