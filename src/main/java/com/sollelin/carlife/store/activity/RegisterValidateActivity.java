/*
 * Second registration step: the user types the four-digit SMS code, which is compared here with
 * the code RegisterActivity put in the intent extras, and after a match sets a password that
 * saveAccount registers. onCreate reads the extras before init so initView can show the number,
 * then starts a 180-second Timer countdown whose ticks go to mUiHandler to update the resend
 * label. A correct code makes mHandler reveal the password panel and submit button. The server's
 * Account reply arrives in onCarLifeCallback, which stores it locally and logs in.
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

import com.sollelin.carlife.store.MainActivity;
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

/**
 * 最终完成注册【 填写密码 】
 */
public class RegisterValidateActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView verification_getsms;

	private EditText validatenum;

	private EditText password;

	private Button btn_submit;

	private TextView tv_close;

	private String phone;
	
	TextView tv_remind;
	
	ImageView img_progress_right;
	
	ImageView img_eye_right;
	
	private RelativeLayout view_passwd ;
	
	private ImageView textHeadTitle ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_validate);
		
		// 获取验证码和手机号
		Intent intent =  getIntent() ;
		// The extras must be read before init, because initView uses phone for the reminder text;
		// with no extras, code stays null and execVerification always reports a wrong code.
		Bundle bundle = intent.getExtras() ;
		if(bundle != null){
			code = bundle.getString("code") ;
			phone = bundle.getString("account") ;
		}
		
		init() ;
		// Started after init because it uses btn_submit and img_progress_right, which are only
		// looked up in initView.
		startCallTimer(1) ;
	}
	
	/**========================验证成功后，进入密码输入======================**/
	public void execVerification(){
		/* 验证手机短信验证码 */
		if (code != null && code.equals(validatenum.getText().toString().trim())) {
			mHandler.sendEmptyMessage(4);
		}else{
			mHandler.sendEmptyMessage(5);
		}
	}

	/******************************** 验证码倒计时模块 start　*****************************/
	private Timer timer = null;

	/*
	 * 已计时的秒数，总共是180秒
	 */
	private int sencond = 0;

	/*
	 * 倒计时界面更新
	 */
	@SuppressLint("HandlerLeak")
	private Handler mUiHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Remaining seconds are 180 minus the tick count. The first tick fires at once
				// with count 1, so 179 shows; tick 175 shows 5; at tick 180 the value is 0, so the
				// timer is cancelled and the resend label is enabled.
				int second = 180 - (Integer) msg.obj;
				if (second < 1) {
					stopCallTimer(true);
					verification_getsms.setText("重新获取验证码!");
					verification_getsms.setEnabled(true);
				} else {
					verification_getsms.setEnabled(false);
					verification_getsms.setText(second + "秒后重新发送!");
					verification_getsms.postInvalidate();
				}
				break;
			case 2:
				// Same arithmetic as case 1 but with no label updates; it only cancels the timer
				// at 180 ticks.
				int sec = 180 - (Integer) msg.obj;

				if (sec < 1) {
					// 关闭定时器
					stopCallTimer(true);
				}

				break;
			default:
				break;
			}
		};
	};

	/**
	 * type becomes msg.what for every tick and picks which branch of mUiHandler handles it. The
	 * submit button is hidden here and only shown again after a correct code.
	 */
	public void startCallTimer(int type) {
		sencond = 0;
		// With false this only hides the progress image; an existing Timer is kept and reused, not
		// cancelled.
		stopCallTimer(false);
		if (timer == null) {
			timer = new Timer();
		}
		
		btn_submit.setVisibility(View.INVISIBLE);
		
		timer.scheduleAtFixedRate(new TimerTask() {

					@Override
					public void run() {
						RegisterValidateActivity.this.sencond++;

						Message message = new Message();
						message.what = type;
						message.obj = RegisterValidateActivity.this.sencond;

						mUiHandler.sendMessage(message);
					}
				}, 0, 1000);
	}

	public void stopCallTimer(boolean isFinish) {
		img_progress_right.setVisibility(View.INVISIBLE);
		// A cancelled java.util.Timer cannot take new tasks, so the field is set to null and the
		// next startCallTimer builds a new one.
		if (isFinish && timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 4:
				/* 验证成功，显示密码输入 */
				stopCallTimer(false);
				
				textHeadTitle.setBackgroundResource(R.drawable.t_input_password);
				
				view_passwd.setVisibility(View.VISIBLE);;
				
				btn_submit.setTextColor(getResources().getColor(R.color.white_color));
				btn_submit.setBackgroundResource(R.drawable.rect_bg_login);
				
				btn_submit.setVisibility(View.VISIBLE);
				
				Utils.animationVisible(RegisterValidateActivity.this, view_passwd , R.anim.in_from_right);
				Utils.animationVisible(RegisterValidateActivity.this, btn_submit , R.anim.in_from_right);
				break;
			case 5:
				/* 验证不成功，提示用户验证码错误 */
				img_progress_right.setVisibility(View.INVISIBLE);
				
				// Hides the checking spinner shown when the fourth character was typed and returns
				// focus to the code field for retyping.
				Toast.makeText(RegisterValidateActivity.this, R.string.reg_code_error, Toast.LENGTH_SHORT).show();
				validatenum.requestFocus();				
				break; 
			default:
				break;
			}
		};
	};

	/******************************** 验证码结果处理 start　*****************************/
	/* 用于保存手机验证时，生成的验证码 */
	private	   String code = null ;
	
	/******************************** 提交数据模块 start　*****************************/
	private Account mAccount;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_submit:
			// The trimmed password must be non-empty and at least six characters long; five
			// characters padded with spaces still gets the reg_pwd_error toast.
			if (Utils.isEmpty(password.getText().toString().trim())) {
				password.requestFocus();
				ToastUtil.show(this, R.string.reg_pwd_null);
			} else if((password.getText().toString().trim().length() < 6)){
				password.requestFocus();
				ToastUtil.show(this, R.string.reg_pwd_error);
			}else {
				register();
			}
			break;
			
		case R.id.img_eye_right:
			// isTrue starts as true, so the first tap shows the password as plain text with the
			// open icon; each tap flips the flag and the masking.
			if (!isTrue) {
				img_eye_right.setImageResource(R.drawable.fault_close_icon);
				password.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
			} else {
				img_eye_right.setImageResource(R.drawable.fault_open_icon);
				password.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
			}
			isTrue = !isTrue;
			password.postInvalidate();
			break ;
		case R.id.tv_close:
			finish();
			overridePendingTransition(R.anim.slide_no,R.anim.slide_out_to_right);
			break;
		case R.id.verification_getsms:
			// Sends the user back to enter the number again, which makes and sends a new code;
			// this screen finishes, so onDestroy stops its countdown.
			StartActivityUtil.startToclassDefualt(RegisterValidateActivity.this, RegisterActivity.class);
			finish();
			overridePendingTransition(R.anim.slide_no,R.anim.slide_out_to_right);
			break ;
		}
	}

	boolean isTrue = true;

	private void register() {
		// Submit is disabled while saveAccount is pending so a second tap cannot send a duplicate
		// registration; onCarLifeCallback re-enables it only on failure.
		btn_submit.setClickable(false);
		btn_submit.setEnabled(false);
		mAccount.setAccount(phone);
		mAccount.setPassword(password.getText().toString().trim());
		// Type 2 matches the type RegisterActivity used when checking that the number was free.
		mAccount.setType(2);
		mCarLifeClient.saveAccount(mAccount, callback);
	}

	HproseCallback1<Account> callback = new HproseCallback1<Account>() {
		@Override
		public void handler(Account Result) {
			sendMesssage(Result);
		}
	};

	@Override
	protected void onCarLifeCallback(Object obj) {
		// A non-null Account means success: it is saved through AccountDao, reLogin opens
		// MainActivity, and this screen finishes one second later; null counts as failure.
		Account user = (Account) obj;
		if (user != null) {
			AccountDao.getDBInstance(this).saveOrUpdate(user);
			reLogin(this, MainActivity.class);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 1000);
		} else {
			btn_submit.setClickable(true);
			btn_submit.setEnabled(true);
			ToastUtil.show(this, "注册失败!");
		}
	}

	@Override
	protected void init() {
		mAccount = new Account();
		initView();
		initEvent();
	}

	@Override
	protected void initView() {
		verification_getsms = (TextView) findViewById(R.id.verification_getsms);
		validatenum = (EditText) findViewById(R.id.validatenum);
		password = (EditText) findViewById(R.id.password);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		tv_close = (TextView) findViewById(R.id.tv_close);
		img_progress_right = (ImageView) findViewById(R.id.img_progress_right);
		img_eye_right = (ImageView) findViewById(R.id.img_eye_right);
		tv_remind = (TextView) findViewById(R.id.tv_remind);
		if(phone != null){
			// phone is already set here because onCreate reads the extras before it calls init.
			tv_remind.setText("我们已经发送验证码短信到 +86 "+phone);
		}
		view_passwd = (RelativeLayout) findViewById(R.id.view_passwd);
		// The password panel stays hidden until mHandler case 4 reveals it after a correct code.
		view_passwd.setVisibility(View.INVISIBLE);
		textHeadTitle = (ImageView) findViewById(R.id.textHeadTitle);
	}

	@Override
	protected void initEvent() {

		/* 监听短信验证码输入控件的变化 */
		validatenum.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Verification runs as soon as exactly four characters are present; the spinner
				// shows while checking and is hidden for any other length.
				if(s.length() == 4){
					img_progress_right.setVisibility(View.VISIBLE);
					execVerification() ;
				}else{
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

		/* 监听用户输入密码的控件，输入变化时重绘密码提交按钮 */
		password.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any edit to the password switches the submit button to its active bg_login_btn
				// look.
				btn_submit.setTextColor(getResources().getColor(R.color.white_color));
				btn_submit.setBackgroundResource(R.drawable.bg_login_btn);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable editable) {
			}
		});

		btn_submit.setOnClickListener(this);
		img_eye_right.setOnClickListener(this);
		tv_close.setOnClickListener(this);
		verification_getsms.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the Timer so no more ticks are posted to mUiHandler after the activity is
		// destroyed.
		stopCallTimer(true);
	}
}
