/*
 * Drives a matching screen that shows one of four panels (idle, waiting, failed, matched) and
 * fetches its opening data through the presenter. Pressing the match button, once camera and
 * microphone permissions are granted, posts Matchingrunnable. That runnable asks the presenter to
 * start a match, and each MatchRunFail callback re-posts it 2 seconds later, for at most five
 * requests. Success shows both avatars with animations; running out of attempts shows the failure
 * panel. A second handler chain, started by IndexSuccess, rotates recommended profiles through
 * four slots every 5 seconds and nudges the displayed online count. The attempt counter, slot
 * flag, list index and count are plain fields shared by the callbacks and both runnables, all on
 * the main thread.
 */
package com.zalbevan.miban.mychat.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.CardiacMachindexRespon;
import com.zalbevan.miban.mychat.bean.CardiacStartRunRespon;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.presenter.MiBanCardiacMatchPresenter;
import com.zalbevan.miban.mychat.view.MiBanCardiacMatchView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import retrofit2.Retrofit;

public class MiBanCardiacMatchActivity extends BaseActivity<MiBanCardiacMatchPresenter> implements MiBanCardiacMatchView {
    @BindView(R.id.cardiacmatch_wait_im)
    SimpleDraweeView cardiacmatch_wait_im;
    @BindView(R.id.cardiacmatch_ball_im)
    SimpleDraweeView cardiacmatch_ball_im;
    @BindView(R.id.cardicmatch_person_num)
    TextView cardicmatch_person_num;
    @BindView(R.id.cardiacmatch_init_layout)
    RelativeLayout cardiacmatch_init_layout;
    @BindView(R.id.cardiacmatch_start_layout)
    RelativeLayout cardiacmatch_start_layout;
    @BindView(R.id.cardiacmatch_err_layout)
    RelativeLayout cardiacmatch_err_layout;
    @BindView(R.id.cardiacmatch_succeed_layout)
    RelativeLayout cardiacmatch_succeed_layout;
    @BindView(R.id.cardiacmatch_discounts_layout)
    RelativeLayout cardiacmatch_discounts_layout;
    @BindView(R.id.cardiacmatch_matching_start_btn)
    Button cardiacmatch_matching_start_btn;
    @BindView(R.id.tvMatchingTop)
    TextView tvMatchingTop;
    @BindView(R.id.cardiacmatch_matching_err_btn)
    Button cardiacmatch_matching_err_btn;
    @BindView(R.id.cardiacmatch_matching_tv)
    TextView cardiacmatch_matching_tv;
    @BindView(R.id.tvMatchingBottom)
    TextView tvMatchingBottom;
    @BindView(R.id.cardicmatch_matching_girl_name)
    TextView cardicmatch_matching_girl_name;
    @BindView(R.id.imagetouxiang_boy)
    ImageView imagetouxiang_boy;
    @BindView(R.id.imagetouxiang_girl)
    ImageView imagetouxiang_girl;
    @BindView(R.id.imagetouxiang_heart_layout)
    ImageView imagetouxiang_heart_layout;
    @BindView(R.id.imagetouxiang_boy_layout)
    RelativeLayout imagetouxiang_boy_layout;
    @BindView(R.id.imagetouxiang_girl_layout)
    RelativeLayout imagetouxiang_girl_layout;
    @BindView(R.id.cardiacmatch_girl_one)
    RelativeLayout cardiacmatch_girl_one;
    @BindView(R.id.cardiacmatch_girl_two)
    RelativeLayout cardiacmatch_girl_two;
    @BindView(R.id.cardiacmatch_girl_three)
    RelativeLayout cardiacmatch_girl_three;
    @BindView(R.id.cardiacmatch_girl_four)
    RelativeLayout cardiacmatch_girl_four;
    @BindView(R.id.imagetouxiang_one)
    ImageView imagetouxiang_one;
    @BindView(R.id.imagetouxiang_two)
    ImageView imagetouxiang_two;
    @BindView(R.id.imagetouxiang_three)
    ImageView imagetouxiang_three;
    @BindView(R.id.imagetouxiang_four)
    ImageView imagetouxiang_four;
    @BindView(R.id.girl_one_text)
    TextView girl_one_text;
    @BindView(R.id.girl_two_text)
    TextView girl_two_text;
    @BindView(R.id.girl_three_text)
    TextView girl_three_text;
    @BindView(R.id.girl_four_text)
    TextView girl_four_text;
    @BindView(R.id.cardiacmatch_bg_layout)
    LinearLayout cardiacmatch_bg_layout;
    private ApiService apiService;
    public Retrofit mRetrofit;
    /**
     * Bounds for ThreadLocalRandom.nextInt(origin, bound), so each step changes the count by -50
     * to 49; the upper bound itself is never drawn.
     */
    private int randomMax = 50;
    private int randomMin = -50;
    /**
     * Running online count: seeded from the index response and then drifted by RandomGetNum on
     * each rotation tick.
     */
    private int randomNum;
    private int cardiacmatchNUM;
    /**
     * cardiacmatch_flag picks the next profile slot (0 to 3, one per girl layout);
     * cardiacmatchsize_index is the next position to read in recommendeds.
     */
    private int cardiacmatch_flag = 0, cardiacmatchsize_index = 0;
    /**
     * Number of match requests sent in the current attempt; 0 means no match is running, which
     * MatchRunFail checks before retrying.
     */
    private int Matchingcontent = 0;
    /**
     * Set only when the index response carries a non-empty list, and Cardiacrunnable is only
     * posted after that, so the runnable can read it.
     */
    private List<CardiacMachindexRespon.RecommendedBean> recommendeds;

