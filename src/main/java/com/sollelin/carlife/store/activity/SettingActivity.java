/*
 * Runs the store's settings screen: rows that each open another screen, a manual update check, and
 * logout. onCreate binds the views and runs initView, which styles the title and the nickname.
 * onResume then loads the account's head image and nickname from the application's login data each
 * time the screen returns. The update check reports through listener callbacks. Logout goes
 * through a confirmation dialog that clears the login flag, tells the application to log out and
 * opens the login screen.
 */
package com.sollelin.carlife.store.activity;

import com.sollelin.carlife.store.http.CarLifeRestClient;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollelin.carlife.store.MainApplication;
import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.DataCleanManager;
import com.sollelin.carlife.store.util.SharedPreferenceUtil;
import com.sollelin.carlife.store.util.StartActivityUtil;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.util.Utils;
import com.sollelin.carlife.store.widget.adaptive.PercentRelativeLayout;
import com.sollelin.carlife.store.widget.circleimage.CircleImageView;
import com.sollelin.carlife.store.widget.sweetalert.SweetAlertDialog;
import com.squareup.picasso.Picasso;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

public class SettingActivity extends  BaseActivity{
    @Nullable  @Bind(R.id.tv_close)
    TextView tv_close;
    @Nullable @Bind(R.id.imageTitle)
    ImageView imageTitle;
    @Nullable @Bind(R.id.view_spread)
    PercentRelativeLayout view_spread;
    @Bind(R.id.view_Version)
    PercentRelativeLayout view_Version;

    @Nullable
    @Bind(R.id.upload_image_new)
    CircleImageView upload_image_new;
    @Nullable @Bind(R.id.view_setting)
    PercentRelativeLayout view_setting;
    @Nullable @Bind(R.id.view_online_help)
    PercentRelativeLayout view_online_help;
    @Nullable
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;

