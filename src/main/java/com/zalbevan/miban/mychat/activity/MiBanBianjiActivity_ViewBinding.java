/*
 * Binds the views of a MiBanBianjiActivity screen. The constructor looks up seven views by id and
 * stores them in the activity's fields. It also attaches click listeners to seven views, and every
 * one of them forwards to the activity's onViewClick. Each clicked view is kept in a private field
 * so that unbind can later detach its listener. Binding runs on the UI thread, and unbind may run
 * only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanBianjiActivity_ViewBinding implements Unbinder {
  private MiBanBianjiActivity target;

  /**
   * Views that only carry listeners are held here rather than in the activity, so unbind can
   * remove each listener; renicheng is kept both here and in the activity field.
   */
  private View viewRenicheng;

  private View viewBaocun;

  private View viewRecity;

  private View viewReshengri;

  private View viewRexingbie;

  private View viewRetouxiang;

  private View viewToolbarImage;

  @UiThread
  public MiBanBianjiActivity_ViewBinding(MiBanBianjiActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanBianjiActivity_ViewBinding(final MiBanBianjiActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type;
    // the quoted text names the field in that error.
    target.imagetouxiang = Utils.findRequiredViewAsType(source, R.id.imagetouxiang, "field 'imagetouxiang'", ImageView.class);
    target.textxingbie = Utils.findRequiredViewAsType(source, R.id.textxingbie, "field 'textxingbie'", TextView.class);
    target.textshengri = Utils.findRequiredViewAsType(source, R.id.textshengri, "field 'textshengri'", TextView.class);
    target.citytext = Utils.findRequiredViewAsType(source, R.id.citytext, "field 'citytext'", TextView.class);
    target.textnicheng = Utils.findRequiredViewAsType(source, R.id.textnicheng, "field 'textnicheng'", TextView.class);
    target.qianming = Utils.findRequiredViewAsType(source, R.id.qianming, "field 'qianming'", EditText.class);
    // renicheng is fetched once as a plain View, then cast for the field and reused for the
    // listener, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.renicheng, "field 'renicheng' and method 'onViewClick'");
    target.renicheng = Utils.castView(view, R.id.renicheng, "field 'renicheng'", RelativeLayout.class);
    viewRenicheng = view;
    // Every listener passes the clicked view itself, which lets the single onViewClick tell the
    // seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baocun, "method 'onViewClick'");
    viewBaocun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recity, "method 'onViewClick'");
    viewRecity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reshengri, "method 'onViewClick'");
    viewReshengri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rexingbie, "method 'onViewClick'");
    viewRexingbie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retouxiang, "method 'onViewClick'");
    viewRetouxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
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
    MiBanBianjiActivity target = this.target;
    // A second unbind finds no target left and fails here instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagetouxiang = null;
    target.textxingbie = null;
    target.textshengri = null;
    target.citytext = null;
    target.textnicheng = null;
    target.qianming = null;
    target.renicheng = null;

    // Removing the listeners drops the anonymous classes' hold on the captured activity, so views
    // that outlive the activity no longer keep it alive.
    viewRenicheng.setOnClickListener(null);
    viewRenicheng = null;
    viewBaocun.setOnClickListener(null);
    viewBaocun = null;
    viewRecity.setOnClickListener(null);
    viewRecity = null;
    viewReshengri.setOnClickListener(null);
    viewReshengri = null;
    viewRexingbie.setOnClickListener(null);
    viewRexingbie = null;
    viewRetouxiang.setOnClickListener(null);
    viewRetouxiang = null;
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
  }
}
