/*
 * Shows user search results in a paged list with pull-to-refresh and load-more, and lets a
 * logged-in user follow or unfollow each result. After the view is bound, onActivityCreated reads
 * the saved user id and token, sets up the adapter and listeners, takes the first query from the
 * hosting SearchActivity and requests page 1. EventBus messages later replace the query, clear the
 * list or reload after logout. Each search reply is appended to userBeanList, which UserAdapter
 * renders, while a follow toggle updates one bean and redraws only that row.
 */
package com.teldaria.soldiercircle.fragment.bingquan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.UserListBean;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.ui.bingquan.SearchActivity;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchUserFragment extends Fragment {


    @BindView(R.id.lv_user)
    ListView lvUser;
    @BindView(R.id.user_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which also nulls
     * lvUser and refreshLayout.
     */
    Unbinder unbinder;
    private List<UserListBean> userBeanList;
    /**
     * -1 means no logged-in user; the follow button then opens the login screen instead of sending
     * a request.
     */
    private int userId;
    private String token;
    private UserAdapter userAdapter;
    private String content;
    private SharedPreferences sp;
    /**
     * Search category sent with every search request; it is set to 5 in onCreateView.
     */
    private int type;
    /**
     * 1-based page sent as page_num. Load-more raises it, every path that clears the list resets
     * it to 1, and a failed request rolls it back.
     */
    private int page = 1;  //第一次默认加载第一页

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        unbinder = ButterKnife.bind(this, view);
        type = 5;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView, so the Subscriber methods below receive
        // messages only while this view is alive.
        EventBus.getDefault().register(this);
        refreshLayout.setHeaderTriggerRate(0.2f);// 触发刷新距离 = 0.2 * Header高度
        // The preferences file named "user_id" holds both the id and the token; receiveExitLogin
        // rereads the same keys.
        sp = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        page = 1;
        // The adapter reads userBeanList directly, so every change to the list below is followed
        // by notifyDataSetChanged.
        userBeanList = new ArrayList<>();
        userAdapter = new UserAdapter();
        lvUser.setAdapter(userAdapter);
        setRefreshListener();    //监听上拉下拉
        lvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                T.showShort("item=" + position);

            }
        });
        // The cast requires the host to be SearchActivity; any other host throws
        // ClassCastException here.
        SearchActivity activity = (SearchActivity) getActivity();
        content = activity.getSearchContent(); // 开始访问的时候加载在SearchActivity里面传过来的content

        requestSearchUserList();    //加载用户搜索数据
    }

    /**
     * A new query starts over: the page is reset to 1 and the old results are cleared before page
     * 1 of the new query is requested.
     */
    @Subscriber(tag = "BingQuanSearch")
    public void SearchContent(String msg) {
        content = msg;  //接收SearchActivity输入框的搜索内容
        page = 1;
        userBeanList.clear();
        userAdapter.notifyDataSetChanged();
        requestSearchUserList();
    }

    /**
     * Drops the query and any shown results without sending a request.
     */
    @Subscriber(tag = "BingQuanSearchClear")
    public void SearchContentClear(String msg){
        content = "";
        if (userBeanList.size()>0) {
            userBeanList.clear();
            userAdapter.notifyDataSetChanged();
        }
    }

    private void requestSearchUserList() {
        // getDeviceId supplies the device identifier sent as the code parameter; it requires the
        // phone-state permission.
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        // limit fixes the page size at 10, and onResponse compares the number of returned users
        // against that same 10 to detect the last page.
        OkHttpUtils
                .post()
                .url("https://www.api.example/index.php/api/Community/search")
                .addParams("user_id", userId + "")
                .addParams("token", token == null ? "111" : token)
                .addParams("search_content", content)
                .addParams("type", type + "")
                .addParams("page_num", page + "")
                .addParams("limit", "10")
                .addParams("code", imei)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Undoes the page++ from load-more, so the next attempt asks for the same
                        // page again; page 1 is never lowered.
                        if (page > 1) page--;
                        // A null refreshLayout means the view was already unbound, so no views may
                        // be touched.
                        if (refreshLayout == null) return;
                        stopRefreshLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (refreshLayout == null) return;
                        BqSearchBean bqSearchBean = GsonUtils.deserialize(response, BqSearchBean.class);

                        switch (bqSearchBean.getStatus()) {
                            case 200:
                                // A short page ends paging. For example, a reply with 7 users
                                // disables load-more, while exactly 10 users keeps it enabled and
                                // lets the next page be requested.
                                if (bqSearchBean.getUser_list().size() < 10) { //已到最后一页
                                    refreshLayout.setEnableLoadMore(false);  //禁用加载
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                                // Results are appended, so refresh, new searches and logout clear
                                // the list before they request page 1.
                                userBeanList.addAll(bqSearchBean.getUser_list());
                                userAdapter.notifyDataSetChanged();
                                break;

                            default:
                                break;
                        }
                        // Runs after both the 200 case and any other status, so the header or
                        // footer spinner is stopped either way.
                        stopRefreshLoad();
                    }
                });
    }

    /**
     * Renders userBeanList and, for follow actions, edits single visible rows in place through
     * their ViewHolder tags instead of redrawing the whole list.
     */
    class UserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return userBeanList != null ? userBeanList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return userBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row recycling: a new row stores its ViewHolder as the view tag, and a reused row
            // takes it back from the tag. The update and progress-bar methods rely on the same
            // tag.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_user_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final UserListBean user = userBeanList.get(position);
            Glide.with(getActivity()).load(user.getAvatar())
                    .into(holder.userHead);
            holder.uesrName.setText(user.getUsername());
            holder.uesrSignature.setText(user.getMotto());
            // Marquee scrolling needs single-line text and a selected view, so these three
            // settings are applied together.
            holder.uesrSignature.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.uesrSignature.setSingleLine(true);
            holder.uesrSignature.setSelected(true);

            // is_follow equal to 1 means the row's user is already followed.
            if (user.getIs_follow() == 1)
                holder.userFocus.setBackgroundResource(R.mipmap.focus);
            else
                holder.userFocus.setBackgroundResource(R.mipmap.add_focus);
            // The listener is set again on every bind, so it captures this row's position and
            // bean, not those of a recycled row.
            holder.userFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userId == -1) {
                        T.showShort("请先登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        // The current state picks the operation: is_follow 1 sends 0 (unfollow),
                        // and any other value sends 1 (follow).
                        showProgressBar(position, lvUser);
                        // 进一步判断用户是否已经关注，如果已关注则执行取消关注操作
                        requestFocus(user.getIs_follow() == 1 ? 0 : 1, user.getId(), position);
                    }
                }
            });
            return convertView;
        }

        /**
         * 局部更新某一项的关注状态，
         * 通过ViewHolder直接修改显示的数据
         *
         * @param index
         */
        public void update(int index, ListView listview) {
            // Children exist only for on-screen rows, so the list position is turned into a child
            // index. For example, position 12 with first visible 9 gives child 3. An off-screen
            // row yields null and is skipped, and getView shows the new state when it binds that
            // row again.
            int visiblePosition = listview.getFirstVisiblePosition();
            View view = listview.getChildAt(index - visiblePosition);
            if (view == null) {
                return;
            }
            UserAdapter.ViewHolder viewHolder = (UserAdapter.ViewHolder) view.getTag();
            setData(viewHolder, index);
        }

        private void setData(UserAdapter.ViewHolder viewHolder, int index) {
            // Only the follow button image depends on is_follow, so nothing else in the row is
            // redrawn.
            if (userBeanList.get(index).getIs_follow() == 1)
                viewHolder.userFocus.setBackgroundResource(R.mipmap.focus);
            else
                viewHolder.userFocus.setBackgroundResource(R.mipmap.add_focus);
        }

        public void showProgressBar(int index, ListView listview) {
            int firstvisi = listview.getFirstVisiblePosition();

            // Finds the tapped row the same way as update, then swaps its button for a spinner
            // until hideProgressBar reverses the swap.
            View view = listview.getChildAt(index - firstvisi);
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.userFocus.setVisibility(View.GONE);
            viewHolder.userPb.setVisibility(View.VISIBLE);
        }

        public void hideProgressBar(int index, ListView listview) {
            View view = listview.getChildAt(index - listview.getFirstVisiblePosition());
            // The row may have scrolled off-screen before the reply arrives; it is then skipped.
            if (view == null) {
                return;
            }
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.userFocus.setVisibility(View.VISIBLE);
            viewHolder.userPb.setVisibility(View.GONE);
        }

        class ViewHolder {
            @BindView(R.id.user_head)
            CircleImageView userHead;
            @BindView(R.id.uesr_name)
            TextView uesrName;
            @BindView(R.id.uesr_signature)
            TextView uesrSignature;
            @BindView(R.id.user_focus)
            Button userFocus;
            @BindView(R.id.user_progressbar)
            ProgressBar userPb;

            ViewHolder(View view) {
                // Fills the annotated fields through the generated binding class.
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * operate is 1 to follow or 0 to unfollow, and position indexes both userBeanList and the list
     * row that shows the spinner.
     */
    public void requestFocus(final int operate, int operate_user_id, final int position) {
        // A refresh would clear userBeanList and leave position pointing at another entry or none,
        // so refresh stays off until a callback runs and turns it back on.
        refreshLayout.setEnableRefresh(false);//禁用下拉刷新，正在提交数据，防止页面刷新操作
        OkHttpUtils
                .post()
                .url("https://www.api.example/index.php/api/Community/dofollow")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("operate", operate + "")
                .addParams("operate_user_id", operate_user_id + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (refreshLayout == null) return;
                        userAdapter.hideProgressBar(position, lvUser);
                        refreshLayout.setEnableRefresh(true);//启用下拉刷新
                    }

                    @Override
                    public void onResponse(String response) {
                        if (refreshLayout == null) return;
                        MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (messageBean.getStatus()) {
                            case 200:
                                // The bean changes only after status 200, so a failed request
                                // keeps the old follow state and button image.
                                if (operate == 0) {
                                    userBeanList.get(position).setIs_follow(0);
                                } else {
                                    userBeanList.get(position).setIs_follow(1);
                                }
                                userAdapter.update(position, lvUser);
                                break;
                            default:
                                // Any other status shows the server's message to the user.
                                T.showShort(messageBean.getMessage());
                                break;
                        }
                        // Runs for every parsed reply, so the button replaces the spinner whether
                        // or not the change succeeded.
                        userAdapter.hideProgressBar(position, lvUser);
                        refreshLayout.setEnableRefresh(true);//启用下拉刷新
                    }
                });
    }


    /**
     * 设置下拉刷新上拉加载
     */
    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //执行刷新操作
                page = 1;
                // The list is cleared before the request because replies are appended.
                userBeanList.clear();
                userAdapter.notifyDataSetChanged();
                requestSearchUserList();
            }
        });

        //加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page before requesting; onError moves it back if the request
                // fails.
                page++;
                requestSearchUserList();
            }
        });
    }

    /**
     * 停止刷新加载
     */
    private void stopRefreshLoad() {
        // Both indicators are finished because one request method serves refresh and load-more,
        // and the callback does not know which of them started it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Subscriber(tag = "exitLogin")
    public void receiveExitLogin(int message) {
        // Rereads the id and token from preferences and reloads page 1, so results are fetched
        // again with the current credentials.
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        page = 1;
        userBeanList.clear();
        userAdapter.notifyDataSetChanged();
        requestSearchUserList();    //加载数据
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls lvUser and refreshLayout; pending network callbacks check refreshLayout
        // for null to detect this.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
