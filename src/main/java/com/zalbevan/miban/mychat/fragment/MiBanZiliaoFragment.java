/*
 * Shows a profile's contact fields (wx, qq, phone), its tags and a list of posts with images,
 * video and likes, and lets the user spend gold to unlock a hidden contact value. initView creates
 * the presenter and requests the post list; initData builds the adapters that the presenter's
 * callbacks (Success, SuccessList, LikeSuccess) later fill. Unlocking is a chain: onViewClick
 * checks the price against Config.gold and stores mPrice and mStatus, the confirm dialog calls
 * chattime, Chattimesuccess passes the returned order number to privacy, and Wechatsuccess
 * re-requests the profile through Anchordetails so Success redraws the fields. Every request
 * builder signs its parameters with MD5utils.getSign before adding the last few keys.
 */
package com.zalbevan.miban.mychat.fragment;

import android.app.Dialog;
import cn.jzvd.JZVideoPlayer;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.DynamicListRespone;
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;
import com.zalbevan.miban.mychat.common.DYimge.PhotoBrowseActivity;
import com.zalbevan.miban.mychat.presenter.MiBanZiliaoFragmentPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanZiliaoFragmentView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiBanZiliaoFragment extends BaseFragment<MiBanZiliaoFragmentPresenter> implements
        MiBanZiliaoFragmentView {
    /**
     * Set in onAttach and used for dialogs, toasts and the device fields in Anchordetails,
     * chattime and privacy.
     */
    private Context mcontext;
    @BindView(R.id.wx)
    TextView wx;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.diqu)
    TextView diqu;
    @BindView(R.id.qianming)
    TextView qianming;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.redydetails)
    RecyclerView redydetails;
    private BaseQuickAdapter baseQuickAdapter;
    @BindView(R.id.btn_phone)
    Button btnPhone;
    @BindView(R.id.flowlayout)
    TagFlowLayout tagFlowLayout;
    /**
     * Last profile response stored by Success; onViewClick reads its values, prices and auth
     * statuses, so a click before the first Success has no response to read.
     */
    ZhuboziliaoRespone zhuboziliaoRespone1;
    private List<DynamicListRespone> responeDYdetails;
    private BaseQuickAdapter baseQuickAdapterDYdetails;
    /**
     * Reassigned on every row bind, so it refers to the player of whichever row convert bound most
     * recently.
     */
    private JZVideoPlayerStandard dydetails_video;
    /**
     * Price of the field being unlocked, saved by onViewClick and sent as "num" by privacy after
     * chattime succeeds.
     */
    private int mPrice;
    /**
     * Which field is being unlocked, as set by onViewClick: 1 for the phone, 2 for wx, 3 for qq;
     * sent as "status" by privacy.
     */
    private int mStatus = 1;
    /**
     * Adapter position of the row whose like icon was tapped last; LikeSuccess redraws only this
     * row.
     */
    private int Dydetailsposition = 0;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_ziliao;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void initView() {
        // The presenter must exist before the next call, because DynamicDetailslist hands its
        // parameters to mPresenter.
        mPresenter = new MiBanZiliaoFragmentPresenter(this);
        // Requests the post list; the presenter answers through SuccessList.
        DynamicDetailslist();
    }

    @Override
    public void initData() {
        // Tags scroll horizontally in a single row.
        re.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false));
        // One text cell per tag string; the list stays empty until Success passes the tag names.
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.ziliaobiaoqianitem) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.text, item);
                Log.v("item", item);

            }
        };

        re.setAdapter(baseQuickAdapter);
        // Sets the post list's layout manager and creates baseQuickAdapterDYdetails; it has to run
        // before the next line, or the list would be given a null adapter.
        initDYListBaseQuickAdapter();
        redydetails.setAdapter(baseQuickAdapterDYdetails);
    }

    @Override
    public void Success(ZhuboziliaoRespone zhuboziliaoRespone) {
        // Kept so that onViewClick can check prices and statuses against the latest data.
        zhuboziliaoRespone1 = zhuboziliaoRespone;
        if (zhuboziliaoRespone.getAuths().getWx_status() == 1) {
            if (!TextUtils.isEmpty(zhuboziliaoRespone.getWx_number())) {
                wx.setText(zhuboziliaoRespone.getWx_number());
            } else {
                wx.setText("暂时未填写");
            }
        } else {

            if (!TextUtils.isEmpty(zhuboziliaoRespone.getWx_number())) {
                wx.setText("请点击查看");
            } else {
                wx.setText("暂时未填写");
            }
        }
        if (zhuboziliaoRespone.getAuths().getQq_status() == 1) {
            if (!TextUtils.isEmpty(zhuboziliaoRespone.getQq_number())) {
                qq.setText(zhuboziliaoRespone.getQq_number());
            } else {
                qq.setText("暂时未填写");
            }
        } else {

            if (!TextUtils.isEmpty(zhuboziliaoRespone.getQq_number())) {
                qq.setText("请点击查看");
            } else {
                qq.setText("暂时未填写");
            }
        }
        if (zhuboziliaoRespone.getAuths().getMobile_status() == 1) {
            if (!TextUtils.isEmpty(zhuboziliaoRespone.getMobile())) {
                phone.setText(zhuboziliaoRespone.getMobile());
            } else {
                phone.setText("暂时未填写");
            }
        } else {

            if (!TextUtils.isEmpty(zhuboziliaoRespone.getMobile())) {
                phone.setText("请点击查看");
            } else {
                phone.setText("暂时未填写");
            }
        }
        // Tags fill both the horizontal list and the flow layout; a null or empty tag list leaves
        // both showing whatever they held before.
        if (zhuboziliaoRespone.getTag_name() != null && zhuboziliaoRespone.getTag_name().size() != 0) {
            baseQuickAdapter.setNewData(zhuboziliaoRespone.getTag_name());
            tagFlowLayout.setAdapter(new TagAdapter(zhuboziliaoRespone.getTag_name()) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    // Inflated against tagFlowLayout with attachToRoot false, so the view gets
                    // layout params from that parent while TagFlowLayout adds it itself.
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_ziliao_tag, tagFlowLayout, false);
                    tv.setText((String) o);
                    return tv;
                }
            });
        }
    }

    @Override
    public void Chattimesuccess(ChattimeRespone chattimeRespone) {
        privacy(chattimeRespone.getOrderno(), "7", mPrice, mStatus);
    }

    @Override
    public void Wechatsuccess(String msg) {
        Toast.makeText(mcontext, "支付成功", Toast.LENGTH_SHORT).show();
        Anchordetails();
    }

    @Override
    public void Fail(String msg) {
        // Error "2003" produces no toast; any other message is shown with the application context
        // rather than mcontext.
        if (!msg.equals("2003")) {
            Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
        }
    }


    private void initDYListBaseQuickAdapter() {
        // Posts are laid out vertically, one per row.
        redydetails.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) redydetails.getItemAnimator()).setSupportsChangeAnimations(false);
        baseQuickAdapterDYdetails = new BaseQuickAdapter<DynamicListRespone, BaseViewHolder>(R.layout.dynamiclist_item) {
            // Rows are recycled, so convert sets the visibility of every optional part both ways
            // instead of relying on the view's earlier state.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            protected void convert(final BaseViewHolder helper, final DynamicListRespone item) {
                RequestOptions options;
                if (Config.sex.equals("0")) {
                    options = new RequestOptions()
                            .placeholder(R.color.white)
                            .fallback(R.drawable.tupian1)
                            .error(R.drawable.tupian1)
                            .signature(new ObjectKey(System.currentTimeMillis()));
                } else {
                    options = new RequestOptions()
                            .placeholder(R.color.white)
                            .fallback(R.drawable.tupian)
                            .error(R.drawable.tupian)
                            .signature(new ObjectKey(System.currentTimeMillis()));
                }
                final ImageView image = helper.itemView.findViewById(R.id.image);
                final TextView name = helper.itemView.findViewById(R.id.name);
                final TextView age = helper.itemView.findViewById(R.id.age);
                final ImageView imag_more = helper.itemView.findViewById(R.id.imag_more);
                Button bt_type = helper.itemView.findViewById(R.id.bt_type);
                dydetails_video = helper.itemView.findViewById(R.id.dy_video);
                TextView dy_content = helper.itemView.findViewById(R.id.dy_content);
                final ImageView dy_thumbsup_iv = helper.itemView.findViewById(R.id.dy_thumbsup_im);
                TextView dy_thumbsup_num = helper.itemView.findViewById(R.id.dy_thumbsup_num);
                TextView dy_pub_time = helper.itemView.findViewById(R.id.dy_pub_time);
                ImageView iv_fake = helper.itemView.findViewById(R.id.iv_fake);
                FrameLayout container_flayout = helper.itemView.findViewById(R.id.container_flayout);
                final ViewGroup container = helper.itemView.findViewById(R.id.container);
                final ViewGroup container_two = helper.itemView.findViewById(R.id.container_two);
                final ViewGroup container_three = helper.itemView.findViewById(R.id.container_three);
                Glide.with(getActivity()).load(item.getAvatar()).into(image);
                // Sex 0 gets the nianlingnan background behind the age, any other value gets
                // nianling.
                if (item.getSex() == 0) {
                    age.setBackgroundResource(R.mipmap.nianlingnan);

                } else {
                    age.setBackgroundResource(R.mipmap.nianling);
                }
                age.setText(String.valueOf(item.getAge()));
                name.setText(item.getNickname());
                // The image count picks one of three containers: exactly 1 uses container, exactly
                // 2 uses container_two, and 3 or more uses container_three; the other two are set
                // to GONE.
                if (item != null && item.getImgs() != null && item.getImgs().size() > 0) {
                    container_flayout.setVisibility(View.VISIBLE);
                    if (item.getImgs().size() == 1) {
                        container.setVisibility(View.VISIBLE);
                        container_two.setVisibility(View.GONE);
                        container_three.setVisibility(View.GONE);
                    } else if (item.getImgs().size() == 2) {
                        container.setVisibility(View.GONE);
                        container_two.setVisibility(View.VISIBLE);
                        container_three.setVisibility(View.GONE);
                    } else {
                        container.setVisibility(View.GONE);
                        container_two.setVisibility(View.GONE);
                        container_three.setVisibility(View.VISIBLE);
                    }
                    final ViewGroup celllayout = item.getImgs().size() == 1 ? container :
                            item.getImgs().size() == 2 ? container_two : container_three;

                    // Holds every image URL of the post, including any beyond the number of cells,
                    // and is what the photo browser receives.
                    final ArrayList<String> pictureList = new ArrayList<>();
                    pictureList.addAll(item.getImgs());
                    // Caps the images loaded at the number of child views in the chosen container;
                    // for example, 5 images in a container with 3 children load only the first 3,
                    // and 2 images in a container with 3 children load 2.
                    final int childrenCount = Math.min(item.getImgs().size(), celllayout.getChildCount());

                    RequestOptions options0 = new RequestOptions()
                            .error(R.drawable.ic_error);

                    for (int i = 0; i < childrenCount; i++) {
                        // A final copy of the loop index, so each image's click handler opens the
                        // browser at its own position.
                        final int index = i;
                        // Assumes every child of the chosen container is an ImageView.
                        final ImageView imageView_yi = (ImageView) celllayout.getChildAt(index);
                        Glide.with(getActivity()).load(item.getImgs().get(index)).apply(options0).into(imageView_yi);
                        imageView_yi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PhotoBrowseActivity.startWithElement(getActivity(), pictureList, index, imageView_yi);

                            }
                        });
                    }
                    // Children past childrenCount are set INVISIBLE, which keeps their space in
                    // the layout, while the rest are made visible again in case a recycled row had
                    // hidden them.
                    for (int i = 0; i < celllayout.getChildCount(); i++) {
                        if (i >= childrenCount) {
                            celllayout.getChildAt(i).setVisibility(View.INVISIBLE);
                        } else {
                            celllayout.getChildAt(i).setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    container_flayout.setVisibility(View.GONE);

                }
                if (!TextUtils.isEmpty(item.getVideo())) {
                    dydetails_video.setVisibility(View.VISIBLE);
                    iv_fake.setVisibility(View.VISIBLE);
                    // The view is tagged with the URL before the background thumbnail load starts,
                    // and the callback sets the bitmap only if the tag still equals the URL it
                    // loaded, so a row rebound to another video in the meantime does not get the
                    // old thumbnail.
                    dydetails_video.thumbImageView.setTag(item.getVideo());
                    Utils.getVideoThumbnailThread(item.getVideo(), dydetails_video.thumbImageView, new Consumer<Utils.Info>() {
                        @Override
                        public void accept(Utils.Info info) throws Exception {
                            if (info.getIv().getTag().toString().equals(info.getUrl())) {
                                info.getIv().setImageBitmap(info.getBitmap());
                            }

                        }
                    });

                    // Prepares the inline player with the post's video URL in normal
                    // (non-fullscreen) window mode.
                    dydetails_video.setUp(item.getVideo(), JZVideoPlayer.SCREEN_WINDOW_NORMAL);
                } else {
                    dydetails_video.setVisibility(View.GONE);
                    iv_fake.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getContent())) {
                    dy_content.setVisibility(View.VISIBLE);
                    dy_content.setText(item.getContent() + "");
                } else {
                    dy_content.setVisibility(View.GONE);
                }
                // Concatenating with "" passes a String; passing the int directly would make
                // setText treat it as a string resource id.
                dy_thumbsup_num.setText(item.getLike_num() + "");
                dy_pub_time.setText(item.getPub_time() + "");
                // The "more" icon is hidden on every row of this list.
                imag_more.setVisibility(View.GONE);
                if (item.getIs_like() == 1) {
                    dy_thumbsup_iv.setBackgroundResource(R.drawable.miyou_1_discover_thumbsup_red_icon);
                } else {
                    dy_thumbsup_iv.setBackgroundResource(R.drawable.dy_thumbsup_icon);
                }
                // The like state is changed locally before the request is sent: with is_like 0 and
                // like_num 10 a tap sends type 1 and stores is_like 1, like_num 11; a second tap
                // sends type 2 and goes back to 0 and 10. The row only redraws when LikeSuccess
                // arrives.
                dy_thumbsup_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position taken at tap time, so LikeSuccess can refresh the same row.
                        Dydetailsposition = helper.getAdapterPosition();
                        int num = item.getLike_num();
                        int type;
                        if (item.getIs_like() == 1) {
                            type = 2;
                            item.setIs_like(0);
                            item.setLike_num(num - 1);
                        } else {
                            type = 1;
                            item.setIs_like(1);
                            item.setLike_num(num + 1);
                        }
                        dynamicLike(item.getCid(), type);
                    }
                });
                // Tapping the overlay image opens the video in a fullscreen JZVideoPlayerStandard
                // using this row's URL.
                iv_fake.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dydetails_video.startFullscreen(getActivity(), JZVideoPlayerStandard.class, item.getVideo(), "");
                    }
                });
            }
        };
    }

    //动态详情
    private void DynamicDetailslist() {
        // yysign is computed over the entries present at that point; pub_key and android_id are
        // added after signing, so they are not part of the signature input. The other request
        // builders follow the same order.
        Map<String, String> params = new HashMap<>();
        // aid and tid are read from static fields of MiBanZhuboziliaoActivity.
        params.put("aid", String.valueOf(MiBanZhuboziliaoActivity.aid));
        params.put("uid", String.valueOf(Config.uid));
        params.put("identifier", Utils.getPackageName(getActivity()));
        params.put("app_version", Utils.getVersionName(getActivity()));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(getActivity()));
        params.put("yytime", Utils.getTime());
        String sign = MD5utils.getSign(params);
        params.put("yysign", sign);
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(getActivity()));
        mPresenter.DynamicDetailslist(params);
    }

    /*
       * 动态点击
       * */
    private void dynamicLike(int cid, int type) {
        // Type comes from the click handler: 1 when liking, 2 when removing a like.
        Map<String, String> params = new HashMap<>();
        params.put("cid", String.valueOf(cid));
        params.put("type", String.valueOf(type));
        params.put("uid", String.valueOf(Config.uid));
        params.put("identifier", Utils.getPackageName(getActivity()));
        params.put("app_version", Utils.getVersionName(getActivity()));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(getActivity()));
        params.put("yytime", Utils.getTime());
        String sign = MD5utils.getSign(params);
        params.put("yysign", sign);
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(getActivity()));
        mPresenter.dynamicLike(params);
    }

    /**
     * Re-requests the profile with tid, uid and aid; the presenter delivers the result to Success.
     */
    private void Anchordetails() {
        Map<String, String> params = new HashMap<>();
        params.put("tid", MiBanZhuboziliaoActivity.tid);
        params.put("uid", String.valueOf(Config.uid));
        params.put("aid", String.valueOf(MiBanZhuboziliaoActivity.aid));
        params.put("identifier", Utils.getPackageName(mcontext));
        params.put("app_version", Utils.getVersionName(mcontext));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(mcontext));
        params.put("yytime", Utils.getTime());
        String sign = MD5utils.getSign(params);
        params.put("yysign", sign);
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.Anchordetails(params);
    }

    /**
     * First step of unlocking, called with 7 from the confirm dialog; the value is sent as "chat",
     * and the response's order number arrives in Chattimesuccess.
     */
    private void chattime(int status) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("ts", String.valueOf(Config.ts));
        params.put("token", Config.token);
        params.put("chat", String.valueOf(status));
        params.put("identifier", Utils.getPackageName(mcontext));
        params.put("app_version", Utils.getVersionName(mcontext));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(mcontext));
        params.put("yytime", Utils.getTime());
        String sign = MD5utils.getSign(params);
        params.put("yysign", sign);
        // aid, pub_key, android_id and type are added after yysign is computed, so they are left
        // out of the signature.
        params.put("aid", String.valueOf(MiBanZhuboziliaoActivity.aid));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(mcontext));
        params.put("type", "1");
        mPresenter.chattime(params);
    }

    /**
     * Final unlock request: orderno comes from the chattime response, total_fee is sent as "chat",
     * price as "num", and status says which contact field to reveal.
     */
    private void privacy(String in_trade_no, String total_fee, int price, int status) {
        Log.d("gold", "------>" + status);
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("ts", String.valueOf(Config.ts));
        params.put("token", Config.token);
        params.put("status", String.valueOf(status));
        params.put("orderno", in_trade_no);
        params.put("aid", String.valueOf(MiBanZhuboziliaoActivity.aid));
        params.put("chat", total_fee);
        params.put("num", String.valueOf(price));
        params.put("identifier", Utils.getPackageName(mcontext));
        params.put("app_version", Utils.getVersionName(mcontext));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(mcontext));
        params.put("yytime", Utils.getTime());
        String sign = MD5utils.getSign(params);
        params.put("yysign", sign);
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.privacy(params);
    }

    /*
       * 动态
       * */
    @Override
    public void SuccessList(List<DynamicListRespone> responeDYlist) {
        // A null or empty list only sets the empty view; data already in the adapter is not
        // cleared. A non-empty list replaces the adapter's data.
        if (responeDYlist == null || responeDYlist.size() == 0) {
            baseQuickAdapterDYdetails.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null));
        } else {
            baseQuickAdapterDYdetails.setNewData(responeDYlist);
            redydetails.setAdapter(baseQuickAdapterDYdetails);
        }
    }

    @Override
    public void LikeSuccess(String string) {
        // Rebinds only the tapped row, which then reads the is_like and like_num values already
        // changed in the click handler.
        baseQuickAdapterDYdetails.notifyItemChanged(Dydetailsposition);
    }

    @OnClick({R.id.wx, R.id.btn_phone})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_phone:
                Log.e("gold", Config.gold + "--" + zhuboziliaoRespone1.getPrices().getMobile_price());
                // A tap does something only when the phone number is non-empty, its price is
                // non-zero and its auth status is 0; otherwise nothing happens. With 50 gold and a
                // price of 30 the confirm dialog shows 30, while with 20 gold the recharge screen
                // opens.
                if (!TextUtils.isEmpty(zhuboziliaoRespone1.getMobile()) && zhuboziliaoRespone1.getPrices().getMobile_price() != 0 && zhuboziliaoRespone1.getAuths().getMobile_status() == 0) {
                    if (Config.gold >= zhuboziliaoRespone1.getPrices().getMobile_price()) {
                        mPrice = zhuboziliaoRespone1.getPrices().getMobile_price();
                        // mStatus 1 marks the phone as the field to unlock, read later by
                        // Chattimesuccess.
                        mStatus = 1;
                        setDiaolog("查看手机号将扣除" + zhuboziliaoRespone1.getPrices().getMobile_price() + "钻石,是否继续?");
                    } else {
                        setDiaolog();
                    }
                }
                break;
            case R.id.wx:
                Log.e("gold", Config.gold + "--" + zhuboziliaoRespone1.getPrices().getWx_price());
                // Same three checks as the phone case, applied to the wx number, price and status.
                if (!TextUtils.isEmpty(zhuboziliaoRespone1.getWx_number()) && zhuboziliaoRespone1.getPrices().getWx_price() != 0 && zhuboziliaoRespone1.getAuths().getWx_status() == 0) {
                    if (Config.gold >= zhuboziliaoRespone1.getPrices().getWx_price()) {
                        mPrice = zhuboziliaoRespone1.getPrices().getWx_price();
                        mStatus = 2;
                        setDiaolog("查看微信将扣除" + zhuboziliaoRespone1.getPrices().getWx_price() + "钻石,是否继续?");
                    } else {
                        setDiaolog();
                    }
                }
                break;
            case R.id.qq:
                Log.e("gold", Config.gold + "--" + zhuboziliaoRespone1.getPrices().getQq_price());
                // Same three checks as the phone case, applied to the qq number, price and status.
                if (!TextUtils.isEmpty(zhuboziliaoRespone1.getQq_number()) && zhuboziliaoRespone1.getPrices().getQq_price() != 0 && zhuboziliaoRespone1.getAuths().getQq_status() == 0) {
                    if (Config.gold >= zhuboziliaoRespone1.getPrices().getQq_price()) {
                        mPrice = zhuboziliaoRespone1.getPrices().getQq_price();
                        mStatus = 3;
                        setDiaolog("查看QQ将扣除" + zhuboziliaoRespone1.getPrices().getQq_price() + "钻石,是否继续?");
                    } else {
                        setDiaolog();
                    }
                }
                break;
        }
    }

    /**
     * Used when gold is below the price; it opens the recharge activity instead of a dialog.
     */
    public void setDiaolog() {
        startActivity(new Intent(mcontext, MiBanRechargeFloatActivity.class));
    }

    /**
     * Confirm dialog for an unlock: confirm sends chattime(7) and closes the dialog, cancel only
     * closes it.
     */
    public void setDiaolog(String s) {
        final Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        LinearLayout inflate1 = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.tishiwenzi, null);
        TextView text = inflate1.findViewById(R.id.text);
        text.setText(s);
        TextView queding = inflate1.findViewById(R.id.queding);
        TextView quxiao = inflate1.findViewById(R.id.quxiao);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chattime(7);
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        dialog.setContentView(inflate1);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The window spans the full screen width.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured height is the
        // content's natural height, which then becomes the window height.
        inflate1.measure(0, 0);
        lp.height = inflate1.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

}
