/*
 * Shows the user's news categories and a list of recommended ones in a four-column grid whose
 * items can be dragged through an ItemTouchHelper. The adapter is built over the lists items and
 * otherItems, and the category response fills those same lists in place before notifying it. The
 * span lookup asks the adapter for each position's view type to decide the cell width. Categories
 * are requested with the device id from TelephonyManager as the key.
 */
package com.teldaria.soldiercircle.ui.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.ChannelAdapter;
import com.teldaria.soldiercircle.bean.ChannelEntity;
import com.teldaria.soldiercircle.bean.NewCateBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.helper.ItemDragHelperCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChannelActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy)
    RecyclerView mRecy;

    private ChannelAdapter adapter;
    private ItemTouchHelper helper;

    /**
     * items holds the user's categories and otherItems the recommended ones. The adapter keeps
     * these references, so later fills must change these lists and not replace them.
     */
    private List<ChannelEntity> items = new ArrayList<>();
    private List<ChannelEntity> otherItems = new ArrayList<>();
    private SharedPreferences preferences;
    private int userId;
    private String token;

    @Override
    public int getLayoutID() {
        return R.layout.activity_channel;
    }

    @Override
    public void initView() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);//设备信息管理器
        String imei = telephonyManager.getDeviceId();
        if (preferences == null) {
            preferences = this.getSharedPreferences("user_id", Context.MODE_PRIVATE);
        }
        userId = preferences.getInt("user_id", -1);
        token = preferences.getString("token", "");

        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText("全部分类");
        tvTitle.setTextColor(Color.parseColor("#000000"));


        // A row is four spans wide; getSpanSize decides whether an item takes one cell or the
        // whole row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecy.setLayoutManager(manager);

        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecy);
        //设置跨度
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                // View types 1 and 3 take one span, a quarter of a row, and every other type fills
                // all 4. The lookup runs only during layout, after the adapter is assigned below.
                return (viewType == 1 || viewType == 3) ? 1 : 4;
            }
        });
        // Receives the helper for drag handling and the device id along with both lists.
        adapter = new ChannelAdapter(this, helper, items, otherItems, imei);
        mRecy.setAdapter(adapter);

        adapter.setOnMyChannelItemClickListener(new ChannelAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position is used as an index into items, the user's own categories.
                Toast.makeText(ChannelActivity.this, items.get(position).getName(), Toast.LENGTH_SHORT).show();
            }
        });
        // Fetched only after the adapter is attached, so notifyDataSetChanged in the response
        // refreshes the grid.
        getNewsCate();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Reads the device id again and posts it as mobile_code to get both category groups.
     */
    private void getNewsCate() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);//设备信息管理器
        String imei = telephonyManager.getDeviceId();
        OkHttpUtils.post().url("https://www.appserver.example/index.php/api/news/AllCate")
                .addParams("mobile_code", imei)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                NewCateBean newCateBean = GsonUtils.deserialize(response, NewCateBean.class);
                switch (newCateBean.getStatus()) {


                    case 200:
                        // Each mycate entry becomes a ChannelEntity with its cate_id, and its
                        // title as the name, appended to items. Recommended entries go the same
                        // way into otherItems, and repeated calls append again.
                        for (int i = 0; i < newCateBean.getData().getMycate().size(); i++) {
                            ChannelEntity entity = new ChannelEntity();
                            entity.setCate_id(newCateBean.getData().getMycate().get(i).getCate_id());
                            entity.setName(newCateBean.getData().getMycate().get(i).getTitle());
                            items.add(entity);
                        }
                        for (int i = 0; i < newCateBean.getData().getRecommend().size(); i++) {
                            ChannelEntity entity = new ChannelEntity();
                            entity.setCate_id(newCateBean.getData().getRecommend().get(i).getCate_id());
                            entity.setName(newCateBean.getData().getRecommend().get(i).getTitle());
                            otherItems.add(entity);
                        }
                        showToast(ChannelActivity.this, newCateBean.getMessage());
                        break;
                    default:
                        showToast(ChannelActivity.this, newCateBean.getMessage());
                        break;
                }
                // Runs for every response that deserializes, including non-200 statuses that added
                // nothing.
                adapter.notifyDataSetChanged();
            }
        });
    }


}
