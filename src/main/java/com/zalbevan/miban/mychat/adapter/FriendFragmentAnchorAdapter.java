/*
 * Binds each FriendsListRespone into a friend row showing avatar, name, an age badge whose
 * background follows sex, signature, city and at most one of three label tags. Each bind wires
 * three click targets. The call icon and the whole row both open a one-to-one chat keyed by the
 * item's aid, while the avatar opens that user's profile page. Chats start from the application
 * instance with FLAG_ACTIVITY_NEW_TASK, while the profile starts from the adapter's own context.
 * Listeners are set again on every bind, so a recycled row always acts on its current item.
 */
package com.zalbevan.miban.mychat.adapter;

import android.content.Context;
import com.tencent.imsdk.v2.V2TIMConversation;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ishumei.smantifraud.SmAntiFraud;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.bean.FriendsListRespone;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;

public class FriendFragmentAnchorAdapter extends BaseQuickAdapter<FriendsListRespone, BaseViewHolder> {

    /**
     * Comes from the constructor and is used both for Glide loads and for starting the profile
     * activity.
     */
    private Context mContext;

    /**
     * layout is the row layout resource passed straight to the base adapter. It must contain every
     * view id looked up in convert.
     */
    public FriendFragmentAnchorAdapter(Context context,int layout) {
        super(layout);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper,  FriendsListRespone item) {
        ImageView iv_image = helper.itemView.findViewById(R.id.image);
        TextView tv_level = helper.itemView.findViewById(R.id.level);
        RelativeLayout rl_age = helper.itemView.findViewById(R.id.age);
        TextView tv_online_offline = helper.itemView.findViewById(R.id.state_text);
        ImageView iv_call = helper.itemView.findViewById(R.id.video_check_im);
        TextView tv_godness = helper.itemView.findViewById(R.id.tv_godness);
        TextView tv_newpeople = helper.itemView.findViewById(R.id.tv_newpeople);
        TextView tv_immortal = helper.itemView.findViewById(R.id.tv_immortal);

        // getOnline()+"" converts the online value to text before it is shown.
        tv_online_offline.setText(item.getOnline()+"");
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.conversation_girl)//图片加载出来前，显示的图片
                .fallback(R.drawable.conversation_girl) //url为空的时候,显示的图片
                .error(R.drawable.conversation_girl);//图片加载失败后，显示的图片

        // The small avatar is preferred. The full avatar is used only when the small url is null
        // or empty, and if that is also null Glide shows the fallback image from options.
        if (!TextUtils.isEmpty(item.getAvatar_small())) {
            Glide
                    .with(mContext)
                    .load(item.getAvatar_small())
                    .apply(options)
                    .into(iv_image);
        } else {
            Glide
                    .with(mContext)
                    .load(item.getAvatar())
                    .apply(options)
                    .into(iv_image);
        }
        helper.setText(R.id.name, item.getNickname());

        // A sex of 0 selects the nianlingnan background. Any other value gets nianling.
        if (item.getSex()==0){
            rl_age.setBackgroundResource(R.mipmap.nianlingnan);
        }else
            rl_age.setBackgroundResource(R.mipmap.nianling);
        helper.setText(R.id.tv_age, String.valueOf(item.getAge()));
        // A null signature is replaced by an empty string so the recycled TextView does not keep
        // the previous row's text.
        if (item.getSignature()!=null) {
            helper.setText(R.id.tv_signature, item.getSignature());
        } else {
            helper.setText(R.id.tv_signature, "");
        }
        helper.setText(R.id.city,item.getCity());
        // Label "2" shows tv_godness, "1" shows tv_newpeople and "3" shows tv_immortal. Any other
        // value, including null, hides all three. Putting the literal first keeps a null label
        // from throwing. Each branch sets all three visibilities because a recycled row would
        // otherwise keep tags from an earlier item.
        if(("2").equals(item.getLabel())){
            tv_godness.setVisibility(View.VISIBLE);
            tv_newpeople.setVisibility(View.GONE);
            tv_immortal.setVisibility(View.GONE);
        }else if(("1").equals(item.getLabel())){
            tv_godness.setVisibility(View.GONE);
            tv_newpeople.setVisibility(View.VISIBLE);
            tv_immortal.setVisibility(View.GONE);
        }else if(("3").equals(item.getLabel())){
            tv_godness.setVisibility(View.GONE);
            tv_newpeople.setVisibility(View.GONE);
            tv_immortal.setVisibility(View.VISIBLE);
        }else {
            tv_godness.setVisibility(View.GONE);
            tv_newpeople.setVisibility(View.GONE);
            tv_immortal.setVisibility(View.GONE);
        }

        // Opens a chat only when the friend's aid differs from Config.uid. Both values are turned
        // into strings before the comparison, so a uid of 42 and an aid of 42 both become "42",
        // and tapping your own row does nothing.
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the tap to SmAntiFraud with the tapped view's id before any navigation.
                SmAntiFraud.track("onClick", String.valueOf(v.getId()),null);
                if (!String.valueOf(Config.uid).equals(String.valueOf(item.getAid()))) {
                    String conversationName = "";
                    // An empty or null nickname falls back to the aid as text, so an aid of 1007
                    // gives the chat the title "1007".
                    if (TextUtils.isEmpty(item.getNickname())) {
                        conversationName = item.getAid() + "";
                    } else {
                        conversationName = item.getNickname();
                    }
                    // Builds a one-to-one ChatInfo whose id is the aid. The group type is left
                    // empty because this is not a group conversation.
                    ChatInfo info = new ChatInfo();
                    info.setType(V2TIMConversation.V2TIM_C2C);
                    info.setGroupType("");
                    info.setId(String.valueOf(item.getAid()));
                    info.setChatName(conversationName);
                    // The application instance is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
                    // required for this startActivity call to succeed.
                    Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                    intent.putExtra("chatInfo", info);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.instance().startActivity(intent);
                }

            }
        });

        // A tap on the row repeats the call icon's logic: the same self-check, the same title
        // fallback and the same chat launch.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
                if (!String.valueOf(Config.uid).equals(String.valueOf(item.getAid()))) {
                    String conversationName = "";
                    if (TextUtils.isEmpty(item.getNickname())) {
                        conversationName = item.getAid() + "";
                    } else {
                        conversationName = item.getNickname();
                    }
                    ChatInfo info = new ChatInfo();
                    info.setType(V2TIMConversation.V2TIM_C2C);
                    info.setGroupType("");
                    info.setId(String.valueOf(item.getAid()));
                    info.setChatName(conversationName);
                    Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                    intent.putExtra("chatInfo", info);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.instance().startActivity(intent);
                }
            }
        });

        //小头像
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes aid, avatar, a tid fixed to "0" and the nickname (or the aid as text when
                // the nickname is empty). This path has no self-check. Because the avatar has its
                // own listener, tapping it opens the profile instead of the row's chat.
                Intent intent = new Intent(mContext, MiBanZhuboziliaoActivity.class);
                intent.putExtra("aid",item.getAid());
                intent.putExtra("avatar",item.getAvatar());
                intent.putExtra("tid","0");
                if(TextUtils.isEmpty(item.getNickname())){
                    intent.putExtra("nickname",  item.getAid() + "");
                }else{
                    intent.putExtra("nickname",item.getNickname());
                }
                mContext.startActivity(intent);
            }
        });

    }
}
