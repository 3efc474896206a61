/*
 * Runs the store owner's home screen: local weather, a slider of up to five news images, this
 * month's booking, grab and income totals, and tiles that open the other screens. The data is
 * reloaded in onResume through initData. initData re-queries the two content observers, whose
 * counts reach mHandler as message 104 or 105 and switch the remind and grab icons. It also loads
 * the store name and avatar, sets the push alias, and requests weather and monthly income.
 * Pull-to-refresh repeats this and reloads the slider. A broadcast receiver shows a grab-order
 * dialog, and accepting it saves the grab on the server and in the local database. The receiver,
 * the dialog callback and grabResultRunnable share the static storegrabDialog and storeGrabItem.
 */
package com.sollelin.carlife.store;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollelin.carlife.store.activity.ActiveListActivity;
import com.sollelin.carlife.store.activity.AdsActivity;
import com.sollelin.carlife.store.activity.CarefreeRemindActivity;
import com.sollelin.carlife.store.activity.DecisionActivity;
import com.sollelin.carlife.store.activity.InfoActivity;
import com.sollelin.carlife.store.activity.ServiceListActivity;
import com.sollelin.carlife.store.activity.SettingActivity;
import com.sollelin.carlife.store.activity.StoreGrabItemActivity;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.db.DBTables;
import com.sollelin.carlife.store.db.biz.CarefreeRemindProvider;
import com.sollelin.carlife.store.db.biz.StoreGrabItemDao;
import com.sollelin.carlife.store.db.biz.StoreGrabItemProvider;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.entity.StoreGrab;
import com.sollelin.carlife.store.entity.StoreGrabItem;
import com.sollelin.carlife.store.http.CarLifeClient;
import com.sollelin.carlife.store.http.CarLifeRestClient;
import com.sollelin.carlife.store.model.RollNewVO;
import com.sollelin.carlife.store.model.ServiceAppointmentStatus;
import com.sollelin.carlife.store.model.StoreGrabItemVO;
import com.sollelin.carlife.store.model.StoreIncomeVO;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.AnimationFrameUtils;
import com.sollelin.carlife.store.util.DataCleanManager;
import com.sollelin.carlife.store.util.DateUtils;
import com.sollelin.carlife.store.util.DensityUtil;
import com.sollelin.carlife.store.util.StartActivityUtil;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.util.Utils;
import com.sollelin.carlife.store.widget.circleimage.CircleImageView;
import com.sollelin.carlife.store.widget.imageslider.Animations.DescriptionAnimation;
import com.sollelin.carlife.store.widget.imageslider.SliderLayout;
import com.sollelin.carlife.store.widget.imageslider.SliderTypes.BaseSliderView;
import com.sollelin.carlife.store.widget.imageslider.SliderTypes.TextSliderView;
import com.squareup.picasso.Picasso;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;

import hprose.common.HproseCallback1;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own slider-click, view-click and pull-to-refresh listener, so slider items, the
 * tiles and the swipe layout all route back into the methods below.
 */
