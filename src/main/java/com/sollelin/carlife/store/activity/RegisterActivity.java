/*
 * Collects a mobile number, checks with mCarLifeClient that no type-2 account already uses it,
 * then makes a four-digit code, sends it by SMS through CarLifeRestClient and opens
 * RegisterValidateActivity with the code and number in the intent extras. A tap on the get-code
 * button runs GetValidateAsync, which shows a progress dialog for about two seconds and then
 * validates the number and calls judgeIsExist. The existence answer arrives in onCarLifeCallback,
 * which then calls requestVerificationCode. The phone field's watcher reformats an 11-digit entry
 * and enables the button, which initView leaves disabled.
 */
package com.sollelin.carlife.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.entity.Account;
import com.sollelin.carlife.store.http.CarLifeRestClient;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.util.Utils;
import com.sollelin.carlife.store.view.ClearEditText;
import com.yzx.tools.PhoneNumberTools;

import hprose.common.HproseCallback1;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册【时，发送手机验证码】
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "RegisterActivity";

	private TextView tv_close;

	private TextView tv_tip;

	private ClearEditText phonenum;

	private Button btn_get_code;

	/**
	 * Number from the last submit with spaces removed; set in onPostExecute and read by
	 * onCarLifeCallback when it asks for the code.
	 */
	private String phone;

	/**
	 * Reused request object; judgeIsExist overwrites its account and type on every check, so init
	 * must create it before any click.
	 */
	private Account mAccount;
	
	private ImageView imageTitle ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		init();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_close:
			finish();
			overridePendingTransition(R.anim.slide_no,
					R.anim.slide_top_to_bottom);
			break;
		case R.id.tv_tip:
			Intent intent = new Intent(RegisterActivity.this, TOSActivity.class);
			intent.putExtra("isRegister", 1);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_from_right,
					R.anim.slide_no);
			break;
		case R.id.btn_get_code:
			// Each tap starts a new task object, since an AsyncTask instance can only be executed
			// once.
			new GetValidateAsync().execute();
			break;
		default:
			break;
		}
	}

	/************************************ 验证网络交互模块 start *****************************/

	private void judgeIsExist(String phone) {
		// Type 2 is the same account type RegisterValidateActivity sets when saving, so the lookup
		// checks the kind of account about to be created.
		mAccount.setAccount(phone);
		mAccount.setType(2);
		mCarLifeClient.isExistAccount(mAccount, callback);
	}

	/**
	 * Receives the Boolean answer from isExistAccount and passes it on through sendMesssage;
	 * onCarLifeCallback reads its argument as that boolean.
	 */
	HproseCallback1<Boolean> callback = new HproseCallback1<Boolean>() {
		@Override
		public void handler(Boolean Result) {
			sendMesssage(Result);
		}
	};

	@Override
	protected void onCarLifeCallback(Object obj) {
		// false means the number is free. The button is disabled before the request so a second
		// tap cannot send another SMS while one is in flight; mHandler message 1 re-enables it on
		// failure.
		boolean isExisted = (boolean) obj;
		if (isExisted == false) {
			/* 使获取验证码按钮失效 */
			btn_get_code.setClickable(false);
			btn_get_code.setEnabled(false);
			requestVerificationCode(phone);
		} else {
			ToastUtil.show(this, "手机号码已注册，可通过[忘记密码] 找回密码。");
		}
	}

	/**
	 * Shows the result of requestVerificationCode on the main thread, because the request runs on
	 * a worker thread that must not touch views. Only failure case 1 re-enables the get-code
	 * button that onCarLifeCallback disabled; on success this activity is already finishing.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(RegisterActivity.this, "短信验证码发送成功", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(RegisterActivity.this, "短信验证码发送失败", Toast.LENGTH_SHORT).show();
				btn_get_code.setClickable(true);
				btn_get_code.setEnabled(true);
				break;
			case 2:
				Toast.makeText(RegisterActivity.this, "语音验证码发送成功", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(RegisterActivity.this, "语音验证码发送失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

	public void requestVerificationCode(String phone) {
		// nextInt(10000) yields 0 to 9999, so the raw value has at most four digits, and padding
		// brings it to the four characters that RegisterValidateActivity waits for before
		// comparing.
		String new_code = String.valueOf(new SecureRandom().nextInt(10000));
		/* 用于保存手机验证时，生成的验证码；如果验证码不足四位，则补零 */
		String code = Utils.getFillZero(new_code, 4);
		if (phone != null && phone.length() > 0) {
			/* 从网络获取短信验证码 */
			if (PhoneNumberTools.checkMobilePhoneNumber(phone)) {
				// The REST call blocks, so it runs on a new thread; every path that does not reach
				// the success code posts message 1, so the user sees a failure and can try again.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject params = new JSONObject();
							// 提供给REST开发者的应用ID
							params.put("appId", "YOUR_APP_ID");
							// 短信模版ID
							params.put("templateId", "19786");
							// 用户电话号码
							params.put("to", phone);
							// 替换数据
							params.put("param", code);
							JSONObject obj = new JSONObject();
							obj.put("templateSMS", params);

							// Success needs a non-empty JSON reply whose resp.respCode equals
							// 000000; a missing resp or respCode, any other code, or a parse error
							// all count as failure.
							String result = CarLifeRestClient.getVerificationCode(obj.toString());
							if (result != null && result.length() > 0) {
								JSONObject pObject = new JSONObject(result);
								if(pObject.has("resp")){
									pObject = pObject.getJSONObject("resp");
									if (pObject.has("respCode")) {
										String statusCode = pObject.getString("respCode");
										if (statusCode.equals("000000")) {
											Intent intent = new Intent();
											intent.setClass(RegisterActivity.this, RegisterValidateActivity.class);
											Bundle bundle = new Bundle();
											// The generated code and the number go to
											// RegisterValidateActivity in the extras, and that
											// screen compares the typed code against this value.
											bundle.putString("code", code);
											bundle.putString("account", phone);
											intent.putExtras(bundle);
											startActivity(intent);
											finish();
											overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_no);

											mHandler.sendEmptyMessage(0);
										} else {
											mHandler.sendEmptyMessage(1);
										}
									} else {
										mHandler.sendEmptyMessage(1);
									}
								}else{
									mHandler.sendEmptyMessage(1);
								}
							} else {
								mHandler.sendEmptyMessage(1);
							}
						} catch (JSONException e) {
							mHandler.sendEmptyMessage(1);
						}
					}
				}).start();
			} else {
				// A number that PhoneNumberTools rejects gets a toast; a null or empty phone does
				// nothing.
				Toast.makeText(RegisterActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT)
						.show();
			}
		}

	}

	/**
	 * The background work is only a two-second sleep while the progress dialog shows; all the
	 * checks run afterwards in onPostExecute on the main thread.
	 */
	class GetValidateAsync extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mProgrssDialog.hide();
			mProgrssDialog.cancel();
			mProgrssDialog.dismiss();
			// Any spaces are stripped before the Utils.PHONE pattern check, so formatting added by
			// the watcher does not fail the match.
			phone = phonenum.getText().toString().trim().replace(" ", "");
			// Emptiness is checked on the field itself; then the stripped text must match
			// Utils.PHONE before the server lookup in judgeIsExist.
			if (!Utils.isNullOrEmpty(phonenum)) {
				if (Utils.PHONE.matcher(phone).matches()) {
					judgeIsExist(phone);
				} else {
					ToastUtil.show(RegisterActivity.this,
							R.string.reg_phone_num_error);
				}
			} else {
				ToastUtil.show(RegisterActivity.this, R.string.reg_phone_null);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgrssDialog(mProgrssDialog, "");
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				Thread.sleep(2000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

	}

	@Override
	protected void init() {
		mAccount = new Account();
		initView();
		initEvent();
		// When offline it only shows a warning; the screen still opens and requests can still be
		// tried.
		if (!Utils.isNetworkAvaiable(this)) {
			ToastUtil.show(this, R.string.tip_network_disable);
		}
	}

	@Override
	protected void initView() {
		tv_close = (TextView) findViewById(R.id.tv_close);
		imageTitle = (ImageView) findViewById(R.id.imageTitle);
		imageTitle.setBackgroundResource(R.drawable.t_regedit);
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		tv_tip.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey()));
		tv_tip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
		tv_tip.getPaint().setAntiAlias(true);// 抗锯齿
		phonenum = (ClearEditText) findViewById(R.id.phonenum);
		btn_get_code = (Button) findViewById(R.id.btn_get_code);
		// The get-code button starts disabled with the rect_bg_login look; the phone watcher
		// switches it to bg_login_btn and enables it once 11 digits are entered.
		btn_get_code.setClickable(false);
		btn_get_code.setEnabled(false);
		btn_get_code.setTextColor(this.getResources().getColor(R.color.white_color));
		btn_get_code.setBackgroundResource(R.drawable.rect_bg_login);
	}

	@Override
	protected void initEvent() {
		tv_close.setOnClickListener(this);
		tv_tip.setOnClickListener(this);
		btn_get_code.setOnClickListener(this);

		/* 监听手机号码的输入 */
		phonenum.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				try {
					// Spaces are removed first so that only digits are counted; input longer than
					// 11 characters after that is left unchanged.
					String phone = editable.toString().replace(" ", "");
					if (phone != null && phone.length() >= 11) {
						if (phone.length() == 11) {
							phone = Utils.formatPhone(phone);
							/* 隐藏输入法 */
							Utils.hintInput(RegisterActivity.this);

							btn_get_code.setClickable(true);
							btn_get_code.setEnabled(true);
							btn_get_code.setTextColor(RegisterActivity.this.getResources().getColor(R.color.white_color));
							btn_get_code.setBackgroundResource(R.drawable.bg_login_btn);

							// The watcher is removed around setText because setText fires
							// afterTextChanged again. The reformatted text still counts 11 once
							// spaces are stripped, so without this it would reformat and recurse.
							// Moving the cursor to the end keeps new typing after the last digit.
							phonenum.removeTextChangedListener(this);
							phonenum.setText(phone);
							phonenum.setSelection(phonenum.getText().toString().length());
							phonenum.addTextChangedListener(this);
						}
					}
				} catch (Exception e) {
					Log.e(TAG, e.getMessage());
				}
			}

		});
	}

}
