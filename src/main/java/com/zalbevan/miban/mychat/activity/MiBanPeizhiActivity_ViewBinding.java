/*
 * Wires the five clickable views of MiBanPeizhiActivity's layout to its onViewClick and keeps each
 * view in a field so that unbind can detach it. The activity binds no view fields, so unbind only
 * clears listeners.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanPeizhiActivity_ViewBinding implements Unbinder {
  private MiBanPeizhiActivity target;

  private View view2131298031;

  private View view2131298294;

  private View view2131297965;

  private View view2131297107;

  private View view2131296393;

  @UiThread
  public MiBanPeizhiActivity_ViewBinding(MiBanPeizhiActivity target) {
    // Without a given root, ids are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanPeizhiActivity_ViewBinding(final MiBanPeizhiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so every id in the activity's @OnClick
    // list must exist in activity_peizhi.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view2131298031 = view;
    // The debouncing listener ignores a tap that arrives before the current one is handled, so a
    // quick double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "method 'onViewClick'");
    view2131298294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text, "method 'onViewClick'");
    view2131297965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "method 'onViewClick'");
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio, "method 'onViewClick'");
    view2131296393 = view;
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
    MiBanPeizhiActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each listener breaks the reference from the view back to target.
    view2131298031.setOnClickListener(null);
    view2131298031 = null;
    view2131298294.setOnClickListener(null);
    view2131298294 = null;
    view2131297965.setOnClickListener(null);
    view2131297965 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}
