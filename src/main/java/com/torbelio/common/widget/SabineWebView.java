/*
 * WebView that draws its own thin horizontal progress bar as a child at its top edge, driven by a
 * chrome client that shows the bar while a page loads and hides it at 100 percent. Zoom is enabled
 * with built-in controls, and scrolling moves the bar so it stays at the top of the visible area.
 */
package com.torbelio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.torbelio.common.R;

public class SabineWebView extends WebView {
    private final ProgressBar progressBar;

    public SabineWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
//        构造函数添加进度条
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5, 0, 0);
        progressBar.setLayoutParams(layoutParams);
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.layer_list_web_progress_bar));
        addView(progressBar);


        setWebChromeClient(new ProgressChromeClient());
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);


    }


    /**
     * Inner class so it can reach progressBar; a later setWebChromeClient call by a caller
     * replaces it, and the bar then stops updating.
     */
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //在进度达到100%时 进度条消失
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                //开始加载时 进度条显示
                if (progressBar.getVisibility() == GONE) {
                    progressBar.setVisibility(VISIBLE);
                }

                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);

        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
//        在网页滚动时 更新进度条的位置
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        // Children scroll with the content, so the bar is moved to the scroll offset; at a scroll
        // of 0, 400 it sits at y 400, the top of what is visible.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

}
