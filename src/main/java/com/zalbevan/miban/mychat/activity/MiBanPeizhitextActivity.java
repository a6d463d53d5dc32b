/*
 * Shows the user's type "1" text entries as a numbered vertical list with swipe-to-reveal delete
 * buttons, and adds entries from an input dialog. Each action builds the same signed parameter map
 * and calls the presenter. The upload, delete and fetch callbacks reload or render the list, with
 * a placeholder shown when it is empty.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.fastshape.MyEditText;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.PeizhiRespone;
import com.zalbevan.miban.mychat.common.delete.SwipeItemLayout;
import com.zalbevan.miban.mychat.presenter.MiBanPeizhitextPersenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Midialog;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanPeizhitextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiBanPeizhitextActivity extends BaseActivity<MiBanPeizhitextPersenter> implements MiBanPeizhitextView {
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.nolin)
    LinearLayout nolin;
    private BaseQuickAdapter baseQuickAdapter;

    @Override
    public void init(Bundle savedInstanceState) {


    }

    @Override
    public int initLayout() {
        return R.layout.activity_peizhitext;
    }

    @Override
    public void initView() {
        mPresenter = new MiBanPeizhitextPersenter(this);
        // The presenter must be set before this first fetch of type "1" entries.
        getgreet("1");

    }

    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(this));

        // Lets rows slide open to show their delete button.
        re.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        baseQuickAdapter = new BaseQuickAdapter<PeizhiRespone, BaseViewHolder>(R.layout.peizhitextitem) {
            @Override
            protected void convert(BaseViewHolder helper, PeizhiRespone item) {
                // Numbers rows from their adapter position plus one, e.g. position 0 shows "1.".
                helper.setText(R.id.type_text, (helper.getAdapterPosition() + 1) + ".");
                helper.setText(R.id.content, item.getContent());
                 Button delete = (Button) helper.itemView.findViewById(R.id.delete);
                // Status 0 shows the review label; anything else empties it, so recycled rows do
                // not keep an old label.
                if (item.getStatus()==0){
                    helper.setText(R.id.tvCheck, "审核中");
                }else {
                    helper.setText(R.id.tvCheck, "");
                }
               // Deletes at once with the item's id and no confirmation; DelSuccess then reloads
               // the list.
               delete.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       delgreet(String.valueOf(item.getId()));
                   }
               });
            }
        };
        re.setAdapter(baseQuickAdapter);
    }

    @OnClick({R.id.toolbar_image, R.id.shangchuan_text,})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.shangchuan_text:
                setDiaolog();
                break;
        }
    }

    /**
     * The input dialog is full width, sized to its content, and can't be cancelled by tapping
     * outside it.
     */
    public void setDiaolog() {
        final Midialog dialog = new Midialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.peizhitext_dialog, null);
        TextView quxiao = (TextView) root.findViewById(R.id.quxiao);
        TextView queding = (TextView) root.findViewById(R.id.queding);
         MyEditText editText = (MyEditText) root.findViewById(R.id.edit_text);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed text is checked and sent, so whitespace-only input counts as empty and
                // only shows the toast.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    greet("1", editText.getText().toString().trim());
                } else {
                    Toast.makeText(MiBanPeizhitextActivity.this, "请输入要上传的内容", Toast.LENGTH_SHORT).show();
                }

                // The dialog closes whether or not anything was sent, so an empty entry still
                // dismisses it.
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels;// 宽度
        // With no size limits the measured height fits the content, and it becomes the window
        // height.
        root.measure(0, 0);

        lp.height = root.getMeasuredHeight();

        lp.alpha = 9f; // 透明度


        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 上传文字
     */
    private void greet(String type,String content) {
        Map<String, String> params = new HashMap<>();
        params.put("aid", String.valueOf(Config.uid));
        params.put("type", type);
        params.put("second", "0");
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        // yysign covers only the keys added above. pub_key, android_id and content are put in
        // after the sign is computed.
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        params.put("content", content);
        mPresenter.greet(params);
    }

    /**
     * 获取文字
     */
    private void getgreet(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("aid", String.valueOf(Config.uid));
        params.put("type", type);
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        mPresenter.getgreet(params);
    }


    /**
     * 删除文字
     */
    private void delgreet(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        mPresenter.delgreet(params);
    }

    @Override
    public void GreetSuccess(String message) {
        Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
        // Reloads so the newly added text appears in the list.
        getgreet("1");

    }


    @Override
    public void GetgreetSuccess(List<PeizhiRespone> list) {
        // A null or empty result shows the placeholder and clears the adapter. Otherwise the
        // placeholder is hidden and the list is replaced.
        if (list != null && list.size() != 0) {
            nolin.setVisibility(View.GONE);
            baseQuickAdapter.setNewData(list);

        } else {
            nolin.setVisibility(View.VISIBLE);
            baseQuickAdapter.setNewData(null);
        }

    }

    @Override
    public void DelSuccess(String message) {
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
        getgreet("1");

    }

    @Override
    public void Fail(String message) {
        // Shows the presenter's failure message as is.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
