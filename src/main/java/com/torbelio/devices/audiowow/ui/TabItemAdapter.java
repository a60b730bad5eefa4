package com.torbelio.devices.audiowow.ui;

import android.view.Gravity;

import com.torbelio.R;

import q.rorbin.verticaltablayout.b.b_2;
import q.rorbin.verticaltablayout.widget.a_2;

/**
 * Icon settings for up to three tabs. getCount reports the count passed in, but positions above 2
 * get null.
 */
public class TabItemAdapter implements b_2 {
    private final int tabCount;

    public TabItemAdapter(int len){
        this.tabCount = len;
    }

    @Override
    public a_2.c_2 c(int position) {
        switch(position){
            case 0:
                // Each tab uses one drawable for both arguments of h, so it looks the same whether
                // selected or not.
                return new a_2.c_2.a_3()
                        .i(Gravity.START)
                        .k(56, 56)
                        .h(R.drawable.record_tab_mic, R.drawable.record_tab_mic)
                        .g();
            case 1:
                return new a_2.c_2.a_3()
                        .i(Gravity.START)
                        .k(56, 56)
                        .h(R.drawable.record_tab_parameters, R.drawable.record_tab_parameters)
                        .g();
            case 2:
                return new a_2.c_2.a_3()
                        .i(Gravity.START)
                        .k(56, 56)
                        .h(R.drawable.record_tab_headset, R.drawable.record_tab_headset)
                        .g();
        }
        // Positions outside 0 to 2 return null, so the caller must handle a null item or the count
        // must stay at 3 or fewer.
        return null;
    }

    @Override
    public int getCount() {
        return this.tabCount;
    }

    @Override
    public int a(int position) {
        return 0;
    }

    @Override
    public a_2.b_2 d(int position) {
        return null;
    }

    @Override
    public a_2.d_2 b(int position) {
        return null;
    }
}
