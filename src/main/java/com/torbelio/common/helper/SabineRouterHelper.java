/*
 * Singleton that turns page path strings into ARouter navigations. onMessage forwards to dispatch
 * with no extras, and dispatch skips empty paths, attaches a Bundle when one is given, and then
 * navigates.
 */
package com.torbelio.common.helper;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torbelio.common.helper.d.BaseRouterHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SabineRouterHelper extends BaseRouterHelper {

    /**
     * Route path constants grouped in a source-retained annotation; callers still pass them to
     * dispatch as plain strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ISabineRoutePath {

        String PAGE_TAG_PROXY = "/app/proxy";

        String PAGE_TAG_MAIN = "/app/main";

        /**
         * 指定唯一页面Tag:商城页
         */
        String PAGE_TAG_MALL_DETAIL = "/app/mall";

        String PAGE_TAG_WEB_DETAIL = "/app/web";

        /**
         * 指定唯一页面Tag:图片预览页
         */
        String PAGE_TAG_IMG_DETAIL = "/app/img";

    }

    private static final class InstanceHolder {
        final static SabineRouterHelper INSTANCE = new SabineRouterHelper();
    }

    public static SabineRouterHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private SabineRouterHelper() {
    }

    @Override
    public void onMessage(String tagPath) {
        dispatch(tagPath, null);
    }

    @Override
    public void dispatch(String tagPath, Bundle bundle) {
        // A null or empty path returns before ARouter is called.
        if (TextUtils.isEmpty(tagPath)) {
            return;
        }
        Postcard postcard = ARouter.getInstance().build(tagPath);
        if (bundle != null) {
            postcard.with(bundle);
        }
        postcard.navigation();
    }
}
