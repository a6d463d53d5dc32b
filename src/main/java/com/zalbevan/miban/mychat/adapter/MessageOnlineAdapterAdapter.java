/*
 * Binds online-notification cards, each showing a time, one tag per user in the item's male_list,
 * and an accost button. A user whose status is nonzero counts as selected. Selected tags get the
 * grey look and are also marked as selected in the TagFlowLayout. When every user is selected, the
 * button switches to its used look and gets no child-click registration. Tapping any tag opens a
 * one-to-one chat with that user through ChatActivity.
 */
package com.zalbevan.miban.mychat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.ArraySet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.bean.OnlineNotificationModel;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MessageOnlineAdapterAdapter extends BaseQuickAdapter<OnlineNotificationModel, BaseViewHolder> {

    private Activity mContext;


    public MessageOnlineAdapterAdapter(Activity context, int layoutId) {
        super(layoutId);
        mContext = context;
    }

    /**
     * android.util.ArraySet, used below, needs API 23, and this annotation records that
     * requirement for the method.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void convert(BaseViewHolder helper, final OnlineNotificationModel item) {
        final Button btn_accost = helper.getView(R.id.btn_accost);
        helper.setText(R.id.tv_time, item.getAdd_date());
        List<String> mVals = new ArrayList<>();
        // Holds the positions (Integer indices into male_list) of users with nonzero status, so
        // statuses 0, 1, 0 give {1}. Both TagAdapter.setSelectedList and the getView lookup read
        // these indices.
        final Set mSelect = new ArraySet();
        for (int i = 0; i < item.getMale_list().size(); i++) {
            mVals.add(item.getMale_list().get(i).getNickname());
            if (item.getMale_list().get(i).getStatus() != 0) {
                mSelect.add(i);
            }
        }

        final TagFlowLayout tagFlowLayout = helper.getView(R.id.flowlayout);
        // The position passed to the listener matches the male_list index because mVals was filled
        // in the same order. The chat starts from the application context, which is why
        // FLAG_ACTIVITY_NEW_TASK is added. Returning true marks the tap as handled.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                chatInfo.setGroupType("");
                chatInfo.setId(String.valueOf(item.getMale_list().get(position).getUid()));
                chatInfo.setChatName(item.getMale_list().get(position).getNickname());
                Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.instance().startActivity(intent);
                return true;
            }
        });
        TagAdapter tagAdapter = new TagAdapter<String>(mVals) {
            @Override

            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mLayoutInflater.inflate(R.layout.item_online_notify_tag,
                        tagFlowLayout, false);
                tv.setText(s);
                // Selected positions, meaning nonzero status, get the grey normal background and
                // grey text. All other positions get the checked background with pink text.
                if (mSelect.contains(position)) {
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.online_notify_normal_bg));
                    tv.setTextColor(Color.parseColor("#8E8E8E"));
                } else {
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.online_notify_checked_bg));
                    tv.setTextColor(Color.parseColor("#FF3991"));
                }
                return tv;
            }
        };
        tagAdapter.setSelectedList(mSelect);
        tagFlowLayout.setAdapter(tagAdapter);

        // Compares the counts. With three users whose statuses are 1, 2 and 1, the set holds three
        // entries, so the button shows "已搭讪" and gets no click registration. An empty male_list
        // also gives 0 == 0 and lands in this branch.
        if (mSelect.size() == item.getMale_list().size()) {
            btn_accost.setBackground(mContext.getResources().getDrawable(R.drawable.btn_recharge_gradient_grey_shape));
            btn_accost.setText("已搭讪");
        } else {
            // Only this branch registers the button for child clicks, so its taps reach the
            // adapter's item-child listener only while at least one user still has status 0.
            helper.addOnClickListener(R.id.btn_accost);
            btn_accost.setBackground(mContext.getResources().getDrawable(R.drawable.btn_recharge_gradient_shape));
            btn_accost.setText("一键搭讪");
        }
    }
}
