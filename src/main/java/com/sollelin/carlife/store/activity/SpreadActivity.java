/*
 * Shows a sharing screen whose five rows either pick a phone contact and open an SMS draft to
 * them, or share the app's title, description and link to QQ, Qzone, WeChat chat or WeChat
 * moments. onCreate inflates the layout and runs init to find views and attach click handlers,
 * then creates the Tencent instance that shareToQQ uses. The contact path takes two steps: onClick
 * starts a contact pick tagged with REQUEST_CONTACTS, and onActivityResult reads the picked row,
 * asks getContactPhone for a number and opens an SMS compose screen for it.
 */
package com.sollelin.carlife.store.activity;

import com.sollelin.carlife.store.http.CarLifeRestClient;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.widget.adaptive.PercentRelativeLayout;
import com.sollelin.carlife.store.wxapi.WXShareManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class SpreadActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Used as the log tag by every BaseUiListener callback.
	 */
	private String TAG = "SpreadActivity";
	TextView tv_general;
	RelativeLayout view_back;
	ImageView imageTitle;
	
	// 选择联系人的请求码
	private static final int REQUEST_CONTACTS = 1;
	  
	private PercentRelativeLayout contacts;
	private PercentRelativeLayout qq;
	private PercentRelativeLayout zone_qq;
	private PercentRelativeLayout webchat;
	private PercentRelativeLayout wxcircle;
	public static final int SHARE_CLIENT = 1;
    public static final int SHARE_ALL_IN_ONE = 2;
    public static final String KEY_SHARE_TYPE = "key_share_type";
    
    /**
     * Set in onCreate and used by shareToQQ; clicks are only delivered after onCreate returns, so
     * it is already set when a share row is tapped.
     */
    private Tencent mTencent;
    
	@Override
	protected void init() {
		// Order matters: initEvent attaches listeners to the fields that initView fills, so
		// reversing these calls would hit null views.
		initView();
		initEvent();
	}

	@Override
	protected void initView() {
		tv_general = (TextView) findViewById(R.id.tv_general);
		tv_general.setVisibility(View.VISIBLE);
		tv_general.setText(R.string.more_txt_settings);
		view_back = (RelativeLayout) findViewById(R.id.view_back);

		imageTitle = (ImageView) findViewById(R.id.imageTitle);
		imageTitle.setBackgroundResource(R.drawable.t_my_spread);
		
		contacts = (PercentRelativeLayout) findViewById(R.id.more_layout_tuiguang_contacts);
		qq = (PercentRelativeLayout) findViewById(R.id.more_layout_tuiguang_qq);
		zone_qq = (PercentRelativeLayout) findViewById(R.id.more_layout_tuiguang_qqzone);
		webchat = (PercentRelativeLayout) findViewById(R.id.more_layout_tuiguang_weixin);
		wxcircle = (PercentRelativeLayout) findViewById(R.id.more_layout_tuiguang_wxcircle);
	}

	@Override
	protected void initEvent() {
		view_back.setOnClickListener(this);
		contacts.setOnClickListener(this);
		qq.setOnClickListener(this);
		zone_qq.setOnClickListener(this);
		webchat.setOnClickListener(this);
		wxcircle.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spread);
		init();
		// Passes the application context rather than the activity itself.
		this.mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
				this.getApplicationContext());
	}

	@Override
	protected void onCarLifeCallback(Object obj) {

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Each row id maps to one action. The back case calls overridePendingTransition after
		// finish so the closing animation slides out to the right.
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
			break;
		case R.id.more_layout_tuiguang_contacts:
			intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		    startActivityForResult(intent, REQUEST_CONTACTS);
			break;
		case R.id.more_layout_tuiguang_qq:
			shareToQQ(false);
			break;
		case R.id.more_layout_tuiguang_qqzone:
			shareToQQ(true);
			break;
		case R.id.more_layout_tuiguang_weixin:
			shareToWX(WXShareManager.WEIXIN_SHARE_TYPE_TALK);
			break;
		case R.id.more_layout_tuiguang_wxcircle:
			shareToWX(WXShareManager.WEIXIN_SHARE_TYPE_FRIENDS);
			break;
		default:
			break;
		}
	}

	/**
	 * Fills the Bundle keys the Tencent SDK reads, using the same title, description and target
	 * URL strings as shareToWX, so both channels send the same content; only cflag depends on
	 * isQzone.
	 */
	private void shareToQQ(boolean isQzone) {
		final Bundle params = new Bundle();
		params.putString("appName",
				getString(R.string.app_name));
		params.putString("title",
				getString(R.string.app_share_title));
		// The logo address is built from a path by CarLifeRestClient.url, so it follows whatever
		// host that client is set to.
		params.putString("imageUrl",CarLifeRestClient.url("/carsay_app/logo2.png"));
		params.putInt("req_type",
				1);
		params.putString("summary",
				getString(R.string.app_share_descrition));

		params.putString("targetUrl",
				getString(R.string.app_share_url));
		
		// 分享到QQ空间时自动打开空间，否则隐藏空间选项
		params.putInt("cflag", isQzone ? 1 : 2);
		// The outcome arrives later through BaseUiListener, which only logs it and never changes
		// the screen.
		mTencent.shareToQQ(this, params, new BaseUiListener());
	}
	
	
	/**
	 * Logs every QQ share outcome at error level, including success and cancel.
	 */
	private class BaseUiListener implements IUiListener {


        @Override
        public void onComplete(Object response) {
            Log.e(TAG, "onComplete");
        }

        @Override
        public void onError(UiError e) {
        		// The SDK's errorMessage text is logged directly as the message.
        		Log.e(TAG, e.errorMessage);
        }

        @Override
        public void onCancel() {
        		Log.e(TAG, "onCancel");
        }
    }
	
	/**
	 * shareType picks chat or moments; the content is a webpage with the launcher icon as its
	 * thumbnail, built as an inner object of the manager returned by getInstance.
	 */
	public void shareToWX(int shareType) {
		WXShareManager wsm = WXShareManager.getInstance(this);
		wsm.shareByWeixin(wsm.new ShareContentWebpage(getString(R.string.app_share_title), getString(R.string.app_share_descrition), getString(R.string.app_share_url), R.drawable.ic_launcher), shareType);	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		        case REQUEST_CONTACTS:                 // 选择联系人后发送短信
		        	// Only a successful pick is handled, so backing out of the contact picker does
		        	// nothing.
		        	if(resultCode == RESULT_OK){
		        		// The picker returns a contact URI; the cursor is moved to its single row,
		        		// which getContactPhone then reads.
		        		Uri contactData = data.getData();
		        		Cursor cursor = this.managedQuery(contactData, null, null, null, null);     
		                cursor.moveToFirst();
		                
		                // Empty when the contact has no phone, in which case the SMS URI becomes
		                // "smsto:" with no recipient.
		                String num = getContactPhone(cursor);
		                
		            	 Intent intent1 = new Intent(Intent.ACTION_SENDTO);
		                 // The number becomes the smsto: recipient, and the share description
		                 // is prefilled as the message body.
		                 intent1.setData(Uri.parse("smsto:" + num));
		                 intent1.putExtra("sms_body", getString(R.string.app_share_descrition));
		                 startActivity(intent1);     
		        	}
		            break;
		        default:
		            break;
		}
	}
	
	
	
	/**
	 * Reads HAS_PHONE_NUMBER from the current contact row; only if it is above zero does it look
	 * up that contact's rows in the Phone table by _ID. It returns "" when there is no phone or no
	 * matching row.
	 */
	private String getContactPhone(Cursor cursor) {        
		int hasPhone = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
		int phoneCount = cursor.getInt(hasPhone);        
		String phoneResult = "";
		
		 if (phoneCount > 0) {            
			// 得到联系人ID
			 int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
			 String contactId = cursor.getString(idColumn);            
			
			 // 查询与这个联系人关联的phone类
			 Cursor phones = getContentResolver().query(
					 ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
					 null,
					 ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
					 new String[] { contactId }, 
					 null);
			
			// moveToFirst returns false for an empty result, so a contact flagged as having a
			// phone but with no rows still yields "".
			if (phones.moveToFirst()) {
				// 取最后一个号码
				while (!phones.isAfterLast()) {
					int phoneIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					// Each pass overwrites phoneResult, so a contact with numbers A, B, C returns
					// C.
					phoneResult = phones.getString(phoneIndex);
					phones.moveToNext();
				}    
			}
			// Closes only the phones cursor opened here; the cursor passed in is left to its
			// caller.
			if(!phones.isClosed()){
				 phones.close();
			}
		 }
		 
		 return phoneResult;   
	}
	  
}
