/*
 * Shows album photos full screen in a swipeable pager, with a row of radio buttons as the page
 * indicator. initView builds one ImageView and one RadioButton per photo, starts a Glide load into
 * each view and opens the pager at the "index" extra. A page listener keeps the checked button in
 * step with the current page. The inner adapter serves those prebuilt views by position, so every
 * page's view lives as long as the screen.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.AlbumorVideoRespon;
import com.zalbevan.miban.mychat.view.MiBanMaxImageViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己相册的大图浏览："respon" 是相册数据，"index" 是点开的那张照片。
 */
public class MiBanSelfMaxImageActivity extends BaseActivity {

    /**
     * Holds one view per photo in album order; the adapter adds and removes these same objects
     * instead of creating new ones.
     */
    private List<View> views = new ArrayList<View>();

    @BindView(R.id.imageBrowseViewPager)
    MiBanMaxImageViewPager imageBrowseViewPager;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_self_max_image;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Falls back to the first photo when the extra is missing.
        int index = intent.getIntExtra("index", 0);
        AlbumorVideoRespon respon = (AlbumorVideoRespon) intent.getSerializableExtra("respon");
        // With no data the pager gets zero pages and the indicator stays empty; only a toast is
        // shown.
        if (respon != null && respon.getPhotoData() != null) {
            for (int i = 0; i < respon.getPhotoData().size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                Glide.with(this).load(respon.getPhotoData().get(i).getPhotoUrl()).into(imageView);
                views.add(imageView);
                RadioButton radioButton = new RadioButton(this);
                // 按钮 id 等于页码，radiogroup.check 按页码选中
                radioButton.setId(i);
                radiogroup.addView(radioButton);
            }
        } else {
            Toast.makeText(this, "暂无照片", Toast.LENGTH_SHORT).show();
        }

        // Checking by page index works because each button's id equals its position; for example,
        // index 2 checks the third button.
        radiogroup.check(index);
        imageBrowseViewPager.setAdapter(new MyAdapter());
        imageBrowseViewPager.setCurrentItem(index);
        imageBrowseViewPager.setScroll(true);
        imageBrowseViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves the indicator to the page the user swiped to.
                radiogroup.check(position);
            }
        });
    }

    /**
     * Serves the prebuilt views from the views list by position.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The list is filled before setAdapter, so the count is already final when the pager
            // first asks.
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageView = views.get(position);
            // The same view object is attached again each time its page is created, so destroyItem
            // must detach it first; adding a view that still has a parent would throw.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }
    }

    @Override
    public void initData() {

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
