/*
 * Binds the large profile-screen layout of MiBanZhuboziliaoActivity. Most ids are only looked up,
 * cast and assigned to the activity's fields, with no listener. statustext, shipin and
 * audio_content_ll are both assigned and made clickable. sixin, toolbar_image and gengduo are
 * clickable but never stored on the activity. Every click goes through a debouncing listener into
 * the activity's single onViewClick, which must branch on view id. The binding keeps the six
 * clickable views in its own fields so unbind can detach their listeners after nulling every
 * activity field it set.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanZhuboziliaoActivity_ViewBinding implements Unbinder {
  private MiBanZhuboziliaoActivity target;

  private View viewStatustext;

  private View viewShipin;

  private View viewAudioContent;

  private View viewSixin;

  private View viewToolbarImage;

  private View viewGengduo;

  @UiThread
  public MiBanZhuboziliaoActivity_ViewBinding(MiBanZhuboziliaoActivity target) {
    // The decor view is searched when no root is passed, so the binding depends on the content
    // view already being set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanZhuboziliaoActivity_ViewBinding(final MiBanZhuboziliaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step; a missing id or a view of another
    // class throws here, naming the field.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nianling = Utils.findRequiredViewAsType(source, R.id.nianling, "field 'nianling'", TextView.class);
    target.dengji = Utils.findRequiredViewAsType(source, R.id.dengji, "field 'dengji'", TextView.class);
    target.id_text = Utils.findRequiredViewAsType(source, R.id.id_text, "field 'id_text'", TextView.class);
    // Views that are both fields and click targets are found once, cast for the field, and reused
    // for the listener so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.statustext, "field 'statustext' and method 'onViewClick'");
    target.statustext = Utils.castView(view, R.id.statustext, "field 'statustext'", TextView.class);
    viewStatustext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // shipin is bound as a LinearLayout, so the whole row is the click target rather than one
    // child view.
    view = Utils.findRequiredView(source, R.id.shipin, "field 'shipin' and method 'onViewClick'");
    target.shipin = Utils.castView(view, R.id.shipin, "field 'shipin'", LinearLayout.class);
    viewShipin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.jiage = Utils.findRequiredViewAsType(source, R.id.jiage, "field 'jiage'", TextView.class);
    target.certification_im = Utils.findRequiredViewAsType(source, R.id.certification_im, "field 'certification_im'", ImageView.class);
    // The appbar_layout, toolbar and collapsing_toolbar ids feed fields whose names differ from
    // their ids, so a rename in the layout must be matched here by id, not by field name.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.yuyin = Utils.findRequiredViewAsType(source, R.id.yuyin, "field 'yuyin'", ImageView.class);
    target.play_iv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'play_iv'", ImageView.class);
    // The id audio_content_ll is bound to the field llAudio; the description text uses the field
    // name so lookup errors point to the Java side.
    view = Utils.findRequiredView(source, R.id.audio_content_ll, "field 'llAudio' and method 'onViewClick'");
    target.llAudio = Utils.castView(view, R.id.audio_content_ll, "field 'llAudio'", LinearLayout.class);
    viewAudioContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvAudioTime = Utils.findRequiredViewAsType(source, R.id.audio_time_tv, "field 'tvAudioTime'", TextView.class);
    target.tvGodness = Utils.findRequiredViewAsType(source, R.id.tv_godness, "field 'tvGodness'", TextView.class);
    target.tvNewPeople = Utils.findRequiredViewAsType(source, R.id.tv_newpeople, "field 'tvNewPeople'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvImmortal = Utils.findRequiredViewAsType(source, R.id.tvImmortal, "field 'tvImmortal'", TextView.class);
    target.ziliao_layout = Utils.findRequiredViewAsType(source, R.id.ziliao_layout, "field 'ziliao_layout'", CoordinatorLayout.class);
    // These three views have no activity field, so the private fields below are the only
    // references kept to them.
    view = Utils.findRequiredView(source, R.id.sixin, "method 'onViewClick'");
    viewSixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // gengduo is the last required lookup, so a layout without it fails only after all earlier
    // fields and listeners are already set.
    view = Utils.findRequiredView(source, R.id.gengduo, "method 'onViewClick'");
    viewGengduo = view;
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
    MiBanZhuboziliaoActivity target = this.target;
    // Reading target into a local before nulling lets the remaining lines clear the activity's
    // fields while this binding is already marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset to null, so the activity no longer holds the old
    // views after unbinding.
    target.tablayout = null;
    target.viewpager = null;
    target.image = null;
    target.name = null;
    target.nianling = null;
    target.dengji = null;
    target.id_text = null;
    target.statustext = null;
    target.shipin = null;
    target.jiage = null;
    target.certification_im = null;
    target.mAppBarLayout = null;
    target.mToolBar = null;
    target.mCollapsingToolbar = null;
    target.tvSignature = null;
    target.yuyin = null;
    target.play_iv = null;
    target.llAudio = null;
    target.tvAudioTime = null;
    target.tvGodness = null;
    target.tvNewPeople = null;
    target.tvNickname = null;
    target.tvImmortal = null;
    target.ziliao_layout = null;

    // Listener removal covers exactly the six clickable views, including the three with no
    // activity field.
    viewStatustext.setOnClickListener(null);
    viewStatustext = null;
    viewShipin.setOnClickListener(null);
    viewShipin = null;
    viewAudioContent.setOnClickListener(null);
    viewAudioContent = null;
    viewSixin.setOnClickListener(null);
    viewSixin = null;
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
    viewGengduo.setOnClickListener(null);
    viewGengduo = null;
  }
}
