/*
 * Connects the discover fragment's fields to views in the inflated layout, and routes clicks on
 * its two clickable layouts to the fragment's onViewClick through ButterKnife's
 * DebouncingOnClickListener. The constructor sets all bindings at once. unbind() nulls every bound
 * field and removes both click listeners. It can succeed only once for each binding object; a
 * second call throws IllegalStateException.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanDiscoverFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound; unbind() sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MiBanDiscoverFragment target;

  /**
   * Kept only so that unbind() can remove this view's click listener.
   */
  private View view7f0902cf;

  private View view7f0904a5;

  @UiThread
  public MiBanDiscoverFragment_ViewBinding(final MiBanDiscoverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a layout change that drops the view
    // fails here at bind time, not later.
    view = Utils.findRequiredView(source, R.id.freevideo_layout, "field 'freevideo_layout' and method 'onViewClick'");
    target.freevideo_layout = Utils.castView(view, R.id.freevideo_layout, "field 'freevideo_layout'", LinearLayout.class);
    // The same view object serves both as a field and as a click source, so it is stored once for
    // listener removal.
    view7f0902cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.membervideo_layout, "field 'membervideo_layout' and method 'onViewClick'");
    target.membervideo_layout = Utils.castView(view, R.id.membervideo_layout, "field 'membervideo_layout'", LinearLayout.class);
    view7f0904a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // findRequiredViewAsType also checks the class, so a view of another type under this id fails
    // immediately.
    target.freevideo_click_im = Utils.findRequiredViewAsType(source, R.id.freevideo_click_im, "field 'freevideo_click_im'", ImageView.class);
    target.membervideo_click_im = Utils.findRequiredViewAsType(source, R.id.membervideo_click_im, "field 'membervideo_click_im'", ImageView.class);
    target.discover_nest = Utils.findRequiredViewAsType(source, R.id.discover_nest, "field 'discover_nest'", NestedScrollView.class);
    target.discover_re = Utils.findRequiredViewAsType(source, R.id.discover_re, "field 'discover_re'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanDiscoverFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the click views already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freevideo_layout = null;
    target.membervideo_layout = null;
    target.freevideo_click_im = null;
    target.membervideo_click_im = null;
    target.discover_nest = null;
    target.discover_re = null;
    target.refreshLayout = null;
    target.tvVideo = null;
    target.ivVideo = null;
    target.tvMember = null;
    target.ivMember = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    view7f0902cf.setOnClickListener(null);
    view7f0902cf = null;
    view7f0904a5.setOnClickListener(null);
    view7f0904a5 = null;
  }
}
