/*
 * Binds MiBanFriendsFragment's view fields by id from the given root and routes clicks on five
 * views to its onViewClick. Three of those clickable views also fill fragment fields, while
 * btn_phone and iv_close are bound only for their clicks. Each clickable view is also kept in a
 * private field here, so unbind can remove its listener after clearing the fragment's fields; the
 * constructor must run once before unbind.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanFriendsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MiBanFriendsFragment target;

  /**
   * The five view fields below hold the clickable views only so unbind can detach their listeners.
   */
  private View view7f09044b;

  private View view7f0906fd;

  private View view7f0902ae;

  private View view7f090147;

  private View view7f0903b7;

  @UiThread
  public MiBanFriendsFragment_ViewBinding(final MiBanFriendsFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: findRequiredView finds it, then castView fills the
    // fragment field where there is one.
    View view;
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.re1 = Utils.findRequiredViewAsType(source, R.id.re1, "field 're1'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
    target.iv_girl_online = Utils.findRequiredViewAsType(source, R.id.iv_girl_online, "field 'iv_girl_online'", ImageView.class);
    target.tv_girl_online = Utils.findRequiredViewAsType(source, R.id.tv_girl_online, "field 'tv_girl_online'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_flash_online, "field 'll_flash_online' and method 'onViewClick'");
    target.ll_flash_online = Utils.castView(view, R.id.ll_flash_online, "field 'll_flash_online'", RelativeLayout.class);
    view7f09044b = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the clicked
    // view, so onViewClick has to tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivGreetIcon = Utils.findRequiredViewAsType(source, R.id.ivGreetIcon, "field 'ivGreetIcon'", ImageView.class);
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    target.ivInviteClose = Utils.findRequiredViewAsType(source, R.id.iv_invite_close, "field 'ivInviteClose'", ImageView.class);
    target.rlBindPhone = Utils.findRequiredViewAsType(source, R.id.rl_bind_phone, "field 'rlBindPhone'", RelativeLayout.class);
    // The treasure box icon fills a field and also sends its clicks to onViewClick.
    view = Utils.findRequiredView(source, R.id.treasure_box_im, "field 'treasure_box_im' and method 'onViewClick'");
    target.treasure_box_im = Utils.castView(view, R.id.treasure_box_im, "field 'treasure_box_im'", ImageView.class);
    view7f0906fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_heart_beat, "field 'flHeartBeat' and method 'onViewClick'");
    target.flHeartBeat = Utils.castView(view, R.id.fl_heart_beat, "field 'flHeartBeat'", FrameLayout.class);
    view7f0902ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivHeartBeatOut = Utils.findRequiredViewAsType(source, R.id.iv_heart_beat_out, "field 'ivHeartBeatOut'", ImageView.class);
    target.ivHeartBeatIn = Utils.findRequiredViewAsType(source, R.id.iv_heart_beat_in, "field 'ivHeartBeatIn'", ImageView.class);
    // Only the click is bound here; the fragment gets no field for btn_phone, and the same holds
    // for iv_close below.
    view = Utils.findRequiredView(source, R.id.btn_phone, "method 'onViewClick'");
    view7f090147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    view7f0903b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanFriendsFragment target = this.target;
    // Refusing a second call keeps the listener removal below from running on views that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the bound views.
    target.re = null;
    target.re1 = null;
    target.refreshLayout = null;
    target.nolin = null;
    target.iv_girl_online = null;
    target.tv_girl_online = null;
    target.ll_flash_online = null;
    target.ivGreetIcon = null;
    target.ivInvite = null;
    target.ivInviteClose = null;
    target.rlBindPhone = null;
    target.treasure_box_im = null;
    target.flHeartBeat = null;
    target.ivHeartBeatOut = null;
    target.ivHeartBeatIn = null;

    // Removing the listeners stops these views from calling the fragment's onViewClick after
    // unbind.
    view7f09044b.setOnClickListener(null);
    view7f09044b = null;
    view7f0906fd.setOnClickListener(null);
    view7f0906fd = null;
    view7f0902ae.setOnClickListener(null);
    view7f0902ae = null;
    view7f090147.setOnClickListener(null);
    view7f090147 = null;
    view7f0903b7.setOnClickListener(null);
    view7f0903b7 = null;
  }
}
