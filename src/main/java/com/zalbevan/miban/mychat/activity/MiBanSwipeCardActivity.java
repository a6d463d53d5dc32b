/*
 * Runs a swipe-card matching screen. It loads profile cards through the presenter, shows them in a
 * SwipeFlingAdapterView via InnerAdapter, and reports each left or right swipe to the server as
 * type 1 or 2. Every response stores the server errno in NeedSwipecode, and
 * removeFirstObjectInAdapter reads it to decide whether the swiped card is dropped. Errno 2002
 * opens a recharge dialog, and 2001 or 2003 open tip dialogs that lead to real-name certification.
 * Requests are plain string maps where yysign is computed from the entries added before it, while
 * pub_key and android_id are added afterwards.
 */
package com.zalbevan.miban.mychat.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tendcloud.tenddata.TCAgent;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.FateToRightRespon;
import com.zalbevan.miban.mychat.bean.SwipeCardRespone;
import com.zalbevan.miban.mychat.common.SwipeCardView.SwipeFlingAdapterView;
import com.zalbevan.miban.mychat.presenter.MiBanSwipeCardPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.SwipecardTipDialog;
import com.zalbevan.miban.mychat.view.MiBanSwipeCardView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class MiBanSwipeCardActivity extends BaseActivity<MiBanSwipeCardPresenter>
        implements MiBanSwipeCardView, SwipeFlingAdapterView.onFlingListener, SwipeFlingAdapterView.OnItemClickListener {

    private InnerAdapter adapter;
    @BindView(R.id.swipe_view)
    SwipeFlingAdapterView swipeView;
    @BindView(R.id.swipeLeft)
    Button swipeLeft;
    @BindView(R.id.swipeRight)
    Button swipeRight;
    @BindView(R.id.card_num)
    TextView card_num;

    private Dialog dialog;
    private int CARDHANDLERMSG = 8;
    /**
     * Last errno from the server; it starts at "0", so swiped cards are removed until a response
     * reports something else.
     */
    private String NeedSwipecode = "0";

    /**
     * Holds the most recent list response that had at least one card.
     */
    private SwipeCardRespone responesdatas;

    /**
     * The left and right buttons go through the swipe view rather than calling CardLike directly;
     * the toolbar image closes the screen.
     */
    @OnClick({R.id.swipeLeft, R.id.swipeRight, R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.swipeLeft:
                swipeView.swipeLeft();
                break;
            case R.id.swipeRight:
                swipeView.swipeRight();
                break;
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        // loadData uses mPresenter, so the presenter has to be assigned before initData runs.
        mPresenter = new MiBanSwipeCardPresenter(this);
        float scale = getResources().getDisplayMetrics().density;
        if (swipeView != null) {
            swipeView.setIsNeedSwipe(true);
            swipeView.setFlingListener(this);
            swipeView.setOnItemClickListener(this);
            adapter = new InnerAdapter();
            swipeView.setAdapter(adapter);
        }
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_swipecard_layout;
    }

    @Override
    public void onItemClicked(MotionEvent event, View v, Object dataObject) {
        // The cast holds because InnerAdapter only stores ListBean items.
        SwipeCardRespone.ListBean obj = (SwipeCardRespone.ListBean) dataObject;
        Intent intent = new Intent(this, MiBanZhuboziliaoActivity.class);
        intent.putExtra("aid", obj.getUid());
        intent.putExtra("avatar", obj.getPhoto());
        intent.putExtra("tid", "0");
        // An empty nickname falls back to the uid as text, e.g. uid 1024 is sent as "1024".
        if (TextUtils.isEmpty(obj.getNickname())) {
            intent.putExtra("nickname", obj.getUid() + "");
        } else {
            intent.putExtra("nickname", obj.getNickname());
        }
        startActivity(intent);
    }

    @Override
    public void removeFirstObjectInAdapter() {
        // The card is only dropped while the server reports no restriction ("0")
        if (NeedSwipecode.equals("0")) {
            adapter.remove(0);
        } else {
            // The card list is kept as is, so the same first card is rebuilt in place instead of
            // advancing.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLeftCardExit(Object dataObject) {
        SwipeCardRespone.ListBean obj = (SwipeCardRespone.ListBean) dataObject;
        // A left swipe reports type 1 for the card's uid, and a right swipe (below) reports type
        // 2.
        CardLike(obj.getUid(), 1);
    }

    @Override
    public void onRightCardExit(Object dataObject) {
        SwipeCardRespone.ListBean obj = (SwipeCardRespone.ListBean) dataObject;
        CardLike(obj.getUid(), 2);
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
    }

    @Override
    public void onScroll(float progress, float scrollXProgress) {
    }

    /**
     * Requests the card list with the common signed fields; the reply is handled by the view
     * callbacks such as SuccessList.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(MiBanSwipeCardActivity.this));
        map.put("app_version", Utils.getVersionName(MiBanSwipeCardActivity.this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(MiBanSwipeCardActivity.this));
        map.put("yytime", Utils.getTime());
        // The sign covers only uid, identifier, app_version, chid, imei and yytime, because
        // pub_key and android_id are put after it.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(MiBanSwipeCardActivity.this));
        mPresenter.GetFateList(map);

    }

    /**
     * Builds the same signed map as loadData, adding the target uid as aid and the swipe direction
     * as type (1 for left, 2 for right).
     */
    private void CardLike(int aid, int ctype) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("aid", String.valueOf(aid));
        map.put("type", String.valueOf(ctype));
        map.put("identifier", Utils.getPackageName(MiBanSwipeCardActivity.this));
        map.put("app_version", Utils.getVersionName(MiBanSwipeCardActivity.this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(MiBanSwipeCardActivity.this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(MiBanSwipeCardActivity.this));
        mPresenter.FateToRight(map);
    }

    /**
     * Backs the card stack with a list whose first element is the top card.
     */
    private class InnerAdapter extends BaseAdapter {
        ArrayList<SwipeCardRespone.ListBean> objs = new ArrayList<>();

        public InnerAdapter() {

        }

        /**
         * Listeners are notified only when the list was empty; cards added to a non-empty list
         * appear at the next notify, such as the one in remove.
         */
        public void addAll(Collection<SwipeCardRespone.ListBean> newobjs) {
            if (isEmpty()) {
                objs.addAll(newobjs);
                notifyDataSetChanged();
            } else {
                objs.addAll(newobjs);

            }
        }

        public void clear() {

            objs.clear();
            notifyDataSetChanged();
        }

        public boolean isEmpty() {
            return objs.isEmpty();
        }

        /**
         * Indexes outside the list are ignored, so remove(0) on an empty list does nothing.
         */
        public void remove(int index) {
            if (index > -1 && index < objs.size()) {
                objs.remove(index);
                notifyDataSetChanged();
            }

        }

        @Override
        public int getCount() {
            return objs.size();
        }

        @Override
        public SwipeCardRespone.ListBean getItem(int position) {
            // An empty list yields null, but an out-of-range position on a non-empty list still
            // throws from ArrayList.get.
            if (objs == null || objs.size() == 0) {
                return null;
            }
            return objs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids shift by one each time the top card is removed.
            return position;
        }

        @Override
        public View getView(final int p, View view, ViewGroup viewGroup) {
            final SwipeCardRespone.ListBean obj = getItem(p);
            final ViewHolder viewHolder;
            // Inflates card_new_item once and caches its child views in the tag, so recycled views
            // skip the findViewById calls.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_new_item, viewGroup, false);
                viewHolder = new ViewHolder();
                view.setTag(viewHolder);
                viewHolder.portraitView = (ImageView) view.findViewById(R.id.portrait);
                viewHolder.swipe_name = (TextView) view.findViewById(R.id.swipe_name);
                viewHolder.swipe_oninetv = (TextView) view.findViewById(R.id.swipe_oninetv);
                viewHolder.swipe_auth = (ImageView) view.findViewById(R.id.swipe_auth);
                viewHolder.swipe_age_city = (TextView) view.findViewById(R.id.swipe_age_city);
                viewHolder.swipe_signature = (TextView) view.findViewById(R.id.swipe_signature);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // When the photo URL is empty, no load runs and a recycled view keeps its previous
            // portrait.
            if (!TextUtils.isEmpty(obj.getPhoto())) {
                Glide.with(MiBanSwipeCardActivity.this)
                        .load(obj.getPhoto())
                        .into(viewHolder.portraitView);
            }
            viewHolder.swipe_name.setText(obj.getNickname());
            viewHolder.swipe_oninetv.setText(obj.getOnline());
            // An auth of 0 hides the badge, and any other value shows it.
            if (obj.getAuth() == 0) {
                viewHolder.swipe_auth.setVisibility(View.GONE);
            } else {
                viewHolder.swipe_auth.setVisibility(View.VISIBLE);
            }
            // For example, age 22 and city Hangzhou display as "22岁 · Hangzhou".
            viewHolder.swipe_age_city.setText(obj.getAge() + "岁 · " + obj.getCity());
            viewHolder.swipe_signature.setText(obj.getSignature());
            return view;
        }

    }

    private static class ViewHolder {
        ImageView portraitView;
        TextView swipe_name;
        TextView swipe_oninetv;
        ImageView swipe_auth;
        TextView swipe_age_city;
        TextView swipe_signature;
    }

    @Override
    public void SuccessList(SwipeCardRespone respon) {
        // A null response or an empty list changes nothing: the errno, the stored response and the
        // cards stay as they were, and no dialog appears.
        if (respon != null) {
            if (respon.getList().size() > 0) {
                responesdatas = respon;
                // The errno is stored before any dialog, so later swipes are gated by it right
                // away.
                NeedSwipecode = respon.getErrno();
                if (respon.getErrno().equals("2002")) {
                    setDiaolog("" + respon.getErrmsg(), "华丽升级", "继续单身");
                } else if (respon.getErrno().equals("2001")) {
                    SwipecardTipDialog.getDefault().showTipDialog(MiBanSwipeCardActivity.this, 1, respon.getErrmsg(), new SwipecardTipDialog.OnClickListener() {
                        @Override
                        public void onBtnAgreeClick() {
                            startActivity(new Intent(MiBanSwipeCardActivity.this, MiBanRealCertificationActivity.class));
                        }
                    });
                } else if (respon.getErrno().equals("2003")) {
                    SwipecardTipDialog.getDefault().showTipDialog(MiBanSwipeCardActivity.this, 2, respon.getErrmsg(), new SwipecardTipDialog.OnClickListener() {
                        @Override
                        public void onBtnAgreeClick() {
                            startActivity(new Intent(MiBanSwipeCardActivity.this, MiBanRealCertificationActivity.class));
                        }
                    });
                }
                // Cards are added whatever the errno, so they are shown behind a prompt but stay
                // in place when swiped while the errno is not "0".
                adapter.addAll(respon.getList());
            }
        }
    }

    @Override
    public void SuccessRight(FateToRightRespon respon) {
        // An empty message suppresses the toast, while the errno is stored in every case.
        if (!respon.getErrmsg().equals("")) {
            Toast.makeText(this, respon.getErrmsg(), Toast.LENGTH_SHORT).show();
        }
        NeedSwipecode = respon.getErrno();
    }

    @Override
    public void Fail(String respon) {
        Toast.makeText(this, respon, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void FailCard(FateToRightRespon respon) {
        // Applies the same errno handling as SuccessList but adds no cards.
        NeedSwipecode = respon.getErrno();
        if (respon.getErrno().equals("2002")) {
            setDiaolog("" + respon.getErrmsg(), "华丽升级", "继续单身");
        } else if (respon.getErrno().equals("2001")) {
            SwipecardTipDialog.getDefault().showTipDialog(MiBanSwipeCardActivity.this, 1, respon.getErrmsg(), new SwipecardTipDialog.OnClickListener() {
                @Override
                public void onBtnAgreeClick() {
                    startActivity(new Intent(MiBanSwipeCardActivity.this, MiBanRealCertificationActivity.class));
                }
            });
        } else if (respon.getErrno().equals("2003")) {
            SwipecardTipDialog.getDefault().showTipDialog(MiBanSwipeCardActivity.this, 2, respon.getErrmsg(), new SwipecardTipDialog.OnClickListener() {
                @Override
                public void onBtnAgreeClick() {
                    startActivity(new Intent(MiBanSwipeCardActivity.this, MiBanRealCertificationActivity.class));
                }
            });
        }
    }

    /**
     * Shows a centered prompt with text as the message, se on the confirm button and ce on the
     * cancel button. Confirm records an analytics event through TCAgent, then opens recharge with
     * viptype 0 and goodstype 3.
     */
    public void setDiaolog(String text, String se, String ce) {

        try {
            if (!isFinishing() && dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        } catch (Exception e) {
        } finally {
            // The finally block clears the field on every path, even if dismiss throws, so a fresh
            // dialog is always built below.
            dialog = null;
        }
        dialog = new Dialog(MiBanSwipeCardActivity.this, R.style.BottomDialog);

        LinearLayout root = (LinearLayout) LayoutInflater.from(MiBanSwipeCardActivity.this).inflate(
                R.layout.tishiwenzi, null);

        RelativeLayout rebg = (RelativeLayout) root.findViewById(R.id.rebg);
        TextView rtext = (TextView) root.findViewById(R.id.text);
        TextView queding = (TextView) root.findViewById(R.id.queding);
        TextView quxiao = (TextView) root.findViewById(R.id.quxiao);

        rebg.setBackgroundResource(R.mipmap.viptanchuang);
        rtext.setText(text);
        queding.setText(se);
        quxiao.setText(ce);

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> params = new HashMap<>();
                params.put("uid", Config.uid);
                params.put("event", "vip缘分配对");
                TCAgent.onEvent(MiBanSwipeCardActivity.this, Config.TD_EVENT_VIP_RECHARGE_ID, "vip缘分配对", params);
                Intent intent = new Intent(MiBanSwipeCardActivity.this, MiBanRechargeFragmentActivity.class);
                intent.putExtra("viptype", 0);
                intent.putExtra("goodstype", 3);
                startActivity(intent);
                // The dialog is dismissed only after the recharge screen has been started.
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The dialog spans the full screen width.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the height becomes the layout's
        // natural content height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 9f; // 透明度

        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
