/*
 * Shows the user's invite reward page and lets the user share an invite link. The promo code
 * stored under "promo" in the "user_id" preferences is appended to two addresses: a share page
 * loaded in the WebView, and a recommend page used as the shared link. The WebView settings match
 * the top-up screen: JavaScript on, zoom through pinch only, and page fitted to width, with
 * navigations kept in place and SSL errors cancelled. The share button opens the Umeng share panel
 * with five targets, and shareListener reports success, failure or cancel as a long Toast.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.view.ProgressWebView;

/**
 * 我的奖励 分享 webview
 */
public class AwardActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.btn_share)
    Button btn_share;
    private String url;
    private SharedPreferences preferences;
    private String pomo;

    @Override
    public int getLayoutID() {
        return R.layout.activity_award_web;
    }

    @Override
    public void initView() {
        // The preferences object is created here on first use; initView is the only place that
        // reads it.
        if (preferences == null) {
            preferences = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        }
        pomo = preferences.getString("promo", null);
        // A missing promo value is concatenated as the text "null".
        url = "http://www.app-server.example/index.php/api/personal/share?promo=" + pomo;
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
        // Hides the zoom buttons while keeping pinch zoom from the built-in controls.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //覆写shouldOverrideUrlLoading实现内部显示网页
                view.loadUrl(url);
                // Returning true after loadUrl keeps every followed link inside this WebView.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时取消加载
                handler.cancel();
            }
        });
        webView.loadUrl(url);
        // The back arrow is wired here in code, because this class uses no @OnClick handlers.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shared card's thumbnail is the app launcher icon.
                UMImage image = new UMImage(AwardActivity.this, R.mipmap.ic_launcher);//应用图标
                // The shared link is the recommend page, not the share page shown in the WebView,
                // though both carry the same promo code.
                UMWeb web = new UMWeb("http://www.app-server.example/index.php/api/personal/recommend?promo=" + pomo);
                web.setTitle("兵圈");//标题
                web.setDescription("兵圈邀请");//描述
                web.setThumb(image);  //缩略图

                // The panel offers exactly the five listed targets, and the chosen platform's
                // outcome is reported to shareListener.
                new ShareAction(AwardActivity.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(shareListener)
                        .open();
            }
        });
    }


    /**
     * Created as a field initializer, so the listener already exists before the share button can
     * be pressed.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each outcome shows a long Toast; on error the Throwable's message is appended to the
            // text.
            Toast.makeText(AwardActivity.this, "成功了", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(AwardActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(AwardActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }

    };
}
