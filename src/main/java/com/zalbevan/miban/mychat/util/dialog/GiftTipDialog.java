/*
 * Builds and shows a bottom-anchored gift picker with the user's balance, a paged grid of gifts
 * under tabs, a quantity chooser of 1, 10 or 100, a recharge link, and a send button that hands
 * the quantity and the chosen gift to the caller. showTipDialog replaces any open dialog, stores
 * the response on the shared instance, sets up the tabs, wires the handlers, fills the grid from
 * the gifts list, and shows it. The first fill and every tab switch both go through
 * setPageMenuData. That method resets the selection to whichever gift in the new list is already
 * flagged, and tapping a gift rewrites the flags of that whole list. The dismiss listener drops
 * the view fields, so the next show must rebuild them before setPageMenuData can run.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.tencent.liteav.demo.beauty.utils.ResourceUtils;
import com.tencent.pagemenu.IndicatorView;
import com.tencent.pagemenu.PageMenuLayout;
import com.tencent.pagemenu.holder.AbstractHolder;
import com.tencent.pagemenu.holder.PageMenuViewHolderCreator;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.bean.GiflRespone;
import com.zalbevan.miban.mychat.util.Midialog;

import java.util.List;

/**
 * Bottom sheet gift picker. num, selectGift and giflRespone live on the shared instance, so
 * quantity carries over between shows; the selection is the gift flagged in the list shown.
 */
public class GiftTipDialog {

    /**
     * Static so that every handler sees the current dialog; it is nulled on each close path,
     * including the dismiss listener.
     */
    private static Dialog dialog;
    public static GiftTipDialog tipDialog = null;

    /**
     * Never reset in showTipDialog, so a new show starts with the label and quantity last chosen.
     */
    private int num = 1;
    /**
     * Kept on the instance so the tab listener can switch between getGifts and getOther without
     * being handed the response again.
     */
    private GiflRespone giflRespone;

    /**
     * This field, zuanshinum and mIndicatorView are replaced on each show and nulled in onDismiss;
     * setPageMenuData needs all three set.
     */
    private PageMenuLayout<GiflRespone.Gifs> mPageMenuLayout;
    private TextView zuanshinum;
    private IndicatorView mIndicatorView;
    /**
     * Null means nothing is chosen, and send then shows a toast instead of calling back.
     */
    private GiflRespone.Gifs selectGift = null;

    public static GiftTipDialog getDefault() {
        if (null == tipDialog) {
            synchronized (GiftTipDialog.class) {
                if (null == tipDialog) {
                    tipDialog = new GiftTipDialog();
                }
            }
        }
        return tipDialog;
    }

