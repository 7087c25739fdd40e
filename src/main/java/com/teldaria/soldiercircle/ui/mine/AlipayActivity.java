/*
 * Shows the online top-up page inside a WebView. It reads the user id and token from the "user_id"
 * preferences and appends them as query parameters to the page address. The WebViewClient keeps
 * every link navigation inside this view and cancels loading on any SSL certificate error.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.view.ProgressWebView;

/**
 * 我的钱包 在线充值
 */
public class AlipayActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;
    private SharedPreferences sp;
    private int userId;

    private String token;

    @Override
    public int getLayoutID() {
        return R.layout.activity_alipay;
    }

    @Override
    public int setStatusBarColor() {
        //设置状态栏字体黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return getResources().getColor(R.color.gray_main);
    }

    @Override
    public void initView() {
        sp = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        // If the preferences hold nothing, the values -1 and null are placed into the query string
        // as the text "-1" and "null".
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText("在线充值");
        tvTitle.setTextColor(getColor(R.color.black));
        homeTopBar.setBackgroundColor(getColor(R.color.white));
        //让不在规定区域内的变透明显示
        webView.setBackgroundColor(0);
        //允许加载网络图片
        webView.getSettings().setBlockNetworkImage(false);
        //启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //设置可以支持缩放
        webView.requestFocus();
        webView.getSettings().setSupportZoom(true);
        //启用内置缩放
        webView.getSettings().setBuiltInZoomControls(true);
        //让webview读取网页设置的宽度
        webView.getSettings().setUseWideViewPort(true);
        // Hides the on-screen zoom buttons; pinch zoom stays available through the built-in
        // controls enabled above.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with the wide viewport, overview mode zooms out so the page's full width fits
        // the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //覆写shouldOverrideUrlLoading实现内部显示网页
                view.loadUrl(url);
                // Returning true tells the WebView the app handled the navigation; loadUrl then
                // loads it in this same view instead of handing it to an outside browser.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时取消加载
                handler.cancel();
            }
        });
        // The user id and token are appended without URL encoding.
        webView.loadUrl("https://test.app-server.example/index.php/api/pay/alipay_index?user_id=" + userId + "&token=" + token);

    }

    /**
     * The back arrow only closes the screen, with no page history navigation.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
