/*
 * Connects the fragment's view fields to the views in the inflated layout, and routes clicks on
 * the upload text and the delete icon to onViewClick through debouncing listeners. The views that
 * carry listeners are kept so unbind can detach those listeners and clear every field it set.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanUploadVideoFragment_ViewBinding implements Unbinder {
  private MiBanUploadVideoFragment target;

  private View view7f09063b;

  private View view7f0903b9;

  @UiThread
  public MiBanUploadVideoFragment_ViewBinding(final MiBanUploadVideoFragment target, View source) {
    this.target = target;

    View view;
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    // The upload text is both a bound field and a click target, so it is stored in view7f09063b
    // for unbinding. The delete icon has no field; only its listener is set, and it is kept in
    // view7f0903b9.
    view = Utils.findRequiredView(source, R.id.shangchuan_text, "field 'shangchuan_text' and method 'onViewClick'");
    target.shangchuan_text = Utils.castView(view, R.id.shangchuan_text, "field 'shangchuan_text'", TextView.class);
    view7f09063b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.swIsVip = Utils.findRequiredViewAsType(source, R.id.sw_isvip, "field 'swIsVip'", Switch.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llStep = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'llStep'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClick'");
    view7f0903b9 = view;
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
    MiBanUploadVideoFragment target = this.target;
    // Clearing target first means a second unbind throws instead of running again. Removing the
    // listeners drops the views' references to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.shangchuan_text = null;
    target.llSelect = null;
    target.swIsVip = null;
    target.tvDesc = null;
    target.llStep = null;

    view7f09063b.setOnClickListener(null);
    view7f09063b = null;
    view7f0903b9.setOnClickListener(null);
    view7f0903b9 = null;
  }
}
