/*
 * Shows a bottom dialog with the user's greeting voice clips from the server in a two-column grid.
 * Each filled card has its own play area and send button, which hands that card's id to the
 * caller's OnClickListener. A card with id 0 shows a button that opens the voice editing screen
 * instead. getDefault must run first, because it builds the ApiService that getGreetMessage uses.
 * The static dialog is the state shared between showTipDialog and the click, cancel and dismiss
 * handlers.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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

public class QuickReplyVoiceTipDialog2 {

    private List<PeizhiRespone> mResponse;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Shared instance made lazily by getDefault. A send click sets it to null, so the next
     * getDefault call makes a new instance.
     */
    public static QuickReplyVoiceTipDialog2 tipDialog;
    /**
     * The one dialog on screen, shared by every instance. Handlers set it to null after they
     * dismiss it or it is cancelled.
     */
    private static Dialog dialog;
    private Context mContext;
    public static ApiService apiService;
    public static Retrofit mRetrofit;
    RecyclerView re;
    LinearLayout nolin;
    private int itemId = -1;

    /**
     * Builds the Retrofit service again on every call, then creates the instance once behind a
     * double-checked lock.
     */
    public static QuickReplyVoiceTipDialog2 getDefault() {
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        if (QuickReplyVoiceTipDialog2.tipDialog == null) {
            synchronized (QuickReplyVoiceTipDialog2.class) {
                if (QuickReplyVoiceTipDialog2.tipDialog == null) {
                    QuickReplyVoiceTipDialog2.tipDialog = new QuickReplyVoiceTipDialog2();
                }
            }
        }
        return QuickReplyVoiceTipDialog2.tipDialog;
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
        RelativeLayout layout = contentView.findViewById(R.id.rl_add);
        TextView add = contentView.findViewById(R.id.tv_add);
        Button send = contentView.findViewById(R.id.btn_send);
        ImageView guanbi = contentView.findViewById(R.id.guanbi);
        nolin = contentView.findViewById(R.id.nolin);

        // Wraps the text in u tags, which Html.fromHtml renders as underlined text.
        add.setText(Html.fromHtml("<u>" + "点击前往编辑>" + "</u>"));
        re = contentView.findViewById(R.id.re);
        // Two cards per row.
        re.setLayoutManager(new GridLayoutManager(mContext,2));

        baseQuickAdapter = new BaseQuickAdapter<AccostVoiceModel, BaseViewHolder>(R.layout.item_greet_audio_dlg2) {
            @Override
            protected void convert(BaseViewHolder helper, AccostVoiceModel item) {
                ImageView yuyin = helper.itemView.findViewById(R.id.yuyin);
                LinearLayout ll_full = helper.itemView.findViewById(R.id.ll_full);
                Button btn_empty = helper.itemView.findViewById(R.id.btn_empty);
                Button btn_send = helper.itemView.findViewById(R.id.btn_send);
                // The title is the fixed prefix plus position + 1, so the first card gets 1 and
                // the second gets 2.
                helper.setText(R.id.tv_title,"语音"+(helper.getPosition()+1));
                // Id 0 marks an empty slot. Its details are hidden and a button that opens the
                // voice editor is shown instead.
                if(item.getId() == 0){
                    ll_full.setVisibility(View.GONE);
                    btn_empty.setVisibility(View.VISIBLE);
                    btn_empty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.startActivity(new Intent(activity, MiBanAccostVoiceActivity.class));
                            if (dialog != null) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                    });
                }else {
                    ll_full.setVisibility(View.VISIBLE);
                    btn_empty.setVisibility(View.GONE);

                    LinearLayout llVoice = helper.itemView.findViewById(R.id.audio_content_ll);
                    helper.setText(R.id.audio_time_tv, item.getSecond() + "''");
                    // Hides the voice icon while the clip's content is empty.
                    if (!TextUtils.isEmpty(item.getContent())) {
                        yuyin.setVisibility(View.VISIBLE);
                    } else {
                        yuyin.setVisibility(View.GONE);
                    }

                    llVoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // A tap while any clip is playing only stops that clip and starts
                            // nothing, so a second tap works as stop.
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
                            // Swaps in the animation drawable before the cast, because the cast on
                            // the next line needs an AnimationDrawable.
                            yuyin.setImageResource(R.drawable.play_voice_message_back);
                            AnimationDrawable animationDrawable = ((AnimationDrawable)yuyin.getDrawable());
                            animationDrawable.start();
                            AudioPlayer.getInstance().startPlay(item.getContent(), new AudioPlayer.Callback() {
                                @Override
                                public void onCompletion(Boolean success) {
                                    // Posting through the view runs the animation stop and the
                                    // icon reset on the UI thread, whichever thread the completion
                                    // callback uses.
                                    yuyin.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            animationDrawable.stop();
                                            yuyin.setImageResource(R.drawable.ic_message_accost);

                                        }
                                    });
                                }
                            });
                        }
                    });

                    btn_send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sends the id of this card. The send button is only wired on cards
                            // whose id is not 0.
                            listener.onSendClick(item.getId());
                            dialog.dismiss();
                            dialog = null;
                            if (tipDialog != null) {
                                tipDialog = null;
                            }
                        }
                    });
                }
            }
        };
        re.setAdapter(baseQuickAdapter);
        getGreetMessage();

        // The add row opens the voice editing screen and closes the dialog.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, MiBanAccostVoiceActivity.class));
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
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

        // Touches outside the dialog do not close it.
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        // The back key cancels the dialog. The static field is cleared only if it still points at
        // this dialog, so a newer one is left alone.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (dialog == dialogInterface) {
                    dialog = null;
                }
            }
        });

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();  //获取dialog的属性设置
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Sets the height to half the display height, so a 1920-pixel display gives 960.
        params.height = (int) (activity.getWindowManager().getDefaultDisplay().getHeight() * 0.5); //设置dialog在y轴的高度
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);  //弹框从哪里出来
        // The caller's dismiss listener is set only when one is given.
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }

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
     * Builds the signed request parameters and loads the clip list into the grid.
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

            }

            @Override
            public void onNext(HttpResult<List<AccostVoiceModel>> messageHttpResult) {
                // A non-empty list replaces the cards. A null or empty list shows the empty-data
                // layout instead.
                if (messageHttpResult.getData() != null && messageHttpResult.getData().size() != 0) {
                    baseQuickAdapter.setNewData(messageHttpResult.getData());

                } else {
                    baseQuickAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty_data, null));
                }

            }

            @Override
            public void onError(Throwable e) {

                // On failure the exception message is shown as a toast and the grid is left as it
                // is.
                ToastUtil.toastShortMessage(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }


}