    @Nullable @Bind(R.id.tv_exit)TextView tv_exit;
    @Nullable @Bind(R.id.view_myprofile) PercentRelativeLayout view_myprofile;
    @Nullable @Bind(R.id.view_aboutUs)
    PercentRelativeLayout view_aboutUs;
    @Nullable @Bind(R.id.view_feedback)PercentRelativeLayout view_feedback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        init();
    }

    @Nullable
    @OnClick(R.id.view_myprofile) void onMyprofile(){
        // Each row handler below starts its screen the same way and slides it in from the right
        // while this screen stays put.
        StartActivityUtil.startToclassDefualt(this, InfoActivity.class);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_no);
    }
    @Nullable
    @OnClick(R.id.view_spread) void onSpread(){
        StartActivityUtil.startToclassDefualt(this,SpreadActivity.class);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_no);
    }
    @Nullable
    @OnClick(R.id.view_setting)void onSetting(){
        StartActivityUtil.startToclassDefualt(this,CommonSetAcitivity.class);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_no);
    }
    @Nullable
    @OnClick(R.id.view_feedback) void onFeedback(){
        StartActivityUtil.startToclassDefualt(this,FeedBackActivity.class);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_no);
    }
    @Nullable
    @OnClick(R.id.view_using_protocol) void onProtocol(){
        StartActivityUtil.startToclassDefualt(this,TOSActivity.class);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_no);
    }
    @Nullable
    @OnClick(R.id.view_online_help) void onOnlineHelp(){
        StartActivityUtil.startToclassDefualt(this,HelpActivity.class);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_no);
    }
    @Nullable
    @OnClick(R.id.view_aboutUs) void onAboutUs(){
        StartActivityUtil.startToclassDefualt(this,AboutActivity.class);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_no);
    }
    /**版本更新*/
    @Nullable
    @OnClick(R.id.view_Version)
    void onVersionClick(){
        // Without a connection the check is not started and only a toast is shown.
        if(!Utils.isNetworkAvaiable(this)){
            ToastUtil.show(this, R.string.tip_network_disable);
        }else{
            // Auto popup is turned off so that the listener below decides what to show for each
            // result; only the update-available case opens the dialog.
            UmengUpdateAgent.setUpdateAutoPopup(false);
            // Both listeners are registered before update(this) at the end, so the result and the
            // dialog choice reach them.
            UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

                @Override
                public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                    // A status outside the four cases matches nothing in the switch, and nothing
                    // is shown.
                    switch (updateStatus) {
                        case 0: // has update
                            UmengUpdateAgent.showUpdateDialog(SettingActivity.this, updateInfo);
                            break;
                        case UpdateStatus.No: // has no update
                            Toast.makeText(SettingActivity.this, "已经是最新的了!", Toast.LENGTH_SHORT).show();
                            break;
                        case 2: // none wifi
                            Toast.makeText(SettingActivity.this, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                            break;
                        case 3: // time out
                            Toast.makeText(SettingActivity.this, "超时", Toast.LENGTH_SHORT).show();
                            break;
                    }

                }
            });

            UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {

                @Override
                public void onClick(int status) {
                    // Only status 5 acts; any other button status is ignored.
                    switch (status) {
                        case 5:
                            // clear stored preferences, then flag the update after a delay
                            DataCleanManager.cleanSharedPreference(SettingActivity.this);

                            // new Handler() binds to the looper of the thread running this
                            // callback, so the flag is written on that thread 2000 ms later.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    // MODE_PRIVATE keeps the file private to the app. commit()
                                    // writes synchronously before returning.
                                    SharedPreferences sp = getSharedPreferences("IS_UPDATE", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp.edit();
                                    // IS_UPDATE_KEY in the IS_UPDATE file is set to true only on
                                    // this path.
                                    editor.putBoolean("IS_UPDATE_KEY", true);
                                    editor.commit();
                                }
                            }, 2000);
                            break;
                        default:
                            break;
                    }
                }
            });
            UmengUpdateAgent.update(this);
        }
    }

    @Nullable
    @OnClick(R.id.tv_exit) void onExit(){
        exitLogin();
    }
    @Nullable
    @OnClick(R.id.tv_close)
    void onClose() {
        // Closes with the same downward slide used by the service list screen.
        finish();
        overridePendingTransition(R.anim.slide_no, R.anim.slide_top_to_bottom);
    }
    @Override
    protected void init() {
        // Only initView runs here; initEvent is empty and this screen has no data step.
        initView();
    }

    @Override
    protected void initView() {
        imageTitle.setVisibility(View.VISIBLE);
        imageTitle.setBackgroundResource(R.drawable.t_setting);
        tv_nickname.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey()));//字体
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The URL is the account id plus ".png" under the /carsay_app/head/ path. For account id
        // 42 it is url("/carsay_app/head/") followed by "42.png".
        String headImageUrl = CarLifeRestClient.url("/carsay_app/head/")+mApplication.getLoginVO().getStore().getAccount().getAccountId()+".png";
        // skipMemoryCache makes Picasso skip its memory cache, so the head image is fetched again
        // on each resume. The same drawable serves as both placeholder and error image.
        Picasso.with(this).load(headImageUrl).skipMemoryCache()
                .placeholder(R.drawable.post_photo_icon)
                .error(R.drawable.post_photo_icon)
                .into(upload_image_new);
        tv_nickname.setText(mApplication.getLoginVO().getStore().getNickname());
    }

    /**
     * 退出登录
     */
    public void exitLogin() {
        // Builds a warning dialog with confirm and cancel buttons; nothing changes until one is
        // tapped.
        final SweetAlertDialog sDialog = new SweetAlertDialog(SettingActivity.this
                , SweetAlertDialog.WARNING_TYPE)
                .setTitleText("您确定要退出吗?")
                .setCancelText("取消!")
                .setConfirmText("确定")
                .showCancelButton(true);

        sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // Cancel only closes the dialog and leaves the login state as it was.
                sDialog.hide();
                sDialog.dismiss();
                sDialog.cancel();
            }
        });
        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.hide();
                sDialog.dismiss();
                sDialog.cancel();
                // IS_LOGIN is stored as false before the screen finishes and before the
                // application logout runs.
                SharedPreferenceUtil.putValue(SettingActivity.this, "IS_LOGIN", false);
                finish();
                logout();
            }
        });
        sDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 注销
     */
    public void logout() {
        // The application clears its login state first, then LoginActivity opens with request code
        // 886. The confirm handler has already called finish on this screen before calling here.
        MainApplication.getInstance().logout();
        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
        SettingActivity.this.startActivityForResult(intent, 886);
    }
    @Override
    protected void onCarLifeCallback(Object arg) {

    }
}
