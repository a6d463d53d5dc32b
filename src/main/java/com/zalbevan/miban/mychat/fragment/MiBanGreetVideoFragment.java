/*
 * Shows a four-column grid of greeting videos fetched from the server and lets the user mark at
 * most one approved video for sending. initView creates the presenter and requests the list
 * through getMessage, and the results come back through Success or Fail, which fill the adapter or
 * show the empty panel. The choice is kept in two places: itemId in this fragment and the id list
 * obtained from the host activity, which the adapter's bind step and click handler keep in step.
 * initData casts the host to MiBanOnlineNotifyActivity, so the fragment only works inside that
 * activity.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Context;
import cn.jzvd.JZVideoPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;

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

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiBanGreetVideoFragment extends BaseFragment<MiBanGreetCommonFragmentPresenter> implements MiBanGreetCommonFragmentView {
    private Context mcontext;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.nolin)
    LinearLayout nolin;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Holds the player of whichever row was bound last; each convert call overwrites it.
     */
    private JZVideoPlayerStandard m_video;
    private String path = "", cosPathname;
    private List<PeizhiRespone> mResponse;
    /**
     * Id of the selected video, set to -1 on deselect; it starts at the int default of 0.
     */
    private int itemId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void initView() {
        mPresenter = new MiBanGreetCommonFragmentPresenter(this);
        getMessage();
    }

    @Override
    public void initData() {
        // Captured by the adapter below, which adds and removes ids in whatever list
        // getMessageList returns.
        List<Integer> messageList = ((MiBanOnlineNotifyActivity) getActivity()).getMessageList();
        re.setLayoutManager(new GridLayoutManager(mcontext, 4));
        baseQuickAdapter = new BaseQuickAdapter<PeizhiRespone, BaseViewHolder>(R.layout.item_greet_video_dlg) {
            @Override
            protected void convert(BaseViewHolder helper, final PeizhiRespone item) {
                m_video = helper.itemView.findViewById(R.id.m_video);

                // The video URL is stored as the tag so the thumbnail callback can tell whether
                // this recycled view still belongs to the same item.
                m_video.thumbImageView.setTag(item.getContent());
                final ImageView ivCheck = helper.itemView.findViewById(R.id.iv_check);

                Utils.getVideoThumbnailThread(item.getContent(), m_video.thumbImageView, new Consumer<Utils.Info>() {
                    @Override
                    public void accept(Utils.Info info) throws Exception {
                        // The bitmap is applied only if the tag still equals the URL it was made
                        // for; if the view was rebound to another video meanwhile, the stale image
                        // is dropped.
                        if (info.getIv().getTag().toString().equals(info.getUrl())) {
                            info.getIv().setImageBitmap(info.getBitmap());
                        }
                    }
                });
                if (!TextUtils.isEmpty(item.getContent()))
                    m_video.setUp(item.getContent(), JZVideoPlayer.SCREEN_WINDOW_NORMAL);
                // On each bind a row is checked only if its id equals itemId, and an unchecked
                // row's id is removed from messageList. Example: select id 7, then deselect it;
                // itemId becomes -1 and the rebind of that row removes 7.
                if (itemId == item.getId()){
                    ivCheck.setSelected(true);
                }else{
                    ivCheck.setSelected(false);
                    if (messageList.contains(item.getId()))
                        Utils.removeAssignEle(messageList,item.getId());
                }
                ivCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //只有审核通过的才可以发送
                        if (item.getStatus() != 0) {
                            // Selecting is allowed only while messageList is empty, which limits
                            // the choice to one video; a second pick shows a toast instead.
                            // Deselecting only clears itemId and the check mark, leaving removal
                            // of the id to the rebind.
                            if (!ivCheck.isSelected()) {
                                 if (messageList.size() < 1) {
                                     itemId = item.getId();
                                     messageList.add(itemId);
                                } else {
                                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.greet_more_message), Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                itemId = -1;
                                ivCheck.setSelected(false);}
                            // Reruns convert for the rows, which refreshes every check mark and
                            // prunes deselected ids from messageList.
                            notifyDataSetChanged();
                        }else{
                            ToastUtil.toastShortMessage("审核中的信息不能发送！");
                        }
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
    }

    /**
     * 视频接口
     */
    private void getMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("type", "4");
        map.put("identifier", Utils.getPackageName(mcontext));
        map.put("app_version", Utils.getVersionName(mcontext));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mcontext));
        map.put("yytime", Utils.getTime());
        // The signature is computed over the map as it stands here, so the keys put after it
        // (pub_key, android_id) are not covered; keep new signed fields above this line.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.GetGreetMessage(map);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_greet_common;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void Success(List<PeizhiRespone> respone) {
        // A null or empty result shows the empty panel and leaves whatever data the adapter
        // already had.
        this.mResponse =respone;
        if (respone!=null&&respone.size()!= 0){
            nolin.setVisibility(View.GONE);
            baseQuickAdapter.setNewData(respone);
        }else{
            nolin.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void Fail(String msg) {
        ToastUtil.toastShortMessage(msg);
        // A failed request shows the message and the empty panel but does not clear earlier data.
        nolin.setVisibility(View.VISIBLE);
    }

    public void setDiaolog(String title, String msg, String type) {

    }
}
