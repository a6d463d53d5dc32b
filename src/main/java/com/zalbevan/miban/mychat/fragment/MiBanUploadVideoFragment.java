/*
 * Shows the signed-in user's videos in a two-column grid and sends upload, delete and
 * VIP-visibility requests through the presenter, whose callbacks (Success, UploadSuccess,
 * VideoSuccess, DeleteSuccess, settingVipSuccess, Fail) come back into this fragment. An upload
 * runs in stages: the upload text fetches temporary COS credentials, Success stores them and
 * builds the object key cosPathname, then opens the video picker, and onActivityResult or onEvent
 * passes the chosen file to Up.Upload. When an EventBus "uploadVideoSuccess" message arrives,
 * upload() registers that same key with the server. Each successful upload, delete or VIP change
 * calls video() to reload the list. When Config.sex is "1", a long press turns on multi-select
 * mode (mLongClick), which enables batch delete and the VIP switch.
 */
package com.zalbevan.miban.mychat.fragment;

import android.app.Activity;
import com.luck.picture.lib.config.PictureConfig;
import cn.jzvd.JZVideoPlayer;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanAlbumVideoActivity;
import com.zalbevan.miban.mychat.activity.MiBanSendSmallVideoActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.AlbumorVideoRespon;
import com.zalbevan.miban.mychat.bean.MessageWrap;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.presenter.MiBanUploadVideoFragmentPresenter;
import com.zalbevan.miban.mychat.util.GlideEngine;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.CenterTipDialog;
import com.zalbevan.miban.mychat.view.MiBanUploadVideoFragmentView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiBanUploadVideoFragment extends BaseFragment<MiBanUploadVideoFragmentPresenter> implements MiBanUploadVideoFragmentView {

    /**
     * Replaced on every showPopupdelete call, so its click handlers dismiss whichever popup was
     * created most recently.
     */
    public PopupWindow popupWindow;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.shangchuan_text)
    TextView shangchuan_text;
    @BindView(R.id.sw_isvip)
    Switch swIsVip;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.ll_step)
    LinearLayout llStep;
    private String path = "";
    /**
     * Object key built in Success. It is used for the file transfer and again by onGetMessage to
     * register the upload, so Success must run before either of them.
     */
    private String cosPathname;
    /**
     * Overwritten on each convert call, so after binding it points to the player of the last bound
     * row; each row's setup uses it right away inside convert.
     */
    private JZVideoPlayerStandard m_video;
    private Context mcontext;
    /**
     * Last credential response. onActivityResult and onEvent read its region and bucket, so they
     * depend on Success having set it first.
     */
    private TorageSRespone respone1;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Multi-select mode flag. convert reads it to show a checkbox in place of the "more" button; a
     * long press and changeVideoLongClick set it, and VideoSuccess clears it.
     */
    private boolean mLongClick=false;
    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_upload_video;
    }

    @Override
    public void initView() {
        // The presenter has to exist before video() sends the first list request. The EventBus
        // registration made here is undone in onDestroy.
        mPresenter = new MiBanUploadVideoFragmentPresenter(this);
        video();
        EventBus.getDefault().register(this);

        if ("1".equals(Config.sex)){
            initSwitch();
        }

        // The cast requires the host to be MiBanAlbumVideoActivity; the step bar appears only when
        // that activity reports the page "MiBanBianjiActivity".
        if ("MiBanBianjiActivity".equals(((MiBanAlbumVideoActivity) mcontext).getPage())){
            llStep.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Installed only when Config.sex is "1". Turning the switch on sends is_vip 1 for each
     * selected video that is currently 0, and turning it off sends 0 for each selected video that
     * is currently 1, so videos already at the target value cause no request.
     */
    private void initSwitch() {
        //switch控制按身份展示
        swIsVip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The adapter is created in initData; switch changes made before then are ignored.
                if (baseQuickAdapter == null) {
                    return;
                }

                if (isChecked) {
                    for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                        AlbumorVideoRespon.VideoData videoData = (AlbumorVideoRespon.VideoData) baseQuickAdapter.getData().get(i);
                        if (videoData.isbSelect()&& videoData.getIs_vip()==0) {
                            whetherVip(videoData.getVideoId(), 1);
                        }
                    }



                } else {
                    for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                        AlbumorVideoRespon.VideoData videoData = (AlbumorVideoRespon.VideoData) baseQuickAdapter.getData().get(i);
                        if (videoData.isbSelect()&& videoData.getIs_vip()==1) {
                            whetherVip(videoData.getVideoId(), 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Up reports a finished file transfer as this message. The shared videoUri is cleared, then
     * the key in cosPathname is registered with the server. Any other message text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap message) {
        if (message.message.equals("uploadVideoSuccess")) {
            MiBanSendSmallVideoActivity.videoUri = "";
            upload(cosPathname);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {

        re.setLayoutManager(new GridLayoutManager(mcontext, 2));
        // Binds one row: the thumbnail, the inline player, the choice between "more" button and
        // checkbox, and the click and long-press handlers, all working on the row's VideoData
        // item.
        baseQuickAdapter = new BaseQuickAdapter<AlbumorVideoRespon.VideoData, BaseViewHolder>(R.layout.item_upload_video_fragment) {
            @Override
            protected void convert(BaseViewHolder helper, AlbumorVideoRespon.VideoData item) {

                TextView gengduo = helper.itemView.findViewById(R.id.gengduo);
                m_video = helper.itemView.findViewById(R.id.m_video);
                // Tags the thumbnail view with its URL so the asynchronous thumbnail callback
                // below can check that the view still shows the same item before it sets the
                // bitmap.
                m_video.thumbImageView.setTag(item.getVideoUrl());
                CheckBox cbSelect = helper.itemView.findViewById(R.id.cb_select);
                if ("1".equals(Config.sex)){
                    if (mLongClick){
                        gengduo.setVisibility(View.GONE);
                        cbSelect.setVisibility(View.VISIBLE);
                        // Removes the listener left from an earlier bind of this recycled view
                        // before calling setChecked, so restoring this item's state does not write
                        // into the previous item's bSelect.
                        cbSelect.setOnCheckedChangeListener(null);
                        cbSelect.setChecked(item.isbSelect());
                    }else {
                        gengduo.setVisibility(View.VISIBLE);
                        cbSelect.setVisibility(View.GONE);
                        cbSelect.setChecked(false);
                    }
                }

                Utils.getVideoThumbnailThread(item.getVideoUrl(), m_video.thumbImageView, new Consumer<Utils.Info>() {
                    @Override
                    public void accept(Utils.Info info) throws Exception {
                        // A recycled view now carries another URL in its tag; a late bitmap for
                        // the old URL fails this test and is dropped.
                        if (info.getIv().getTag().toString().equals(info.getUrl())) {
                            info.getIv().setImageBitmap(info.getBitmap());
                        }
                    }
                });

                // The player is set up only when there is a URL. The start button opens fullscreen
                // playback with the same URL instead of playing inline.
                if (!TextUtils.isEmpty(item.getVideoUrl())) {
                    m_video.setUp(item.getVideoUrl(), JZVideoPlayer.SCREEN_WINDOW_NORMAL);
                    m_video.startButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JZVideoPlayerStandard.startFullscreen(mcontext, JZVideoPlayerStandard.class, item.getVideoUrl(), "");
                        }
                    });
                }


                //更多
                gengduo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopupdelete(item.getVideoId(), item.getIs_vip());
                    }
                });

                // Copies the checkbox state into item.bSelect; batch delete and the VIP switch
                // both read that flag.
                cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            item.setbSelect(true);
                        }else {
                            item.setbSelect(false);
                        }
                    }
                });

                // For sex "1", a long press enters select mode: it hides the upload controls,
                // shows llSelect and rebinds every row so checkboxes appear. Returning false for
                // other users leaves the long press unconsumed.
                helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if ("1".equals(Config.sex)){
                            mLongClick=true;
                            shangchuan_text.setVisibility(View.GONE);
                            tvDesc.setVisibility(View.GONE);
                            llSelect.setVisibility(View.VISIBLE);
                            baseQuickAdapter.notifyDataSetChanged();
                        }else {
                            return false;
                        }
                        return true;
                    }
                });

            }
        };

        re.setAdapter(baseQuickAdapter);
    }

    //删除确认弹框
    public void setDiaologdelete(int deleteid) {
        Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        LinearLayout mSaveSendView = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.deletevideo, null);//弹框布局
        TextView queding = (TextView) mSaveSendView.findViewById(R.id.queding);//确定
        TextView quxiao=(TextView)mSaveSendView.findViewById(R.id.quxiao);//取消
        //确定删除
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delVideoOrImg(deleteid);
                dialog.dismiss();
            }
        });
        //取消
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(mSaveSendView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        mSaveSendView.measure(0, 0);
        lp.height = mSaveSendView.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * popupwindow 显示
     */
    private void showPopupdelete(final int deleteid, final int isVip) {
        final View view = LayoutInflater.from(mcontext).inflate(R.layout.dlg_delete_setvip_video_fragment, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                delVideoOrImg(deleteid);
            }
        });

        TextView mIsVip = (TextView) view.findViewById(R.id.is_vip);
        mIsVip.setText(isVip == 0 ? "设置VIP用户可看" : "设置普通用户可看");
        mIsVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                int vip = isVip == 0 ? 1 : 0;
                whetherVip(deleteid, vip);
            }
        });

        if ("0".equals(Config.sex)){
            mIsVip.setVisibility(View.GONE);
        }


        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Gives the popup a background so that setOutsideTouchable can dismiss it when the user
        // touches outside.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        //使其聚集
        popupWindow.setFocusable(true);
        //设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);

        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        final Window window = getActivity().getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.8f;
        window.setAttributes(params);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
        popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The upload entry only requests credentials; the picker opens later from Success. Batch
     * delete sends one request per selected item, and each success reloads the list, so three
     * selected videos lead to three reloads.
     */
    @OnClick({R.id.shangchuan_text, R.id.iv_delete})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.shangchuan_text:
                path = "";
                getCosUploadKey();
                break;
            case R.id.iv_delete:
                for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                    AlbumorVideoRespon.VideoData videoData = (AlbumorVideoRespon.VideoData) baseQuickAdapter.getData().get(i);
                    if (videoData.isbSelect()){
                        delVideoOrImg(videoData.getVideoId());
                    }
                }

                break;
        }
    }

    private void showVipDialog() {
        CenterTipDialog.getDefault().showTipDialog(getActivity(), "是否允许VIP才能查看该视频", "", "否", "是", new CenterTipDialog.OnClickListener() {
            @Override
            public void onLeftBtnClick() {
                getCosUploadKey();
            }

            @Override
            public void onRightBtnClick() {
                getCosUploadKey();
            }
        });
    }

    //获取COS上传凭证
    private void getCosUploadKey() {
        // Sends no parameters of its own, only what getCommonParams adds to the empty map; the
        // reply arrives in Success or Fail.
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getCosUploadKey(getCommonParams(map));
    }

    //上传视频
    private void upload(String path) {
        // Registers an uploaded key for Config.uid with is_vip fixed at "0"; visibility can be
        // changed afterwards through whetherVip.
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("videos", path);
        map.put("is_vip", "0");
        mPresenter.upload(getCommonParams(map));
    }

    //我的视频
    private void video() {
        // Requests the current user's video list; the reply is handled by VideoSuccess.
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        mPresenter.video(getCommonParams(map));
    }


    //删除视频
    private void delVideoOrImg(int deleteid) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("type", "2");
        // The id is sent as deleteId; DeleteSuccess then shows a toast and reloads the list.
        map.put("deleteId", String.valueOf(deleteid));
        mPresenter.delVideoOrImg(getCommonParams(map));
    }

    //设置Vip是否可看
    private void whetherVip(int deleteid, int isVip) {
        Map<String, String> map = new HashMap<>();
        map.put("is_vip", String.valueOf(isVip));
        // The video id is sent under the key "photoId".
        map.put("photoId", String.valueOf(deleteid));
        mPresenter.whetherVip(getCommonParams(map));
    }

    /**
     * Saves the temporary credentials into shared Config fields, then builds the key
     * "video/<uid>-<time><two letters>.mp4". Each letter is (char)(Math.random()*26 + 'a'): for
     * example 0.5 gives 13 + 97 = 110, which is 'n', and because the cast truncates, the result
     * always falls in 'a' through 'z'. The picker opens only after this, so respone1 and
     * cosPathname are set before any file is chosen.
     */
    @Override
    public void Success(TorageSRespone message) {
        respone1 = message;
        if (null != respone1) {
            Config.tmpSecretId = respone1.getTmpSecretId();
            Config.beginTime = respone1.getStartTime();
            Config.expiredTime = respone1.getExpiredTime();
            Config.sessionToken = respone1.getSessionToken();
            Config.tmpSecretKey = respone1.getTmpSecretKey();
            String time = Up.data();
            String randomString = "";
            for (int i = 0; i < 2; i++)
                randomString = randomString + (char) (Math.random() * 26 + 'a');
            cosPathname = "video/" + Config.uid + "-" + time + randomString + ".mp4";
            selectVideo();
        }
    }


    //选择视频
    private void selectVideo(){
        // Opens the gallery for videos only, with recording limited to between 1 and 10 seconds;
        // the result comes back to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())    //选择视频
                .imageEngine(GlideEngine.createGlideEngine())
                .imageFormat(PictureMimeType.ofMP4())
                .recordVideoSecond(10)
                .isWeChatStyle(true) //是否也微信样式
                .recordVideoMinSecond(1) //最小视频录制值1秒
                .cropImageWideHigh(360, 480)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected file is used. It is rejected if it is not a video, or if
        // getFileOrFilesSize(path, 3) reports more than 5; otherwise it is transferred to the key
        // prepared in Success.
        if (resultCode == Activity.RESULT_OK && PictureSelector.obtainMultipleResult(data).size() > 0) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    String path = PictureSelector.obtainMultipleResult(data).get(0).getRealPath();
                    if (!TextUtils.isEmpty(path)) {
                        if (Utils.Isvideo(path)) {//选择视频
                            if (FileUtil.getFileOrFilesSize(path, 3) > 5) {
                                Toast.makeText(getActivity(), "上传视频较大，请重新选择！", Toast.LENGTH_SHORT).show();
                            } else {
                                Up.Upload(8, mcontext, cosPathname, path, respone1.getRegion(), respone1.getBucket());
                            }
                        } else {
                            Toast.makeText(getActivity(), "请选择正确的视频格式", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void UploadSuccess(String message) {
        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
        video();
    }

    @Override
    public void VideoSuccess(AlbumorVideoRespon respone) {

        if ("1".equals(Config.sex)){
            mLongClick=false;
            ((MiBanAlbumVideoActivity) getActivity()).changeBtnSelect(false);
            llSelect.setVisibility(View.GONE);
        }

        if (respone.getVideoData() == null || respone.getVideoData().size() == 0) {
            baseQuickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null));
            baseQuickAdapter.setNewData(null);
        }else {
            if (respone.getVideoData().size()>=Config.videpmaxnum){
                shangchuan_text.setVisibility(View.GONE);
                tvDesc.setVisibility(View.GONE);
            }else {
                shangchuan_text.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
            }
            baseQuickAdapter.setNewData(respone.getVideoData());

        }

        // Enables the activity's next step when there are more than 2 photos and at least one
        // video. This code only sets the flag to true; it never clears it.
        if (respone != null && respone.getPhotoData().size() > 2) {
            if (respone.getVideoData() != null && respone.getVideoData().size() > 0) {
                //如果大于2张图，且视频大于0时，传值给activity 使下一步可跳转
                ((MiBanAlbumVideoActivity) this.mcontext).setNextFlag(true);
            }
        }
    }

    @Override
    public void DeleteSuccess(String message) {
        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        video();
    }

    @Override
    public void settingVipSuccess(String message) {
        Toast.makeText(getActivity(), "设置成功成功", Toast.LENGTH_SHORT).show();
        video();
    }

    @Override
    public void Fail(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops every player whenever the fragment pauses.
        JZVideoPlayerStandard.releaseAllVideos();
    }


    /**
     * A path delivered by the recording flow is transferred to the same cosPathname and bucket as
     * a picked file, so it also depends on an earlier Success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event message) {
        if (message.msg == EventKey.VIDEO_PATH_SUCC && !TextUtils.isEmpty(message.content)) {
            if (Utils.Isvideo(message.content)) {//选择视频
                Up.Upload(2, mcontext, cosPathname, message.content, respone1.getRegion(), respone1.getBucket());
            } else {
                Toast.makeText(getActivity(), "请选择正确的视频格式", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Lets the activity switch select mode. On leaving it, the upload controls come back only
     * while the count is below Config.videpmaxnum: with a limit of 3 and 2 videos they show, with
     * 3 they stay hidden. All rows are rebound to swap the checkbox and the "more" button.
     */
    public void changeVideoLongClick(boolean b){
        mLongClick=b;

        if (mLongClick){
            shangchuan_text.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
            llSelect.setVisibility(View.VISIBLE);
        }else {
            shangchuan_text.setVisibility(baseQuickAdapter.getData().size() < Config.videpmaxnum ? View.VISIBLE : View.GONE);
            tvDesc.setVisibility(baseQuickAdapter.getData().size() < Config.videpmaxnum ? View.VISIBLE : View.GONE);
            llSelect.setVisibility(View.GONE);
        }
        baseQuickAdapter.notifyDataSetChanged();
    }
}
