/*
 * Lists text greetings from the server and lets the user check at most one of them for sending.
 * initView creates the presenter and sends a signed request with type 1, and Success or Fail then
 * fills the adapter or shows the empty layout. Rows share the checked id in itemId and the id list
 * held by the hosting activity. A tap changes both, and the rebind that follows resets every row's
 * highlight and drops the ids of unchecked rows from that list.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class MiBanGreetTextFragment extends BaseFragment<MiBanGreetCommonFragmentPresenter> implements MiBanGreetCommonFragmentView {
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.nolin)
    LinearLayout nolin;
    private Context mcontext;
    private BaseQuickAdapter baseQuickAdapter;
    private List<PeizhiRespone> mResponse;
    /**
     * -1 means no row is checked.
     */
    private int itemId = -1;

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
        mPresenter = new MiBanGreetCommonFragmentPresenter(MiBanGreetTextFragment.this);
        getGreetMessage();
    }

    @Override
    public void initData() {
        List<Integer> messageList = ((MiBanOnlineNotifyActivity) getActivity()).getMessageList();
        re.setLayoutManager(new LinearLayoutManager(mcontext));
        baseQuickAdapter = new BaseQuickAdapter<PeizhiRespone, BaseViewHolder>(R.layout.item_greet_text_dlg) {
            @Override
            protected void convert(BaseViewHolder helper, PeizhiRespone item) {
                final LinearLayout llBg = helper.itemView.findViewById(R.id.ll_bg);
                final ImageView image = helper.itemView.findViewById(R.id.image);
                final TextView textView = helper.itemView.findViewById(R.id.text);
                helper.setText(R.id.text, item.getContent());
                // The background, icon and text all take the selected state, so each can switch
                // its own drawable or color. An unchecked row whose id is still in messageList has
                // it removed, which is how an uncheck reaches that list.
                if (itemId == item.getId()) {
                    llBg.setSelected(true);
                    image.setSelected(true);
                    textView.setSelected(true);
                } else {
                    llBg.setSelected(false);
                    image.setSelected(false);
                    textView.setSelected(false);
                    if (messageList.contains(item.getId())) {
                        Utils.removeAssignEle(messageList, item.getId());
                    }
                }


                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getStatus() != 0) {
                            // The background's selected state, set in convert, decides whether
                            // this tap checks or unchecks the row.
                            if (!llBg.isSelected()) {
                                // One id at most across the list: with [4] present, tapping
                                // another row only shows the greet_more_message toast.
                                if (messageList.size() < 1) {
                                    itemId = item.getId();
                                    messageList.add(itemId);
                                } else {
                                    ToastUtil.toastShortMessage(getActivity().getResources().getString(R.string.greet_more_message));
                                }
                            } else {
                                // The three views are cleared at once. Removal from messageList
                                // waits for the rebind that notifyDataSetChanged triggers.
                                itemId = -1;
                                llBg.setSelected(false);
                                image.setSelected(false);
                                textView.setSelected(false);
                            }
                            notifyDataSetChanged();
                        }else {
                            ToastUtil.toastShortMessage("审核中的信息不能发送！");
                        }
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
    }

    private void getGreetMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        // Type 1 is sent here, against 2 for audio and 3 for photos. Yysign below covers the
        // entries put in before it, not pub_key or android_id.
        map.put("type", "1");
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

    public void setDiaolog(String isPlay, String content, String id) {
    }


    @Override
    public void Success(List<PeizhiRespone> mResponse) {
        this.mResponse = mResponse;
        // A null or empty reply leaves the adapter's data as it was and only shows the empty
        // layout.
        if (mResponse == null || mResponse.size() == 0) {
            nolin.setVisibility(View.VISIBLE);
        } else {
            nolin.setVisibility(View.GONE);
            baseQuickAdapter.setNewData(mResponse);
        }
    }

    @Override
    public void Fail(String msg) {
        ToastUtil.toastShortMessage(msg);
        // Unlike the audio and photo fragments, a failure shows the empty layout only when there
        // is no adapter yet or it holds no rows. Rows from an earlier reply therefore stay
        // visible.
        if (baseQuickAdapter == null || baseQuickAdapter.getData().isEmpty()) {
            nolin.setVisibility(View.VISIBLE);
        }
    }
}
