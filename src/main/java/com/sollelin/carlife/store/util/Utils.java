/*
 * A set of independent static helpers. None of them shares state with another, and each works only
 * on the Context, Activity, view or string it is given.
 */
package com.sollelin.carlife.store.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sollelin.carlife.store.MainApplication;
import com.sollelin.carlife.store.R;

import java.util.regex.Pattern;

/**
 * 通用工具类
 *
 */
public class Utils {

    /**
     * 手机号码：1开头的11位数字（不含空格）
     */
    public static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 当前是否有已连接的网络
     */
    public static boolean isNetworkAvaiable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only a network that is fully connected counts; one that is active but still connecting
        // returns false.
        return info != null && info.isConnected();
    }

    /**
     * null 或 "" 时返回 true
     */
    public static boolean isEmpty(String s) {
        // Whitespace counts as content here, so " " is not empty; isNullOrEmpty trims input fields
        // instead.
        return s == null || s.length() == 0;
    }

    /**
     * 非 null 且非 "" 时返回 true
     */
    public static boolean isNotNull(String s) {
        return !isEmpty(s);
    }

    /**
     * null 或 "" 时返回 true
     */
    public static boolean isNull(String s) {
        return isEmpty(s);
    }

    /**
     * 输入框内容（去掉首尾空白）为空时返回 true
     */
    public static boolean isNullOrEmpty(EditText editText) {
        // getText is checked for null first; a field holding only spaces counts as empty after
        // trim.
        return editText.getText() == null
                || editText.getText().toString().trim().length() == 0;
    }

    /**
     * 手机号按 3-4-4 分组插入空格，例如 "13800138000" 变为 "138 0013 8000"
     */
    public static String formatPhone(String phone) {
        // Existing spaces are stripped first, so already formatted input is not spaced twice.
        String digits = phone.replace(" ", "");
        StringBuilder sb = new StringBuilder(digits);
        // Inserting at 7 before 3 keeps the first insertion from shifting the second: for
        // 13800138000 the space at 7 gives 1380013 8000, then the one at 3 gives 138 0013 8000.
        // Inputs of 4 to 7 digits get only the first space, e.g. 1380013 becomes 138 0013.
        if (digits.length() > 7) {
            sb.insert(7, ' ');
        }
        if (digits.length() > 3) {
            sb.insert(3, ' ');
        }
        return sb.toString();
    }

    /**
     * 隐藏软键盘
     */
    public static void hintInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 字符数，null 为 0
     */
    public static int getLength(String s) {
        return s == null ? 0 : s.length();
    }

    /**
     * 左侧补零到 len 位
     */
    public static String getFillZero(String s, int len) {
        StringBuilder sb = new StringBuilder(s);
        // Strings already len long or longer come back unchanged, while "7" with len 3 becomes
        // "007"; a null s throws from the StringBuilder constructor.
        while (sb.length() < len) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * 应用版本名（versionName），取不到时为 ""
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static MainApplication getApplication(Activity activity) {
        // The cast holds only if the manifest names MainApplication as the application class;
        // otherwise it throws ClassCastException.
        return (MainApplication) activity.getApplication();
    }

    /**
     * 对刚显示出来的 view 播放动画
     */
    public static void animationVisible(Context context, View view, int animResId) {
        view.startAnimation(AnimationUtils.loadAnimation(context, animResId));
    }

    /**
     * 缩放方式的界面切换动画
     */
    public static void anim2zoom(Activity activity) {
        // Takes effect only when called right after startActivity or finish, for the transition
        // those calls start.
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

    /**
     * 收到通知时的默认提醒：播放系统默认通知声音并振动 vibrateMillis 毫秒（振动需要 VIBRATE 权限）
     */
    public static void setNotificationDefault(Context context, int vibrateMillis) {
        Ringtone ringtone = RingtoneManager.getRingtone(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // getRingtone can return null when no default notification sound is available; playback is
        // then skipped.
        if (ringtone != null) {
            ringtone.play();
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Devices without a vibrator skip vibration; the sound above still plays.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(vibrateMillis);
        }
    }
}
