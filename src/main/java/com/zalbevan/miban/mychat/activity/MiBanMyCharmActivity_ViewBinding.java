/*
 * Assigns ten view fields of MiBanMyCharmActivity from views under its window: five TextViews, a
 * LinearLayout, an ImageView, a MiBanLevelProgressBar and two RecyclerViews. Clicks on image_back
 * and strategy_layout both go to the same onViewClick, which must tell them apart by view id.
 * unbind clears every field and detaches both listeners, and works only once per binding.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.view.MiBanLevelProgressBar;

public class MiBanMyCharmActivity_ViewBinding implements Unbinder {
  private MiBanMyCharmActivity target;

  /**
   * Each click target is kept in a field so unbind can later remove its listener.
   */
  private View viewImageBack;

  private View viewStrategyLayout;

  @UiThread
  public MiBanMyCharmActivity_ViewBinding(MiBanMyCharmActivity target) {
    // Searches the decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanMyCharmActivity_ViewBinding(final MiBanMyCharmActivity target, View source) {
    this.target = target;

    View view;
    target.mycharm_grade = Utils.findRequiredViewAsType(source, R.id.mycharm_grade, "field 'mycharm_grade'", TextView.class);
    target.mycharm_grade_layout = Utils.findRequiredViewAsType(source, R.id.mycharm_grade_layout, "field 'mycharm_grade_layout'", LinearLayout.class);
    target.total_grade_tv = Utils.findRequiredViewAsType(source, R.id.total_grade_tv, "field 'total_grade_tv'", TextView.class);
    target.charm_level_tv = Utils.findRequiredViewAsType(source, R.id.charm_level_tv, "field 'charm_level_tv'", TextView.class);
    target.frist_ranking_tv = Utils.findRequiredViewAsType(source, R.id.frist_ranking_tv, "field 'frist_ranking_tv'", TextView.class);
    target.last_ranking_tv = Utils.findRequiredViewAsType(source, R.id.last_ranking_tv, "field 'last_ranking_tv'", TextView.class);
    target.banner_iv = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'banner_iv'", ImageView.class);
    // The view with this id must be a MiBanLevelProgressBar, or the lookup fails with the quoted
    // description.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", MiBanLevelProgressBar.class);
    target.active_re = Utils.findRequiredViewAsType(source, R.id.active_re, "field 'active_re'", RecyclerView.class);
    target.basic_re = Utils.findRequiredViewAsType(source, R.id.basic_re, "field 'basic_re'", RecyclerView.class);
    // The local view is reused for the second click target, so the first is stored in its own
    // field before being overwritten.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClick'");
    viewImageBack = view;
    // Repeat taps in quick succession are dropped; both listeners forward the clicked view to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.strategy_layout, "method 'onViewClick'");
    viewStrategyLayout = view;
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
    MiBanMyCharmActivity target = this.target;
    // Clearing the target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so activity code that runs after unbind sees null.
    target.mycharm_grade = null;
    target.mycharm_grade_layout = null;
    target.total_grade_tv = null;
    target.charm_level_tv = null;
    target.frist_ranking_tv = null;
    target.last_ranking_tv = null;
    target.banner_iv = null;
    target.progress_bar = null;
    target.active_re = null;
    target.basic_re = null;

    // Detaching the listeners drops their references to the activity.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewStrategyLayout.setOnClickListener(null);
    viewStrategyLayout = null;
  }
}