public class MainActivity extends BaseActivity implements BaseSliderView.OnSliderClickListener,
		View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Created in every init call and unregistered in onDestroy, so each registration has a
	 * matching unregister.
	 */
	private static MainBroadcastReceiver mainBroadcastReceiver = null;
	/**
	 * Reassigned from the login VO on every initData. onClick reads it to decide whether a tile
	 * needs a completed profile, and the grab dialog sends it as the store in StoreGrab.
	 */
	private static Store mStore = null;
	/**
	 * Set in onCreate and used by the receiver, the DAO calls and grabResultRunnable wherever a
	 * Context is needed outside the activity's own methods.
	 */
	private static Context mContext;
	/**
	 * Both observers are built in registerContentObservers during init, which runs in onCreate
	 * before onResume; initData calls them directly, so that order is required.
	 */
	private CarefreeRemindContentObserver crObserver = null;
	private StoreGrabItemContentObserver sgObserver = null;
	private SliderLayout mDemoSlider;
	Button btn_setting, btn_remind;
	ImageView img_weather;
	TextView tv_city, tv_temperature, tv_vis, tv_cw;
	private CircleImageView img_experience;// 体验店头像
	private SwipeRefreshLayout mSwipeLayout;

	TextView tv_store_name;// 店铺名
	TextView tv_v_report_book;// 本月预订服务
	TextView tv_v_report_grab;// 本月抢单
	TextView tv_v_report_income;// 本月成交
	TextView tv_t_report_book;// 本月预订服务
	TextView tv_t_report_grab;// 本月抢单
	TextView tv_t_report_income;// 本月交易额
	ImageView img_find_grab;// 抢单
	ImageView img_do_active;// 执行活动
	ImageView img_do_decision;// 决策
	ImageView img_mgr_service;// 服务管理
	TextView tv_find_grab, tv_do_active, tv_do_decision, tv_mgr_service,
			tv_hot_line_tip;
	Button tv_hot_line_btn;

	private Typeface fontFace;
	private String TAG = "MainActivity";
	/**
	 * Used as "longitude,latitude" in the weather query. It is only overwritten when the
	 * application has a location, so the last known position, or this default, is reused.
	 */
	private String loc = "113.943722,22.534899"; // 默认深圳坐标
	private HashMap<String, String> url_maps = null;
	private List<RollNewVO> newModels = null;

	private LocationClient mLocationClient;

	/**
	 * Time of the last Back press. Starting at 0, the first press always falls outside the 2000 ms
	 * window and only shows the toast.
	 */
	private long mExitTime;

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 104: // 无忧提醒
				// Any unread remind starts the frame animation on the remind button. A zero count
				// stops it and restores the static icon, because stopping alone leaves the last
				// animation frame showing.
				if (msg.arg1 > 0) {
					AnimationFrameUtils.startAnim(AnimationFrameUtils.setAnimation(
							MainActivity.this, btn_remind, R.anim.message_anim));
				} else {
					AnimationFrameUtils.stopAnim(AnimationFrameUtils.setAnimation(
							MainActivity.this, btn_remind, R.anim.message_anim));
					btn_remind.setBackgroundResource(R.drawable.ic_remind);
				}

				break;

			case 105: // 抢单
				// Any pending grab item swaps the grab tile to the highlighted image; zero
				// restores the normal one.
				if (msg.arg1 > 0) {
					img_find_grab
							.setImageResource(R.drawable.bg_opportunity1_btn);
				} else {
					img_find_grab.setImageResource(R.drawable.bg_opportunity_btn);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		MainApplication.getInstance().addActivity(this);
		// The location client belongs to the application and is shared. This screen starts it in
		// onStart and stops it in onStop, so it only runs while the screen is visible.
		mLocationClient = ((MainApplication) getApplication()).mLocationClient;
		mContext = this;
		networkView();
		init();

		// Starts the update check with delta updates enabled. The listener below reacts only to
		// dialog status 5 and ignores every other button status.
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setDeltaUpdate(true);
		UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {

			@Override
			public void onClick(int status) {
				switch (status) {
				case 5:
					// Shared preferences are cleared first. Two seconds later IS_UPDATE_KEY is
					// written as true into the IS_UPDATE file, after cleanSharedPreference has
					// returned, so the clean does not remove the new flag.
					DataCleanManager.cleanSharedPreference(MainActivity.this);
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							SharedPreferences sp = MainActivity.this
									.getSharedPreferences("IS_UPDATE",
											Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sp.edit();
							editor.putBoolean("IS_UPDATE_KEY", true);
							editor.commit();
						}
					}, 2000);
					break;
				default:
					break;
				}
			}
		});
	}

	@Override
	protected void init() {

		mainBroadcastReceiver = new MainBroadcastReceiver();
		IntentFilter receiveFilter = new IntentFilter();
		receiveFilter
				.addAction("com.sollelin.carlife.store.mainbroadcastreceiver");
		// Only senders holding the JPUSH_MESSAGE permission can deliver this action. The null
		// scheduler makes onReceive run on the main thread, which the dialog code relies on.
		registerReceiver(mainBroadcastReceiver, receiveFilter, Manifest.permission.JPUSH_MESSAGE, null);

		// Observers are registered before the views exist. They are only triggered in onResume,
		// after initView, so their handler messages never reach null widgets.
		registerContentObservers();

		initView();
		initEvent();

		// Ads are loaded here and in onRefresh, but not in onResume, so returning from another
		// screen keeps the current slides.
		requestAds();
	}

	@Override
	protected void initView() {
		btn_setting = (Button) findViewById(R.id.btn_setting);
		btn_remind = (Button) findViewById(R.id.btn_remind);
		img_weather = (ImageView) findViewById(R.id.img_weather);
		tv_city = (TextView) findViewById(R.id.tv_city);
		tv_temperature = (TextView) findViewById(R.id.tv_temperature);
		tv_vis = (TextView) findViewById(R.id.tv_vis);
		tv_cw = (TextView) findViewById(R.id.tv_cw);

		mDemoSlider = (SliderLayout) findViewById(R.id.slider);
		fontFace = TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey());

		img_experience = (CircleImageView) findViewById(R.id.img_experience);

		tv_store_name = (TextView) findViewById(R.id.tv_store_name);
		tv_store_name.setTypeface(fontFace);

		tv_v_report_book = (TextView) findViewById(R.id.tv_v_report_book);
		tv_v_report_grab = (TextView) findViewById(R.id.tv_v_report_grab);
		tv_v_report_income = (TextView) findViewById(R.id.tv_v_report_income);
		tv_v_report_book.setTypeface(fontFace);
		tv_v_report_grab.setTypeface(fontFace);
		tv_v_report_income.setTypeface(fontFace);
		// Placeholders that stay until a non-empty income list arrives in onCarLifeCallback.
		tv_v_report_book.setText("0");
		tv_v_report_grab.setText("0");
		tv_v_report_income.setText("￥0.0");

		tv_t_report_book = (TextView) findViewById(R.id.tv_t_report_book);
		tv_t_report_book.setTypeface(fontFace);
		tv_t_report_grab = (TextView) findViewById(R.id.tv_t_report_grab);
		tv_t_report_grab.setTypeface(fontFace);
		tv_t_report_income = (TextView) findViewById(R.id.tv_t_report_income);
		tv_t_report_income.setTypeface(fontFace);

		img_find_grab = (ImageView) findViewById(R.id.img_find_grab);
		img_do_active = (ImageView) findViewById(R.id.img_do_active);
		img_do_decision = (ImageView) findViewById(R.id.img_do_decision);
		img_mgr_service = (ImageView) findViewById(R.id.img_mgr_service);

		tv_find_grab = (TextView) findViewById(R.id.tv_find_grab);
		tv_find_grab.setTypeface(fontFace);
		tv_do_active = (TextView) findViewById(R.id.tv_do_active);
		tv_do_active.setTypeface(fontFace);
		tv_do_decision = (TextView) findViewById(R.id.tv_do_decision);
		tv_do_decision.setTypeface(fontFace);
		tv_mgr_service = (TextView) findViewById(R.id.tv_mgr_service);
		tv_mgr_service.setTypeface(fontFace);
		tv_hot_line_tip = (TextView) findViewById(R.id.tv_hot_line_tip);
		tv_hot_line_tip.setTypeface(fontFace);
		tv_hot_line_btn = (Button) findViewById(R.id.tv_hot_line_btn);
		tv_hot_line_btn.setTypeface(fontFace);

		// 下拉刷新
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe);
		mSwipeLayout.setOnRefreshListener(this);
		// Green spinner. With scale set to true, the indicator grows as it travels from offset 55
		// to 255.
		mSwipeLayout.setColorSchemeColors(Color.rgb(0x00, 0x80, 0x00));
		mSwipeLayout.setProgressViewOffset(true, 55, 255);

	}

	@Override
	protected void initEvent() {
		btn_setting.setOnClickListener(this);
		btn_remind.setOnClickListener(this);
		img_experience.setOnClickListener(this);
		tv_hot_line_btn.setOnClickListener(this);
		img_find_grab.setOnClickListener(this);
		img_do_active.setOnClickListener(this);
		img_do_decision.setOnClickListener(this);
		img_mgr_service.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so changes made in child screens (profile, reminders, grabs) show
		// up when the user comes back.
		initData();

		// Closes any grab dialog still open, so it does not survive leaving and returning to the
		// screen.
		if (storegrabDialog != null) {
			storegrabDialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
		mLocationClient.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mLocationClient.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mainBroadcastReceiver);
		unregisterContentObserver();

		if (storegrabDialog != null) {
			storegrabDialog.dismiss();
		}
	}

	public void initData() {
		// 无忧提醒观察者
		crObserver.onChange(false);

		// 抢单观察者
		sgObserver.onChange(false);

		mStore = mApplication.getLoginVO().getStore();

		// A null store id means the profile is unfinished and a prompt is shown instead of a name.
		// Otherwise the nickname is preferred and storeName is the fallback.
		if (mStore.getStoreId() != null) {
			tv_store_name.setText(mStore.getNickname() == null ? mStore
					.getStoreName() : mStore.getNickname());
		} else {
			tv_store_name.setText("您尚未完善资料");
		}

		// When offline, only the toast is shown. The avatar, push alias, weather and income are
		// skipped, and their views keep the previous values.
		if (!Utils.isNetworkAvaiable(MainActivity.this)) {
			ToastUtil.show(MainActivity.this, R.string.tip_network_disable);
		} else {
			// The avatar URL is the head path plus the account id plus ".png". skipMemoryCache
			// makes a newly uploaded avatar appear instead of the cached bitmap.
			Picasso.with(MainActivity.this)
					.load(CarLifeRestClient.url("/carsay_app/head/")
							+ mStore.getAccount().getAccountId() + ".png")
					.skipMemoryCache()
					.placeholder(R.drawable.post_photo_icon)
					.error(R.drawable.post_photo_icon).into(img_experience);

			if (mStore.getStoreId() != null) {
				// The push alias is the store id, so only stores with a completed profile are
				// registered for targeted pushes.
				JPushInterface.setAlias(MainActivity.this,
						mStore.getStoreId(), null);
			}
			requestWeather();
			requestMonthIncomeData();
		}

	}
	
	/**
	 * 请求天气信息
	 */
	public void requestWeather() {

		// Formats the location as "longitude,latitude", the same order as the default loc value.
		if (mApplication.getLocation() != null)
			loc = String.valueOf(mApplication.getLocation().getLongitude())
					+ "," + String.valueOf(mApplication.getLocation().getLatitude());
		
		CarLifeRestClient.getJSONObject(
				CarLifeRestClient.url("/telematics/v3/weather?location=")
						+ loc
						+ "&output=json&ak=YOUR_BAIDU_AK"
						+ "&mcode=YOUR_MCODE;com.sollelin.carsay.driver",
				new JsonHttpResponseHandler() {

					// Failures are ignored, so the weather views keep whatever they showed before.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String errorResponse, Throwable e) {

					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {

						try {
							JSONArray jsonArray = response
									.getJSONArray("results");
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							// "N/A" is shown when the index array has three entries or fewer.
							// Entry 1 feeds the car-wash label and entry 2 the travel label.
							String xczs = "N/A", lyzs = "N/A";
							JSONArray jsonArray2 = jsonObject.getJSONArray("index");
							if (jsonArray2.length() > 2) {

								xczs = ((JSONObject) (jsonArray2.get(1)))
										.getString("zs");
								lyzs = ((JSONObject) (jsonArray2.get(2)))
										.getString("zs");
							}

							JSONArray jsonArray3 = jsonObject
									.getJSONArray("weather_data");
							JSONObject weather_data = (JSONObject) (jsonArray3
									.get(0));
							String weather = weather_data.getString("weather");
							String temperature = weather_data
									.getString("temperature");
							String dayPictureUrl = weather_data
									.getString("dayPictureUrl");
							Picasso.with(MainActivity.this)
									.load(dayPictureUrl)
									.placeholder(R.drawable.ic_weather_unknown)
									.error(R.drawable.ic_weather_unknown)
									.into(img_weather);
							// The first weather_data entry supplies the picture, the temperature
							// and the description, so only one day is shown.
							tv_temperature.setText(temperature + " " + weather);

							String ccity = jsonObject.getString("currentCity");
							// Cuts the city at the first 市 when it is not the first character. For
							// example "深圳市" becomes "深圳"; a name without 市 is shown unchanged.
							tv_city.setText(ccity.indexOf("市") > 0 ? ccity
									.substring(0, ccity.indexOf("市")) : ccity);

							// 旅游指数
							lyzs = "旅游 " + lyzs + " ";

							SpannableString ss = new SpannableString(lyzs);

							// The "旅游 " prefix is 3 characters, so the span from 3 to the end
							// colours only the index value. For "旅游 适宜 " that is characters 3 to
							// 6.
							ss.setSpan(
									new ForegroundColorSpan(getResources()
											.getColor(R.color.gray_black_color)),
									3,
									lyzs.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							tv_vis.setText(ss);

							// 洗车指数
							xczs = "洗车 " + xczs;
							SpannableString titleFirSpan = new SpannableString(
									xczs);

							// Same 3-character prefix offset as above, with "洗车 " and no trailing
							// space.
							titleFirSpan.setSpan(
									new ForegroundColorSpan(getResources()
											.getColor(R.color.gray_black_color)),
									3,
									xczs.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							tv_cw.setText(titleFirSpan);
						} catch (JSONException e) {
							// A missing key stops parsing at that point. Views already set in this
							// callback keep their new values and the rest keep their old ones.
							Log.e(TAG, e.getMessage());
						}
					}
				});
	}

	/**
	 * 活动新闻请求
	 */
	public void requestAds() {
		CarLifeRestClient
				.getJSONObject(
						CarLifeRestClient.url("/app.api.autohome.com.cn/autov5.3.0/news/newslist-pm2-c0-nt0-p1-s30-l0-sd.json"),
						new JsonHttpResponseHandler() {

							@Override
							public void onSuccess(int statusCode,
									Header[] headers, JSONObject response) {
								try {
									if (response != null) {
										JSONObject jsonObject = response
												.getJSONObject("result");
										JSONArray jsonArray = jsonObject
												.getJSONArray("focusimg");
										// Old slides are removed before rebuilding, so each
										// refresh replaces the slider content instead of appending
										// to it.
										mDemoSlider.removeAllSliders();
										mDemoSlider.postInvalidate();
										url_maps = new HashMap<String, String>(
												5);
										newModels = new ArrayList<RollNewVO>(5);

										JSONObject jsonObject2 = null;
										int length = 0;

										// At most the first five focus images are used. For
										// example, 8 entries yield 5 slides and 3 entries yield 3.
										if (jsonArray.length() > 5) {
											length = 5;
										} else {
											length = jsonArray.length();
										}

										for (int i = 0; i < length; i++) {
											RollNewVO newModel = new RollNewVO();
											jsonObject2 = (JSONObject) jsonArray
													.get(i);
											String title = jsonObject2
													.getString("title");
											String picUrl = jsonObject2
													.getString("imgurl");
											String resourceLoc = jsonObject2
													.getString("id");

											newModel.setTitle(title);
											newModel.setPicUrl(picUrl);
											newModel.setResourceLoc(resourceLoc);
											newModels.add(newModel);

											// Entries with the same title and id collapse into one
											// key. Because HashMap iteration order is not
											// insertion order, slides may appear in a different
											// order from the response.
											url_maps.put(title + "@_"
													+ resourceLoc, picUrl);
										}
										String name;
										for (String key : url_maps.keySet()) {
											// lastIndexOf splits at the final "@_", so a title
											// that itself contains "@_" still keeps its full text
											// and the id stays intact.
											int index = key.lastIndexOf("@_");
											name = key
													.substring(0, index);

											TextSliderView textSliderView = new TextSliderView(
													MainActivity.this);
											textSliderView
													.description(name)
													.image(url_maps.get(key))
													.setOnSliderClickListener(
															MainActivity.this);

											// add your extra information
											textSliderView
													.getBundle()
													.putString(
															"extra",
															(CarLifeRestClient.url("/cont.app.autohome.com.cn/autov5.3.0/content/news/newscontent-pm2-n@-t0.json"))
																	.replace(
																			"@",
																			(key.substring(
																					index + 2,
																					key.length()))));
											mDemoSlider.addSlider(textSliderView);
										}

										mDemoSlider
												.setPresetTransformer(SliderLayout.Transformer.Accordion);
										mDemoSlider
												.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
										mDemoSlider
												.setCustomAnimation(new DescriptionAnimation());
										// Each slide stays for 3000 ms before the accordion
										// transition moves on.
										mDemoSlider.setDuration(3000);
									}
								} catch (JSONException e) {
									Log.e(TAG, e.getMessage());
								}
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, String errorResponse,
									Throwable e) {

							}
						});
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		if (!Utils.isNetworkAvaiable(MainActivity.this)) {
			ToastUtil.show(MainActivity.this, R.string.tip_network_disable);
		} else {

			Intent intent = new Intent(this, AdsActivity.class);
			Bundle b = new Bundle();
			// The detail URL stored in the slide's "extra" travels as "resourceLoc" inside a
			// nested Bundle under the "data" extra, so AdsActivity must read both levels.
			b.putString("resourceLoc", slider.getBundle().get("extra")
					.toString());
			intent.putExtra("data", b);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_bottom_to_top,
					R.anim.slide_no);
		}
	}

	// 门店月度成功预约及抢单数及成交额
	public void requestMonthIncomeData() {
		// Stores without an id never request income, so the report views keep their "0"
		// placeholders.
		if (!Utils.isNull(mStore.getStoreId())) {
			Store store = new Store();
			store.setStoreId(mStore.getStoreId());
			mCarLifeClient.getStoreMonthIncome(store,
					new HproseCallback1<List<StoreIncomeVO>>() {

						@Override
						public void handler(List<StoreIncomeVO> result) {
							// The list goes to sendMesssage. onCarLifeCallback below casts its
							// argument to this same List<StoreIncomeVO> type.
							sendMesssage(result);
						}
					});
		}
	}

	@Override
	protected void onCarLifeCallback(Object obj) {
		// A null result leaves the views untouched. An empty list resets them to zero.
		if (obj != null) {
			@SuppressWarnings("unchecked")
			List<StoreIncomeVO> incomes = (List<StoreIncomeVO>) obj;
			if (incomes.size() != 0) {
				long predictCount = 0L; // 预订服务数
				long predictConCount = 0L; // 执行活动数
				long bidCount = 0L; // 抢单数

				double predictIncome = 0D;
				double predictConIncome = 0D;
				double bidIncome = 0D;

				for (StoreIncomeVO storeIncomeVO : incomes) {
					// Only rows for the current month count. Sources 1 and 2 are both added to the
					// booking figure. For example: source 1 with count 3 and income 100.0, source
					// 2 with 2 and 50.5, and source 3 with 4 and 20.0 show "5", "4" and "￥170.5".
					// Rows for other months or other sources are skipped.
					if (storeIncomeVO.getDataSource() == 1
							&& DateUtils.getCurrMonth().equals(
									storeIncomeVO.getMonth())) { // 预定服务
						predictCount += storeIncomeVO.getCount();
						predictIncome += storeIncomeVO.getIncome();

					} else if (storeIncomeVO.getDataSource() == 2
							&& DateUtils.getCurrMonth().equals(
									storeIncomeVO.getMonth())) { // 执行活动
						predictConCount += storeIncomeVO.getCount();
						predictConIncome += storeIncomeVO.getIncome();
					} else if (storeIncomeVO.getDataSource() == 3
							&& DateUtils.getCurrMonth().equals(
									storeIncomeVO.getMonth())) { // 抢单
						bidCount += storeIncomeVO.getCount();
						bidIncome += storeIncomeVO.getIncome();
					}
				}

				tv_v_report_book.setText(String.valueOf(predictCount
						+ predictConCount)); // 本月预订服务

				tv_v_report_book.postInvalidate();

				tv_v_report_grab.setText(String.valueOf(bidCount)); // 抢单

				tv_v_report_grab.postInvalidate();

				// String.valueOf on the double sum is not rounded or formatted, so 0 shows as
				// "0.0" and the result can carry floating-point tails.
				tv_v_report_income.setText("￥"
						+ String.valueOf(predictIncome + predictConIncome
								+ bidIncome)); // 本月成交

				tv_v_report_income.postInvalidate();

			} else {
				tv_v_report_book.setText("0"); // 本月预订服务

				tv_v_report_book.postInvalidate();

				tv_v_report_grab.setText("0"); // 抢单

				tv_v_report_grab.postInvalidate();

				tv_v_report_income.setText("￥0.0"); // 本月成交

				tv_v_report_income.postInvalidate();
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// 进入体验店
		case R.id.img_experience:
			Intent iIntent = new Intent(this, InfoActivity.class);
			iIntent.putExtra("isMain", true);
			startActivity(iIntent);
			overridePendingTransition(R.anim.slide_bottom_to_top,
					R.anim.slide_no);
			break;
		case R.id.btn_setting:
			StartActivityUtil.startToclassDefualt(MainActivity.this,
					SettingActivity.class);
			overridePendingTransition(R.anim.slide_bottom_to_top,
					R.anim.slide_no);
			break;
		case R.id.btn_remind: // 无忧提醒
			intent = new Intent(MainActivity.this, CarefreeRemindActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_bottom_to_top,
					R.anim.slide_no);
			break;
		case R.id.img_mgr_service:// 服务管理
			// Service management, decision and activity tiles all require a store id. Without one,
			// a toast appears and the profile screen opens instead. The grab tile below has no
			// such check.
			if (mStore.getStoreId() == null) {
				ToastUtil.show(MainActivity.this, "请您先完善资料。");
				StartActivityUtil.startToclassDefualt(MainActivity.this,
						InfoActivity.class);
				overridePendingTransition(R.anim.slide_bottom_to_top,
						R.anim.slide_no);
			} else {
				StartActivityUtil.startToclassDefualt(MainActivity.this,
						ServiceListActivity.class);
				overridePendingTransition(R.anim.slide_bottom_to_top,
						R.anim.slide_no);
			}
			break;
		case R.id.img_find_grab:// 抢单
			StartActivityUtil.startToclassDefualt(MainActivity.this,
					StoreGrabItemActivity.class);
			overridePendingTransition(R.anim.slide_bottom_to_top,
					R.anim.slide_no);
			break;
		case R.id.img_do_decision: // 决策
			if (mStore.getStoreId() == null) {
				ToastUtil.show(MainActivity.this, "请您先完善资料。");
				StartActivityUtil.startToclassDefualt(MainActivity.this,
						InfoActivity.class);
				overridePendingTransition(R.anim.slide_bottom_to_top,
						R.anim.slide_no);
			} else {
				StartActivityUtil.startToclassDefualt(MainActivity.this,
						DecisionActivity.class);
				overridePendingTransition(R.anim.slide_bottom_to_top,
						R.anim.slide_no);
			}
			break;
		case R.id.img_do_active:// 执行活动
			if (mStore.getStoreId() == null) {
				ToastUtil.show(MainActivity.this, "请您先完善资料。");
				StartActivityUtil.startToclassDefualt(MainActivity.this,
						InfoActivity.class);
				overridePendingTransition(R.anim.slide_bottom_to_top,
						R.anim.slide_no);
			} else {
				StartActivityUtil.startToclassDefualt(MainActivity.this,
						ActiveListActivity.class);
				overridePendingTransition(R.anim.slide_bottom_to_top,
						R.anim.slide_no);
			}
			break;
		case R.id.tv_hot_line_btn:// 拨打热线
			// ACTION_CALL dials straight away rather than opening the dialer, which requires the
			// CALL_PHONE permission.
			intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ "075500000000"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 点击两次退出程序（间隔2s）
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here. A second press within 2000 ms of the first calls finish,
		// and any other key goes to the default handling.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(MainActivity.this, "再按一次退出汽车说",
						Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// The work runs after a fixed 3000 ms delay, so the spinner stays visible at least that
		// long. It is cleared only after initData and requestAds have been started, not when their
		// responses arrive.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				initData(); // 初始化门店信息
				requestAds();
				mSwipeLayout.setRefreshing(false);
			}
		}, 3000);
	}

	private void registerContentObservers() {
		// Both observers use mHandler, so their change callbacks and their count messages run on
		// the main thread.
		crObserver = new CarefreeRemindContentObserver(this, mHandler);

		sgObserver = new StoreGrabItemContentObserver(this, mHandler);
		// notifyForDescendants is true, so changes to any URI under each provider's CONTENT_URI
		// also trigger the matching observer.
		getContentResolver().registerContentObserver(
				CarefreeRemindProvider.CONTENT_URI, true, crObserver);

		getContentResolver().registerContentObserver(
				StoreGrabItemProvider.CONTENT_URI, true, sgObserver);
	}

	private void unregisterContentObserver() {
		getContentResolver().unregisterContentObserver(crObserver);
		getContentResolver().unregisterContentObserver(sgObserver);
	}

	/**
	 * Shared by the receiver, the dialog's click callback and grabResultRunnable. Only one grab
	 * dialog and one current item exist at a time.
	 */
	static AlertDialog storegrabDialog;
	static StoreGrabItemVO storeGrabItem;

	/**
	 * 主页广播接收器，弹出抢单对话框
	 */
	public class MainBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only this action is handled, matching the filter registered in init.
			if ("com.sollelin.carlife.store.mainbroadcastreceiver".equals(action)) {// 司机定制服务请求
				// A new broadcast closes any open dialog before replacing storeGrabItem, so at
				// most one grab dialog is visible.
				if (storegrabDialog != null) {
					storegrabDialog.dismiss();
				}

				storeGrabItem = (StoreGrabItemVO) intent
						.getSerializableExtra("StoreGrabItemVO");

				// Items with status 110 are dropped with no dialog and no database write. Status
				// -2 only updates the local record and shows the failure toast.
				if (storeGrabItem.getStatus() != 110) {

					if (storeGrabItem.getStatus() == -2) { // 抢单失败，更新本地记录
						StoreGrabItemDao.getDBInstance(mContext)
								.updateStoreGrabItem(storeGrabItem);
						MainActivity.this.runOnUiThread(grabResultRunnable);
					} else {

						storegrabDialog = new AlertDialog.Builder(context)
								.create();

						// show comes before the window calls, so the 360×480 dp size and the
						// custom layout replace the empty alert content that show has already
						// built.
						storegrabDialog.show();

						Window window = storegrabDialog.getWindow();

						window.setLayout(DensityUtil.dip2px(context, 360),
								DensityUtil.dip2px(context, 480));
						window.setContentView(R.layout.activity_storegrabitem_list_item_pupo);

						TextView tv_driver_nickname = (TextView) window
								.findViewById(R.id.tv_driver_nickname); // 司机昵称
						TextView tv_driver_car_seriesname = (TextView) window
								.findViewById(R.id.tv_driver_car_seriesname); // 司机车型
						TextView tv_driver_demand = (TextView) window
								.findViewById(R.id.tv_driver_demand); // 司机需求
						TextView tv_driver_distnce = (TextView) window
								.findViewById(R.id.tv_driver_distnce); // 司机的距离
						TextView tv_demand_time = (TextView) window
								.findViewById(R.id.tv_demand_time); // 订单时间
						ImageView img_grab_bo = (ImageView) window
								.findViewById(R.id.img_grab_bo); // 抢单
						TextView tv_grab_bo_tip = (TextView) window
								.findViewById(R.id.tv_grab_bo_tip); // 抢单提示
						tv_grab_bo_tip.setTypeface(TypefaceUtils
								.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey()));

						tv_driver_nickname.setText(storeGrabItem.getNickname());
						tv_driver_car_seriesname.setText(storeGrabItem
								.getSeriesName());
						// The demand text is wrapped in Chinese quotation marks padded with six
						// spaces on each side.
						tv_driver_demand.setText("“      "
								+ storeGrabItem.getMessage() + "      ”");
						tv_driver_distnce.setText(" 距离您 "
								+ String.valueOf(storeGrabItem.getDistance())
								+ " 公里");
						tv_demand_time.setText(DateUtils.dateToStr(
								storeGrabItem.getCreateTime(),
								DateUtils.ymdhms));

						img_grab_bo.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// Only the item id is copied into the new StoreGrabItem. The
								// StoreGrab pairs it with the current store, the driver's
								// longitude and latitude, and the current time.
								storegrabDialog.dismiss();

								StoreGrabItem sgi = new StoreGrabItem();
								sgi.setItemId(storeGrabItem.getItemId());

								StoreGrab storeGrab = new StoreGrab(sgi,
										mStore, 0.0, storeGrabItem
												.getLongitude(), storeGrabItem
												.getLatitude(), new Date(), 0);

								CarLifeClient.getInstant(mContext)
										.saveOrUpdateStoreGrab(storeGrab,
												new HproseCallback1<StoreGrab>() {

													@Override
													public void handler(
															StoreGrab sg) {
														// The item is first marked accepted and flagged 1,
														// so it leaves the unflagged count the grab observer
														// queries. A server status of -2 then overrides it
														// as failed before the record is saved.
														storeGrabItem
																.setStatus(ServiceAppointmentStatus.SERVICE_APPOINTMENT_STATUS_ACCEPT
																		.getKey());
														storeGrabItem
																.setFlag(1);

														if (sg.getStatus() == -2) {
															storeGrabItem
																	.setStatus(sg
																			.getStatus());
														}

														StoreGrabItemDao
																.getDBInstance(
																		mContext)
																.updateStoreGrabItem(
																		storeGrabItem);

														// runOnUiThread keeps the toast and the observer
														// query on the UI thread, whatever thread the
														// callback arrives on.
														MainActivity.this
																.runOnUiThread(grabResultRunnable);
													}
												});
							}
						});
					}
				}
			}
		}
	}

	Runnable grabResultRunnable = new Runnable() {

		@Override
		public void run() {
			// Reads the shared storeGrabItem, so the message reflects whichever item was stored
			// last.
			if (storeGrabItem.getStatus() == -2) {
				ToastUtil.show(mContext, "抱歉接单失败。");
			} else {
				ToastUtil.show(mContext, "恭喜正在接单。");
			}

			// Recounts unflagged grab items right away, so the grab tile icon updates after the
			// local record changes.
			sgObserver.onChange(false);

		}
	};

	/**
	 * 无忧提醒观察者，统计未读提醒数
	 */
	class CarefreeRemindContentObserver extends ContentObserver {

		/**
		 * Shadows the activity's static mContext. Queries here use the Context passed to the
		 * constructor.
		 */
		private Context mContext;
		private Handler mHandler;

		public CarefreeRemindContentObserver(Context c, Handler h) {
			super(h);
			mContext = c;
			mHandler = h;
		}

		@Override
		public void onChange(boolean selfChange) {

			// Counts reminders whose FLAG equals the unread status. The count goes out in arg1 of
			// message 104; the cursor rows themselves are never read.
			super.onChange(selfChange);

			Cursor c = mContext.getContentResolver().query(
					CarefreeRemindProvider.CONTENT_URI, null, " FLAG = ? ",
					new String[] { DBTables.REMIND_STATUS_UNREAD + "" }, null);

			// Only getCount matters; the move does not affect the result.
			c.moveToFirst();
			mHandler.obtainMessage(104,
					c.getCount(), 0).sendToTarget();
			c.close();

		}

	}

	/**
	 * Counts grab items whose FLAG is 0 and posts the number as message 105. Accepting an item
	 * sets its flag to 1, which drops it from this count.
	 */
	class StoreGrabItemContentObserver extends ContentObserver {
		private Context mContext;
		private Handler mHandler;

		public StoreGrabItemContentObserver(Context context, Handler handler) {
			super(handler);
			mContext = context;
			mHandler = handler;
		}

		@Override
		public void onChange(boolean selfChange) {

			Cursor c = mContext.getContentResolver().query(
					StoreGrabItemProvider.CONTENT_URI, null, " FLAG = ? ",
					new String[] { 0 + "" }, null);

			c.moveToFirst();

			mHandler.obtainMessage(105,
					c.getCount(), 0).sendToTarget();
			// Closes the cursor after the count has been sent, so no cursor stays open between
			// changes.
			c.close();
		}
	}
}
