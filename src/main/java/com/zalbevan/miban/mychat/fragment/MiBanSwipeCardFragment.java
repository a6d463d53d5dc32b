/*
 * Shows a stack of profile cards that the user swipes left or right, fills it from the presenter
 * and reports each swipe back to the presenter. initView creates the presenter and connects the
 * fling view to InnerAdapter and to this fragment as listener; initData then requests the card
 * list, and SuccessList appends the cards. A flown card triggers onLeftCardExit or
 * onRightCardExit, which send a signed request with type 1 or 2, and removeFirstObjectInAdapter,
 * which drops the top card only while NeedSwipecode is "0". Replies from the list and swipe
 * requests overwrite NeedSwipecode, and errno "2001" or "2002" opens a tip dialog or the VIP
 * dialog.
 */
package com.zalbevan.miban.mychat.fragment;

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
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.FateToRightRespon;
import com.zalbevan.miban.mychat.bean.SwipeCardRespone;
import com.zalbevan.miban.mychat.common.SwipeCardView.SwipeFlingAdapterView;
import com.zalbevan.miban.mychat.presenter.MiBanSwipeCardPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.UploadHeadPhotoTipDialog;
import com.zalbevan.miban.mychat.view.MiBanSwipeCardView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class MiBanSwipeCardFragment extends BaseFragment<MiBanSwipeCardPresenter> implements
        SwipeFlingAdapterView.onFlingListener, SwipeFlingAdapterView.OnItemClickListener,
        MiBanSwipeCardView {
    @BindView(R.id.swipe_view)
    SwipeFlingAdapterView swipeView;
    @BindView(R.id.swipeLeft)
    Button swipeLeft;
    @BindView(R.id.swipeRight)
    Button swipeRight;
    @BindView(R.id.card_num)
    TextView card_num;
    private int CARDHANDLERMSG = 8;
    /**
     * Last errno from the server. "0" lets a flown card be removed, and any other value keeps it
     * in the adapter. It starts as "0" so cards can be removed before any reply arrives.
     */
    private String NeedSwipecode = "0";
    private InnerAdapter adapter;
    /**
     * Holds the last response whose list was non-empty.
     */
    private SwipeCardRespone responesdatas;//数据对象实体类
    private Dialog dialog;
    /**
     * Mirrors setUserVisibleHint so that SuccessList shows the "2002" VIP dialog only while the
     * fragment is visible to the user.
     */
    private boolean mIsVisibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_swipecard_layout;
    }

    @Override
    public void initView() {
        // loadData calls mPresenter, so the presenter must exist before initData runs.
        mPresenter = new MiBanSwipeCardPresenter(this);
        float density = this.getResources().getDisplayMetrics().density;
        if (swipeView != null) {
            swipeView.setIsNeedSwipe(true);
            // Registers this fragment as both fling and item-click listener, so card exits and
            // taps come back to the callbacks below.
            swipeView.setFlingListener(this);
            swipeView.setOnItemClickListener(this);
            adapter = new InnerAdapter();
            swipeView.setAdapter(adapter);
        }
    }

    @Override
    public void initData() {
        //加载数据
        loadData();
    }

    @OnClick({R.id.swipeLeft, R.id.swipeRight,})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.swipeLeft:
                swipeView.swipeLeft();//触发一次左边飞出

                break;
            case R.id.swipeRight:
                swipeView.swipeRight();//触发一次右边飞出

                break;
            default:
                break;
        }
    }

    /**
     * 卡片飞出后调用；NeedSwipecode 不为 "0" 时不移除卡片，只刷新
     */
    @Override
    public void removeFirstObjectInAdapter() {
        // With "0" the top card leaves the list. Otherwise the data is only refreshed, and the
        // same card stays at the front.
        if (NeedSwipecode.equals("0")) {
            adapter.remove(0);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
    }


    @Override
    public void onLeftCardExit(Object dataObject) {
        // dataObject is the ListBean served by InnerAdapter.getItem, and type 1 marks a left
        // swipe.
        SwipeCardRespone.ListBean obj = (SwipeCardRespone.ListBean) dataObject;
        CardLike(obj.getUid(), 1);
    }

    @Override
    public void onRightCardExit(Object dataObject) {
        SwipeCardRespone.ListBean obj = (SwipeCardRespone.ListBean) dataObject;
        // Type 2 marks a right swipe.
        CardLike(obj.getUid(), 2);
    }

    /**
     * 获取卡片列表
     */
    private void loadData() {
        // The signature covers uid, identifier, app_version, chid, imei and yytime only. pub_key
        // and android_id are put after getSign, so they are outside yysign, and moving any put
        // across the getSign call changes the signature.
        Map<String, String> params = new HashMap<>();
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
        mPresenter.GetFateList(params);
    }


    /**
     * 提交卡片操作：左滑 type=1，右滑 type=2
     *
     * @param aid  当前卡片用户id
     * @param type 卡片操作类型
     */
    private void CardLike(int aid, int type) {
        // Same signing scheme as loadData, but aid and type are put before getSign, so the swiped
        // user and the direction are covered by yysign.
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("aid", String.valueOf(aid));
        params.put("type", String.valueOf(type));
        //公共参数
        params.put("identifier", Utils.getPackageName(getActivity()));
        params.put("app_version", Utils.getVersionName(getActivity()));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(getActivity()));
        params.put("yytime", Utils.getTime());
        String sign = MD5utils.getSign(params);
        params.put("yysign", sign);
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(getActivity()));
        mPresenter.FateToRight(params);
    }

    @Override
    public void SuccessList(SwipeCardRespone responesdata) {
        // A null response or an empty list leaves the adapter, the stored response and
        // NeedSwipecode unchanged.
        if (responesdata != null) {
            if (responesdata.getList().size() > 0) {
                this.responesdatas = responesdata;
                // The errno is stored before the dialogs open, so the removal rule follows this
                // response at once.
                NeedSwipecode = responesdata.getErrno();
                if (responesdata.getErrno().equals("2001")) {//提示需要上传头像
                    UploadHeadPhotoTipDialog.getDefault().showTipDialog(getActivity(),
                            responesdata.getErrmsg(), new UploadHeadPhotoTipDialog.OnClickListener() {
                                @Override
                                public void onBtnClick() {

                                }
                            });
                } else if (responesdata.getErrno().equals("2002")) {
                    if (mIsVisibleToUser) {
                        setDiaolog(responesdata.getErrmsg() + "", "华丽升级", "继续单身");
                    }
                }
                //设置数据
                adapter.addAll(responesdata.getList());
            }
        }
    }

    @Override
    public void SuccessRight(FateToRightRespon respon) {
        // An empty errmsg shows no toast.
        if (!respon.getErrmsg().equals("")) {
            Toast.makeText(MyApplication.getApplication(), respon.getErrmsg(), Toast.LENGTH_SHORT).show();
        }
        // The errno of the swipe reply decides whether the next flown card is removed or stays.
        NeedSwipecode = respon.getErrno();
    }

    @Override
    public void Fail(String message) {
        Toast.makeText(MyApplication.getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void FailCard(FateToRightRespon respon) {
        // Unlike SuccessList, this path shows the "2002" dialog without checking mIsVisibleToUser.
        NeedSwipecode = respon.getErrno();
        if (respon.getErrno().equals("2001")) {//提示需要上传头像
            UploadHeadPhotoTipDialog.getDefault().showTipDialog(getActivity(),
                    respon.getErrmsg(), new UploadHeadPhotoTipDialog.OnClickListener() {
                        @Override
                        public void onBtnClick() {

                        }
                    });
        } else if (respon.getErrno().equals("2002")) {
            setDiaolog(respon.getErrmsg() + "", "华丽升级", "继续单身");
        }

    }

    /**
     * Caches the child views of one inflated card, so a recycled convertView skips findViewById.
     */
    private static class ViewHolder {
        ImageView portraitView;
        TextView swipe_name;
        TextView swipe_oninetv;
        ImageView swipe_auth;
        TextView swipe_age_city;
        TextView swipe_signature;
    }

    @Override
    public void onScroll(float scrollProgressPercent, float scrollXProgress) {
    }

    /**
     * 设置数据源
     */
    private class InnerAdapter extends BaseAdapter {
        /**
         * Backing list. Index 0 is the top card, the one removeFirstObjectInAdapter removes.
         */
        ArrayList<SwipeCardRespone.ListBean> objs = new ArrayList<>();

        public void addAll(Collection<SwipeCardRespone.ListBean> collection) {
            // Only an append to an empty list notifies. An append to a non-empty list shows up on
            // the next notify, for example after remove.
            if (isEmpty()) {
                objs.addAll(collection);
                notifyDataSetChanged();
            } else {
                objs.addAll(collection);
            }
        }

        public void clear() {
            objs.clear();
            notifyDataSetChanged();
        }

        @Override
        public boolean isEmpty() {
            return objs.isEmpty();
        }

        public void remove(int index) {
            // An out-of-range index, such as remove(0) on an empty list, is ignored without a
            // refresh.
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
            if (objs == null || objs.size() == 0) {
                return null;
            }
            return objs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so every id shifts by one when the top card is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            SwipeCardRespone.ListBean item = getItem(position);
            // The first use inflates the card and tags it with a new holder, and later uses read
            // the holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_new_item, parent, false);
                viewHolder = new ViewHolder();
                convertView.setTag(viewHolder);
                viewHolder.portraitView = convertView.findViewById(R.id.portrait);
                viewHolder.swipe_name = convertView.findViewById(R.id.swipe_name);
                viewHolder.swipe_oninetv = convertView.findViewById(R.id.swipe_oninetv);
                viewHolder.swipe_auth = convertView.findViewById(R.id.swipe_auth);
                viewHolder.swipe_age_city = convertView.findViewById(R.id.swipe_age_city);
                viewHolder.swipe_signature = convertView.findViewById(R.id.swipe_signature);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // An empty photo URL skips the Glide load entirely.
            if (!TextUtils.isEmpty(item.getPhoto())) {
                Glide.with(MiBanSwipeCardFragment.this).
                        load(item.getPhoto())
                        .into(viewHolder.portraitView);
            }
            viewHolder.swipe_name.setText(item.getNickname());
            viewHolder.swipe_oninetv.setText(item.getOnline());
            // An auth of 0 hides the badge, and any other value shows it.
            if (item.getAuth() == 0) {
                viewHolder.swipe_auth.setVisibility(View.GONE);
            } else {
                viewHolder.swipe_auth.setVisibility(View.VISIBLE);
            }
            // For example, age 23 and city "Xi'an" give "23岁 · Xi'an".
            viewHolder.swipe_age_city.setText(item.getAge() + "岁 · " + item.getCity());
            viewHolder.swipe_signature.setText(item.getSignature());
            return convertView;
        }

    }


    @Override
    public void onItemClicked(MotionEvent event, View v, Object dataObject) {
        // A tap opens the profile screen with the card's uid and photo and a tid of "0".
        SwipeCardRespone.ListBean item = (SwipeCardRespone.ListBean) dataObject;
        Intent intent = new Intent(getActivity(), MiBanZhuboziliaoActivity.class);
        intent.putExtra("aid", item.getUid());
        intent.putExtra("avatar", item.getPhoto());
        intent.putExtra("tid", "0");
        // An empty nickname falls back to the uid as text, so uid 1024 is passed as "1024".
        if (TextUtils.isEmpty(item.getNickname())) {
            intent.putExtra("nickname", item.getUid() + "");
        } else {
            intent.putExtra("nickname", item.getNickname());
        }
        startActivity(intent);

    }


    /**
     * vip配对弹窗
     */
    public void setDiaolog(String text1, String queding, String quxiao) {
        try {
            // Any dialog still showing is dismissed, and the finally clears the field in every
            // case, even when the check throws, before a new dialog is built.
            if (!getActivity().isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {

        } finally {
            dialog = null;
        }
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.tishiwenzi, null);
        RelativeLayout rebgview = (RelativeLayout) root.findViewById(R.id.rebg);
        TextView texts = (TextView) root.findViewById(R.id.text);
        TextView rightview = (TextView) root.findViewById(R.id.queding);
        TextView centerview = (TextView) root.findViewById(R.id.quxiao);
        rebgview.setBackgroundResource(R.mipmap.viptanchuang);
        texts.setText(text1);
        rightview.setText(queding);
        centerview.setText(quxiao);
        // The confirm button records a TalkingData event with the uid, opens the recharge screen
        // with viptype 0 and goodstype 3, then closes the dialog.
        rightview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", Config.uid);
                map.put("event", "vip缘分配对");

                TCAgent.onEvent(getActivity(), Config.TD_EVENT_VIP_RECHARGE_ID, "vip缘分配对", map);
                Intent intent = new Intent(getActivity(), MiBanRechargeFragmentActivity.class);
                intent.putExtra("viptype", 0);
                intent.putExtra("goodstype", 3);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // The cancel button only closes the dialog.
        centerview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params2 = window.getAttributes();
        params2.x = 0;
        params2.y = 0;
        // The dialog spans the full screen width.
        params2.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes unspecified specs, so the height becomes the layout's natural
        // content height.
        root.measure(0, 0);
        params2.height = root.getMeasuredHeight();
        params2.alpha = 9f;
        window.setAttributes(params2);
        dialog.show();
    }

    /**
     * 充值页面弹窗埋点
     */
    private void rechargeBuryPoint(String classify_2, String classify_3) {
        Map<String, String> params = new HashMap<>();
        // The classify keys and uid are put after the common parameters, so they replace any
        // same-named keys from getCommonParams.
        params = getCommonParams(params);
        params.put("classify_1", "pay");
        params.put("classify_2", classify_2);
        params.put("classify_3", classify_3);
        params.put("uid", String.valueOf(Config.uid));
        mPresenter.rechargeBuryPoint(params);
    }
}
