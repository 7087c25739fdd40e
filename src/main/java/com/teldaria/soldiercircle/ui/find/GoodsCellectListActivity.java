/*
 * Shows the signed-in user's favourite goods and lets the user open or remove each one. initView
 * reads the user id and token from the "user_id" preferences, attaches CellectAdapter to the list
 * and fetches the favourites once. The fetch and delete callbacks mutate list, and CellectAdapter
 * renders it, so list is the only shared state. Tapping a row opens ShopGoodsDetailActivity.
 * Tapping a row's delete view posts a removal and, on success, drops that entry locally.
 */
package com.teldaria.soldiercircle.ui.find;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.GoodsCellectBean;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.common.Url;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我收藏的商品：点击进入详情，删除取消收藏
 */
public class GoodsCellectListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Read from preferences in initView; -1 when no id is stored, which is then sent as the string
     * "-1".
     */
    private int userId;
    /**
     * Read in initView; null when the preference is missing.
     */
    private String token;
    /**
     * Backs CellectAdapter; row positions index straight into it, because the list view has no
     * headers.
     */
    private List<GoodsCellectBean.DataBean> list = new ArrayList<>();
    /**
     * Created in initView before the first request, so the response callbacks can call
     * notifyDataSetChanged on it.
     */
    private CellectAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_goods_cellect_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的收藏");
        // Both values come from the preferences file named "user_id", under the keys "user_id" and
        // "token".
        SharedPreferences sp = getSharedPreferences("user_id", MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        adapter = new CellectAdapter();
        lvData.setAdapter(adapter);
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the goods id, not the favourite record id that delete uses. The position
                // maps straight to list because no header rows are added.
                startActivity(new Intent(GoodsCellectListActivity.this, ShopGoodsDetailActivity.class)
                        .putExtra("goodsId", list.get(position).getGoods_id()));
            }
        });
        requestCellectList();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Bound to iv_back through @OnClick; it only closes this screen.
        finish();
    }

    /**
     * Fetches the favourites with the user's id and token. Results are appended to list rather
     * than replacing it, so the method is called once, from initView, while list is still empty.
     */
    private void requestCellectList() {
        OkHttpUtils.get()
                .url(Url.SERVER_HOST + Url.GOODS_CELLECT)
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        GoodsCellectBean bean = GsonUtils.deserialize(response, GoodsCellectBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                // On status 200 the returned entries are appended and the
                                // empty-state text is updated. For example, 0 entries make
                                // tvNoData visible and 3 entries hide it. Any other status shows
                                // the server's message and leaves list unchanged.
                                list.addAll(bean.getData());
                                adapter.notifyDataSetChanged();
                                tvNoData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }
                    }
                });
    }

    /**
     * Asks the server to delete one favourite by sending the entry's getId() as "ids". item is the
     * same object held in list, so the success path removes exactly that entry.
     */
    private void requestDeleteCellect(final GoodsCellectBean.DataBean item) {
        OkHttpUtils.post()
                .url(Url.SERVER_HOST + Url.GOODS_CELLECT_DEl)
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("ids", "" + item.getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                T.showShort("已取消收藏");
                                // Removes the item only after the server reports 200, so a failed
                                // delete keeps the row on screen.
                                list.remove(item);
                                adapter.notifyDataSetChanged();
                                // Shows the empty-state text once the last favourite is removed.
                                tvNoData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }
                    }
                });
    }

    /**
     * Adapts list for lvData and reads it on every call, so changes made by the request callbacks
     * show up after notifyDataSetChanged.
     */
    class CellectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; the ids are not stable across removals.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when there is no recycled view to reuse; each child view is then
            // looked up again on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(GoodsCellectListActivity.this).inflate(R.layout.item_goods_cellect, parent, false);
            }
            final GoodsCellectBean.DataBean item = list.get(position);
            Glide.with(GoodsCellectListActivity.this).load(item.getGoods_thumb()).into((ImageView) convertView.findViewById(R.id.img_goods));
            ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(item.getGoods_name());
            ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("￥" + item.getShop_price());
            // The listener is set again on every call so a recycled row deletes its current item,
            // not the item it showed before.
            convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestDeleteCellect(item);
                }
            });
            return convertView;
        }
    }
}
