/*
 * Declares the same init, view, event and callback hooks as BaseActivity for fragment hosts,
 * without its session, client or UI-thread hand-off.
 */
package com.sollelin.carlife.store.common;

import android.support.v4.app.FragmentActivity;

/**
 * 承载Fragment的Activity基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

	protected abstract void init();

	protected abstract void initView();

	protected abstract void initEvent();

	protected abstract void onCarLifeCallback(Object obj);
}
