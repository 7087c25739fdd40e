/*
 * Payment-complete screen that shows the amount paid and fills a two-column grid with goods
 * recommended for the purchased item. initView reads the "goodsID" and "price" extras, restyles
 * the top bar and builds the RecyclerView around moreRecommendList. It then calls
 * requestGoodsDetail, whose response appends to that same list and notifies the adapter. The back
 * icon closes the screen and the shop button opens ShoppingHomeActivity.
 */
package com.teldaria.soldiercircle.ui.find;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.ShopRecommendAdapter;
import com.teldaria.soldiercircle.bean.GoodsDetailBean;
import com.teldaria.soldiercircle.bean.MoreRecommendBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.DensityUtil;
import com.teldaria.soldiercircle.utils.GridSpacingItemDecoration;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PayFinishActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_pay_result)
    TextView tvPayResult;
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;

    private ShopRecommendAdapter adapter;
    /**
     * The adapter holds this list instance, so results must be added into it rather than assigning
     * a new list.
     */
    private List<MoreRecommendBean> moreRecommendList = new ArrayList<>();
    /**
     * Comes from the "goodsID" extra and is posted as goods_id to fetch the recommendations.
     */
    private String goods_id;

    @Override
    public int getLayoutID() {
        return R.layout.activity_pay_finish;
    }


    @Override
    public void initView() {
        Intent intent = getIntent();
        goods_id = intent.getStringExtra("goodsID");
        String price = intent.getStringExtra("price");
        // The price extra is shown as received, so "59.00" appears as "实付 ￥ 59.00".
        tvPayNum.setText("实付 ￥ " + price);

        ivBack.setImageResource(R.mipmap.back_wihte);
        homeTopBar.setBackgroundResource(R.color.username_red);
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        // The two spans here must match the span count given to the spacing decoration below.
        rv.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // The 12dp gap is converted to pixels for this screen's density before it is handed to the
        // decoration.
        rv.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(this, 12), true));
        adapter = new ShopRecommendAdapter(this, moreRecommendList);
        rv.setAdapter(adapter);
        requestGoodsDetail();
    }


    @OnClick({R.id.iv_back, R.id.btn_look_order, R.id.btn_go_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.btn_go_shop:
                startActivity(new Intent(this, ShoppingHomeActivity.class));
                break;
        }
    }

    /**
     * Posts the purchased goods id and loads the recommended goods into the grid.
     */
    public void requestGoodsDetail() {
        OkHttpUtils
                .post()
                .url("https://api.service.example/index.php/api/Shop/push_goods")
                .addParams("goods_id", goods_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        GoodsDetailBean bean = GsonUtils.deserialize(response, GoodsDetailBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                GoodsDetailBean.DataBean data = bean.getData();
                                // Appends to the existing items, so each call adds the server's
                                // push_goods after what is already shown.
                                moreRecommendList.addAll(data.getPush_goods());
                                adapter.notifyDataSetChanged();
                                break;
                            default:
                                // On a non-200 status the server's message is shown as a toast and
                                // the grid stays as it was.
                                T.showShort(bean.getMessage());
                                break;
                        }
                    }
                });
    }
}
