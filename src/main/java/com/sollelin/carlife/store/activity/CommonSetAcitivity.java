/*
 * Shows six on/off switches for sound and notice settings, loads their state from the server and
 * saves each change back. onCreate binds the title and back views, then init finds the other
 * views, attaches the toggle handlers and, when the network is up and the stored account has an
 * id, requests that account's Setting. Replies go through callback into sendMesssage, and
 * onCarLifeCallback copies a non-null Setting onto the switches. The setting field serves both
 * directions: a server reply replaces it, and each toggle edits one of its flags before the whole
 * object is sent with saveOrUpdateSetting.
 */
package com.sollelin.carlife.store.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.db.biz.AccountDao;
import com.sollelin.carlife.store.entity.Setting;
import com.sollelin.carlife.store.util.StartActivityUtil;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.Utils;
import com.sollelin.carlife.store.widget.adaptive.PercentRelativeLayout;
import com.sollelin.carlife.store.widget.toggle.togglebutton.ToggleButton;

import hprose.common.HproseCallback1;

/**
 * 
* Description : 通用设置
 */
public class CommonSetAcitivity extends BaseActivity implements View.OnClickListener{
	ImageView imageTitle;
	ToggleButton toggleb_sound_book;
	ToggleButton toggleb_sound_grab;
	ToggleButton toggleb_sound_other;	
	ToggleButton toggleb_notice_book;
	ToggleButton toggleb_notice_grab;
	ToggleButton toggleb_notice_other;
	PercentRelativeLayout view_account;
	@SuppressWarnings("unused")
	MediaPlayer mp;
	/**
	 * Starts as an empty Setting so the toggle handlers have an object to edit, and is replaced
	 * wholesale by each non-null server reply.
	 */
	private Setting setting = new Setting();
	
	@Nullable
	@Bind(R.id.tv_general)
	TextView tv_general;
	@Nullable
	@Bind(R.id.view_back)
	RelativeLayout view_back;
	/**
	 * Closes the screen from the back view with the slide-out-to-right exit;
	 * overridePendingTransition is called right after finish so it applies to this exit.
	 */
	@Nullable
	@OnClick(R.id.view_back)
	void onClose() {
		finish();
		overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_set);
		// Must run before init, because initView calls setText on tv_general and would hit a null
		// field otherwise.
		ButterKnife.bind(this);
		init();
	}
	
	@Override
	protected void init() {
		// Views are looked up before initEvent, which attaches listeners to them.
		initView();
		initEvent();
		if (!Utils.isNetworkAvaiable(this)) {
			ToastUtil.show(this, R.string.tip_network_disable);
		} else {
			// The settings request goes out only for a stored account with a non-null id;
			// otherwise the switches stay as initView left them.
			if(AccountDao.getDBInstance(this).getAccount().getAccountId()!=null) {
				setting.setAccount(AccountDao.getDBInstance(this).getAccount());
				mCarLifeClient.getSetting(setting,callback);
			}
		}
	}
	/**
	 * Shared by getSetting and saveOrUpdateSetting, so a save reply is handed to sendMesssage the
	 * same way as a load reply.
	 */
	HproseCallback1<Setting> callback = new HproseCallback1<Setting>() {
		@Override
		public void handler(Setting result) {
			sendMesssage(result);			
		}
	};	

	@Override
	protected void onCarLifeCallback(Object obj) {
		// A null result changes nothing and leaves the current setting and switch states in place.
		if(obj!=null) {
			setting = (Setting) obj;
			setToggle(setting.getBookSound(),toggleb_sound_book);
			setToggle(setting.getGrabSound(),toggleb_sound_grab);
			setToggle(setting.getOtherSound(),toggleb_sound_other);
			setToggle(setting.getBookNotice(),toggleb_notice_book);
			setToggle(setting.getGrabNotice(),toggleb_notice_grab);
			setToggle(setting.getOtherNotice(),toggleb_notice_other);
		}  
	}
	
	@Override
	protected void initView() {
		tv_general.setText(R.string.more_txt_settings);
		imageTitle = (ImageView) findViewById(R.id.imageTitle);
		imageTitle.setBackgroundResource(R.drawable.t_common_set);
		toggleb_sound_book = (ToggleButton) findViewById(R.id.toggleb_sound_book);
		toggleb_sound_grab = (ToggleButton) findViewById(R.id.toggleb_sound_grab);
		toggleb_sound_other = (ToggleButton) findViewById(R.id.toggleb_sound_other);
		
		toggleb_notice_book = (ToggleButton) findViewById(R.id.toggleb_notice_book);
		toggleb_notice_grab = (ToggleButton) findViewById(R.id.toggleb_notice_grab);
		toggleb_notice_other = (ToggleButton) findViewById(R.id.toggleb_notice_other);
		
		view_account = (PercentRelativeLayout) findViewById(R.id.view_account);
		
	}

	@Override
	protected void initEvent() {
		controlToggle(toggleb_sound_book);
		controlToggle(toggleb_sound_grab);
		controlToggle(toggleb_sound_other);
		controlToggle(toggleb_notice_book);
		controlToggle(toggleb_notice_grab);
		controlToggle(toggleb_notice_other);
		view_account.setOnClickListener(this);
	}

	/**
	 * Only 1 means on; any other value, such as 2 written by controlToggle, or 0, turns the switch
	 * off.
	 */
	public void setToggle(int flag,ToggleButton toggleButton){
		if(flag==1){
			toggleButton.setToggleOn();
		}else{
			toggleButton.setToggleOff();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_account:
			StartActivityUtil.startToclassDefualt(this, AccountActivity.class);
			overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_no);
			break;
		}
	}
	/**
	 * The switch's view id picks which of the six flags changes, stored as 1 for on and 2 for off;
	 * for example, turning toggleb_sound_grab off sets grabSound to 2. An id outside the six cases
	 * changes no flag but still triggers a save.
	 */
	public void controlToggle(final ToggleButton toggleButton){
		toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				if (on) {
					toggleButton.setToggleOn();
				} else {
					toggleButton.setToggleOff();
				}
				switch (toggleButton.getId()) {
				case R.id.toggleb_sound_book:
					setting.setBookSound(on==true?1:2);
					break;
				case R.id.toggleb_sound_grab:
					setting.setGrabSound(on==true?1:2);
					break;
				case R.id.toggleb_sound_other:
					setting.setOtherSound(on==true?1:2);
					break;
				case R.id.toggleb_notice_book:
					setting.setBookNotice(on==true?1:2);
					break;
				case R.id.toggleb_notice_grab:
					setting.setGrabNotice(on==true?1:2);
					break;
				case R.id.toggleb_notice_other:
					setting.setOtherNotice(on==true?1:2);
					break;
				}
				// The flag is edited before the network check, so an offline change stays in
				// setting and goes out with the next save unless a server reply replaces setting
				// first.
				if (!Utils.isNetworkAvaiable(CommonSetAcitivity.this)) {
					ToastUtil.show(CommonSetAcitivity.this, R.string.tip_network_disable);
				} else {
					mCarLifeClient.saveOrUpdateSetting(setting,callback);
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the ButterKnife-bound fields after the base teardown.
		ButterKnife.unbind(this);
	}

}
