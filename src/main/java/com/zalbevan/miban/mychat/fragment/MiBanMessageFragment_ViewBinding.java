/*
 * Wires a fragment's inflated layout to the fragment's own fields and to its single click handler.
 * The constructor looks up every id under source, casts it, and writes 21 views straight into the
 * fragment's fields. It also attaches a debouncing click listener to 14 views, all of which
 * forward to onViewClick. The 14 listener views are kept on this object because 11 of them never
 * reach the fragment. The constructor must run once the layout exists, and unbind must run at most
 * once after it; it reverses both kinds of binding.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.zalbevan.miban.mychat.R;

/**
 * Binds the views of MiBanMessageFragment's layout to its fields and routes their clicks to
 * onViewClick. The views that get a click listener are also kept here so unbind can detach them.
 */
public class MiBanMessageFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the sign that the bindings
     * were already cleared.
     */
    private MiBanMessageFragment target;

    /**
     * These references are needed only so that unbind can remove the listeners. Three of them
     * point at views also stored on the fragment; the rest are reachable only from here.
     */
    private android.view.View oneClickGreetingLayoutView;
    private android.view.View llGiftView;
    private android.view.View twoClickGreetingLayoutView;
    private android.view.View itemSystemView;
    private android.view.View itemVipView;
    private android.view.View llClearView;
    private android.view.View llFlashView;
    private android.view.View swipecardLayoutView;
    private android.view.View notficationBtView;
    private android.view.View notificationIvView;
    private android.view.View llNotifyView;
    private android.view.View llAttentionView;
    private android.view.View llWhoView;
    private android.view.View llRecordView;

    /**
     * Each required lookup fails with an exception that quotes its description string if the id is
     * missing from source. A layout change that drops any of these ids therefore breaks
     * construction rather than leaving a null field.
     */
    @UiThread
    public MiBanMessageFragment_ViewBinding(MiBanMessageFragment target, android.view.View source) {
        this.target = target;

        // The fragment's fields are assigned directly, so they must stay non-private and visible
        // from this package.
        target.system_messages_round_im = Utils.findRequiredViewAsType(source, R.id.system_messages_round_im, "field 'system_messages_round_im'", ImageView.class);
        target.vip_customer_round_im = Utils.findRequiredViewAsType(source, R.id.vip_customer_round_im, "field 'vip_customer_round_im'", UnreadCountTextView.class);
        target.systemLastMessage = Utils.findRequiredViewAsType(source, R.id.system_last_msg, "field 'systemLastMessage'", TextView.class);
        target.vipLastMessage = Utils.findRequiredViewAsType(source, R.id.vip_last_msg, "field 'vipLastMessage'", TextView.class);
        target.recyclerViewGirl = Utils.findRequiredViewAsType(source, R.id.recycler_girl, "field 'recyclerViewGirl'", RecyclerView.class);
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);

        // A view that is both a field and a click source is first fetched as a plain View, then
        // cast for the field. The untyped reference stays here for unbind, and the description
        // names both uses so a failure points at either one.
        oneClickGreetingLayoutView = Utils.findRequiredView(source, R.id.one_click_greeting_layout, "field 'one_click_greeting_layout' and method 'onViewClick'");
        // castView throws if the view under this id is not a RelativeLayout, so changing the
        // widget type in the layout requires changing it here too.
        target.one_click_greeting_layout = Utils.castView(oneClickGreetingLayoutView, R.id.one_click_greeting_layout, "field 'one_click_greeting_layout'", RelativeLayout.class);
        // The library's debouncing flag is shared by every DebouncingOnClickListener. A click on
        // any bound view suppresses clicks on all the others until the main thread re-enables the
        // flag, which blocks double taps across views.
        oneClickGreetingLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            // Every listener calls the same method with the clicked view, so onViewClick has to
            // branch on the view's id to tell these 14 sources apart.
            @Override public void doClick(android.view.View clickedView) { target.onViewClick(clickedView); }
        });

        // Bound for display only; it gets no listener, and unbind just nulls the field.
        target.click_greeting_time = Utils.findRequiredViewAsType(source, R.id.click_greeting_time, "field 'click_greeting_time'", TextView.class);

        llGiftView = Utils.findRequiredView(source, R.id.ll_gift, "field 'll_gift' and method 'onViewClick'");
        target.ll_gift = Utils.castView(llGiftView, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
        llGiftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clickedView) { target.onViewClick(clickedView); }
        });

        // The layout, switch and notify container are stored only as fields; any listener on
        // swCheck must be set by the fragment itself.
        target.sw_layout = Utils.findRequiredViewAsType(source, R.id.sw_layout, "field 'sw_layout'", LinearLayout.class);
        target.swCheck = Utils.findRequiredViewAsType(source, R.id.sw_check, "field 'swCheck'", Switch.class);
        target.checknotify_layout = Utils.findRequiredViewAsType(source, R.id.checknotify_layout, "field 'checknotify_layout'", RelativeLayout.class);

        twoClickGreetingLayoutView = Utils.findRequiredView(source, R.id.two_click_greeting_layout, "field 'two_click_greeting_layout' and method 'onViewClick'");
        target.two_click_greeting_layout = Utils.castView(twoClickGreetingLayoutView, R.id.two_click_greeting_layout, "field 'two_click_greeting_layout'", RelativeLayout.class);
        twoClickGreetingLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clickedView) { target.onViewClick(clickedView); }
        });

        target.llWoman = Utils.findRequiredViewAsType(source, R.id.ll_woman, "field 'llWoman'", LinearLayout.class);
        // No type is given, so viewWoman stays a plain View and needs no cast.
        target.viewWoman = Utils.findRequiredView(source, R.id.view_woman, "field 'viewWoman'");
        target.btnNotifyOnline = Utils.findRequiredViewAsType(source, R.id.btn_notify_online, "field 'btnNotifyOnline'", Button.class);
        target.btnNotifyFollow = Utils.findRequiredViewAsType(source, R.id.btn_notify_follow, "field 'btnNotifyFollow'", Button.class);
        target.btnNotifyLook = Utils.findRequiredViewAsType(source, R.id.btn_notify_look, "field 'btnNotifyLook'", Button.class);
        target.btnNotifyRecord = Utils.findRequiredViewAsType(source, R.id.btn_notify_record, "field 'btnNotifyRecord'", Button.class);
        target.rlOnline = Utils.findRequiredViewAsType(source, R.id.rl_online, "field 'rlOnline'", RelativeLayout.class);
        // The last field-only lookup; from here on, views exist only as click sources.
        target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayout'", ConversationLayout.class);

        // Views bound only by method: the description names just onViewClick, and nothing is
        // written to the fragment.
        itemSystemView = Utils.findRequiredView(source, R.id.item_system, "method 'onViewClick'");
        itemSystemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clickedView) { target.onViewClick(clickedView); }
        });
        itemVipView = Utils.findRequiredView(source, R.id.item_vip, "method 'onViewClick'");
        itemVipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clickedView) { target.onViewClick(clickedView); }
        });
        llClearView = Utils.findRequiredView(source, R.id.ll_clear, "method 'onViewClick'");
        llClearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clickedView) { target.onViewClick(clickedView); }
        });
        llFlashView = Utils.findRequiredView(source, R.id.ll_flash, "method 'onViewClick'");
        llFlashView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clickedView) { target.onViewClick(clickedView); }
        });
        swipecardLayoutView = Utils.findRequiredView(source, R.id.swipecard_layout, "method 'onViewClick'");
        swipecardLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clickedView) { target.onViewClick(clickedView); }
        });
        // This id and the one below are separate views; both route to onViewClick, which must
        // handle each of them.
        notficationBtView = Utils.findRequiredView(source, R.id.notfication_bt, "method 'onViewClick'");
        notficationBtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clickedView) { target.onViewClick(clickedView); }
        });
        notificationIvView = Utils.findRequiredView(source, R.id.notification_iv, "method 'onViewClick'");
        notificationIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clickedView) { target.onViewClick(clickedView); }
        });
        llNotifyView = Utils.findRequiredView(source, R.id.ll_notify, "method 'onViewClick'");
        llNotifyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clickedView) { target.onViewClick(clickedView); }
        });
        llAttentionView = Utils.findRequiredView(source, R.id.ll_attention, "method 'onViewClick'");
        llAttentionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clickedView) { target.onViewClick(clickedView); }
        });
        llWhoView = Utils.findRequiredView(source, R.id.ll_who, "method 'onViewClick'");
        llWhoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clickedView) { target.onViewClick(clickedView); }
        });
        llRecordView = Utils.findRequiredView(source, R.id.ll_record, "method 'onViewClick'");
        llRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clickedView) { target.onViewClick(clickedView); }
        });
    }

    /**
     * Clears the fragment's fields first and then detaches each listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken because the field is nulled next, and the fragment is still needed
        // to clear its view fields.
        MiBanMessageFragment target = this.target;
        // A second call, or a call after a failed first pass got past the next line, lands here
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling before the remaining work means a repeated unbind is always rejected, even if a
        // later step in this call fails.
        this.target = null;

        // Dropping these references lets the view hierarchy be released while the fragment object
        // itself stays alive.
        target.system_messages_round_im = null;
        target.vip_customer_round_im = null;
        target.systemLastMessage = null;
        target.vipLastMessage = null;
        target.recyclerViewGirl = null;
        target.ivGift = null;
        target.one_click_greeting_layout = null;
        target.click_greeting_time = null;
        target.ll_gift = null;
        target.sw_layout = null;
        target.swCheck = null;
        target.checknotify_layout = null;
        target.two_click_greeting_layout = null;
        target.llWoman = null;
        target.viewWoman = null;
        target.btnNotifyOnline = null;
        target.btnNotifyFollow = null;
        target.btnNotifyLook = null;
        target.btnNotifyRecord = null;
        target.rlOnline = null;
        target.conversationLayout = null;

        // Each anonymous listener captured the fragment through the constructor's target
        // parameter. Removing it breaks the link from the views back to the fragment, and nulling
        // the field then releases the view from this object.
        oneClickGreetingLayoutView.setOnClickListener(null);
        oneClickGreetingLayoutView = null;
        llGiftView.setOnClickListener(null);
        llGiftView = null;
        twoClickGreetingLayoutView.setOnClickListener(null);
        twoClickGreetingLayoutView = null;
        itemSystemView.setOnClickListener(null);
        itemSystemView = null;
        itemVipView.setOnClickListener(null);
        itemVipView = null;
        llClearView.setOnClickListener(null);
        llClearView = null;
        llFlashView.setOnClickListener(null);
        llFlashView = null;
        swipecardLayoutView.setOnClickListener(null);
        swipecardLayoutView = null;
        notficationBtView.setOnClickListener(null);
        notficationBtView = null;
        notificationIvView.setOnClickListener(null);
        notificationIvView = null;
        llNotifyView.setOnClickListener(null);
        llNotifyView = null;
        llAttentionView.setOnClickListener(null);
        llAttentionView = null;
        llWhoView.setOnClickListener(null);
        llWhoView = null;
        // This is the last of the 14 listener views; any view added to the constructor with a
        // listener needs a matching pair of lines here.
        llRecordView.setOnClickListener(null);
        llRecordView = null;
    }
}
