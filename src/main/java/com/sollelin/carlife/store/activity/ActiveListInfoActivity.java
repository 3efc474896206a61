/*
 * Shows an activity-news screen: it inflates its layout, swaps in its title image, shows the
 * general text view, hides the right-hand image and closes with a slide-out when the back area is
 * tapped. onCreate calls init, initView and initEvent in that order, and initEvent relies on
 * view_back having been looked up first.
 */
package com.sollelin.carlife.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;

//活动资讯
public class ActiveListInfoActivity extends BaseActivity implements
		View.OnClickListener {

	ImageView imageTitle;
	TextView tv_general;
	RelativeLayout view_back;
	Button btn_left;
	ImageView img_right;
	
	

	@Override
	protected void init() {
	}

	@Override
	protected void initView() {
		imageTitle = (ImageView) findViewById(R.id.imageTitle);
		imageTitle.setBackgroundResource(R.drawable.t_active);
		tv_general = (TextView) findViewById(R.id.tv_general);
		tv_general.setVisibility(View.VISIBLE);
		img_right = (ImageView) findViewById(R.id.img_right);
		img_right.setVisibility(View.GONE);
		btn_left = (Button) findViewById(R.id.btn_left);
		view_back = (RelativeLayout) findViewById(R.id.view_back);

	}

	@Override
	protected void initEvent() {
		// The activity handles the click itself; onClick reacts only to the view_back id.
		view_back.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active_info);
		init();
		initView();
		initEvent();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			// Called right after finish to replace the default exit animation with a slide to the
			// right.
			overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
			break;
		}

	}

	@Override
	protected void onCarLifeCallback(Object applicationEvent) {
	}

}
