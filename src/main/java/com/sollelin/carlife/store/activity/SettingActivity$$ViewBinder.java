/*
 * Binds the settings screen's fields to layout views and routes each row's click to the matching
 * SettingActivity method. Every id is looked up as optional except view_Version, which is
 * required, so binding fails if the layout lacks it. An optional view that is absent leaves its
 * field null and gets no listener. unbind nulls the twelve fields.
 */
package com.sollelin.carlife.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.widget.adaptive.PercentRelativeLayout;
import com.sollelin.carlife.store.widget.circleimage.CircleImageView;

public class SettingActivity$$ViewBinder<T extends com.sollelin.carlife.store.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so that the anonymous listeners below can call back into it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_close, null);
    target.tv_close = finder.castView(view, R.id.tv_close, "field 'tv_close'");
    if (view != null) {
      // Each listener is debounced, so rapid repeat taps do not call the handler twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClose();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.imageTitle, null);
    target.imageTitle = finder.castView(view, R.id.imageTitle, "field 'imageTitle'");
    view = finder.findOptionalView(source, R.id.view_spread, null);
    target.view_spread = finder.castView(view, R.id.view_spread, "field 'view_spread'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSpread();
        }
      });
    }
    // Because this lookup is required, view cannot be null here. That is why its listener is
    // attached without the null check used for the other views.
    view = finder.findRequiredView(source, R.id.view_Version, "field 'view_Version'");
    target.view_Version = finder.castView(view, R.id.view_Version, "field 'view_Version'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVersionClick();
      }
    });
    // upload_image_new and tv_nickname take no clicks; the activity fills them in onResume.
    view = finder.findOptionalView(source, R.id.upload_image_new, null);
    target.upload_image_new = finder.castView(view, R.id.upload_image_new, "field 'upload_image_new'");
    view = finder.findOptionalView(source, R.id.view_setting, null);
    target.view_setting = finder.castView(view, R.id.view_setting, "field 'view_setting'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSetting();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.view_online_help, null);
    target.view_online_help = finder.castView(view, R.id.view_online_help, "field 'view_online_help'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onOnlineHelp();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_nickname, null);
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    // tv_exit leads to the logout confirmation through onExit.
    view = finder.findOptionalView(source, R.id.tv_exit, null);
    target.tv_exit = finder.castView(view, R.id.tv_exit, "field 'tv_exit'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onExit();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.view_myprofile, null);
    target.view_myprofile = finder.castView(view, R.id.view_myprofile, "field 'view_myprofile'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMyprofile();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.view_aboutUs, null);
    target.view_aboutUs = finder.castView(view, R.id.view_aboutUs, "field 'view_aboutUs'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAboutUs();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.view_feedback, null);
    target.view_feedback = finder.castView(view, R.id.view_feedback, "field 'view_feedback'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFeedback();
        }
      });
    }
    // view_using_protocol has no field on the activity, so it only gets a listener and has nothing
    // to clear in unbind.
    view = finder.findOptionalView(source, R.id.view_using_protocol, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onProtocol();
        }
      });
    }
  }

  /**
   * Only the activity's references are dropped; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_close = null;
    target.imageTitle = null;
    target.view_spread = null;
    target.view_Version = null;
    target.upload_image_new = null;
    target.view_setting = null;
    target.view_online_help = null;
    target.tv_nickname = null;
    target.tv_exit = null;
    target.view_myprofile = null;
    target.view_aboutUs = null;
    target.view_feedback = null;
  }
}
