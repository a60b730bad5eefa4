/*
 * Pages a fixed array of prebuilt views. instantiateItem adds the view at that index and returns
 * the view itself as its key, isViewFromObject compares by identity, and destroyItem removes the
 * view again.
 */
package com.torbelio.devices.audiowow.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class TabPagerAdapter extends PagerAdapter {
    private final View[] pagerViews;

    public TabPagerAdapter(View[] pagerViews) {
        this.pagerViews = pagerViews;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return pagerViews.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same view object is reused every time, so it must have no parent when added, or
        // addView throws IllegalStateException.
        View view = pagerViews[position];
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
