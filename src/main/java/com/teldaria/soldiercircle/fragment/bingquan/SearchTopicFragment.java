/*
 * Lists topics matching the hosting SearchActivity's search text, and opens a topic's detail
 * screen when a logged-in user taps it. onActivityCreated reads the user id and token, sets up the
 * adapter and pull listeners, takes the current text from the activity and fires the first
 * request. requestTopicList posts the text with type 2 and a limit of 10, then appends each page
 * to topicList. Search events reset the page and the list, while the clear event only empties the
 * list. The EventBus handlers are registered from onActivityCreated until onDestroyView.
 */
package com.teldaria.soldiercircle.fragment.bingquan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.BqSearchBean;
import com.teldaria.soldiercircle.bean.TopicListBean;
import com.teldaria.soldiercircle.common.Url;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.ui.bingquan.SearchActivity;
import com.teldaria.soldiercircle.ui.bingquan.TopicDetailsActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 搜索页的“话题”页：按搜索内容搜话题（type 2），点击进入话题详情
 */
public class SearchTopicFragment extends Fragment {

    @BindView(R.id.lv_user)
    ListView lvUser;
    @BindView(R.id.user_refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * The adapter and the click handler both read this list, and the click handler indexes it by
     * the tapped row position.
     */
    private List<TopicListBean> topicList;
    private TopicAdapter topicAdapter;
    private SharedPreferences sp;
    /**
     * A value of -1 means no saved user, and the click handler sends such users to LoginActivity.
     */
    private int userId;
    /**
     * This is null when no token is saved; requestTopicList then sends a fixed literal in its
     * place.
     */
    private String token;
    private String content;
    /**
     * The 1-based page number sent as page_num. It is reset to 1 by a new search or
     * pull-to-refresh and incremented by load-more.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers the three @Subscriber methods below; onDestroyView unregisters them.
        EventBus.getDefault().register(this);
        refreshLayout.setHeaderTriggerRate(0.2f);
        // This is the same file and the same keys that receiveExitLogin rereads, which is why sp
        // is kept as a field.
        sp = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        topicList = new ArrayList<>();
        topicAdapter = new TopicAdapter();
        lvUser.setAdapter(topicAdapter);
        setRefreshListener();
        lvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The check uses the userId cached at creation or updated by the exitLogin event,
                // not a fresh preference read.
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                    // Only the topic name is passed to the detail screen.
                    intent.putExtra("topicname", topicList.get(position).getName());
                    startActivity(intent);
                }
            }
        });
        // The cast requires the host to be a SearchActivity; any other host throws
        // ClassCastException here.
        content = ((SearchActivity) getActivity()).getSearchContent();
        // Loads the first page for whatever text the activity holds now; later searches arrive
        // through SearchContent.
        requestTopicList();
    }

    @Subscriber(tag = "BingQuanSearch")
    public void SearchContent(String msg) {
        content = msg;
        page = 1;
        topicList.clear();
        topicAdapter.notifyDataSetChanged();
        requestTopicList();
    }

    @Subscriber(tag = "BingQuanSearchClear")
    public void SearchContentClear(String msg) {
        content = "";
        topicList.clear();
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * Requests one page of type 2 results for content. On status 200 it appends that page's
     * topic_list, and enables load-more only when the page came back full. For example, 10 topics
     * returned keeps load-more on and the next pull asks for page+1, while 7 returned turns
     * load-more off.
     */
    private void requestTopicList() {
        OkHttpUtils.post()
                .url(Url.SERVER_HOST + Url.SEARCH)
                .addParams("user_id", userId + "")
                .addParams("token", token == null ? "111" : token)
                .addParams("search_content", content)
                .addParams("type", "2")
                .addParams("page_num", page + "")
                .addParams("limit", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure only the animations stop; page and list stay as they are.
                        stopRefreshLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The response can arrive after onDestroyView has nulled the bound views,
                        // so the callback returns here instead of touching them.
                        if (refreshLayout == null) return;
                        BqSearchBean bean = GsonUtils.deserialize(response, BqSearchBean.class);
                        // Only status 200 changes the list; any other status just stops the
                        // animations.
                        switch (bean.getStatus()) {
                            case 200:
                                // A page shorter than the limit of 10 means there are no more
                                // results. A full page of exactly 10 keeps load-more on, even if
                                // the next page turns out empty.
                                refreshLayout.setEnableLoadMore(bean.getTopic_list().size() >= 10);
                                topicList.addAll(bean.getTopic_list());
                                topicAdapter.notifyDataSetChanged();
                                break;
                        }
                        // Runs for every status, so the spinner stops whether or not data arrived.
                        stopRefreshLoad();
                    }
                });
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 and drops the old rows; the adapter is
                // notified when the response appends the new page.
                page = 1;
                topicList.clear();
                requestTopicList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The increment happens before the request, so requestTopicList sends the next
                // page number.
                page++;
                requestTopicList();
            }
        });
    }

    /**
     * One helper serves both the refresh and load-more callbacks without knowing which is running,
     * so it finishes both.
     */
    private void stopRefreshLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Subscriber(tag = "exitLogin")
    public void receiveExitLogin(int message) {
        // Rereads id and token after logout, so the click check and later requests use the new
        // values; rows already shown are kept.
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the register call in onActivityCreated, so a recreated view registers once
        // again rather than twice.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A ListView adapter backed directly by topicList; the row index also serves as the item id.
     */
    class TopicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return topicList.size();
        }

        @Override
        public Object getItem(int position) {
            return topicList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated and bound only when the ListView offers no recycled view. A
            // recycled view carries its ViewHolder in its tag.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_topic_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TopicListBean topic = topicList.get(position);
            // The placeholder shows until the topic picture loads, so a recycled row does not keep
            // the previous topic's image meanwhile.
            Glide.with(getActivity()).load(topic.getPic()).placeholder(R.mipmap.placeholder_topic).into(holder.topicImg);
            holder.topicName.setText(topic.getName());
            // Each count is shown as the number followed by a label, e.g. a weibo_num of 12 shows
            // as 12帖子.
            holder.postsNum.setText(topic.getWeibo_num() + "帖子");
            holder.fansNum.setText(topic.getFollow_num() + "粉丝");
            return convertView;
        }

        /**
         * Holds one row's views. The constructor binds them, and getView stores the holder in the
         * row's tag for reuse.
         */
        class ViewHolder {
            @BindView(R.id.topic_img)
            ImageView topicImg;
            @BindView(R.id.topic_name)
            TextView topicName;
            @BindView(R.id.posts_num)
            TextView postsNum;
            @BindView(R.id.fans_num)
            TextView fansNum;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
