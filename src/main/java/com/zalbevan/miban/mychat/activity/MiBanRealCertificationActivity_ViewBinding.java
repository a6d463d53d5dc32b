/*
 * Butter Knife binding for MiBanRealCertificationActivity. The constructor finds each required
 * view under the source view, stores it in the activity's fields, and attaches a debouncing click
 * listener that forwards every click to onViewClick. It keeps the six clickable views in private
 * fields so unbind can later remove their listeners and clear the activity's view fields.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.zalbevan.miban.mychat.R;

public class MiBanRealCertificationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MiBanRealCertificationActivity target;

    /**
     * Kept only so unbind can remove the listeners. The toolbar and the two label views get
     * listeners but have no field on the activity.
     */
    private View realImView;
    private View realVideoView;
    private View submitView;
    private View toolbarView;
    private View realImTvView;
    private View realVideoTvView;

    @UiThread
    public MiBanRealCertificationActivity_ViewBinding(MiBanRealCertificationActivity target) {
        // Uses the window's decor view as the root, so the ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MiBanRealCertificationActivity_ViewBinding(final MiBanRealCertificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time if the id is missing, and the description string is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.realcertificaton_im, "field 'realcertificaton_im' and method 'onViewClick'");
        target.realcertificaton_im = Utils.castView(view, R.id.realcertificaton_im, "field 'realcertificaton_im'", ImageView.class);
        realImView = view;
        // The debouncing listener drops a click that arrives while a previous one is still
        // pending, so a quick double tap reaches onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.realcertificaton_vido, "field 'realcertificaton_vido' and method 'onViewClick'");
        target.realcertificaton_vido = Utils.castView(view, R.id.realcertificaton_vido, "field 'realcertificaton_vido'", ImageView.class);
        realVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // These views only get fields, with no click handling.
        target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
        target.m_video = Utils.findRequiredViewAsType(source, R.id.m_video, "field 'm_video'", JZVideoPlayerStandard.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClick'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // Only a click listener is attached here, and it forwards to the same onViewClick switch.
        view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
        toolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.realcertificaton_im_tv, "method 'onViewClick'");
        realImTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.realcertificaton_vido_tv, "method 'onViewClick'");
        realVideoTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MiBanRealCertificationActivity target = this.target;
        // unbind can run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view references so no view is used after unbinding.
        target.realcertificaton_im = null;
        target.realcertificaton_vido = null;
        target.tv_head = null;
        target.m_video = null;
        target.btn_submit = null;

        // Removing the listeners matters because each anonymous listener holds the activity as its
        // target.
        realImView.setOnClickListener(null);
        realImView = null;
        realVideoView.setOnClickListener(null);
        realVideoView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        toolbarView.setOnClickListener(null);
        toolbarView = null;
        realImTvView.setOnClickListener(null);
        realImTvView = null;
        realVideoTvView.setOnClickListener(null);
        realVideoTvView = null;
    }
}
