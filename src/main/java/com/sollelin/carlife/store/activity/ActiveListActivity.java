/*
 * Hosts the list of actives in a fragment, with a header that can open ActiveInfoActivity or close
 * the screen. init registers a broadcast receiver, sets up the header views and adds
 * ActiveListFragment to view_fragmentactive. When the progress-bar broadcast arrives, the receiver
 * hides the loading bar. The receiver is unregistered in onDestroy.
 */
package com.sollelin.carlife.store.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseFragmentActivity;
import com.sollelin.carlife.store.fragment.ActiveListFragment;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.StartActivityUtil;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.widget.MaterialProgressBar;
import com.sollelin.carlife.store.widget.adaptive.PercentLinearLayout;
import com.sollelin.carlife.store.widget.adaptive.PercentRelativeLayout;

/**
 * 活动 列表
 */
public class ActiveListActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    PercentRelativeLayout   exchange_act_view;
    PercentLinearLayout active_view;
    /**
     * Created and registered in init and unregistered in onDestroy, so it lives for the activity's
     * lifetime.
     */
    private MaterialProgressbarReceiver materialProgressbarReceiver;

    @Nullable
    @Bind(R.id.imageTitle)
    ImageView imageTitle;

    @Nullable
    @Bind(R.id.tv_exit)
    TextView tv_exit;

    @Nullable
    @Bind(R.id.activity_add)
    ImageView activity_add;

    @Nullable
    @Bind(R.id.tv_manage_active_moze)
    TextView tv_manage_active_moze;

    @Nullable
    @Bind(R.id.tv_close)
    TextView tv_close;

    private ActiveListFragment mActiveListFragment;

    /**
     * Found in initView rather than bound by Butter Knife; the receiver hides it.
     */
    private MaterialProgressBar materialprogressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_list);
        // Binding before init is needed because initView uses the bound header fields.
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.activity_add)
    @Nullable
    void onActivityAddClick() {
        // Opens the add screen sliding in from the right while this one stays still.
        StartActivityUtil.startToclassDefualt(this,ActiveInfoActivity.class);
        overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_no);
    }

    @OnClick(R.id.tv_close)
    @Nullable
    void onCloseClick() {
        // This screen leaves by sliding downward rather than to the right.
        finish();
        overridePendingTransition(R.anim.slide_no,
                R.anim.slide_top_to_bottom);
    }


    /**
     * 初始化
     */
    @Override
    protected void init() {
        materialProgressbarReceiver = new MaterialProgressbarReceiver();
        // The action string must match the one compared in onReceive.
        IntentFilter filter = new IntentFilter("com.sollelin.carlife.store.activity.active.materialprogressbar");
        registerReceiver(materialProgressbarReceiver, filter);
        initView();
        initEvent();
        // getInstance supplies the fragment. It is added only when the container is empty, and the
        // transaction is committed either way.
        mActiveListFragment = ActiveListFragment.getInstance();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        // The fragment is placed in view_fragmentactive, which must exist in activity_active_list;
        // after a recreate the restored one stays there alone.
        if (mFragmentManager.findFragmentById(R.id.view_fragmentactive) == null) {
            mTransaction.add(R.id.view_fragmentactive, mActiveListFragment);
        }
        mTransaction.commit();

    }

    class MaterialProgressbarReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // The action is checked again, so only this broadcast hides the bar; nothing here
            // shows it again.
            if ("com.sollelin.carlife.store.activity.active.materialprogressbar".equals(arg1.getAction())) {
                materialprogressbar.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        materialprogressbar = (MaterialProgressBar) findViewById(R.id.materialprogressbar);
        // The exit text is hidden, and closing goes through tv_close instead.
        tv_exit.setVisibility(View.GONE);
        imageTitle.setBackgroundResource(R.drawable.ic_t_active);
        // The moze label uses the TypefaceUtils face looked up by its enum key.
        tv_manage_active_moze.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey()));
        exchange_act_view = (PercentRelativeLayout) findViewById(R.id.exchange_act_view);
        active_view = (PercentLinearLayout) findViewById(R.id.active_view);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCarLifeCallback(Object object) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before init created the receiver.
        if (materialProgressbarReceiver != null){
            unregisterReceiver(materialProgressbarReceiver);
        }
    }


}
