/*
 * Connects MiBanMyProfitNewListActivity's annotated fields and its click handler to views in the
 * layout, and undoes this in unbind. Both constructors end in the two-argument form, which looks
 * up three views by id into the activity's fields and routes clicks on toolbar_image and
 * linshijian to onViewClick. The two clicked views are kept so that unbind can detach their
 * listeners.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanMyProfitNewListActivity_ViewBinding implements Unbinder {
  private MiBanMyProfitNewListActivity target;

  private View view7f0906ef;

  private View view7f090415;

  @UiThread
  public MiBanMyProfitNewListActivity_ViewBinding(MiBanMyProfitNewListActivity target) {
    // Uses the activity's decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanMyProfitNewListActivity_ViewBinding(final MiBanMyProfitNewListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given type,
    // naming the field in the message.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f0906ef = view;
    // DebouncingOnClickListener ignores a click that follows too closely on the previous one
    // before passing it to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linshijian, "method 'onViewClick'");
    view7f090415 = view;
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
    MiBanMyProfitNewListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.refreshLayout = null;
    target.tvTitle = null;

    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
    view7f090415.setOnClickListener(null);
    view7f090415 = null;
  }
}
