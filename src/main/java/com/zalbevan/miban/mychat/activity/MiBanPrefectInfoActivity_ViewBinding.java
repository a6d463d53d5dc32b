/*
 * Binds the activity's layout views to its fields and sends clicks on six views to
 * target.onViewClick, and unbind() undoes both. The constructor resolves each view by id under the
 * given root. Butter Knife's findRequiredView throws if an id is missing, using the description
 * string in its error message. The click views are also kept in this object's own fields so that
 * unbind() can later detach their listeners. unbind() may run only once, after the constructor; a
 * second call throws.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanPrefectInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind(); a null value is how unbind() detects that
   * bindings were already cleared.
   */
  private MiBanPrefectInfoActivity target;

  /**
   * Each of these six views has a click listener attached in the constructor, and unbind()
   * detaches it. They are stored here because two of them (toolbar image and submit button) have
   * no field on the target.
   */
  private View headView;

  private View photo1View;

  private View photo2View;

  private View photo3View;

  private View toolbarImageView;

  private View submitView;

  @UiThread
  public MiBanPrefectInfoActivity_ViewBinding(MiBanPrefectInfoActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanPrefectInfoActivity_ViewBinding(final MiBanPrefectInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    headView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_photo1, "field 'ivPhoto1' and method 'onViewClick'");
    target.ivPhoto1 = Utils.castView(view, R.id.iv_photo1, "field 'ivPhoto1'", ImageView.class);
    photo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo2, "field 'ivPhoto2' and method 'onViewClick'");
    target.ivPhoto2 = Utils.castView(view, R.id.iv_photo2, "field 'ivPhoto2'", ImageView.class);
    photo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo3, "field 'ivPhoto3' and method 'onViewClick'");
    target.ivPhoto3 = Utils.castView(view, R.id.iv_photo3, "field 'ivPhoto3'", ImageView.class);
    photo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // toolbar_image and btn_submit are bound only for clicks, with no target field, so the cast
    // step is skipped.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    submitView = view;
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
    MiBanPrefectInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields are cleared, so any later call hits the exception
    // above.
    this.target = null;

    target.ivHead = null;
    target.etNickname = null;
    target.etSignature = null;
    target.ivPhoto1 = null;
    target.ivPhoto2 = null;
    target.ivPhoto3 = null;
    target.tvNickname = null;

    // Removing the listeners matters because each anonymous listener captures the target activity;
    // otherwise the views would keep it reachable after unbind.
    headView.setOnClickListener(null);
    headView = null;
    photo1View.setOnClickListener(null);
    photo1View = null;
    photo2View.setOnClickListener(null);
    photo2View = null;
    photo3View.setOnClickListener(null);
    photo3View = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
