/*
 * Links the home-focus fragment's tablayout and viewpager fields to its inflated views and clears
 * them on unbind. Binding must come first, and unbind may run only once.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.miban.mychat.R;

/**
 * Binds the fragment's tab strip and pager from its inflated layout and clears them again in unbind.
 */
public class MiBanHomeFocusFragment_ViewBinding implements Unbinder {
  private MiBanHomeFocusFragment target;

  @UiThread
  public MiBanHomeFocusFragment_ViewBinding(MiBanHomeFocusFragment target, View source) {
    this.target = target;

    // A required lookup, so a missing id or a view that is not a ViewPager throws at bind time,
    // with the quoted text naming the field.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanHomeFocusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind fail at the null check rather than
    // clearing the fields twice.
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
