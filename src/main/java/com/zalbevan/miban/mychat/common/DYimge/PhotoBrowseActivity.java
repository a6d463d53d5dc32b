/*
 * Shows a full-screen pager over a list of image URLs. It is opened by startWithElement, which
 * scales the new screen up from the tapped view. init reads the URL list and initView finds the
 * pager and counter label, and initData needs both to have run first: it installs PhotoAdapter,
 * jumps to the requested page and keeps the counter in step through a page listener. Tapping any
 * page finishes the activity.
 */
package com.zalbevan.miban.mychat.common.DYimge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 动态图片浏览：左右翻看一条动态的全部图片，点击图片关闭。
 */
public class PhotoBrowseActivity extends BaseActivity {

    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_INDEX = "index";

    private ArrayList<String> urls;
    private ViewPager viewPager;
    private TextView indexText;

    /**
     * 从被点的那张图片放大打开。
     */
    public static void startWithElement(Activity activity, ArrayList<String> urls, int index, ImageView element) {
        Intent intent = new Intent(activity, PhotoBrowseActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_INDEX, index);
        // The animation starts from the tapped view's own bounds (offset 0,0 with its width and
        // height). A view that is not yet laid out has size 0, so the animation starts from a
        // point.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(element, 0, 0,
                element.getWidth(), element.getHeight());
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    public void init(Bundle savedInstanceState) {
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // A missing extra becomes an empty list, so getCount and showIndex don't meet null.
        if (urls == null) {
            urls = new ArrayList<>();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_photo_browse;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.photo_viewpager);
        indexText = findViewById(R.id.photo_index);
    }

    @Override
    public void initData() {
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        viewPager.setAdapter(new PhotoAdapter());
        // Registered before setCurrentItem so that a jump which fires onPageSelected also updates
        // the label.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // ViewPager clamps an out-of-range index, and reading getCurrentItem back makes the label
        // follow the page actually shown. For example, with 3 URLs and index 5, the label shows
        // 3/3.
        viewPager.setCurrentItem(index);
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Position is zero-based, so page 0 of 4 shows 1/4. With no URLs the label is blank
        // instead of 1/0.
        indexText.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each page is a new ImageView that serves as both the view added to the container and the
         * key returned. That is why isViewFromObject compares by identity and destroyItem removes
         * the key as a view.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoBrowseActivity.this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Glide.with(this activity) ties the load to the activity's lifecycle, so pending
            // loads stop when the activity is destroyed.
            Glide.with(PhotoBrowseActivity.this).load(urls.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
