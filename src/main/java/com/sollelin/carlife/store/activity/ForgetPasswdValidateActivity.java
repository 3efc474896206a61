/*
 * Runs the second step of the password reset: the user types the 4-character SMS code passed in by
 * the intent, then a new password that is sent to the server. onCreate reads the expected code and
 * number, and startCallTimer starts a 180-second countdown that a Timer ticks once a second into
 * mUiHandler. A 4-character entry triggers execVerification, which posts to mHandler either to
 * reveal the password area or to report an error. Submitting calls resetPasswd, and
 * onCarLifeCallback stores the returned Account and opens LoginActivity.
 */
package com.sollelin.carlife.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.db.biz.AccountDao;
import com.sollelin.carlife.store.entity.Account;
import com.sollelin.carlife.store.util.StartActivityUtil;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.Utils;

import hprose.common.HproseCallback1;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswdValidateActivity extends BaseActivity implements View.OnClickListener {

	private TextView verification_getsms,tv_close,tv_remind;

	private EditText validatenum,reset_password;

	private Button reset_submit;

	/**
	 * This default holds when the activity starts without extras; a bundle missing the key sets it
	 * to null, which execVerification treats as a mismatch.
	 */
	private String code = "0";

	private ImageView textHeadTitle;

	private RelativeLayout view_passwd;

	private String phone;

	private ImageView img_progress_right,img_eye_right;

	private Timer timer = null;

	/**
	 * Seconds elapsed since startCallTimer, written by the Timer thread and carried to the UI in
	 * each message.
	 */
	private int sencond = 0;
	
	private Account mAccount;

	/**
	 * Turns elapsed seconds into remaining = 180 minus elapsed: after 30 ticks the link reads 150
	 * seconds. When the count falls below 1, the timer is cancelled and the resend link is enabled
	 * again. Type 2 only stops the timer at zero.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mUiHandler = new Handler() {
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 1:
				int sencond1 = 180 - (Integer) msg.obj;
				if (sencond1 < 1) {
					stopCallTimer(true);
					verification_getsms.setText("重新获取验证码!");
					verification_getsms.setEnabled(true);
				} else {
					verification_getsms.setEnabled(false);
					verification_getsms.setText(sencond1 + "秒后重新发送!");
					verification_getsms.postInvalidate();
				}
				break;
			case 2:
				int sencond2 = 180 - (Integer) msg.obj;
				if (sencond2 < 1) {
					stopCallTimer(true);
				}
				break;
			}
		};
	};

	/**
	 * Message 4 means the code matched: it hides the progress icon without cancelling the
	 * countdown, then animates in the password area and the submit button. Message 5 means a
	 * mismatch and returns focus to the code field.
	 */
	@SuppressLint("HandlerLeak") 
	private Handler mHandler = new Handler() {
		public void dispatchMessage(android.os.Message msg) {  
			switch (msg.what) {
			case 4:
				stopCallTimer(false);
				textHeadTitle.setBackgroundResource(R.drawable.t_input_password);
				view_passwd.setVisibility(View.VISIBLE);
				reset_submit.setTextColor(getResources().getColor(R.color.white_color));
				reset_submit.setBackgroundResource(R.drawable.rect_bg_login);
				Utils.animationVisible(ForgetPasswdValidateActivity.this,view_passwd,R.anim.in_from_right);
				reset_submit.setVisibility(View.VISIBLE);
				Utils.animationVisible(ForgetPasswdValidateActivity.this,reset_submit,R.anim.in_from_right);
				break;
			case 5:
				img_progress_right.setVisibility(View.INVISIBLE);
				Toast.makeText(ForgetPasswdValidateActivity.this, R.string.reg_code_error, Toast.LENGTH_SHORT).show();
				validatenum.requestFocus();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpasswd_validate);
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		if(bundle!=null){
			code = bundle.getString("code");
			phone = bundle.getString("account");
		}
		// init runs after the extras are read because initView puts phone into the reminder text.
		init();

		// startCallTimer hides reset_submit, so it must follow init, which finds that view.
		startCallTimer(1);

	}

	public void execVerification() {
		// The trimmed input is compared with code; any mismatch, including a null code, posts
		// message 5.
		if(code != null && code.equals(validatenum.getText().toString().trim())){
			mHandler.sendEmptyMessage(4);
			return;
		}
		mHandler.sendEmptyMessage(5);
	}

	public void startCallTimer(final int type) {
		// Resetting sencond restarts the count at 180; stopCallTimer(false) only hides the
		// progress icon, so a Timer still held from an earlier call is reused rather than
		// replaced.
		sencond = 0;
		stopCallTimer(false);
		if (timer == null) {
			timer = new Timer();
		}

		reset_submit.setVisibility(View.INVISIBLE);
		// The first tick comes at delay 0 and then every 1000 ms. The task runs on the Timer
		// thread, so it only posts messages and never touches views.
		timer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				sencond++;
				Message message = new Message();
				message.what = type;
				message.obj = sencond;
				mUiHandler.sendMessage(message);
			}
		}, 0, 1000);
	}

	/**
	 * flag true cancels and drops the Timer so startCallTimer can create a new one; false only
	 * hides the progress icon.
	 */
	public void stopCallTimer(boolean flag) {
		img_progress_right.setVisibility(View.INVISIBLE);
		if (flag && timer != null) {
			timer.cancel();
			timer = null;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_close:
			finish();
			overridePendingTransition(R.anim.slide_no,R.anim.slide_out_to_right);
			break;
		case R.id.img_eye_right:
			// isTrue starts true, so the first tap shows the password as plain text with the open
			// icon, and the next tap masks it again.
			if(!isTrue){
				img_eye_right.setImageResource(R.drawable.fault_close_icon);
				reset_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}else{
				img_eye_right.setImageResource(R.drawable.fault_open_icon);
				reset_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
			isTrue = !isTrue;
			reset_password.postInvalidate();
			break;
		case R.id.btn_reset_submit:
			// The trimmed length decides: empty input and, for example, a 5-character password are
			// each rejected with their own message; 6 or more characters call resetPasswd.
			if(Utils.isEmpty(reset_password.getText().toString().trim())){
				reset_password.requestFocus();
				ToastUtil.show(this, R.string.reg_pwd_null);
			}else if(reset_password.getText().toString().trim().length()<6){
				reset_password.requestFocus();
				ToastUtil.show(this, R.string.reg_pwd_error);
			}else{
				resetPasswd();
			}
			break;
		// Resend returns to ForgetPasswdActivity to enter the number again; the link is disabled
		// while the countdown runs.
		case R.id.verification_getsms:
			StartActivityUtil.startToclassDefualt(ForgetPasswdValidateActivity.this, ForgetPasswdActivity.class);
			finish();
			overridePendingTransition(R.anim.slide_no,R.anim.slide_out_to_right);
			break;
		}
	}
	
	private void resetPasswd(){
		
		// Type 2 matches the existence check in ForgetPasswdActivity; the password is sent
		// trimmed, the same value the length check used.
		mAccount.setAccount(phone);
		mAccount.setPassword(reset_password.getText().toString().trim());
		mAccount.setType(2);
		mCarLifeClient.passwordReset(mAccount,callback);  //重置密码
		
	}
	
	/**
	 * Forwards the Account returned by passwordReset; onCarLifeCallback treats null as failure.
	 */
	HproseCallback1<Account> callback = new HproseCallback1<Account>() {  
		@Override  
		public void handler(Account account) {  
			sendMesssage(account);
		}  
	}; 

	@Override
	protected void onCarLifeCallback(Object result) {
		if (result == null) {
			ToastUtil.show(this, "重置密码失败!");
		} else{
			// On success, the returned Account is saved locally through AccountDao before
			// switching to LoginActivity.
			AccountDao.getDBInstance(this).saveOrUpdate((Account)result);
			ToastUtil.show(this, "重置密码成功!");
			StartActivityUtil.startToclassDefualt(this, LoginActivity.class);
			finish();
			overridePendingTransition(R.anim.slide_no,R.anim.slide_top_to_bottom);
		}
	}


	@Override
	protected void init() {
		mAccount = new Account();
		initView();
		initEvent();
	}
	/**
	 * Field initialisers run before onCreate, so isTrue is already true when the eye icon is first
	 * tapped.
	 */
	boolean isTrue = true;
	@Override
	protected void initView() {
		verification_getsms = (TextView) findViewById(R.id.verification_getsms);
		validatenum = (EditText) findViewById(R.id.validatenum);
		reset_password = (EditText) findViewById(R.id.reset_password);
		reset_submit = (Button) findViewById(R.id.btn_reset_submit);
		tv_close = (TextView) findViewById(R.id.tv_close);
		img_progress_right = (ImageView) findViewById(R.id.img_progress_right);
		img_eye_right = (ImageView) findViewById(R.id.img_eye_right);
		tv_remind = (TextView) findViewById(R.id.tv_remind);
		if(phone != null){
			tv_remind.setText("我们已经发送验证码短信到 "+"+86 "+phone);
		}
		view_passwd = (RelativeLayout) findViewById(R.id.view_reset_passwd);
		// The password area stays hidden until message 4 reveals it.
		view_passwd.setVisibility(View.INVISIBLE);
		textHeadTitle = (ImageView) findViewById(R.id.textHeadTitle);
		
	}

	@Override
	protected void initEvent() {
		validatenum.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Verification fires each time the text length becomes exactly 4; any other length
				// just hides the progress icon.
				if (s.length() == 4) {
					img_progress_right.setVisibility(View.VISIBLE);
					execVerification();
				} else {
					img_progress_right.setVisibility(View.INVISIBLE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		reset_password.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any edit, including clearing the field, restyles the submit button as active;
				// the password is checked only on click.
				reset_submit.setTextColor(getResources().getColor(R.color.white_color));
				reset_submit.setBackgroundResource(R.drawable.bg_login_btn);
			}
				
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		});
		reset_submit.setOnClickListener(this);
		img_eye_right.setOnClickListener(this);
		tv_close.setOnClickListener(this);
		verification_getsms.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops the Timer thread from posting countdown messages after the
		// activity is gone.
		stopCallTimer(true);
	}
}
