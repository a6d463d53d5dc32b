/*
 * Binds the week-star screen's views to the fragment's fields and sends clicks on both buttons to
 * its onViewClick handler. The constructor looks each view up by id in the source view and fails
 * if one is missing or has the wrong type. unbind clears every field and detaches both click
 * listeners, and it can succeed only once per binding.
 */
package com.zalbevan.miban.mychat.richList;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class WeekStarFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * cleared.
   */
  private WeekStarFragment target;

  /**
   * Kept so that unbind can still remove the chat button's click listener after the fragment's
   * field has been cleared.
   */
  private View btnChatView;

  private View btnVideoView;

  @UiThread
  public WeekStarFragment_ViewBinding(final WeekStarFragment target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onViewClick'");
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", Button.class);
    btnChatView = view;
    // The debouncing listener drops a click that follows too quickly on an earlier one, so a fast
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onViewClick'");
    target.btnVideo = Utils.castView(view, R.id.btn_video, "field 'btnVideo'", Button.class);
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDiff = Utils.findRequiredViewAsType(source, R.id.tv_diff, "field 'tvDiff'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekStarFragment target = this.target;
    // A second call finds target null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.btnChat = null;
    target.btnVideo = null;
    target.llRank = null;
    target.ivHead = null;
    target.tvRank = null;
    target.tvDesc = null;
    target.tvDiff = null;

    btnChatView.setOnClickListener(null);
    btnChatView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
  }
}
