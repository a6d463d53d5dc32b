/*
 * Connects MiBanSearchDataActivity's views to its fields with ButterKnife. The constructor looks
 * up each id under the given root, casts the view and stores it in the target. It also routes taps
 * on the close text through a DebouncingOnClickListener to onViewClick. unbind reverses this, and
 * a second call throws IllegalStateException because target is already null.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanSearchDataActivity_ViewBinding implements Unbinder {
  private MiBanSearchDataActivity target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View view7f0901cc;

  @UiThread
  public MiBanSearchDataActivity_ViewBinding(MiBanSearchDataActivity target) {
    // With no root given, binding searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanSearchDataActivity_ViewBinding(final MiBanSearchDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the message names the field and
    // the method that need it.
    view = Utils.findRequiredView(source, R.id.close_search_tv, "field 'close_search_tv' and method 'onViewClick'");
    target.close_search_tv = Utils.castView(view, R.id.close_search_tv, "field 'close_search_tv'", TextView.class);
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.search_re = Utils.findRequiredViewAsType(source, R.id.search_re, "field 'search_re'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanSearchDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check.
    this.target = null;

    target.close_search_tv = null;
    target.search_et = null;
    target.search_re = null;

    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
  }
}
