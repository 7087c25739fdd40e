/*
 * Shows a two-pane shop category browser. The left list holds top-level categories loaded from
 * MallOneCate, and the right list holds the shop types of the chosen category loaded from
 * MallThreeCate. initView reads the starting category id and highlighted row from the intent,
 * binds both adapters to the shared menuList and shopsList, and starts both requests at once.
 * Tapping a left row clears the right list, cancels any pending right-pane request kept in build,
 * and requests that row's items.
 */
package com.teldaria.soldiercircle.ui.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.leau.utils.okhttp.request.RequestCall;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.BigCategoryAdapter;
import com.teldaria.soldiercircle.adpater.ShopCategoryAdapter;
import com.teldaria.soldiercircle.bean.CategoryBean;
import com.teldaria.soldiercircle.bean.GoodsClassifyOntBean;
import com.teldaria.soldiercircle.bean.ShopTypesBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopCategoryActivity extends BaseActivity {


    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Backs the left adapter; only requestGoodsClassity fills it, turning each top-level category
     * into a CategoryBean.DataBean that carries the name and id.
     */
    private List<CategoryBean.DataBean> menuList = new ArrayList<>();
    private ShopCategoryAdapter litteAdapter;
    private BigCategoryAdapter bigAdapter;
    /**
     * Keeps the latest right-pane request so that a new left-row selection can cancel it before
     * starting another.
     */
    private RequestCall build;
    /**
     * Row to highlight once the left list has loaded; comes from the intent, defaulting to 0.
     */
    private int position;
    private List<ShopTypesBean.DataBean> shopsList = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv_menu)
    ListView lvMenu;
    @BindView(R.id.lv_item)
    ListView lvItem;


    @Override
    public int getLayoutID() {
        return R.layout.activity_shop_category;
    }

    @Override
    public int setStatusBarColor() {
        //设置状态栏黑色字体
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        return getResources().getColor(R.color.gray_main);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Falls back to category id 3 when the caller passes none; cate_id and position are read
        // as separate extras, so the caller must keep them consistent.
        int cate_id = intent.getIntExtra("cate_id", 3);
        position = intent.getIntExtra("position", 0);
        String name = intent.getStringExtra("name");
        bigAdapter = new BigCategoryAdapter(this, menuList);
        lvMenu.setAdapter(bigAdapter);
        litteAdapter = new ShopCategoryAdapter(this, shopsList, name);
        lvItem.setAdapter(litteAdapter);
        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position parameter shadows the field of the same name, so it refers to the
                // tapped row, not the intent value.
                litteAdapter.setTitle(menuList.get(position).getName());
                // The right list must be cleared here because the response handler appends with
                // addAll; without this, items from earlier categories would pile up.
                shopsList.clear();
                litteAdapter.notifyDataSetChanged();
                bigAdapter.setCheckItem(position);
                //取消上一次的请求
                if (build != null) {
                    build.cancel();
                    build = null;
                }
                requestGoodsClassityTow(menuList.get(position).getId());
            }
        });

        // The right pane loads before the menu exists, so the first tap can cancel this initial
        // request through build.
        requestGoodsClassityTow(cate_id);
        requestGoodsClassity();

    }


    private void requestGoodsClassity() {
        OkHttpUtils
                .post()
                .url("https://www.shop-api.example/index.php/api/shop/MallOneCate")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        GoodsClassifyOntBean bean = GsonUtils.deserialize(response, GoodsClassifyOntBean.class);
                        // Status 200 is treated as success; any other status shows the server's
                        // message instead.
                        switch (bean.getStatus()) {
                            case 200:
                                List<GoodsClassifyOntBean.DataBean> data = bean.getData();
                                for (GoodsClassifyOntBean.DataBean dataBean : data) {
                                    CategoryBean.DataBean menuItem = new CategoryBean.DataBean();
                                    menuItem.setName(dataBean.getCate_name());
                                    menuItem.setId(dataBean.getCate_id());
                                    menuList.add(menuItem);
                                }
                                bigAdapter.notifyDataSetChanged();
                                // Highlighting waits until the menu rows exist, using the row
                                // index taken from the intent.
                                bigAdapter.setCheckItem(position);
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }

                    }
                });

    }

    private void requestGoodsClassityTow(int cate_id) {
        // The request is stored before it is executed so that a later tap can cancel it while it
        // is still in flight.
        build = OkHttpUtils
                .post()
                .url("https://www.shop-api.example/index.php/api/shop/MallThreeCate")
                .addParams("cate_id", cate_id + "")
                .build();
        build.execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        ShopTypesBean bean = GsonUtils.deserialize(response, ShopTypesBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                List<ShopTypesBean.DataBean> data = bean.getData();
                                // Appends rather than replaces, relying on the click handler to
                                // clear shopsList first.
                                shopsList.addAll(data);
                                litteAdapter.notifyDataSetChanged();
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }

                    }
                });

    }

    @OnClick({R.id.iv_back, R.id.edit})
    public void onViewClicked(View view) {
        // The back icon closes the screen, while the edit view opens the separate search screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.edit:
                startActivity(new Intent(this, ShopSearchActivity.class));
                break;

        }
    }
}
