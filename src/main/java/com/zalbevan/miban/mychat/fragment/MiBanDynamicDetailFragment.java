/*
 * Shows a paged, pull-to-refresh list of posts with avatar, age badge, image grid, optional video,
 * text and like count, and lets the user like or unlike a post. Refresh and load-more listeners
 * set page and loadingMore, and then Dynamiclist builds a signed parameter map for the presenter.
 * The presenter answers through SuccessList, Fail or LikeSuccess, which finish the refresh
 * animation and update the adapter. page, loadingMore, responeDY and DYposition are shared between
 * the listeners, the row binder and these callbacks. Each like changes the post's state in the
 * list before its request is sent.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Intent;
import cn.jzvd.JZVideoPlayer;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanPutDynamicActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.DynamicListRespone;
import com.zalbevan.miban.mychat.common.DYimge.PhotoBrowseActivity;
import com.zalbevan.miban.mychat.presenter.MiBanDynamicListPresenter;
import com.zalbevan.miban.mychat.util.CommonUtils;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.AuthTipDialog;
import com.zalbevan.miban.mychat.view.MiBanDynamicListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：动态详情类
 */
public class MiBanDynamicDetailFragment extends BaseFragment<MiBanDynamicListPresenter> implements MiBanDynamicListView {


    @BindView(R.id.redy)
    RecyclerView redy;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.nolin)
    LinearLayout nolin;

    private BaseQuickAdapter baseQuickAdapterDY;
    /**
     * Copy of the adapter's list, taken after every successful load; initData shows it again
     * instead of reloading once page is past 1.
     */
    private List<DynamicListRespone> responeDY;
    /**
     * One-based number of the most recently requested page: refresh resets it to 1, load-more adds
     * 1, and a failed load-more takes that 1 back.
     */
    private int page = 1;
    /**
     * True only while a load-more request is pending; Fail reads it to decide whether to roll back
     * page.
     */
    private boolean loadingMore;
    /**
     * Overwritten each time a row is bound, so it refers to the player of the last bound row; the
     * back-key handler only checks it for null.
     */
    private JZVideoPlayerStandard dy_video;
    /**
     * Adapter position of the row whose like button was tapped last; LikeSuccess redraws that row.
     */
    private int DYposition = 0;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_dynamic_detail_layout;
    }

    @Override
    public void initView() {
        // Must run after the fragment's view exists because it uses getView(); focus is what lets
        // the key listener receive the back key.
        getFocus();
        // Created before the listeners below can fire, because Dynamiclist calls mPresenter.
        mPresenter = new MiBanDynamicListPresenter(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadingMore = false;
                Dynamiclist(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page moves forward before the request is sent; if it fails, Fail undoes this,
                // e.g. page 3 fails and returns to 2, so the next load-more asks for 3 again.
                page = page + 1;
                loadingMore = true;
                Dynamiclist(page);
            }
        });

    }

    @Override
    public void initData() {
        initDYListBaseQuickAdapter();
        redy.setAdapter(baseQuickAdapterDY);
        // On first display, autoRefresh triggers the refresh listener, which loads page 1; when
        // pages beyond the first were already loaded, the cached list is shown instead.
        if (page == 1){
            refreshLayout.autoRefresh();
        } else {
            baseQuickAdapterDY.setNewData(responeDY);
        }
    }

    //首页动态
    private void Dynamiclist(int page) {
        // Every request sends the same device and app fields; only page differs from the like
        // request's map.
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", String.valueOf(page));    //page
        map.put("uid", String.valueOf(Config.uid));   //自己的id
        map.put("identifier", Utils.getPackageName(getActivity()));
        map.put("app_version", Utils.getVersionName(getActivity()));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(getActivity()));
        map.put("yytime", Utils.getTime());
        // The sign is computed from the entries put so far, so pub_key and android_id are not part
        // of its input; any entry that must be signed has to be put above this line.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(getActivity()));
        mPresenter.Dynamiclist(map);
    }

    @Override
    public void SuccessList(List<DynamicListRespone> listRespone) {
        loadingMore = false;
        // Both are finished because either a refresh or a load-more may be running; each ends
        // after a 100 ms delay.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Page 1 replaces the list and shows the empty view when nothing came back; later pages
        // append, and an empty later page keeps the list and shows a "no more data" toast.
        if (page == 1){
            if (listRespone != null && listRespone.size() != 0){
                nolin.setVisibility(View.GONE);
            } else {
                nolin.setVisibility(View.VISIBLE);
            }
            baseQuickAdapterDY.setNewData(listRespone);
        } else {
            if (listRespone != null && listRespone.size() != 0){
                nolin.setVisibility(View.GONE);
                baseQuickAdapterDY.addData(listRespone);
            } else {
                nolin.setVisibility(View.GONE);
                Toast.makeText(getActivity(),"暂无更多数据",Toast.LENGTH_SHORT).show();
            }
        }
        // Keeps responeDY pointing at the adapter's current list, so initData can show it again.
        responeDY = baseQuickAdapterDY.getData();
    }

    @Override
    public void Fail(String error) {
        // Only a failed load-more rolls back page; a failed refresh leaves it at 1.
        if (loadingMore) {
            loadingMore = false;
            page = page - 1;
        }
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void LikeSuccess(String success) {
        // The post's like state and count were already changed in the click handler, so this only
        // redraws that row.
        baseQuickAdapterDY.notifyItemChanged(DYposition);
    }

    private void initDYListBaseQuickAdapter() {
        redy.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) redy.getItemAnimator()).setSupportsChangeAnimations(false);
        baseQuickAdapterDY = new BaseQuickAdapter<DynamicListRespone, BaseViewHolder>(R.layout.dynamiclist_item) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            protected void convert(final BaseViewHolder helper, final DynamicListRespone item) {
                ImageView image = (ImageView) helper.itemView.findViewById(R.id.image);   //头像
                TextView name = (TextView) helper.itemView.findViewById(R.id.name);       //昵称
                TextView age = (TextView) helper.itemView.findViewById(R.id.age);  //年龄
                ImageView imag_more = (ImageView) helper.itemView.findViewById(R.id.imag_more);     //更多功能
                Button bt_type = (Button) helper.itemView.findViewById(R.id.bt_type);    //动态身份
                dy_video = (JZVideoPlayerStandard) helper.itemView.findViewById(R.id.dy_video);    //动态视频
                TextView dy_content = (TextView) helper.itemView.findViewById(R.id.dy_content);    //动态文字内容
                ImageView dy_thumbsup_im = (ImageView) helper.itemView.findViewById(R.id.dy_thumbsup_im);   //赞图标
                TextView dy_thumbsup_num = (TextView) helper.itemView.findViewById(R.id.dy_thumbsup_num);   //赞次数
                TextView dy_pub_time = (TextView) helper.itemView.findViewById(R.id.dy_pub_time);   //发表时间
                LinearLayout ll_thumbsup = (LinearLayout) helper.itemView.findViewById(R.id.ll_thumbsup);   //赞按钮
                ImageView iv_fake = (ImageView) helper.itemView.findViewById(R.id.iv_fake);   //假图标
                FrameLayout container_flayout = (FrameLayout) helper.itemView.findViewById(R.id.container_flayout);   //图片展示区域--图片父布局
                ViewGroup container = (ViewGroup) helper.itemView.findViewById(R.id.container);    //图片展示区域--图片父布局
                final ViewGroup container_two = (ViewGroup) helper.itemView.findViewById(R.id.container_two);    //图片展示区域--图片父布局
                final ViewGroup container_three = (ViewGroup) helper.itemView.findViewById(R.id.container_three);    //图片展示区域--图片父布局

                CommonUtils.showImage(getActivity(), item.getAvatar(), image);
                // A sex of 0 selects one age-badge background and any other value selects the
                // other.
                if (item.getSex() == 0) {
                    age.setBackgroundResource(R.mipmap.nianlingnan);
                } else {
                    age.setBackgroundResource(R.mipmap.nianling);
                }
                age.setText(String.valueOf(item.getAge()));   //年龄
                name.setText(item.getNickname());

                //图片
                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    container_flayout.setVisibility(View.VISIBLE);
                    if (item.getImgs().size() == 1) {
                        container.setVisibility(View.VISIBLE);
                        container_two.setVisibility(View.GONE);
                        container_three.setVisibility(View.GONE);
                    } else if (item.getImgs().size() == 2) {
                        container.setVisibility(View.GONE);
                        container_two.setVisibility(View.VISIBLE);
                        container_three.setVisibility(View.GONE);
                        // container is reassigned so that the filling code below works on
                        // whichever group was chosen.
                        container = container_two;
                    } else {
                        container.setVisibility(View.GONE);
                        container_two.setVisibility(View.GONE);
                        container_three.setVisibility(View.VISIBLE);
                        container = container_three;
                    }
                    // The full URL list goes to the photo browser together with the tapped index,
                    // so the user can swipe through all images of the post.
                    final ArrayList<String> list = new ArrayList<>();
                    list.addAll(item.getImgs());
                    // Caps the loop at the number of slots, e.g. five URLs into a group of three
                    // children fill only three, and the rest are left out of the grid.
                    int size = Math.min(item.getImgs().size(), container.getChildCount());
                    RequestOptions ro = new RequestOptions().error(R.drawable.ic_error);
                    for (int i = 0; i < size; i++) {
                        final ImageView imageView = (ImageView) container.getChildAt(i);
                        final int finalI = i;
                        Glide.with(getActivity())
                                .load(item.getImgs().get(i))
                                .apply(ro)
                                .into((ImageView) container.getChildAt(i));
                        container.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PhotoBrowseActivity.startWithElement(getActivity(), list, finalI, imageView);
                            }
                        });
                    }
                    // Rows are recycled, so every slot gets its visibility reset; unused slots
                    // become INVISIBLE rather than GONE and still take up their space.
                    for (int i = 0; i < container.getChildCount(); i++) {
                        if (i >= size) {
                            container.getChildAt(i).setVisibility(View.INVISIBLE);
                        } else {
                            container.getChildAt(i).setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    container_flayout.setVisibility(View.GONE);
                }

                //视频
                if (!TextUtils.isEmpty(item.getVideo())){
                    dy_video.setVisibility(View.VISIBLE);
                    iv_fake.setVisibility(View.VISIBLE);
                    // The URL is stored in the thumbnail's tag so that the thumbnail result is
                    // applied only if the view still shows this URL, not a URL bound after the row
                    // was recycled.
                    dy_video.thumbImageView.setTag(item.getVideo());
                    Utils.getVideoThumbnailThread(item.getVideo(), dy_video.thumbImageView, new Consumer<Utils.Info>() {
                        @Override
                        public void accept(Utils.Info info) throws Exception {
                            if (info.getIv().getTag().toString().equals(info.getUrl())) {
                                info.getIv().setImageBitmap(info.getBitmap());
                            }
                        }
                    });
                    dy_video.setUp(item.getVideo(), JZVideoPlayer.SCREEN_WINDOW_NORMAL);
                    // The field is static, so setting it here sets fullscreen orientation to
                    // portrait for every player of this class.
                    JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    dy_video.setVisibility(View.GONE);
                    iv_fake.setVisibility(View.GONE);
                }

                //文字
                if (!TextUtils.isEmpty(item.getContent())) {
                    dy_content.setVisibility(View.VISIBLE);
                    // Text is used as given; the empty check above hides the view for null or
                    // empty content.
                    dy_content.setText("" + item.getContent());
                } else {
                    dy_content.setVisibility(View.GONE);
                }
                // Concatenating with "" turns the number into text; passing an int to setText
                // would treat it as a string resource id.
                dy_thumbsup_num.setText("" + item.getLike_num());   //赞数
                dy_pub_time.setText("" + item.getPub_time());   //发表时间
                imag_more.setVisibility(View.GONE);  //更多功能

                //点赞状态
                if (item.getIs_like() == 1){
                    dy_thumbsup_im.setBackgroundResource(R.drawable.ic_blessing);
                    dy_thumbsup_im.setRotation(180);
                } else {
                    dy_thumbsup_im.setRotation(0);
                    dy_thumbsup_im.setBackgroundResource(R.drawable.dy_thumbsup_icon);
                }

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the avatar opens the profile screen unless the author's aid, as
                        // a string, equals Config.VIP_NUM; in that case nothing happens.
                        if (!String.valueOf(item.getAid()).equals(Config.VIP_NUM)) {
                            Intent intent = new Intent(getActivity(), MiBanZhuboziliaoActivity.class);
                            intent.putExtra("aid", item.getAid());
                            intent.putExtra("avatar", item.getAvatar());
                            intent.putExtra("tid", "0");
                            // The screen always gets a nickname: when it is empty the aid is sent
                            // as text.
                            if (TextUtils.isEmpty(item.getNickname())) {
                                intent.putExtra("nickname", item.getAid() + "");
                            } else {
                                intent.putExtra("nickname", item.getNickname());
                            }
                            startActivity(intent);
                        }
                    }
                });

                ll_thumbsup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is recorded before the asynchronous request, so LikeSuccess
                        // knows which row to redraw.
                        DYposition = helper.getAdapterPosition();
                        int type;
                        int num = item.getLike_num();
                        // Toggles the state in place before the request, e.g. an unliked post with
                        // 5 likes becomes liked with 6 and sends type 1; a liked post with 6 sends
                        // type 2 and drops to 5.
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

                iv_fake.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The overlay on the video opens this post's video in the fullscreen
                        // player with an empty title.
                        JZVideoPlayerStandard.startFullscreen(getActivity(), JZVideoPlayerStandard.class, item.getVideo(), "");
                    }
                });
            }
        };
    }

    private void getFocus() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so each press acts once and not on both key down and
                // key up.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    //监听返回键
                    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                        // Back is consumed only when the video player handles it. Otherwise
                        // false lets the host handle it.
                        if (dy_video != null && JZVideoPlayerStandard.backPress()){
                            return true;
                        }

                    }
                    return false;
                } else {
                    // 如果不做这判断，每次会执行两次
                    return false;
                }

            }
        });
    }

    //赞操作
    private void dynamicLike(int cid, int type) {
        // Same device and app fields as the page request, with cid and type in place of page.
        Map<String, String> map = new HashMap<String, String>();
        map.put("cid", String.valueOf(cid));  //cid
        map.put("type", String.valueOf(type));    //1赞2取消
        map.put("uid", String.valueOf(Config.uid));    //自己的id
        map.put("identifier", Utils.getPackageName(getActivity()));
        map.put("app_version", Utils.getVersionName(getActivity()));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(getActivity()));
        map.put("yytime", Utils.getTime());
        // As in Dynamiclist, the sign covers only the entries put before it.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(getActivity()));
        mPresenter.dynamicLike(map);
    }

    @OnClick({R.id.put_dynamic_layout})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.put_dynamic_layout:   //发布动态
                // An account with sex "1" may post only when REAL_NAME_STATUS is 1, and otherwise
                // sees the verification dialog; any other value opens the post screen directly.
                if (Config.sex.equals("1")){
                    if (Config.REAL_NAME_STATUS == 1){   //实人认证了
                        startActivity(new Intent(getActivity(),MiBanPutDynamicActivity.class));
                    } else {   //未实人认证
                        AuthTipDialog.getDefault().showTipDialog(getActivity());
                    }
                } else {
                    startActivity(new Intent(getActivity(), MiBanPutDynamicActivity.class));
                }
                break;
        }
    }
}
