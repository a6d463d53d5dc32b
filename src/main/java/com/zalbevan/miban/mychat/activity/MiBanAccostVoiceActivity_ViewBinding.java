/*
 * Binds the voice-accost screen's views into MiBanAccostVoiceActivity and sends clicks on the
 * toolbar back button to its onViewClick. The constructor looks up each view by resource id under
 * a root view and writes it into the activity's fields. It also keeps the clickable view so unbind
 * can detach its listener later. Construction must happen after the activity's layout is set, and
 * unbind may run only once, since a second call throws.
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

public class MiBanAccostVoiceActivity_ViewBinding implements Unbinder {
  private MiBanAccostVoiceActivity target;

  private View viewToolbarImage;

  @UiThread
  public MiBanAccostVoiceActivity_ViewBinding(MiBanAccostVoiceActivity target) {
    // The one-argument form uses the window's decor view as the root, so every id is searched
    // across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanAccostVoiceActivity_ViewBinding(final MiBanAccostVoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.iv_volume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'iv_volume'", ImageView.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    target.shangchuan_text = Utils.findRequiredViewAsType(source, R.id.shangchuan_text, "field 'shangchuan_text'", TextView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so one tap leads to one onViewClick call.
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
    MiBanAccostVoiceActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_volume = null;
    target.ll_record = null;
    target.shangchuan_text = null;
    target.re = null;

    // Detaching the listener drops the anonymous listener's reference to the activity, so the view
    // no longer keeps it reachable.
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
  }
}
