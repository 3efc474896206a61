/*
 * Runs the first step of a password reset: the user enters a mobile number, the app checks that an
 * account exists for it, and an SMS code is sent. Typing enables the button once 11 digits are
 * present. A click runs GetValidateAsync, whose onPostExecute validates the number and calls
 * judgeIsExist. The existence answer comes back to onCarLifeCallback, which calls
 * requestVerificationCode. That method generates the code locally, sends it through
 * CarLifeRestClient on a worker thread and, on success, hands the code and number to
 * ForgetPasswdValidateActivity.
 */
package com.sollelin.carlife.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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

public class ForgetPasswdActivity extends BaseActivity implements View.OnClickListener {

	private ClearEditText phonenum;
	private Button btn_get_code;
	private TextView  tv_close,tv_tip;
	private String phone;
	private static final String TAG = "ForgetPasswdActivity";
	private ImageView imageTitle;
	private Account mAccount;
	
	
	/**
	 * Forwards the account-existence answer to sendMesssage; onCarLifeCallback casts whatever it
	 * receives to Boolean, so this callback's type must stay Boolean.
	 */
	HproseCallback1<Boolean> callback = new HproseCallback1<Boolean>() {  
		@Override  
		public void handler(Boolean result) {  
			sendMesssage(result);
		}  
	}; 
	
	/**
	 * Maps message codes to toasts: 0 and 1 are SMS send success and failure, 2 and 3 voice-code
	 * success and failure. requestVerificationCode posts 0 or 1 from its worker thread, and this
	 * handler shows the toast on the main looper.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(ForgetPasswdActivity.this, "短信验证码发送成功", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(ForgetPasswdActivity.this, "短信验证码发送失败", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(ForgetPasswdActivity.this, "语音验证码发送成功", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(ForgetPasswdActivity.this, "语音验证码发送失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpasswd);
		init();
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_code:
			GetValidateAsync validateAsync =  new GetValidateAsync();
			validateAsync.execute();
			break;
		case R.id.tv_close:
			finish();
			overridePendingTransition(R.anim.slide_no,R.anim.slide_top_to_bottom);
			break;
			
		}
	}
	
	/**
	 * Reuses the single mAccount built in init, setting the number and type 2 (the same type
	 * resetPasswd uses on the next screen); the answer arrives asynchronously through callback.
	 */
	private void judgeIsExist(String phone){
		
		mAccount.setAccount(phone);
		mAccount.setType(2);
		mCarLifeClient.isExistAccount(mAccount,callback);  //判断账户是否存在
	}
	
	

	/**
	 * Only true goes on to request a code; false shows a not-registered message. The number is
	 * re-read from the field with spaces removed, so the formatting added by the TextWatcher is
	 * undone.
	 */
	@Override
	protected void onCarLifeCallback(Object result) {
		Boolean isExist = (Boolean) result;
		if (isExist) {
			this.requestVerificationCode(phonenum.getText().toString()
					.replace(" ", ""));
		}else {
			ToastUtil.show(this, "手机号码未注册，可通过[注册汽车说账号] 注册。");
		}
	}



