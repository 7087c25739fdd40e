/*
 * Shows the notifications that mention the user, fetched 10 at a time with type "1" and appended
 * to one list that backs a ListView adapter. The page counter moves forward on load-more and back
 * after a failed request. The size of each returned page decides whether load-more stays enabled.
 * Pull-to-refresh is switched off in initView, so the refresh listener that resets to page 1 runs
 * only if refresh is enabled again.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.MessageEitMineBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class EitMineActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.user_refreshLayout)
    SmartRefreshLayout refreshLayout;
    private EitAdapter eitAdapter;
    private int userId;
    private String token;
    private SharedPreferences sp;
    /**
     * The page number sent as page_num. It starts at 1 and is shared by the load-more and refresh
     * paths.
     */
    int page = 1;
    /**
     * The backing data for EitAdapter. Pages are appended in request order, so positions keep
     * growing across loads.
     */
    private List<MessageEitMineBean.NotificationBean> list = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_eit_mine;
    }

    @Override
    public int setStatusBarColor() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return getResources().getColor(R.color.gray_main);
    }

    @Override
    public void initView() {
        refreshLayout.setHeaderTriggerRate(0.2f);
        refreshLayout.setEnableRefresh(false);
        sp = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText("@我的");
        tvTitle.setTextColor(getColor(R.color.black));
        homeTopBar.setBackgroundColor(getColor(R.color.white));
        eitAdapter = new EitAdapter();
        listView.setAdapter(eitAdapter);
        requestNotification();
        setRefreshListener();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取@我的通知列表
     */
    private void requestNotification() {
        OkHttpUtils.post().url("https://www.app-server.example/index.php/api/personal/notification")
                .addParams("user_id", String.valueOf(userId))
                .addParams("token", token)
                .addParams("type", "1")
                .addParams("page_num", "" + page)
                .addParams("limit", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again. For example, if page 3 fails the counter returns to 2, and the next
                // load requests 3 again; page 1 never drops below 1.
                if (page > 1) page--;
                stopRefreshLoad();
            }

            @Override
            public void onResponse(String response) {
                MessageEitMineBean bean = GsonUtils.deserialize(response, MessageEitMineBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        // A short page marks the end of the data. A page of 7 items turns
                        // load-more off and a page of 10 keeps it on; if the following page then
                        // comes back empty, 0 < 10 turns it off.
                        if (bean.getNotification().size() < 10) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        // Statuses other than 200 skip this case, so nothing is added and only the
                        // loading indicator stops.
                        list.addAll(bean.getNotification());
                        eitAdapter.notifyDataSetChanged();
                        break;
                }
                // Runs for every parsed response, so the indicator stops both after success and
                // after any other status.
                stopRefreshLoad();
            }
        });
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // The list is cleared before the request, so it stays empty until page 1 returns.
                list.clear();
                requestNotification();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is incremented before the request, and onError rolls it back if the
                // request fails.
                page++;
                requestNotification();
            }
        });
    }

    /**
     * 结束刷新和加载
     */
    private void stopRefreshLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    class EitAdapter extends BaseAdapter {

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
            // The row id is simply the position; the items carry no other id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Rows are recycled. A view is inflated and tagged with its ViewHolder only once, and
            // later calls take the holder back from the tag.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_eit_list, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            MessageEitMineBean.NotificationBean bean = list.get(position);
            // The avatar is reloaded on every bind, so a recycled row shows the image for its
            // current item.
            Glide.with(getActivity()).load(bean.getAvatar()).into(vh.userHead);
            vh.tvEit.setText(bean.getContent());
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.user_head)
            CircleImageView userHead;
            @BindView(R.id.tv_eit)
            TextView tvEit;

            ViewHolder(View view) {
                // Binds userHead and tvEit from the row view into this holder.
                ButterKnife.bind(this, view);
            }
        }
    }
}