    @Override
    public void init(Bundle savedInstanceState) {
        initImmersionBar();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_cardiacmath_layou;
    }

    @Override
    public void initView() {
        // The presenter must exist before cardiacMatchindex, which calls
        // mPresenter.cardiacMatchindex straight away.
        mPresenter = new MiBanCardiacMatchPresenter(this);
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        cardiacMatchindex();
        cardiacmatchInitView();
    }

    @Override
    public void initData() {

    }

    /**
     * Plays the cardicmatch_alpha animation on a profile slot as it is filled.
     */
    private void StartAnimation(RelativeLayout layout) {
        Animation a = AnimationUtils.loadAnimation(this, R.anim.cardicmatch_alpha);
        layout.startAnimation(a);
    }

    /**
     * Starts three separate animations together: one for the heart and one each for the two avatar
     * layouts.
     */
    private void StartSuccessAnimation(RelativeLayout imagetouxiang_boy_layout, RelativeLayout imagetouxiang_girl_layout, ImageView imagetouxiang_heart_layout) {

        Animation ac = AnimationUtils.loadAnimation(this, R.anim.cardicmatch_success_one);
        imagetouxiang_heart_layout.startAnimation(ac);
        Animation a = AnimationUtils.loadAnimation(this, R.anim.cardicmatch_success_two);
        imagetouxiang_boy_layout.startAnimation(a);
        Animation a2 = AnimationUtils.loadAnimation(this, R.anim.cardicmatch_success_three);
        imagetouxiang_girl_layout.startAnimation(a2);
    }

    /**
     * Each of the four panel methods makes exactly one panel visible and hides the other three, so
     * exactly one panel shows after any of them is called.
     */
    private void cardiacmatchInitView() {
        cardiacmatch_bg_layout.setBackground(getDrawable(R.drawable.cardiacmatch_bg));
        cardiacmatch_init_layout.setVisibility(View.VISIBLE);
        cardiacmatch_start_layout.setVisibility(View.GONE);
        cardiacmatch_err_layout.setVisibility(View.GONE);
        cardiacmatch_succeed_layout.setVisibility(View.GONE);
        initWEBPone();
    }

    /**
     * The waiting panel uses a plain colour background instead of the drawable the other panels
     * use, and starts its own animated image.
     */
    private void cardiacmatchStartView() {
        cardiacmatch_bg_layout.setBackgroundColor(getResources().getColor(R.color.back));
        cardiacmatch_init_layout.setVisibility(View.GONE);
        cardiacmatch_start_layout.setVisibility(View.VISIBLE);
        cardiacmatch_err_layout.setVisibility(View.GONE);
        cardiacmatch_succeed_layout.setVisibility(View.GONE);
        initWEBPtwo();
    }

    private void cardiacmatchERRView() {
        cardiacmatch_bg_layout.setBackground(getDrawable(R.drawable.cardiacmatch_bg));
        cardiacmatch_init_layout.setVisibility(View.GONE);
        cardiacmatch_start_layout.setVisibility(View.GONE);
        cardiacmatch_err_layout.setVisibility(View.VISIBLE);
        cardiacmatch_succeed_layout.setVisibility(View.GONE);
    }

