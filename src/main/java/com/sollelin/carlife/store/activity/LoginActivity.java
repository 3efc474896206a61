/*
 * Login screen for store accounts: the user enters a phone number and password, the input is
 * checked locally, and loginStore sends it to the server. Replies come back through the hprose
 * callback into onCarLifeCallback. It rejects the two failure codes; otherwise it saves the store
 * and its account to the local databases, marks the app logged in and opens MainActivity. The
 * phone field is prefilled from the saved account and reformatted as the user types, and three
 * underlined links open password recovery, online help and registration.
 */
package com.sollelin.carlife.store.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollelin.carlife.store.MainActivity;
import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.db.biz.AccountDao;
import com.sollelin.carlife.store.db.biz.StoreDao;
import com.sollelin.carlife.store.entity.Account;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.model.LoginVO;
import com.sollelin.carlife.store.model.ResponseCode;
import com.sollelin.carlife.store.util.SharedPreferenceUtil;
import com.sollelin.carlife.store.util.StartActivityUtil;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.util.Utils;
import com.yzx.tools.PhoneNumberTools;

import hprose.common.HproseCallback1;

/**
 *
 * <p>
 * 类描述：
 * 登陆
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{

	ImageView img_eye_right;
	EditText edt_phone;
	EditText edt_passwd;
	TextView forget_passwd;
	TextView register;
	TextView help;
	/**
	 * 登录按钮
	 */
	Button btn_into_carsay;
	private final static String TAG="LoginActivity";	
	
	/**
	 * 是否可见
	 */
	boolean isTrue = true;
	
	/**
	 * 手机号码
	 */
	String mPhoneNumber;
	/**
	 * 登录密码
	 */
	String mPasswd;
	
	HproseCallback1<LoginVO> callback = new HproseCallback1<LoginVO>() {
    	@Override
            public void handler(LoginVO result) {
                sendMesssage(result);
            }
        };
        
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		init();
		
		new TypefaceUtils(this);
	}
	@Override
	protected void init() {
		initView();
		initEvent();
	}
	
	@Override
	protected void initView() {
		img_eye_right= (ImageView) findViewById(R.id.img_eye_right);
		edt_phone	 = (EditText) findViewById(R.id.edt_phone);
		edt_passwd	 = (EditText) findViewById(R.id.edt_passwd);
		forget_passwd= (TextView) findViewById(R.id.forget_passwd);
		help		 = (TextView) findViewById(R.id.help);
		btn_into_carsay = (Button) findViewById(R.id.btn_into_carsay);
		register	 = (TextView) findViewById(R.id.register);
		
		initText(register);
		initText(forget_passwd);
		initText(help);
		
		Account account = AccountDao.getDBInstance(this).getAccount();
		// Prefills only when a saved account number exists, shown in the same format typing would
		// produce.
		if(account.getAccount() !=null )
		{
			edt_phone.setText(Utils.formatPhone(account.getAccount()));
		}
	}

	@Override
	protected void initEvent() {
		img_eye_right.setOnClickListener(this);
		forget_passwd.setOnClickListener(this);
		help.setOnClickListener(this);
		btn_into_carsay.setOnClickListener(this);
		register.setOnClickListener(this);

		//登录输入框监听
		edt_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable e) {
				// Spaces are stripped before counting, so a 13-character entry holding two spaces
				// counts as 11 digits.
				try {
					//用户名变化
					String t_phone =e.toString().replace(" ", "");
					if (t_phone == null || t_phone.length() >= 11) {
						// Only exactly 11 digits triggers formatting and enabling the button;
						// longer input is left as typed.
						if(t_phone.length()==11)
						{
							t_phone=Utils.formatPhone(t_phone);
							// A password under 6 characters cannot pass doLogin, so focus moves
							// there; otherwise the number is complete and the keyboard is hidden.
							if(edt_passwd.getText().toString().length()<6)
							{
								//获取焦点
								edt_passwd.setFocusable(true);
								edt_passwd.setFocusableInTouchMode(true);
								edt_passwd.requestFocus();
							}
							else
							{
								//隐藏软键盘
								Utils.hintInput(LoginActivity.this);
							}
							btn_into_carsay.setClickable(true);
							btn_into_carsay.setEnabled(true);
							btn_into_carsay.setTextColor(getResources().getColor(R.color.white_color));
							btn_into_carsay.setBackgroundResource(R.drawable.bg_login_btn);							
							// The listener is removed while the formatted text is set, since
							// setText would otherwise call afterTextChanged again and reformat in
							// a loop.
							edt_phone.removeTextChangedListener(this);
							edt_phone.setText(t_phone);
							// setText moves the cursor to the start, so it is put back at the end.
							edt_phone.setSelection(edt_phone.getText().toString().length());
							edt_phone.addTextChangedListener(this);
						}

					}
				} catch (Exception e2) {
					Log.e(TAG, e2.getMessage());
				}
			}
		});
		
		edt_passwd.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The eye icon is only shown while the password field has focus.
				if(hasFocus)
				{
					img_eye_right.setVisibility(View.VISIBLE);
				}
				else
				{
					img_eye_right.setVisibility(View.INVISIBLE);
				}
				
			}
			
		});
	}
	/**
	 * 设置下划线
	 * @param text
	 */
	private void initText(TextView text)
	{
		text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		text.getPaint().setAntiAlias(true);//抗锯齿
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_eye_right:
			if (!isTrue) {
				img_eye_right.setImageResource(R.drawable.fault_close_icon);				
				// 隐藏
				edt_passwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				// Changing the transformation method moves the cursor, so it is put back at the
				// end of the text.
				edt_passwd.setSelection(edt_passwd.getText().toString().length());
			} else {
				img_eye_right.setImageResource(R.drawable.fault_open_icon);					
				// 显示
				edt_passwd.setTransformationMethod((HideReturnsTransformationMethod.getInstance()));
				edt_passwd.setSelection(edt_passwd.getText().toString().length());
			}
			isTrue = !isTrue;
			edt_passwd.postInvalidate();
			
			break;
			//忘记密码
		case R.id.forget_passwd:
			startActivity(new Intent(this, ForgetPasswdActivity.class));
			overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_no);
			break;
			//在线帮助
		case R.id.help:
			startActivity(new Intent(this, OnlineHelpActivity.class));
			overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_no);
			break;
			//登录
		case R.id.btn_into_carsay:
			// Type 1 is the path that runs the local input checks before sending.
			doLogin(1);
			break;
			//注册帐号
		case R.id.register:
			startActivity(new Intent(this, RegisterActivity.class));
			overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_no);
			break;
		default:
			break;
		}		
	}
	
	/**
	 * <p>
	 * 功能：登录
	 * <p>
	 * @param loginType
	 */
	private void doLogin(int loginType) {

		if (loginType == 1) {
			// Spaces added by the formatter are removed before validating and sending.
			mPhoneNumber = edt_phone.getText().toString().replace(" ", "");
			mPasswd = edt_passwd.getText().toString();

			if ("".equals(mPhoneNumber)) {
				ToastUtil.show(LoginActivity.this, R.string.reg_phone_null);
				edt_phone.requestFocus();
				return;
			}

			// Checks run in order: empty number, number format, empty password, length under 6,
			// then network; the first failure shows its toast, focuses the field and stops.
			if (!PhoneNumberTools.checkMobilePhoneNumber(mPhoneNumber)) {
				ToastUtil.show(LoginActivity.this, R.string.reg_phone_num_error);
				edt_phone.requestFocus();
				return;
			}
			
			if ("".equals(mPasswd)) {
				edt_passwd.requestFocus();
				ToastUtil.show(LoginActivity.this, R.string.reg_pwd_null);
				return;
			}

			// Trimming means "  abcde  " (length 9) counts as 5 and is rejected, while an accepted
			// password is sent untrimmed.
			if (mPasswd.trim().length() < 6) {
				edt_passwd.requestFocus();
				ToastUtil.show(LoginActivity.this, R.string.reg_pwd_error);
				return;
			}
			
			//判断上网
			if(!Utils.isNetworkAvaiable(this)){
				ToastUtil.show(this, R.string.tip_network_disable);
				return;
			}
		}
		
		if (loginType == 2) {
			mPhoneNumber = "10000000000";
			mPasswd = "YOUR_PASSWORD";

		}
		// The progress dialog stays up until onCarLifeCallback reaches its finally block.
		showProgrssDialog(mProgrssDialog, "");
		Account account = new Account(mPhoneNumber,mPasswd,2);
		if(!Utils.isNetworkAvaiable(this)){
			ToastUtil.show(this, R.string.tip_network_disable);
			return;
		}
		mCarLifeClient.loginStore(account, callback);		
	}

	@Override
	protected void onCarLifeCallback(Object result) {
		try{
			// A null or wrongly typed result throws inside the try, and the catch turns it into
			// the same failure toast.
			LoginVO loginVo = (LoginVO) result;
		    // Both failure codes show the same toast; any other code is treated as success, and
		    // returning still runs the finally block that dismisses the dialog.
		    if (ResponseCode.LOGIN_FAILURE.getKey().equals(loginVo.getResCode())) {
	            ToastUtil.show(this, R.string.login_failured);
	            return;
	        }else if (ResponseCode.ACCOUNT_PASSWORD_WRONG.getKey().equals(loginVo.getResCode())) {
	            ToastUtil.show(this, R.string.login_failured);
	            return;
		    }
		    Store store = loginVo.getStore();
		    // The session is kept on the application object and persisted to the local databases
		    // before MainActivity opens.
		    mApplication.setLoginVO(loginVo);
			StoreDao.getDBInstance(this).saveOrUpdate(store);
		    AccountDao.getDBInstance(this).saveOrUpdate(store.getAccount());
			StartActivityUtil.startToclassDefualt(this, MainActivity.class);
			finish();
			overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_no);
		}catch (Exception e) {
			Log.e(TAG, e.getMessage());
			ToastUtil.show(this, R.string.login_failured);
			return;
		}finally {
			mProgrssDialog.dismiss();
		}
		// Reached only on success, because every failure path returns inside the try.
		SharedPreferenceUtil.putValue(this, "IS_LOGIN", true);
		hideProgressDialog(mProgrssDialog);
	}
}
