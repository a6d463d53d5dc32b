/*
 * Binds the views of the fragment's layout into the fragment's fields, wires two of them to the
 * fragment's click handler, and later undoes that binding. The constructor looks up each view by
 * id in source and assigns it to target. It also keeps the wx and btn_phone views so that unbind
 * can detach their listeners. Binding happens once per instance, and so does unbinding: a second
 * unbind throws because target is already null.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MiBanZiliaoFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private MiBanZiliaoFragment target;

  private View wxView;

  private View btnPhoneView;

  @UiThread
  public MiBanZiliaoFragment_ViewBinding(final MiBanZiliaoFragment target, View source) {
    this.target = target;

    target.diqu = Utils.findRequiredViewAsType(source, R.id.diqu, "field 'diqu'", TextView.class);
    target.qianming = Utils.findRequiredViewAsType(source, R.id.qianming, "field 'qianming'", TextView.class);
    View view;
    // This view is both a field and a click source, so it is fetched untyped and then cast, and
    // the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.wx, "field 'wx' and method 'onViewClick'");
    target.wx = Utils.castView(view, R.id.wx, "field 'wx'", TextView.class);
    wxView = view;
    // The debounced listener drops clicks that arrive while an earlier one is still being handled.
    // Both listeners forward to onViewClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onViewClick'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", Button.class);
    btnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.redydetails = Utils.findRequiredViewAsType(source, R.id.redydetails, "field 'redydetails'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanZiliaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diqu = null;
    target.qianming = null;
    target.wx = null;
    target.qq = null;
    target.phone = null;
    target.re = null;
    target.btnPhone = null;
    target.tagFlowLayout = null;
    target.redydetails = null;

    // Removing the listeners drops the anonymous classes' references to target.
    wxView.setOnClickListener(null);
    wxView = null;
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
  }
}
