/*
 * Shows a bottom dialog listing the user's saved quick-reply texts from the server; tapping an
 * approved reply passes its id to the caller and closes the dialog. getDefault refreshes the
 * shared Retrofit and ApiService and returns one shared instance. showTipDialog builds a new
 * Dialog on every call and starts getGreetMessage, whose result fills the list on the main thread.
 * Every close path, cancel included, nulls the dialog, context, adapter, list and service, so a
 * late response is ignored and getDefault must run before each show.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanPeizhitextActivity;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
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

public class QuickReplyTipDialog {

    /**
     * Static, so it outlives any one activity; replaced on every show and nulled by each close
     * path.
     */
    private static Dialog dialog;

    public static Retrofit mRetrofit;

    public static ApiService apiService;

    private BaseQuickAdapter baseQuickAdapter;

    private int itemId = -1;

    private List<PeizhiRespone> mResponse;
    private Context mcontext;

    /**
     * The service is rebuilt before the instance check on every call, undoing the nulling done
     * when the dialog last closed; the instance itself is created once under the class lock.
     */
    public static QuickReplyTipDialog getDefault() {
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        if (tipDialog == null) {
            synchronized (QuickReplyTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new QuickReplyTipDialog();
                }
            }
        }
        return tipDialog;
    }

    /**
     * 单例模式
     */
    public static QuickReplyTipDialog tipDialog;


    /**
     * 显示提示框
     */
    public void showTipDialog(final Activity activity, final OnClickListener clickListener, DialogInterface.OnDismissListener dismissListener) {
        mcontext = activity;
        try {
            // Only a dialog still on screen for a live activity is dismissed; the finally block
            // drops the reference whatever happens, even when dismiss throws.
            if (dialog != null && dialog.isShowing() && activity != null && !activity.isFinishing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {

        } finally {
            dialog = null;
        }

        dialog = new Dialog(activity, R.style.TransparentDialog);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dlg_quick_reply_tip, null);

        Button btAdd = contentView.findViewById(R.id.btn_add);
        ImageView guanbi = contentView.findViewById(R.id.guanbi);
        re = contentView.findViewById(R.id.re);
        // A plain vertical list, one reply per row.
        re.setLayoutManager(new LinearLayoutManager(mcontext));
        baseQuickAdapter = new BaseQuickAdapter<PeizhiRespone, BaseViewHolder>(R.layout.item_quick_replay_text_dlg) {
            @Override
            protected void convert(BaseViewHolder helper, PeizhiRespone item) {
                helper.setText(R.id.text, item.getContent());
                // Status 0 means the reply is still under review, so its row is labelled as such;
                // other rows get an empty label.
                if (item.getStatus() == 0) {
                    helper.setText(R.id.tvCheck, "审核中");
                } else {
                    helper.setText(R.id.tvCheck, "");
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a reply with status other than 0 is sent, and only when a listener
                        // was given; everything else gets the toast saying messages under review
                        // cannot be sent.
                        if (clickListener != null && item.getStatus() != 0) {
                            // The id is handed over first, then the dialog and every shared field
                            // are cleared.
                            clickListener.onServiceSendClick(item.getId());
                            if (dialog != null) {
                                dialog.dismiss();
                                dialog = null;
                                mcontext = null;
                                baseQuickAdapter = null;
                                mRetrofit = null;
                                apiService = null;
                                re = null;
                            }
                        } else {
                            ToastUtil.toastShortMessage("审核中的消息不能发送");
                        }
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
        // Runs after the adapter is attached and reads mcontext, set at the top of this method.
        getGreetMessage();
        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the text setup screen and closes the dialog; the list is loaded again on
                // the next show.
                activity.startActivity(new Intent(activity, MiBanPeizhitextActivity.class));
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                    mcontext = null;
                    baseQuickAdapter = null;
                    mRetrofit = null;
                    apiService = null;
                    re = null;
                }
            }
        });


        guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                    mcontext = null;
                    baseQuickAdapter = null;
                    mRetrofit = null;
                    apiService = null;
                    re = null;
                }
            }
        });

        dialog.setContentView(contentView);
        // Touches outside do not close the dialog, but the back key still cancels it.
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Half the screen height, cut to an int; 1920 pixels gives 960.
        lp.height = (int) (activity.getWindowManager().getDefaultDisplay().getHeight() * 0.5);

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        // No identity check here, and the service is nulled too, so a cancel leaves nothing for a
        // request until getDefault runs again.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                dialog = null;
                mcontext = null;
                baseQuickAdapter = null;
                mRetrofit = null;
                apiService = null;
                re = null;
            }
        });
        // Dialog calls this on every dismiss, so it also runs after an item tap, a button close or
        // a cancel.
        if (null != dismissListener) {
            dialog.setOnDismissListener(dismissListener);
        }
        // Skipped when the activity is finishing; the fields set above then stay until the next
        // show.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }

    }

    /**
     * The reply list; nulled together with the adapter when the dialog closes.
     */
    RecyclerView re;

    public void showTipDialog(final Activity activity, final OnClickListener clickListener) {
        showTipDialog(activity, clickListener, null);
    }

    public interface OnClickListener {
        void onSendClick(String imageUrl);

        void onServiceSendClick(int id);
    }


    private void getGreetMessage() {
        Map<String, String> mapHttpTime = new HashMap<>();
        mapHttpTime.put("aid", String.valueOf(Config.uid));
        // Type 1 here, where the photo dialog sends 3 to the same endpoint.
        mapHttpTime.put("type", "1");
        mapHttpTime.put("identifier", Utils.getPackageName(mcontext));
        mapHttpTime.put("app_version", Utils.getVersionName(mcontext));
        mapHttpTime.put("chid", "0");
        mapHttpTime.put("imei", Utils.getIMEI(mcontext));
        mapHttpTime.put("yytime", Utils.getTime());
        // getSign gets the map with only the seven entries put so far; the two put after it are
        // sent but not passed in, so their order against this line matters.
        mapHttpTime.put("yysign", MD5utils.getSign(mapHttpTime));
        mapHttpTime.put("pub_key", "YOUR_PUB_KEY");
        mapHttpTime.put("android_id", Utils.getAndroidId(mcontext));
        apiService.getGreetMessage(mapHttpTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<PeizhiRespone>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<List<PeizhiRespone>> value) {
                        // The adapter is null once the dialog has closed, so a late response is
                        // dropped.
                        if (baseQuickAdapter != null) {
                            // A null or empty list shows the empty view and leaves the adapter's
                            // data untouched.
                            if (value.getData() == null || value.getData().size() == 0) {
                                baseQuickAdapter.setEmptyView(LayoutInflater.from(mcontext).inflate(R.layout.item_empty_data, null));
                            } else {
                                baseQuickAdapter.setNewData(value.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the application context so the message does not depend on the
                        // activity still being alive.
                        Toast.makeText(MyApplication.getApplication(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
