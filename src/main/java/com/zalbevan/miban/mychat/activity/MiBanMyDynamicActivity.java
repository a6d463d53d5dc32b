/*
 * Shows the user's own posts in a paged list. Each row has text, as many images as the row's
 * container has slots, an optional video and a delete button. The refresh and load-more listeners
 * set page and loadingMore, then call Dynamiclistself. SuccessList replaces or appends rows, or
 * rolls back the page, and Fail uses loadingMore and deleting to tell a failed page load from a
 * failed delete. A delete goes through a confirmation dialog; dynamicDel records the item in
 * deleting, and DelSuccess removes it locally instead of reloading.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.DynamicListRespone;
import com.zalbevan.miban.mychat.common.DYimge.PhotoBrowseActivity;
import com.zalbevan.miban.mychat.presenter.MiBanDynamicListselfPresenter;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanDynamicListselfView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的动态：分页列出自己发布的动态（content/get2），可删除（content/del）。
 */
public class MiBanMyDynamicActivity extends BaseActivity<MiBanDynamicListselfPresenter> implements MiBanDynamicListselfView {

    @BindView(R.id.redy)
    RecyclerView redy;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.nolin)
    LinearLayout nolin;

    /**
     * Row layout is item_my_dynamic; bindItem fills each row.
     */
    private BaseQuickAdapter<DynamicListRespone, BaseViewHolder> adapter;
    /**
     * Page of the latest list request; 1 means SuccessList replaces the rows rather than
     * appending.
     */
    private int page = 1;
    /**
     * True only while a load-more request is pending, so Fail knows whether to undo the page
     * increment.
     */
    private boolean loadingMore = false;
    /**
     * 正在删除的那条动态，删除成功后从列表中移除。
     */
    private DynamicListRespone deleting;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    public void initView() {
        // The presenter is created here because initData's autoRefresh fires the refresh listener,
        // which uses it.
        mPresenter = new MiBanDynamicListselfPresenter(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh clears loadingMore, so a failed first-page load leaves page at 1.
                loadingMore = false;
                page = 1;
                Dynamiclistself(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; SuccessList or Fail steps it back when
                // nothing is loaded.
                loadingMore = true;
                page = page + 1;
                Dynamiclistself(page);
            }
        });
    }

    @Override
    public void initData() {
        redy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<DynamicListRespone, BaseViewHolder>(R.layout.item_my_dynamic) {
            @Override
            protected void convert(BaseViewHolder helper, final DynamicListRespone item) {
                bindItem(helper, item);
            }
        };
        redy.setAdapter(adapter);
        // autoRefresh runs the same refresh listener as a pull gesture, so the first load takes
        // the page-1 path with the animation shown.
        refreshLayout.autoRefresh();
    }

    private void bindItem(BaseViewHolder helper, final DynamicListRespone item) {
        TextView dyContent = helper.getView(R.id.dy_content);
        // Empty text hides the view instead of leaving a blank gap.
        if (!TextUtils.isEmpty(item.getContent())) {
            dyContent.setVisibility(View.VISIBLE);
            dyContent.setText(item.getContent());
        } else {
            dyContent.setVisibility(View.GONE);
        }
        // Concatenating with "" turns the values into text for setText.
        helper.setText(R.id.dy_pub_time, "" + item.getPub_time());
        helper.setText(R.id.dy_thumbsup_num, "" + item.getLike_num());

        // 图片：最多显示容器里的格子数，点开后可翻看全部
        ViewGroup container = helper.getView(R.id.container);
        // A fresh list per row turns a null image list into an empty one and gives each row's
        // click listeners their own list.
        final ArrayList<String> imgs = new ArrayList<>();
        if (item.getImgs() != null) {
            imgs.addAll(item.getImgs());
        }
        container.setVisibility(imgs.isEmpty() ? View.GONE : View.VISIBLE);
        // Each child of the container is treated as an ImageView slot. For example, with 3 images
        // and a container of 9 slots, slots 0–2 show images and slots 3–8 are hidden. Images
        // beyond the slot count are not drawn but remain in imgs for the photo browser.
        for (int i = 0; i < container.getChildCount(); i++) {
            final ImageView imageView = (ImageView) container.getChildAt(i);
            if (i < imgs.size()) {
                final int index = i;
                imageView.setVisibility(View.VISIBLE);
                Glide.with(MiBanMyDynamicActivity.this).load(imgs.get(i)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoBrowseActivity.startWithElement(MiBanMyDynamicActivity.this, imgs, index, imageView);
                    }
                });
            } else {
                // INVISIBLE keeps the slot's space. The listener is cleared because rows are
                // reused, and a stale listener would open another item's images.
                imageView.setVisibility(View.INVISIBLE);
                imageView.setOnClickListener(null);
            }
        }

        // 视频
        JZVideoPlayerStandard dyVideo = helper.getView(R.id.dy_video);
        if (!TextUtils.isEmpty(item.getVideo())) {
            dyVideo.setVisibility(View.VISIBLE);
            // The tag records which video the thumbnail view currently belongs to. The thumbnail
            // arrives later, and the callback only sets the bitmap if the tag still matches that
            // URL, so a reused row does not show the wrong frame.
            dyVideo.thumbImageView.setTag(item.getVideo());
            Utils.getVideoThumbnailThread(item.getVideo(), dyVideo.thumbImageView, new Consumer<Utils.Info>() {
                @Override
                public void accept(Utils.Info info) throws Exception {
                    if (info.getIv().getTag().toString().equals(info.getUrl())) {
                        info.getIv().setImageBitmap(info.getBitmap());
                    }
                }
            });
            // The player is prepared with the video address in normal, non-fullscreen mode.
            dyVideo.setUp(item.getVideo(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
        } else {
            // Rows without a video hide the player.
            dyVideo.setVisibility(View.GONE);
        }

        // The listener is set on every bind so it captures this row's item, not that of an earlier
        // item shown in the reused view.
        helper.getView(R.id.dy_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MiBanMyDynamicActivity.this)
                        .setMessage("确定删除这条动态吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The delete request is sent only after the user confirms.
                                dynamicDel(item);
                            }
                        })
                        .show();
            }
        });
    }

    //自己的动态
    private void Dynamiclistself(int page) {
        // Requests one page of the current user's posts.
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", String.valueOf(page));
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.Dynamiclistself(getCommonParams(map));
    }

    //删除动态
    private void dynamicDel(DynamicListRespone item) {
        // The item is recorded before the request so DelSuccess knows which row to remove and Fail
        // knows a delete was pending.
        deleting = item;
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("cid", String.valueOf(item.getCid()));
        mPresenter.dynamicDel(getCommonParams(map));
    }

    @Override
    public void SuccessList(List<DynamicListRespone> data) {
        // Any response ends a pending load-more.
        loadingMore = false;
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        if (page == 1) {
            // On the first page the empty-state layout is shown when the list is null or empty,
            // and setNewData replaces all rows.
            nolin.setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.setNewData(data);
        } else if (data != null && !data.isEmpty()) {
            adapter.addData(data);
        } else {
            // 没有下一页，页码退回
            page = page - 1;
            Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void DelSuccess(String msg) {
        if (deleting != null) {
            // Removes the recorded item from the adapter's list, then redraws all rows, without
            // asking the server for the list again.
            adapter.getData().remove(deleting);
            adapter.notifyDataSetChanged();
            deleting = null;
        }
        // Rechecked so that deleting the last post brings up the empty-state layout.
        nolin.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Fail(String msg) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // A pending delete takes precedence: when deleting is set, page is left unchanged. For
        // example, a failed load-more of page 3 with no delete pending returns page to 2.
        if (loadingMore && deleting == null) {
            // 加载更多失败，页码退回
            page = page - 1;
            loadingMore = false;
        }
        // Cleared on every failure so a later failure is not mistaken for a failed delete.
        deleting = null;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }
}
