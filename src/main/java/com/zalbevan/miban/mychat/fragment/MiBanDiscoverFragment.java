/*
 * Shows a two-column grid of user photo entries from one of two lists, picked by type (1 free, 2
 * VIP), with pull-to-refresh and load-more paging. Refresh, load-more and the two tab clicks set
 * page and type, and then GetUserVideo builds a signed parameter map and passes it to the
 * presenter. The view callbacks SuccessList and Fail receive the outcome: they replace or extend
 * the adapter's data and publish it to Config.discoverResponestwo. Tapping an item opens
 * VideoPageActivity at that item's adapter position. The exception is a VIP item when Config.vip
 * isn't 1, which first offers a paid unlock through MeansCharge or a recharge screen.
 */
package com.zalbevan.miban.mychat.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.DiscoverRespone;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.presenter.MiBanDiscoverFragmentPresenter;
import com.zalbevan.miban.mychat.thirdparty.vidospage.VideoPageActivity;
import com.zalbevan.miban.mychat.util.GridSpacingItemDecoration;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.MeansCenterTipDialog;
import com.zalbevan.miban.mychat.view.MiBanDiscoverFragmentView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import retrofit2.Retrofit;

public class MiBanDiscoverFragment extends BaseFragment<MiBanDiscoverFragmentPresenter> implements MiBanDiscoverFragmentView {
    @BindView(R.id.discover_nest)
    NestedScrollView discover_nest;
    @BindView(R.id.discover_re)
    RecyclerView discover_re;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.freevideo_layout)
    LinearLayout freevideo_layout;
    @BindView(R.id.membervideo_layout)
    LinearLayout membervideo_layout;
    @BindView(R.id.freevideo_click_im)
    ImageView freevideo_click_im;
    @BindView(R.id.membervideo_click_im)
    ImageView membervideo_click_im;

    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_member)
    ImageView ivMember;

    /**
     * Created in initView. SuccessList, Fail and loadMoreData all expect it to be set.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Set in onAttach and used for Glide, intents and device info, so it is null before attach.
     */
    private Context mcontext;

    /**
     * Written only by getPositionAndOffset: the pixel top of the first attached child and that
     * child's adapter position.
     */
    private int last_offset;
    private int last_position;

    /**
     * Sent as the request's type. onViewClick switches it, and refresh and load-more reuse it.
     */
    private int type = 1;//1.免费 2.VIP
    /**
     * A 1-based page number sent with each request. Refresh and tab clicks reset it to 1, and
     * load-more raises it before requesting. SuccessList replaces the list when it is 1 and
     * appends to the list for any higher value.
     */
    private int page = 1;

    /**
     * The number of items loadMoreData copies from Config.discoverResponestwo per call.
     */
    private int countDataSize = 10;

    public static MiBanDiscoverFragment newInstance() {
        return new MiBanDiscoverFragment();
    }

    private ApiService apiService;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_discover_layout;
    }

    /**
     * Taken from HttpConfig. apiService is built from it for MeansCharge, while list loading goes
     * through the presenter.
     */
    public Retrofit mRetrofit;

    @Override
    public void initView() {
        // The presenter is created before any listener can fire, because GetUserVideo and
        // MeansCharge both use mPresenter.
        mPresenter = new MiBanDiscoverFragmentPresenter(this);
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 of the current type, so SuccessList replaces the list
                // instead of appending to it.
                page = 1;
                GetUserVideo(type);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request is sent. If the request fails, Fail lowers it
                // again.
                page++;
                GetUserVideo(type);
            }
        });

        discover_re.setLayoutManager(new GridLayoutManager(mcontext, 2));
        // Sets 6 dp of spacing, converted to pixels, for the same span count of 2 used by the
        // layout manager.
        discover_re.addItemDecoration(new GridSpacingItemDecoration(2, BGAProgressBar.dp2px(getActivity(), 6), false));

        // Avatar options: the same drawable is shown while loading, for a null URL and on failure.
        RequestOptions options = new RequestOptions().
                placeholder(R.drawable.conversation_girl).
                fallback(R.drawable.conversation_girl).
                error(R.drawable.conversation_girl);

        // Each row binds one DiscoverRespone. Rows are recycled, so every state-dependent view is
        // set in both branches of each check below.
        baseQuickAdapter = new BaseQuickAdapter<DiscoverRespone, BaseViewHolder>(R.layout.discover_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, DiscoverRespone item) {
                CircleImageView headImage = (CircleImageView) helper.itemView.findViewById(R.id.head_image);
                TextView headName = (TextView) helper.itemView.findViewById(R.id.head_name);
                ImageView thumbsupIcon = (ImageView) helper.itemView.findViewById(R.id.item_thumbsup_im);
                TextView thumbsupNum = (TextView) helper.itemView.findViewById(R.id.item_thumbsup_num);
                ImageView image = (ImageView) helper.itemView.findViewById(R.id.image);
                View onineView = helper.itemView.findViewById(R.id.onine_view);
                TextView onineTv = (TextView) helper.itemView.findViewById(R.id.onine_tv);
                LinearLayout llOnlineView = helper.itemView.findViewById(R.id.ll_online_view);
                // Any nonzero is_online counts as online. When the user is offline the whole
                // container is hidden, which also hides its child views.
                if (item.getIs_online() != 0) {
                    llOnlineView.setVisibility(View.VISIBLE);
                    onineView.setVisibility(View.VISIBLE);
                    onineTv.setText("在线");
                } else {
                    llOnlineView.setVisibility(View.GONE);
                }

                Glide.with(mcontext).load(item.getAvatar())
                        .apply(options)
                        .into(headImage);

                // Items with is_vip == 1 are always drawn blurred with BlurTransformation(15, 8),
                // whatever Config.vip is, and other items load unblurred. Both paths request a
                // half-resolution thumbnail first through thumbnail(0.5f).
                if (item.getIs_vip() == 1) {
                    RequestOptions options1 = new RequestOptions()
                            .centerCrop()
                            .error(R.color.white)
                            .placeholder(R.color.white);
                    Glide.with(mcontext).setDefaultRequestOptions(options1)
                            .load(item.getPhoto_url())
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 8)))
                            .thumbnail(0.5f)
                            .into(image);
                } else {
                    RequestOptions options1 = new RequestOptions()
                            .centerCrop()
                            .error(R.color.white)
                            .placeholder(R.color.white);
                    Glide.with(mcontext)
                            .setDefaultRequestOptions(options1)
                            .load(item.getPhoto_url())
                            .thumbnail(0.5f)
                            .into(image);
                }

                headName.setText(item.getNickname() + "");
                // Concatenating with "" produces text, so a numeric count is displayed as text
                // instead of being taken as a resource id by setText.
                thumbsupNum.setText(item.getLike_num() + "");

                // Liked items get the highlighted icon and color, and other items get the plain
                // ones.
                if (item.getIs_like() == 1) {
                    thumbsupIcon.setImageResource(R.drawable.miyou_1_discover_thumbsup_click_icon);
                    thumbsupNum.setTextColor(getResources().getColor(R.color.color_FF7575));
                } else {
                    thumbsupIcon.setImageResource(R.drawable.miyou_1_discover_thumbsup_icon);
                    thumbsupNum.setTextColor(getResources().getColor(R.color.white));
                }

                // The position is read at click time with getAdapterPosition rather than captured
                // at bind time, so it reflects the row's current place. RecyclerView returns -1
                // for a row that is being removed.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getIs_vip() == 1) {
                            // When Config.vip is 1, a member opens VIP items directly. Otherwise a
                            // dialog offers a one-off charge through onMeansOneClick, or the
                            // recharge screen with viptype 2 and goodstype 3 through
                            // onMeansTwoClick.
                            if (Config.vip == 1) {
                                Intent intent = new Intent(mcontext, VideoPageActivity.class);
                                intent.putExtra("position", helper.getAdapterPosition());
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            } else {
                                MeansCenterTipDialog.getDefault().showTipDialog(getActivity(), new MeansCenterTipDialog.OnClickListener() {
                                    @Override
                                    public void onMeansOneClick() {
                                        MeansCharge(helper.getAdapterPosition());
                                    }

                                    @Override
                                    public void onMeansTwoClick() {
                                        Intent intent = new Intent(getActivity(), MiBanRechargeFragmentActivity.class);
                                        intent.putExtra("viptype", 2);
                                        intent.putExtra("goodstype", 3);
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            // Items with is_vip other than 1 always open the viewer, with no
                            // further check.
                            Intent intent = new Intent(mcontext, VideoPageActivity.class);
                            intent.putExtra("position", helper.getAdapterPosition());
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        discover_re.setAdapter(baseQuickAdapter);
    }

    /**
     * Charges for one VIP item and opens it on success. It sends uid, ts and token through
     * getCommonParams. The request runs on the IO scheduler and the reply arrives on the main
     * thread, where startActivity is called.
     */
    private void MeansCharge(int position) {
        Map<String, String> diaomap = new HashMap<>();
        diaomap.put("uid", String.valueOf(Config.uid));
        diaomap.put("ts", String.valueOf(Config.ts));
        diaomap.put("token", Config.token);
        apiService.MeansCharge(getCommonParams(diaomap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<JsonObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Disposed with the view, so a reply after leaving opens nothing.
                mPresenter.addDisposable(d);
            }

            @Override
            public void onNext(HttpResult<JsonObject> resultResponse) {
                String errno = resultResponse.getErrno();
                // errno "0" opens the viewer at the position passed in when the dialog button was
                // tapped, and "1001" opens the recharge float screen. Any other code does nothing.
                if (errno.equals("0")) {
                    Intent intent = new Intent(mcontext, VideoPageActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (errno.equals("1001")) {
                    startActivity(new Intent(getActivity(), MiBanRechargeFloatActivity.class));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parsing failure shows the exception message as a toast.
                ToastUtil.toastShortMessage(e.getMessage());
                Log.e("aaaa", "123");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void initData() {
        // SmartRefreshLayout's autoRefresh plays the refresh animation and calls the
        // OnRefreshListener set in initView, so the first load takes the page = 1 path.
        refreshLayout.autoRefresh();
    }

    /**
     * Both tab cases reset page to 1, store the new type, request the first page, scroll to the
     * top and restyle the tabs. The request is asynchronous, so the old list stays on screen until
     * SuccessList replaces it.
     */
    @OnClick({R.id.freevideo_layout, R.id.membervideo_layout})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.freevideo_layout:
                page = 1;
                type = 1;
                clickFlag(type);
                GetUserVideo(type);
                scrollToPosition();
                tvVideo.setTextColor(getResources().getColor(R.color.color_33333));
                ivVideo.setImageResource(R.drawable.miyou_1_freevideo_icon_selected);
                tvMember.setTextColor(getResources().getColor(R.color.color_c6c2c2));
                ivMember.setImageResource(R.drawable.miyou_1_membervideo_icon);
                break;
            case R.id.membervideo_layout:
                page = 1;
                type = 2;
                clickFlag(type);
                GetUserVideo(type);
                scrollToPosition();
                tvVideo.setTextColor(getResources().getColor(R.color.color_c6c2c2));
                ivVideo.setImageResource(R.drawable.miyou_1_freevideo_icon);
                tvMember.setTextColor(getResources().getColor(R.color.color_33333));
                ivMember.setImageResource(R.drawable.miyou_1_membervideo_icon_selected);
                break;
        }
    }

    /**
     * The selected tab gets discover_stroke_white_dark_shape and a visible marker image. The other
     * tab gets the alternate shape and an INVISIBLE marker, which keeps its layout space.
     */
    private void clickFlag(int type) {
        if (type == 1) {
            freevideo_layout.setBackground(getResources().getDrawable(R.drawable.discover_stroke_white_dark_shape));
            membervideo_layout.setBackground(getResources().getDrawable(R.drawable.shape_discover_stroke_white_dark));
            freevideo_click_im.setVisibility(View.VISIBLE);
            membervideo_click_im.setVisibility(View.INVISIBLE);
        } else {
            membervideo_layout.setBackground(getResources().getDrawable(R.drawable.discover_stroke_white_dark_shape));
            freevideo_layout.setBackground(getResources().getDrawable(R.drawable.shape_discover_stroke_white_dark));
            freevideo_click_im.setVisibility(View.INVISIBLE);
            membervideo_click_im.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scrolls the NestedScrollView rather than the RecyclerView, because the grid sits inside that
     * scroll view. The check only confirms that the grid has been set up.
     */
    private void scrollToPosition() {
        if (discover_re.getLayoutManager() != null) {
            discover_nest.scrollTo(0, 0);
        }
    }


    //保存第一个可见的item的位置
    private void getPositionAndOffset() {
        // GridLayoutManager extends LinearLayoutManager, so this cast holds for the manager set in
        // initView. Child 0 is the first attached child, which can sit partly above the top and so
        // give a negative offset.
        LinearLayoutManager layoutManager = (LinearLayoutManager) discover_re.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //获取与该view的顶部的偏移量
            last_offset = topView.getTop();
            //得到该View的数组位置
            last_position = layoutManager.getPosition(topView);
        }
    }

    /**
     * Builds the parameters for one page of the given type from Config, device data and the page
     * field, then hands them to the presenter. The result comes back through SuccessList or Fail.
     */
    private void GetUserVideo(int type) {
        Map<String, String> guidmap = new HashMap<>();
        guidmap.put("uid", String.valueOf(Config.uid));
        guidmap.put("identifier", Utils.getPackageName(mcontext));
        guidmap.put("app_version", Utils.getVersionName(mcontext));
        guidmap.put("chid", "0");
        guidmap.put("imei", Utils.getIMEI(mcontext));
        guidmap.put("yytime", Utils.getTime());
        // getSign runs on the map as filled so far. pub_key, android_id, page and type are put
        // afterwards, so they are not in the map at signing time.
        guidmap.put("yysign", MD5utils.getSign(guidmap));
        guidmap.put("pub_key", "YOUR_PUB_KEY");
        guidmap.put("android_id", Utils.getAndroidId(mcontext));
        guidmap.put("page", String.valueOf(page));
        guidmap.put("type", String.valueOf(type));
        mPresenter.GetUserVideo(guidmap);
    }

    @Override
    public void SuccessList(List<DiscoverRespone> data) {
        // Both indicators are finished after 100 ms, whichever one started the request.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Page 1 replaces the adapter's list. Config.discoverResponestwo is cleared first and set
        // again at the end of the method.
        if (page == 1) {
            Config.discoverResponestwo = null;
            // A null or empty first page still clears the grid and shows the empty-data layout.
            if (data == null || data.size() == 0) {
                baseQuickAdapter.setNewData(data);
                baseQuickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null));
            } else {
                if (baseQuickAdapter != null) {
                    baseQuickAdapter.setNewData(data);
                } else {
                    baseQuickAdapter.setNewData(data);
                    baseQuickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null));
                }

            }
        } else {
            // Later pages append to the list. An empty page shows a no-more-data toast and leaves
            // page at its raised value, so the next load-more asks for the page after it.
            if (data == null || data.size() == 0) {
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                if (baseQuickAdapter != null) {
                    baseQuickAdapter.addData(data);
                } else {
                    Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // The list is published to Config after every successful load, empty or not. loadMoreData
        // reads from it.
        Config.discoverResponestwo = baseQuickAdapter.getData();
    }

    @Override
    public void Fail(String msg) {
        // Fail ends both indicators, steps page back after a failed load-more and shows msg. The
        // list is left as it was.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // The guard keeps page at 1 or above. For example, a failed load-more that raised page
        // from 2 to 3 brings it back to 2, while a failed refresh leaves it at 1.
        if (page > 1) {
            page--;
        }
        ToastUtil.toastShortMessage(msg);
    }

    /**
     * Pages locally through Config.discoverResponestwo instead of the network, appending up to
     * countDataSize items after those already shown. Example with 25 stored and 10 shown: 10 + 10
     * <= 25, so indices 10 to 19 are added. On the next call 20 + 10 > 25 and 20 != 25, so indices
     * 20 to 24 are added. After that 25 == 25, so the toast is shown.
     */
    private void loadMoreData() {
        int loadeddatasize = baseQuickAdapter.getItemCount();
        int countdatasize = Config.discoverResponestwo.size();
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        List<DiscoverRespone> loadmoredatalist = new ArrayList();
        if (loadeddatasize + countDataSize <= countdatasize) {
            for (int i = loadeddatasize; i <= loadeddatasize + countDataSize - 1; i++) {
                loadmoredatalist.add(Config.discoverResponestwo.get(i));
            }
            baseQuickAdapter.addData(loadmoredatalist);
        } else {
            if (loadeddatasize == countdatasize) {
                ToastUtil.toastShortMessage("暂无更多数据");
            } else {
                for (int i = loadeddatasize; i <= countdatasize - 1; i++) {
                    loadmoredatalist.add(Config.discoverResponestwo.get(i));
                }
                baseQuickAdapter.addData(loadmoredatalist);
            }
        }
    }

    /**
     * Shows a centered dialog with value as its text. Confirm opens the recharge screen with
     * viptype 2 and goodstype 3 and then closes the dialog, and cancel only closes it.
     */
    public void setDiaologVip(final Activity activity, String value) {
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.tishiwenzi, null);
        TextView textView = root.findViewById(R.id.text);
        TextView queding = root.findViewById(R.id.queding);
        TextView quxiao = root.findViewById(R.id.quxiao);
        textView.setText(value);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MiBanRechargeFragmentActivity.class);
                intent.putExtra("viptype", 2);
                intent.putExtra("goodstype", 3);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The dialog window spans the full screen width in pixels.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural content height,
        // which becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

}
