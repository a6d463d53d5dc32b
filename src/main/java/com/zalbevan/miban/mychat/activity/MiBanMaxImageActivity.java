/*
 * Full-screen photo browser. initView reads a start index, a check flag and a serialized profile
 * response from the intent, then builds one ImageView and one RadioButton per photo. MyAdapter
 * feeds the image views to the pager, and onPageSelected keeps the radio group in step as a page
 * indicator. When check is not 1 and new_photos is present, new_photos is shown, each loaded from
 * its url; otherwise the photos entries are loaded directly.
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
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;
import com.zalbevan.miban.mychat.presenter.MiBanMainPresenter;
import com.zalbevan.miban.mychat.view.MiBanMaxImageViewPager;

import java.util.ArrayList;
import java.util.List;

public class MiBanMaxImageActivity extends BaseActivity<MiBanMainPresenter> {

    /**
     * Pages in display order; position i in the pager is the view at index i, matching the radio
     * button with id i.
     */
    private List<View> views = new ArrayList<View>();
    private ZhuboziliaoRespone respone1;
    /**
     * A value of 1 forces the photos list even when new_photos is present.
     */
    private int ischeck=0;
    @BindView(R.id.imageBrowseViewPager)
    MiBanMaxImageViewPager imageBrowseViewPager;


    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_max_image;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        int index = intent.getIntExtra("index", 0);
        ischeck=getIntent().getIntExtra("check",0);
        // This is null when the extra is absent, which leads to the error message below.
        respone1 = (ZhuboziliaoRespone) getIntent().getSerializableExtra("respone1");

        if(ischeck!=1&&respone1!=null&&respone1.getNew_photos()!=null){
            for (int i = 0; i < respone1.getNew_photos().size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                Glide.with(this).load(respone1.getNew_photos().get(i).getUrl()).into(imageView);
                views.add(imageView);
                RadioButton radioButton = new RadioButton(this);
                // The button id equals the photo index, so radiogroup.check(n) marks the button
                // for page n.
                radioButton.setId(i);
                radiogroup.addView(radioButton);
            }

        }else {
            if (respone1 != null&&respone1.getPhotos()!=null) {
                for (int i = 0; i < respone1.getPhotos().size(); i++) {
                    ImageView imageView = new ImageView(this);
                    imageView.setAdjustViewBounds(true);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    Glide.with(this).load(respone1.getPhotos().get(i)).into(imageView);
                    views.add(imageView);
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setId(i);
                    radiogroup.addView(radioButton);
                }

            } else {
                // Shown when neither list is available; the pager then has zero pages.
                Toast.makeText(this, getResources().getString(R.string.custom_error_message), Toast.LENGTH_SHORT).show();
            }
        }

        // Selects the indicator and the page for the index from the intent, which defaults to 0
        // when the extra is missing.
        radiogroup.check(index);
        imageBrowseViewPager.setAdapter(new MyAdapter());
        imageBrowseViewPager.setCurrentItem(index);
        imageBrowseViewPager.setScroll(true);

        imageBrowseViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // the indicator follows whichever photo list was shown
                if(ischeck!=1&&respone1.getNew_photos()!=null){
                    // Maps the page to the indicator id. With 4 photos, page 2 gives 2 % 4 = 2 and
                    // checks button 2.
                    int index1 = i % respone1.getNew_photos().size();
                    radiogroup.check(index1);
                }else {
                    int index1 = i % respone1.getPhotos().size();
                    radiogroup.check(index1);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Serves the pre-built image views. instantiateItem attaches the stored view and returns it as
     * the page key, isViewFromObject compares by identity, and destroyItem detaches it.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View imageView = views.get(position);
            container.addView(imageView);  //千万别忘记添加
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The view is detached but kept in views, so the same instance is attached again when
            // the page comes back.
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
