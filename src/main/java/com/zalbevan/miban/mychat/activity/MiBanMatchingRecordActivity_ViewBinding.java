/*
 * Connects MiBanMatchingRecordActivity to its layout. The constructor finds the list, the refresh
 * layout and the empty image by id and writes them into the activity's fields, then wires the
 * toolbar image to onViewClick. unbind undoes all of this and may run only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanMatchingRecordActivity_ViewBinding implements Unbinder {
  private MiBanMatchingRecordActivity target;

  private View view7f0906ef;

  @UiThread
  public MiBanMatchingRecordActivity_ViewBinding(MiBanMatchingRecordActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanMatchingRecordActivity_ViewBinding(final MiBanMatchingRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type; the quoted string names the field in that
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f0906ef = view;
    // A debouncing listener filters rapid repeated taps before calling onViewClick.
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
    MiBanMatchingRecordActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivEmpty = null;

    // Removes the listener so the toolbar view no longer holds the activity.
    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
  }
}
