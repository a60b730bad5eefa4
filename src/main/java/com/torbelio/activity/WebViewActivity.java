/*
 * Shows a URL in a WebView under a title bar and reveals a failure panel when the main page fails
 * to load. launch packs the url and title into the intent; onCreate reads them back, sets the
 * title and loads the url if one is present. Back steps through the WebView history before closing
 * the activity.
 */
package com.torbelio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.torbelio.binding.LayoutWebViewBinding;

/**
 * Shows a web page (agreement, privacy, FAQ, a push's link) under a title bar; the url and title come as
 * extras key_url and key_title.
 */
public class WebViewActivity extends AppCompatActivity {

    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";

    private LayoutWebViewBinding binding;

    /**
     * Entry point for other screens. A null url leaves the page blank, because onCreate skips
     * loadUrl.
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.webViewTitle.titleTitle.setText(getIntent().getStringExtra(KEY_TITLE));
        binding.webViewTitle.titleBack.setOnClickListener(v -> onBackPressed());
        // The failure panel starts hidden; this class only ever shows it and never hides it again.
        binding.webViewLoadFailedContainer.setVisibility(View.GONE);
        binding.sabineWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of subresources such as images are ignored; only a main-frame failure
                // shows the panel.
                if (request.isForMainFrame()) {
                    binding.webViewLoadFailedContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        String url = getIntent().getStringExtra(KEY_URL);
        if (url != null) {
            binding.sabineWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, so the activity closes only from the first page.
        if (binding.sabineWebView.canGoBack()) {
            binding.sabineWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
