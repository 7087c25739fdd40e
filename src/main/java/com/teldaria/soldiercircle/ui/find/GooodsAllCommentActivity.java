/*
 * Shows every comment posted for one item, read from a server. initView sets the title, attaches
 * CommentAdapter to lvData, then requests comments for the "goods_id" extra. On status 200 the
 * reply's data is appended to list, the adapter is told to redraw, and tvNoData is shown only when
 * list ends up empty. Any other status passes the server message to T.showShort. CommentAdapter
 * reads list directly, so list and the adapter must stay in step.
 */
package com.teldaria.soldiercircle.ui.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.GoodsCommentBean;
import com.teldaria.soldiercircle.bean.GoodsCommentListBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.common.Url;
import com.teldaria.soldiercircle.utils.DateUtils;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.CircleImageView;
import com.teldaria.soldiercircle.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品的全部评价
 */
public class GooodsAllCommentActivity extends BaseActivity {

    /**
     * Filled in by GooodsAllCommentActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Shared by the response callback and CommentAdapter; it is only appended to here, so each
     * change must be followed by notifyDataSetChanged.
     */
    private List<GoodsCommentBean> list = new ArrayList<>();
    private CommentAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_goods_all_comment;
    }

    @Override
    public void initView() {
        tvTitle.setText("全部评价");
        // The adapter exists before the request starts, so the callback can always call
        // notifyDataSetChanged on it.
        adapter = new CommentAdapter();
        lvData.setAdapter(adapter);
        // A missing "goods_id" extra yields 0, and the request is then sent with goods_id "0".
        requestCommentList(getIntent().getIntExtra("goods_id", 0));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    private void requestCommentList(int goodsId) {
        // The id goes out as text, e.g. 37 becomes "37" in the query.
        OkHttpUtils.get()
                .url(Url.SERVER_HOST + Url.GOODS_COMMENT)
                .addParams("goods_id", "" + goodsId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        GoodsCommentListBean bean = GsonUtils.deserialize(response, GoodsCommentListBean.class);
                        // Only status 200 is treated as success; every other status falls to the
                        // default branch.
                        switch (bean.getStatus()) {
                            case 200:
                                list.addAll(bean.getData());
                                adapter.notifyDataSetChanged();
                                // With an empty reply and an empty list, size is 0, so the no-data
                                // text becomes visible; one or more rows hide it.
                                tvNoData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }
                    }
                });
    }

    class CommentAdapter extends BaseAdapter {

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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when ListView has no recycled view; attachToRoot is false
            // because ListView adds the row itself.
            if (convertView == null) {
                convertView = LayoutInflater.from(GooodsAllCommentActivity.this).inflate(R.layout.item_goods_comment, parent, false);
            }
            GoodsCommentBean item = list.get(position);
            // Views are found with findViewById on every call, as no holder is cached on the row.
            Glide.with(GooodsAllCommentActivity.this).load(item.getAvatar()).into((CircleImageView) convertView.findViewById(R.id.user_head));
            ((TextView) convertView.findViewById(R.id.user_name)).setText(item.getUsername());
            RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.rating_bar);
            // The rating bar is made non-clickable so the row only displays it.
            ratingBar.setClickable(false);
            ratingBar.setStar(5);
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.getContent());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateUtils.getTime2(item.getCreate_time()));
            // The same convertView is returned whether it was recycled or freshly inflated.
            return convertView;
        }
    }
}
