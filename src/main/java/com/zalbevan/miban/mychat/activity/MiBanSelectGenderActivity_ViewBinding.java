/*
 * Binds MiBanSelectGenderActivity's two option views and its submit button. Each option is both a
 * field and a click source, so it is found once and cast for the field. All three clicks go
 * through a debouncing listener to onViewClick. unbind clears the fields, detaches the listeners
 * and refuses a second call.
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

public class MiBanSelectGenderActivity_ViewBinding implements Unbinder {
  private MiBanSelectGenderActivity target;

  /**
   * Stored only so that unbind can remove this view's listener.
   */
  private View viewSelectMale;

  private View viewSelectFemale;

  private View viewSubmit;

  @UiThread
  public MiBanSelectGenderActivity_ViewBinding(MiBanSelectGenderActivity target) {
    // The whole window is the search root, so the ids must be in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanSelectGenderActivity_ViewBinding(final MiBanSelectGenderActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error if select_male is missing from the layout.
    view = Utils.findRequiredView(source, R.id.select_male, "field 'selectMale' and method 'onViewClick'");
    // castView fails, naming the field, if the view is not a TextView.
    target.selectMale = Utils.castView(view, R.id.select_male, "field 'selectMale'", TextView.class);
    viewSelectMale = view;
    // The debouncing listener ignores a click that arrives before the previous click's handling
    // has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_female, "field 'selectFemale' and method 'onViewClick'");
    target.selectFemale = Utils.castView(view, R.id.select_female, "field 'selectFemale'", TextView.class);
    viewSelectFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Submit is only a click source, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClick'");
    viewSubmit = view;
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
    MiBanSelectGenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.selectMale = null;
    target.selectFemale = null;

    // The listeners capture target, so they are removed before the view references go.
    viewSelectMale.setOnClickListener(null);
    viewSelectMale = null;
    viewSelectFemale.setOnClickListener(null);
    viewSelectFemale = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
