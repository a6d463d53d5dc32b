/*
 * Shows the visitors of the current user. initView reads the vip extra, creates the presenter and
 * sends the request, and the presenter answers through Success or Fail. Success fills the
 * RecyclerView adapter or shows the nolin empty view, and Fail shows the message as a toast.
 * Tapping a row opens MiBanZhuboziliaoActivity with that visitor's aid, avatar and nickname and a
 * fixed tid of "3".
 */
package com.zalbevan.miban.mychat.activity;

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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.VisitorlistRespone;
import com.zalbevan.miban.mychat.presenter.MiBanVisitorlistPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanVisitorlistView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiBanVisitorlistActivity extends BaseActivity<MiBanVisitorlistPresenter> implements MiBanVisitorlistView {

    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.nolin)
    LinearLayout nolin;
    /**
     * Taken from the "vip" intent extra, 0 when absent, and sent unchanged as the "vip" request
     * parameter.
     */
    private int vip;
    /**
     * Created in initData; Success calls setNewData on it, so initData must have run before the
     * first response arrives.
     */
    private BaseQuickAdapter baseQuickAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_visitorlist;
    }

    @Override
    public void initView() {
        vip = getIntent().getIntExtra("vip", 0);
        mPresenter = new MiBanVisitorlistPresenter(this);
        // The request starts as soon as the presenter exists; the answer comes back asynchronously
        // through Success or Fail.
        visitorlist(vip);
    }

    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(this));
        // Each row is bound from one VisitorlistRespone; holders are recycled, so every branch
        // below sets the avatar, name and time again.
        baseQuickAdapter = new BaseQuickAdapter<VisitorlistRespone, BaseViewHolder>(R.layout.visitorlistitem) {
            @Override
            protected void convert(BaseViewHolder helper, VisitorlistRespone item) {
                ImageView imagetouxiang = helper.itemView.findViewById(R.id.imagetouxiang);
                if (!TextUtils.isEmpty(item.getAvatar())) {
                    Glide.with(MiBanVisitorlistActivity.this).load(item.getAvatar()).into(imagetouxiang);
                } else {
                    // Clearing first cancels any Glide load still pending for a recycled
                    // ImageView, so an old avatar cannot replace the default head image after it
                    // is set.
                    Glide.with(MiBanVisitorlistActivity.this).clear(imagetouxiang);
                    imagetouxiang.setImageResource(R.drawable.default_head);
                }
                helper.setText(R.id.name, item.getNickname());
                helper.setText(R.id.shijian, item.getAdd_time());
                // A new listener is set on every bind so that it captures the item currently shown
                // in this row, not one from an earlier bind.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MiBanVisitorlistActivity.this, MiBanZhuboziliaoActivity.class);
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
     * Builds the signed request map. The signature is computed over the map as it stands at that
     * point, so yysign, pub_key and android_id, which are put afterwards, are not in the map given
     * to getSign.
     */
    private void visitorlist(int vip) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("vip", String.valueOf(vip));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        // The channel id is always sent as "0".
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        String sign = MD5utils.getSign(map);
        map.put("yysign", sign);
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));

        mPresenter.visitorlist(map);
    }

    @OnClick(R.id.toolbar_image)
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void Success(List<VisitorlistRespone> list) {
        // A null or empty list shows the empty view.
        if (list != null && list.size() > 0) {
            nolin.setVisibility(View.GONE);
            // setNewData replaces the adapter's rows with this list instead of appending.
            baseQuickAdapter.setNewData(list);
        } else {
            // Only the empty view is shown; the adapter keeps whatever rows it already holds.
            nolin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void Fail(String error) {
        Toast.makeText(MiBanVisitorlistActivity.this, error, Toast.LENGTH_SHORT).show();
    }
}
