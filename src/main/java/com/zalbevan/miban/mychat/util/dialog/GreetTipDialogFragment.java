/*
 * Bottom-sheet dialog, shown over MiBanOnlineNotifyActivity, where the user picks greeting
 * messages from tabbed pages and then sends them, adds new ones or closes the sheet. One shared
 * instance is kept in a static field, created by getDefault and cleared when it is dismissed or
 * closed by its buttons; the Retrofit and ApiService statics are rebuilt by every constructor and
 * getDefault call. onStart reads the host's message list, builds the tabs and sizes the window,
 * and the buttons hand work back to the host. ClickGreeting posts the selected message ids and
 * broadcasts an event on any response. The overridden show removes the instance before adding it
 * again.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanOnlineNotifyActivity;
import com.zalbevan.miban.mychat.activity.MiBanPeizhiActivity;
import com.zalbevan.miban.mychat.adapter.GreetMessageFrementAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/*
 * 招呼语 弹窗DialogFragment
 * */
public class GreetTipDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Shared instance; cleared on dismiss, but only if it still points to the instance being
     * dismissed.
     */
    public static GreetTipDialogFragment tipDialog;

    /**
     * Static and reassigned on every construction and getDefault call, so all instances share the
     * latest service.
     */
    public static Retrofit mRetrofit;
    public static ApiService apiService;

    private Context mContext;
    private View contentView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    List<Integer> messageList;

    /**
     * Used by the framework when it recreates the fragment.
     */
    public GreetTipDialogFragment() {
        // The framework path leaves mContext null; only the private constructor sets it, and
        // ClickGreeting reads it.
        super();
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * The private constructor is used through getDefault.
     */
    private GreetTipDialogFragment(Context mContext) {
        super();
        this.mContext = mContext;
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * The context is used only when the instance is first created; later calls return the existing
     * instance and ignore their argument.
     */
    public static GreetTipDialogFragment getDefault(Context context) {
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        if (tipDialog == null) {
            synchronized (GreetTipDialogFragment.class) {
                if (tipDialog == null) {
                    tipDialog = new GreetTipDialogFragment(context);
                }
            }
        }
        return tipDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style must be set in onCreate, before the dialog is built, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The identity check keeps an older instance's dismissal from clearing a newer one.
        if (tipDialog == this) {
            tipDialog = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.dlg_greet_tip, container);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The host must be a MiBanOnlineNotifyActivity, otherwise this cast throws; the list
        // returned by the host is what ClickGreeting later sends.
        messageList = ((MiBanOnlineNotifyActivity) getActivity()).getMessageList();
        ImageView guanbi = (ImageView) contentView.findViewById(R.id.guanbi);
        Button btn_add = (Button) contentView.findViewById(R.id.btn_add);
        Button btn_send = (Button) contentView.findViewById(R.id.btn_send);

        tabLayout = (TabLayout) contentView.findViewById(R.id.tablayout);
        viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        // onStart runs on every restart, so the adapter, tabs and listeners are rebuilt each time.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new GreetMessageFrementAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        // The adapter must provide at least as many pages as there are titles, because getTabAt
        // returns null past the tab count.
        for (int i = 0; i < Config.GreetMessageTitle.length; i++) {
            tabLayout.getTabAt(i).setText(Config.GreetMessageTitle[i]);
        }

        guanbi.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        btn_send.setOnClickListener(this);

        getDialog().setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Example: a 1920-pixel-tall display gives a 960-pixel sheet, pinned to the bottom at full
        // width.
        layoutParams.height = (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() * 0.5);
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    //提交选中的招呼语
    private void ClickGreeting() {
        // Brackets become spaces and are trimmed, so a list of 3 and 7 becomes "3, 7".
        Log.d("test", "信息列表：" + messageList.toString().replace('[', ' ').replace(']', ' ').trim());
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(mContext));
        map.put("app_version", Utils.getVersionName(mContext));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mContext));
        map.put("yytime", Utils.getTime());
        // The signature is computed before m_ids, pub_key and android_id are added, so those three
        // are not part of it.
        map.put("yysign", MD5utils.getSign(map));
        map.put("m_ids", messageList.toString().replace('[', ' ').replace(']', ' ').trim());
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mContext));

        apiService.ClickGreeting(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(HttpResult<JsonObject> listHttpResult) {
                        Log.e("Errno", listHttpResult.getErrno() + listHttpResult.getErrmsg());
                        // The event is posted for any response, whatever its errno; only a failed
                        // request skips it.
                        EventBus.getDefault().post(new Event(EventKey.GREETTIPANCHORS));
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShortMessage(e.getMessage());
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guanbi: {
                // Dismissing also triggers onDismiss, which clears the same shared field.
                getDialog().dismiss();
                if (tipDialog!=null){
                    tipDialog = null;
                }

            }
            break;
            case R.id.btn_add: {
                // Started from the host activity with request code 1, so the result goes to the
                // activity, not to this fragment.
                getActivity().startActivityForResult(new Intent(getActivity(), MiBanPeizhiActivity.class), 1);
            }
            break;
            case R.id.btn_send: {
                /*确认按钮接口*/
                ((MiBanOnlineNotifyActivity) getActivity()).sendClick();
                dismiss();
                if (tipDialog!=null){
                    tipDialog = null;
                }
            }

        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Returns without showing when the manager is already destroyed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && manager.isDestroyed()) {
            return;
        }
        // Any exception from the remove or the show is printed and swallowed, so a failed show
        // leaves no dialog and nothing is reported to the caller.
        try {
            //在每个add事务前增加一个remove事务，防止连续的add
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            //同一实例使用不同的tag会异常,这里捕获一下
            e.printStackTrace();
        }
    }
}
