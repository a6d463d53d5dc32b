/*
 * Finds the user-profile views by id under one root view, stores twelve of them in the activity's
 * fields, and sends taps on five views to the activity's onViewClick; unbind later undoes both.
 * The one-argument constructor uses the window's decor view as that root, so it must run after the
 * activity has set its content view. The five click views are also held in this object's own
 * fields, because unbind still needs them after it has nulled the activity's fields.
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

import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.zalbevan.miban.mychat.R;

public class MiBanUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses null here to detect a second call.
   */
  private MiBanUserInfoActivity target;

  private View statustextView;

  private View sixinView;

  private View shipinView;

  private View toolbarImageView;

  private View gengduoView;

  @UiThread
  public MiBanUserInfoActivity_ViewBinding(MiBanUserInfoActivity target) {
    // The decor view spans the whole window, so any id in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanUserInfoActivity_ViewBinding(final MiBanUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // class; the quoted text names the field in that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nianling = Utils.findRequiredViewAsType(source, R.id.nianling, "field 'nianling'", TextView.class);
    target.dengji = Utils.findRequiredViewAsType(source, R.id.dengji, "field 'dengji'", TextView.class);
    target.id_text = Utils.findRequiredViewAsType(source, R.id.id_text, "field 'id_text'", TextView.class);
    // statustext is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.statustext, "field 'statustext' and method 'onViewClick'");
    target.statustext = Utils.castView(view, R.id.statustext, "field 'statustext'", TextView.class);
    statustextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", TextView.class);
    target.diqu = Utils.findRequiredViewAsType(source, R.id.diqu, "field 'diqu'", TextView.class);
    target.qianming = Utils.findRequiredViewAsType(source, R.id.qianming, "field 'qianming'", TextView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.like_layout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'like_layout'", LinearLayout.class);
    target.civHeadImg = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHeadImg'", CircleImageView.class);
    // sixin, shipin, toolbar_image and gengduo are click targets only: the activity has no fields
    // for them and only this object holds them.
    view = Utils.findRequiredView(source, R.id.sixin, "method 'onViewClick'");
    sixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shipin, "method 'onViewClick'");
    shipinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengduo, "method 'onViewClick'");
    gengduoView = view;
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
    MiBanUserInfoActivity target = this.target;
    // A second unbind fails at once instead of calling methods on the views nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.nianling = null;
    target.dengji = null;
    target.id_text = null;
    target.statustext = null;
    target.vip = null;
    target.diqu = null;
    target.qianming = null;
    target.re = null;
    target.like_layout = null;
    target.civHeadImg = null;

    // Removing the listeners releases the anonymous classes that capture the activity, so these
    // views no longer keep it reachable.
    statustextView.setOnClickListener(null);
    statustextView = null;
    sixinView.setOnClickListener(null);
    sixinView = null;
    shipinView.setOnClickListener(null);
    shipinView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
    gengduoView.setOnClickListener(null);
    gengduoView = null;
  }
}
