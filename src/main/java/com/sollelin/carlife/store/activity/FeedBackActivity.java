/*
 * Collects a feedback text and a contact string and sends them, together with the stored account,
 * to the server. onCreate binds the title, back and submit views, runs init to find the input
 * fields, and then attaches a length watcher to each field that keeps its counter label current
 * and warns when the text goes past the limit. Tapping the submit area calls feedback, which
 * checks the network, emptiness and both length limits before calling saveOrUpdateFeedback. A
 * non-null reply that reaches onCarLifeCallback thanks the user and closes the screen.
 */
package com.sollelin.carlife.store.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.db.biz.AccountDao;
import com.sollelin.carlife.store.entity.Feedback;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.util.Utils;

import hprose.common.HproseCallback1;

/**
 * 
* Description : 意见反馈/建议
 */
public class FeedBackActivity extends BaseActivity {
	ImageView imageTitle;
  	@Nullable
	@Bind(R.id.img_right)
	ImageView img_right;
	@Nullable
	@Bind(R.id.view_right)
	RelativeLayout view_right;
  	
	@Nullable
	@Bind(R.id.tv_general)
	TextView tv_general;
	@Nullable
	@Bind(R.id.view_back)
	RelativeLayout view_back;
	@Nullable
	@OnClick(R.id.view_back)
	void onClose() {
		finish();
		overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);//右滑出
	}
	@Nullable
	@OnClick(R.id.view_right)
	void onSubmit() { 
		feedback();//反馈
	}
	
	private TextView tv_t_contact_leg,tv_t_feedback_leg;
	private EditText et_v_feedback,et_v_contact;
	/**
	 * Written both by the length watchers and by feedback; feedback overwrites it from the current
	 * lengths before reading it.
	 */
	private boolean checkData = true;
	@Override
	protected void init() {
		initView();
		if (!Utils.isNetworkAvaiable(this)) {
			ToastUtil.show(this, R.string.tip_network_disable);
		} else {
			initEvent();
		}
	}

	@Override
	protected void initView() {
		tv_general.setText(R.string.more_txt_settings);
		imageTitle = (ImageView) findViewById(R.id.imageTitle);
		imageTitle.setBackgroundResource(R.drawable.t_feedback);
		//显示提交按钮
		img_right.setVisibility(View.VISIBLE);
		et_v_feedback = (EditText) findViewById(R.id.et_v_feedback);
		TypefaceUtils.setTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey(), et_v_feedback);
		et_v_contact = (EditText) findViewById(R.id.et_v_contact);
		TypefaceUtils.setTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey(), et_v_contact);
		
		tv_t_contact_leg = (TextView) findViewById(R.id.tv_t_contact_leg);
		// Counter labels start at zero over the same limits that onCreate passes to the watchers:
		// 50 for contact and 200 for feedback.
		tv_t_contact_leg.setText("0/50");
		tv_t_feedback_leg = (TextView) findViewById(R.id.tv_t_feedback_leg);
		tv_t_feedback_leg.setText("0/200");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ButterKnife.bind(this);
		// The watchers are attached after init because initView is where both EditText fields and
		// both counter fields are assigned; attached any earlier, they would get null.
		init();
		editTextWatchListener(et_v_feedback,tv_t_feedback_leg,200);//意见长度控制
		editTextWatchListener(et_v_contact,tv_t_contact_leg,50);//联系方式长度控制
	}
	@Override
	protected void initEvent() {
		
	}
	public void feedback() {
		if (!Utils.isNetworkAvaiable(FeedBackActivity.this)) {
			ToastUtil.show(FeedBackActivity.this, R.string.tip_network_disable);
		} else {
			String feedbackInfo = et_v_feedback.getText().toString();
			String contact = et_v_contact.getText().toString();
			checkData = Utils.getLength(feedbackInfo) <= 200 && Utils.getLength(contact) <= 50;
			// Emptiness is checked first, so an empty feedback reports that error even when
			// contact is over 50; an empty contact is accepted.
			if(Utils.isEmpty(feedbackInfo)) {
				ToastUtil.show(FeedBackActivity.this, "意见或建议不能为空!");
			} else if(!checkData ) {
				ToastUtil.show(FeedBackActivity.this, " 长度超出范围");
			} else  {
				// The account comes from the local account store, and the reply arrives through
				// callback.
				Feedback feedback = new Feedback();
				feedback.setAccount(AccountDao.getDBInstance(this).getAccount());
				feedback.setFeedbackInfo(feedbackInfo);
				feedback.setContact(contact);
				mCarLifeClient.saveOrUpdateFeedback(feedback,callback);
			}
		}
	}
	/**
	 * 
	* @param mEditText
	* @param mTextView
	* @param maxLen 最大字数
	 */
	private void editTextWatchListener(final EditText mEditText,final TextView mTextView,final int maxLen){
		mEditText.addTextChangedListener(new TextWatcher() { 
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				int cLen = Utils.getLength(s.toString());
				// Rewrites the counter on every change, for example "12/200" for a measured length
				// of 12 in the feedback field.
				mTextView.setText(new StringBuilder().append(cLen).append("/").append(maxLen)); //显示提示 
				//判断是否是粘贴过来的，粘贴过来scroller到文本末尾
				if (cLen > 0 && start == 0 && count == cLen) {
					// start 0 with count equal to cLen means a single edit supplied the entire
					// text, so the cursor moves to position cLen.
					mEditText.setSelection(cLen); 
				} 
				// Going over the limit does not cut the text. It only warns, refocuses the field
				// and clears checkData, which feedback() works out again from both fields' lengths.
				if (cLen > maxLen) {
					ToastUtil.show(FeedBackActivity.this, " 长度超出范围");
					mEditText.requestFocus();
					checkData = false;
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	/**
	 * 意见反馈
	 */
	HproseCallback1<Feedback> callback = new HproseCallback1<Feedback>() {
		@Override
		public void handler(Feedback result) {
			sendMesssage(result);			
		}
	};	
	@Override
	protected void onCarLifeCallback(Object obj) {
		// A null reply leaves the screen open and shows no message.
		if(obj!=null) {
			ToastUtil.show(FeedBackActivity.this, "感谢您的建议，我们将尽快给予反馈!");
			finish();
			overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);//右滑出
		}
	}
	@Override
	protected void onDestroy() {
		 super.onDestroy();
		 ButterKnife.unbind(this);
	}
}
