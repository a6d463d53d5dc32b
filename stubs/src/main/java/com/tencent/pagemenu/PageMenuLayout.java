// Stand-in for the not-served page-menu module (a locally modified fork): pages of ten items in a ViewPager,
// one grid adapter per page (the first three are public as in the fork).
package com.tencent.pagemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.pagemenu.holder.AbstractHolder;
import com.tencent.pagemenu.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class PageMenuLayout<T> extends FrameLayout {

    private static final int PAGE_SIZE = 10;
    private static final int SPAN = 5;
    private final ViewPager mViewPager;
    private final List<EntranceAdapter> mAdapters = new ArrayList<>();
    public RecyclerView.Adapter entranceAdapter;
    public RecyclerView.Adapter entranceAdapter2;
    public RecyclerView.Adapter entranceAdapter3;

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int getPageCount() {
        return mAdapters.size();
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public void setPageDatas(List<T> datas, PageMenuViewHolderCreator creator) {
        mAdapters.clear();
        int count = datas == null ? 0 : datas.size();
        for (int start = 0; start < count || start == 0; start += PAGE_SIZE) {
            mAdapters.add(new EntranceAdapter(datas, start, Math.min(start + PAGE_SIZE, count), creator));
        }
        entranceAdapter = mAdapters.get(0);
        entranceAdapter2 = mAdapters.size() > 1 ? mAdapters.get(1) : null;
        entranceAdapter3 = mAdapters.size() > 2 ? mAdapters.get(2) : null;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mAdapters.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView page = new RecyclerView(getContext());
                page.setLayoutManager(new GridLayoutManager(getContext(), SPAN));
                page.setAdapter(mAdapters.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    private class EntranceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<T> mData;
        private final int mStart;
        private final int mEnd;
        private final PageMenuViewHolderCreator mCreator;

        EntranceAdapter(List<T> data, int start, int end, PageMenuViewHolderCreator creator) {
            mData = data;
            mStart = start;
            mEnd = end;
            mCreator = creator;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(mCreator.getLayoutId(), parent, false);
            final AbstractHolder holder = mCreator.createHolder(itemView);
            RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemView) {
            };
            itemView.setTag(holder);
            return viewHolder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((AbstractHolder) holder.itemView.getTag()).bindView(holder, mData.get(mStart + position), mStart + position);
        }

        @Override
        public int getItemCount() {
            return mEnd - mStart;
        }
    }
}
