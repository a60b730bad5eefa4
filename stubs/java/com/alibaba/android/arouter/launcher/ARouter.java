// Stand-in for ARouter (com.alibaba:arouter-api; served, but built on android.support.v4 and driven by
// generated route tables that this app does not have). Builds a Postcard for a path; see Postcard
// for what navigating does.
package com.alibaba.android.arouter.launcher;

import com.alibaba.android.arouter.facade.Postcard;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();

    private ARouter() {
    }

    public static ARouter getInstance() {
        // Unlike ARouter, no init() needed.
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }
}
