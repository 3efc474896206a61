/*
 * Lets the user change the login phone number and password. initView builds the form with submit
 * disabled, and a text watcher reformats the phone field and enables submit once 11 digits are
 * entered. reset validates the inputs, writes them into the logged-in store's Account and sends it
 * with updateAccount. The Account that onCarLifeCallback receives is stored locally, then the user
 * is logged out and sent to LoginActivity to sign in again.
 */
package com.sollelin.carlife.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollelin.carlife.store.MainApplication;
import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.db.biz.AccountDao;
import com.sollelin.carlife.store.entity.Account;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.SharedPreferenceUtil;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.util.Utils;
import com.yzx.tools.PhoneNumberTools;

import hprose.common.HproseCallback1;

/**
 * 账户
 *
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AccountActivity";
    private ImageView imageTitle;
    private TextView tv_general, tv_tip;
    private Button btn_left, btn_submit;
    private EditText et_account, et_password;

    /**
     * Receives the Account returned by updateAccount and hands it to sendMesssage.
     */
    HproseCallback1<Account> callback = new HproseCallback1<Account>(){
        @Override
        public void handler(Account arg0) {
            sendMesssage(arg0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        initView();
        initEvent();
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        imageTitle = (ImageView) findViewById(R.id.imageTitle);
        imageTitle.setBackgroundResource(R.drawable.t_accountpsw);
        tv_general = (TextView) findViewById(R.id.tv_general);
        tv_general.setText(R.string.more_txt_generalsetting);
        btn_left = (Button) findViewById(R.id.btn_left);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_tip.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey()));
        et_account = (EditText) findViewById(R.id.et_account);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // Submit stays disabled until the account watcher sees exactly 11 digits.
        btn_submit.setClickable(false);
        btn_submit.setEnabled(false);
        btn_submit.setTextColor(getResources().getColor(R.color.white_color));
        btn_submit.setBackgroundResource(R.drawable.rect_bg_login);
    }

    /**
     * 控件事件
     */
    @Override
    protected void initEvent() {
        tv_general.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        // et_password has no case in onClick, so its clicks end in the default branch.
        et_password.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        et_account.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Spaces are stripped first, so the number is measured by its digits only; for
                    // example 138 0000 1111 counts as 11.
                    String phone = editable.toString().replace(" ", "");
                    if (phone != null && phone.length() >= 11) {
                        // Only a length of exactly 11 does anything; 12 or more digits pass
                        // through unchanged.
                        if (phone.length() == 11) {
                            phone = Utils.formatPhone(phone);
                            // With fewer than 6 password characters, focus moves to the password
                            // field; otherwise Utils.hintInput is called instead.
                            if (et_password.getText().toString().length() < 6) {
                                et_password.setFocusable(true);
                                et_password.setFocusableInTouchMode(true);
                                et_password.requestFocus();
                            } else {
                                Utils.hintInput(AccountActivity.this);
                            }
                            btn_submit.setClickable(true);
                            btn_submit.setEnabled(true);
                            btn_submit.setTextColor(getResources().getColor(R.color.white_color));
                            btn_submit.setBackgroundResource(R.drawable.bg_login_btn);
                            // The watcher is removed around setText, because setting the text from
                            // inside afterTextChanged would call this method again; the cursor is
                            // then moved to the end.
                            et_account.removeTextChangedListener(this);
                            et_account.setText(phone);
                            et_account.setSelection(et_account.getText().toString().length());
                            et_account.addTextChangedListener(this);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                reset();
                break;
            // btn_left and tv_general both close the screen with the same slide-out transition.
            case R.id.btn_left:
                finish();
                overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
                break;
            case R.id.tv_general:
                finish();
                overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty phone, empty password,
     * phone number pattern, then a trimmed password shorter than 6. Spaces are removed from the
     * phone before checking.
     */
    public void reset() {
        String account = et_account.getText().toString().trim().replace(" ", "");
        String password = et_password.getText().toString();

        if(Utils.isEmpty(account)) {
            ToastUtil.show(this, R.string.reg_phone_null);

        } else if(Utils.isEmpty(password)) {
            ToastUtil.show(this, R.string.reg_pwd_null);

        } else if(!PhoneNumberTools.checkMobilePhoneNumber(account)) {
            ToastUtil.show(this, R.string.reg_phone_num_error);

        } else if(password.trim().length() < 6) {
            et_password.requestFocus();
            ToastUtil.show(this, R.string.reg_pwd_error);

        } else {
            // The new values are written into the shared login Account before the request is sent,
            // and that same object is the one passed to updateAccount.
            mApplication.getLoginVO().getStore().getAccount().setAccount(account);
            mApplication.getLoginVO().getStore().getAccount().setPassword(password);
            mCarLifeClient.updateAccount(mApplication.getLoginVO().getStore().getAccount(), callback);

        }
    }

    @Override
    protected void onCarLifeCallback(Object object) {
        // A null result is ignored and the screen stays open.
        if(object != null) {
            Account account = (Account)object;
            // The old local row is deleted before saveOrUpdate writes the returned Account, and
            // the in-memory store then points to it.
            AccountDao.getDBInstance(mApplication).deleteAccount(account);
            AccountDao.getDBInstance(mApplication).saveOrUpdate(account);
            mApplication.getLoginVO().getStore().setAccount(account);

            SharedPreferenceUtil.putValue(this, "IS_LOGIN", false);

            finish();
            overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
            logout();
        }
    }

    /**
     * Ends the session through MainApplication and opens LoginActivity with request code 886,
     * using the zoom transition from Utils.anim2zoom.
     */
    public void logout(){
        MainApplication.getInstance().logout();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 886);
        Utils.anim2zoom(this);
    }
}
