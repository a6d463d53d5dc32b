/*
 * Binds MiBanVisitorlistActivity to its layout. It looks up the RecyclerView re and the
 * empty-state LinearLayout nolin and assigns them to the activity, then sends toolbar_image clicks
 * to onViewClick. unbind nulls the two fields and detaches the listener, and throws if it is
 * called a second time.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanVisitorlistActivity_ViewBinding implements Unbinder {
  private MiBanVisitorlistActivity target;

  private View view7f0906ef;

  @UiThread
  public MiBanVisitorlistActivity_ViewBinding(MiBanVisitorlistActivity target) {
    // The single-argument form searches from the window's decor view, so the content view has to
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanVisitorlistActivity_ViewBinding(final MiBanVisitorlistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
    // toolbar_image is not stored in the activity; only its click is bound, and the view is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f0906ef = view;
    // Rapid repeated taps are collapsed by the debouncing listener before onViewClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanVisitorlistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail fast with IllegalStateException.
    this.target = null;

    target.re = null;
    target.nolin = null;

    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
  }
}
