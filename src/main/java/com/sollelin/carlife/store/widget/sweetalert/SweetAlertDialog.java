/*
 * Builds a two-button confirmation dialog. The constructor inflates the layout and wires both
 * buttons to this class, the chained setters fill in texts and listeners before show(), and
 * onClick routes each tap to the listener stored for the tapped button.
 */
package com.sollelin.carlife.store.widget.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sollelin.carlife.store.R;

/**
 * 确认对话框: a title, a cancel button and a confirm button (layout alert_dialog).
 * A button with a listener calls it and leaves closing the dialog to the listener;
 * a button without one just dismisses the dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    public static final int WARNING_TYPE = 3;

    private final TextView mTitleText;
    private final Button mCancelButton;
    private final Button mConfirmButton;
    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mConfirmClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // alertType: only WARNING_TYPE is used. The alert_dialog layout this uses has no
        // per-type icon, so the type does not change what is shown.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The requestWindowFeature call above must come before this setContentView, because
        // Android throws if a window feature is requested after content is set.
        setContentView(R.layout.alert_dialog);
        // The three views are looked up once here and kept final, so every setter below works on
        // the same inflated views.
        mTitleText = (TextView) findViewById(R.id.title_text);
        mCancelButton = (Button) findViewById(R.id.cancel_button);
        mConfirmButton = (Button) findViewById(R.id.confirm_button);
        // No content text is set by any caller, so that line stays hidden.
        findViewById(R.id.content_text).setVisibility(View.GONE);
        // Both buttons share this dialog as their click listener, and onClick tells them apart by
        // identity.
        mCancelButton.setOnClickListener(this);
        mConfirmButton.setOnClickListener(this);
        // 取消按钮默认不显示, showCancelButton(true) shows it.
        mCancelButton.setVisibility(View.GONE);
    }

    /**
     * Each setter returns this so calls chain, e.g. new SweetAlertDialog(ctx,
     * WARNING_TYPE).setTitleText(...).setConfirmText(...).show().
     */
    public SweetAlertDialog setTitleText(String text) {
        mTitleText.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mCancelButton.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean isShow) {
        mCancelButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the cancel button is treated as confirm. Only the two buttons are
        // registered, so in practice that means the confirm button.
        OnSweetClickListener listener = v == mCancelButton ? mCancelClickListener : mConfirmClickListener;
        if (listener != null) {
            // The dialog stays open here. The listener receives this dialog so it can dismiss it
            // after its own work.
            listener.onClick(this);
        } else {
            dismiss();
        }
    }
}
