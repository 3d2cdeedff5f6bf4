/*
 * Turns a fixed list of views into a looping ViewPager carousel: the count is the list size times
 * 10000, and each position maps back to a list index by remainder, so the same view objects are
 * reused on every lap.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerCarouselAdapter extends PagerAdapter {
    public List<View> mViewList;

    public ViewPagerCarouselAdapter(@NonNull List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size() * 10000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With three views, position 7 gives index 1, which is the second view.
        int pos = position % mViewList.size();
        View view = mViewList.get(pos);
        ViewParent viewParent = view.getParent();
        // A reused view may still be attached from an earlier lap, and addView refuses a child
        // that already has a parent, so the view is detached first.
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