    /**
     * @param onClickListener 点击回调
     *                        仅当点击提交按钮时会分发回调
     */
    public void showTipDialog(Activity activity, GiflRespone giflRespone, OnClickListener onClickListener, DialogInterface.OnDismissListener dismissListener) {
        // Closes a dialog left from an earlier show, swallowing any exception. The finally block
        // clears the field regardless.
        try {
            if (null != activity && !activity.isFinishing() && null != dialog && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
        } finally {
            dialog = null;
        }
        this.giflRespone = giflRespone;
        dialog = new Midialog(activity, R.style.BottomDialog);
        View contentView = LayoutInflater
                .from(activity).inflate(R.layout.giftdialog, null);
        zuanshinum = contentView.findViewById(R.id.zuanshinum);
        mPageMenuLayout = contentView.findViewById(R.id.pagemenu);
        IndicatorView entranceIndicatorView = contentView.findViewById(R.id.main_home_entrance_indicator);
        TextView xuanze = contentView.findViewById(R.id.xuanze);
        TextView zengsong = contentView.findViewById(R.id.zengsong);
        TextView textnum1 = contentView.findViewById(R.id.textnum1);
        TextView textnum10 = contentView.findViewById(R.id.textnum10);
        TextView textnum100 = contentView.findViewById(R.id.textnum100);
        LinearLayout linnum = contentView.findViewById(R.id.linnum);
        TextView chongzhitext = contentView.findViewById(R.id.chongzhitext);
        LinearLayout giftlayout = contentView.findViewById(R.id.gift_put_layout);
        // 礼物tab
        TabLayout tabLayout = contentView.findViewById(R.id.gift_tab_layout);
        // The tabs are expected to exist already in the inflated layout, one per
        // Config.GiftDialogTitle entry, because the setup reads them with getTabAt rather than
        // adding them.
        initGiftDialogTabLayout(activity, tabLayout);

        xuanze.setText("x" + num);
        chongzhitext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both this and the send handler null the field right after dismiss. The dismiss
                // callback is delivered later through the dialog's handler, which is why onDismiss
                // also accepts a null field.
                activity.startActivity(new Intent(activity, MiBanRechargeFloatActivity.class)
                        .putExtra("title", "充钻石拿返利"));
                dialog.dismiss();
                dialog = null;
            }
        });
        xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the row of quantity options. Each option sets num, updates this label and
                // hides the row with INVISIBLE, so the layout keeps the row's space.
                linnum.setVisibility(View.VISIBLE);
            }
        });
        textnum1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 1;
                xuanze.setText("x" + num);
                linnum.setVisibility(View.INVISIBLE);

            }
        });
        textnum10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 10;
                xuanze.setText("x" + num);
                linnum.setVisibility(View.INVISIBLE);
            }
        });
        textnum100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 100;
                xuanze.setText("x" + num);
                linnum.setVisibility(View.INVISIBLE);
            }
        });
        zengsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with x10 chosen and a gift tapped, the listener receives (10, that
                // gift object from the current list).
                if (selectGift != null) {
                    onClickListener.onContentClick(num, selectGift);
                    dialog.dismiss();
                    dialog = null;
                } else {
                    ToastUtil.toastShortMessage("请选择礼物!");
                }

            }
        });

        mIndicatorView = entranceIndicatorView;

        mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                entranceIndicatorView.setCurrentIndicator(position);
                // Page 0 refreshes the first adapter, page 1 the second, and every later page the
                // third.
                if (position == 0) {
                    mPageMenuLayout.entranceAdapter.notifyDataSetChanged();
                } else if (position == 1) {
                    mPageMenuLayout.entranceAdapter2.notifyDataSetChanged();
                } else {
                    mPageMenuLayout.entranceAdapter3.notifyDataSetChanged();
                }
            }
        });

        // The first fill always uses the gifts list, matching tab 0, which initGiftDialogTabLayout
        // selects. getGold() must be non-null here and on every tab switch.
        setPageMenuData(activity, giflRespone.getGifts(), giflRespone.getGold().getGold());


        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Full screen width. measure(0, 0) passes unspecified size specs, so the height becomes
        // the content's natural height.
        lp.width = ResourceUtils.getResources().getDisplayMetrics().widthPixels;
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();
        lp.alpha = 9.0f;
        window.setAttributes(lp);
        // Clears the dim flag so the screen behind the sheet is not darkened.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The views are cleared only when the dismissed dialog is the current one or the
                // field is already null. A late dismiss from an older dialog then leaves a newer
                // dialog's views alone. The caller's listener runs in every case.
                if (dialog == null || dialog == d) {
                    dialog = null;
                    mPageMenuLayout = null;
                    zuanshinum = null;
                    mIndicatorView = null;
                }
                if (null != dismissListener) dismissListener.onDismiss(d);
            }
        });
        if (null != activity && !activity.isFinishing()) {
            dialog.show();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 礼物界面
    ///////////////////////////////////////////////////////////////////////////
    private void setPageMenuData(Activity activity, List<GiflRespone.Gifs> giftlist, int gold) {
        zuanshinum.setText(String.valueOf(gold));
        // The selection is reset and then taken from the flags. If several gifts are flagged, the
        // last one wins: flags on entries 2 and 5 leave selectGift on entry 5.
        selectGift = null;
        // A null list is tolerated here and passed on to setPageDatas as is.
        for (int i = 0; giftlist != null && i < giftlist.size(); i++) {
            if (giftlist.get(i).isIsselect()) selectGift = giftlist.get(i);
        }
        mPageMenuLayout.setPageDatas(giftlist, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<GiflRespone.Gifs>(itemView) {
                    ImageView image_bg;
                    TextView tvLuck;
                    LinearLayout lincheak;
                    TextView name;
                    TextView zuanshi;

                    @Override
                    protected void initView(View rootView) {
                        image_bg = (ImageView) rootView.findViewById(R.id.image);
                        lincheak = (LinearLayout) rootView.findViewById(R.id.lincheak);
                        name = (TextView) rootView.findViewById(R.id.name);
                        zuanshi = (TextView) rootView.findViewById(R.id.zuanshi);
                        tvLuck = rootView.findViewById(R.id.tvLuck);
                    }

                    @Override
                    public void bindView(final RecyclerView.ViewHolder holder, final GiflRespone.Gifs data, int pos) {
                        // lincheak is shown for the single flagged gift, which is how the
                        // selection is drawn after each refresh.
                        if (data.isIsselect()) {
                            lincheak.setVisibility(View.VISIBLE);
                        } else {
                            lincheak.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(data.getG_picture())) {
                            Glide.with(activity)
                                    .load(data.getG_picture())
                                    .into(image_bg);
                        }
                        // A type of 2 shows the tvLuck label; every other type hides it.
                        if (data.getType() == 2) {
                            tvLuck.setVisibility(View.VISIBLE);
                        } else {
                            tvLuck.setVisibility(View.GONE);
                        }
                        name.setText(data.getG_name());
                        zuanshi.setText(data.getG_price() + "钻石");
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // After the loop, exactly one entry carries the flag, the one at
                                // pos, and selectGift is that gift.
                                for (int i = 0; i < giftlist.size(); i++) {
                                    selectGift = giftlist.get(pos);
                                    giftlist.get(i).setIsselect(i == pos);
                                }
                                // The position picks the page adapter to refresh: 0–9 the first,
                                // 10–19 the second, 20 and above the third. For example, pos 14
                                // refreshes entranceAdapter2.
                                if (pos <= 9) {
                                    mPageMenuLayout.entranceAdapter.notifyDataSetChanged();
                                } else if (pos > 9 && pos <= 19) {
                                    mPageMenuLayout.entranceAdapter2.notifyDataSetChanged();
                                } else {
                                    mPageMenuLayout.entranceAdapter3.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                };
            }

            // 列表布局
            @Override
            public int getLayoutId() {
                return R.layout.giftreitem;
            }
        });
        // The indicator gets one dot per page and is hidden when everything fits on a single page.
        mIndicatorView.setIndicatorCount(mPageMenuLayout.getPageCount());
        if (mPageMenuLayout.getPageCount() == 1) {
            mIndicatorView.setVisibility(View.GONE);
        } else {
            mIndicatorView.setVisibility(View.VISIBLE);
        }
    }

    private void initGiftDialogTabLayout(final Activity activity, TabLayout tabLayout) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The first tab starts highlighted with 20-sp text and a visible underline; the others get
        // an invisible underline.
        for (int i = 0; i < Config.GiftDialogTitle.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.custom_tab_item);
            ViewHolder holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(Config.GiftDialogTitle[i]);
            holder.view.setVisibility(View.INVISIBLE);
            if (i == 0) {
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(20);
                holder.view.setVisibility(View.VISIBLE);
            }
        }
        // Tab 0 is selected before the listener is added, so this selection does not trigger a
        // second grid fill.
        tabLayout.getTabAt(0).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            ViewHolder holder;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new holder wraps the tab's custom view on each callback; no per-tab state is
                // kept between calls.
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setMaxLines(1);
                holder.view.setVisibility(View.VISIBLE);
                holder.tvTabName.setTextSize(20);
                // The tab at position 1 shows the getOther list; every other tab shows getGifts.
                // Both paths reset the selection through setPageMenuData.
                if (tab.getPosition() == 1) {
                    setPageMenuData(activity, giflRespone.getOther(), giflRespone.getGold().getGold());
                } else {
                    setPageMenuData(activity, giflRespone.getGifts(), giflRespone.getGold().getGold());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(false);
                holder.view.setVisibility(View.INVISIBLE);
                // Unselected tabs go back to 16-sp text with a hidden underline.
                holder.tvTabName.setTextSize(16);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    public void showTipDialog(Activity activity, GiflRespone giflRespone, OnClickListener onClickListener) {
        showTipDialog(activity, giflRespone, onClickListener, null);
    }

    public interface OnClickListener {
        void onContentClick(int num, GiflRespone.Gifs gifts);
    }

    /**
     * Closes and forgets the current dialog. Unlike the dismiss listener, this leaves the view
     * fields to the next show or to onDismiss.
     */
    public void hideTipDialog() {
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
                tipDialog = null;
            }
        }
    }

    /**
     * Finds the name text and the bottom marker inside a tab's custom view from custom_tab_item.
     */
    class ViewHolder {

        TextView tvTabName;
        //标签页底部标志
        View view;

        public ViewHolder(View view) {
            tvTabName = view.findViewById(R.id.tv_tab_name);
            this.view = view.findViewById(R.id.custom_tab_view);
        }
    }
}
