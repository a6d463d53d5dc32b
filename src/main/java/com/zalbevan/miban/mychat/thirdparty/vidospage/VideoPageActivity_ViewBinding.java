/*
 * Binds VideoPageActivity's rvPage2 field to the rv_page2 view and clears it again on unbind.
 */
package com.zalbevan.miban.mychat.thirdparty.vidospage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class VideoPageActivity_ViewBinding implements Unbinder {
  private VideoPageActivity target;

  @UiThread
  public VideoPageActivity_ViewBinding(VideoPageActivity target) {
    // When no view is given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPageActivity_ViewBinding(VideoPageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when rv_page2 is absent or is not a RecyclerView.
    target.rvPage2 = Utils.findRequiredViewAsType(source, R.id.rv_page2, "field 'rvPage2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPageActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPage2 = null;
  }
}
