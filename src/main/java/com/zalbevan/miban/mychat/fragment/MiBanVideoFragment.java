/*
 * Lists a profile's videos in a two-column grid and decides, row by row, whether a tap plays a
 * clip fullscreen or asks the viewer to pay first. initView builds the presenter and the Retrofit
 * ApiService, and initData wires the empty grid adapter. Anchordetails sends a signed request
 * through the presenter, whose answer comes back as Success (fill the grid or show an empty view)
 * or Fail. A locked tile opens a two-choice dialog: one choice buys the clip through MeansCharge,
 * which plays it on errno "0", and the other opens the VIP recharge screen. The static Config.vip,
 * uid, ts and token drive these decisions, and onPause stops all players.
 */
package com.zalbevan.miban.mychat.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.zalbevan.miban.mychat.R;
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
import com.zalbevan.miban.mychat.presenter.MiBanVideoFragmentPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.MeansCenterTipDialog;
import com.zalbevan.miban.mychat.view.MiBanVideoFragmentView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public class MiBanVideoFragment extends BaseFragment<MiBanVideoFragmentPresenter> implements MiBanVideoFragmentView {
    @BindView(R.id.re)
    RecyclerView re;
    /**
     * Context captured in onAttach; the grid, fullscreen playback and the prompt dialog all use
     * it, so none of them may run before attachment.
     */
    private Context mcontext;
    /**
     * Created empty in initData and filled only by Success, so Success must not run before
     * initData or it dereferences null.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Reassigned in every convert call, so it holds the player of the most recently bound row;
     * fullscreen calls through it pass the tapped item's URL explicitly.
     */
    private JZVideoPlayerStandard m_video;
    //定义ApiService
    private ApiService apiService;
    /**
     * Set together with apiService in initView; MeansCharge and rechargeBuryPoint call apiService,
     * so they depend on initView having run.
     */
    public Retrofit mRetrofit;
    @Override
    public int initLayout() {
        return R.layout.fragment_video;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The presenter must exist before Anchordetails hands it the request and before
        // MeansCharge registers its Disposable with it.
        mPresenter = new MiBanVideoFragmentPresenter(this);
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        //创建该RetroftService接口
        apiService = mRetrofit.create(ApiService.class);
    }

    @Override
    public void initData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mcontext, 2);
        re.setLayoutManager(gridLayoutManager);
        // The adapter starts with no data; rows appear only when Success calls setNewData, and
        // each row is inflated from R.layout.videofragmentitem and filled by convert.
        baseQuickAdapter = new BaseQuickAdapter<ZhuboziliaoRespone.newAuth, BaseViewHolder>(R.layout.videofragmentitem) {
            @Override
            protected void convert(BaseViewHolder helper, final ZhuboziliaoRespone.newAuth item) {
                m_video = helper.itemView.findViewById(R.id.m_video);
                ImageView tuceng = helper.itemView.findViewById(R.id.tuceng);
                ImageView iv_fake = helper.itemView.findViewById(R.id.iv_fake);
                // The URL is stored as the thumbnail's tag before the background thumbnail load
                // starts, so the callback can tell whether this view still shows the same item.
                m_video.thumbImageView.setTag(item.url);
                Utils.getVideoThumbnailThread(item.url, m_video.thumbImageView, new Consumer<Utils.Info>() {
                    @Override
                    public void accept(Utils.Info info) throws Exception {
                        // A recycled row may have moved on: if the view was bound to URL A and
                        // rebound to URL B before A's thumbnail arrived, the tag reads B and A's
                        // bitmap is dropped.
                        if (info.getIv().getTag().toString().equals(info.getUrl())){
                            info.getIv().setImageBitmap(info.getBitmap());
                        }
                    }
                });

                // Only rows with a URL get a player source, the overlay visibility and the iv_fake
                // listener; for an empty URL these views keep whatever state they already had.
                if (!TextUtils.isEmpty(item.url)) {
                    m_video.setUp(item.url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
                    // Visibility rule: a VIP (Config.vip == 1) sees iv_fake and no tuceng overlay;
                    // a non-VIP sees tuceng when item.auth == 1 and iv_fake otherwise. Config.vip
                    // is read at bind time, so a later change shows only after the row is rebound.
                    if (Config.vip == 1) {
                        tuceng.setVisibility(View.GONE);
                        iv_fake.setVisibility(View.VISIBLE);
                    } else {
                        if (item.auth == 1) {
                            tuceng.setVisibility(View.VISIBLE);
                            iv_fake.setVisibility(View.GONE);
                        } else {
                            tuceng.setVisibility(View.GONE);
                            iv_fake.setVisibility(View.VISIBLE);
                        }
                    }
                    iv_fake.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MiBanZhuboziliaoActivity)getActivity()).hideAnchorDetailDialog();

                            // Config.vip and item.auth are read again at click time instead of
                            // relying on the visibility chosen in convert.
                            if (Config.vip == 1) {
                                m_video.startFullscreen(mcontext, JZVideoPlayerStandard.class, item.url, "");
                            } else {
                                if (item.auth == 1) {
                                    MeansCenterTipDialog.getDefault().showTipDialog(getActivity(), new MeansCenterTipDialog.OnClickListener() {
                                        @Override
                                        public void onMeansOneClick() {
                                            MeansCharge(item.url);
                                        }

                                        @Override
                                        public void onMeansTwoClick() {
                                            //跳转Vip页面
                                            Intent intent = new Intent(getActivity(), MiBanRechargeFragmentActivity.class);
                                            // This tile's dialog sends viptype 2 with goodstype 3;
                                            // the confirm button in setDiaolog sends viptype 0
                                            // with the same goodstype.
                                            intent.putExtra("viptype", 2);
                                            intent.putExtra("goodstype", 3);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    m_video.startFullscreen(mcontext, JZVideoPlayerStandard.class, item.url, "");
                                }
                            }
                            // Same condition as the two branches above that start fullscreen
                            // immediately; the dialog branch plays nothing yet, so there is no
                            // fullscreen player to adjust.
                            if (Config.vip == 1 || item.auth != 1) {
                                ViewGroup viewGroupFullscreen = (ViewGroup) JZUtils.scanForActivity(mcontext).findViewById(android.R.id.content);
                                View fullscreenId = viewGroupFullscreen.findViewById(R.id.jz_fullscreen_id);
                                JZVideoPlayerStandard videoFullscreen = (JZVideoPlayerStandard) fullscreenId;
                                if (videoFullscreen != null) {
                                    // The fullscreen player is looked up by R.id.jz_fullscreen_id
                                    // under the activity's content view; if it is absent the
                                    // resize is skipped. The width is set in pixels.
                                    videoFullscreen.backButton.getLayoutParams().width = 100;
                                }
                            }
                        }
                    });
                }
                // Attached whether or not the URL is empty, and it offers the pay-or-VIP dialog
                // without checking Config.vip; a GONE view receives no taps, so it fires only
                // while tuceng is visible.
                tuceng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MeansCenterTipDialog.getDefault().showTipDialog(getActivity(), new MeansCenterTipDialog.OnClickListener() {
                            @Override
                            public void onMeansOneClick() {
                                MeansCharge(item.url);
                            }

                            @Override
                            public void onMeansTwoClick() {
                                //跳转Vip页面
                                Intent intent = new Intent(getActivity(), MiBanRechargeFragmentActivity.class);
                                intent.putExtra("viptype", 2);
                                intent.putExtra("goodstype", 3);
                                startActivity(intent);
                            }
                        });
                    }
                });
            }

        };

        re.setAdapter(baseQuickAdapter);
    }

    //调用传递参数的请求提
    private void MeansCharge(final String url) {
        Map<String, String> map = new HashMap<>();
        // Per-view charge request: uid, ts and token come from the static Config and then pass
        // through getCommonParams before the call.
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);

        Map<String, String> commonParams = getCommonParams(map);
        //apiService是ApiService 的实例
        Observable<HttpResult<JsonObject>> observable = apiService.MeansCharge(commonParams);
        observable.subscribeOn(Schedulers.io())                //在io线程发送请求
                .observeOn(AndroidSchedulers.mainThread())//在主线程接收
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposed with the view, so a reply after leaving opens nothing.
                        mPresenter.addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> successRespone) {
                        String errno = successRespone.getErrno();
                        // On errno "0" the UPDATAMY event is posted first, then the purchased URL
                        // plays fullscreen.
                        if (errno.equals("0")) {
                            EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
                            m_video.startFullscreen(mcontext, JZVideoPlayerStandard.class, url, "");

                        } else if (errno.equals("1001")) {
                            // errno "1001" opens the floating recharge screen; any other errno is
                            // ignored with no message.
                            startActivity(new Intent(getActivity(), MiBanRechargeFloatActivity.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures surface as a short toast of the exception
                        // message.
                        ToastUtil.toastShortMessage(e.getMessage());
                        Log.e("aaaa","123");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void Anchordetails() {
        // Builds the detail request: tid and aid come from static fields of
        // MiBanZhuboziliaoActivity, the rest from Config and device utilities.
        Map<String, String> treeMap = new HashMap<>();
        treeMap.put("tid", MiBanZhuboziliaoActivity.tid);
        treeMap.put("uid", String.valueOf(Config.uid));
        treeMap.put("aid", String.valueOf(MiBanZhuboziliaoActivity.aid));
        treeMap.put("identifier", Utils.getPackageName(mcontext));
        treeMap.put("app_version", Utils.getVersionName(mcontext));
        treeMap.put("chid", "0");
        treeMap.put("imei", Utils.getIMEI(mcontext));
        treeMap.put("yytime", Utils.getTime());
        // The signature covers only the entries added so far; yysign, pub_key and android_id go in
        // afterwards and are not part of it, so moving a put above this line changes the signed
        // value.
        String sign = MD5utils.getSign(treeMap);
        treeMap.put("yysign", sign);
        treeMap.put("pub_key", "YOUR_PUB_KEY");
        treeMap.put("android_id", Utils.getAndroidId(mcontext));
        //将参数传递到presenter
        mPresenter.Anchordetails(treeMap);
    }

    @Override
    public void Success(ZhuboziliaoRespone zhuboziliaoRespone) {
        // A null list and an empty list both end in the same empty view, inflated with no parent;
        // setNewData runs only for a non-empty list, so an empty reply leaves the adapter's
        // existing data as it was.
        if (zhuboziliaoRespone.getNew_videos() != null) {
            if (zhuboziliaoRespone.getNew_videos().size() != 0) {
                baseQuickAdapter.setNewData(zhuboziliaoRespone.getNew_videos());
            } else {
                View view_empty;
                view_empty = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null);
                baseQuickAdapter.setEmptyView(view_empty);
            }
        } else {
            View view_empty;
            view_empty = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null);
            baseQuickAdapter.setEmptyView(view_empty);
        }
    }

    @Override
    public void Fail(String str) {
        // Only the exact string "2003" is suppressed; every other failure text is toasted.
        if (!str.equals("2003")) {
            ToastUtil.toastShortMessage(str);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops and releases every JZ video player.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * Shows a centered, full-width VIP prompt with the message and the confirm and cancel labels.
     */
    public void setDiaolog(String message, String okText, String cancelText) {
        final Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.tishiwenzi, null);
        RelativeLayout rebg = layout.findViewById(R.id.rebg);
        TextView text = layout.findViewById(R.id.text);
        TextView queding = layout.findViewById(R.id.queding);
        TextView quxiao = layout.findViewById(R.id.quxiao);
        rebg.setBackgroundResource(R.mipmap.viptanchuang);
        text.setText(message);
        queding.setText(okText);
        quxiao.setText(cancelText);
        // Confirm records a TalkingData event carrying the uid, opens the VIP recharge screen and
        // then dismisses the dialog.
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map map = new HashMap<>();
                map.put("uid", Config.uid);
                map.put("event", "vip查看视频");
                TCAgent.onEvent(getActivity(), Config.TD_EVENT_VIP_RECHARGE_ID, "vip查看视频", map);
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
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // Centered with zero offsets; the width is the full screen width in pixels.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the layout's natural
        // height, which becomes the window height.
        layout.measure(0, 0);
        lp.height = layout.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * 财务相关埋点
     *
     * @param action
     * @param actionType
     */
    private void rechargeBuryPoint(String action, String actionType) {
        // getCommonParams receives an empty map; the classify_1 to classify_3 keys and uid are put
        // into its result afterwards.
        Map<String, String> map = new HashMap<>();
        Map<String, String> commonParams = getCommonParams(map);
        commonParams.put("classify_1", "pay");
        commonParams.put("classify_2", action);
        commonParams.put("classify_3", actionType);
        commonParams.put("uid", String.valueOf(Config.uid));
        //apiService是ApiService 的实例
        Observable<HttpResult<JsonObject>> observable = apiService.rechargeBuryPoint(commonParams);
        observable.subscribeOn(Schedulers.io())                //在io线程发送请求
                .observeOn(AndroidSchedulers.mainThread())//在主线程接收
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    // The response is ignored and, unlike in MeansCharge, the Disposable is not
                    // handed to the presenter; only errors show, as a toast built from the
                    // application object rather than mcontext.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> s) {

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
