/*
 * Shows the text of one help entry, whose id arrives in the "helpId" extra from the list screen.
 * onCreate builds the views first and then, if online, asks the server for that entry. The reply
 * goes through the hprose callback to onCarLifeCallback, which puts the content into the text
 * view. Offline, the screen stays empty after a toast.
 */
package com.sollelin.carlife.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.entity.Help;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.Utils;

import hprose.common.HproseCallback1;

/**
 * 
 * <p>
 * 类描述：
 * 帮助信息详情Activity
 */
public class HelpInfoActivity extends BaseActivity implements View.OnClickListener{

	private ImageView imageTitle;
	TextView tv_general;
    /**
     * Defaults to empty when the extra is missing, so the request is then sent with an empty id.
     */
    String helpId = "";
    TextView tv_contenthelp;
    RelativeLayout view_back;
    
    HproseCallback1<Help> callback = new HproseCallback1<Help>() {
    	@Override
            public void handler(Help result) {
                sendMesssage(result);
            }
        };
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_helpinfo);
        Intent intent = this.getIntent();
        // The default is only overwritten when the extra is present.
        if(intent.getStringExtra("helpId") != null ){
        	helpId = intent.getStringExtra("helpId");
        }
        // Views are built before the network check so the back button still works offline.
        init();
        if(!Utils.isNetworkAvaiable(this)){
        	ToastUtil.show(this, R.string.tip_network_disable);
        	return;
        }
         Help help = new Help();
         help.setHelpId(helpId);
         mCarLifeClient.getHelp(help, callback);
	}
	@Override
    protected void onCarLifeCallback(Object result) {
           // A null reply or null content leaves the text view as laid out.
           if(result != null){
        	     Help help = (Help) result;
                 String helpstr = help.getHelpContent();
                   if(helpstr != null){
                	 tv_contenthelp.setText(helpstr);
 				}
           }
	}
	@Override
	protected void init() {
		 initView();
	     initEvent();
	}
	@Override
	protected void initView() {
		tv_contenthelp = (TextView) findViewById(R.id.tv_userhelp);
		tv_general = (TextView) findViewById(R.id.tv_general);
		tv_general.setText(R.string.more_txt_help);
		view_back = (RelativeLayout) findViewById(R.id.view_back);
		imageTitle = (ImageView) findViewById(R.id.imageTitle);	
		imageTitle.setBackgroundResource(R.drawable.t_help);
	}
	@Override
	protected void initEvent() {
		view_back.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;
		default:
			break;
		}
	}

}
