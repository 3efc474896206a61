/*
 * Message screen with three tabs, ids 0, 1 and 2 with their labels, each page a
 * CarefreeRemindListFragment inside a ViewPager under a sliding tab strip. onCreate binds views
 * and picks the starting tab from "msgType" in the intent's "carefreeRemind" bundle. init then
 * registers a receiver that hides the shared progress bar, prepares the typeface and builds the
 * pages. Every fragment gets the same progress bar, and the receiver is unregistered in onDestroy.
 */
package com.sollelin.carlife.store.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseFragmentActivity;
import com.sollelin.carlife.store.fragment.CarefreeRemindListFragment;
import com.sollelin.carlife.store.model.BoType;
import com.sollelin.carlife.store.model.KeyValue;
import com.sollelin.carlife.store.model.RemindType;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.widget.MaterialProgressBar;
import com.sollelin.carlife.store.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class CarefreeRemindActivity  extends BaseFragmentActivity {
	@Nullable@Bind(R.id.imageTitle)
	ImageView imageTitle;
	
	/**
	 * Bound as optional, so the binder skips the listener when the layout has no tv_close; closing
	 * slides the screen downward.
	 */
	@Nullable@OnClick(R.id.tv_close)
	void onCloseClick(){
		finish();
		overridePendingTransition(R.anim.slide_no, R.anim.slide_top_to_bottom);
	}
	
	/**
	 * Rebuilt by initFragment with one fragment per title in title order, which is also the page
	 * order.
	 */
	private ArrayList<Fragment> fragments = new ArrayList <Fragment>(3);
	
	/**
	 * Static, so all instances share one list, filled once by the static block; keys are numeric
	 * strings parsed as fragment ids, values are tab labels.
	 */
	private static final List<KeyValue> titles = new ArrayList<KeyValue>(3);
	
	DisplayMetrics dm;
	
	@Nullable@Bind(R.id.viewPager)
	ViewPager mViewPager;
	
	@Nullable@Bind(R.id.tabs)
	PagerSlidingTabStrip tabs;
	
	MaterialProgressbarReceiver materialProgressbarReceiver;
	MaterialProgressBar materialprogressbar;
	
	@Nullable@Bind(R.id.tv_close)
	TextView tv_close;

	/**
	 * Starting tab index; stays 0 when no "carefreeRemind" bundle was passed.
	 */
	private int item = 0;

	static{
		titles.add(new KeyValue("0","抢单"));
		titles.add(new KeyValue("1","预约"));
		titles.add(new KeyValue("2","其他"));	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carefreeremind_list);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("carefreeRemind");
		if(bundle != null){
			String msgType = bundle.getString("msgType");
			
			// Fault, care and demand types, any key of fautlMap and the demand-30 remind go to tab
			// 0; the appointment-20 remind goes to tab 1; every other value goes to tab 2.
			// Example: msgType equal to REMIND_TYPE_APPOINTMENT_20's key gives item 1.
			if(BoType.BO_TYPE_FAULT.getKey().equals(msgType) || BoType.BO_TYPE_CARE.getKey().equals(msgType)
					|| BoType.BO_TYPE_DEMAND.getKey().equals(msgType) || RemindType.fautlMap.containsKey(msgType)
					|| RemindType.REMIND_TYPE_DEMAND_30.getKey().equals(msgType)){
				item = 0;
				
			}else if(RemindType.REMIND_TYPE_APPOINTMENT_20.getKey().equals(msgType)){
				item = 1;
				
			}else{
				item = 2;
			}
		}
		
		init();
	}

	@Override
	protected void init() {
		// The action string passed to the filter must match the one tested in onReceive, or the
		// bar is never hidden.
		materialProgressbarReceiver = new MaterialProgressbarReceiver();
		IntentFilter filter = new IntentFilter("com.sollelin.carlife.store.activity.carefreeremindactivity.materialprogressbar");
		registerReceiver(materialProgressbarReceiver, filter);
		
		// Built only for its constructor's effect with this context; the object itself is
		// discarded.
		new TypefaceUtils(this);
		initView();
		initFragment();
	}

	@Override
	protected void initView() {
		materialprogressbar = (MaterialProgressBar) findViewById(R.id.materialprogressbar);
		// imageTitle and tabs are bound as optional but used directly here, so the layout must
		// contain them.
		imageTitle.setBackgroundResource(R.drawable.t_message);
		dm = getResources().getDisplayMetrics();
		tabs.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_FANGSONG.getKey()), Typeface.BOLD);
	}

	@Override
	protected void initEvent() {
		
	}
	
	/**
	 * For each title the key is parsed once for the "id" argument and again for the constructor:
	 * "1" becomes page 1 labelled with its value. A non-numeric key throws, and the catch leaves
	 * the pager without an adapter.
	 */
	private void initFragment(){
		try {
			// Clearing first keeps a repeated call from appending a second set of pages.
			fragments.clear();
			CarefreeRemindListFragment newfragment;
			for (KeyValue kv : titles) {
				Bundle data = new Bundle();
				data.putInt("id", Integer.valueOf(kv.getKey()));
				data.putString("text", kv.getValue());
				newfragment = new CarefreeRemindListFragment(this,Integer.valueOf(kv.getKey()),materialprogressbar);
				newfragment.setArguments(data);
				fragments.add(newfragment);
			}
			RemindFragmentPagerAdapter mAdapetr = 
					new RemindFragmentPagerAdapter(getSupportFragmentManager(),fragments, titles);
			mViewPager.setAdapter(mAdapetr);
			tabs.setViewPager(mViewPager);
			// Must follow setAdapter: with no adapter the pager ignores the call.
			mViewPager.setCurrentItem(item);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCarLifeCallback(Object applicationEvent) {
		
	}

	/**
	 * Pages come from the prebuilt fragment list while the count comes from titles, so both lists
	 * must have the same length.
	 */
	class RemindFragmentPagerAdapter extends FragmentStatePagerAdapter{
		List<KeyValue> titles;
		List<Fragment> fragments;
		private FragmentManager manager;
		public RemindFragmentPagerAdapter (FragmentManager fm,ArrayList<Fragment> list,List<KeyValue> titles){
			super(fm);
			this.manager = fm;
			this.titles = titles;
			this.fragments = list;
		}
		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
		@Override
		public CharSequence getPageTitle(int position) {
			// Positions run from 0 to size-1, so the modulo returns the position unchanged; with
			// three titles, position 2 gives the third label.
			return titles.get(position % titles.size()).getValue();
		}
		
		@Override
		public int getCount() {
			return titles.size();
		}
		
		/**
		 * Removes the old fragments in one transaction and runs it at once before swapping the
		 * list and asking the pager to refresh.
		 */
		public void setFragments(List<Fragment> fragments) {
			if (this.fragments != null) {
				FragmentTransaction ft = manager.beginTransaction();
				for (Fragment f : this.fragments) {
					ft.remove(f);
				}
				ft.commit();
				manager.executePendingTransactions();
			}

			this.fragments = fragments;
			notifyDataSetChanged();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}
	}
	
	class MaterialProgressbarReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The receiver is registered only for this action; the check guards against any other
			// intent reaching onReceive.
			if("com.sollelin.carlife.store.activity.carefreeremindactivity.materialprogressbar".equals(action)){
				materialprogressbar.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Skips unregistering when init never created the receiver.
		if(materialProgressbarReceiver != null){
			unregisterReceiver(materialProgressbarReceiver);
		}
	
	}
}
