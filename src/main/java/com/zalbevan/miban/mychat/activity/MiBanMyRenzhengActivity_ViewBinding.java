/*
 * Connects MiBanMyRenzhengActivity's annotated views and its click handler to the layout, and
 * removes them in unbind. The two-argument constructor fills five view fields and routes clicks on
 * submit, reshipin, reshiming and toolbar_image to onViewClick, keeping each clicked view so that
 * unbind can detach its listener. The submit view serves both as the tvSubmit field and as a click
 * source.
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

public class MiBanMyRenzhengActivity_ViewBinding implements Unbinder {
  private MiBanMyRenzhengActivity target;

  private View view7f09067b;

  private View view7f0905c3;

  private View view7f0905c2;

  private View view7f0906ef;

  @UiThread
  public MiBanMyRenzhengActivity_ViewBinding(MiBanMyRenzhengActivity target) {
    // The decor view root lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanMyRenzhengActivity_ViewBinding(final MiBanMyRenzhengActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view is not a
    // TextView, with the field name in the message.
    target.renzhengtext = Utils.findRequiredViewAsType(source, R.id.renzhengtext, "field 'renzhengtext'", TextView.class);
    target.shimingtext = Utils.findRequiredViewAsType(source, R.id.shimingtext, "field 'shimingtext'", TextView.class);
    target.etSociety = Utils.findRequiredViewAsType(source, R.id.et_society, "field 'etSociety'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // One lookup feeds both uses: castView checks that same view's type for tvSubmit, and the view
    // is then kept and given the click listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'tvSubmit' and method 'onViewClick'");
    target.tvSubmit = Utils.castView(view, R.id.submit, "field 'tvSubmit'", TextView.class);
    view7f09067b = view;
    // The debouncing listener guards onViewClick against quick repeated taps, including on submit,
    // which starts a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reshipin, "method 'onViewClick'");
    view7f0905c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reshiming, "method 'onViewClick'");
    view7f0905c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f0906ef = view;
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
    MiBanMyRenzhengActivity target = this.target;
    // Calling unbind a second time throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.renzhengtext = null;
    target.shimingtext = null;
    target.etSociety = null;
    target.tvDesc = null;
    target.tvSubmit = null;

    // Listeners are detached from the stored views before those references are dropped, so the
    // views no longer call back into the activity.
    view7f09067b.setOnClickListener(null);
    view7f09067b = null;
    view7f0905c3.setOnClickListener(null);
    view7f0905c3 = null;
    view7f0905c2.setOnClickListener(null);
    view7f0905c2 = null;
    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
  }
}
