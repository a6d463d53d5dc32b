/*
 * Connects MiBanMymoneyActivity's text fields to views in its layout and routes four clickable
 * views to its onViewClick. The constructor looks up each view by id. It keeps the clickable ones
 * in fields so that unbind can later detach their listeners and drop the references. unbind may
 * run only once; a second call throws.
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

public class MiBanMymoneyActivity_ViewBinding implements Unbinder {
  private MiBanMymoneyActivity target;

  private View view2131297260;

  private View view2131296800;

  private View view2131297976;

  private View view2131298031;

  @UiThread
  public MiBanMymoneyActivity_ViewBinding(MiBanMymoneyActivity target) {
    // Without an explicit root, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanMymoneyActivity_ViewBinding(final MiBanMymoneyActivity target, View source) {
    this.target = target;

    View view;
    target.vipcontent = Utils.findRequiredViewAsType(source, R.id.vipcontent, "field 'vipcontent'", TextView.class);
    // kaitong is both a field and a click target. It is fetched once as a plain View, cast for the
    // field, and also given a listener.
    view = Utils.findRequiredView(source, R.id.kaitong, "field 'kaitong' and method 'onViewClick'");
    target.kaitong = Utils.castView(view, R.id.kaitong, "field 'kaitong'", TextView.class);
    view2131297260 = view;
    // The debouncing listener ignores a click that arrives before the current one has been
    // handled, so a quick double tap does not open two recharge screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.coin_text = Utils.findRequiredViewAsType(source, R.id.coin_text, "field 'coin_text'", TextView.class);
    target.gold_text = Utils.findRequiredViewAsType(source, R.id.gold_text, "field 'gold_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.diamonds, "method 'onViewClick'");
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_jinbi, "method 'onViewClick'");
    view2131297976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view2131298031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanMymoneyActivity target = this.target;
    // target is cleared first so that any later unbind fails fast instead of working on views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipcontent = null;
    target.kaitong = null;
    target.coin_text = null;
    target.gold_text = null;

    // Each listener closes over target, so removing them stops the views from keeping the activity
    // reachable.
    view2131297260.setOnClickListener(null);
    view2131297260 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131297976.setOnClickListener(null);
    view2131297976 = null;
    view2131298031.setOnClickListener(null);
    view2131298031 = null;
  }
}
