/*
 * Connects a vertical tab layout to a ViewPager: selecting tab n moves the pager to page n, and
 * reselecting a tab does nothing. Tab and page indices must match.
 */
package com.torbelio.devices.singmic.ui;

import androidx.viewpager.widget.ViewPager;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.TabView;

public class TabViewPagerListener implements VerticalTabLayout.OnTabSelectedListener {

    private ViewPager viewPager;

    public TabViewPagerListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabView tab, int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselected(TabView tab, int position) {

    }
}
