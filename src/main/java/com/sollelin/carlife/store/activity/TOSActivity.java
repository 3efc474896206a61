/*
 * Shows a web page in a WebView loaded from a path resolved by CarLifeRestClient.url, with a
 * progress bar visible while each page loads. initView sets the title, which becomes the
 * registration title when the intent extra isRegister is 1. With no network it shows a toast and,
 * through the handler, hides the bar 3000 ms (3 seconds) later instead of creating the WebView.
 * initEvent then wires the back button and, only when the WebView was set up, a listener that
 * swallows long presses.
 */
package com.sollelin.carlife.store.activity;

import com.sollelin.carlife.store.http.CarLifeRestClient;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.Utils;
import com.sollelin.carlife.store.widget.MaterialProgressBar;

public class TOSActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_general;
	private RelativeLayout view_back;
	private ImageView imageTitle;
	private WebView webView;
	private MaterialProgressBar materialprogressbar;
	
	/**
	 * A message whose obj equals the action string hides the bar; INVISIBLE keeps its layout
	 * space. Any other obj shows it.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if("com.sollelin.carlife.store.activity.tos.materialprogressbar".equals(msg.obj)){
				materialprogressbar.setVisibility(View.INVISIBLE);				
			} else {
				materialprogressbar.setVisibility(View.VISIBLE);
			}
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tos);
		init();
	}

	@Override
	protected void init() {
		initView();
		initEvent();
	}

	@Override
	protected void initView() {
		materialprogressbar = (MaterialProgressBar)findViewById(R.id.materialprogressbar);
		view_back = (RelativeLayout) findViewById(R.id.view_back);
		tv_general = (TextView) findViewById(R.id.tv_general);
		tv_general.setText(R.string.more_txt_settings);
		Intent intent = getIntent();
		// The default of 2 means a missing extra keeps the settings title.
		if(1 == intent.getIntExtra("isRegister", 2)) {
			tv_general.setText(R.string.reg_title);
		}
		imageTitle = (ImageView) findViewById(R.id.imageTitle);
		imageTitle.setBackgroundResource(R.drawable.t_tos);

		if(!Utils.isNetworkAvaiable(this)) {
			ToastUtil.show(this, R.string.tip_network_disable);
			// 无网络时延迟隐藏进度条
			Message message = handler.obtainMessage();
			message.obj = "com.sollelin.carlife.store.activity.tos.materialprogressbar";
			handler.sendMessageDelayed(message, 3000);
		} else {
			webView = (WebView) findViewById(R.id.webView);
	        // Toggles the progress bar around each page load, including pages reached from links.
	        webView.setWebViewClient(new WebViewClient() {
	        	@Override
	        	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	        		materialprogressbar.setVisibility(View.VISIBLE);
	        	}
	        	@Override
	        	public void onPageFinished(WebView view, String url) {
	        		materialprogressbar.setVisibility(View.INVISIBLE);
	        	}
	        });
	        webView.getSettings().setJavaScriptEnabled(true);
	        webView.loadUrl(CarLifeRestClient.url("/carsay_web/WebRoot/store_tos.html"));
		}
	}

	@Override
	protected void initEvent() {
		view_back.setOnClickListener(this);
		// webView stays null in the no-network branch, so the listener is skipped there.
		if (webView != null) {
			webView.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					// Returning true consumes the long press, so the WebView's own long-press
					// handling, such as text selection, never starts.
					return true;
				}

			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Closes with the same slide-out-to-right animation as the other back buttons.
		case R.id.view_back:
			finish();
			overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCarLifeCallback(Object obj) {

	}
}
