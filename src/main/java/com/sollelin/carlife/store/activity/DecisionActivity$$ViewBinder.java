/*
 * Copies the views of a DecisionActivity's layout into the activity's fields and clears them
 * again. bind looks up each of the 18 fields by its layout id as an optional view, casts it to the
 * field's type and stores it. It also wires tv_close to the activity's onCloseClick. unbind later
 * sets every one of those fields back to null. The activity's ButterKnife.bind(this) and
 * ButterKnife.unbind(this) calls reach these two methods, so the fields are usable only between
 * onCreate and onDestroy.
 */
package com.sollelin.carlife.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.widget.circleimage.CircleImageView;

public class DecisionActivity$$ViewBinder<T extends DecisionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is done in the same order as the assignments, reusing one local view variable; no
   * lookup depends on another, so entries can be reordered or removed independently as long as
   * unbind clears the same set of fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null instead of failing when the id is absent from the layout, and
    // a null view stays null through castView; the string names the field in the error raised when
    // the found view is of a different type than the field.
    view = finder.findOptionalView(source, R.id.tv_t_book, null);
    target.tv_t_book = finder.castView(view, R.id.tv_t_book, "field 'tv_t_book'");
    view = finder.findOptionalView(source, R.id.tv_v_book_count, null);
    target.tv_v_book_count = finder.castView(view, R.id.tv_v_book_count, "field 'tv_v_book_count'");
    view = finder.findOptionalView(source, R.id.tv_t_grab, null);
    target.tv_t_grab = finder.castView(view, R.id.tv_t_grab, "field 'tv_t_grab'");
    view = finder.findOptionalView(source, R.id.lineChart, null);
    target.chart = finder.castView(view, R.id.lineChart, "field 'chart'");
    view = finder.findOptionalView(source, R.id.tv_v_grab_count, null);
    target.tv_v_grab_count = finder.castView(view, R.id.tv_v_grab_count, "field 'tv_v_grab_count'");
    view = finder.findOptionalView(source, R.id.img_more_operate, null);
    target.img_more_operate = finder.castView(view, R.id.img_more_operate, "field 'img_more_operate'");
    view = finder.findOptionalView(source, R.id.tv_close, null);
    target.tv_close = finder.castView(view, R.id.tv_close, "field 'tv_close'");
    // The click listener is attached only when the close view exists. DebouncingOnClickListener
    // drops a second click that arrives before the first has been handled, so one double tap calls
    // onCloseClick once.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCloseClick();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_t_service_report, null);
    target.tv_t_service_report = finder.castView(view, R.id.tv_t_service_report, "field 'tv_t_service_report'");
    view = finder.findOptionalView(source, R.id.img_experience, null);
    target.img_experience = finder.castView(view, R.id.img_experience, "field 'img_experience'");
    view = finder.findOptionalView(source, R.id.tv_t_tip2, null);
    target.tv_t_tip2 = finder.castView(view, R.id.tv_t_tip2, "field 'tv_t_tip2'");
    view = finder.findOptionalView(source, R.id.tv_v_book_income, null);
    target.tv_v_book_income = finder.castView(view, R.id.tv_v_book_income, "field 'tv_v_book_income'");
    view = finder.findOptionalView(source, R.id.tv_t_month_report, null);
    target.tv_t_month_report = finder.castView(view, R.id.tv_t_month_report, "field 'tv_t_month_report'");
    view = finder.findOptionalView(source, R.id.combinedChart, null);
    target.mCombinedChart = finder.castView(view, R.id.combinedChart, "field 'mCombinedChart'");
    view = finder.findOptionalView(source, R.id.tv_store_name, null);
    target.tv_store_name = finder.castView(view, R.id.tv_store_name, "field 'tv_store_name'");
    view = finder.findOptionalView(source, R.id.tv_v_grab_income, null);
    target.tv_v_grab_income = finder.castView(view, R.id.tv_v_grab_income, "field 'tv_v_grab_income'");
    view = finder.findOptionalView(source, R.id.tv_t_year_report, null);
    target.tv_t_year_report = finder.castView(view, R.id.tv_t_year_report, "field 'tv_t_year_report'");
    view = finder.findOptionalView(source, R.id.imageTitle, null);
    target.imageTitle = finder.castView(view, R.id.imageTitle, "field 'imageTitle'");
    view = finder.findOptionalView(source, R.id.tv_t_tip1, null);
    target.tv_t_tip1 = finder.castView(view, R.id.tv_t_tip1, "field 'tv_t_tip1'");
  }

  /**
   * Clearing every field releases the views, and it is what later code sees when it tests a field
   * such as mCombinedChart for null after the activity is destroyed.
   */
  @Override public void unbind(T target) {
    target.tv_t_book = null;
    target.tv_v_book_count = null;
    target.tv_t_grab = null;
    target.chart = null;
    target.tv_v_grab_count = null;
    target.img_more_operate = null;
    target.tv_close = null;
    target.tv_t_service_report = null;
    target.img_experience = null;
    target.tv_t_tip2 = null;
    target.tv_v_book_income = null;
    target.tv_t_month_report = null;
    target.mCombinedChart = null;
    target.tv_store_name = null;
    target.tv_v_grab_income = null;
    target.tv_t_year_report = null;
    target.imageTitle = null;
    target.tv_t_tip1 = null;
  }
}
