/*
 * Binds the put-dynamic activity's layout views to its fields and click handling, and later
 * releases them. The constructor finds each view under a root view and sets six fields on the
 * target. It gives four views a debouncing click listener, and every one of these listeners
 * forwards to the target's onViewClick. Each clicked view is kept in a field so unbind can detach
 * its listener. unbind works once; a second call throws.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.zalbevan.miban.mychat.R;

public class MiBanPutDynamicActivity_ViewBinding implements Unbinder {
  private MiBanPutDynamicActivity target;

  private View view7f09034f;

  private View view7f090386;

  private View view7f09056d;

  private View view7f0906ef;

  @UiThread
  public MiBanPutDynamicActivity_ViewBinding(MiBanPutDynamicActivity target) {
    // Searching from the window's decor view means any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanPutDynamicActivity_ViewBinding(final MiBanPutDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.inpyt_num_tv = Utils.findRequiredViewAsType(source, R.id.inpyt_num_tv, "field 'inpyt_num_tv'", TextView.class);
    target.input_et_cont = Utils.findRequiredViewAsType(source, R.id.input_et_cont, "field 'input_et_cont'", EditText.class);
    target.m_video = Utils.findRequiredViewAsType(source, R.id.m_video, "field 'm_video'", JZVideoPlayerStandard.class);
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.im_start, "field 'im_start' and method 'onViewClick'");
    target.im_start = Utils.castView(view, R.id.im_start, "field 'im_start'", ImageView.class);
    // Stored separately from target.im_start so unbind can still remove the listener after the
    // target's fields are nulled.
    view7f09034f = view;
    // Each anonymous listener captures target, so it keeps the activity reachable until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.input_layout, "field 'input_layout' and method 'onViewClick'");
    target.input_layout = Utils.castView(view, R.id.input_layout, "field 'input_layout'", LinearLayout.class);
    view7f090386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // put_dy and toolbar_image get no target field, only a click handler kept here.
    view = Utils.findRequiredView(source, R.id.put_dy, "method 'onViewClick'");
    view7f09056d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f0906ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanPutDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing lets a repeated unbind fail at the check above instead of
    // touching released views.
    this.target = null;

    target.inpyt_num_tv = null;
    target.input_et_cont = null;
    target.m_video = null;
    target.im_start = null;
    target.recyclerView = null;
    target.input_layout = null;

    // Removing listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view7f09034f.setOnClickListener(null);
    view7f09034f = null;
    view7f090386.setOnClickListener(null);
    view7f090386 = null;
    view7f09056d.setOnClickListener(null);
    view7f09056d = null;
    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
  }
}
