/*
 * Shows a paged, pull-to-refresh list of topics: either the general topic list or the topics a
 * named user takes part in, chosen from the fragment arguments. Both request methods post the
 * current page with a limit of 10 and append the returned topics to TopicList, which TopicAdapter
 * renders row by row. Refresh resets page to 1 and empties the list, while load-more increments
 * page, and a page shorter than 10 turns load-more off. Tapping a row opens topic details by name,
 * or opens login when no user id is stored. An event bus logout event reloads the stored
 * credentials.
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
import com.teldaria.soldiercircle.bean.TopicBean;
import com.teldaria.soldiercircle.bean.TopicListBean;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.ui.bingquan.TopicDetailsActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TopicFragment extends Fragment {


    @BindView(R.id.lv_user)
    ListView lvUser;
    @BindView(R.id.user_refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    private TopicAdapter topicAdapter;
    /**
     * The page number starts at 1 and is sent as page_num; refresh resets it and load-more
     * increments it.
     */
    private int page = 1;
    /**
     * Holds every loaded page in order, and row positions in the list view index straight into it.
     */
    private List<TopicListBean> TopicList;
    /**
     * -1 means no logged-in user, which is also the default when the preference is absent.
     */
    private int userId;
    private String token;
    private String userName;
    /**
     * -1 when the argument is absent; any other value selects the general topic list and is sent
     * as the range parameter.
     */
    private int range;
    private SharedPreferences sp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Arguments are required here; both values are read on each view creation and decide which
        // list loads.
        range = getArguments().getInt("range", -1);
        userName = getArguments().getString("userName", null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so logout events arrive only while
        // the view exists.
        EventBus.getDefault().register(this);
        sp = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        // Created before any request is made, so the response callbacks can append to it.
        TopicList = new ArrayList<>();
        topicAdapter = new TopicAdapter();
        lvUser.setAdapter(topicAdapter);
        setRefreshListener();
        lvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Login is checked against the userId cached in onActivityCreated or reloaded by
                // the logout event, not against the preferences at tap time.
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                    // The position indexes TopicList directly because the adapter shows that list
                    // with no headers or filtering.
                    intent.putExtra("topicname", TopicList.get(position).getName());
                    startActivity(intent);
                }
            }
        });
        // Example: range 3 with any userName, or range -1 with no userName, loads the topic list;
        // only range -1 together with a userName loads that user's topics.
        if (range != -1 || userName == null) { // 查看话题列表
            requestTopicList();
        } else { // 查看用户参与话题列表
            requestUserTopicList();
        }
    }

    // 请求话题列表
    private void requestTopicList() {
        OkHttpUtils.post().url("https://www.community-api.example/index.php/api/Community/topicList")
                .addParams("user_id", userId + "")
                .addParams("token", token + "")
                .addParams("range", range + "")
                .addParams("page_num", page + "")
                .addParams("limit", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failure only stops the refresh or load-more indicator, and the list
                        // keeps what it already had.
                        stopRefreshLoad();
                    }

                    @Override
                    public void onResponse(String s) {
                        TopicBean topicBean = GsonUtils.deserialize(s, TopicBean.class);
                        // Only status 200 changes the list; any other status just stops the
                        // indicators.
                        switch (topicBean.getStatus()) {
                            case 200:
                                // refreshLayout becomes null once the bindings are cleared in
                                // onDestroyView, so a late response skips the layout.
                                if (refreshLayout != null) {
                                    // Example: a page of 7 topics is fewer than the limit of 10,
                                    // so it is taken as the last page and load-more is disabled;
                                    // exactly 10 keeps load-more on.
                                    if (topicBean.getTopic_list().size() < 10) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                }
                                // Appends rather than replaces; refresh empties the list
                                // beforehand so page 1 is not duplicated.
                                TopicList.addAll(topicBean.getTopic_list());
                                topicAdapter.notifyDataSetChanged();
                                break;
                        }
                        stopRefreshLoad();
                    }
                });
    }

    // 请求用户参与话题列表
    private void requestUserTopicList() {
        OkHttpUtils.post().url("https://www.community-api.example/index.php/api/Community/userPage")
                .addParams("user_id", userId + "")
                .addParams("token", token + "")
                .addParams("type", "1")
                .addParams("user_name", userName)
                .addParams("page_num", page + "")
                .addParams("limit", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        stopRefreshLoad();
                    }

                    @Override
                    public void onResponse(String s) {
                        TopicBean topicBean = GsonUtils.deserialize(s, TopicBean.class);
                        switch (topicBean.getStatus()) {
                            case 200:
                                // An is_exist of 0 returns at once, before any list update.
                                if (topicBean.getUser_info().getIs_exist() != 0) {
                                    if (refreshLayout != null) {
                                        if (topicBean.getTopic_list().size() < 10) {
                                            refreshLayout.setEnableLoadMore(false);
                                        } else {
                                            refreshLayout.setEnableLoadMore(true);
                                        }
                                    }
                                    TopicList.addAll(topicBean.getTopic_list());
                                    topicAdapter.notifyDataSetChanged();
                                } else {
                                    return;
                                }
                                break;
                        }
                        stopRefreshLoad();
                    }
                });
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page and clearing TopicList before the request keeps old pages out of
                // the refreshed list; the adapter is notified only when the response arrives.
                page = 1;
                TopicList.clear();
                if (range != -1 || userName == null) {
                    requestTopicList();
                } else {
                    requestUserTopicList();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request, so the request reads the next page number.
                page++;
                if (range != -1 || userName == null) {
                    requestTopicList();
                } else {
                    requestUserTopicList();
                }
            }
        });
    }

    /**
     * Finishes both indicators, whichever one the request started, and does nothing once the
     * bindings are cleared.
     */
    private void stopRefreshLoad() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Handles the exitLogin event bus tag. The int payload is ignored, and the stored user id and
     * token are reloaded so later taps and requests use whatever is now saved.
     */
    @Subscriber(tag = "exitLogin")
    public void receiveExitLogin(int i) {
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, lvUser and refreshLayout are null, and the pending callbacks rely on the
        // refreshLayout null checks.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    class TopicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return TopicList != null ? TopicList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return TopicList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id, so ids change when the list is refreshed.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled. A new row is inflated and its holder stored in the tag only when
            // the ListView offers none to reuse; otherwise the tag's holder is reused and every
            // field is rewritten below.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_topic_list, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final TopicListBean topicListBean = TopicList.get(position);
            // The placeholder shows until the topic picture loads.
            Glide.with(getActivity()).load(topicListBean.getPic()).placeholder(R.mipmap.placeholder_topic).into(viewHolder.topicImg);
            viewHolder.topicName.setText(topicListBean.getName());
            // Each count is shown as the number followed directly by a fixed label, with no space
            // between them.
            viewHolder.postsNum.setText(topicListBean.getWeibo_num()+"帖子");
            viewHolder.fansNum.setText(topicListBean.getFollow_num()+"粉丝");



            return convertView;
        }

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
                // Binds the four row views by id through the matching view binding class.
                ButterKnife.bind(this, view);
            }
        }
    }
}
