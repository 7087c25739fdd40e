/*
 * Shows the user's return and after-sales orders. initView reads the user id and token and
 * attaches an ExitOrderAdapter to a list, which one request for page 1 with a limit of 10 fills.
 * On a 200 status the entries are appended; any other status shows the server's message. The
 * adapter is refreshed after every parsed response.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.ExitOrderAdapter;
import com.teldaria.soldiercircle.bean.ExitOrderBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 退货/售后
 */
public class ExitOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_data)
    ListView lvData;
    private SharedPreferences preferences;
    private int userId;
    private String token;
    private ExitOrderAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.exit_order_list;
    }

    @Override
    public void initView() {
        // The preferences are loaded only if not already set. A missing id reads as -1 and a
        // missing token as null.
        if (preferences == null) {
            preferences = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        }
        userId = preferences.getInt("user_id", -1);
        token = preferences.getString("token", null);
        tvTitle.setText("退货/售后");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        ivBack.setImageResource(R.mipmap.back_black);
        // list is declared further down, but field initializers run when the object is
        // constructed. It therefore already holds an empty ArrayList here, and the adapter
        // receives the same list object that getList later fills.
        adapter = new ExitOrderAdapter(this, list);
        lvData.setAdapter(adapter);
        getList();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private List<ExitOrderBean.ReturnListBean> list = new ArrayList<>();

    /**
     * 获取退货列表数据
     */
    private void getList() {
        OkHttpUtils.post().url("https://www.app-server.example/index.php/api/Order/ReturnGoodsList")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("page_num", "1")
                .addParams("limit", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                ExitOrderBean bean = GsonUtils.deserialize(response, ExitOrderBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        list.addAll(bean.getReturn_list());
                        break;
                    default:
                        T.showShort(bean.getMessage());
                        break;
                }
                // Runs after every parsed response, whatever the status, so the list view shows
                // whatever entries were added.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
