/*
 * Connects MiBanClauseActivity's webview field and toolbar-image click to views found under the
 * activity's window, and reverses both in unbind. The views are looked up at construction, so the
 * layout must already be set.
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

public class MiBanClauseActivity_ViewBinding implements Unbinder {
  private MiBanClauseActivity target;

  private View viewToolbarImage;

  @UiThread
  public MiBanClauseActivity_ViewBinding(MiBanClauseActivity target) {
    // The one-argument form searches the activity's decor view, which holds the inflated content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanClauseActivity_ViewBinding(final MiBanClauseActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
    // Clicks are forwarded to onViewClick; repeat taps in quick succession are dropped.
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
    MiBanClauseActivity target = this.target;
    // The target is cleared before anything else, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
  }
}
