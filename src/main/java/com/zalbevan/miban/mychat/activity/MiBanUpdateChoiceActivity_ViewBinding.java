/*
 * Connects a MiBanUpdateChoiceActivity to its views. The constructor fills the mFlowLayout and
 * yixuanze fields, and attaches debounced click listeners to toolbar_image and submit_text, both
 * of which call onViewClick. The two listener views are kept in fields so that unbind can detach
 * them later. unbind clears the two fields, removes both listeners and drops the target, after
 * which the activity's bound views are all null.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MiBanUpdateChoiceActivity_ViewBinding implements Unbinder {
  private MiBanUpdateChoiceActivity target;

  private View view7f0906ef;

  private View view7f09067d;

  @UiThread
  public MiBanUpdateChoiceActivity_ViewBinding(MiBanUpdateChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanUpdateChoiceActivity_ViewBinding(final MiBanUpdateChoiceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the view is absent from source or has a different
    // type. A missing id therefore shows up when the binding is created, not on first use.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.yixuanze = Utils.findRequiredViewAsType(source, R.id.yixuanze, "field 'yixuanze'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f0906ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_text, "method 'onViewClick'");
    view7f09067d = view;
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
    MiBanUpdateChoiceActivity target = this.target;
    // Nulling target here makes a repeated unbind throw instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.yixuanze = null;

    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
    view7f09067d.setOnClickListener(null);
    view7f09067d = null;
  }
}
