/*
 * Supplies the content of a vertical tab layout. The tab count is fixed when the provider is
 * constructed. Only positions 0 to 2 get an icon (mic, parameters, headset), each placed at the
 * start of the tab and sized 56 by 56. Badge, title and background are null or 0 for every
 * position.
 */
package com.torbelio.devices.singmic.ui;

import android.view.Gravity;

import com.torbelio.R;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

public class RecordTabProvider implements TabAdapter {

    private final int count;

    public RecordTabProvider(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public ITabView.TabIcon getIcon(int position) {
        // Any position other than 0, 1 or 2 falls through and gets a null icon, even when the
        // count given to the constructor is larger.
        switch (position) {
            case 0: {
                // The same drawable is passed for both icon states, so the icon looks the same
                // whether or not the tab is selected.
                return new ITabView.TabIcon.Builder().setIconGravity(Gravity.START)
                        .setIconSize(56, 56)
                        .setIcon(R.drawable.record_tab_mic, R.drawable.record_tab_mic)
                        .build();
            }
            case 1: {
                return new ITabView.TabIcon.Builder().setIconGravity(Gravity.START)
                        .setIconSize(56, 56)
                        .setIcon(R.drawable.record_tab_parameters, R.drawable.record_tab_parameters)
                        .build();
            }
            case 2: {
                return new ITabView.TabIcon.Builder().setIconGravity(Gravity.START)
                        .setIconSize(56, 56)
                        .setIcon(R.drawable.record_tab_headset, R.drawable.record_tab_headset)
                        .build();
            }
        }
        return null;
    }

    @Override
    public ITabView.TabBadge getBadge(int position) {
        return null;
    }

    @Override
    public int getBackground(int position) {
        return 0;
    }

    @Override
    public ITabView.TabTitle getTitle(int position) {
        return null;
    }
}
