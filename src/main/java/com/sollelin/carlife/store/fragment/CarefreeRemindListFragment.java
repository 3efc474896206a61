/*
 * Shows one tab's reminder records, loaded from a local DAO on a background task, and lets the
 * user change an appointment's status from a popup opened by a long press. The constructor builds
 * the popup, its buttons and the adapter before any view exists. onCreateView binds the views,
 * registers a content observer on the provider URI and starts the first load. Observer changes,
 * onResume, both pull-to-refresh layouts, load-more and the popup's completion runnable all start
 * CarefreeRemindAsycTask. onCarLifeCallback puts a list into the adapter and switches between the
 * list and empty layouts. Shared state: the long press sets mIndex and carefreeRemind, the popup
 * handlers read them, and popIndex tells rr which action finished.
 */
package com.sollelin.carlife.store.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.adapter.CarefreeRemindListAdapter;
import com.sollelin.carlife.store.common.BaseFragment;
import com.sollelin.carlife.store.common.BaseFragmentActivity;
import com.sollelin.carlife.store.db.biz.CarefreeRemindDao;
import com.sollelin.carlife.store.db.biz.CarefreeRemindProvider;
import com.sollelin.carlife.store.http.CarLifeClient;
import com.sollelin.carlife.store.model.CarefreeRemindVO;
import com.sollelin.carlife.store.model.RemindType;
import com.sollelin.carlife.store.model.ServiceAppointmentStatus;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.widget.MaterialProgressBar;
import com.sollelin.carlife.store.widget.ProgrssDialog;
import com.sollelin.carlife.store.widget.pullrefresh.SwipeRefreshLayoutPlus;

import hprose.common.HproseCallback1;

import java.util.Date;
import java.util.List;

@SuppressLint("ValidFragment")
public class CarefreeRemindListFragment extends BaseFragment {
    private static final String TAG = "CarefreeRemindListFragment";
    private CarefreeRemindListAdapter mAdapter = null;
    /**
     * Replaced by the constructor argument. It picks which list the DAO returns, and in the
     * long-press handler tab 0 also hides the call button for records with status below 2.
     */
    private int tabIndex = 1;
    /**
     * The record last tapped or long-pressed. The popup actions and the call button act on
     * whatever it holds when they run.
     */
    private CarefreeRemindVO carefreeRemind = null;
    private BaseFragmentActivity mActivity;
    private PopupWindow pop;
    private CarefreeRemindContentObserver observer;
    /**
     * Row position from the last long press, which the three status buttons use to pick their
     * record.
     */
    private int mIndex;
    private View listview_footer;
    private MaterialProgressBar materialprogressbar;

    @Nullable
    @Bind(R.id.remind_list)
    ListView mListView;
    @Nullable
    @Bind(R.id.swipe_list)
    SwipeRefreshLayoutPlus mSwipeList;
    @Nullable
    @Bind(R.id.swipe_empty)
    SwipeRefreshLayoutPlus mSwipeEmpty;
    @Nullable
    @Bind(R.id.empty_list)
    View emptyView;

    ProgressBar progressBar;
    TextView pull_loading_text;

    private List<CarefreeRemindVO> mList;

