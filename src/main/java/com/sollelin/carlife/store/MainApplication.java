/*
 * Holds app-wide state for the process: the logged-in session, the last location fix and the
 * activities to close on logout. onCreate publishes the instance for getInstance, initializes
 * push, and creates the location client with a listener that keeps the latest non-null fix. logout
 * undoes what setLoginVO and addActivity set up.
 */
package com.sollelin.carlife.store;

import android.app.Activity;
import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.sollelin.carlife.store.model.LoginVO;
import com.sollelin.carlife.store.util.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用: 登录会话、定位、打开的界面
 */
public class MainApplication extends Application {

	/**
	 * Assigned in onCreate, so getInstance returns null before the application has been created.
	 */
	private static MainApplication instance;

	public LocationClient mLocationClient;

	private BDLocation mLocation;
	private LoginVO mLoginVO;
	/**
	 * Only logout empties this list, so every added activity stays referenced until then.
	 */
	private final List<Activity> mActivities = new ArrayList<Activity>();

	public static MainApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		new TypefaceUtils(this);
		JPushInterface.init(this);

		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location != null) {
					mLocation = location;
				}
			}
		});
	}

	public void addActivity(Activity activity) {
		mActivities.add(activity);
	}

	/** 退出登录: 清除会话、推送别名, 关闭登记的界面 */
	public void logout() {
		mLoginVO = null;
		JPushInterface.setAlias(this, "", null);
		// A duplicate entry does no harm: after the first finish, isFinishing is true and the
		// entry is skipped.
		for (Activity activity : mActivities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		mActivities.clear();
	}

	public LoginVO getLoginVO() {
		return mLoginVO;
	}

	public void setLoginVO(LoginVO loginVO) {
		this.mLoginVO = loginVO;
	}

	/** 最近一次定位结果, 尚未定位时为null */
	public BDLocation getLocation() {
		return mLocation;
	}
}
