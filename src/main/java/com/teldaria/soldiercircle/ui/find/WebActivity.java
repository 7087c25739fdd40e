/*
 * Shows a page inside a progress-showing WebView under a fixed title and closes on the back icon.
 * The layout id comes from getLayoutID, and initView sets the title, enables JavaScript, installs
 * a client and loads Url.SERVER_HOST.
 */
package com.teldaria.soldiercircle.ui.find;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.common.Url;
import com.teldaria.soldiercircle.view.ProgressWebView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 公司官网
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    ProgressWebView webView;

    @Override
    public int getLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        tvTitle.setText("公司官网");
        webView.getSettings().setJavaScriptEnabled(true);
        // Loading each requested URL in this same view and returning true keeps link navigation
        // inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(Url.SERVER_HOST);
    }

    /**
     * Takes no View argument, so the binding calls it without passing the clicked view.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
