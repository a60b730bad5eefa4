// Stand-in for ARouter's Postcard (com.alibaba:arouter-api; served, but built on android.support.v4
// and driven by generated route tables). The app declares no routes (there is no @Route page), so
// navigation() finds no page for the path: it logs that and returns null, as ARouter does for an
// unmatched path.
package com.alibaba.android.arouter.facade;

import android.os.Bundle;
import android.util.Log;

public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public Postcard with(Bundle bundle) {
        // Merges into extras; ARouter's replaces its bundle instead.
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public Object navigation() {
        Log.w("ARouter", "There is no route matched the path [" + path + "], extras " + extras);
        return null;
    }
}
