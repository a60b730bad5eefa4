/*
 * Serves a fixed array of ready-made views as ViewPager pages. instantiateItem adds the view at
 * the position to the container and returns that view as the page key, so isViewFromObject is an
 * identity check. destroyItem only detaches the view, so the same instance can be added again
 * later.
 */
package com.torbelio.devices.singmic.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ViewListPagerAdapter extends PagerAdapter {

    private final View[] pagerViews;

    public ViewListPagerAdapter(View[] pagerViews) {
        this.pagerViews = pagerViews;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pagerViews.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pagerViews[position];
        // addView throws if the view still has another parent, so a view must not be attached
        // anywhere else when its page is created.
        container.addView(view);
        return view;
    }

}
