/*
 * Shows a dialog with two DatePickers, one for the start date and one for the end date, plus
 * confirm and cancel buttons. The constructor inflates the layout, finds both pickers and sets
 * each one's starting date through seed(). On confirm, onClick hands the two pickers themselves to
 * the listener rather than extracted dates, so the caller reads year, month and day from them.
 * Cancel has no listener and only closes the dialog.
 */
package com.sollelin.carlife.store.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.sollelin.carlife.store.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 起止日期选择对话框: two DatePickers (start, end). The confirm button hands both pickers to
 * OnDateSetListener.onDateSet.
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private final DatePicker mDatePickerStart;
    private final DatePicker mDatePickerEnd;
    /**
     * May be null; confirm then just closes the dialog without reporting anything.
     */
    private final OnDateSetListener mCallBack;

    public interface OnDateSetListener {
        void onDateSet(DatePicker startDatePicker, DatePicker endDatePicker);
    }

    /**
     * @param theme     dialog theme resource, 0 for the default
     * @param beginDate start date shown first, null for today
     * @param endDate   end date shown first, null for today
     * @param isDayVisible false hides the day field of both pickers
     */
    public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener callBack,
                                  Date beginDate, Date endDate, boolean isDayVisible) {
        super(context, theme);
        mCallBack = callBack;

        setButton(BUTTON_POSITIVE, "确定", this);
        // The cast selects the OnClickListener overload of setButton, because a bare null would
        // match more than one overload.
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);

        View view = LayoutInflater.from(context).inflate(R.layout.date_picker_dialog, null);
        setView(view);
        mDatePickerStart = (DatePicker) view.findViewById(R.id.datePickerStart);
        mDatePickerEnd = (DatePicker) view.findViewById(R.id.datePickerEnd);
        seed(mDatePickerStart, beginDate, isDayVisible);
        seed(mDatePickerEnd, endDate, isDayVisible);
    }

    /**
     * Sets picker to date, or to the current date when date is null. Calendar.MONTH is zero-based,
     * as updateDate expects, so it is passed through unchanged: 15 March becomes updateDate(year,
     * 2, 15).
     */
    private static void seed(DatePicker picker, Date date, boolean isDayVisible) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        if (!isDayVisible) {
            // Looks up the platform's day field by its resource name. If this device has no such
            // id or view, the day field stays visible. Hiding it changes only the display, so the
            // picker still holds the seeded day.
            View day = picker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The null check lets a dialog built without a callback still close on confirm.
        if (which == BUTTON_POSITIVE && mCallBack != null) {
            // Commits a value still being typed into a picker field.
            mDatePickerStart.clearFocus();
            mDatePickerEnd.clearFocus();
            mCallBack.onDateSet(mDatePickerStart, mDatePickerEnd);
        }
    }
}
