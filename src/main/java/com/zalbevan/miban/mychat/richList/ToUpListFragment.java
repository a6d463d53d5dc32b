/*
 * Shows a ranked list of users for one of three boards, chosen by three buttons, plus a panel with
 * the current user's own rank. A button click stores a tag value (4, 5 or 6), restyles the buttons
 * and sends uid and tag through the presenter. The presenter answers with SuccessList or Fail.
 * SuccessList replaces the adapter's rows and fills or hides the rank panel. initData must have
 * created the adapter before any response arrives, and initView must have created the presenter
 * before the first request is sent.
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

/**
 * Serves as the RichListFragmentView that RichListFragmentPresenter reports back to; the presenter
 * is created with this fragment in initView.
 */
public class ToUpListFragment extends BaseFragment<RichListFragmentPresenter> implements RichListFragmentView{
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.richone_bt)
    Button richone_bt;
    @BindView(R.id.richtwo_bt)
    Button richtwo_bt;
    @BindView(R.id.richthree_bt)
    Button richthree_bt;
    /**
     * Set from the adapter's data list after each SuccessList, so it reflects the rows currently
     * bound.
     */
    private List<RichListRespone> richListRespones;
    /**
     * Stored in onAttach and used by the layout manager, Glide and the row click Intent, so those
     * need the fragment to be attached first.
     */
    private Context mcontext;


    /**
     * Panel for the current user's own rank; SuccessList shows it only when the response carries a
     * rank.
     */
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
     * Raw-typed adapter over RichListRespone.ListBean rows; created in initData, and its rows are
     * replaced on every SuccessList.
     */
    private BaseQuickAdapter baseQuickAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void initView() {
        // The presenter has to exist before GetRichList below, which calls straight into it.
        mPresenter = new RichListFragmentPresenter(this);
        //默认选择榜一选中
        checkBt(1);
        // The first request uses the tag field's starting value, 4, which matches button one
        // highlighted above.
        GetRichList(tag);
    }

    @Override
    public void initData() {
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(mcontext));
        // With nested scrolling off, the list does not dispatch nested scrolls, so an enclosing
        // scrolling parent handles scrolling.
        recycler.setNestedScrollingEnabled(false);

        // Shows white while the avatar loads, and tupian1 when the avatar URL is null (fallback)
        // or the load fails (error).
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.white)                                //等待图片
                .fallback(R.drawable.tupian1)                                    //设置空图片
                .error(R.drawable.tupian1);

        baseQuickAdapter = new BaseQuickAdapter<RichListRespone.ListBean, BaseViewHolder>(R.layout.rich_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, final RichListRespone.ListBean item) {
                ImageView icon_im = (ImageView) helper.itemView.findViewById(R.id.icon_im);
                TextView rich_num_tv = (TextView) helper.itemView.findViewById(R.id.rich_num_tv);
                //头像
                CircleImageView imageView = (CircleImageView) helper.itemView.findViewById(R.id.image);
                TextView name = (TextView) helper.itemView.findViewById(R.id.name);
                TextView level = (TextView) helper.itemView.findViewById(R.id.level);
                TextView vip = (TextView) helper.itemView.findViewById(R.id.vip);
                TextView rich_id_tv = (TextView) helper.itemView.findViewById(R.id.rich_id_tv);
                TextView state_text = (TextView) helper.itemView.findViewById(R.id.state_text);

                // Adapter positions start at 0, so the displayed rank is one higher: position 0 is
                // rank 1, and position 4 is rank 5.
                int position = helper.getAdapterPosition() + 1;
                // Ranks 1 to 3 get a medal icon instead of a number. Both views have their
                // visibility set on every bind because row holders are recycled between ranks.
                if (position < 4) {
                    rich_num_tv.setVisibility(View.GONE);
                    icon_im.setVisibility(View.VISIBLE);
                    if (position == 1) {
                        icon_im.setBackground(getResources().getDrawable(R.drawable.miyou_1_rich_icon_one));
                    } else if (position == 2) {
                        icon_im.setBackground(getResources().getDrawable(R.drawable.miyou_1_rich_icon_two));
                    } else if (position == 3) {
                        icon_im.setBackground(getResources().getDrawable(R.drawable.miyou_1_rich_icon_three));
                    }
                } else {
                    rich_num_tv.setVisibility(View.VISIBLE);
                    icon_im.setVisibility(View.GONE);
                    // Ranks below 10 are zero-padded to two digits, so rank 5 shows "05" while
                    // rank 12 shows "12".
                    if (position >= 10) {
                        rich_num_tv.setText(position + "");
                    } else {
                        rich_num_tv.setText("0" + position);
                    }
                }
                Glide.with(mcontext)
                        .load(item.getAvatar())
                        .apply(options)
                        .into(imageView);

                name.setText(item.getNickname());
                // Level types 1 to 4 each pick their own badge background; any other type falls
                // back to zbdj4.
                if (item.getLevel().getType()==1){
                    level.setBackgroundResource(R.mipmap.zbdj1);
                }else if (item.getLevel().getType()==2){
                    level.setBackgroundResource(R.mipmap.zbdj2);
                }else if (item.getLevel().getType()==3){
                    level.setBackgroundResource(R.mipmap.zbdj3);
                }else if (item.getLevel().getType()==4){
                    level.setBackgroundResource(R.mipmap.zbdj4);
                }else {
                    level.setBackgroundResource(R.mipmap.zbdj4);
                }
                level.setText(String.valueOf(item.getLevel().getLv()));
                // The level badge is filled in but then hidden for every row, so vip is the only
                // badge that can appear.
                level.setVisibility(View.GONE);
                if (item.getVip()==1){
                    vip.setVisibility(View.VISIBLE);
                }else {
                    vip.setVisibility(View.GONE);
                }

                // A mystery user shows no ID and no vip tag; other users show "ID:" followed by
                // their uid.
                if (item.getMystery()==1){
                    rich_id_tv.setText("");
                    level.setVisibility(View.GONE);
                    vip.setVisibility(View.GONE);
                }else{
                    rich_id_tv.setText("ID:"+item.getUid());
                }
                state_text.setVisibility(View.VISIBLE);
                state_text.setTextColor(getResources().getColor(R.color.online));
                // The online value is shown as text in the online colour on every row.
                state_text.setText(item.getOnline()+"");

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap opens the profile screen only when Config.sex is "0" and the user
                        // is not a mystery user; otherwise it does nothing.
                        if (Config.sex.equals("0")&& item.getMystery()==0) {
                            Intent intent = new Intent(mcontext, MiBanZhuboziliaoActivity.class);
                            intent.putExtra("aid",item.getUid());
                            intent.putExtra("avatar",item.getAvatar());
                            intent.putExtra("tid","0");
                            // An empty or null nickname is replaced by the uid as text, so the
                            // profile screen always gets a nickname extra.
                            if (TextUtils.isEmpty(item.getNickname())){
                                intent.putExtra("nickname",item.getUid()+"");
                            }else {
                                intent.putExtra("nickname",item.getNickname());
                            }

                            startActivity(intent);
                        }
                    }
                });
            }
        };
        recycler.setAdapter(baseQuickAdapter);

    }

    /**
     * Board tag sent with each request. It starts at 4 and is changed only by onViewClick.
     */
    private int tag = 4;

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_touplist_layout;
    }

    /**
     * Maps button one to tag 4, button two to tag 5 and button three to tag 6. Every click sends a
     * new request, even for the button already selected.
     */
    @OnClick({R.id.richone_bt, R.id.richthree_bt, R.id.richtwo_bt})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.richone_bt:
                tag = 4;
                checkBt(1);
                GetRichList(tag);
                break;
            case R.id.richthree_bt:
                tag = 6;
                checkBt(3);
                GetRichList(tag);
                break;
            case R.id.richtwo_bt:
                tag = 5;
                checkBt(2);
                GetRichList(tag);
                break;
        }
    }

    /**
     * Marks the button for type 1, 2 or 3 as on, with white text, and the other two as off, with
     * dark text. Any other type changes nothing.
     */
    private void checkBt(int type) {
        if (type == 1) {
            richone_bt.setBackgroundResource(R.drawable.rich_bt_on_selector);
            richone_bt.setTextColor(getResources().getColor(R.color.white));
            richtwo_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richtwo_bt.setTextColor(getResources().getColor(R.color.color_33333));
            richthree_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richthree_bt.setTextColor(getResources().getColor(R.color.color_33333));
        } else if (type == 2) {
            richtwo_bt.setBackgroundResource(R.drawable.rich_bt_on_selector);
            richtwo_bt.setTextColor(getResources().getColor(R.color.white));
            richone_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richone_bt.setTextColor(getResources().getColor(R.color.color_33333));
            richthree_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richthree_bt.setTextColor(getResources().getColor(R.color.color_33333));
        } else if (type == 3) {
            richthree_bt.setBackgroundResource(R.drawable.rich_bt_on_selector);
            richthree_bt.setTextColor(getResources().getColor(R.color.white));
            richtwo_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richtwo_bt.setTextColor(getResources().getColor(R.color.color_33333));
            richone_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richone_bt.setTextColor(getResources().getColor(R.color.color_33333));
        }
    }

    /**
     * Sends the logged-in uid and the board tag, passed through getCommonParams, to the presenter;
     * the result arrives later in SuccessList or Fail.
     */
    private void GetRichList(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("tag", String.valueOf(tag));
        mPresenter.GetRichList(getCommonParams(map));
    }

    @Override
    public void SuccessList(RichListRespone response) {
        // A null or empty list clears the rows already in the adapter, so no rows from the
        // previous tab stay on screen.
        if (response != null && response.getList() != null && response.getList().size() != 0) {
            baseQuickAdapter.setNewData(response.getList());
        } else {
            baseQuickAdapter.setNewData(null);
        }
        // Keeps the field pointing at whatever list the adapter now holds after the replacement
        // above.
        richListRespones = baseQuickAdapter.getData();
        // A non-null rank shows the panel; a null rank hides it, so a board without a rank for
        // this user shows no stale panel.
        if (response.getInfo().getRank()!= null) {
            llRank.setVisibility(View.VISIBLE);
            // When the hosting activity is already destroyed, the method returns after making the
            // panel visible, skipping the avatar load and the text updates.
            if (getActivity() instanceof Activity && ((Activity) getActivity()).isDestroyed()) {
                return;
            }
            CommonUtils.showMyImage(getActivity(), Config.avatar, ivHead);
            // The rank text is the fixed prefix followed by the rank; tips and diff fill the other
            // two lines as given.
            tvRank.setText("当前排名：" + response.getInfo().getRank());
            tvDesc.setText(response.getInfo().getTips());
            tvDiff.setText(response.getInfo().getDiff());
        }else{
            llRank.setVisibility(View.GONE);
        }
    }

    @Override
    public void Fail(String str) {
        // Shows the presenter's failure message as a short toast; the current rows and panel are
        // left as they were.
        Toast.makeText(getActivity(),str,Toast.LENGTH_SHORT).show();
    }
}
