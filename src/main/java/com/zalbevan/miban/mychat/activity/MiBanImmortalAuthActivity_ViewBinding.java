package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanImmortalAuthActivity_ViewBinding implements Unbinder {
  private MiBanImmortalAuthActivity target;

  private View viewToolbarImage;

  private View viewSubmit;

  @UiThread
  public MiBanImmortalAuthActivity_ViewBinding(MiBanImmortalAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanImmortalAuthActivity_ViewBinding(final MiBanImmortalAuthActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClick'");
    viewSubmit = view;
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
    MiBanImmortalAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;

    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
