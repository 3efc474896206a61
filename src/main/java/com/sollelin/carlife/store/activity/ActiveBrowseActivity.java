/*
 * Shows one discount activity read-only, together with the logged-in store's details. onCreate
 * takes the Active from the "active" extra, falling back to an empty Active. initView then copies
 * its fields into the views and skips the ones that are missing. The two back controls close the
 * screen.
 */
package com.sollelin.carlife.store.activity;

import com.sollelin.carlife.store.http.CarLifeRestClient;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.entity.Active;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.DateUtils;
import com.sollelin.carlife.store.util.DoubleUtil;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.util.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 车优惠活动
 */
public class ActiveBrowseActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Loaded once when the class is initialized and shared by every instance for the price and
	 * date rows.
	 */
	private static Typeface tf = TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey());

    ImageView imageTitle;
    TextView tv_general;
    Button btn_left;
    TextView  tv_active_type,tv_active_name, tv_active_date, tv_active_remark;
    ImageView img_active;
    TextView  tv_v_role;
    TextView tv_t_price,tv_v_price;
    TextView tv_t_date,tv_v_date;

    TextView tv_t_store_name,tv_v_good_at;
    ImageView img_right,img_store_head;
    TextView tv_t_tostore ,tv_t_address;


    /**
     * Starts as an empty Active so initView can read it even when no extra was passed.
     */
    private Active mActive = new Active();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_browse);
        Intent intent = getIntent();
        // Without an "active" extra the empty default is kept.
        if (intent.getSerializableExtra("active")!=null){
            mActive = (Active)intent.getSerializableExtra("active");
        }

        init();
    }


    @Override
    protected void onCarLifeCallback(Object object) {

    }

    /**
     * 初始化
     */
    protected void init() {
        initView();
        initEvent();
    }

    @Override
    protected void initView() {
        tv_general = (TextView) findViewById(R.id.tv_general);
        tv_general.setVisibility(View.VISIBLE);
        tv_general.setText(R.string.manage_active_title);
        imageTitle = (ImageView) findViewById(R.id.imageTitle);
        imageTitle.setBackgroundResource(R.drawable.t_active);

        btn_left = (Button) findViewById(R.id.btn_left);

        tv_active_type = (TextView) findViewById(R.id.tv_active_type);
        tv_active_name = (TextView) findViewById(R.id.tv_active_name);
        tv_active_date = (TextView) findViewById(R.id.tv_active_date);
        if (mActive.getActiveType()!=null){
            // The type name is wrapped in brackets, so a type named Wash shows as [Wash].
            tv_active_type.setText("["+mActive.getActiveType().getTypeName()+"]");
        }
        if( Utils.isNotNull(mActive.getActiveName())){
            tv_active_name.setText(mActive.getActiveName());
        }
        // The creation date is always written, formatted with DateUtils.ymd.
        tv_active_date.setText(DateUtils.dateToStr(mActive.getCreateTime(),DateUtils.ymd));
        img_active = (ImageView) findViewById(R.id.img_active);
        // An active without an id has its image read from active.png at the external storage root.
        // One with an id loads from the server path plus the id, so id 42 requests
        // url("/carsay_app/active//") followed by 42.png. Both fall back to the default drawable.
        if (mActive.getActiveId()==null){
            Picasso.with(this).load(new File(Environment
                    .getExternalStorageDirectory(), "active.png"))
                    .placeholder(R.drawable.ic_active_default)
                    .error(R.drawable.ic_active_default)
                    .into(img_active);
        }else{
            Picasso.with(this).load(CarLifeRestClient.url("/carsay_app/active//") + mActive.getActiveId()+".png")
                    .placeholder(R.drawable.ic_active_default)
                    .error(R.drawable.ic_active_default)
                    .into(img_active);
        }

        tv_active_remark = (TextView) findViewById(R.id.tv_active_remark);
        // Description and rules are set only when Utils.isNotNull accepts them; otherwise the
        // layout's own text stays.
        if (Utils.isNotNull(mActive.getActiveIllustrate())){
            tv_active_remark.setText(mActive.getActiveIllustrate());
        }

        tv_v_role = (TextView) findViewById(R.id.tv_v_role);
        if (Utils.isNotNull(mActive.getActiveRole())){
            tv_v_role.setText(mActive.getActiveRole());
        }
        tv_t_price = (TextView) findViewById(R.id.tv_t_price1);
        tv_v_price = (TextView) findViewById(R.id.tv_v_price1);
        tv_t_price.setTypeface(tf);
        tv_v_price.setTypeface(tf);
        // The price is shown only when it is positive, rounded to 2 decimals by DoubleUtil.round
        // and followed by 元; zero or a negative value leaves the layout's text.
        if (mActive.getActiveSale()>0.0){
            tv_v_price.setText(DoubleUtil.round(mActive.getActiveSale(), 2)+"元");
        }
        tv_t_date = (TextView) findViewById(R.id.tv_t_date1);
        tv_v_date = (TextView) findViewById(R.id.tv_v_date1);
        tv_t_date.setTypeface(tf);
        tv_v_date.setTypeface(tf);
        // The range is shown only when a begin date exists, as begin 到 end, both in DateUtils.ymd
        // format.
        if (mActive.getActiveBeginDate() != null){
            tv_v_date.setText(DateUtils.dateToStr(mActive.getActiveBeginDate(),DateUtils.ymd) + " 到 " + DateUtils.dateToStr(mActive.getActiveEndDate(), DateUtils.ymd));
        }
        /**店铺*/
        img_store_head = (ImageView) findViewById(R.id.img_store_head);
        // The store block describes the logged-in store, not the active. Its head image is fetched
        // by account id, so id 7 gives url("/carsay_app/head//") followed by 7.png.
        Picasso.with(this).load(CarLifeRestClient.url("/carsay_app/head//")
                +mApplication.getLoginVO().getStore().getAccount().getAccountId()+".png")
                .placeholder(R.drawable.ic_store_default)
                .error(R.drawable.ic_store_default)
                .into(img_store_head);
        tv_t_store_name = (TextView) findViewById(R.id.tv_t_store_name);
        // Name, speciality and address are all read through getLoginVO().getStore(), so this part
        // relies on a logged-in store.
        tv_t_store_name.setText(mApplication.getLoginVO().getStore().getStoreName());

        tv_v_good_at = (TextView) findViewById(R.id.tv_v_good_at);
        tv_v_good_at.setText(mApplication.getLoginVO().getStore().getSpeciality());

        tv_t_address = (TextView) findViewById(R.id.tv_t_address);
        tv_t_address.setText(mApplication.getLoginVO().getStore().getAddress());

    }

    @Override
    protected void initEvent() {
        tv_general.setOnClickListener(this);
        btn_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both back controls finish with the same slide-out-to-right transition.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                overridePendingTransition(R.anim.slide_no,
                        R.anim.slide_out_to_right);
                break;
            case R.id.tv_general:
                finish();
                overridePendingTransition(R.anim.slide_no,
                        R.anim.slide_out_to_right);
                break;
            default:
                break;
        }
    }
}
