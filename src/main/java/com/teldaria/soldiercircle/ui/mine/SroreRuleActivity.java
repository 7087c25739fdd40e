/*
 * Shows the points-rules page in a WebView under a white title bar with dark status-bar icons.
 * initView turns on JavaScript and zoom gestures without on-screen buttons. It sets a wide
 * viewport fitted to the screen and keeps link navigation inside the same view. Any SSL error
 * cancels the load, and the back icon closes the screen.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.content.SharedPreferences;
import android.net.http.SslError;
import android.view.View;
import android.view.Window;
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

public class SroreRuleActivity extends BaseActivity {


    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    ProgressWebView webView;
    private SharedPreferences sp;
    private int userId;
    private String token;

    @Override
    public int getLayoutID() {
        return R.layout.activity_srore_rule;
    }


    /**
     * Returns the status-bar color to the base class, and sets the light-status-bar flag so the
     * icons draw dark on the gray background.
     */
    @Override
    public int setStatusBarColor() {
        //设置状态栏背景色
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return getResources().getColor(R.color.gray_main);
    }

    @Override
    public void initView() {
        sp = getSharedPreferences("user_id", MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText("积分规则");
        tvTitle.setTextColor(getColor(R.color.black));
        homeTopBar.setBackgroundColor(getColor(R.color.white));
        // 0 is fully transparent ARGB, so the layout behind the page shows through.
        webView.setBackgroundColor(0);// 设置背景色
        // Passing false lets images fetched over the network be displayed.
        webView.getSettings().setBlockNetworkImage(false);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.requestFocus();

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // With overview mode below, the page uses its viewport width and starts zoomed out to fit
        // the screen width.
        webView.getSettings().setUseWideViewPort(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使用WebView加载显示url
                view.loadUrl(url);
                // Loading the url here and returning true keeps link clicks in this WebView
                // instead of handing them to another app.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Cancelling stops the load on any certificate error, so such a page is not shown.
                handler.cancel();
            }
        });
        // The page is loaded once, when the view is set up.
        webView.loadUrl("http://www.app-host.example/index.php/api/Personal/igrule");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
