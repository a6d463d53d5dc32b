/*
 * Shows a dialog that lists greeting candidates in a three-column grid, lets the user toggle each
 * one, and reports the chosen ids back. getDefault hands out one shared instance, and the Dialog
 * itself sits in a static field, so each call to showTipDialog replaces whatever was open.
 * showTipDialog closes any earlier dialog, marks every entry selected, binds the entries through
 * the adapter, wires the close, confirm and change buttons, sizes the view, and shows it only
 * while the activity is still alive. Every path that closes the dialog from inside also nulls the
 * static field, which is how the next show knows nothing is open.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.bean.GreetListRespone;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.util.CommonUtils;
import com.zalbevan.miban.mychat.util.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FateCenterTipDialog {

    /**
     * Static so that every show and every click handler sees the same current dialog; null means
     * no dialog from this class is open.
     */
    private static Dialog dialog;
    private static FateCenterTipDialog tipDialog = null;
    private BaseQuickAdapter baseQuickAdapter = null;

    /**
     * Returns the one shared instance, creating it under the class lock on the first call.
     */
    public static FateCenterTipDialog getDefault() {
        if (null == tipDialog) {
            synchronized (FateCenterTipDialog.class) {
                if (null == tipDialog) {
                    tipDialog = new FateCenterTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(final Activity activity, GreetListRespone greetListRespone, final OnClickListener onClickListener,
                              DialogInterface.OnDismissListener dismissListener) {
        // Closes a dialog left over from an earlier show. Any exception from dismiss is swallowed,
        // and the finally block clears the field either way, so a fresh Dialog is always built
        // below.
        try {
            if (null != activity && !activity.isFinishing() && null != dialog && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
        } finally {
            dialog = null;
        }
        // The Dialog is built from activity unconditionally; the isFinishing test only guards
        // show() at the end.
        dialog = new Dialog(activity, R.style.AppDialogTheme);
        View contentView = LayoutInflater
                .from(activity).inflate(R.layout.fate_dialog_layout, null);
        Button fateClose = contentView.findViewById(R.id.fate_close_btn);
        LinearLayout fateBtn = contentView.findViewById(R.id.fate_btn);
        RecyclerView re = contentView.findViewById(R.id.fate_re);
        TextView change = contentView.findViewById(R.id.tvChange);
        re.setLayoutManager(new GridLayoutManager(activity, 3));
        // The span count here must match the 3 passed to the GridLayoutManager above, with 6 dp
        // converted to pixels for the current screen density.
        re.addItemDecoration(new GridSpacingItemDecoration(3, BGAProgressBar.dp2px(activity, 6), false));
        // All items start selected. Each bind shows the item's stored selection, so a toggle
        // survives rebinding.
        baseQuickAdapter = new BaseQuickAdapter<GreetListRespone.ListBean, BaseViewHolder>(R.layout.fateitem) {
            @Override
            protected void convert(BaseViewHolder helper, GreetListRespone.ListBean item) {
                ImageView iamge = helper.itemView.findViewById(R.id.fate_image);
                TextView name = helper.itemView.findViewById(R.id.fate_tv);
                Button btnSelect = helper.itemView.findViewById(R.id.btnSelect);
                CommonUtils.showImage(activity, item.getAvatar(), iamge);
                name.setText(item.getNickname());
                btnSelect.setSelected(item.isSelect());
                btnSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new state is written into the bean, so the confirm handler reads the
                        // selection from the data even for rows that are off screen or recycled.
                        btnSelect.setSelected(!btnSelect.isSelected());
                        item.setSelect(btnSelect.isSelected());
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
        // This sets the flag on the beans of the caller's response object itself. A null list
        // skips the loop and is passed to setNewData as is.
        if (null != greetListRespone.getList()) {
            for (GreetListRespone.ListBean bean : greetListRespone.getList()) {
                bean.setSelect(true);
            }
        }
        baseQuickAdapter.setNewData(greetListRespone.getList());
        fateClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button dismisses only when a listener was supplied; without one, a tap
                // does nothing.
                if (onClickListener != null) {
                    onClickListener.onCloseBtnClick();
                    if (null != dialog) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });
        fateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    List<Integer> selects = new ArrayList<>();
                    // Walks the adapter's data, not its views. For example, with 5 entries of
                    // which the 2nd and 4th were toggled off, the aids of the other 3 are passed
                    // on.
                    for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                        GreetListRespone.ListBean tempBean = (GreetListRespone.ListBean) baseQuickAdapter.getData().get(i);
                        if (tempBean.isSelect()) {
                            selects.add(tempBean.getAid());
                        }
                    }
                    onClickListener.onSignBtnClick(selects);
                    // The listener is called even with an empty list, but the dialog stays open in
                    // that case so the user can pick again.
                    if (null != dialog && selects.size() > 0) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks other parts of the app, through the UPDATE_GREET event, to fetch a new set
                // of greetings, and closes this dialog; a new list would come through another
                // showTipDialog call.
                EventBus.getDefault().post(new Event(EventKey.UPDATE_GREET));
                if (null != dialog) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        // Layout params exist here because setContentView has attached the view. For example, on a
        // 1080 × 2340 px screen the view gets 864 × 1872 px.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        layoutParams.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.8);
        if (null != dismissListener) dialog.setOnDismissListener(dismissListener);
        if (null != activity && !activity.isFinishing()) {
            dialog.show();
        }
    }


    public void showTipDialog(final Activity activity, GreetListRespone greetListRespone, final OnClickListener onClickListener) {
        showTipDialog(activity, greetListRespone, onClickListener, null);
    }

    /**
     * Unlike the in-dialog buttons, this leaves the static field set; the next showTipDialog
     * clears it anyway.
     */
    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnClickListener {
        void onCloseBtnClick();

        void onSignBtnClick(List<Integer> selects);
    }
}
