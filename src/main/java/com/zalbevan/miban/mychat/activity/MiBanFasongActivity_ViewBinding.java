/*
 * Wires the activity's views to its fields by resource id and routes clicks on the hang-up view to
 * onViewClick. unbind clears all of those references and the listener again.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.zalbevan.miban.mychat.R;

public class MiBanFasongActivity_ViewBinding implements Unbinder {
  private MiBanFasongActivity target;

  private View guaduanView;

  @UiThread
  public MiBanFasongActivity_ViewBinding(MiBanFasongActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanFasongActivity_ViewBinding(final MiBanFasongActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.guaduan, "field 'guaduan' and method 'onViewClick'");
    target.guaduan = Utils.castView(view, R.id.guaduan, "field 'guaduan'", TextView.class);
    guaduanView = view;
    // Debouncing drops a second click that arrives before the first is handled, so a double tap
    // does not run hang-up twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.imageavar = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageavar'", CircleImageView.class);
    target.nametext = Utils.findRequiredViewAsType(source, R.id.nickname_text, "field 'nametext'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.guanzhu = Utils.findRequiredViewAsType(source, R.id.guanzhu, "field 'guanzhu'", TextView.class);
    target.im_novideo = Utils.findRequiredViewAsType(source, R.id.im_novideo, "field 'im_novideo'", ImageView.class);
    target.fasongtype_tv = Utils.findRequiredViewAsType(source, R.id.fasongtype_tv, "field 'fasongtype_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanFasongActivity target = this.target;
    // A second unbind throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guaduan = null;
    target.imageavar = null;
    target.nametext = null;
    target.time = null;
    target.guanzhu = null;
    target.im_novideo = null;
    target.fasongtype_tv = null;

    // Removing the listener stops the view from keeping the activity reachable.
    guaduanView.setOnClickListener(null);
    guaduanView = null;
  }
}
