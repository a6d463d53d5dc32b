/*
 * Shows the audio greetings fetched from the server, lets the user check at most one of them for
 * sending, and plays a clip when its row is tapped. initView creates the presenter and sends a
 * signed request with type 2. The presenter answers through Success or Fail, which either fills
 * the adapter or shows the empty layout. Rows share the checked id in itemId and the id list held
 * by the hosting activity. A check tap changes both, and the rebind that follows brings every
 * row's check mark and that list back in line.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanOnlineNotifyActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.PeizhiRespone;
import com.zalbevan.miban.mychat.presenter.MiBanGreetCommonFragmentPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanGreetCommonFragmentView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiBanGreetAudioFragment extends BaseFragment<MiBanGreetCommonFragmentPresenter> implements MiBanGreetCommonFragmentView {
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.nolin)
    LinearLayout nolin;
    private Context mcontext;
    private BaseQuickAdapter baseQuickAdapter;
    private List<PeizhiRespone> mResponse;
    /**
     * Id of the checked row, which convert compares against every bound item. No initializer is
     * given, so before any tap it holds the int default of 0.
     */
    private int itemId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_greet_common;
    }

    @Override
    public void initView() {
        // The presenter must exist before getMessage runs, because the request goes through
        // mPresenter and its reply comes back to this fragment's Success or Fail.
        mPresenter = new MiBanGreetCommonFragmentPresenter(MiBanGreetAudioFragment.this);
        getMessage();
    }


    @Override
    public void initData() {
        // The size check below counts every id already in this list, not only the ids added from
        // this fragment.
        List<Integer> messageList = ((MiBanOnlineNotifyActivity) getActivity()).getMessageList();
        re.setLayoutManager(new LinearLayoutManager(mcontext));
        baseQuickAdapter = new BaseQuickAdapter<PeizhiRespone, BaseViewHolder>(R.layout.item_greet_audio_dlg) {
            @Override
            protected void convert(BaseViewHolder helper, PeizhiRespone item) {
                ImageView yuyin = helper.itemView.findViewById(R.id.yuyin);
                final ImageView ivCheck = helper.itemView.findViewById(R.id.iv_check);
                LinearLayout layout = helper.itemView.findViewById(R.id.audio_content_ll);
                // Seconds are followed by two single quotes, so 5 shows as 5''.
                helper.setText(R.id.audio_time_tv, item.getSecond() + "''");
                // The speaker icon appears only when there is a content path to play. Rows are
                // recycled, so both branches must set the visibility.
                if (!TextUtils.isEmpty(item.getContent())) {
                    yuyin.setVisibility(View.VISIBLE);
                } else {
                    yuyin.setVisibility(View.GONE);
                }
                // Rebinding restores the check mark from itemId and also prunes the shared list:
                // an unchecked row whose id is still in messageList has it removed there. This is
                // how an uncheck reaches the list, because the click handler only clears itemId.
                if (itemId == item.getId()) {
                    ivCheck.setSelected(true);
                } else {
                    ivCheck.setSelected(false);
                    if (messageList.contains(item.getId())) {
                        Utils.removeAssignEle(messageList, item.getId());
                    }
                }
                ivCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only items whose status is not 0 can be checked. A status 0 item shows a
                        // short toast and nothing changes.
                        if (item.getStatus() != 0) {
                            if (!ivCheck.isSelected()) {
                                // At most one id may be in the list. For example, with the list
                                // empty, a tap on item 7 makes itemId 7 and the list [7]. A later
                                // tap on item 9 finds size 1 and only shows the greet_more_message
                                // toast.
                                if (messageList.size() < 1) {
                                    itemId = item.getId();
                                    messageList.add(itemId);
                                } else {
                                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.greet_more_message), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // The id stays in messageList until notifyDataSetChanged rebinds
                                // the row. Convert then sees 7 unchecked and removes it, leaving
                                // [].
                                itemId = -1;
                                ivCheck.setSelected(false);
                            }
                            notifyDataSetChanged();
                        }else {
                            ToastUtil.toastShortMessage("审核中的信息不能发送！");
                        }
                    }
                });
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap while anything is playing only stops playback, whichever row
                        // started it. A tap while idle starts this row's clip.
                        if (AudioPlayer.getInstance().isPlaying()) {
                            AudioPlayer.getInstance().stopPlay();
                        } else {
                            if (TextUtils.isEmpty(item.getContent())) {
                                Toast.makeText(getActivity(), "语音文件还未下载完成", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            yuyin.setImageResource(R.drawable.play_voice_message_back);
                            // The cast requires play_voice_message_back to be an animation
                            // drawable.
                            final AnimationDrawable animationDrawable = (AnimationDrawable) yuyin.getDrawable();
                            animationDrawable.start();
                            AudioPlayer.getInstance().startPlay(item.getContent(), new AudioPlayer.Callback() {
                                @Override
                                public void onCompletion(Boolean success) {
                                    // Posting to yuyin runs the reset on the UI thread, whatever
                                    // thread delivers onCompletion. It runs whether success is
                                    // true or false.
                                    yuyin.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            animationDrawable.stop();
                                            yuyin.setImageResource(R.drawable.voice_msg_playingback_3);
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
    }

    /**
     * The signature covers the map only as filled up to that point: aid, type, identifier,
     * app_version, chid, imei and yytime. Pub_key and android_id are added after yysign, so they
     * are left out of it.
     */
    private void getMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        // This fragment sends type 2. The text and photo fragments send 1 and 3 with otherwise the
        // same parameters.
        map.put("type", "2");
        map.put("identifier", Utils.getPackageName(mcontext));
        map.put("app_version", Utils.getVersionName(mcontext));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mcontext));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.GetGreetMessage(map);
    }

    @Override
    public void Success(List<PeizhiRespone> mResponse) {
        this.mResponse = mResponse;
        // A null or empty reply shows the empty layout and leaves the adapter's data as it was.
        // Otherwise the empty layout is hidden and the reply replaces the adapter's data.
        if (mResponse == null || mResponse.size() == 0) {
            nolin.setVisibility(View.VISIBLE);
        } else {
            nolin.setVisibility(View.GONE);
            baseQuickAdapter.setNewData(mResponse);
        }
    }

    public void setDiaolog(String audioUrl, String isPlay, String content) {
    }

    @Override
    public void Fail(String msg) {
        // Any failure shows the empty layout, even when rows from an earlier successful reply are
        // still listed.
        ToastUtil.toastShortMessage(msg);
        nolin.setVisibility(View.VISIBLE);
    }
}
