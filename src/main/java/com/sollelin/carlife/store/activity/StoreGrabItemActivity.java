/*
 * Shows three titled lists in a ViewPager with a tab strip, one StoreGrabItemListFragment per
 * title, and opens on the tab chosen from msgType in the launching intent's "storeGrabItem"
 * bundle. onCreate binds views and picks the start index, then init registers a receiver, prepares
 * the typeface and builds the titles, views and fragments, in that order. The titles list drives
 * fragment creation as well as the adapter's page count and labels. All the fragments share one
 * progress bar, which a broadcast hides.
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
import com.sollelin.carlife.store.fragment.StoreGrabItemListFragment;
import com.sollelin.carlife.store.model.BoType;
import com.sollelin.carlife.store.model.KeyValue;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.widget.MaterialProgressBar;
import com.sollelin.carlife.store.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class StoreGrabItemActivity extends BaseFragmentActivity {

	DisplayMetrics dm;
	
	@Nullable
	@Bind(R.id.imageTitle)
	ImageView imageTitle;
	
	@Nullable
	@Bind(R.id.tv_close)
	TextView tv_close;
	
	@Nullable
	@Bind(R.id.tabs)
	PagerSlidingTabStrip tabs;
	
	@Nullable
	@Bind(R.id.viewPager)
	ViewPager mViewPager;
	
	/**
	 * Bound to the close view's click; it closes with a slide-top-to-bottom animation.
	 */
	@Nullable
	@OnClick(R.id.tv_close)
	void onCloseClick() {
		finish();
		overridePendingTransition(R.anim.slide_no, R.anim.slide_top_to_bottom);
	}

	/* ------------------Fragment and titles---------------------------------- */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>(3);
	/**
	 * Keys "0", "1", "2" become each fragment's integer id and set its page position.
	 */
	List<KeyValue> titles = new ArrayList<KeyValue>(3);
	/**
	 * Appends to the list, so it must run only once before initFragment; a second call would give
	 * six titles.
	 */
	public void initTitle() {
		titles.add(new KeyValue("0", "故障"));
		titles.add(new KeyValue("1", "保养"));
		titles.add(new KeyValue("2", "需求"));
	}
	
	/**
	 * Start tab index; it stays 0 when the intent carries no bundle.
	 */
	private int item = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storegrabitem_list);
		ButterKnife.bind(this);
		Bundle bundle = getIntent().getBundleExtra("storeGrabItem");
		if(bundle != null) {
			String msgType = bundle.getString("msgType");
			// Any msgType other than the fault or care key, including null, selects tab 2.
			if(BoType.BO_TYPE_FAULT.getKey().equals(msgType)) {
				item = 0;
			}else if(BoType.BO_TYPE_CARE.getKey().equals(msgType)){
				item = 1;
			}else {
				item = 2;
			}
		}
		init();
	}

	/**
	 * Found in initView, passed to every fragment, and hidden by MaterialProgressbarReceiver.
	 */
	MaterialProgressBar materialprogressbar;
	@Override
	protected void init() {
		materialProgressbarReceiver = new MaterialProgressbarReceiver();
		// The action string must match the one checked in onReceive; onDestroy unregisters the
		// receiver.
		IntentFilter filter = new IntentFilter("com.sollelin.carlife.store.activity.storegrabitemactivity.materialprogressbar");
		registerReceiver(materialProgressbarReceiver, filter);
		// Built only for its side effect, before initView calls TypefaceUtils.getTypeface.
		new TypefaceUtils(this);
		// Titles must exist before initFragment loops over them, and initView must run first so
		// the progress bar and pager are found.
		initTitle();
		initView();
		initFragment();
	}

	@Override
	protected void initView() {
		materialprogressbar = (MaterialProgressBar)findViewById(R.id.materialprogressbar);
		imageTitle.setBackgroundResource(R.drawable.ic_t_find_bo);
		dm = getResources().getDisplayMetrics();
		// 设置Tab
        tabs.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_FANGSONG.getKey()), Typeface.BOLD);
	}

	@Override
	protected void initEvent() {
	}

	/**
	 * Builds one fragment per title with an id and text argument, hands them to the adapter and
	 * links the tab strip to the pager. Any exception is printed and the pager is left as it was.
	 */
	private void initFragment() {
		try {
			// Clearing first keeps fragments the same size as titles if this runs again.
			fragments.clear();
			
			for (KeyValue kv : titles) {
				Bundle data = new Bundle();
				data.putInt("id", Integer.valueOf(kv.getKey()));
				data.putString("text", kv.getValue());
				StoreGrabItemListFragment newfragment = new StoreGrabItemListFragment(this, Integer.valueOf(kv.getKey()), materialprogressbar);
				newfragment.setArguments(data);
				fragments.add(newfragment);
			}
			StoreGrabItemFragmentAdapter mAdapetr = new StoreGrabItemFragmentAdapter(
					getSupportFragmentManager(), fragments, titles);
			mViewPager.setAdapter(mAdapetr);
			tabs.setViewPager(mViewPager);
			// Set after setAdapter, so the index 0 to 2 refers to pages that exist.
			mViewPager.setCurrentItem(item);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCarLifeCallback(Object obj) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null only if init never ran, which guards unregisterReceiver against an unregistered
		// receiver.
		if(materialProgressbarReceiver != null)
			unregisterReceiver(materialProgressbarReceiver);
	}

	MaterialProgressbarReceiver materialProgressbarReceiver;
	class MaterialProgressbarReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if("com.sollelin.carlife.store.activity.storegrabitemactivity.materialprogressbar".equals(intent.getAction())) {
				// GONE removes the bar from layout; nothing in this file shows it again.
				materialprogressbar.setVisibility(View.GONE);
			}
		}
		
	}
	
	// fragment adatpter
	class StoreGrabItemFragmentAdapter extends FragmentStatePagerAdapter {
		List<KeyValue> titles;
		List<Fragment> fragments;
		private FragmentManager manager;

		public StoreGrabItemFragmentAdapter(FragmentManager fm,
				ArrayList<Fragment> fragments, List<KeyValue> titles) {
			super(fm);
			this.manager = fm;
			this.titles = titles;
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			// Returns a prebuilt fragment, so fragments must hold at least getCount entries or
			// this indexes out of range.
			return fragments.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range; with three titles, position 4 maps to title 1.
			return titles.get(position % titles.size()).getValue();
		}

		@Override
		public int getCount() {
			// The count comes from titles, not fragments, so the two lists must stay the same
			// length.
			return titles.size();
		}

		/**
		 * 移除旧的Fragment并替换为新的列表
		 */
		public void setFragments(List<Fragment> fragments) {
			// Removes the old fragments in one transaction and runs it at once with
			// executePendingTransactions, so they are gone before the new list is swapped in and
			// the pager refreshes.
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
}
