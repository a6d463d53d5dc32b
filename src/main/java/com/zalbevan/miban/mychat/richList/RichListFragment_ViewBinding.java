/*
 * Connects RichListFragment's tablayout and viewpager fields to the views with those IDs under a
 * source view, and clears both fields again in unbind. The constructor fails at once if either
 * view is missing or has another type. unbind works only once: it nulls target first, so a second
 * call finds null and throws IllegalStateException.
 */
package com.zalbevan.miban.mychat.richList;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.miban.mychat.R;

/**
 * Binds the tab layout and view pager of RichListFragment.
 */
public class RichListFragment_ViewBinding implements Unbinder {
  private RichListFragment target;

  @UiThread
  public RichListFragment_ViewBinding(RichListFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