    /**
     * Fills the matched panel from the start-run response: the to_user nickname and avatar go to
     * the girl side and the from_user avatar to the boy side.
     */
    private void cardiacmatchSucceedView(CardiacStartRunRespon cardiacStartRunRespon) {
        cardiacmatch_bg_layout.setBackground(getDrawable(R.drawable.cardiacmatch_bg));
        cardiacmatch_init_layout.setVisibility(View.GONE);
        cardiacmatch_start_layout.setVisibility(View.GONE);
        cardiacmatch_err_layout.setVisibility(View.GONE);
        cardiacmatch_succeed_layout.setVisibility(View.VISIBLE);
        cardicmatch_matching_girl_name.setText(cardiacStartRunRespon.getTo_user_nickname());
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.white)
                .fallback(R.drawable.tupian1)
                .error(R.drawable.tupian1);
        // Differs from options only in its fallback, which Glide shows when the loaded model is
        // null; load errors use tupian1 in both cases.
        RequestOptions options1 = new RequestOptions()
                .placeholder(R.color.white)
                .fallback(R.drawable.tupian)
                .error(R.drawable.tupian1);
        Glide.with(this)
                .load(cardiacStartRunRespon.getFrom_user_avatar())
                .apply(options1)
                .into(imagetouxiang_boy);
        Glide.with(this)
                .load(cardiacStartRunRespon.getTo_user_avatar())
                .apply(options)
                .into(imagetouxiang_girl);
        imagetouxiang_boy_layout.setVisibility(View.VISIBLE);
        imagetouxiang_girl_layout.setVisibility(View.VISIBLE);
        imagetouxiang_heart_layout.setVisibility(View.VISIBLE);
        StartSuccessAnimation(imagetouxiang_boy_layout, imagetouxiang_girl_layout, imagetouxiang_heart_layout);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentBar()
                .init();
    }

    /**
     * One handler for the toolbar and panel buttons; the id decides the branch, and ids not listed
     * are never routed here.
     */
    @OnClick({R.id.cardiacmatch_matching_start_btn, R.id.cardiacmatch_matching_err_btn, R.id.toolbar_image, R.id.toolbar_history,R.id.cardiacmatch_matching_btn})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_history:
                Intent intent = new Intent(MiBanCardiacMatchActivity.this, MiBanMatchingRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.toolbar_image:
                this.finish();
                break;
            case R.id.cardiacmatch_matching_btn:
                // Camera and microphone must both be granted before matching starts; otherwise the
                // base class's permission screen opens, and onActivityResult resumes from there.
                PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                if (!mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    cardiacmatchStartView();
                    // The first attempt runs after 2 seconds; Matchingrunnable then counts it and
                    // sends the request.
                    Matchinghandler.postDelayed(Matchingrunnable, 2000);
                } else {
                    startPermissionsActivity();
                }
                break;
            case R.id.cardiacmatch_matching_start_btn:
                // Cancelling stops any pending retry and zeroes the counter, so a late
                // MatchRunFail will not post another attempt.
                if (Matchinghandler != null) {
                    Matchinghandler.removeCallbacks(Matchingrunnable);
                }
                Matchingcontent = 0;
                cardiacmatchInitView();
                break;
            case R.id.cardiacmatch_matching_err_btn:
                finish();
                break;
        }
    }

    private void initWEBPone() {
        String uri = "res://" + getApplication().getPackageName() + "/2131231578";
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(uri))
                .setControllerListener(controllerListener)
                .build();
        cardiacmatch_ball_im.setController(controller);
    }

    private void initWEBPtwo() {
        String uri2 = "res://" + getApplication().getPackageName() + "/2131231577";
        AbstractDraweeController controller2 = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(uri2))
                .setControllerListener(controllerListener2)
                .build();
        cardiacmatch_wait_im.setController(controller2);
    }

    /**
     * 随机增减在线人数并刷新显示
     */
    private void RandomGetNum(TextView textView) {
        randomNum = ThreadLocalRandom.current().nextInt(randomMin, randomMax);
        cardiacmatchNUM = cardiacmatchNUM + randomNum;
        // Html.fromHtml renders the font tag so only the number shows in the highlight colour.
        textView.setText(Html.fromHtml("当前有<font color=\"#FFCD55\">" + cardiacmatchNUM + "</font>位女生在玩..."));
    }

    /**
     * Puts the pfid and uid headers through the base class's getCommonParams, adds the stored JWT
     * to the returned map, and sends it for the index data. CardiacStartRun builds the same map
     * for the match request.
     */
    private void cardiacMatchindex() {
        Map<String, String> headers = new HashMap<>();
        headers.put("pfid", "4");
        headers.put("uid", String.valueOf(Config.uid));
        Map<String, String> params = getCommonParams(headers);
        params.put("user_jwt", Config.USER_JWT);
        mPresenter.cardiacMatchindex(params);
    }

    private void CardiacStartRun() {
        Map<String, String> headers = new HashMap<>();
        headers.put("pfid", "4");
        headers.put("uid", String.valueOf(Config.uid));
        Map<String, String> params = getCommonParams(headers);
        params.put("user_jwt", Config.USER_JWT);
        mPresenter.CardiacStartRun(params);
    }

    @Override
    public void IndexSuccess(CardiacMachindexRespon cardiacMachindexRespon) {
        if (cardiacMachindexRespon != null) {
            // With coupons left, the coupon panel shows the remaining count and the per-minute
            // price line is hidden; with zero or fewer, the price line shows the consum value
            // instead.
            if (cardiacMachindexRespon.getCoupon_num() > 0) {
                cardiacmatch_discounts_layout.setVisibility(View.VISIBLE);
                cardiacmatch_matching_tv.setText("视频体验卷（剩" + cardiacMachindexRespon.getCoupon_num() + "张）（可用于视频聊天）");
                tvMatchingBottom.setVisibility(View.GONE);
            } else {
                cardiacmatch_discounts_layout.setVisibility(View.GONE);
                tvMatchingBottom.setVisibility(View.VISIBLE);
                tvMatchingBottom.setText("接通后 " + cardiacMachindexRespon.getConsum() + "钻石/分钟");
            }
            cardiacmatchNUM = cardiacMachindexRespon.getOnline_num();
            cardicmatch_person_num.setText(Html.fromHtml("当前有<font color=\"#FFCD55\">" + cardiacmatchNUM + "</font>位女生在玩..."));
            if (cardiacMachindexRespon.getRecommended() != null && cardiacMachindexRespon.getRecommended().size() > 0) {
                recommendeds = cardiacMachindexRespon.getRecommended();
                // Only the very first fill goes to slot one here, moving the flag to 1 and the
                // index to 1; later fills come from Cardiacrunnable.
                if (cardiacmatch_flag == 0) {
                    initHeadPortrait(cardiacmatch_girl_one, imagetouxiang_one, girl_one_text, recommendeds.get(cardiacmatchsize_index).getAvatar(), recommendeds.get(cardiacmatchsize_index).getSign());
                    cardiacmatch_flag = cardiacmatch_flag + 1;
                    cardiacmatchsize_index = cardiacmatchsize_index + 1;
                }
                // Starts the 5-second rotation; an empty or null list never starts it.
                Cardiachandler.postDelayed(Cardiacrunnable, 5000);

            }
        }
    }

    @Override
    public void Fail(String msg) {
        // Toasts the message from failed index or presenter calls, for example a network error
        // text.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void MatchRunSuccess(CardiacStartRunRespon cardiacStartRunRespon) {
        if (cardiacStartRunRespon != null) {
            cardiacmatchSucceedView(cardiacStartRunRespon);
        }
        Matchinghandler.removeCallbacks(Matchingrunnable);
        Matchingcontent = 0;
    }

    @Override
    public void MatchRunFail(String msg) {
        // Only a match still running tries again: cancel and onDestroy reset the count to 0.
        if (Matchingcontent > 0) Matchinghandler.postDelayed(Matchingrunnable, 2000);
    }

    /**
     * A Handler made with no looper argument binds to the thread that builds the activity, so both
     * runnables run on the UI thread and may touch views.
     */
    Handler Matchinghandler = new Handler();
    Runnable Matchingrunnable = new Runnable() {
        @Override
        public void run() {
            // Trace: runs 1 to 5 raise the counter from 0 to 5 and send five requests; if each one
            // fails, the run after the fifth finds 5 and shows the failure panel.
            if (Matchingcontent >= 5) {
                Matchinghandler.removeCallbacks(Matchingrunnable);
                Matchingcontent = 0;
                cardiacmatchERRView();
            } else {
                Matchingcontent++;
                CardiacStartRun();
            }
        }
    };
    Handler Cardiachandler = new Handler();
    Runnable Cardiacrunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps the index once it passes the last entry. With three profiles: slot one shows
            // index 0 at start, later ticks show 1 in slot two, 2 in slot three, then wrap to 0
            // for slot four, and 1 goes back into slot one.
            if (cardiacmatchsize_index > (recommendeds.size() - 1)) {
                cardiacmatchsize_index = 0;
            }
            if (cardiacmatch_flag == 0) {
                initHeadPortrait(cardiacmatch_girl_one, imagetouxiang_one, girl_one_text, recommendeds.get(cardiacmatchsize_index).getAvatar(), recommendeds.get(cardiacmatchsize_index).getSign());
                cardiacmatch_flag = cardiacmatch_flag + 1;
            } else {
                if (cardiacmatch_flag == 1) {
                    initHeadPortrait(cardiacmatch_girl_two, imagetouxiang_two, girl_two_text, recommendeds.get(cardiacmatchsize_index).getAvatar(), recommendeds.get(cardiacmatchsize_index).getSign());
                    cardiacmatch_flag = cardiacmatch_flag + 1;
                } else {
                    if (cardiacmatch_flag == 2) {
                        initHeadPortrait(cardiacmatch_girl_three, imagetouxiang_three, girl_three_text, recommendeds.get(cardiacmatchsize_index).getAvatar(), recommendeds.get(cardiacmatchsize_index).getSign());
                        cardiacmatch_flag = cardiacmatch_flag + 1;
                    } else {
                        // Flag 3 (any value other than 0, 1 or 2) fills slot four and resets the
                        // flag, so the slots cycle one to four and start again.
                        initHeadPortrait(cardiacmatch_girl_four, imagetouxiang_four, girl_four_text, recommendeds.get(cardiacmatchsize_index).getAvatar(), recommendeds.get(cardiacmatchsize_index).getSign());
                        cardiacmatch_flag = 0;
                    }
                }
            }
            cardiacmatchsize_index = cardiacmatchsize_index + 1;
            RandomGetNum(cardicmatch_person_num);
            // Re-posts itself, so the rotation runs every 5 seconds until onDestroy removes it.
            Cardiachandler.postDelayed(Cardiacrunnable, 5000);
        }
    };


    /**
     * Loads one profile into a slot: Glide shows white while loading and tupian1 for a null or
     * failed avatar, the sign text is set, and the slot fades in and becomes visible.
     */
    private void initHeadPortrait(RelativeLayout girl_name, ImageView imagetouxiang_girl, TextView textView, String avatar, String sign) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.white)
                .fallback(R.drawable.tupian1)
                .error(R.drawable.tupian1);
        Glide.with(this)
                .load(avatar)
                .apply(options)
                .into(imagetouxiang_girl);
        textView.setText(sign);
        StartAnimation(girl_name);
        girl_name.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts any request code; a result code of 0, which equals Activity.RESULT_CANCELED,
        // starts matching the same way the match button does after its permission check.
        if (resultCode == 0) {
            cardiacmatchStartView();
            Matchinghandler.postDelayed(Matchingrunnable, 2000);
        }
    }

    ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
            // Fresco passes a null Animatable for static images, so only animated images get
            // started.
            if (anim != null) {
                anim.start();
            }
        }
    };
    ControllerListener controllerListener2 = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
            if (anim != null) {
                anim.start();
            }
        }
    };

    /**
     * A pause (the permission screen, the match history) keeps the screen, so its result still
     * reaches onActivityResult.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both runnables stops the 5-second rotation and any pending match retry from
        // running after the views are gone.
        if (Cardiachandler != null) {
            Cardiachandler.removeCallbacks(Cardiacrunnable);
        }
        if (Matchinghandler != null) {
            Matchinghandler.removeCallbacks(Matchingrunnable);
        }
        // Zeroing the counter makes a MatchRunFail that arrives after destruction skip the retry.
        Matchingcontent = 0;
    }
}
