/*
 * Base for the app's activities. onCreate wires up the shared application, the remote client and a
 * progress dialog, and onDestroy releases the network receiver and the dialog. sendMesssage and
 * reLogin post their results to a main-looper Handler before they touch views or start screens.
 * reLogin repeats the login with the account saved in the local database and records the session
 * on success.
 */
package com.sollelin.carlife.store.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sollelin.carlife.store.MainApplication;
import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.activity.LoginActivity;
import com.sollelin.carlife.store.db.biz.AccountDao;
import com.sollelin.carlife.store.db.biz.StoreDao;
import com.sollelin.carlife.store.entity.Account;
import com.sollelin.carlife.store.http.CarLifeCallback;
import com.sollelin.carlife.store.http.CarLifeClient;
import com.sollelin.carlife.store.model.LoginVO;
import com.sollelin.carlife.store.model.ResponseCode;
import com.sollelin.carlife.store.util.SharedPreferenceUtil;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.Utils;
import com.sollelin.carlife.store.widget.ProgrssDialog;

/**
 * Activity基类: 会话、远程客户端、进度框，以及把远程回调的结果交回UI线程
 */
public abstract class BaseActivity extends Activity {

	protected MainApplication mApplication;
	protected CarLifeClient mCarLifeClient;
	protected ProgrssDialog mProgrssDialog;

	/**
	 * Tied to the main looper, so posts from any thread run on the UI thread.
	 */
	private final Handler mUiHandler = new Handler(Looper.getMainLooper());
	private BroadcastReceiver mNetworkReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApplication = (MainApplication) getApplication();
		mCarLifeClient = CarLifeClient.getInstant(this);
		mProgrssDialog = ProgrssDialog.createProgrssDialog(this);
	}

	@Override
	protected void onDestroy() {
		// Only networkView sets this; unregistering here keeps the receiver from outliving the
		// activity.
		if (mNetworkReceiver != null) {
			unregisterReceiver(mNetworkReceiver);
			mNetworkReceiver = null;
		}
		if (mProgrssDialog != null && mProgrssDialog.isShowing()) {
			mProgrssDialog.dismiss();
		}
		super.onDestroy();
	}

	protected abstract void init();

	protected abstract void initView();

	protected abstract void initEvent();

	/** 接收sendMesssage交来的对象(可为null), 在UI线程上调用 */
	protected abstract void onCarLifeCallback(Object obj);

	/** 远程回调在工作线程上调用, 把结果交给UI线程的onCarLifeCallback */
	protected void sendMesssage(final Object obj) {
		mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				// A result that arrives after the activity started finishing is dropped.
				if (!isFinishing()) {
					onCarLifeCallback(obj);
				}
			}
		});
	}

	protected void showProgrssDialog(ProgrssDialog dialog, String msg) {
		if (dialog != null && !isFinishing()) {
			dialog.setMessage(msg);
			dialog.show();
		}
	}

	protected void hideProgressDialog(ProgrssDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** 网络状态: 断网时提示 */
	protected void networkView() {
		if (!Utils.isNetworkAvaiable(this)) {
			ToastUtil.show(this, R.string.tip_network_disable);
		}
		// Call at most once per activity: mNetworkReceiver holds only the latest receiver, and
		// onDestroy unregisters only that one.
		mNetworkReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Registering delivers the current sticky connectivity broadcast at once; skipping
				// it avoids repeating the toast just shown above.
				if (!isInitialStickyBroadcast() && !Utils.isNetworkAvaiable(context)) {
					ToastUtil.show(context, R.string.tip_network_disable);
				}
			}
		};
		registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/**
	 * 用本地保存的账号重新登录, 成功后打开cls, 失败则打开登录页。
	 * 调用者可能随后关闭自己, 所以用Application上下文启动。
	 */
	protected void reLogin(Context context, final Class<?> cls) {
		final Context app = context.getApplicationContext();
		Account account = AccountDao.getDBInstance(app).getAccount();
		CarLifeClient.getInstant(app).loginStore(account, new CarLifeCallback<LoginVO>() {
			@Override
			public void handler(LoginVO vo) {
				post(vo);
			}

			@Override
			public void handler(String name, Throwable e) {
				post(null);
			}

			private void post(final LoginVO vo) {
				// Unlike sendMesssage, the posted runnable does not check isFinishing, so the
				// outcome is acted on even after the caller has finished.
				mUiHandler.post(new Runnable() {
					@Override
					public void run() {
						onReLogin(app, vo, cls);
					}
				});
			}
		});
	}

	/**
	 * Static and given the application context, so it touches no activity state.
	 */
	private static void onReLogin(Context app, LoginVO vo, Class<?> cls) {
		Class<?> target = LoginActivity.class;
		// Success needs both a non-null reply and a resCode equal to the LOGIN_SUCESS key. Any
		// other code, or a failed call, falls back to the login screen.
		if (vo != null && ResponseCode.LOGIN_SUCESS.getKey().equals(vo.getResCode())) {
			MainApplication.getInstance().setLoginVO(vo);
			try {
				// A failure to save the store locally is only logged and does not block the login.
				StoreDao.getDBInstance(app).saveOrUpdate(vo.getStore());
			} catch (Exception e) {
				android.util.Log.w("BaseActivity", "store not saved", e);
			}
			AccountDao.getDBInstance(app).saveOrUpdate(vo.getStore().getAccount());
			// Sets IS_LOGIN so that the next launch through LogoActivity logs in again
			// automatically.
			SharedPreferenceUtil.putValue(app, "IS_LOGIN", true);
			target = cls;
		}
		Intent intent = new Intent(app, target);
		// Required because the activity is started from a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		app.startActivity(intent);
	}
}
