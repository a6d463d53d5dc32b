/*
 * Shows the user's album photos in a three-column grid and drives uploading, deleting, cover
 * setting and VIP visibility through the presenter, with most server changes followed by a fresh
 * video() list query. VideoSuccess rebuilds the adapter and the upload text's visibility from each
 * reload. Upload runs in steps: tapping the upload text fetches storage credentials, Success
 * stores them in Config and opens the picker, onActivityResult hands each picked file to
 * Up.Upload, and an EventBus "uploadPhotoSuccess" message then calls upload to submit the photos.
 * When Config.sex is "1", a long press turns on a multi-select mode held in mLongClick, and the
 * delete icon and VIP switch then act on the checked items.
 */
package com.zalbevan.miban.mychat.fragment;

import android.app.Dialog;
import com.luck.picture.lib.config.PictureConfig;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanAlbumVideoActivity;
import com.zalbevan.miban.mychat.activity.MiBanSelfMaxImageActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.AlbumorVideoRespon;
import com.zalbevan.miban.mychat.bean.MessageWrap;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.presenter.MiBanUploadAlbumFragmentPresenter;
import com.zalbevan.miban.mychat.util.GlideEngine;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.util.dialog.CenterTipDialog;
import com.zalbevan.miban.mychat.view.MiBanUploadAlbumFragmentView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiBanUploadAlbumFragment extends BaseFragment<MiBanUploadAlbumFragmentPresenter> implements MiBanUploadAlbumFragmentView {

    /**
     * Set in onAttach. initView and VideoSuccess cast it to MiBanAlbumVideoActivity, so the
     * fragment must be hosted by that activity.
     */
    private Context mcontext;
    private BaseQuickAdapter baseQuickAdapter;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.shangchuan_text)
    TextView shangchuan_text;
    /**
     * Credentials from the last Success call. onActivityResult reads region and bucket from it, so
     * it must be set before a picker result arrives.
     */
    private TorageSRespone respone1;
    public File file;
    /**
     * Object key in the form "img/<uid>-<Up.data()><two letters>.png".
     */
    private String cosPathname;
    /**
     * Last non-empty list response. It is passed whole to the full-screen viewer together with the
     * tapped index.
     */
    private AlbumorVideoRespon respon;
    private String data;
    private Uri uritempFile;
    public PopupWindow popupWindow;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;

    @BindView(R.id.sw_isvip)
    Switch swIsVip;
    @BindView(R.id.ll_step)
    LinearLayout llStep;


    /**
     * 是否vip：0：非vip，1:vip
     */
    private int isVip = 0;
    /**
     * True while multi-select mode is on. convert reads it to show checkboxes instead of the more
     * button, and VideoSuccess and changeLongClick read it to decide whether the upload text is
     * shown.
     */
    private boolean mLongClick = false;

    /**
     * 获得上下文对象
     *
     * @param mcontext
     */
    @Override
    public void onAttach(Context mcontext) {
        super.onAttach(mcontext);
        this.mcontext = mcontext;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_upload_album;
    }

    @Override
    public void initView() {
        // The presenter must exist before video() below sends the first list query through it.
        mPresenter = new MiBanUploadAlbumFragmentPresenter(this);
        video();
        // 注册
        EventBus.getDefault().register(this);
        // The VIP switch only gets a listener when Config.sex is "1"; for other values, toggling
        // it sends nothing.
        if ("1".equals(Config.sex)) {
            initSwitch();
        }

        // The step bar is shown only when the host activity's getPage returns
        // "MiBanBianjiActivity".
        if ("MiBanBianjiActivity".equals(((MiBanAlbumVideoActivity) mcontext).getPage())){
            llStep.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Turning the switch on sends whetherVip(id, 1) for each checked photo that is not yet VIP,
     * and turning it off sends 0 for each checked VIP photo. Only items whose flag differs get a
     * request, so 3 checked photos with 1 already VIP give 2 requests on "on". Each success
     * reloads the list.
     */
    private void initSwitch() {
        swIsVip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch can be toggled before initData has created the adapter.
                if (baseQuickAdapter == null) {
                    return;
                }
                if (isChecked) {
                    for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                        AlbumorVideoRespon.PhotoData datas = (AlbumorVideoRespon.PhotoData) baseQuickAdapter.getData().get(i);
                        if (datas.isbSelect() && datas.getIs_vip() == 0) {
                            whetherVip(datas.getPhotoId(), 1);
                        }
                    }
                } else {
                    for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                        AlbumorVideoRespon.PhotoData datas = (AlbumorVideoRespon.PhotoData) baseQuickAdapter.getData().get(i);
                        if (datas.isbSelect() && datas.getIs_vip() == 1) {
                            whetherVip(datas.getPhotoId(), 0);
                        }
                    }
                }
            }
        });
    }


    /**
     * 接受上传后发的数据
     *
     * @param wrap
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap wrap) {
        // Only "uploadPhotoSuccess" is handled, and its content is sent as the photos value. A
        // message with a null text would throw here.
        if (wrap.message.equals("uploadPhotoSuccess")) {
            upload(wrap.content);
        }

    }

    /**
     * 销毁Fragment 解绑订阅者
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep delivering to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void init(Bundle savedInstanceState) {

    }


    @Override
    public void initData() {
        re.setLayoutManager(new GridLayoutManager(mcontext, 3));
        // The adapter holds PhotoData items. Their bSelect flags are the selection state that the
        // delete icon and the VIP switch read.
        baseQuickAdapter = new BaseQuickAdapter<AlbumorVideoRespon.PhotoData, BaseViewHolder>(R.layout.item_upload_album) {
            @Override
            protected void convert(BaseViewHolder helper, AlbumorVideoRespon.PhotoData item) {
                TextView gengduo = helper.itemView.findViewById(R.id.gengduo);
                ImageView image = helper.itemView.findViewById(R.id.image);
                CheckBox cbSelect = helper.itemView.findViewById(R.id.cb_select);
                ImageView vipflagIv = helper.itemView.findViewById(R.id.vipflag_iv);
                if (item.getIs_vip() == 1) {
                    vipflagIv.setVisibility(View.VISIBLE);
                } else {
                    vipflagIv.setVisibility(View.GONE);
                }
                // For other Config.sex values, neither the more button nor the checkbox visibility
                // is set, so the item layout's defaults apply.
                if ("1".equals(Config.sex)) {
                    if (mLongClick) {
                        gengduo.setVisibility(View.GONE);
                        cbSelect.setVisibility(View.VISIBLE);
                        // The listener is cleared before setChecked so that the listener still
                        // attached from this holder's previous item does not fire and change that
                        // item's flag.
                        cbSelect.setOnCheckedChangeListener(null);
                        cbSelect.setChecked(item.isbSelect());
                    } else {
                        gengduo.setVisibility(View.VISIBLE);
                        cbSelect.setVisibility(View.GONE);
                        cbSelect.setChecked(false);
                    }
                }
                // An empty URL skips the Glide load.
                if (!TextUtils.isEmpty(item.getPhotoUrl()))
                    Glide.with(mcontext)
                            .load(item.getPhotoUrl()) //图片地址
                            .into(image);
                gengduo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPopupdelete(item.getPhotoUrl(), item.getPhotoId(), item.getIs_vip());
                    }
                });
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mcontext, MiBanSelfMaxImageActivity.class);
                        // getAdapterPosition is read at click time. The viewer gets the whole
                        // respon, so the index refers to respon.getPhotoData, which is the same
                        // list given to setNewData.
                        intent.putExtra("index", helper.getAdapterPosition());
                        intent.putExtra("respon", respon);
                        startActivity(intent);
                    }
                });
                // Attached after setChecked, so binding a row does not count as a change. From
                // here on, user taps write the state back to this item.
                cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            item.setbSelect(true);
                        } else {
                            item.setbSelect(false);
                        }
                    }
                });
                helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Only when Config.sex is "1" does a long press enter select mode.
                        // Returning false otherwise leaves the event unconsumed.
                        if ("1".equals(Config.sex)) {
                            mLongClick = true;
                            ((MiBanAlbumVideoActivity) getActivity()).changeBtnSelect(true);
                            shangchuan_text.setVisibility(View.GONE);
                            llSelect.setVisibility(View.VISIBLE);
                            // Rebinds every row so each one shows its checkbox.
                            baseQuickAdapter.notifyDataSetChanged();
                            return true;
                        }
                        return false;
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);

    }

    /**
     * 获取cos上传的key
     */
    private void getCosUploadKey() {
        HashMap<String, String> params = new HashMap<>();
        mPresenter.getCosUploadKey(getCommonParams(params));
    }

    /**
     * 上传图片
     */
    private void upload(String photos) {  //图片链接同时上传之后进行提交
        // is_vip is always sent as "0" here. UploadSuccess then reloads the list.
        Map<String, String> params = new HashMap<String, String>();
        params.put("aid", String.valueOf(Config.uid));
        params.put("photos", photos);
        params.put("is_vip", "0");
        mPresenter.upload(getCommonParams(params));
    }

    /**
     * 视频列表查询
     */
    private void video() {
        // The list query's reply arrives in VideoSuccess or Fail.
        Map<String, String> params = new HashMap<String, String>();
        params.put("aid", String.valueOf(Config.uid));
        mPresenter.video(getCommonParams(params));
    }

    /**
     * 设置封面
     *
     * @param image
     */
    private void setimage(String image) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("aid", String.valueOf(Config.uid));
        params.put("image", image);
        mPresenter.setimage(getCommonParams(params));
    }

    /**
     * 删除图片和视频
     *
     * @param deleteid
     */
    private void delVideoOrImg(int deleteid) {
        // A single photo is deleted per request. The delete icon sends one request per checked
        // photo, and each success reloads the list.
        Map<String, String> params = new HashMap<String, String>();
        params.put("aid", String.valueOf(Config.uid));
        params.put("type", "1");
        params.put("deleteId", String.valueOf(deleteid));
        mPresenter.delVideoOrImg(getCommonParams(params));
    }

    /**
     * 设置vip相册可见
     *
     * @param deleteid
     * @param is_vip
     */
    private void whetherVip(int deleteid, int is_vip) {
        Map<String, String> params = new HashMap<String, String>();
        // The photo id goes out under "photoId" even though the parameter is named deleteid.
        params.put("is_vip", String.valueOf(is_vip));
        params.put("photoId", String.valueOf(deleteid));
        mPresenter.whetherVip(getCommonParams(params));
    }


    @Override
    public void Success(TorageSRespone respone) {
        this.respone1 = respone;
        // The temporary credentials are copied into the shared Config fields. The name built below
        // is replaced for each picked file in onActivityResult.
        if (respone1 != null) {
            Config.tmpSecretId = respone1.getTmpSecretId();
            Config.beginTime = respone1.getStartTime();
            Config.expiredTime = respone1.getExpiredTime();
            Config.sessionToken = respone1.getSessionToken();
            Config.tmpSecretKey = respone1.getTmpSecretKey();
            String date = Up.data();
            String as = "";
            for (int i = 0; i < 2; i++) {
                // Math.random()*26 lies in [0, 26), so adding 'a' gives 'a' to 'z'. For example,
                // 0.5 gives 13, which is 'n'.
                char c = (char) (Math.random() * 26 + 'a');
                as += c;
            }
            cosPathname = "img/" + Config.uid + "-" + date + as + ".png";
            // The picker opens only after credentials arrive. A null response does nothing.
            selectPhoto();
        }
    }

    @Override
    public void UploadSuccess(String data) {
        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
        video();
    }

    @Override
    public void VideoSuccess(AlbumorVideoRespon respon) {
        // Every reload ends select mode and hides the delete bar.
        if ("1".equals(Config.sex)) {
            mLongClick = false;
            ((MiBanAlbumVideoActivity) getActivity()).changeBtnSelect(false);
            llSelect.setVisibility(View.GONE);
        }
        // An empty or null list shows the empty view. The respon field keeps its old value, and
        // the upload text visibility is left unchanged.
        if (respon.getPhotoData() == null || respon.getPhotoData().size() == 0) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null);
            baseQuickAdapter.setEmptyView(emptyView);
            baseQuickAdapter.setNewData(null);
        } else {
            // The upload text shows only below Config.photomaxnum and outside select mode. With a
            // limit of 9, 8 photos show it and 9 hide it.
            if (respon.getPhotoData().size() < Config.photomaxnum && !mLongClick) {
                shangchuan_text.setVisibility(View.VISIBLE);
            } else {
                shangchuan_text.setVisibility(View.GONE);
            }
            this.respon = respon;
            baseQuickAdapter.setNewData(respon.getPhotoData());
        }


        if (respon != null) {
            // The next flag is set for more than 2 photos and at least one video, for example 3
            // photos and 1 video. Nothing here sets it back to false.
            if (respon.getPhotoData() != null && respon.getPhotoData().size() > 2 && respon.getVideoData().size() > 0) {
                ((MiBanAlbumVideoActivity) mcontext).setNextFlag(true);
            }
        }
    }

    @Override
    public void SetimageSuccess(String data) {
        Toast.makeText(getActivity(), "设置成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void DeleteSuccess(String data) {
        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        video();
    }

    @Override
    public void settingVipSuccess(String data) {
        Toast.makeText(getActivity(), "设置成功", Toast.LENGTH_SHORT).show();
        video();
    }


    @Override
    public void Fail(String data) {
        // Shows whatever message the presenter passes in.
        Toast.makeText(getActivity(), data, Toast.LENGTH_SHORT).show();
    }


    @OnClick({R.id.shangchuan_text, R.id.iv_delete})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.shangchuan_text:
                // Upload starts with the credential fetch; the picker opens later in Success.
                getCosUploadKey();
                break;
            case R.id.iv_delete:
                // Sends one delete request per checked item. If nothing is checked, no request is
                // sent.
                for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                    AlbumorVideoRespon.PhotoData datas = (AlbumorVideoRespon.PhotoData) baseQuickAdapter.getData().get(i);
                    if (datas.isbSelect()) {
                        delVideoOrImg(datas.getPhotoId());
                    }
                }
                break;
        }
    }


    /**
     * vip弹窗
     */
    private void showVipDialog() {
        CenterTipDialog.getDefault().showTipDialog(getActivity(), "是否允许VIP才能查看该照片", "", "否", "是", new CenterTipDialog.OnClickListener() {
            @Override
            public void onLeftBtnClick() {
                isVip = 0;
                getCosUploadKey();
            }

            @Override
            public void onRightBtnClick() {
                isVip = 1;
                getCosUploadKey();
            }
        });
    }

    /**
     * 选择图片
     */
    private void selectPhoto() {
        // This hard limit of 9 is separate from Config.photomaxnum, which controls the upload
        // text.
        if (baseQuickAdapter.getData().size() >= 9) {
            Toast.makeText(getActivity(), "图片上传超出最大限制！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The picker's maximum is the room left under 9. For example, 6 photos already in the
        // album allow 3 more.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(2)
                .maxSelectNum(9 - baseQuickAdapter.getData().size())   // 需要减去当前相册中照片数距离最大限额9张的差值。
                .isWeChatStyle(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result list is read before requestCode is checked.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // Only picker results with at least one file are uploaded.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && PictureSelector.obtainMultipleResult(data).size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                String date = Up.data();
                String as = "";
                for (int j = 0; j < 2; j++) {
                    char c = (char) (Math.random() * 26 + 'a');   // 随机生成2个字母。
                    as += c;
                    // The name is rebuilt on each letter pass, so after the loop it holds both
                    // letters.
                    cosPathname = "img/" + Config.uid + "-" + date + as + ".png";
                }
                // Each file goes to storage under its own key, using the region and bucket from
                // the credentials. The album submission happens later in onGetMessage.
                Up.Upload(7, mcontext, cosPathname, selectList.get(i).getRealPath(), respone1.getRegion(), respone1.getBucket());
            }

        }
    }

    /**
     * 修改封面
     *
     * @param image
     */
    public void setDiaolog(String image) {
        // A confirm dialog for the cover: confirming sends setimage, and both buttons dismiss it.
        final Dialog bottomDialog = new Dialog(mcontext, R.style.BottomDialog);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.bgtishiwenzi, null);
        TextView queding = contentView.findViewById(R.id.queding);
        TextView quxiao = contentView.findViewById(R.id.quxiao);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setimage(image);
                bottomDialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Full screen width. measure(0, 0) passes UNSPECIFIED specs, so the height is the
        // content's natural height.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();
        lp.alpha = 9f;
        window.setAttributes(lp);
        bottomDialog.show();

    }

    /**
     * 删除照片
     */
    public void setDiaologdelete(int deleteid) {
        final Dialog bottomDialog = new Dialog(mcontext, R.style.BottomDialog);
        // The same dialog setup as setDiaolog, but with the delete layout. Confirming sends a
        // single delete.
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.deleteimage, null);
        TextView queding = contentView.findViewById(R.id.queding);
        TextView quxiao = contentView.findViewById(R.id.quxiao);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delVideoOrImg(deleteid);
                bottomDialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();
        lp.alpha = 9f;
        window.setAttributes(lp);
        bottomDialog.show();


    }

    /**
     * A bottom popup for one photo, with delete, set cover, VIP toggle and cancel. Its delete and
     * cover actions go through the confirm dialogs above.
     */
    private void showPopupdelete(String image, int deleteid, int isVip) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.delete_or_seeting, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                setDiaologdelete(deleteid);

            }
        });
        view.findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                setDiaolog(image);

            }
        });

        TextView isVipTv = view.findViewById(R.id.is_vip);
        // The label offers the opposite of the photo's current flag.
        isVipTv.setText(isVip == 0 ? "设置VIP用户可看" : "设置普通用户可看");
        isVipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                int vip = 0;
                // Flips 0 to 1 and any other value to 0.
                if (isVip == 0) {
                    vip = 1;
                } else {
                    vip = 0;
                }
                whetherVip(deleteid, vip);
            }
        });
        
        // The VIP option is hidden only when Config.sex is "0"; every other value shows it.
        if ("0".equals(Config.sex)){
            isVipTv.setVisibility(View.GONE);
        }

        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

            }
        });
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Dims the activity window to 0.8 while the popup is open. The dismiss listener restores 1
        // through the same params object.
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
        //设置pop获取焦点，如果为false点击返回按钮会退出当前Activity，如果pop中有Editor的话，focusable必须要为true
        popupWindow.setFocusable(true);
        // Together with the background drawable set above, this lets a touch outside the popup
        // dismiss it, which also restores the window alpha.
        popupWindow.setOutsideTouchable(true);
        // Anchored to the bottom of the activity's decor view.
        popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Switches select mode from outside the fragment. On exit, the upload text is shown again
     * below Config.photomaxnum, and the items' bSelect flags are kept.
     */
    public void changeLongClick(boolean mLongClick) {
        this.mLongClick = mLongClick;
        if (this.mLongClick) {
            shangchuan_text.setVisibility(View.GONE);
            llSelect.setVisibility(View.VISIBLE);
        } else {
            shangchuan_text.setVisibility(baseQuickAdapter.getData().size() < Config.photomaxnum ? View.VISIBLE : View.GONE);
            llSelect.setVisibility(View.GONE);
        }
        // Rebinds every row so checkboxes appear or disappear.
        baseQuickAdapter.notifyDataSetChanged();
    }

}
