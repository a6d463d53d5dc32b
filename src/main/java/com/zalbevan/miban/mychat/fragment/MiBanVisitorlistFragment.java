/*
 * Shows the current user's visitor list and opens a visitor's profile when a row is tapped.
 * visitorlist builds a signed parameter map and hands it to the presenter, which answers through
 * Success or Fail. Success either fills the adapter or shows the nolin empty view. initView
 * creates the presenter and makes the first request. onHiddenChanged re-applies the status-bar
 * styling and reloads the list each time the fragment is shown again.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.VisitorlistRespone;
import com.zalbevan.miban.mychat.presenter.MiBanVisitorlistPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanVisitorlistView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiBanVisitorlistFragment extends BaseFragment<MiBanVisitorlistPresenter> implements MiBanVisitorlistView {
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.nolin)
    LinearLayout nolin;
    private Context mcontext;

    /**
     * Created in initData with one VisitorlistRespone per row; Success replaces its contents
     * through setNewData.
     */
    private BaseQuickAdapter<VisitorlistRespone, BaseViewHolder> baseQuickAdapter;

    @Override
    public int initLayout() {
        return R.layout.fragment_visitorlist;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible matters here, so a fragment that is shown again after a
        // show/hide transaction both restyles the status bar and refetches.
        if (!hidden) {
            ImmersionBar.with(this)
                    .keyboardEnable(false)
                    .navigationBarColor(R.color.black)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarView(R.id.view)
                    .init();
            // mPresenter is only assigned in initView, so this guard keeps visitorlist from
            // dereferencing null if the fragment becomes visible before initView has run.
            if (mPresenter != null) {
                visitorlist(1);

            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void initView() {
        // The presenter must be assigned before visitorlist runs, because that method calls
        // mPresenter.visitorlist without a null check.
        mPresenter = new MiBanVisitorlistPresenter(this);
        visitorlist(1);

    }

    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row shows the avatar, nickname and add_time. An empty avatar clears the image view.
        baseQuickAdapter = new BaseQuickAdapter<VisitorlistRespone, BaseViewHolder>(R.layout.visitorlistitem) {
            @Override
            protected void convert(BaseViewHolder helper, VisitorlistRespone item) {
                ImageView imageView = helper.itemView.findViewById(R.id.imagetouxiang);
                if (!TextUtils.isEmpty(item.getAvatar())) {
                    Glide.with(getActivity()).load(item.getAvatar()).into(imageView);
                } else {
                    Glide.with(getActivity()).clear(imageView);
                }
                helper.setText(R.id.name, item.getNickname()).setText(R.id.shijian, item.getAdd_time());
                // The listener is set again on every bind so it captures the item bound right now,
                // which matters because row views are reused for other items; tid is always "3"
                // from this screen.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), MiBanZhuboziliaoActivity.class);
                        intent.putExtra("aid", item.getAid());
                        intent.putExtra("avatar", item.getAvatar());
                        intent.putExtra("nickname", item.getNickname());
                        intent.putExtra("tid", "3");
                        startActivity(intent);
                    }
                });
            }
        };

        re.setAdapter(baseQuickAdapter);
    }

    /**
     * Every value is sent as a string. Both callers pass vip 1, and the outcome comes back
     * asynchronously through Success or Fail rather than as a return value.
     */
    private void visitorlist(int vip) {

        Map<String, String> map = new HashMap<>();

        map.put("uid", String.valueOf(Config.uid));
        map.put("vip", String.valueOf(vip));
        map.put("identifier", Utils.getPackageName(getActivity()));
        map.put("app_version", Utils.getVersionName(getActivity()));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(getActivity()));
        map.put("yytime", Utils.getTime());
        // the sign covers only the fields added so far
        map.put("yysign", MD5utils.getSign(map));
        // pub_key and android_id travel with the request but are added after yysign is computed.
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(getActivity()));



        mPresenter.visitorlist(map);
    }


    @Override
    public void Success(List<VisitorlistRespone> data) {
        // A null list and an empty list take the same branch; that branch only shows nolin and
        // leaves the adapter's current rows in place.
        if (data != null && !data.isEmpty()) {
            nolin.setVisibility(View.GONE);
            baseQuickAdapter.setNewData(data);
        }else {
            nolin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void Fail(String s) {
        // Only the presenter's message is shown, as a short toast; the list and the empty view
        // keep their previous state.
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }
}
