/*
 * Shows the About screen: onCreate inflates the layout, binds views with Butter Knife, then init
 * fills the title image, the settings label and a version line in a fixed typeface; the back view
 * finishes the screen with a slide-out animation.
 */
package com.sollelin.carlife.store.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.util.Utils;

public class AboutActivity extends BaseActivity{

    @Nullable
    @Bind(R.id.imageTitle)
    ImageView imageTitle;

    @Nullable
    @Bind(R.id.view_back)
    RelativeLayout view_back;

    @Nullable
    @Bind(R.id.tv_general)
    TextView tv_general;

    @Bind(R.id.tv_version)
    TextView tv_version;

    @BindString(R.string.more_txt_settings)String txt_general;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come before init, since initView reads the bound fields and txt_general.
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.view_back)
    @Nullable
    void onClose(){
        // The transition keeps the screen underneath still while this one slides out to the right.
        finish();
        overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
    }

    @Override
    protected void onCarLifeCallback(Object object) {

    }

    @Override
    protected void initView() {
        imageTitle.setBackgroundResource(R.drawable.t_about_we);
        tv_general.setText(txt_general);
        tv_version.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_FANGSONG.getKey()));
        // The installed version is appended to a fixed prefix, so if Utils.getVersion returns 1.2
        // the text reads 当前版本 V1.2.
        tv_version.setText("当前版本 V" + Utils.getVersion(this));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void init() {
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class teardown.
        ButterKnife.unbind(this);
    }
}
