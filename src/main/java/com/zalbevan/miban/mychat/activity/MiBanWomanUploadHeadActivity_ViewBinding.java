/*
 * Connects the upload-head activity to its layout. The constructor looks up iv_head,
 * toolbar_image, btn_submit and tvLogin under the root view and stores the iv_head view in the
 * activity's ivHead field. It routes clicks from all four views through a debouncing listener to
 * the activity's single onViewClick, which tells them apart by view id. The four private view
 * fields exist only so unbind can detach those listeners. Binding must happen after the layout is
 * inflated, and unbind may run once per binding.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

/**
 * 描 述：女用户上传头像
 */
public class MiBanWomanUploadHeadActivity_ViewBinding implements Unbinder {
  private MiBanWomanUploadHeadActivity target;

  private View viewIvHead;

  private View viewToolbarImage;

  private View viewBtnSubmit;

  private View viewTvLogin;

  @UiThread
  public MiBanWomanUploadHeadActivity_ViewBinding(MiBanWomanUploadHeadActivity target) {
    // With no root view given, the window's decor view is used, so the ids are searched across the
    // whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanWomanUploadHeadActivity_ViewBinding(final MiBanWomanUploadHeadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this text names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClick'");
    // castView checks that the found view is an ImageView before it is assigned, so a layout type
    // mismatch fails here rather than later.
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClick'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanWomanUploadHeadActivity target = this.target;
    // A second unbind hits this check, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;

    // Clearing each listener drops the anonymous listener's reference to the activity, so the view
    // tree no longer keeps it alive.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
