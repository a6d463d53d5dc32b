/*
 * Connects ConsumptionListFragment to its layout. The constructor finds each annotated view under
 * source, stores it in the fragment's fields and routes clicks on the three tab buttons to
 * onViewClick. unbind reverses this by clearing the fields and listeners, and it may run only once
 * per binding.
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

public class ConsumptionListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here marks the binding as already released.
   */
  private ConsumptionListFragment target;

  /**
   * The three button views are kept so unbind can detach their click listeners after the
   * fragment's fields have been set to null.
   */
  private View richoneBtView;

  private View richtwoBtView;

  private View richthreeBtView;

  @UiThread
  public ConsumptionListFragment_ViewBinding(final ConsumptionListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.richone_bt, "field 'richone_bt' and method 'onViewClick'");
    target.richone_bt = Utils.castView(view, R.id.richone_bt, "field 'richone_bt'", Button.class);
    richoneBtView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before doClick forwards the view
    // to onViewClick, which tells the buttons apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.richtwo_bt, "field 'richtwo_bt' and method 'onViewClick'");
    target.richtwo_bt = Utils.castView(view, R.id.richtwo_bt, "field 'richtwo_bt'", Button.class);
    richtwoBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.richthree_bt, "field 'richthree_bt' and method 'onViewClick'");
    target.richthree_bt = Utils.castView(view, R.id.richthree_bt, "field 'richthree_bt'", Button.class);
    richthreeBtView = view;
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
    ConsumptionListFragment target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.richone_bt = null;
    target.richtwo_bt = null;
    target.richthree_bt = null;
    target.llRank = null;
    target.ivHead = null;
    target.tvRank = null;
    target.tvDesc = null;
    target.tvDiff = null;

    // Removing the listeners means the button views no longer reach the fragment through the
    // anonymous classes, which captured target.
    richoneBtView.setOnClickListener(null);
    richoneBtView = null;
    richtwoBtView.setOnClickListener(null);
    richtwoBtView = null;
    richthreeBtView.setOnClickListener(null);
    richthreeBtView = null;
  }
}