    /**
     * Everything here runs inside one try, so an exception is only logged and leaves every field
     * after the failing step unset, mAdapter included.
     */
    @SuppressLint("InflateParams")
    public CarefreeRemindListFragment(BaseFragmentActivity baseFragmentActivity, int tabIndex, MaterialProgressBar materialprogressbar) {
        try {
            this.mActivity = baseFragmentActivity;
            this.tabIndex = tabIndex;
            this.materialprogressbar = materialprogressbar;
            mProgrssDialog = ProgrssDialog.createProgrssDialog(baseFragmentActivity);
            // Inflated with no parent because the PopupWindow built below supplies the container.
            View viewpopu = LayoutInflater.from(baseFragmentActivity).inflate(R.layout.fragment_carefreeremind_item_pupo, null, false);
            tv_service_accept = (TextView) viewpopu.findViewById(R.id.tv_service_accept);
            tv_service_accept.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_FANGSONG.getKey()));
            tv_service_process = (TextView) viewpopu.findViewById(R.id.tv_service_process);
            tv_service_process.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_FANGSONG.getKey()));
            tv_service_complete = (TextView) viewpopu.findViewById(R.id.tv_service_complete);
            tv_service_complete.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_FANGSONG.getKey()));
            tv_call_driver = (TextView) viewpopu.findViewById(R.id.tv_call_driver);
            tv_call_driver.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_FANGSONG.getKey()));
            // The three status buttons share one pattern. Each sets popIndex, shows the progress
            // dialog, sets the new status on the row at mIndex and sends it to the server. The
            // callback then stores the server's record and runs rr.
            tv_service_accept.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popIndex = 1;
                    showProgrssDialog(mProgrssDialog, "");
                    carefreeRemind = mAdapter.getData().get(mIndex);
                    carefreeRemind.setStatus(ServiceAppointmentStatus.SERVICE_APPOINTMENT_STATUS_ACCEPT.getKey());
                    CarLifeClient.getInstant(baseFragmentActivity)
                            .updateAppointment(carefreeRemind, new HproseCallback1<CarefreeRemindVO>() {
                                @Override
                                public void handler(CarefreeRemindVO result) {
                                    // With flag 1 stored, a later tap on this row skips the flag-0
                                    // branch in onItemClick.
                                    result.setFlag(1);
                                    CarefreeRemindDao.getDBInstance(baseFragmentActivity)
                                            .updateCarefreeRemind(result);
                                    // Copies the server's status and modify time onto the row
                                    // object, so the in-memory row matches what was written to the
                                    // DAO.
                                    carefreeRemind.setStatus(result.getStatus());
                                    carefreeRemind.setModifyTime(result.getModifyTime());
                                    // rr changes views, so it is posted to the UI thread rather
                                    // than run from the callback.
                                    baseFragmentActivity.runOnUiThread(rr);
                                }
                            });

                }
            });
            // Same as accept, but sets the process status and popIndex 2, so rr hides both the
            // accept and process buttons.
            tv_service_process.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popIndex = 2;
                    showProgrssDialog(mProgrssDialog, "");
                    carefreeRemind = mAdapter.getData().get(mIndex);
                    carefreeRemind.setStatus(ServiceAppointmentStatus.SERVICE_APPOINTMENT_STATUS_PROCESS.getKey());
                    CarLifeClient.getInstant(baseFragmentActivity)
                            .updateAppointment(carefreeRemind, new HproseCallback1<CarefreeRemindVO>() {
                                @Override
                                public void handler(CarefreeRemindVO result) {
                                    result.setFlag(1);
                                    CarefreeRemindDao.getDBInstance(baseFragmentActivity)
                                            .updateCarefreeRemind(result);
                                    carefreeRemind.setStatus(result.getStatus());
                                    carefreeRemind.setModifyTime(result.getModifyTime());
                                    baseFragmentActivity.runOnUiThread(rr);
                                }
                            });
                }
            });
            // Same again with the complete status and popIndex 3, so rr hides all three status
            // buttons.
            tv_service_complete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popIndex = 3;
                    showProgrssDialog(mProgrssDialog, "");
                    carefreeRemind = mAdapter.getData().get(mIndex);
                    carefreeRemind.setStatus(ServiceAppointmentStatus.SERVICE_APPOINTMENT_STATUS_COMPLETE.getKey());
                    CarLifeClient.getInstant(baseFragmentActivity)
                            .updateAppointment(carefreeRemind, new HproseCallback1<CarefreeRemindVO>() {
                                @Override
                                public void handler(CarefreeRemindVO result) {
                                    result.setFlag(1);
                                    CarefreeRemindDao.getDBInstance(baseFragmentActivity)
                                            .updateCarefreeRemind(result);
                                    carefreeRemind.setStatus(result.getStatus());
                                    carefreeRemind.setModifyTime(result.getModifyTime());
                                    baseFragmentActivity.runOnUiThread(rr);
                                }
                            });
                }
            });
            // ACTION_DIAL opens the dialer with the record's phone number filled in. The user
            // still has to place the call.
            tv_call_driver.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + carefreeRemind.getPhone()));
                    getActivity().startActivity(intent);
                }
            });

            if (carefreeRemind != null &&
                    RemindType.REMIND_TYPE_OTHER_50.getKey().equals(String.valueOf(carefreeRemind.getMsgType()))) {

                mListView.setOnLongClickListener(null);
            }
            // The background drawable is needed for a touch outside the popup to dismiss it. Being
            // focusable lets the popup take touches and the back key.
            pop = new PopupWindow(viewpopu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            pop.setBackgroundDrawable(baseFragmentActivity.getResources()
                    .getDrawable(R.drawable.rect_text_grad));
            pop.setOutsideTouchable(true);
            pop.setFocusable(true);
            // The adapter gets the popup, so rows and the long-press handler both work with the
            // same PopupWindow.
            mAdapter = new CarefreeRemindListAdapter(baseFragmentActivity, pop);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Reloads the list on every resume. This relies on observer having been created in
     * onCreateView, which runs before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        observer.onChange(false);
    }

    /**
     * The handler is null. notifyForDescendants is true, so changes reported on URIs below
     * CONTENT_URI also reach the observer.
     */
    private void registerContentObserver() {
        observer = new CarefreeRemindContentObserver(mActivity, null);
        mActivity.getContentResolver()
                .registerContentObserver(CarefreeRemindProvider.CONTENT_URI, true, observer);
    }

    private void unregisterContentObserver() {
        mActivity.getContentResolver()
                .unregisterContentObserver(observer);
    }

    @Override
    @Nullable
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_carefreeremind_list, container, false);
        ButterKnife.bind(this, view);
        // Both refresh spinners get the same green color. With scale true, the spinner grows as it
        // moves from 55 to 255 pixels from the top.
        mSwipeList.setColorSchemeColors(Color.rgb(0, 128, 0));
        mSwipeEmpty.setColorSchemeColors(Color.rgb(0, 128, 0));
        mSwipeList.setProgressViewOffset(true, 55, 255);
        mSwipeEmpty.setProgressViewOffset(true, 55, 255);
        // The load-more footer is inflated without a parent. It is added to the list as a
        // non-selectable footer.
        listview_footer = LayoutInflater.from(mActivity).inflate(R.layout.pull_load_footer, null, false);
        progressBar = (ProgressBar) listview_footer.findViewById(R.id.load_progress_bar);
        pull_loading_text = (TextView) listview_footer.findViewById(R.id.pull_to_loading_text);
        // The list is handed to the custom swipe layout, which uses it to tell when a pull down
        // refreshes and when a pull at the end loads more.
        mSwipeList.setChildView(mListView);
        mListView.addFooterView(listview_footer, null, false);
        // The list shows emptyView when the adapter has no rows.
        mListView.setEmptyView(emptyView);
        // Registered with each view, as onDestroyView unregisters it with the view.
        this.registerContentObserver();
        // Starts the first load at once rather than waiting for a provider change.
        observer.onChange(false);
        mListView.setAdapter(mAdapter);
        // Shown until a load ends. Both onCarLifeCallback and a failed background read send the
        // materialprogressbar broadcast.
        materialprogressbar.setVisibility(View.VISIBLE);
        // The footer spinner and text stay hidden until a load-more starts.
        progressBar.setVisibility(View.GONE);
        pull_loading_text.setVisibility(View.GONE);
        initViewEvent();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is unregistered before the views are unbound. Each onCreateView registers a
        // new observer, so registrations do not pile up.
        this.unregisterContentObserver();
        ButterKnife.unbind(this);
    }

    public void initViewEvent() {

        // After a 1 s delay the runnable starts a reload and stops the spinner at once, without
        // waiting for the task to finish. The delayed runnable also runs if the view was destroyed
        // in between, hence the null check.
        mSwipeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        new CarefreeRemindAsycTask().execute();
                        if (mSwipeList != null) {
                            mSwipeList.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });
        // Load-more shows the footer, then after 1 s starts a reload and resets the footer and
        // loading state. This reloads the same tab list; it does not fetch a next page.
        mSwipeList.setOnLoadListener(new SwipeRefreshLayoutPlus.OnLoadListener() {

            @Override
            public void onLoad() {
                progressBar.setVisibility(View.VISIBLE);
                pull_loading_text.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        new CarefreeRemindAsycTask().execute();
                        if (mSwipeList != null) {
                            mSwipeList.setLoading(false);
                            mSwipeList.loadCompelte();
                        }
                        progressBar.setVisibility(View.GONE);
                        pull_loading_text.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        });
        // Pull-to-refresh on the empty layout, which is the one visible when the list has no rows.
        mSwipeEmpty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        new CarefreeRemindAsycTask().execute();
                        if (mSwipeEmpty != null) {
                            mSwipeEmpty.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });
        try {
            // Only the first tap on a row with flag 0 has an effect. It stamps the current time,
            // sets flag 1, saves the record, and changes that row's icon and text color directly
            // before notifying the adapter. Rows with any other flag ignore taps.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    carefreeRemind = mAdapter.getData().get(position);
                    if (carefreeRemind.getFlag() == 0) {
                        carefreeRemind.setModifyTime(new Date());
                        carefreeRemind.setFlag(1);
                        CarefreeRemindDao.getDBInstance(getContext())
                                .updateCarefreeRemind(carefreeRemind);
                        ImageView eye = (ImageView) view.findViewById(R.id.img_ready_status);
                        eye.setImageDrawable(getResources()
                                .getDrawable(R.drawable.fault_open_icon));
                        TextView tv = (TextView) view.findViewById(R.id.alarm_info_txtv);
                        tv.setTextColor(getResources().getColor(R.color.gray_color));
                        eye.postInvalidate();
                        mAdapter.notifyDataSetChanged();
                    }

                }

            });
            // Opens the popup under the row's anchor view and records the row in mIndex,
            // carefreeRemind and the popup's tag. All four buttons are reset to enabled, plain
            // paint and visible, because the popup and its buttons are reused between rows. The
            // buttons for stages already passed are then hidden.
            mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                    CarefreeRemindListAdapter.ViewHolder holder = (CarefreeRemindListAdapter.ViewHolder) view.getTag();
                    pop.showAsDropDown(holder.view_popu);
                    pop.getContentView().setTag(position);
                    mIndex = position;
                    carefreeRemind = mAdapter.getData().get(mIndex);
                    tv_service_accept.setEnabled(true);
                    // setFlags(0) clears every paint flag, anti-alias included, so anti-alias is
                    // turned back on right after.
                    tv_service_accept.getPaint().setFlags(0);
                    tv_service_accept.getPaint().setAntiAlias(true);
                    tv_service_process.setEnabled(true);
                    tv_service_process.getPaint().setFlags(0);
                    tv_service_process.getPaint().setAntiAlias(true);
                    tv_service_complete.setEnabled(true);
                    tv_service_complete.getPaint().setFlags(0);
                    tv_service_complete.getPaint().setAntiAlias(true);
                    tv_call_driver.setEnabled(true);
                    tv_call_driver.getPaint().setFlags(0);
                    tv_call_driver.getPaint().setAntiAlias(true);
                    tv_call_driver.setVisibility(View.VISIBLE);
                    tv_service_accept.setVisibility(View.VISIBLE);
                    tv_service_process.setVisibility(View.VISIBLE);
                    tv_service_complete.setVisibility(View.VISIBLE);
                    // Example: a status-1 record on tab 0 shows accept, process and complete but
                    // no call button. On tab 1 the same record also shows call.
                    if (tabIndex == 0 && carefreeRemind.getStatus() < 2) {
                        tv_call_driver.setVisibility(View.GONE);
                    }
                    // Status 2 hides accept, 3 also hides process, and 4 or more hides all three
                    // status buttons, leaving only call. Status below 2 hides none of them.
                    if (carefreeRemind.getStatus() == 2) {
                        tv_service_accept.setVisibility(View.GONE);
                    } else if (carefreeRemind.getStatus() == 3) {
                        tv_service_accept.setVisibility(View.GONE);
                        tv_service_process.setVisibility(View.GONE);
                    } else if (carefreeRemind.getStatus() >= 4) {
                        tv_service_accept.setVisibility(View.GONE);
                        tv_service_process.setVisibility(View.GONE);
                        tv_service_complete.setVisibility(View.GONE);
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * A null result changes nothing, so the adapter keeps its previous rows. The object is cast
     * unchecked to a list of records.
     */
    @Override
    protected void onCarLifeCallback(Object obj) {
        if (obj != null) {
            mList = (List<CarefreeRemindVO>) obj;
            mAdapter.onDataChange(mList);
            // The swipe layouts are null once the view is unbound. With 0 rows the list layout is
            // hidden and the empty layout shown; otherwise it is the reverse. Both spinners are
            // stopped in either case.
            if (mSwipeList != null) {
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
            // The same broadcast is sent when the background read fails, so whatever listens for
            // it hears of every finished load.
            Intent intent = new Intent("com.sollelin.carlife.store.activity.carefreeremindactivity.materialprogressbar");
            mActivity.sendBroadcast(intent);
        }
    }

    /**
     * Each onChange, whether from the provider or from the direct calls in onResume, onCreateView
     * and rr, starts a new background load.
     */
    class CarefreeRemindContentObserver extends ContentObserver {
        public CarefreeRemindContentObserver(Context context, Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            new CarefreeRemindAsycTask().execute();
        }
    }

    /**
     * Runs on the UI thread after a status update has been stored. It reloads the list, shows a
     * toast for the action named by popIndex and hides the progress dialog. It also makes the
     * buttons for stages now passed INVISIBLE, which keeps their space in the popup.
     */
    Runnable rr = new Runnable() {

        @Override
        public void run() {
            observer.onChange(false);
            if (popIndex == 1) {
                ToastUtil.show(mActivity, "已受理");
                hideProgressDialog(mProgrssDialog);
                tv_service_accept.setVisibility(View.INVISIBLE);

            } else if (popIndex == 2) {
                ToastUtil.show(mActivity, "处理中");
                hideProgressDialog(mProgrssDialog);
                tv_service_accept.setVisibility(View.INVISIBLE);
                tv_service_process.setVisibility(View.INVISIBLE);

            } else if (popIndex == 3) {
                ToastUtil.show(mActivity, "已完成");
                hideProgressDialog(mProgrssDialog);
                tv_service_accept.setVisibility(View.INVISIBLE);
                tv_service_process.setVisibility(View.INVISIBLE);
                tv_service_complete.setVisibility(View.INVISIBLE);
            }
        }

    };
    /**
     * Written only by the three status buttons, with 1, 2 or 3, and read by rr to choose its toast
     * and the buttons to hide.
     */
    private int popIndex = 1;

    /**
     * Reads this tab's records off the UI thread, then returns to the UI thread in onPostExecute.
     */
    class CarefreeRemindAsycTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... params) {
            List<CarefreeRemindVO> carefreeRemindList = null;
            try {
                carefreeRemindList = CarefreeRemindDao.getDBInstance(mActivity)
                        .getCarefreeRemindList(mActivity, tabIndex);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                Intent intent = new Intent("com.sollelin.carlife.store.activity.carefreeremindactivity.materialprogressbar");
                mActivity.sendBroadcast(intent);
            }
            return carefreeRemindList;
        }

        @Override
        protected void onPostExecute(Object result) {

            super.onPostExecute(result);
            // The result, which is null after a failed read, is handed to sendMesssage.
            sendMesssage(result);
        }
    }

    /**
     * The popup buttons, created in the constructor and then changed by the long-press handler and
     * rr.
     */
    TextView tv_service_accept;
    TextView tv_service_process;
    TextView tv_service_complete;
    TextView tv_call_driver;

}
