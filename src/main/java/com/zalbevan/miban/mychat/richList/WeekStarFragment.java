/*
 * Shows a ranked user list for two boards, chat and video, chosen by two buttons, plus a panel
 * with the current user's own rank. A click stores tag 7 or 8, highlights the matching button and
 * sends uid and tag through the presenter. The presenter calls back with SuccessList, which
 * replaces the rows and fills or hides the panel, or with Fail. The adapter from initData and the
 * presenter from initView must both exist before the first response arrives.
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
import java.util.Map;

/**
 * Acts as the RichListFragmentView passed to RichListFragmentPresenter in initView.
 */
public class WeekStarFragment extends BaseFragment<RichListFragmentPresenter> implements RichListFragmentView {
    @BindView(R.id.recycler)
    RecyclerView recycler;


    @BindView(R.id.btn_chat)
    Button btnChat;
    @BindView(R.id.btn_video)
    Button btnVideo;


    /**
     * Panel for the current user's own rank; shown only when a response includes a rank.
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
     * Raw-typed adapter created in initData; every SuccessList replaces its rows.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Captured in onAttach; the layout manager, Glide loads and the row click Intent all depend on
     * it.
     */
    private Context mcontext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void initView() {
        // Created before the request below, which calls the presenter directly.
        mPresenter = new RichListFragmentPresenter(this);
        checkBt(1);
        // The first request uses the tag field's starting value, 7, which matches the chat button
        // highlighted above.
        GetRichList(tag);
    }

    @Override
    public void initData() {
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(mcontext));
        // Nested scrolling is off, so an enclosing scrolling parent handles the scroll.
        recycler.setNestedScrollingEnabled(false);

        // White shows while loading; tupian1 replaces a null avatar URL or a failed load.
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

                // The displayed rank is the adapter position plus one, so position 9 becomes rank
                // 10.
                int position = helper.getAdapterPosition() + 1;
                // Ranks 1 to 3 show a medal icon and hide the number; later ranks do the reverse.
                // Both are reset on each bind because holders are reused.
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
                    // Single-digit ranks get a leading zero: rank 7 shows "07", rank 10 shows
                    // "10".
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
                // Types 1 to 4 map to badges zbdj1 to zbdj4, and any other type uses zbdj4.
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
                // The level badge is hidden on every row, whatever its type, after being filled
                // in.
                level.setVisibility(View.GONE);
                if (item.getVip()==1){
                    vip.setVisibility(View.VISIBLE);
                }else {
                    vip.setVisibility(View.GONE);
                }

                // Mystery users get a blank ID and a hidden vip tag; others show "ID:" with their
                // uid.
                if (item.getMystery()==1){
                    rich_id_tv.setText("");
                    level.setVisibility(View.GONE);
                    vip.setVisibility(View.GONE);
                }else{
                    rich_id_tv.setText("ID:"+item.getUid());
                }

                state_text.setVisibility(View.VISIBLE);
                state_text.setTextColor(getResources().getColor(R.color.online));
                state_text.setText(item.getOnline()+"");

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The profile screen opens only when Config.sex is "0" and the row is not
                        // a mystery user.
                        if (Config.sex.equals("0")&& item.getMystery()==0) {
                            Intent intent = new Intent(mcontext, MiBanZhuboziliaoActivity.class);
                            intent.putExtra("aid",item.getUid());
                            intent.putExtra("avatar",item.getAvatar());
                            intent.putExtra("tid","0");
                            // If the nickname is empty or null, the uid is sent as the nickname
                            // instead.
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
     * Board tag for requests: 7 at start, switched between 7 and 8 by onViewClick.
     */
    private int tag = 7;

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_week_star_layout;
    }

    /**
     * The chat button sets tag 7 and the video button tag 8, and each click re-requests, even for
     * the button already selected.
     */
    @OnClick({R.id.btn_chat, R.id.btn_video})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_chat://聊天排行
                tag = 7;
                checkBt(1);
                GetRichList(tag);
                break;
            case R.id.btn_video://视频排行
                tag = 8;
                checkBt(2);
                GetRichList(tag);
                break;
        }
    }

    /**
     * Type 1 highlights chat and type 2 highlights video, each turning the other button off; other
     * values leave both buttons unchanged.
     */
    private void checkBt(int type) {
        if (type == 1) {
            btnChat.setBackgroundResource(R.drawable.rich_bt_on_selector);
            btnChat.setTextColor(getResources().getColor(R.color.white));
            btnVideo.setBackgroundResource(R.drawable.rich_bt_off_selector);
            btnVideo.setTextColor(getResources().getColor(R.color.color_33333));

        } else if (type == 2) {
            btnVideo.setBackgroundResource(R.drawable.rich_bt_on_selector);
            btnVideo.setTextColor(getResources().getColor(R.color.white));
            btnChat.setBackgroundResource(R.drawable.rich_bt_off_selector);
            btnChat.setTextColor(getResources().getColor(R.color.color_33333));
        }
    }

    /**
     * Puts the current uid and the tag into a map, passes it through getCommonParams and hands it
     * to the presenter, whose reply comes back through SuccessList or Fail.
     */
    private void GetRichList(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("tag", String.valueOf(tag));
        mPresenter.GetRichList(getCommonParams(map));
    }

    @Override
    public void SuccessList(RichListRespone response) {
        // A null or empty list clears the existing rows.
        if (response != null && response.getList() != null && response.getList().size() != 0) {
            baseQuickAdapter.setNewData(response.getList());
        } else {
            baseQuickAdapter.setNewData(null);
        }

        // Only a non-null rank shows the panel; a null rank hides it so no earlier rank stays
        // visible.
        if (response.getInfo().getRank()!= null) {
            llRank.setVisibility(View.VISIBLE);
            // A destroyed host activity stops the method after the panel is made visible, so the
            // avatar and texts are not updated.
            if (getActivity() instanceof Activity && ((Activity) getActivity()).isDestroyed()) {
                return;
            }
            CommonUtils.showMyImage(getActivity(), Config.avatar, ivHead);
            // Rank follows a fixed text prefix; tips and diff are shown as received.
            tvRank.setText("当前排名：" + response.getInfo().getRank());
            tvDesc.setText(response.getInfo().getTips());
            tvDiff.setText(response.getInfo().getDiff());
        }else{
            llRank.setVisibility(View.GONE);
        }
    }

    @Override
    public void Fail(String str) {
        // The failure message appears as a short toast; the list and panel stay unchanged.
        Toast.makeText(getActivity(),str,Toast.LENGTH_SHORT).show();
    }
}
