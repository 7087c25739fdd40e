/*
 * Base for the app's activities: onCreate sets the layout from getLayoutID(), binds the @BindView
 * fields with ButterKnife, colors the status bar from setStatusBarColor(), and only then calls
 * initView(). Because of that order, a subclass can use its bound views in initView. It also
 * supplies a short toast helper, an 11-digit mobile number check, and getActivity(), which returns
 * this.
 */
package com.teldaria.soldiercircle.common;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.teldaria.soldiercircle.R;

import java.util.regex.Pattern;

import butterknife.ButterKnife;

/**
 * 页面基类：加载布局、绑定控件、设置状态栏颜色，然后 initView()
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutID();

    public abstract void initView();

    /**
     * 状态栏颜色（颜色值）
     */
    public int setStatusBarColor() {
        // Called from onCreate, so besides returning the color this switches the status bar icons
        // to the dark style; an override that returns a dark color loses that flag unless it calls
        // super.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return getResources().getColor(R.color.gray_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        ButterKnife.bind(this);
        // The color is fetched before the API check, so the light-status-bar flag from the default
        // setStatusBarColor is set on every device, while the color itself is applied only on API
        // 21 and up.
        int color = setStatusBarColor();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The translucent flag must be cleared and system bar drawing enabled, or
            // setStatusBarColor has no visible effect.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
        }
        initView();
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public boolean isMobileNO(String mobiles) {
        // Accepts exactly 11 digits that start with 1: "13812345678" passes, while "1381234567"
        // (10 digits) and "+8613812345678" fail; a null argument makes Pattern.matches throw
        // NullPointerException.
        return Pattern.matches("^1\\d{10}$", mobiles);
    }

    public BaseActivity getActivity() {
        return this;
    }
}
