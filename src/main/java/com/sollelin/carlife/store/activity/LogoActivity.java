/*
 * Launch screen that starts a background data sync and routes onward at once. With the IS_LOGIN
 * preference set, it logs in again with the stored account and opens MainActivity on success;
 * otherwise it opens the login screen.
 */
package com.sollelin.carlife.store.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sollelin.carlife.store.MainActivity;
import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.db.DataSync;
import com.sollelin.carlife.store.util.SharedPreferenceUtil;

/**
 * 启动页: 同步基础数据; 已登录(IS_LOGIN)则用保存的账号重新登录进入首页, 否则进入登录页
 */
public class LogoActivity extends BaseActivity implements DataSync.LoadListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo);
		init();
	}

	@Override
	protected void init() {
		initView();
		initEvent();
		DataSync sync = DataSync.getInstance(this);
		sync.setListening(this);
		// The sync runs on its own thread and is not awaited; the listener callbacks below do
		// nothing.
		new Thread(sync).start();

		if (SharedPreferenceUtil.getBoolean(this, "IS_LOGIN", false)) {
			reLogin(this, MainActivity.class);
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
		// Finishing right away works because reLogin starts the next screen from the application
		// context.
		finish();
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void onCarLifeCallback(Object obj) {
	}

	@Override
	public void preLoad() {
	}

	@Override
	public void loading() {
	}

	@Override
	public void loaded() {
	}
}
