/*
 * Full-screen ad page that loads into a WebView, with JavaScript on, the address taken from
 * "resourceLoc" in the launching intent's "data" bundle. While a page loads, a progress bar is
 * shown. Tapping the close text finishes the screen with a top-to-bottom slide. onCreate inflates
 * the layout and calls init, which runs initView before initEvent, so the views exist before
 * listeners are attached.
 */
package com.sollelin.carlife.store.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.widget.MaterialProgressBar;

/**
 * 广告闪屏
 *
 */
public class AdsActivity extends BaseActivity{
	private WebView mWebView;
	/**
	 * Keeps this initial value only when no "data" bundle arrives; if the bundle exists without
	 * "resourceLoc", getString yields null instead.
	 */
	private String resourceLoc = "";
	private TextView tv_close;
	private MaterialProgressbarReceiver materialProgressbarReceiver;
	private MaterialProgressBar materialprogressbar;
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ads);
		init();
	}

	@Override
	protected void init() {
		initView();
		initEvent();
	}

	@Override
	protected void onCarLifeCallback(Object applicationEvent) {
	}

	@Override
	protected void initView() {
		materialprogressbar = (MaterialProgressBar) findViewById(R.id.materialprogressbar);
		tv_close = (TextView) findViewById(R.id.tv_close);
		ImageView imageTitle = (ImageView) findViewById(R.id.imageTitle);
		imageTitle.setBackgroundResource(R.drawable.product_name);
		mWebView = (WebView) findViewById(R.id.webView_carnews);

		Intent mIntent = getIntent();
		// The launching intent must carry extras: getExtras returns null otherwise and the next
		// line would throw.
		Bundle mBundle = mIntent.getExtras();
		Bundle adsData = mBundle.getBundle("data");
		if(adsData != null){
			resourceLoc = adsData.getString("resourceLoc");
		}
		
		// Progress bar is made VISIBLE on each page start and INVISIBLE when that page finishes,
		// so it keeps its layout space, unlike the GONE set by the receiver.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				materialprogressbar.setVisibility(View.VISIBLE);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				materialprogressbar.setVisibility(View.INVISIBLE);
			}
		});
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(resourceLoc);
	}

	@Override
	protected void initEvent() {
		tv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(R.anim.slide_no, R.anim.slide_top_to_bottom);
			}
		});
		
		// Returning true marks every long press as consumed, so the WebView's own long-press
		// handling does not run.
		mWebView.setOnLongClickListener(new View.OnLongClickListener () {
			@Override
	        public boolean onLongClick(View v) {
				return true;
			}
	    });
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that was never registered throws IllegalArgumentException,
		// hence the null check.
		if(materialProgressbarReceiver != null){
			unregisterReceiver(materialProgressbarReceiver);
		}
	}
	
	/**
	 * Hides the progress bar entirely when a broadcast with the ads progress-bar action arrives;
	 * other actions are ignored.
	 */
	class MaterialProgressbarReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if("com.sollelin.carlife.store.activity.ads.materialprogressbar".equals(action)){
				materialprogressbar.setVisibility(View.GONE);
			}
		}
	}
}
