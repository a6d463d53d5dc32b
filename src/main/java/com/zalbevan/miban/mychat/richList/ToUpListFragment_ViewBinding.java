/*
 * Connects ToUpListFragment's annotated view fields to the views in an inflated layout, and routes
 * clicks on the three board buttons to its onViewClick. The constructor must run after the layout
 * exists. Each required lookup throws if the id is missing or the view has the wrong type. unbind
 * undoes the work and may be called only once.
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

public class ToUpListFragment_ViewBinding implements Unbinder {
  private ToUpListFragment target;

  /**
   * Button views kept after binding so unbind can detach their click listeners.
   */
  private View view7f0905d3;

  private View view7f0905d5;

  private View view7f0905d4;

  @UiThread
  public ToUpListFragment_ViewBinding(final ToUpListFragment target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.richone_bt, "field 'richone_bt' and method 'onViewClick'");
    target.richone_bt = Utils.castView(view, R.id.richone_bt, "field 'richone_bt'", Button.class);
    view7f0905d3 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // onViewClick, which picks the board by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.richtwo_bt, "field 'richtwo_bt' and method 'onViewClick'");
    target.richtwo_bt = Utils.castView(view, R.id.richtwo_bt, "field 'richtwo_bt'", Button.class);
    view7f0905d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.richthree_bt, "field 'richthree_bt' and method 'onViewClick'");
    target.richthree_bt = Utils.castView(view, R.id.richthree_bt, "field 'richthree_bt'", Button.class);
    view7f0905d4 = view;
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
    ToUpListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references.
    target.recycler = null;
    target.richone_bt = null;
    target.richtwo_bt = null;
    target.richthree_bt = null;
    target.llRank = null;
    target.ivHead = null;
    target.tvRank = null;
    target.tvDesc = null;
    target.tvDiff = null;

    // Removing the listeners breaks the buttons' references back to the fragment, which the
    // anonymous listeners hold.
    view7f0905d3.setOnClickListener(null);
    view7f0905d3 = null;
    view7f0905d5.setOnClickListener(null);
    view7f0905d5 = null;
    view7f0905d4.setOnClickListener(null);
    view7f0905d4 = null;
  }
}
