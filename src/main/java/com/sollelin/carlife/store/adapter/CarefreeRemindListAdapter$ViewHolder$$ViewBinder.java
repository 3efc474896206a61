/*
 * Binds the five views of a CarefreeRemindListAdapter.ViewHolder by resource id and nulls them in
 * unbind. Every lookup is optional, so a missing id leaves its field null. Some fields take names
 * that differ from their ids, such as statusImgv for img_ready_status.
 */
package com.sollelin.carlife.store.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;

public class CarefreeRemindListAdapter$ViewHolder$$ViewBinder<T extends CarefreeRemindListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_service_status, null);
    target.tv_service_status = finder.castView(view, R.id.tv_service_status, "field 'tv_service_status'");
    view = finder.findOptionalView(source, R.id.img_ready_status, null);
    // The field name in the message differs from the id name, so any cast error names the Java
    // field.
    target.statusImgv = finder.castView(view, R.id.img_ready_status, "field 'statusImgv'");
    view = finder.findOptionalView(source, R.id.view_popu, null);
    // No cast is needed, because the field is declared as a plain View.
    target.view_popu = view;
    view = finder.findOptionalView(source, R.id.tv_alarm_time, null);
    target.dateTxtv = finder.castView(view, R.id.tv_alarm_time, "field 'dateTxtv'");
    view = finder.findOptionalView(source, R.id.alarm_info_txtv, null);
    target.infoTxtv = finder.castView(view, R.id.alarm_info_txtv, "field 'infoTxtv'");
  }

  @Override
  public void unbind(T target) {
    target.tv_service_status = null;
    target.statusImgv = null;
    target.view_popu = null;
    target.dateTxtv = null;
    target.infoTxtv = null;
  }
}
