/*
 * Binds MiBanAlbumVideoActivity's tab layout, pager and edit button, and sends clicks on
 * btn_select, toolbar_image and tv_next to its single onViewClick, which tells them apart by view
 * id. Each clickable view is kept in its own field so unbind can remove exactly the listeners it
 * added. Binding runs on the UI thread after the layout is inflated, and unbind is one-shot.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanAlbumVideoActivity_ViewBinding implements Unbinder {
  private MiBanAlbumVideoActivity target;

  private View viewBtnSelect;

  private View viewToolbarImage;

  private View viewTvNext;

  @UiThread
  public MiBanAlbumVideoActivity_ViewBinding(MiBanAlbumVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanAlbumVideoActivity_ViewBinding(final MiBanAlbumVideoActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, because each one is saved to its own field
    // before the next lookup.
    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // btn_select is both a field and a click target, so it is found once and then cast, and the
    // message names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onViewClick'");
    // castView throws if the view found is not a Button.
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", Button.class);
    viewBtnSelect = view;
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
    // tv_next has no field in the activity, which reaches it with findViewById instead, so here
    // only the click is attached.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClick'");
    viewTvNext = view;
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
    MiBanAlbumVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    // Nulling the fields stops the activity from holding views once the bindings are cleared.
    target.btnSelect = null;

    // Each saved view loses its listener, which would otherwise keep referencing the activity
    // through target.
    viewBtnSelect.setOnClickListener(null);
    viewBtnSelect = null;
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
