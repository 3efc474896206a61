/*
 * Shows a list of help entries fetched from the server and opens a detail screen for the tapped
 * one. When online, onCreate goes through init, which requests the list with help type 2 and then
 * builds the views. When offline, it only builds the views and fires the progress broadcast after
 * three seconds. The reply comes back through the hprose callback, and onCarLifeCallback fills the
 * adapter. A private broadcast action ties the request to the progress bar: sendBroadcast fires
 * it, and MaterialProgressbarReceiver hides the bar when it arrives. The receiver is registered in
 * initView and unregistered in onDestroy.
 */
package com.sollelin.carlife.store.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.adapter.HelpListAdapter;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.entity.Help;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.Utils;
import com.sollelin.carlife.store.widget.MaterialProgressBar;

import hprose.common.HproseCallback1;

import java.util.List;

/**
 *
 * <p>
 * 类描述：
 * 使用帮助Activity
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener{

	private ImageView imageTitle;
	TextView tv_general;	
	ListView listview_help;
	private HelpListAdapter mAdapter;
	private List<Help> mHelps;
	RelativeLayout view_back;
	MaterialProgressBar materialprogressbar;
	/**
	 * Stays null until initView runs, which is why onDestroy checks it before unregistering.
	 */
	MaterialProgressbarReceiver materialProgressbarReceiver;
	
	/**
	 * Hands the server's list to sendMesssage; onCarLifeCallback casts its Object argument back to
	 * List<Help>, so the two must agree on this type.
	 */
	HproseCallback1<List<Help>> callback = new HproseCallback1<List<Help>>() {
    	@Override
            public void handler(List<Help> result) {
                sendMesssage(result);
            }
        };
        
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_help);
        // Offline, no request is made, but the views are still built so the back button works and
        // the receiver is registered; the delayed broadcast then hides the spinner, which would
        // otherwise keep showing.
        if(!Utils.isNetworkAvaiable(this)){
        	ToastUtil.show(this, R.string.tip_network_disable);
        	initView();
        	initEvent();
        	// Created on the main thread, so the runnable runs on the UI thread about 3000 ms
        	// later.
        	Handler handler = new Handler();
        	handler.postDelayed(new Runnable() {
                public void run() {
                	sendBroadcast();
        		}
        	}, 3000);
        	return;
        }
        init();
	}
	@SuppressWarnings("unchecked")
	@Override
    protected void onCarLifeCallback(Object result) {
           // A null result leaves both the list and the progress bar untouched, so the spinner
           // stays visible.
           if(result != null){
        	    mHelps = (List<Help>) result;
        	    // The adapter takes the new list, redraws, and only then is the bar hidden through
        	    // the broadcast.
        	    mAdapter.onChange(mHelps);
        		mAdapter.notifyDataSetChanged();
        		sendBroadcast();
           }
	}
	
	/**
	 * Fires the action MaterialProgressbarReceiver is registered for; the same string is used in
	 * initView and in the receiver, and if they differ the bar never hides.
	 */
	public void sendBroadcast(){
		Intent intent = new Intent(
				"com.sollelin.carlife.store.activity.help.materialprogressbar");
		sendBroadcast(intent);
	}
	
	@Override
    protected void init() {
		// Help type 2 selects which entries the server returns; the request is sent before the
		// views are built.
		Help help = new Help();
		help.setHelpType(2);
		mCarLifeClient.getHelpList(help, callback);	
        initView();
        initEvent();
	}
	@Override
    protected void initView() {
		materialprogressbar = (MaterialProgressBar) findViewById(R.id.materialprogressbar);	
		materialProgressbarReceiver = new MaterialProgressbarReceiver();
		IntentFilter filter = new IntentFilter(
				"com.sollelin.carlife.store.activity.help.materialprogressbar");
		// Registered in initView rather than only on the online path, so the offline path gets the
		// receiver too.
		registerReceiver(materialProgressbarReceiver, filter);	
		tv_general = (TextView) findViewById(R.id.tv_general);
		tv_general.setText(R.string.more_txt_settings);
		view_back = (RelativeLayout) findViewById(R.id.view_back);
		imageTitle = (ImageView) findViewById(R.id.imageTitle);	
		imageTitle.setBackgroundResource(R.drawable.t_help);		
		listview_help = (ListView) findViewById(R.id.listview_help);
		// Row clicks read back from the adapter's getDatas, so the list shown and the list indexed
		// are the same.
		mAdapter = new HelpListAdapter(this, listview_help);
		listview_help.setAdapter(mAdapter);
    }
	
	@Override
    protected void initEvent() {
		view_back.setOnClickListener(this);
		// 点击帮助条目: 打开详情, 带上该条的helpId
		listview_help.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(HelpActivity.this, HelpInfoActivity.class);
				// position indexes the adapter's current data, so the detail screen receives the
				// id of the row actually tapped.
				intent.putExtra("helpId", mAdapter.getDatas().get(position).getHelpId());
				startActivity(intent);
			}
		});
    }
	@Override
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			// On the way back this screen slides out to the right while the one below stays still.
			overridePendingTransition(R.anim.slide_no,
					R.anim.slide_out_to_right);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();	
		// Unregistering a receiver that was never registered throws IllegalArgumentException, so
		// this guards against initView not having run.
		if(materialProgressbarReceiver != null){
			unregisterReceiver(materialProgressbarReceiver);
		}
	}
	
	class MaterialProgressbarReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any other action would show the bar, but the filter only admits this one.
			if ("com.sollelin.carlife.store.activity.help.materialprogressbar"
					.equals(intent.getAction())) {
				materialprogressbar.setVisibility(View.GONE);
			} else {
				materialprogressbar.setVisibility(View.VISIBLE);
			}
		}
	}	

}
