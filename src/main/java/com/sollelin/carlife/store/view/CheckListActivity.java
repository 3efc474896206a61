/*
 * Screen for choosing a store's business scopes from a checkbox list. onCreate takes the header
 * text and the Store from the intent, then init sets up the header and, when the network is up,
 * requests the store type list; onCarLifeCallback wraps the reply in a CheckBoxAdapter built
 * around mStore. The right header button hands the adapter's Store back to the caller with
 * RESULT_OK.
 */
package com.sollelin.carlife.store.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.adapter.CheckBoxAdapter;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.entity.StoreType;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.Utils;

import hprose.common.HproseCallback1;

import java.util.List;

public class CheckListActivity extends BaseActivity {

    @Nullable
    @Bind(R.id.btnSelectAll)
    Button btnSelectAll;
    @Nullable
    @Bind(R.id.list_check_view)
    ListView list_check_view;

    @Nullable
    @Bind(R.id.view_back)
    RelativeLayout view_back;
    @Nullable
    @Bind(R.id.tv_general)
    TextView tv_general;
    @Nullable
    @Bind(R.id.view_right)
    RelativeLayout view_right;
    @Nullable
    @Bind(R.id.img_right)
    ImageView img_right;
    @Nullable
    @Bind(R.id.imageTitle)
    ImageView imageTitle;

    private CheckBoxAdapter adapter;
    private Store mStore;
    private String general;

    @Nullable
    @OnClick(R.id.view_back)
    void onClose() {
        finish();
        overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // With no extras, general and mStore stay null; onSubmit reads mStore's scope list, so it
        // must be supplied.
        if (intent.getExtras() != null) {
            this.general = intent.getStringExtra("general");
            this.mStore = (Store) intent.getSerializableExtra("mStore");
        }
        init();
    }

    @Override
    protected void init() {

        initView();
        // Offline, only a toast is shown and no list is requested, so the adapter stays null until
        // the screen is reopened.
        if (!Utils.isNetworkAvaiable(this)) {
            ToastUtil.show(this, R.string.tip_network_disable);
        } else {
            mCarLifeClient.getStoreTypeList(callback);
        }
    }

    @Override
    protected void initView() {
        tv_general.setText(general);
        img_right.setVisibility(View.VISIBLE);
        imageTitle.setBackgroundResource(R.drawable.t_scope_busineses);
        // 全选 (the list arrives later; before that there is nothing to select)
        btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.selectAll();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Nullable
    @OnClick(R.id.view_right)
    void onSubmit() {
        if (!Utils.isNetworkAvaiable(this)) {
            ToastUtil.show(this, R.string.tip_network_disable);
        } else if (mStore.getStoreScopeBusineses().size() == 0) {
            ToastUtil.show(this, R.string.info_store_business_tip);
        } else {
            Intent intent = new Intent();
            // The returned Store comes from the adapter; with no list loaded, mStore goes back as it came.
            intent.putExtra("mStore", adapter != null ? adapter.getStore() : mStore);
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
        }
    }

    /**
     * Created with the activity instance, before onCreate, so it is ready when init first uses it.
     */
    HproseCallback1<List<StoreType>> callback = new HproseCallback1<List<StoreType>>() {
        @Override
        public void handler(List<StoreType> result) {
            sendMesssage(result);
        }
    };

    @Override
    protected void onCarLifeCallback(Object obj) {
        // The reply is cast to a list of StoreType; a null reply leaves adapter null, so
        // select-all stays inert and submit returns mStore unchanged.
        List<StoreType> alllist = (List<StoreType>) obj;
        if (alllist != null) {
            // The adapter receives mStore as well as the full type list, and getStore on it
            // supplies the Store returned by onSubmit.
            adapter = new CheckBoxAdapter(this, alllist, mStore);
            list_check_view.setAdapter(adapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after super.onDestroy, clearing the bound view fields.
        ButterKnife.unbind(this);
    }
}
