/*
 * Shows a bottom dialog that loads the user's saved quick-reply photos from the server into a
 * four-column grid, lets the user mark at most one, and hands that photo's URL to the caller on
 * send. getDefault refreshes the shared Retrofit and ApiService and returns one shared instance.
 * showTipDialog builds a new Dialog on every call, clears the previous choice and starts
 * getGreetMessage, whose result fills the adapter on the main thread. The close buttons null the
 * dialog, context, adapter, list and service, so a late response is ignored and getDefault must be
 * called again before the next showTipDialog.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanPeizhiimageActivity;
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

public class QuickReplyPhotoTipDialog {

    /**
     * Static, so it outlives any one activity; showTipDialog replaces it on every show and the
     * close handlers set it back to null.
     */
    private static Dialog dialog;

    /**
     * Rebuilt by every getDefault call and nulled when a button closes the dialog, so it is only
     * valid between getDefault and that close.
     */
    public static Retrofit mRetrofit;

    public static ApiService apiService;

    private BaseQuickAdapter baseQuickAdapter;

    /**
     * Id of the marked photo, or -1 when none is marked; together with imageUrl it holds the
     * single current choice.
     */
    private int itemId = -1;

    /**
     * URL passed to onSendClick; stays empty when nothing is marked, so send then reports an empty
     * string.
     */
    private String imageUrl = "";

    private List<PeizhiRespone> mResponse;
    private Context mcontext;

    /**
     * The service is recreated before the instance check on every call, which restores apiService
     * after a close has nulled it; the instance itself is created once under the class lock.
     */
    public static QuickReplyPhotoTipDialog getDefault() {
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        if (tipDialog == null) {
            synchronized (QuickReplyPhotoTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new QuickReplyPhotoTipDialog();
                }
            }
        }
        return tipDialog;
    }

    /**
     * 单例模式
     */
    public static QuickReplyPhotoTipDialog tipDialog;


    /**
     * 显示提示框
     */
    public void showTipDialog(final Activity activity, final OnClickListener clickListener, DialogInterface.OnDismissListener dismissListener) {
        mcontext = activity;
        // The instance is shared, so the choice left by an earlier show is cleared here.
        itemId = -1;
        imageUrl = "";
        try {
            // Only a dialog still on screen for a live activity is dismissed; the finally block
            // drops the reference in every case, even when dismiss throws.
            if (dialog != null && dialog.isShowing() && activity != null && !activity.isFinishing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {

        } finally {
            dialog = null;
        }

        dialog = new Dialog(activity, R.style.TransparentDialog);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dlg_quick_reply_photo_tip, null);

        Button btAdd = contentView.findViewById(R.id.btn_add);
        Button btSend = contentView.findViewById(R.id.btn_send);
        ImageView guanbi = contentView.findViewById(R.id.guanbi);
        re = contentView.findViewById(R.id.re);
        re.setLayoutManager(new GridLayoutManager(mcontext, 4));
        baseQuickAdapter = new BaseQuickAdapter<PeizhiRespone, BaseViewHolder>(R.layout.item_greet_photo_dlg) {
            @Override
            protected void convert(BaseViewHolder helper, PeizhiRespone item) {
                ImageView image = helper.itemView.findViewById(R.id.image);
                ImageView ivCheck = helper.itemView.findViewById(R.id.iv_check);
                // Rows are recycled, so empty content clears Glide's request and the drawable;
                // otherwise this cell would keep the previous photo.
                if (!TextUtils.isEmpty(item.getContent())) {
                    Glide.with(activity).load(item.getContent()).into(image);
                } else {
                    Glide.with(activity).clear(image);
                    image.setImageDrawable(null);
                }
                // The mark is worked out from itemId on every bind, not stored per row.
                if (itemId == item.getId()) {
                    ivCheck.setSelected(true);
                } else {
                    ivCheck.setSelected(false);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status 0 marks a photo still under review; it cannot be picked, and the
                        // toast says such photos cannot be sent.
                        if (item.getStatus() != 0) {
                            // Example: tap id 5 and itemId becomes 5; tap id 7 and it becomes 7;
                            // tap id 7 again and it returns to -1 with an empty URL.
                            if (!ivCheck.isSelected()) {
                                itemId = item.getId();
                                imageUrl = item.getContent();
                            } else {
                                itemId = -1;
                                ivCheck.setSelected(false);
                                imageUrl = "";
                            }
                            // Rebinding every row is what removes the mark from the photo chosen
                            // before.
                            notifyDataSetChanged();
                        } else {
                            ToastUtil.toastShortMessage("审核中的图片不能发送！");
                        }
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
        // Called after the adapter is attached so onNext has something to fill; it reads mcontext,
        // which was set at the top of this method.
        getGreetMessage();
        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the photo setup screen and closes the dialog; the grid is loaded again on
                // the next show.
                activity.startActivity(new Intent(activity, MiBanPeizhiimageActivity.class));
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

        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller gets the URL before the fields are cleared; it is empty when no photo
                // was marked.
                clickListener.onSendClick(imageUrl);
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
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // The identity check keeps a cancel from an older dialog from clearing a newer
                // one; unlike the buttons, this path leaves mRetrofit and apiService set.
                if (dialog == d) {
                    dialog = null;
                    mcontext = null;
                    baseQuickAdapter = null;
                    re = null;
                }
            }
        });

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Half the screen height, cut to an int; a 1920-pixel-high display gives 960.
        lp.height = (int) (activity.getWindowManager().getDefaultDisplay().getHeight() * 0.5);

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        // Dialog calls this on every dismiss, so it also runs after each button close and after a
        // cancel.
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
     * The grid; nulled together with the adapter when the dialog closes.
     */
    RecyclerView re;

    public void showTipDialog(final Activity activity, final OnClickListener clickListener) {
        showTipDialog(activity, clickListener, null);
    }

    /**
     * Receives the chosen photo URL when send is pressed.
     */
    public interface OnClickListener {
        void onSendClick(String imageUrl);
    }

    private void getGreetMessage() {
        Map<String, String> mapHttpTime = new HashMap<>();
        mapHttpTime.put("aid", String.valueOf(Config.uid));
        // This dialog asks for type 3; the text dialog below asks for type 1 through the same
        // endpoint.
        mapHttpTime.put("type", "3");
        mapHttpTime.put("identifier", Utils.getPackageName(mcontext));
        mapHttpTime.put("app_version", Utils.getVersionName(mcontext));
        mapHttpTime.put("chid", "0");
        mapHttpTime.put("imei", Utils.getIMEI(mcontext));
        mapHttpTime.put("yytime", Utils.getTime());
        // getSign receives the map holding only the seven entries put so far; pub_key and
        // android_id are added after it, so moving a put across this line changes what is signed.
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
                        // The adapter is null once the dialog has been closed, so a response
                        // arriving after that is dropped.
                        if (baseQuickAdapter != null) {
                            // A null or empty list shows the empty view and keeps the adapter's
                            // data as it was.
                            if (value.getData() == null || value.getData().size() == 0) {
                                baseQuickAdapter.setEmptyView(LayoutInflater.from(mcontext).inflate(R.layout.item_empty_data, null));
                            } else {
                                baseQuickAdapter.setNewData(value.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the application context so the message can still show after the
                        // activity has gone.
                        Toast.makeText(MyApplication.getApplication(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
