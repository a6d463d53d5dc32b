/*
 * Renders a system message row from XitongmessageRespone.ListBean: send time, content, an optional
 * underlined nickname title, and either a picture or a round avatar with a chat button. The url
 * field feeds both the picture and the avatar, and a non-zero uid decides which one is used. All
 * four listeners are reattached on each bind. The chat button opens a one-to-one ChatActivity, the
 * avatar and the title open MiBanZhuboziliaoActivity, and the details view routes by link to
 * MiBanSecurityActivity or SystemWebActivity.
 */
package com.zalbevan.miban.mychat.adapter;

import android.content.Context;
import com.tencent.imsdk.v2.V2TIMConversation;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ishumei.smantifraud.SmAntiFraud;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanSecurityActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.bean.XitongmessageRespone;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;
import com.zalbevan.miban.mychat.webview.SystemWebActivity;

/*系统消息适配器*/

public class SystemMessageAdapter extends BaseQuickAdapter<XitongmessageRespone.ListBean, BaseViewHolder> {


    private Context mContext;


    public SystemMessageAdapter(Context context, int resId) {
        super(resId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final XitongmessageRespone.ListBean item) {
        ImageView imageView = helper.itemView.findViewById(R.id.system_message_im);
        TextView details = helper.itemView.findViewById(R.id.system_message_details);
        CircleImageView image = helper.itemView.findViewById(R.id.image);
        ImageView check_im = helper.itemView.findViewById(R.id.video_check_im);
        TextView content = helper.itemView.findViewById(R.id.system_message_content);
        TextView title = helper.itemView.findViewById(R.id.system_message_name);
        helper.setText(R.id.time, item.getSend_time());
        // split 1 shows the nickname underlined with an HTML u tag, and any other value hides the
        // title.
        if (item.getSplit() == 1) {
            title.setVisibility(View.VISIBLE);
            title.setText(Html.fromHtml("<u>" + item.getNickname() + "</u>"));
        } else {
            title.setVisibility(View.GONE);
        }
        // Appending "" makes this a String, so a null content shows as the word null.
        helper.setText(R.id.system_message_content, item.getContent() + "");
        // A non-empty url is first shown as the message picture.
        if (!TextUtils.isEmpty(item.getUrl())) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getUrl()).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (item.getType() == 1) {
            details.setVisibility(View.GONE);
        } else {
            details.setVisibility(View.GONE);
        }
        // A non-zero uid ties the message to a user. This branch runs after the picture branch and
        // overrides it: the picture is hidden again, url goes into the round avatar, and the chat
        // button appears. For example, uid 0 with a url keeps the picture, while uid 42 with the
        // same url shows it as an avatar.
        if (item.getUid() != 0) {
            imageView.setVisibility(View.GONE);
            check_im.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getUrl())) {
                Glide.with(mContext).load(item.getUrl()).into(image);
            }
        } else {
            image.setVisibility(View.GONE);
            check_im.setVisibility(View.GONE);
        }

        check_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to SmAntiFraud with the view id as a string before it is
                // handled.
                SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
                // The ids are compared as strings, so tapping a message tied to one's own uid
                // opens no chat.
                if (!String.valueOf(Config.uid).equals(String.valueOf(item.getUid()))) {
                    String chatName = TextUtils.isEmpty(item.getNickname()) ? item.getUid() + "" : item.getNickname();//昵称
                    ChatInfo info = new ChatInfo();
                    info.setType(V2TIMConversation.V2TIM_C2C);
                    info.setGroupType("");
                    info.setId(String.valueOf(item.getUid()));
                    info.setChatName(chatName);
                    Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                    intent.putExtra("chatInfo", info);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.instance().startActivity(intent);
                }
            }
        });

        // The avatar opens the profile with tid "0", and the nickname extra falls back to the uid
        // when the nickname is empty.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MiBanZhuboziliaoActivity.class);
                intent.putExtra("aid", item.getUid());
                intent.putExtra("avatar", item.getUrl());
                intent.putExtra("tid", "0");
                if (TextUtils.isEmpty(item.getNickname())) {
                    intent.putExtra("nickname", item.getUid() + "");
                } else {
                    intent.putExtra("nickname", item.getNickname());
                }
                mContext.startActivity(intent);
            }
        });

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's visibility depends on split, not on uid, so this check stops a uid-0
                // message's title from opening a profile.
                if (item.getUid() != 0) {
                    Intent intent = new Intent(mContext, MiBanZhuboziliaoActivity.class);
                    intent.putExtra("aid", item.getUid());
                    intent.putExtra("avatar", item.getUrl());
                    intent.putExtra("tid", "0");
                    if (TextUtils.isEmpty(item.getNickname())) {
                        intent.putExtra("nickname", item.getUid() + "");
                    } else {
                        intent.putExtra("nickname", item.getNickname());
                    }
                    mContext.startActivity(intent);
                }

            }
        });

        details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty link does nothing. Link "5" opens MiBanSecurityActivity with
                // status 0, and any other link is passed as weburl to SystemWebActivity.
                if (!TextUtils.isEmpty(item.getLink())) {
                    if (item.getLink().equals("5")) {
                        Intent intent = new Intent(mContext, MiBanSecurityActivity.class);
                        intent.putExtra("status",0);
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext ,SystemWebActivity.class);
                        intent.putExtra("weburl" , item.getLink());
                        mContext.startActivity(intent);
                    }
                }

            }
        });

    }

}
