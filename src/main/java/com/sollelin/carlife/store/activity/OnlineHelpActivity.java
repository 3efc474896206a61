/*
 * Online help screen with a hotline tip and a call button that opens the phone dialer. It extends
 * Activity directly and uses no server client. onCreate loads the typeface before init, because
 * initView applies it to the button and the tip text.
 */
package com.sollelin.carlife.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.TypefaceUtils;

/**
 * 
 * <p>
 * 类描述：
 * 	在线帮助
 * @see Activity
 */
public class OnlineHelpActivity extends Activity implements View.OnClickListener{

	private ImageView imageTitle;
	private TextView tv_close;
	/**
	 * Must be loaded before initView runs, since that is where it is applied.
	 */
	private Typeface fontFace;
	Button btn_call;
	TextView tv_hot_line_tip;

	protected void init() {
		initView();
		initEvent();
	}

	protected void initView() {
		tv_close = (TextView) findViewById(R.id.tv_close);
		imageTitle = (ImageView) findViewById(R.id.imageTitle);
		imageTitle.setBackgroundResource(R.drawable.t_help);		
		btn_call = (Button) findViewById(R.id.btn_call);
	    btn_call.setTypeface(fontFace);
	    tv_hot_line_tip = (TextView) findViewById(R.id.tv_hot_line_tip);
	    tv_hot_line_tip.setTypeface(fontFace);
	}

	protected void initEvent() {
		tv_close.setOnClickListener(this);
		btn_call.setOnClickListener(this);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onlinehelp);
		fontFace = TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey());
		init();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_close:
			// Closes by sliding down, the reverse of the bottom-to-top entry used when
			// LoginActivity opens it.
			finish();
			overridePendingTransition(R.anim.slide_no, R.anim.slide_top_to_bottom);
			break;
		case R.id.btn_call:
			// ACTION_DIAL only fills in the dialer; the user still places the call, so no call
			// permission is needed.
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:0000-00000000"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}	

}
