/*
 * Shows an anchor's photos in a three-column grid. For each photo, the VIP flag in Config and the
 * photo's auth value decide whether it is blurred and what a tap does. The presenter delivers the
 * album to Success, which numbers the photos with auth 0, stores the response in respone1 and
 * respone2, and hands the photo list to the adapter. A tap either opens MiBanMaxImageActivity
 * directly, or, for a blurred photo, shows a tip dialog whose first choice pays through
 * MeansCharge and opens the viewer once the server answers errno "0". setDiaolog shows a separate
 * VIP recharge prompt.
 */
package com.zalbevan.miban.mychat.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanMaxImageActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.presenter.MiBanAlbumFragmentPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.MeansCenterTipDialog;
import com.zalbevan.miban.mychat.view.MiBanAlbumFragmentView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public class MiBanAlbumFragment extends BaseFragment<MiBanAlbumFragmentPresenter> implements MiBanAlbumFragmentView {
    public Retrofit mRetrofit;
    @BindView(R.id.re)
    RecyclerView re;
    /**
     * Set in onAttach and used for Glide loads, intents and the grid's layout manager, so those
     * calls need the fragment attached first.
     */
    private Context mcontext;
    private BaseQuickAdapter baseQuickAdapter;
    private ApiService apiService;
    /**
     * After Success both fields point at the same response object, so the photos list and num
     * values written through one are seen through the other.
     */
    private ZhuboziliaoRespone respone1;
    private ZhuboziliaoRespone respone2;


    @Override
    public int initLayout() {
        return R.layout.fragment_album;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // MeansCharge and Anchordetails use the presenter and apiService without null checks, so
        // this setup must have run before either is called.
        mPresenter = new MiBanAlbumFragmentPresenter(this);
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);

    }

    @Override
    public void initData() {
        re.setLayoutManager(new GridLayoutManager(mcontext, 3));
        baseQuickAdapter = new BaseQuickAdapter<ZhuboziliaoRespone.newAuth, BaseViewHolder>(R.layout.albumitem) {
            @Override
            protected void convert(final BaseViewHolder helper, final ZhuboziliaoRespone.newAuth item) {
                RelativeLayout tuceng;
                ImageView iv;
                iv = helper.itemView.findViewById(R.id.image);
                tuceng = helper.itemView.findViewById(R.id.tuceng);
                // A photo with an empty url gets no image load.
                if (!TextUtils.isEmpty(item.url)) {
                    // VIP users see every photo unblurred; for others a photo with auth 1 is
                    // blurred with radius 15 and sampling 4, and any other auth value is shown
                    // plain. The tuceng overlay is hidden in every branch.
                    if (Config.vip == 1) {
                        Glide.with(mcontext).load(item.url)
                                .into(iv);
                        tuceng.setVisibility(View.GONE);
                    } else {

                        if (item.auth == 1) {
                            tuceng.setVisibility(View.GONE);
                            Glide.with(mcontext).load(item.url)
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 4)))
                                    .into(iv);

                        } else {
                            tuceng.setVisibility(View.GONE);
                            Glide.with(mcontext).load(item.url)
                                    .into(iv);
                        }

                    }
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Config.vip == 1) {
                            Intent intent = new Intent(mcontext, MiBanMaxImageActivity.class);
                            // For VIP the index is the adapter position, so it counts locked and
                            // unlocked photos alike, and check 0 goes with the full response.
                            intent.putExtra("index", helper.getAdapterPosition());
                            intent.putExtra("respone1", respone1);
                            intent.putExtra("check", 0);
                            startActivity(intent);
                        } else if (item.auth == 1) {
                            // Non-VIP tap on a blurred photo: the first dialog choice pays for
                            // viewing through MeansCharge; the second opens the recharge screen
                            // with viptype 2 and goodstype 3.
                            MeansCenterTipDialog.getDefault().showTipDialog(getActivity(), new MeansCenterTipDialog.OnClickListener() {
                                @Override
                                public void onMeansOneClick() {
                                    MeansCharge(helper.getAdapterPosition(), respone1);
                                }

                                @Override
                                public void onMeansTwoClick() {
                                    Intent intent = new Intent(getActivity(), MiBanRechargeFragmentActivity.class);
                                    intent.putExtra("viptype", 2);
                                    intent.putExtra("goodstype", 3);
                                    startActivity(intent);
                                }
                            });
                        } else {

                            Intent intent = new Intent(mcontext, MiBanMaxImageActivity.class);
                            // Here the index is the num set in Success, the photo's place among
                            // the auth-0 photos only. For example, with auth values [0,1,0] a tap
                            // on the third cell sends index 1 with check 1.
                            intent.putExtra("index", respone2.getNew_photos().get(helper.getAdapterPosition()).num);
                            intent.putExtra("respone1", respone2);
                            intent.putExtra("check", 1);
                            startActivity(intent);
                        }

                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);


    }

    /**
     * Asks the server to charge for viewing a locked photo, sending uid, ts and token through
     * getCommonParams. index and res are passed on unchanged to the viewer if the charge succeeds.
     */
    private void MeansCharge(final int index, final ZhuboziliaoRespone res) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        apiService.MeansCharge(getCommonParams(map))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposed with the view, so a reply after leaving opens nothing.
                        mPresenter.addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> jsonObjectHttpResult) {
                        // Errno "0" posts UPDATAMY and opens the viewer at the full-list index
                        // with check 0. "1001" opens the recharge float screen. Any other errno is
                        // dropped with no message.
                        String result = jsonObjectHttpResult.getErrno();
                        if (result.equals("0")) {
                            EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
                            Intent intent = new Intent(mcontext, MiBanMaxImageActivity.class);
                            intent.putExtra("index", index);
                            intent.putExtra("respone1", res);
                            intent.putExtra("check", 0);
                            startActivity(intent);

                        } else if (result.equals("1001")) {
                            startActivity(new Intent(getActivity(), MiBanRechargeFloatActivity.class));

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures appear only as a toast of the exception
                        // message.
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Builds the signed profile request and hands it to the presenter, whose result comes back
     * through Success or Fail. tid and aid are read from static fields of
     * MiBanZhuboziliaoActivity, so that activity must have set them first.
     */
    private void Anchordetails() {

        Map<String, String> map = new HashMap<>();
        map.put("tid", MiBanZhuboziliaoActivity.tid);
        map.put("uid", String.valueOf(Config.uid));
        map.put("aid", String.valueOf(MiBanZhuboziliaoActivity.aid));
        map.put("identifier", Utils.getPackageName(mcontext));
        map.put("app_version", Utils.getVersionName(mcontext));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mcontext));
        map.put("yytime", Utils.getTime());
        // The sign is computed over the map as it stands at this point, so pub_key and android_id,
        // which are added afterwards, are not covered by it. Moving any put across this line
        // changes the signature.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.Anchordetails(map);


    }


    @Override
    public void Success(ZhuboziliaoRespone respone) {
        respone1 = respone;
        respone2 = respone1;

        int j = 0;
        List<String> xinphoto = new ArrayList<>();

        // Gives each photo with auth 0 a running num and collects its URL, so the photos list and
        // the num values line up. For example, auth values [0,1,0,0] get nums 0, none, 1, 2, and
        // photos holds three URLs. A null photo list skips the loop.
        for (int i = 0; respone1.getNew_photos() != null && i < respone1.getNew_photos().size(); i++) {
            if (respone1.getNew_photos().get(i).getAuth() == 0) {
                respone1.getNew_photos().get(i).num = j;
                xinphoto.add(respone1.getNew_photos().get(i).getUrl());
                j++;
            }
        }
        respone2.setPhotos(xinphoto);
        // A null or empty photo list shows the empty layout instead of new data.
        if (respone.getNew_photos() == null || respone.getNew_photos().size() == 0) {
            baseQuickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null));
        } else {
            baseQuickAdapter.setNewData(respone.getNew_photos());
        }


    }

    @Override
    public void Fail(String errno) {
        // Errno 2003 is suppressed; every other code is shown raw in a toast.
        if (!errno.equals("2003")) {
            Toast.makeText(getActivity(), errno, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 设置提示文字
     */
    public void setDiaolog(String s, String s1, String s2) {
        // s is the prompt text, s1 the confirm label and s2 the cancel label, shown in a
        // BottomDialog-styled window over the VIP background.
        final Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mcontext).inflate(
                R.layout.tishiwenzi, null);
        RelativeLayout rebg = root.findViewById(R.id.rebg);

        TextView tishi;
        TextView queding;
        TextView quxiao;
        tishi = root.findViewById(R.id.text);
        queding = root.findViewById(R.id.queding);
        quxiao = root.findViewById(R.id.quxiao);
        rebg.setBackgroundResource(R.mipmap.viptanchuang);
        tishi.setText(s);
        queding.setText(s1);
        quxiao.setText(s2);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm records a TCAgent event with the uid, then opens recharge with viptype 0
                // and goodstype 3 before dismissing the dialog.
                Map eventParams = new HashMap<>();
                eventParams.put("uid", Config.uid);
                eventParams.put("event", "vip查看照片");

                TCAgent.onEvent(getActivity(), Config.TD_EVENT_VIP_RECHARGE_ID, "vip查看照片", eventParams);
                Intent intent = new Intent(mcontext, MiBanRechargeFragmentActivity.class);
                intent.putExtra("viptype", 0);
                intent.putExtra("goodstype", 3);

                startActivity(intent);
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        final Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow
                .getAttributes();
        lp.x = 0;
        lp.y = 0;

        // The window spans the screen width, and measure(0, 0) uses unspecified specs, so the
        // height becomes the layout's natural height.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);

        dialog.show();

    }

    /**
     * Sends a "pay" analytics point. The classify keys and uid are added after getCommonParams has
     * run, so they are sent exactly as given.
     */
    private void rechargeBuryPoint(String classify_2, String classify_3) {
        Map<String, String> map = new HashMap<>();
        map = getCommonParams(map);
        map.put("classify_1", "pay");
        map.put("classify_2", classify_2);
        map.put("classify_3", classify_3);
        map.put("uid", String.valueOf(Config.uid));

        apiService.rechargeBuryPoint(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // The reply body is ignored; only a failure produces a toast.
                    @Override
                    public void onNext(HttpResult<JsonObject> jsonObjectHttpResult) {


                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyApplication.getApplication(), e.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
