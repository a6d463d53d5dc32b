/*
 * Hosts the album and video upload pages in a tabbed pager and gives them a shared edit-permission
 * toggle. initView reads the "tabIndex" and "page" extras from the Intent, which decide the
 * starting tab and whether the next button shows. initData then builds the pager with the album
 * fragment at position 0 and the video fragment at position 1. The fragments can call back through
 * setNextFlag, changeBtnSelect and getPage, so the next button and the toggle label follow their
 * state. initView must run before initData, because initData reads tabIndex.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.adapter.AlbumVideoAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.fragment.MiBanUploadAlbumFragment;
import com.zalbevan.miban.mychat.fragment.MiBanUploadVideoFragment;
import com.zalbevan.miban.mychat.presenter.MiBanAlbumVideoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册视频
 */
public class MiBanAlbumVideoActivity extends BaseActivity<MiBanAlbumVideoPresenter> {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.btn_select)
    Button btnSelect;

    /**
     * Tracks whether the current page is in edit mode; btn_select flips it, and changeBtnSelect
     * sets it from outside.
     */
    private boolean bSelect = false;
    private MiBanUploadAlbumFragment uploadAlbumFragment = new MiBanUploadAlbumFragment();
    private MiBanUploadVideoFragment uploadVideoFragment = new MiBanUploadVideoFragment();
    private List<Fragment> fragmentList = new ArrayList<>();
    private AlbumVideoAdapter albumVideoAdapter;
    private int tabIndex;
    private String page;
    /**
     * Stays false until setNextFlag sets it, and tv_next only moves on when it is true.
     */
    private boolean nextFlag =false;

    @Override
    public int initLayout() {
        return R.layout.activity_album_video;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        tabIndex = getIntent().getIntExtra("tabIndex",0);
        page = getIntent().getStringExtra("page");
        // Only a launch from MiBanBianjiActivity shows the next step; any other page value, or a
        // missing extra, hides it.
        if ("MiBanBianjiActivity".equals(page)){
            findViewById(R.id.tv_next).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.tv_next).setVisibility(View.GONE);
        }
        // When Config.sex is "0" the edit-permission toggle is hidden.
        if("0".equals(Config.sex)) {
            btnSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // A limit of 4 is more than the two pages, so both fragments stay alive when the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(4);
        fragmentList.add(uploadAlbumFragment);
        fragmentList.add(uploadVideoFragment);
        albumVideoAdapter = new AlbumVideoAdapter(getSupportFragmentManager(),fragmentList);
        viewpager.setAdapter(new AlbumVideoAdapter(getSupportFragmentManager(), fragmentList));
        tablayout.setupWithViewPager(viewpager);
        // Tab titles come from Config.AlbumVideoTitle by index, and getTabAt returns null for an
        // index past the last tab, so the array must not be longer than the tab count.
        for (int i = 0; i < Config.AlbumVideoTitle.length; i++) {
            tablayout.getTabAt(i).setText(Config.AlbumVideoTitle[i]);
        }
        // Tab 0 is already selected after setupWithViewPager, so only index 1 needs an explicit
        // select; any other value starts on the album tab.
        if(tabIndex==1){
            tablayout.getTabAt(tabIndex).select();
        }
    }

    @OnClick({R.id.toolbar_image,R.id.btn_select,R.id.tv_next})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.tv_next:
                // Moving on to real-name verification passes "page" so that screen knows where it
                // was opened from, and this screen closes so back does not return here.
                if(nextFlag) {
                    startActivity(new Intent(this, MiBanRealnameActivity.class).putExtra("page","MiBanAlbumVideoActivity"));
                    finish();
                }else {
                    //判断是否上传完三张照片和一个视频
                    Toast.makeText(this, "至少上传三张照片和一个视频才可以哦～", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_select:

                // The toggle flips bSelect and its label together; for example, one press from the
                // default false sets it to true and shows "取消编辑".
                if(bSelect==true){
                    bSelect=false;
                    btnSelect.setText("编辑权限");
                }else {
                    bSelect=true;
                    btnSelect.setText("取消编辑");
                }
                // Only the fragment on the visible page is told the new mode; the fragment on the
                // other tab keeps its previous mode.
                if(viewpager.getCurrentItem()==0){
                    uploadAlbumFragment.changeLongClick(bSelect);
                }else{
                    uploadVideoFragment.changeVideoLongClick(bSelect);
                }
                break;
        }
    }

    public void setNextFlag(boolean nextFlag) {
        this.nextFlag = nextFlag;
    }

    /**
     * Lets a caller set the mode directly, using the same label texts as the button handler so the
     * label and bSelect stay in step.
     */
    public void changeBtnSelect(boolean bSelect) {
        this.bSelect=bSelect;
        if(bSelect==false){
            btnSelect.setText("编辑权限");
        }else{
            btnSelect.setText("取消编辑");
        }
    }

    /**
     * Exposes the launch "page" extra, which is null if the Intent had none.
     */
    public String getPage() {
        return page;
    }
}
