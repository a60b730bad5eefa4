/*
 * Connects a vertical tab layout to a ViewPager: selecting a tab moves the pager to the same
 * index, and reselecting the current tab does nothing.
 */
package com.torbelio.devices.audiowow.ui;

import androidx.viewpager.widget.ViewPager;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.TabView;

public class TabPageChangeListener implements VerticalTabLayout.OnTabSelectedListener {
    private ViewPager viewPager;
    public TabPageChangeListener(ViewPager viewPager) {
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
