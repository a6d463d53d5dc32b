/*
 * Binds the jjj screen. The text id is looked up and assigned to the activity's text field. The
 * jjjbutton id gets a debouncing listener that forwards clicks to onViewClick, and the binding
 * keeps that view so unbind can remove the listener. Unbind clears the text field and the
 * listener, and it throws when it is called a second time.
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

public class MiBanjjjActivity_ViewBinding implements Unbinder {
  private MiBanjjjActivity target;

  private View viewJjjButton;

  @UiThread
  public MiBanjjjActivity_ViewBinding(MiBanjjjActivity target) {
    // With only the activity given, lookups run against its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanjjjActivity_ViewBinding(final MiBanjjjActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no TextView with the text id, so a layout change can
    // break construction.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jjjbutton, "method 'onViewClick'");
    viewJjjButton = view;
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
    MiBanjjjActivity target = this.target;
    // The null target marks bindings as already cleared, which makes a second unbind fail rather
    // than silently repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;

    viewJjjButton.setOnClickListener(null);
    viewJjjButton = null;
  }
}