	public void requestVerificationCode(final String phone) {
		// The code is drawn before the phone is checked: nextInt(10000) yields 0 to 9999 and is
		// passed to Utils.getFillZero with width 4, which lines up with the next screen verifying
		// once exactly 4 characters are entered.
		final String code = Utils.getFillZero(Integer
				.toString(new SecureRandom().nextInt(10000)), 4);
		// A null or empty number returns with no message; only a malformed number gets a toast.
		if (phone == null || phone.length() <= 0) {
			return;
		} else {
			boolean isCorrect = PhoneNumberTools.checkMobilePhoneNumber(phone);
			if (!isCorrect) {
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// The request runs off the main thread, and its outcome reaches the UI only through
		// mHandler messages.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject param = new JSONObject();
					param.put("appId", "YOUR_APP_ID");
					param.put("templateId", "19786");
					param.put("to", phone);
					param.put("param", code);
					// The request body nests the parameters under a templateSMS object, with the
					// destination number in to and the generated code in param.
					String params = new JSONObject().put("templateSMS", param)
							.toString();
					String result = CarLifeRestClient
							.getVerificationCode(params);
					// An empty or missing reply ends the thread silently, with neither toast.
					if (result == null || result.length() <= 0) {
						return;
					}

					JSONObject jsonResult = new JSONObject(result);
					if (jsonResult.has("resp")) {
						JSONObject respBody = jsonResult.getJSONObject("resp");
						// Only a resp object whose respCode equals the string 000000 counts as
						// success; a missing resp, any other code or a JSONException all post
						// message 1.
						if (respBody.has("respCode")
								&& respBody.getString("respCode").equals(
										"000000")) {
							Intent intent = new Intent();
							intent.setClass(ForgetPasswdActivity.this,
									ForgetPasswdValidateActivity.class);
							Bundle bundle = new Bundle();
							// The keys code and account are the ones
							// ForgetPasswdValidateActivity.onCreate reads; the generated code
							// travels with the intent so the next screen can compare the input
							// against it locally.
							bundle.putString("code", code);
							bundle.putString("account", phone);
							intent.putExtras(bundle);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.slide_in_from_right,  
			                R.anim.slide_no);  
							mHandler.sendEmptyMessage(0);

						} else {
							mHandler.sendEmptyMessage(1);
						}
					} else {

						mHandler.sendEmptyMessage(1);
					}
				} catch (JSONException e) {
					mHandler.sendEmptyMessage(1);
				}

			}
		});
		thread.start();
	}

	@Override
	protected void init() {
		// mAccount must exist before any click, since judgeIsExist writes into it.
		mAccount = new  Account();
		initView();
		initEvent();
		if(!Utils.isNetworkAvaiable(this)){
			ToastUtil.show(this, R.string.tip_network_disable);
		}
	}

	@Override
	protected void initView() {
		tv_close = (TextView) findViewById(R.id.tv_close);
		imageTitle = (ImageView) findViewById(R.id.imageTitle);
		imageTitle.setBackgroundResource(R.drawable.t_forget_pssword);
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		tv_tip.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI
				.getKey()));
		phonenum = (ClearEditText) findViewById(R.id.phonenum);
		btn_get_code = (Button) findViewById(R.id.btn_get_code);
		// The button starts disabled and styled as inactive; only the phone TextWatcher enables
		// it.
		btn_get_code.setClickable(false);
		btn_get_code.setEnabled(false);
		btn_get_code.setTextColor(this.getResources().getColor(R.color.white_color));
		btn_get_code.setBackgroundResource(R.drawable.rect_bg_login);
	}

	@Override
	protected void initEvent() {
		tv_close.setOnClickListener(this);
		btn_get_code.setOnClickListener(this);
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
			public void afterTextChanged(Editable arg0) {
				try {
					// Spaces are stripped first so a formatted number still counts as 11
					// characters. Shorter or longer input returns without changing the button, so
					// it stays in whatever state it had.
					String phone = arg0.toString().replace(" ", "");
					if(phone == null || phone.length() < 11){
						return;
					}
					if (phone.length() == 11) {
						String str = Utils.formatPhone(phone);
						Utils.hintInput(ForgetPasswdActivity.this);
						btn_get_code.setClickable(true);
						btn_get_code.setEnabled(true);
						btn_get_code.setTextColor(getResources().getColor(R.color.white_color));
						btn_get_code.setBackgroundResource(R.drawable.bg_login_btn);
						// The watcher detaches itself before setText so writing the formatted
						// number does not re-enter afterTextChanged, then reattaches and moves the
						// cursor to the end.
						phonenum.removeTextChangedListener(this);
						phonenum.setText(str);
						phonenum.setSelection(phonenum.getText().toString().length());
						phonenum.addTextChangedListener(this);
					}
				} catch (Exception e) {
					Log.e(TAG,e.getMessage());
				}
			}
		});

	}


	/**
	 * Shows the progress dialog, waits 2000 ms on a background thread, then validates on the UI
	 * thread in onPostExecute; doInBackground does nothing besides the pause and returns null.
	 */
	class GetValidateAsync extends AsyncTask<Void, Void, String> {


		@Override
		protected String doInBackground(Void... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mProgrssDialog.hide();
			mProgrssDialog.cancel();
			mProgrssDialog.dismiss();
			// An empty field gives a reg_phone_null toast, a number failing Utils.PHONE gives a
			// reg_phone_num_error toast, and only a match reaches judgeIsExist.
			phone = phonenum.getText().toString().trim().replace(" ", "");

			//如果输入手机号为空时
			if(Utils.isNullOrEmpty(phonenum)){
				ToastUtil.show(ForgetPasswdActivity.this, R.string.reg_phone_null);
			}else{
				//判断手机号是否正确
				if(!Utils.PHONE.matcher(phone).matches()){
					ToastUtil.show(ForgetPasswdActivity.this, R.string.reg_phone_num_error);
				}
				else{
					judgeIsExist(phone);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgrssDialog(mProgrssDialog, "");

		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}

	}

}
