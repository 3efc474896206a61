/*
 * Gives fragments the same UI-thread hand-off as BaseActivity. sendMesssage posts to a main-looper
 * Handler and delivers to onCarLifeCallback only while the fragment is still added to an activity.
 */
package com.sollelin.carlife.store.common;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.sollelin.carlife.store.widget.ProgrssDialog;

/**
 * Fragment基类: 进度框, 以及把结果交回UI线程
 */
public abstract class BaseFragment extends Fragment {

	protected ProgrssDialog mProgrssDialog;

	private final Handler mUiHandler = new Handler(Looper.getMainLooper());

	/** 接收sendMesssage交来的对象(可为null), 在UI线程上调用 */
	protected abstract void onCarLifeCallback(Object obj);

	protected void sendMesssage(final Object obj) {
		mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				if (isAdded()) {
					onCarLifeCallback(obj);
				}
			}
		});
	}

	protected void showProgrssDialog(ProgrssDialog dialog, String msg) {
		// Unlike BaseActivity, this does not check whether the host is finishing.
		if (dialog != null) {
			dialog.setMessage(msg);
			dialog.show();
		}
	}

	protected void hideProgressDialog(ProgrssDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
