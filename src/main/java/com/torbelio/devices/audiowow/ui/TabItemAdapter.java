/*
 * Supplies a vertical tab layout with icon-only tabs. Positions 0, 1 and 2 get start-aligned 56 by
 * 56 icons for mic, parameters and headset. No tab gets a title, badge or background. The tab
 * count is the number passed to the constructor, and every position past 2 gets a null icon.
 */
package com.torbelio.devices.audiowow.ui;

import android.view.Gravity;

import com.torbelio.R;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

public class TabItemAdapter implements TabAdapter {
    private final int tabCount;

    public TabItemAdapter(int len){
        this.tabCount = len;
    }

    @Override
    public ITabView.TabIcon getIcon(int position) {
        switch(position){
            case 0:
                // Each tab uses one drawable for both arguments of setIcon, so it looks the same
                // whether selected or not.
                return new ITabView.TabIcon.Builder()
                        .setIconGravity(Gravity.START)
                        .setIconSize(56, 56)
                        .setIcon(R.drawable.record_tab_mic, R.drawable.record_tab_mic)
                        .build();
            case 1:
                return new ITabView.TabIcon.Builder()
                        .setIconGravity(Gravity.START)
                        .setIconSize(56, 56)
                        .setIcon(R.drawable.record_tab_parameters, R.drawable.record_tab_parameters)
                        .build();
            case 2:
                return new ITabView.TabIcon.Builder()
                        .setIconGravity(Gravity.START)
                        .setIconSize(56, 56)
                        .setIcon(R.drawable.record_tab_headset, R.drawable.record_tab_headset)
                        .build();
        }
        return null;
    }

    @Override
    public int getCount() {
        return this.tabCount;
    }

    @Override
    public int getBackground(int position) {
        return 0;
    }

    @Override
    public ITabView.TabBadge getBadge(int position) {
        return null;
    }

    @Override
    public ITabView.TabTitle getTitle(int position) {
        return null;
    }
}
