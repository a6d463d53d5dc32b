/*
 * Wires the views of an inflated fragment layout into fields of MiBanMyFragment and sends clicks
 * on 31 of them to the fragment's single onViewClick handler. The constructor looks up each
 * required id in source, casts it to the field's type, and assigns it to the target field. For
 * each clickable view it also keeps the view in a private holder field and installs a
 * DebouncingOnClickListener that forwards to target.onViewClick. unbind undoes all of this and
 * must come after the constructor, at most once per binding; a second call throws
 * IllegalStateException.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

/**
 * Unbinder contract: the object is live from construction until unbind, and unbind is the only
 * place that releases the fragment and the listeners.
 */
public class MiBanMyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value is how unbind detects
   * that bindings were already cleared.
   */
  private MiBanMyFragment target;

  /**
   * Each ...Click field keeps the exact View that got a listener, so unbind can detach it later;
   * one such field exists for every setOnClickListener call in the constructor.
   */
  private View imagetouxiangClick;

  private View follow_textClick;

  private View Fans_textClick;

  private View kaitongClick;

  private View tvMiyouClick;

  private View ll_tagClick;

  private View binding_layoutClick;

  private View invite_layoutClick;

  private View mygrade_layoutClick;

  private View rl_female_walletClick;

  private View rl_male_profitClick;

  private View real_certification_layoutClick;

  private View retaskClick;

  private View reshouyiClick;

  private View peizhiClick;

  private View refangkeClick;

  private View ll_signClick;

  private View ll_rechargeClick;

  private View ll_goldClick;

  private View helpClick;

  private View rerenzhengClick;

  private View bianjiClick;

  private View remoneyClick;

  private View resettingClick;

  private View ll_expenseClick;

  private View ll_coin_expenseClick;

  private View reAlumAudioClick;

  private View myDynamic_layoutClick;

  private View beauty_setting_layoutClick;

  private View rl_vip_messageClick;

  private View ivFemalEarningsClick;

  /**
   * Precondition: source must contain every id listed below with a compatible view type, otherwise
   * ButterKnife's Utils throws an exception whose message includes the quoted description string.
   * Lookups run in order, so a failure leaves earlier target fields already assigned and later
   * ones untouched.
   */
  @UiThread
  public MiBanMyFragment_ViewBinding(final MiBanMyFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped and then cast, instead of using findRequiredViewAsType,
    // because the same untyped reference is also needed for the holder field and the listener.
    view = Utils.findRequiredView(source, R.id.imagetouxiang, "field 'imagetouxiang' and method 'onViewClick'");
    target.imagetouxiang = Utils.castView(view, R.id.imagetouxiang, "field 'imagetouxiang'", ImageView.class);
    imagetouxiangClick = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been released through the main thread's queue, so a rapid double tap reaches onViewClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The anonymous listener captures the final target parameter, so it keeps the fragment
        // reachable until unbind removes the listener; every clickable view calls this same method
        // with itself as argument, so onViewClick must branch on the clicked view's id.
        target.onViewClick(clicked);
      }
    });
    // Non-clickable views use the combined lookup-and-cast call, because only the typed field is
    // needed and no holder is kept.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.uid_text = Utils.findRequiredViewAsType(source, R.id.uid_text, "field 'uid_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_text, "field 'follow_text' and method 'onViewClick'");
    target.follow_text = Utils.castView(view, R.id.follow_text, "field 'follow_text'", TextView.class);
    follow_textClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The id, the field and the holder all keep the capital F, so a rename must change all three
    // together.
    view = Utils.findRequiredView(source, R.id.Fans_text, "field 'Fans_text' and method 'onViewClick'");
    target.Fans_text = Utils.castView(view, R.id.Fans_text, "field 'Fans_text'", TextView.class);
    Fans_textClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.autograph_text = Utils.findRequiredViewAsType(source, R.id.autograph_text, "field 'autograph_text'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", TextView.class);
    // The RecyclerView is only located here; nothing in this binding configures it.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.numtext = Utils.findRequiredViewAsType(source, R.id.numtext, "field 'numtext'", TextView.class);
    target.vipcontent = Utils.findRequiredViewAsType(source, R.id.vipcontent, "field 'vipcontent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kaitong, "field 'kaitong' and method 'onViewClick'");
    target.kaitong = Utils.castView(view, R.id.kaitong, "field 'kaitong'", TextView.class);
    kaitongClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.coin_text = Utils.findRequiredViewAsType(source, R.id.coin_text, "field 'coin_text'", TextView.class);
    target.gold_text = Utils.findRequiredViewAsType(source, R.id.gold_text, "field 'gold_text'", TextView.class);
    target.renzhengtext = Utils.findRequiredViewAsType(source, R.id.renzhengtext, "field 'renzhengtext'", TextView.class);
    // The field name differs from the id (tvCheck from tv_check); the description string uses the
    // field name, so error messages name the Java field rather than the layout id.
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    // Field ivConverage is bound to id iv_coverage; the spelling differs and both sides must stay
    // as they are for the lookup to succeed.
    target.ivConverage = Utils.findRequiredViewAsType(source, R.id.iv_coverage, "field 'ivConverage'", ImageView.class);
    target.inviting_others_layout = Utils.findRequiredViewAsType(source, R.id.inviting_others_layout, "field 'inviting_others_layout'", LinearLayout.class);
    // The field is a plain View, so no cast is needed and findRequiredView alone is used.
    target.inviting_others_v = Utils.findRequiredView(source, R.id.inviting_others_v, "field 'inviting_others_v'");
    // Field rlGoldLayout is declared as a LinearLayout even though its id is rl_gold; castView
    // would fail at runtime if the layout used a RelativeLayout for this id.
    target.rlGoldLayout = Utils.findRequiredViewAsType(source, R.id.rl_gold, "field 'rlGoldLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_miyou, "field 'tvMiyou' and method 'onViewClick'");
    target.tvMiyou = Utils.castView(view, R.id.tv_miyou, "field 'tvMiyou'", TextView.class);
    tvMiyouClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The target field is llTag while the holder is ll_tagClick; only the holder matters to
    // unbind's listener cleanup.
    view = Utils.findRequiredView(source, R.id.ll_tag, "field 'llTag' and method 'onViewClick'");
    target.llTag = Utils.castView(view, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    ll_tagClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.binding_view = Utils.findRequiredView(source, R.id.binding_view, "field 'binding_view'");
    view = Utils.findRequiredView(source, R.id.binding_layout, "field 'binding_layout' and method 'onViewClick'");
    target.binding_layout = Utils.castView(view, R.id.binding_layout, "field 'binding_layout'", RelativeLayout.class);
    binding_layoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_layout, "field 'invite_layout' and method 'onViewClick'");
    target.invite_layout = Utils.castView(view, R.id.invite_layout, "field 'invite_layout'", RelativeLayout.class);
    invite_layoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The id vip_messages_round_im feeds a field named vip_customer_round_im; this pairing is the
    // only link between the two names.
    target.vip_customer_round_im = Utils.findRequiredViewAsType(source, R.id.vip_messages_round_im, "field 'vip_customer_round_im'", ImageView.class);
    target.tvGodness = Utils.findRequiredViewAsType(source, R.id.tv_godness, "field 'tvGodness'", TextView.class);
    target.tvNewPeople = Utils.findRequiredViewAsType(source, R.id.tv_newpeople, "field 'tvNewPeople'", TextView.class);
    target.tvImmortal = Utils.findRequiredViewAsType(source, R.id.tvImmortal, "field 'tvImmortal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mygrade_layout, "field 'mygrade_layout' and method 'onViewClick'");
    target.mygrade_layout = Utils.castView(view, R.id.mygrade_layout, "field 'mygrade_layout'", LinearLayout.class);
    mygrade_layoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Typed as ConstraintLayout, unlike the other container fields, so the layout must keep that
    // class for this id.
    target.femaleEarningsLayout = Utils.findRequiredViewAsType(source, R.id.femaleEarningsLayout, "field 'femaleEarningsLayout'", ConstraintLayout.class);
    target.tvTodayEarningsNum = Utils.findRequiredViewAsType(source, R.id.tvTodayEarningsNum, "field 'tvTodayEarningsNum'", TextView.class);
    target.tvYesterdayEarningsNum = Utils.findRequiredViewAsType(source, R.id.tvYesterdayEarningsNum, "field 'tvYesterdayEarningsNum'", TextView.class);
    target.tvMonthEarningsNum = Utils.findRequiredViewAsType(source, R.id.tvMonthEarningsNum, "field 'tvMonthEarningsNum'", TextView.class);
    // Bound as an untyped View, so any view class under this id is accepted.
    target.viewFemaleWallet = Utils.findRequiredView(source, R.id.view_female_wallet, "field 'viewFemaleWallet'");
    // Id rl_female_wallet maps to field rlFemaleWallet and holder rl_female_walletClick; the same
    // three-name pattern applies to rl_male_profit below.
    view = Utils.findRequiredView(source, R.id.rl_female_wallet, "field 'rlFemaleWallet' and method 'onViewClick'");
    target.rlFemaleWallet = Utils.castView(view, R.id.rl_female_wallet, "field 'rlFemaleWallet'", RelativeLayout.class);
    rl_female_walletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.viewMaleProfit = Utils.findRequiredView(source, R.id.view_male_profit, "field 'viewMaleProfit'");
    view = Utils.findRequiredView(source, R.id.rl_male_profit, "field 'rlMaleProfit' and method 'onViewClick'");
    target.rlMaleProfit = Utils.castView(view, R.id.rl_male_profit, "field 'rlMaleProfit'", RelativeLayout.class);
    rl_male_profitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_certification_layout, "field 'real_certification_layout' and method 'onViewClick'");
    target.real_certification_layout = Utils.castView(view, R.id.real_certification_layout, "field 'real_certification_layout'", RelativeLayout.class);
    real_certification_layoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.retask, "field 'retask' and method 'onViewClick'");
    target.retask = Utils.castView(view, R.id.retask, "field 'retask'", LinearLayout.class);
    retaskClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reshouyi, "field 'reshouyi' and method 'onViewClick'");
    target.reshouyi = Utils.castView(view, R.id.reshouyi, "field 'reshouyi'", LinearLayout.class);
    reshouyiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.peizhi_view = Utils.findRequiredView(source, R.id.peizhi_view, "field 'peizhi_view'");
    view = Utils.findRequiredView(source, R.id.peizhi, "field 'peizhi' and method 'onViewClick'");
    target.peizhi = Utils.castView(view, R.id.peizhi, "field 'peizhi'", RelativeLayout.class);
    peizhiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // recharge_my is bound as a field but gets no listener; clicks on the recharge area are taken
    // by ll_recharge further down.
    target.recharge_my = Utils.findRequiredViewAsType(source, R.id.recharge_my, "field 'recharge_my'", LinearLayout.class);
    target.renzheng_view = Utils.findRequiredView(source, R.id.renzheng_view, "field 'renzheng_view'");
    view = Utils.findRequiredView(source, R.id.refangke, "field 'refangke' and method 'onViewClick'");
    target.refangke = Utils.castView(view, R.id.refangke, "field 'refangke'", RelativeLayout.class);
    refangkeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.refangke_view = Utils.findRequiredView(source, R.id.refangke_view, "field 'refangke_view'");
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onViewClick'");
    target.llSign = Utils.castView(view, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    ll_signClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Beauty_layout and revip are located only for the fragment's use; neither has a click holder.
    target.Beauty_layout = Utils.findRequiredViewAsType(source, R.id.Beauty_layout, "field 'Beauty_layout'", LinearLayout.class);
    target.revip = Utils.findRequiredViewAsType(source, R.id.revip, "field 'revip'", LinearLayout.class);
    // From here on, views get only a listener and no target field, which is why the description
    // mentions just the method; the holder field is the binding's only reference to each of these
    // views.
    view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onViewClick'");
    ll_rechargeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gold, "method 'onViewClick'");
    ll_goldClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onViewClick'");
    helpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // rerenzheng is clickable here, while the nearby renzheng_view and renzhengtext are bound
    // earlier as plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.rerenzheng, "method 'onViewClick'");
    rerenzhengClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bianji, "method 'onViewClick'");
    bianjiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remoney, "method 'onViewClick'");
    remoneyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.resetting, "method 'onViewClick'");
    resettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_expense, "method 'onViewClick'");
    ll_expenseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coin_expense, "method 'onViewClick'");
    ll_coin_expenseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reAlumAudio, "method 'onViewClick'");
    reAlumAudioClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myDynamic_layout, "method 'onViewClick'");
    myDynamic_layoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The id starts with a capital B (Beauty_setting_layout) while the holder is
    // beauty_setting_layoutClick; the id must match the layout exactly.
    view = Utils.findRequiredView(source, R.id.Beauty_setting_layout, "method 'onViewClick'");
    beauty_setting_layoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_message, "method 'onViewClick'");
    rl_vip_messageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The id keeps the spelling ivFemalEarnings; it is the last view looked up, so a missing view
    // here fails only after every earlier binding has been done.
    view = Utils.findRequiredView(source, R.id.ivFemalEarnings, "method 'onViewClick'");
    ivFemalEarningsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then nulled before any other work, so a second call hits
    // the null check and throws instead of clearing again.
    MiBanMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned on the fragment is nulled, so the fragment stops
    // referencing views of a destroyed layout; views that had only a listener have no field to
    // clear here.
    target.imagetouxiang = null;
    target.nickname = null;
    target.uid_text = null;
    target.follow_text = null;
    target.Fans_text = null;
    target.autograph_text = null;
    target.age = null;
    target.level = null;
    target.vip = null;
    target.re = null;
    target.numtext = null;
    target.vipcontent = null;
    target.kaitong = null;
    target.coin_text = null;
    target.gold_text = null;
    target.renzhengtext = null;
    target.tvCheck = null;
    target.ivConverage = null;
    target.inviting_others_layout = null;
    target.inviting_others_v = null;
    target.rlGoldLayout = null;
    target.tvMiyou = null;
    target.llTag = null;
    target.binding_view = null;
    target.binding_layout = null;
    target.invite_layout = null;
    target.vip_customer_round_im = null;
    target.tvGodness = null;
    target.tvNewPeople = null;
    target.tvImmortal = null;
    target.mygrade_layout = null;
    target.femaleEarningsLayout = null;
    target.tvTodayEarningsNum = null;
    target.tvYesterdayEarningsNum = null;
    target.tvMonthEarningsNum = null;
    target.viewFemaleWallet = null;
    target.rlFemaleWallet = null;
    target.viewMaleProfit = null;
    target.rlMaleProfit = null;
    target.real_certification_layout = null;
    target.retask = null;
    target.reshouyi = null;
    target.peizhi_view = null;
    target.peizhi = null;
    target.recharge_my = null;
    target.renzheng_view = null;
    target.refangke = null;
    target.refangke_view = null;
    target.llSign = null;
    target.Beauty_layout = null;
    target.revip = null;

    // Each listener is removed before its holder is dropped; the listener holds the fragment
    // through its captured target, so leaving it attached would keep the fragment alive and let a
    // later click call onViewClick after unbind.
    imagetouxiangClick.setOnClickListener(null);
    imagetouxiangClick = null;
    follow_textClick.setOnClickListener(null);
    follow_textClick = null;
    Fans_textClick.setOnClickListener(null);
    Fans_textClick = null;
    kaitongClick.setOnClickListener(null);
    kaitongClick = null;
    tvMiyouClick.setOnClickListener(null);
    tvMiyouClick = null;
    ll_tagClick.setOnClickListener(null);
    ll_tagClick = null;
    binding_layoutClick.setOnClickListener(null);
    binding_layoutClick = null;
    invite_layoutClick.setOnClickListener(null);
    invite_layoutClick = null;
    mygrade_layoutClick.setOnClickListener(null);
    mygrade_layoutClick = null;
    rl_female_walletClick.setOnClickListener(null);
    rl_female_walletClick = null;
    rl_male_profitClick.setOnClickListener(null);
    rl_male_profitClick = null;
    real_certification_layoutClick.setOnClickListener(null);
    real_certification_layoutClick = null;
    retaskClick.setOnClickListener(null);
    retaskClick = null;
    reshouyiClick.setOnClickListener(null);
    reshouyiClick = null;
    peizhiClick.setOnClickListener(null);
    peizhiClick = null;
    refangkeClick.setOnClickListener(null);
    refangkeClick = null;
    ll_signClick.setOnClickListener(null);
    ll_signClick = null;
    // The 14 listener-only views are released the same way; for them this is the only cleanup,
    // since no target field exists.
    ll_rechargeClick.setOnClickListener(null);
    ll_rechargeClick = null;
    ll_goldClick.setOnClickListener(null);
    ll_goldClick = null;
    helpClick.setOnClickListener(null);
    helpClick = null;
    rerenzhengClick.setOnClickListener(null);
    rerenzhengClick = null;
    bianjiClick.setOnClickListener(null);
    bianjiClick = null;
    remoneyClick.setOnClickListener(null);
    remoneyClick = null;
    resettingClick.setOnClickListener(null);
    resettingClick = null;
    ll_expenseClick.setOnClickListener(null);
    ll_expenseClick = null;
    ll_coin_expenseClick.setOnClickListener(null);
    ll_coin_expenseClick = null;
    reAlumAudioClick.setOnClickListener(null);
    reAlumAudioClick = null;
    myDynamic_layoutClick.setOnClickListener(null);
    myDynamic_layoutClick = null;
    beauty_setting_layoutClick.setOnClickListener(null);
    beauty_setting_layoutClick = null;
    rl_vip_messageClick.setOnClickListener(null);
    rl_vip_messageClick = null;
    // The last holder is cleared here; after this the binding keeps no reference to any view or to
    // the fragment.
    ivFemalEarningsClick.setOnClickListener(null);
    ivFemalEarningsClick = null;
  }
}
