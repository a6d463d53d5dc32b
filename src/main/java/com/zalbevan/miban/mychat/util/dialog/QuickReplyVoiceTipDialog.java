/*
 * Shows a bottom dialog that lists the user's greeting voice clips loaded from the server. The
 * user can play a clip, tick at most one, and hand the ticked id to the caller's OnClickListener.
 * getDefault must run first: it builds the ApiService that getGreetMessage uses and returns one
 * shared instance. showTipDialog then builds the Dialog and its adapter and starts
 * getGreetMessage, whose result fills the adapter on the main thread. The static dialog, itemId,
 * the adapter, the views and the pending request are shared by the click handlers, and the dismiss
 * listener clears them.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanAccostVoiceActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.bean.AccostVoiceModel;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.bean.PeizhiRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class QuickReplyVoiceTipDialog {

    private List<PeizhiRespone> mResponse;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Shared instance made lazily by getDefault. The send handler sets it back to null, so the
     * next getDefault call makes a fresh instance whose itemId starts at -1 again.
     */
    public static QuickReplyVoiceTipDialog tipDialog;
    /**
     * The one dialog on screen, shared by every instance. Handlers set it to null after dismissing
     * it.
     */
    private static Dialog dialog;
    private Context mContext;
    public static ApiService apiService;
    public static Retrofit mRetrofit;
    RecyclerView re;
    LinearLayout nolin;
    /**
     * Id of the ticked clip, or -1 when none is ticked. Each row compares its own id with this
     * value to draw its tick. Send passes it as it is, so -1 reaches the listener when nothing was
     * ticked.
     */
    private int itemId = -1;
    /**
     * Subscription of the pending list request, replaced in onSubscribe and disposed when the
     * dialog is dismissed.
     */
    private Disposable disposable;

    /**
     * Builds the Retrofit service again on every call, then creates the instance once behind a
     * double-checked lock.
     */
    public static QuickReplyVoiceTipDialog getDefault() {
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        if (QuickReplyVoiceTipDialog.tipDialog == null) {
            synchronized (QuickReplyVoiceTipDialog.class) {
                if (QuickReplyVoiceTipDialog.tipDialog == null) {
                    QuickReplyVoiceTipDialog.tipDialog = new QuickReplyVoiceTipDialog();
                }
            }
        }
        return QuickReplyVoiceTipDialog.tipDialog;
    }


    /**
     * The activity is used directly to build the Dialog and to measure its height, so it must not
     * be null here, even though later checks test for null.
     */
    public void showTipDialog(final Activity activity, final OnClickListener listener, DialogInterface.OnDismissListener onDismissListener) {
        mContext = activity;
        try {
            if (activity != null) {
                if (!activity.isFinishing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            // Runs whether the dismiss above happened, was skipped or threw, so the static
            // reference is always cleared before the new dialog replaces it.
            dialog = null;
        }

        dialog = new Dialog(activity, R.style.TransparentDialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.dlg_quick_reply_voice_tip, null);
        Button add = contentView.findViewById(R.id.btn_add);
        Button send = contentView.findViewById(R.id.btn_send);
        ImageView guanbi = contentView.findViewById(R.id.guanbi);
        nolin = contentView.findViewById(R.id.nolin);
        re = contentView.findViewById(R.id.re);
        re.setLayoutManager(new LinearLayoutManager(mContext));
        re.setLayoutManager(new LinearLayoutManager(mContext));

        baseQuickAdapter = new BaseQuickAdapter<AccostVoiceModel, BaseViewHolder>(R.layout.item_greet_audio_dlg) {
            @Override
            protected void convert(BaseViewHolder helper, AccostVoiceModel item) {
                ImageView yuyin = helper.itemView.findViewById(R.id.yuyin);

                ImageView ivCheck = helper.itemView.findViewById(R.id.iv_check);
                LinearLayout llVoice = helper.itemView.findViewById(R.id.audio_content_ll);
                // Shows the clip length in seconds followed by two quote marks, so a getSecond of
                // 5 shows as 5''.
                helper.setText(R.id.audio_time_tv, item.getSecond() + "''");
                if (!TextUtils.isEmpty(item.getContent())) {
                    yuyin.setVisibility(View.VISIBLE);
                } else {
                    yuyin.setVisibility(View.GONE);
                }
                // itemId holds one value, so at most one row is drawn ticked at a time.
                if (itemId == item.getId()) {
                    ivCheck.setSelected(true);
                } else {
                    ivCheck.setSelected(false);
                }


                ivCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping an unticked row stores its id, and tapping the ticked row clears
                        // the id to -1. notifyDataSetChanged then rebinds every row, which removes
                        // the tick from the row that held it before.
                        if (!ivCheck.isSelected()) {
                            itemId = item.getId();

                        } else {
                            itemId = -1;
                            ivCheck.setSelected(false);
                        }
                        notifyDataSetChanged();
                    }
                });
                llVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A tap while any clip is playing only stops that clip and starts nothing,
                        // so a second tap works as stop.
                        if (AudioPlayer.getInstance().isPlaying()) {
                            AudioPlayer.getInstance().stopPlay();
                            return;
                        }
                        // Empty content means the clip file is not downloaded yet, so the tap
                        // shows a toast and nothing plays.
                        if (TextUtils.isEmpty(item.getContent())) {
                            ToastUtil.toastLongMessage("语音文件还未下载完成");
                            return;
                        }
                        // Swaps in the animation drawable before the cast, because the cast on the
                        // next line needs an AnimationDrawable.
                        yuyin.setImageResource(R.drawable.play_voice_message_back);
                        AnimationDrawable animationDrawable = ((AnimationDrawable)yuyin.getDrawable());
                        animationDrawable.start();
                        AudioPlayer.getInstance().startPlay(item.getContent(), new AudioPlayer.Callback() {
                            @Override
                            public void onCompletion(Boolean success) {
                                // Posting through the view runs the animation stop and the icon
                                // reset on the UI thread, whichever thread the completion callback
                                // uses.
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
                });

            }
        };
        re.setAdapter(baseQuickAdapter);
        // Starts only after the adapter is attached, so onNext always has an adapter to fill.
        getGreetMessage();

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the voice editing screen and closes this dialog.
                activity.startActivity(new Intent(activity, MiBanAccostVoiceActivity.class));
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets itemId as it stands, which may be -1.
                listener.onSendClick(itemId);
                dialog.dismiss();
                dialog = null;
                if (tipDialog != null) {
                    tipDialog = null;
                }
            }
        });
        guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

        dialog.setContentView(contentView);
        // Touches outside the dialog do not close it. Only the buttons, the close icon or the back
        // key dismiss it.
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();  //获取dialog的属性设置
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Sets the height to half the display height, so a 1920-pixel display gives 960.
        params.height = (int) (activity.getWindowManager().getDefaultDisplay().getHeight() * 0.5); //设置dialog在y轴的高度
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);  //弹框从哪里出来
        // Captures this dialog, so its dismiss listener can tell whether the static field still
        // points at it.
        final Dialog shown = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The handlers set dialog to null right after dismiss, so null also counts as
                // "still ours". If a newer dialog has replaced this one, its state is left alone.
                if (dialog == null || dialog == shown) {
                    dialog = null;
                    mContext = null;
                    re = null;
                    nolin = null;
                    baseQuickAdapter = null;
                    if (disposable != null) {
                        disposable.dispose();
                        disposable = null;
                    }
                }
                // The caller's listener runs on every dismiss, whether or not the state above was
                // cleared.
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(d);
                }
            }
        });

        // Shows the dialog only while the activity is alive.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Same as the three-argument form, with no dismiss listener.
     */
    public void showTipDialog(Activity activity, OnClickListener listener) {
        showTipDialog(activity, listener, null);
    }

    /**
     * 点击发送的回调
     */
    public interface OnClickListener {
        void onSendClick(int qid);
    }

    /**
     * Builds the signed request parameters and loads the clip list into the adapter.
     */
    private void getGreetMessage() {
        Map<String, String> pramMap = new HashMap<>();
        pramMap.put("aid", String.valueOf(Config.uid));
        pramMap.put("identifier", Utils.getPackageName(mContext));
        pramMap.put("app_version", Utils.getVersionName(mContext));
        pramMap.put("chid", "0");
        pramMap.put("imei", Utils.getIMEI(mContext));
        pramMap.put("yytime", Utils.getTime());
        // The signature is computed from the six entries present at this point. pub_key and
        // android_id are added afterwards and are not part of its input.
        pramMap.put("yysign", MD5utils.getSign(pramMap));
        pramMap.put("pub_key", "PUB_KEY_PLACEHOLDER");
        pramMap.put("android_id", Utils.getAndroidId(mContext));
        apiService.getStrikeVoiceList(pramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<AccostVoiceModel>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Disposes any earlier request, so only the latest response fills the adapter.
                if (disposable != null) {
                    disposable.dispose();
                }
                disposable = d;
            }

            @Override
            public void onNext(HttpResult<List<AccostVoiceModel>> messageHttpResult) {
                // A non-empty list replaces the rows. A null or empty list shows the empty-data
                // layout instead.
                if (messageHttpResult.getData() != null && messageHttpResult.getData().size() != 0) {
                    baseQuickAdapter.setNewData(messageHttpResult.getData());

                } else {
                    baseQuickAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty_data, null));
                }

            }

            @Override
            public void onError(Throwable e) {

                // On failure the exception message is shown as a toast and the list is left as it
                // is.
                ToastUtil.toastShortMessage(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }


}
