/*
 * Shows the user's charm score page. initView creates the presenter; initData then asks it for
 * charm data by uid and builds the two-column grid of active items, and the presenter replies
 * through Success or Fail. Success fills the total score, the level label and badge background,
 * the rank line and the active grid. It also copies the is_white value into the global
 * Config.IS_WHITE, posting an EventBus event when that value is "1". The strategy entry opens a
 * shared web page screen, and the back image closes the page.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.AnchorCharmRespon;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.presenter.MiBanCharmPresenter;
import com.zalbevan.miban.mychat.util.GridSpacingItemDecoration;
import com.zalbevan.miban.mychat.view.MiBanCharmView;
import com.zalbevan.miban.mychat.view.MiBanLevelProgressBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 女神魅力值 页面
 */

public class MiBanMyCharmActivity extends BaseActivity<MiBanCharmPresenter> implements MiBanCharmView {


    @Override
    public int initLayout() {
        return R.layout.activity_mycharm_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The status and navigation bar styling is applied in init through the overridden
        // initImmersionBar.
        initImmersionBar();
    }

    @Override
    public void initView() {
        // Created here so that getAnchorCharm, run from initData, has a presenter to call.
        mPresenter = new MiBanCharmPresenter(this);
    }

    @Override
    public void initData() {
        getAnchorCharm();
        initActiveRecyclerAdapter();
    }

    @Override
    protected void initImmersionBar() {
        // Black navigation bar, transparent status bar with dark text, and content drawn under the
        // system bars because fitsSystemWindows is false.
        ImmersionBar.with(this).navigationBarColor(R.color.black)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false).statusBarDarkFont(true, 0.2f)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
    }

    @BindView(R.id.mycharm_grade)
    TextView mycharm_grade;
    @BindView(R.id.mycharm_grade_layout)
    LinearLayout mycharm_grade_layout;
    @BindView(R.id.total_grade_tv)
    TextView total_grade_tv;
    @BindView(R.id.charm_level_tv)
    TextView charm_level_tv;
    @BindView(R.id.frist_ranking_tv)
    TextView frist_ranking_tv;
    @BindView(R.id.last_ranking_tv)
    TextView last_ranking_tv;
    @BindView(R.id.banner_iv)
    ImageView banner_iv;
    @BindView(R.id.progress_bar)
    MiBanLevelProgressBar progress_bar;
    @BindView(R.id.active_re)
    RecyclerView active_re;
    @BindView(R.id.basic_re)
    RecyclerView basic_re;

    private void getAnchorCharm() {
        Map<String,String> map = new HashMap<>();
        // Only the uid is sent; getCommonParams adds the shared request fields.
        map.put("uid", Config.uid+"");
        Map<String, String> commonParams = getCommonParams(map);
        mPresenter.anchorCharm(commonParams);
    }

    private BaseQuickAdapter baseQuickAdapter_active;
    private void initActiveRecyclerAdapter() {
        active_re.setLayoutManager(new GridLayoutManager(this,2));
        // A spacing of 6 dp is converted to pixels before it reaches the decoration for the 2
        // columns.
        active_re.addItemDecoration(new GridSpacingItemDecoration(2, BGAProgressBar.dp2px(this, 6), false));
        baseQuickAdapter_active = new BaseQuickAdapter<AnchorCharmRespon.ActiveBean, BaseViewHolder>(R.layout.charm_active_item) {
            @Override
            protected void convert(BaseViewHolder helper, AnchorCharmRespon.ActiveBean item) {
                ImageView item_iv = (ImageView) helper.itemView.findViewById(R.id.active_iv);
                // Without an icon URL, the image view is not loaded during this bind.
                if (!TextUtils.isEmpty(item.getCharm_icon())) {
                    Glide.with(MiBanMyCharmActivity.this).load(item.getCharm_icon()).into(item_iv);
                }
                helper.setText(R.id.active_name, item.getCharm_name()+":");
                // For example, a value of 30 and a total of 100 shows "30/100 分".
                helper.setText(R.id.active_value,item.getCharm_value()+"/"+item.getCharm_total()+" 分");
            }
        };
        active_re.setAdapter(baseQuickAdapter_active);
    }


    private BaseQuickAdapter baseQuickAdapter_basic;


    private BaseQuickAdapter baseQuickAdapter_privilege;
    private void initPrivilegeRecyclerAdapter() {

    }

    @OnClick({R.id.image_back,R.id.strategy_layout})
    protected void onViewClick(View view) {
        switch (view.getId()){
            case R.id.image_back:
                finish();
                break;
            case R.id.strategy_layout:
                Intent intent = new Intent(this,MiBanGongyongWebActivity.class);
                // The web screen receives the page address through the "content" extra.
                intent.putExtra("content","http://www.app.example/main/charm");
                startActivity(new Intent(intent));
                break;
        }

    }

    @Override
    public void Success(AnchorCharmRespon anchorCharmRespon) {
        if (anchorCharmRespon != null) {
            total_grade_tv.setText(anchorCharmRespon.getTotal_grade()+"分");
            // Levels 1, 2 and 3 each set the same text on both labels plus a matching badge
            // background; any other level is shown like level 3.
            if (anchorCharmRespon.getCharm_level() == 1){
                charm_level_tv.setText("优质");
                mycharm_grade.setText("优质");
                mycharm_grade_layout.setBackgroundResource(R.drawable.charm_youzhi);
            } else if (anchorCharmRespon.getCharm_level() == 2){
                charm_level_tv.setText("普通");
                mycharm_grade.setText("普通");
                mycharm_grade_layout.setBackgroundResource(R.drawable.charm_putong);
            } else if (anchorCharmRespon.getCharm_level() == 3){
                charm_level_tv.setText("新人");
                mycharm_grade.setText("新人");
                mycharm_grade_layout.setBackgroundResource(R.drawable.charm_xinren);
            } else {
                charm_level_tv.setText("新人");
                mycharm_grade.setText("新人");
                mycharm_grade_layout.setBackgroundResource(R.drawable.charm_xinren);
            }
            // The rank and the score gap to the next place above are split across two text views.
            frist_ranking_tv.setText("你当前排名: " + anchorCharmRespon.getRank() + " 距离上一名:");
            last_ranking_tv.setText(anchorCharmRespon.getDif_grade()+"分");
            // Stored in a static field so other screens can read it; the event goes out only when
            // the value is exactly "1".
            Config.IS_WHITE = anchorCharmRespon.getIs_white();
            if (Config.IS_WHITE.equals("1")){
                EventBus.getDefault().post(new Event(EventKey.IS_WHITE_MSG));
            }
            // The grid is replaced only when the list has items, so an empty list keeps whatever
            // rows were shown before.
            if (anchorCharmRespon.getActive().size()>0){
                baseQuickAdapter_active.setNewData(anchorCharmRespon.getActive());
            }

        }
    }

    @Override
    public void Fail(String error) {
        // On failure, only a toast with the error is shown, and the views are left unchanged.
        Toast.makeText(this,error,Toast.LENGTH_SHORT).show();
    }
}
