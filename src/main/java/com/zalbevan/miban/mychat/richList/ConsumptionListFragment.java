/*
 * Shows a ranking with three tab buttons. The tag field holds the selected tab (1 to 3), checkBt
 * restyles the buttons, and GetRichList asks RichListFragmentPresenter for that tab's list. The
 * presenter answers on the main thread through SuccessList or Fail, which this class implements
 * from RichListFragmentView. SuccessList hands the rows to the adapter built in initData and fills
 * or hides the own-rank header. Each row shows a medal or rank number, avatar, nickname, level and
 * VIP badges and online text, and a tap can open a profile screen. mPresenter must exist, as
 * initView makes sure, before any request is sent.
 */
package com.zalbevan.miban.mychat.richList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsumptionListFragment extends BaseFragment<RichListFragmentPresenter> implements RichListFragmentView {
    /**
     * Context saved in onAttach and used for the layout manager, the Glide loads and the profile
     * Intent.
     */
    private Context mcontext;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.richone_bt)
    Button richone_bt;
    @BindView(R.id.richtwo_bt)
    Button richtwo_bt;
    @BindView(R.id.richthree_bt)
    Button richthree_bt;
    @BindView(R.id.ll_rank)
    RelativeLayout llRank;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_diff)
    TextView tvDiff;
    /**
     * Selected tab, 1 to 3, sent to the server as the "tag" parameter; it starts at 1, so the
     * first button is the one selected on entry.
     */
    private int tag = 1;
    private BaseQuickAdapter baseQuickAdapter2;
    /**
     * Points at whatever list the adapter holds after the latest response; set only in
     * SuccessList.
     */
    private List<RichListRespone> richListRespones;

    @Override
    public int initLayout() {
        return R.layout.fragment_touplist_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The presenter is created before the first GetRichList call, because GetRichList sends
        // its request through mPresenter.
        mPresenter = new RichListFragmentPresenter(this);
        checkBt(1);
        GetRichList(tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void initData() {
        // Changes in item count do not resize the RecyclerView itself, and with nested scrolling
        // off it passes no scroll to a nested-scrolling parent.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(mcontext));
        recycler.setNestedScrollingEnabled(false);
        // Binds RichListRespone.ListBean items into rich_list_item rows; SuccessList replaces the
        // whole data set at once rather than appending.
        baseQuickAdapter2 = new BaseQuickAdapter<RichListRespone.ListBean, BaseViewHolder>(R.layout.rich_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, RichListRespone.ListBean item) {
                ImageView imageView = (ImageView) helper.itemView.findViewById(R.id.icon_im);
                TextView textView = (TextView) helper.itemView.findViewById(R.id.rich_num_tv);
                CircleImageView imageView1 = (CircleImageView) helper.itemView.findViewById(R.id.image);
                TextView textView1 = (TextView) helper.itemView.findViewById(R.id.name);
                TextView textView2 = (TextView) helper.itemView.findViewById(R.id.level);
                TextView textView3 = (TextView) helper.itemView.findViewById(R.id.vip);
                TextView textView4 = (TextView) helper.itemView.findViewById(R.id.rich_id_tv);
                TextView tv_state = helper.itemView.findViewById(R.id.state_text);
                //前三名显示图标，其余显示数字
                int currentPosition = helper.getAdapterPosition() + 1;//当前游标
                // The adapter position is zero-based, so adding 1 gives the displayed rank; ranks
                // 1 to 3 show a medal image and hide the number text.
                if (currentPosition < 4) {
                    //显示图标
                    textView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    //判断具体是哪一个
                    if (currentPosition == 1) {
                        imageView.setBackground(getResources().getDrawable(R.drawable.miyou_1_rich_icon_one));
                    } else if (currentPosition == 2) {
                        imageView.setBackground(getResources().getDrawable(R.drawable.miyou_1_rich_icon_two));
                    } else if (currentPosition == 3) {
                        imageView.setBackground(getResources().getDrawable(R.drawable.miyou_1_rich_icon_three));
                    }
                } else {
                    //显示数字
                    textView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    // Ranks 4 to 9 get a leading zero, so position 5 shows "05", while rank 10 is
                    // shown as "10".
                    if (currentPosition == 10) {
                        textView.setText(currentPosition + "");
                    } else {
                        textView.setText("0" + currentPosition);
                    }
                }
                // A white placeholder shows while the avatar loads; the tupian drawable replaces a
                // null URL (fallback) as well as a failed load (error).
                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.white)
                        .fallback(R.drawable.tupian)
                        .error(R.drawable.tupian);//异常时候显示的图片
                Glide.with(mcontext).load(item.getAvatar()).apply(options).into(imageView1);
                textView1.setText(item.getNickname());
                // Level types 1 to 4 pick badges yhdj1 to yhdj4, and any other type also gets
                // yhdj4; the badge text is the level number.
                if (item.getLevel().getType() == 1) {
                    textView2.setBackgroundResource(R.mipmap.yhdj1);
                } else if (item.getLevel().getType() == 2) {
                    textView2.setBackgroundResource(R.mipmap.yhdj2);
                } else if (item.getLevel().getType() == 3) {
                    textView2.setBackgroundResource(R.mipmap.yhdj3);
                } else if (item.getLevel().getType() == 4) {
                    textView2.setBackgroundResource(R.mipmap.yhdj4);
                } else {
                    textView2.setBackgroundResource(R.mipmap.yhdj4);
                }
                textView2.setText(String.valueOf(item.getLevel().getLv()));
                if (item.getVip() == 1) {
                    textView3.setVisibility(View.VISIBLE);
                } else {
                    textView3.setVisibility(View.GONE);
                }
                // This runs after the VIP step, so a hidden user (mystery == 1) loses the ID text
                // and the level and VIP badges whatever the VIP flag says. For other users the VIP
                // choice above stands, and the level badge is shown again, which undoes a GONE
                // left behind by a recycled row.
                if (item.getMystery() == 1) {
                    textView4.setText("");
                    textView2.setVisibility(View.GONE);
                    textView3.setVisibility(View.GONE);
                } else {
                    textView4.setText("ID:" + item.getUid());
                    textView2.setVisibility(View.VISIBLE);
                }

                // 在线情况
                tv_state.setVisibility(View.VISIBLE);
                // The online text is shown for every row in the online color, whatever value
                // getOnline returns; the value is turned into text by concatenation.
                tv_state.setTextColor(getResources().getColor(R.color.online));
                tv_state.setText("" + item.getOnline());

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The profile opens only when Config.sex is "1" and the user is not
                        // hidden; in every other case a tap does nothing. When the nickname is
                        // empty, the nickname extra falls back to the uid as text.
                        if (Config.sex.equals("1")) {
                            if (item.getMystery() == 0) {
                                Intent intent = new Intent(mcontext, MiBanZhuboziliaoActivity.class);
                                intent.putExtra("aid", item.getUid());
                                intent.putExtra("avatar", item.getAvatar());
                                if (TextUtils.isEmpty(item.getNickname())) {
                                    intent.putExtra("nickname", item.getUid() + "");
                                } else {
                                    intent.putExtra("nickname", item.getNickname());
                                }
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
        };
        recycler.setAdapter(baseQuickAdapter2);
    }

    /**
     * Each button stores its tab number in tag, restyles the buttons and reloads the list; the old
     * rows stay on screen until SuccessList or Fail runs.
     */
    @OnClick({R.id.richone_bt, R.id.richthree_bt, R.id.richtwo_bt})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.richone_bt:
                tag = 1;
                checkBt(1);
                GetRichList(tag);
                break;
            case R.id.richthree_bt:
                tag = 3;
                checkBt(3);
                GetRichList(tag);
                break;
            case R.id.richtwo_bt:
                tag = 2;
                checkBt(2);
                GetRichList(tag);
                break;
        }
    }

    /**
     * The chosen button gets the on background and white text, and the other two get the off
     * background and color_33333 text; a value outside 1 to 3 changes nothing.
     */
    private void checkBt(int check) {
        if (check == 1) {
            richone_bt.setBackgroundResource(R.drawable.rich_bt_on_selector);
            richone_bt.setTextColor(getResources().getColor(R.color.white));
            richtwo_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richtwo_bt.setTextColor(getResources().getColor(R.color.color_33333));
            richthree_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richthree_bt.setTextColor(getResources().getColor(R.color.color_33333));
        } else if (check == 2) {
            richtwo_bt.setBackgroundResource(R.drawable.rich_bt_on_selector);
            richtwo_bt.setTextColor(getResources().getColor(R.color.white));
            richone_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richone_bt.setTextColor(getResources().getColor(R.color.color_33333));
            richthree_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richthree_bt.setTextColor(getResources().getColor(R.color.color_33333));
        } else if (check == 3) {
            richthree_bt.setBackgroundResource(R.drawable.rich_bt_on_selector);
            richthree_bt.setTextColor(getResources().getColor(R.color.white));
            richtwo_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richtwo_bt.setTextColor(getResources().getColor(R.color.color_33333));
            richone_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richone_bt.setTextColor(getResources().getColor(R.color.color_33333));
        }
    }

    private void GetRichList(int type) {
        //参数
        Map<String, String> map = new HashMap<>();
        // The request carries the current user's uid and the tab number; getCommonParams is
        // applied to this map before it reaches the presenter.
        map.put("uid", String.valueOf(Config.uid));
        map.put("tag", String.valueOf(type));
        mPresenter.GetRichList(getCommonParams(map));
    }

    @Override
    public void SuccessList(RichListRespone respone) {
        // A null or empty list clears the rows, so none from the previous tab stay on screen.
        if (null != respone && null != respone.getList() && respone.getList().size() != 0) {
            baseQuickAdapter2.setNewData(respone.getList());
        } else {
            baseQuickAdapter2.setNewData(null);
        }
        richListRespones = baseQuickAdapter2.getData();


        // The own-rank header appears only when both info and its rank are present; otherwise it
        // is hidden.
        if (respone != null && respone.getInfo() != null && respone.getInfo().getRank() != null) {
            llRank.setVisibility(View.VISIBLE);
            if (getActivity() != null && getActivity() instanceof Activity) {
                // If the host activity is already destroyed, the method stops before loading the
                // avatar, so the header stays visible but its texts keep their earlier values.
                if (getActivity().isDestroyed()) {
                    return;
                }
            }

            // The header avatar comes from Config.avatar, not from the response, while the rank,
            // tips and diff texts come from the response's info.
            CommonUtils.showMyImage(getActivity(), Config.avatar, ivHead);
            tvRank.setText("当前排名：" + respone.getInfo().getRank());
            tvDesc.setText(respone.getInfo().getTips());
            tvDiff.setText(respone.getInfo().getDiff());
        } else {
            llRank.setVisibility(View.GONE);
        }
    }

    @Override
    public void Fail(String string) {
        // Shows the presenter's failure message as a short toast; rows and header from the
        // previous load stay as they were.
        Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
    }
}
