/*
 * Shows the user's shopping cart ten items per page, keeps a running total of the selected rows,
 * and lets the user delete selected rows, check out, or flip all selections. Each server row is
 * flattened into a string map in goodsList, which CartAdapter also displays. Selection is read
 * from the adapter's map, keyed by cart row id, and the adapter calls refreshPrice when selection
 * changes. Delete and pay both walk goodsList in order against that map. Quantity edits collected
 * by the adapter are sent to the server in one batch when the screen is paused.
 */
package com.teldaria.soldiercircle.ui.find;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.leau.utils.okhttp.request.RequestCall;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.CartAdapter;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.ShopCartBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AddShopingActivity extends BaseActivity implements CartAdapter.RefreshPriceInterface {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.user_refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SharedPreferences sp;
    private int userId;
    private String token;
    /**
     * Each row holds the keys id (cart row), goods_id, name, price, count and img. The adapter
     * reads this same list, so any change needs notifyDataSetChanged.
     */
    private List<HashMap<String, String>> goodsList;
    private CartAdapter adapter;
    /**
     * The pattern #.00 prints zero as .00, which priceControl replaces with 0.00.
     */
    DecimalFormat df = new DecimalFormat("#.00");
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_go_to_pay)
    TextView tv_go_to_pay;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.all_chekbox)
    CheckBox cb_check_all;

    /**
     * Totals of the selected rows, rebuilt from scratch by priceControl. totalCount also gates the
     * delete and pay buttons.
     */
    private double totalPrice = 0.00;
    private int totalCount = 0;
    /**
     * Created in the delete click handler and dismissed by requestDelCart's callbacks, so it is
     * set before that request is sent.
     */
    private SweetAlertDialog sd;
    /**
     * Only the cart list request is kept here, so onDestroy can cancel it.
     */
    private RequestCall build;
    /**
     * The page number sent to cart_list, starting at 1. Only load-more increases it, and nothing
     * resets it.
     */
    private int page = 1;

    @Override
    public int getLayoutID() {
        return R.layout.activity_add_shoping;
    }

    @Override
    public void initView() {
        // Pull-to-refresh is turned off; paging only moves forward through load-more.
        refreshLayout.setHeaderTriggerRate(0.2f);
        refreshLayout.setEnableRefresh(false);
        sp = getActivity().getSharedPreferences("user_id", MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        goodsList = new ArrayList<>();
        setRefreshListener();
        adapter = new CartAdapter(AddShopingActivity.this, goodsList);
        adapter.setRefreshPriceInterface(this);
        listView.setAdapter(adapter);
        // The first page is requested after the adapter is attached, so rows appended by the
        // callback show up when notifyDataSetChanged runs.
        requestShopCart();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // goods_id is stored as a string and parsed back to an int for the detail screen's
                // goodsId extra.
                startActivity(new Intent(AddShopingActivity.this, ShopGoodsDetailActivity.class).putExtra("goodsId", Integer.parseInt(goodsList.get(position).get("goods_id"))));
            }
        });
    }

    /**
     * Fetches the current page with a limit of 10 and appends its rows to goodsList, so earlier
     * pages stay on screen.
     */
    public void requestShopCart() {
        build = OkHttpUtils.get().url("https://www.shop-api.example/index.php/api/Shop/cart_list")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("page", "" + page)
                .addParams("limit", "10")
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("请求数据失败");
                stopRefreshLoad();
            }

            @Override
            public void onResponse(String response) {
                ShopCartBean bean = GsonUtils.deserialize(response, ShopCartBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        List<ShopCartBean.DataBean> data = bean.getData();
                        if (refreshLayout != null) {
                            // A page shorter than 10 is taken as the last one. For example, 10
                            // rows keep load-more on and 7 rows turn it off. The null check guards
                            // a callback that arrives after the views are unbound.
                            if (data.size() < 10) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                        for (int i = 0; i < data.size(); i++) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", "" + data.get(i).getId());
                            map.put("goods_id", "" + data.get(i).getGoods_id());
                            map.put("name", data.get(i).getGoods_name());
                            map.put("price", "" + data.get(i).getShop_price());
                            map.put("count", "" + data.get(i).getGoods_number());
                            map.put("img", data.get(i).getGoods_thumb());
                            goodsList.add(map);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        T.showShort(bean.getMessage());
                }
                // Ends any running refresh or load-more animation, whether or not the status was
                // 200.
                stopRefreshLoad();

            }
        });
    }

    /**
     * Asks the server to delete the comma-separated cart ids. checkDelete drops the same rows
     * locally only after status 200, so a failure leaves the list and selection unchanged.
     */
    public void requestDelCart(String ids, Map<String, Integer> pitchOnMap) {
        OkHttpUtils.post().url("https://www.shop-api.example/index.php/api/Shop/del_cart")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("ids", ids)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("请求失败");
                        sd.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                T.showShort("删除成功");
                                checkDelete(pitchOnMap);
                                break;
                            default:
                                T.showShort(bean.getMessage());
                        }
                        sd.dismiss();
                    }
                });
    }

    /**
     * Sends the batch of quantity changes. On status 200 the adapter's pending map is cleared so
     * the same changes are not sent again on the next pause; on failure the map is kept.
     */
    public void requestUpdate(String json) {
        OkHttpUtils.post().url("https://www.shop-api.example/index.php/api/Shop/cart_updateNumber")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("edit_json", json)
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
                                adapter.clearGoodsNumMap();
                                break;
                            default:
                                T.showShort(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Sums count, and count times price, over the rows whose id maps to 1. For example, selected
     * rows of count 3 at 1.5 and count 1 at 2 give totalCount 4 and totalPrice 6.5, displayed as
     * 6.50 with the pay button showing 4.
     */
    private void priceControl(Map<String, Integer> pitchOnMap) {
        totalCount = 0;
        totalPrice = 0.00;
        for (int i = 0; i < goodsList.size(); i++) {
            if (pitchOnMap.get(goodsList.get(i).get("id")) == 1) {
                totalCount += Integer.valueOf(goodsList.get(i).get("count"));
                double price = Integer.valueOf(goodsList.get(i).get("count")) * Double.valueOf(goodsList.get(i).get("price"));
                totalPrice += price;
            }
        }
        // With nothing selected the total is 0, and it is displayed as 0.00.
        boolean isZero = df.format(totalPrice).equals(".00");
        String pricestr = isZero ? "0.00" : df.format(totalPrice);
        tv_total_price.setText("￥ " + pricestr);
        tv_go_to_pay.setText("付款(" + totalCount + ")");
    }

    @Override
    public void refreshPrice(Map<String, Integer> pitchOnMap) {
        priceControl(pitchOnMap);
    }

    @OnClick({R.id.iv_back, R.id.tv_delete, R.id.tv_go_to_pay,R.id.all_chekbox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.all_chekbox:
                AllTheSelected();
                break;
            case R.id.tv_delete:
                // A totalCount above zero means at least one row is selected. The id loop below
                // therefore appends at least one comma for lastIndexOf to find.
                if (totalCount<=0) {
                    Toast.makeText(this, "请选择要删除的商品~", Toast.LENGTH_SHORT).show();
                    break;
                }
                sd = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在删除宝贝...");
                sd.show();
                StringBuilder sb = new StringBuilder();
                Map<String, Integer> pitchOnMap = adapter.getPitchOnMap();
                for (int i = 0; i < goodsList.size(); i++) {
                    if (pitchOnMap.get(goodsList.get(i).get("id")) == 1) {
                        sb.append(goodsList.get(i).get("id") + ",");
                    }
                }
                // Drops the trailing comma, so ids 5 and 7 build 5,7, and then become 5,7.
                int index=sb.lastIndexOf(",");
                sb.deleteCharAt(index);
                requestDelCart(sb.toString(), pitchOnMap);
                break;
            case R.id.tv_go_to_pay:
                if (totalCount <= 0) {
                    Toast.makeText(this, "请选择要付款的商品~", Toast.LENGTH_SHORT).show();
                    break;
                }
                StringBuilder sbr = new StringBuilder();
                Map<String, Integer> map = adapter.getPitchOnMap();
                for (int i = 0; i < goodsList.size(); i++) {
                    if (map.get(goodsList.get(i).get("id")) == 1) {
                        // Each selected row becomes {"id": goods_id,"goods_num": count}. This uses
                        // the goods id, not the cart row id that delete sends.
                        sbr.append("{\"id\": "+goodsList.get(i).get("goods_id")+",\"goods_num\": "+goodsList.get(i).get("count")+"},");
                    }
                }
                int indexr=sbr.lastIndexOf(",");
                sbr.deleteCharAt(indexr);
                // The objects are wrapped in brackets to form a JSON array and passed as the json
                // extra. The cart itself is not changed here.
                startActivity(new Intent(AddShopingActivity.this,SureOrderFormActivity.class).putExtra("json",""+"["+sbr.toString()+"]"));
                break;
        }
    }

    /**
     * Collects the selected rows first and removes them afterwards, so goodsList is not changed
     * while it is being indexed. Their keys are then removed from the given selection map before
     * the totals are recomputed and the list is redrawn.
     */
    private void checkDelete(Map<String, Integer> map) {
        List<HashMap<String, String>> waitDeleteList = new ArrayList<HashMap<String, String>>();
        Map<String, Integer> waitDeleteMap = new HashMap<>();
        for (int i = 0; i < goodsList.size(); i++) {
            if (map.get(goodsList.get(i).get("id")) == 1) {
                waitDeleteList.add(goodsList.get(i));
                waitDeleteMap.put(goodsList.get(i).get("id"), map.get(goodsList.get(i).get("id")));
            }
        }
        goodsList.removeAll(waitDeleteList);
        map.keySet().removeAll(waitDeleteMap.keySet());
        priceControl(map);
        adapter.notifyDataSetChanged();
    }

    /**
     * Looks at every selection entry. If all are 1, it sets every row to 0 and unchecks the box;
     * if any is 0, it sets every row to 1 and checks the box. An empty map matches no branch, so
     * selections stay as they are, though totals are still recomputed.
     */
    private void AllTheSelected() {
        Map<String, Integer> map = adapter.getPitchOnMap();
        boolean hasChecked = false;
        boolean hasUnchecked = false;
        Iterator<Map.Entry<String, Integer>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = iter.next();
            if (Integer.valueOf(entry.getValue().toString()) == 1) {
                hasChecked = true;
            } else {
                hasUnchecked = true;
            }
        }
        if (hasChecked&&!hasUnchecked) {
            for (int i = 0; i < goodsList.size(); i++) {
                map.put(goodsList.get(i).get("id"), 0);
            }
            cb_check_all.setChecked(false);
        } else if (hasChecked&&hasUnchecked) {
            for (int i = 0; i < goodsList.size(); i++) {
                map.put(goodsList.get(i).get("id"), 1);
            }
            cb_check_all.setChecked(true);
        }else if(!hasChecked&&hasUnchecked) {
            for (int i = 0; i < goodsList.size(); i++) {
                map.put(goodsList.get(i).get("id"), 1);
            }
            cb_check_all.setChecked(true);
        }
        priceControl(map);
        adapter.setPitchOnMap(map);
        adapter.notifyDataSetChanged();
    }
    /**
     * The refresh listener does nothing because refresh is disabled in initView. Load-more moves
     * to the next page and appends it.
     */
    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                requestShopCart();
            }
        });
    }

    private void stopRefreshLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onPause() {
        // Flushes pending quantity edits whenever the screen is paused. Each entry becomes {"id":
        // key,"goods_number": value}; for example, one entry mapping 12 to 3 is sent as [{"id":
        // 12,"goods_number": 3}]. With no entries, no request is made.
        super.onPause();
        Map<String, String> goodsNumMap = adapter.getGoodsNumMap();
        if (goodsNumMap.size()!=0) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : goodsNumMap.entrySet()) {
                sb.append("{\"id\": "+entry.getKey()+",\"goods_number\": "+entry.getValue()+"},");
            }
            int index=sb.lastIndexOf(",");
            sb.deleteCharAt(index);
            requestUpdate("["+sb.toString()+"]");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last cart list request. Delete and update requests are not held, so they are
        // not cancelled.
        if (build != null) {
            build.cancel();
            build = null;
        }
    }
}
