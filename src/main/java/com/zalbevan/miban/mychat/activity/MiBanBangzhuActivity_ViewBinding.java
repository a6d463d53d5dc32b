/*
 * Binds MiBanBangzhuActivity's WebView field and routes toolbar_image clicks to its onViewClick,
 * with the same one-shot bind and unbind as the other bindings here. Lookup throws if the webview
 * id is absent or the view is not a WebView.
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

public class MiBanBangzhuActivity_ViewBinding implements Unbinder {
  private MiBanBangzhuActivity target;

  private View viewToolbarImage;

  @UiThread
  public MiBanBangzhuActivity_ViewBinding(MiBanBangzhuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanBangzhuActivity_ViewBinding(final MiBanBangzhuActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the lookup fails.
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
    // Reading target into a local lets this.target be cleared first, so a second call throws.
    MiBanBangzhuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    // Clearing the listener and the saved view reference means this binding no longer keeps the
    // activity reachable after unbind.
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
  }
}
