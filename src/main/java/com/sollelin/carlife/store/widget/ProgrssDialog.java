/*
 * Builds a title-less loading dialog entirely in code. It is a rounded, padded vertical box
 * holding an indeterminate spinner and a message line that stays hidden until setMessage gives it
 * text. The window background is transparent, so only the rounded box shows, and a touch outside
 * does not cancel the dialog. createProgrssDialog simply calls the constructor.
 */
package com.sollelin.carlife.store.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载对话框: a spinning ProgressBar with an optional message under it.
 */
public class ProgrssDialog extends Dialog {

    private final TextView mMessage;

    public ProgrssDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, used around the box; the message gets half of it as the gap above it.
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        content.setBackgroundDrawable(bg);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        content.addView(progressBar);

        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setPadding(0, padding / 2, 0, 0);
        mMessage.setVisibility(View.GONE);
        content.addView(mMessage);

        setContentView(content);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public static ProgrssDialog createProgrssDialog(Context context) {
        return new ProgrssDialog(context);
    }

    /**
     * 设置提示文字; an empty or null message hides the text line.
     */
    public void setMessage(String message) {
        mMessage.setText(message);
        // TextUtils.isEmpty treats null and empty alike, so both hide the line; the text is still
        // stored.
        mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
