/*
 * Connects MiBanLoginActivity to its layout. The constructor finds four views to store in activity
 * fields and hooks six clickable views to the activity's single onViewClick, which tells them
 * apart by the view passed in. bom_layout serves both roles, so it is fetched once and then cast
 * rather than looked up twice. Each clicked view is kept in a private field only so that unbind
 * can detach its listener. unbind then nulls the activity fields and may run only once per
 * binding.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.view.MiBanSrcScrollFrameLayout;

public class MiBanLoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it first, so a repeated unbind fails fast.
     */
    private MiBanLoginActivity target;

    private View viewBomLayout;
    private View viewWechatLogin;
    private View viewLoginText;
    private View viewPhoneLogin;
    private View viewClauseText;
    private View viewAgreeText;

    @UiThread
    public MiBanLoginActivity_ViewBinding(MiBanLoginActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MiBanLoginActivity_ViewBinding(final MiBanLoginActivity target, View source) {
        this.target = target;

        View view;
        // The lookup text names both the field and the method, so a missing view's error points at
        // each binding that needs it.
        view = Utils.findRequiredView(source, R.id.bom_layout, "field 'bom_layout' and method 'onViewClick'");
        // castView checks the view it already found against LinearLayout and throws if the layout
        // declares a different type.
        target.bom_layout = Utils.castView(view, R.id.bom_layout, "field 'bom_layout'", LinearLayout.class);
        viewBomLayout = view;
        // Debounced, so a second quick tap is ignored until the main thread has re-enabled clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Plain field lookups throw if the id is absent or the view has another type, so the
        // layout must contain all of them.
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
        target.miyou_bg_login_layout = Utils.findRequiredViewAsType(source, R.id.miyou_bg_login_layout, "field 'miyou_bg_login_layout'", LinearLayout.class);
        target.scrollbg_login_layout = Utils.findRequiredViewAsType(source, R.id.scrollbg_login_layout, "field 'scrollbg_login_layout'", MiBanSrcScrollFrameLayout.class);

        // Views bound only for clicks get no activity field; this private reference is the only
        // link to the view, and unbind needs it.
        view = Utils.findRequiredView(source, R.id.wechatlogin, "method 'onViewClick'");
        viewWechatLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.login_text, "method 'onViewClick'");
        viewLoginText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.phonelogin, "method 'onViewClick'");
        viewPhoneLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.clauseText, "method 'onViewClick'");
        viewClauseText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.agreetext, "method 'onViewClick'");
        viewAgreeText = view;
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
        MiBanLoginActivity target = this.target;
        // Guards against a second unbind, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bom_layout = null;
        target.iv_select = null;
        target.miyou_bg_login_layout = null;
        target.scrollbg_login_layout = null;

        // Each listener captured the activity, so clearing it stops the detached views from
        // holding the activity after unbind.
        viewBomLayout.setOnClickListener(null);
        viewBomLayout = null;
        viewWechatLogin.setOnClickListener(null);
        viewWechatLogin = null;
        viewLoginText.setOnClickListener(null);
        viewLoginText = null;
        viewPhoneLogin.setOnClickListener(null);
        viewPhoneLogin = null;
        viewClauseText.setOnClickListener(null);
        viewClauseText = null;
        viewAgreeText.setOnClickListener(null);
        viewAgreeText = null;
    }
}
