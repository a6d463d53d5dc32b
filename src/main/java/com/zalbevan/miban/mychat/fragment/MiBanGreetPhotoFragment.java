/*
 * Shows image greetings from the server in a four-column grid and lets the user check at most one
 * of them for sending. initView creates the presenter and sends a signed request with type 3, and
 * Success or Fail then fills the adapter or shows the empty layout. Cells share the checked id in
 * itemId and the id list held by the hosting activity. A tap changes both, and the rebind that
 * follows resets every cell's check mark and drops the ids of unchecked cells from that list.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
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

public class MiBanGreetPhotoFragment extends BaseFragment<MiBanGreetCommonFragmentPresenter> implements MiBanGreetCommonFragmentView {
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.nolin)
    LinearLayout nolin;
    private Context mcontext;
    private BaseQuickAdapter baseQuickAdapter;
    private List<PeizhiRespone> mResponse;
    /**
     * -1 means no cell is checked.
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
        mPresenter = new MiBanGreetCommonFragmentPresenter(MiBanGreetPhotoFragment.this);
        getMessage();
    }

    @Override
    public void initData() {
        List<Integer> messageList = ((MiBanOnlineNotifyActivity) getActivity()).getMessageList();
        re.setLayoutManager(new GridLayoutManager(mcontext, 4));
        baseQuickAdapter = new BaseQuickAdapter<PeizhiRespone, BaseViewHolder>(R.layout.item_greet_photo_dlg) {

            @Override
            protected void convert(BaseViewHolder helper, PeizhiRespone item) {
                ImageView view = helper.itemView.findViewById(R.id.image);
                final ImageView ivCheck = helper.itemView.findViewById(R.id.iv_check);
                // Glide loads the content URL when there is one; with empty content the
                // ImageView is cleared.
                if (!TextUtils.isEmpty(item.getContent())) {
                    Glide.with(getActivity()).load(item.getContent()).into(view);
                } else {
                    // Clearing both the Glide request and the drawable keeps a recycled cell from
                    // showing, or later receiving, the image of the item it held before.
                    Glide.with(getActivity()).clear(view);
                    view.setImageDrawable(null);
                }
                // An unchecked cell whose id is still in messageList has it removed here. This is
                // how an uncheck reaches the shared list, because the click handler only clears
                // itemId.
                if (itemId == item.getId()) {
                    ivCheck.setSelected(true);
                } else {
                    ivCheck.setSelected(false);
                    if (messageList.contains(item.getId())) {
                        Utils.removeAssignEle(messageList, item.getId());
                    }
                }

                // The whole cell takes the tap. Only items with a status other than 0 can be
                // checked, and status 0 shows a short toast.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getStatus() != 0) {
                            if (!ivCheck.isSelected()) {
                                // One id at most: with [7] already in the list, tapping item 9
                                // only shows the greet_more_message toast.
                                if (messageList.size() < 1) {
                                    itemId = item.getId();
                                    messageList.add(itemId);
                                } else {
                                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.greet_more_message), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // The id is removed from messageList only when
                                // notifyDataSetChanged rebinds this cell.
                                itemId = -1;
                                ivCheck.setSelected(false);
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


    private void getMessage() {

        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("type", "3");
        map.put("identifier", Utils.getPackageName(mcontext));
        map.put("app_version", Utils.getVersionName(mcontext));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mcontext));
        map.put("yytime", Utils.getTime());
        // Yysign is computed before pub_key and android_id are put into the map, so those two are
        // not covered by it.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.GetGreetMessage(map);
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

    public void setDiaolog(String imageFile, String width, String height) {
    }

    @Override
    public void Fail(String msg) {
        // Failure always shows the empty layout, even over images from an earlier reply.
        ToastUtil.toastShortMessage(msg);
        nolin.setVisibility(View.VISIBLE);
    }
}
