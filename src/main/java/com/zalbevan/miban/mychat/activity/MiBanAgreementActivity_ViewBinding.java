/*
 * Binds the agreement screen's WebView into MiBanAgreementActivity.webview and routes
 * toolbar_image clicks to its onViewClick. unbind reverses both and may be called only once. A
 * missing or wrongly typed view makes binding throw.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanAgreementActivity_ViewBinding implements Unbinder {
  private MiBanAgreementActivity target;

  private View viewToolbarImage;

  @UiThread
  public MiBanAgreementActivity_ViewBinding(MiBanAgreementActivity target) {
    // Searching from the decor view covers all the content the activity has set, so this must run
    // after the layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanAgreementActivity_ViewBinding(final MiBanAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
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
    MiBanAgreementActivity target = this.target;
    // A null target means unbind already ran, and throwing keeps the binding one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    // Removing the listener keeps the toolbar view from holding the activity after it is
    // destroyed.
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
  }
}
