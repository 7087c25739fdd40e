/*
 * Shows a two-pane course category browser: the left list holds top-level categories and the right
 * list holds the second-level types of whichever category is selected. One request in initView
 * loads the categories, shows the first category's types on the right, and notifies the left
 * adapter. Tapping a left row marks it checked and either swaps the right adapter or shows the
 * empty-state text. The request handle is kept so onDestroy can cancel a load still in flight.
 */
package com.teldaria.soldiercircle.ui.find;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.teldaria.soldiercircle.adpater.LitteCategoryAdapter;
import com.teldaria.soldiercircle.bean.CategoryBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/***
 * 课程分类
 */
public class CourseCategoryActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv_menu)
    ListView lvMenu;
    @BindView(R.id.lv_item)
    ListView lvItem;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.news_edit_comment)
    EditText newsEditComment;
    @BindView(R.id.img_search)
    TextView imgSearch;
    /**
     * Top-level categories. Each entry's getSecond_types supplies the right-hand list when that
     * row is selected.
     */
    private List<CategoryBean.DataBean> menuList = new ArrayList<>();
    private BigCategoryAdapter bigAdapter;
    private LitteCategoryAdapter litteAdapter;
    /**
     * Handle of the category request, set to null once it has been cancelled.
     */
    private RequestCall build;

    @Override
    public int getLayoutID() {
        return R.layout.activity_course_category;
    }

    @Override
    public void initView() {
        bigAdapter = new BigCategoryAdapter(this, menuList);
        lvMenu.setAdapter(bigAdapter);
        //分类
        getCateGoryList();
        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as checked before the right pane is rebuilt.
                bigAdapter.setCheckItem(position);
                // An empty type list hides the right list and shows tvNoData. A non-empty one
                // reverses both, and since each branch sets both views, switching between
                // categories with and without types resets them every time.
                if (menuList.get(position).getSecond_types().size() == 0) {
                    lvItem.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    lvItem.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // A new adapter is built for each tap instead of feeding new data to the old
                    // one.
                    litteAdapter = new LitteCategoryAdapter(CourseCategoryActivity.this, menuList.get(position).getSecond_types());
                    lvItem.setAdapter(litteAdapter);
                }
            }
        });
    }

    private void getCateGoryList() {
        build = OkHttpUtils.get().url("https://www.api-host.example/index.php/api/Course/types_cate")
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                CategoryBean categoryBean = GsonUtils.deserialize(response, CategoryBean.class);
                switch (categoryBean.getStatus()) {
                    case 200:
                        menuList.addAll(categoryBean.getData());
                        // Guards get(0) against an empty data array. With no categories the right
                        // list stays without an adapter.
                        if (menuList.size() > 0) {
                            // Only the adapter is set here. The visibility of lvItem and tvNoData
                            // is not changed on first load.
                            litteAdapter = new LitteCategoryAdapter(CourseCategoryActivity.this, menuList.get(0).getSecond_types());
                            lvItem.setAdapter(litteAdapter);
                        }
                        break;
                    default:
                        T.showShort(categoryBean.getMessage());
                        break;
                }
                // Called for every status, so the left list redraws with whatever menuList now
                // holds.
                bigAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the category call if it is still running, then drops the handle so a repeated
        // cleanup does nothing.
        if (build != null) {
            build.cancel();
            build = null;
        }
    }
}
