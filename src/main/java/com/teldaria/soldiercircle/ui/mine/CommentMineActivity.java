/*
 * Shows a paged list of notifications of one type for the user id kept in preferences, with an
 * avatar and text in each row. initView reads the id and token, builds the adapter over the shared
 * list and makes the first request. Each load-more swipe raises page and requests again, and each
 * response with status 200 is appended to list. Subclasses change only the type and title, through
 * getNoticeType and getNoticeTitle.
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.MessageEitMineBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.common.Url;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 评论我的：别人对我的帖子的评论（消息通知 type 2），列表同@我的
 */
public class CommentMineActivity extends BaseActivity {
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
    private BaseAdapter adapter;
    private int userId;
    private String token;
    /**
     * Pages start at 1 and are sent as page_num; the value goes up before each load-more request
     * and down again if that request fails.
     */
    int page = 1;
    /**
     * Rows build up across pages and are not cleared in this class, so the adapter shows every
     * page loaded so far.
     */
    private List<MessageEitMineBean.NotificationBean> list = new ArrayList<>();

    /**
     * 通知类型
     */
    public String getNoticeType() {
        // Sent as the type parameter of every request; LikeMineActivity overrides it with "3".
        return "2";
    }

    public String getNoticeTitle() {
        return "评论我的";
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_eit_mine;
    }

    @Override
    public void initView() {
        // Pull-to-refresh is turned off, so paging through load-more is the only way to fetch
        // again.
        refreshLayout.setEnableRefresh(false);
        SharedPreferences sp = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        // Falls back to -1 when no id has been stored, and -1 is then sent as user_id.
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText(getNoticeTitle());
        tvTitle.setTextColor(getColor(R.color.black));
        homeTopBar.setBackgroundColor(getColor(R.color.white));
        adapter = new BaseAdapter() {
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
                if (convertView == null) {
                    // A row is inflated only when no recycled view is offered; the avatar and text
                    // views are looked up again on each call because no holder is kept.
                    convertView = View.inflate(getActivity(), R.layout.item_eit_list, null);
                }
                MessageEitMineBean.NotificationBean bean = list.get(position);
                Glide.with(getActivity()).load(bean.getAvatar()).into((ImageView) convertView.findViewById(R.id.user_head));
                ((TextView) convertView.findViewById(R.id.tv_eit)).setText(bean.getContent());
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after the first page loads, a swipe sets page to 2 and requests
                // page_num=2.
                page++;
                requestNotification();
            }
        });
        requestNotification();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void requestNotification() {
        OkHttpUtils.post().url(Url.SERVER_HOST + Url.MESSAGE_NOTIFICATION)
                .addParams("user_id", String.valueOf(userId))
                .addParams("token", token)
                .addParams("type", getNoticeType())
                .addParams("page_num", "" + page)
                .addParams("limit", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Undoing the increment lets the next swipe retry the same page: a failed page 3
                // sets page back to 2, and the next swipe asks for 3 again. Page 1 is never
                // lowered, so page stays at 1 or above.
                if (page > 1) page--;
                // Runs on both the error path and the response path so the load-more indicator
                // always stops.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(String response) {
                MessageEitMineBean bean = GsonUtils.deserialize(response, MessageEitMineBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        // Load-more stays on only when a full page of 10 comes back: 10 rows keep
                        // it on, while 7 rows turn it off and mark that page as the last.
                        refreshLayout.setEnableLoadMore(bean.getNotification().size() >= 10);
                        list.addAll(bean.getNotification());
                        adapter.notifyDataSetChanged();
                        break;
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
