/*
 * Shows a bottom-sheet dialog for choosing a gift and a quantity, then passes the choice to the
 * caller's OnClickListener. showTipDialog replaces any open dialog, inflates the layout, wires the
 * quantity and send buttons, and fills a paged grid through setPageMenuData.
 * initGiftDialogTabLayout switches that grid between the response's two gift lists. The shared
 * instance keeps the current pick (selectGift), the quantity (num) and the response between
 * callbacks. The Dialog itself sits in a static field that showTipDialog and hideTipDialog both
 * use, and check marks are stored on the gift objects themselves.
 */
package com.tencent.trtchttp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.tencent.qcloud.tim.tuikit.live.R;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.trtchttp.bean.GiflRespone;

import java.util.List;

public class GiftTipDialog {

    public static GiftTipDialog tipDialog;
    /**
     * Static, so only one gift dialog is tracked at a time; each handler that closes it also
     * clears this reference.
     */
    private static Dialog dialog;
    /**
     * Instance field on the shared instance, so the last chosen quantity carries over to the next
     * showTipDialog; for example, picking 10 and then reopening shows x10.
     */
    private  int num=1;//赠送的数量 默认为1
    private TextView zuanshinum;
    private PageMenuLayout<GiflRespone.Gifs> mPageMenuLayout;
    private  GiflRespone.Gifs selectGift=null;
    private GiflRespone giflRespone;
    /**
     * Returns the one shared instance, creating it on the first call under a class lock; every
     * caller therefore shares num, selectGift and the stored response.
     */
    public static GiftTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (GiftTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new GiftTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(final Activity activity, GiflRespone giflRespone, final OnClickListener onClickListener, DialogInterface.OnDismissListener dismissListener) {
        try {
            if (null != activity && !activity.isFinishing()) {
                // A previous dialog is dismissed only while the activity is still alive; the
                // finally block clears the reference in every case, so a new dialog is always
                // built below.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        } catch (Exception ignored) {
        } finally {
            dialog = null;
        }
        // Kept so the tab listener can rebuild the grid from this response when the user switches
        // tabs.
        this.giflRespone=giflRespone;
        dialog = new Midialog(activity, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.giftdialog, null);
        zuanshinum=(TextView)v.findViewById(R.id.zuanshinum);
        mPageMenuLayout = (PageMenuLayout<GiflRespone.Gifs>) v.findViewById(R.id.pagemenu);
        final IndicatorView entranceIndicatorView = (IndicatorView) v.findViewById(R.id.main_home_entrance_indicator);
        final TextView xuanze=(TextView)v.findViewById(R.id.xuanze);
        final TextView zengsong=(TextView)v.findViewById(R.id.zengsong);
        final TextView textnum1=(TextView)v.findViewById(R.id.textnum1);
        final TextView textnum10=(TextView)v.findViewById(R.id.textnum10);
        final TextView textnum100=(TextView)v.findViewById(R.id.textnum100);
        final LinearLayout linnum=(LinearLayout)v.findViewById(R.id.linnum);
        final TextView chongzhi=(TextView)v.findViewById(R.id.chongzhitext);
        final LinearLayout giftPutLayout=(LinearLayout)v.findViewById(R.id.gift_put_layout);
        TabLayout tabLayout= v.findViewById(R.id.gift_tab_layout);
        initGiftDialogTabLayout(activity,  tabLayout);
        xuanze.setText("x"+num);
        chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.setDiaologRecharge();
                dialog.dismiss();
                dialog = null;
            }
        });
        // Opens the quantity row; each of the three option handlers below sets num, updates this
        // label and hides the row again.
        xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    linnum.setVisibility(View.VISIBLE);
            }
        });
        textnum1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num=1;
                xuanze.setText("x"+num);
                linnum.setVisibility(View.INVISIBLE);
            }
        });
        textnum10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num=10;
                xuanze.setText("x"+num);
                linnum.setVisibility(View.INVISIBLE);
            }
        });
        textnum100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num=100;
                xuanze.setText("x"+num);
                linnum.setVisibility(View.INVISIBLE);
            }
        });
        zengsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Sending needs a pick: the listener receives the current num and gift, and
                    // then the dialog is closed and cleared. With no pick a toast appears and the
                    // dialog stays open.
                    if (selectGift!=null){
                        onClickListener.onContentClick(num,selectGift);
                        dialog.dismiss();
                        dialog = null;
                    }else {
                        ToastUtil.toastShortMessage("请选择礼物!");
                    }

            }
        });
        //设置界面数据
        setPageMenuData(activity,giflRespone.getGifts(),giflRespone.getGold().getGold());
        // 设置指示器个数
        entranceIndicatorView.setIndicatorCount(mPageMenuLayout.getPageCount());
        // The indicator is hidden when there is a single page; its count comes from the page total
        // the layout computed from the list just set.
        if(mPageMenuLayout.getPageCount()==1){
            entranceIndicatorView.setVisibility(View.GONE);
        }else{
            entranceIndicatorView.setVisibility(View.VISIBLE);
        }
        // 设置指示器引导
        mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                entranceIndicatorView.setCurrentIndicator(position);
                // Refreshing the adapter for the newly shown page redraws its items with the
                // current isselect flags; any position of 2 or more refreshes entranceAdapter3.
                if(position==0){
                    mPageMenuLayout.entranceAdapter.notifyDataSetChanged();
                }
                else if(position==1){
                    mPageMenuLayout.entranceAdapter2.notifyDataSetChanged();
                }else{
                    mPageMenuLayout.entranceAdapter3.notifyDataSetChanged();
                }

            }
        });
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);// 底部显示
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.x = 0;// x小于0左移，大于0右移
        wlp.y = 0;// y小于0上移，大于0下移
        // The window spans the full display width and takes the layout's own measured height.
        wlp.width = ResourceUtils.getResources().getDisplayMetrics().widthPixels;
        v.measure(0,0);//通知控件测量 不写可能报-1
        wlp.height = v.getMeasuredHeight();
        wlp.alpha = 9f;// 透明度
        window.setAttributes(wlp);
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the sheet undimmed.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        // The dialog is shown only if the activity is still alive.
        if (activity != null && !activity.isFinishing() && null != dialog) {
            dialog.show();
        }
    }



    /**
     * Writes gold into the zuanshinum label and gives the list to the paged grid, together with a
     * holder that draws each gift. Every tab switch calls this again, which replaces the grid's
     * data.
     */
    private void setPageMenuData(final Activity activity, final List<GiflRespone.Gifs> gifsLists, int gold){
        zuanshinum.setText(String.valueOf(gold));
        mPageMenuLayout.setPageDatas(gifsLists,new PageMenuViewHolderCreator<GiflRespone.Gifs>(){
            @Override
            public AbstractHolder<GiflRespone.Gifs> createHolder(View itemView) {
                return new AbstractHolder<GiflRespone.Gifs>(itemView) {
                    ImageView image_bg;
                    TextView name;
                    TextView zuanshi;
                    TextView tvLuck;
                    LinearLayout lincheak;
                    @Override
                    protected void initView(View view) {
                        image_bg=(ImageView) view.findViewById(R.id.image);
                        lincheak=(LinearLayout)view.findViewById(R.id.lincheak);
                        name=(TextView)view.findViewById(R.id.name);
                        zuanshi=(TextView)view.findViewById(R.id.zuanshi);
                        tvLuck=(TextView)view.findViewById(R.id.tvLuck);
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, final GiflRespone.Gifs gifs, final int pos) {
                        // The check mark follows the gift's own isselect flag, so a rebound item
                        // always shows the current selection.
                        if (gifs.isIsselect()){
                            lincheak.setVisibility(View.VISIBLE);
                        }else {
                            lincheak.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(gifs.getG_picture())) {
                            // The image loads only when a picture URL is present; an empty URL
                            // leaves the ImageView untouched.
                            Glide.with(activity).load(gifs.getG_picture()).into(image_bg);
                        }
                        // tvLuck is shown only for type 2 gifts.
                        if (gifs.getType()==2){
                            tvLuck.setVisibility(View.VISIBLE);
                        }else {
                            tvLuck.setVisibility(View.GONE);
                        }
                        name.setText(gifs.getG_name());
                        // The price label appends the 钻石 suffix; for example, price 50 gives
                        // "50钻石".
                        zuanshi.setText(gifs.getG_price() + "钻石");
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //处理选中的图片
                                for (int i=0;i<gifsLists.size();i++){
                                    // Marks only the tapped index as selected across the whole
                                    // list and stores that gift as the pick; for example, tapping
                                    // pos 3 in a 12-item list clears the flags on the other 11.
                                    selectGift=gifsLists.get(pos);
                                    gifsLists.get(i).setIsselect((i == pos));
                                }
                                //判断选中的是哪一页中
                                if(pos<=9){
                                    // The adapter to refresh is chosen by list index: 0–9 refresh
                                    // entranceAdapter, 10–19 refresh entranceAdapter2, and 20 or
                                    // more refresh entranceAdapter3. For example, pos 12 refreshes
                                    // entranceAdapter2.
                                    mPageMenuLayout.entranceAdapter.notifyDataSetChanged();
                                }
                                else if(pos>9 && pos<=19){
                                    mPageMenuLayout.entranceAdapter2.notifyDataSetChanged();
                                }else{
                                    mPageMenuLayout.entranceAdapter3.notifyDataSetChanged();
                                }
                            }
                        });

                    }
                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.tuikit_giftreitem;
            }
        });
    }


    /**
     * 初始化Dialog的Tablayout
     */
    private void initGiftDialogTabLayout(final Activity activity,TabLayout tabLayout){
        // Decorates tabs already present in the layout, one per GiftDialogTitle entry, so the
        // layout must hold at least that many tabs. The first tab starts highlighted at size 20;
        // the others keep their underline view hidden.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for(int i = 0; i < TuikitConfig.GiftDialogTitle.length; i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.custom_tab_item);
            ViewHolder holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(TuikitConfig.GiftDialogTitle[i]);
            holder.view.setVisibility(View.INVISIBLE);
            if(i == 0) {
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(20);
                holder.view.setVisibility(View.VISIBLE);
            }
        }
        // Tab 0 is selected before the listener is attached, so this does not reload data; the
        // initial grid comes from showTipDialog.
        tabLayout.getTabAt(0).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


           ViewHolder holder;
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setMaxLines(1);
                holder.view.setVisibility(View.VISIBLE);
                holder.tvTabName.setTextSize(20);
                List<GiflRespone.Gifs> shown;
                // Tab 1 shows getOther and every other tab shows getGifts; gold is read again from
                // the response each time.
                if (tab.getPosition()==1){
                    shown=giflRespone.getOther();
                    setPageMenuData(activity,giflRespone.getOther(),giflRespone.getGold().getGold());
                }else {
                    shown=giflRespone.getGifts();
                    setPageMenuData(activity,giflRespone.getGifts(),giflRespone.getGold().getGold());
                }
                // The pick follows the check mark of the list now shown.
                selectGift=null;
                // If several items are flagged, the last one wins; a null list leaves no pick.
                if (shown!=null){
                    for (GiflRespone.Gifs g : shown){
                        if (g.isIsselect()){
                            selectGift=g;
                        }
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // An unselected tab returns to size 16 with its underline hidden.
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(false);
                holder.view.setVisibility(View.INVISIBLE);
                holder.tvTabName.setTextSize(16);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
    /**
     * Wraps a tab's custom view, looking up its title text and its underline view.
     */
    class ViewHolder{
        TextView tvTabName;
        View view;
        public ViewHolder(View view){
            tvTabName = (TextView) view.findViewById(R.id.tv_tab_name);
            this.view = (View) view.findViewById(R.id.custom_tab_view);
        }
    }


    /**
     * Receives the quantity (1, 10 or 100) and the chosen gift when send is pressed with a pick.
     */
    public interface OnClickListener {
        void onContentClick(int num, GiflRespone.Gifs gift);
    }


    /**
     * Same as the four-argument form, with no dismiss listener.
     */
    public void showTipDialog(Activity activity, GiflRespone content,OnClickListener mOnClickListener) {
        showTipDialog(activity, content,mOnClickListener, null);
    }
    /**
     * 清除Dialog
     */
    public void hideTipDialog() {
        // Dismisses the shared dialog if it is showing; errors from dismiss are printed, and the
        // reference is cleared in every case.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
                tipDialog = null;
            }

        }
    }

}
