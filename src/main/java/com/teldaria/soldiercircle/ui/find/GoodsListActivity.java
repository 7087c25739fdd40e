/*
 * Shows goods in a two-column grid, filtered by the "cateId" and "content" intent extras. initView
 * sets the title from the keyword, attaches ShopRecommendAdapter to goodsList and posts a single
 * request. The response callback appends to that same goodsList and then notifies the adapter.
 */
package com.teldaria.soldiercircle.ui.find;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.ShopRecommendAdapter;
import com.teldaria.soldiercircle.bean.GoodsListBean;
import com.teldaria.soldiercircle.bean.MoreRecommendBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.common.Url;
import com.teldaria.soldiercircle.utils.DensityUtil;
import com.teldaria.soldiercircle.utils.GridSpacingItemDecoration;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品列表：按分类（cateId）或搜索关键词（content），两者都没有时列出全部商品
 */
public class GoodsListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Set in initView from goodsList and refreshed with notifyDataSetChanged after each successful
     * response.
     */
    private ShopRecommendAdapter adapter;
    /**
     * Passed to the adapter and filled by the response callback; it starts empty and is only
     * appended to.
     */
    private List<MoreRecommendBean> goodsList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void initView() {
        // Either extra may be missing; a missing one is null here and is replaced by "" before the
        // request.
        String cateId = getIntent().getStringExtra("cateId");
        String content = getIntent().getStringExtra("content");
        // The keyword becomes the title. For example, "content"="boots" shows "boots", and no
        // keyword shows the default title.
        tvTitle.setText(content == null ? "商品列表" : content);
        // Two grid columns; the item decoration below is also given 2.
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(this, 12), true));
        adapter = new ShopRecommendAdapter(this, goodsList);
        rv.setAdapter(adapter);
        // Empty strings stand in for missing extras, so neither request parameter is ever null.
        requestGoodsList(cateId == null ? "" : cateId, content == null ? "" : content);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * Posts cate_id and keyword to the goods list endpoint. On status 200 the results are appended
     * and tvNoData shows only when goodsList is still empty; any other status shows the server's
     * message.
     */
    private void requestGoodsList(String cateId, String keyword) {
        OkHttpUtils.post()
                .url(Url.SERVER_HOST + "/api/Shop/goods_list")
                .addParams("cate_id", cateId)
                .addParams("keyword", keyword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        GoodsListBean bean = GsonUtils.deserialize(response, GoodsListBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                // Appends rather than replacing, which is correct only because
                                // this request runs once, from initView.
                                goodsList.addAll(bean.getData());
                                adapter.notifyDataSetChanged();
                                tvNoData.setVisibility(goodsList.size() == 0 ? View.VISIBLE : View.GONE);
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }
                    }
                });
    }
}
