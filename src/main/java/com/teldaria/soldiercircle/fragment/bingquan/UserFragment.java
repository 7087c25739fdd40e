/*
 * Shows a paged list of users with a follow button on each row, and lets the logged-in user follow
 * or unfollow them. requestFocusUserList fetches pages of 10 into userBeanList, which UserAdapter
 * renders. Pull-to-refresh restarts at page 1, and load-more asks for the next page but stays off
 * until a full page arrives. Tapping a row's button swaps it for a progress bar and calls
 * requestFocus. That response updates the user's follow flag, redraws only that row and restores
 * the button, and pull-to-refresh stays disabled while the follow request runs.
 */
package com.teldaria.soldiercircle.fragment.bingquan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.teldaria.soldiercircle.bean.FocusUserBean;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.UserListBean;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UserFragment extends Fragment {


    @BindView(R.id.lv_user)
    ListView lvUser;
    @BindView(R.id.user_refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    private UserAdapter userAdapter;
    /**
     * The page number starts at 1, and a failed load-more steps it back by one so the same page is
     * requested next time.
     */
    private int page = 1;
    /**
     * Holds every loaded page in order; adapter positions index it directly, and requestFocus
     * writes follow state back into it.
     */
    private List<UserListBean> userBeanList;
    private SharedPreferences sp;
    private int userId;
    private String token;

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
        refreshLayout.setHeaderTriggerRate(0.2f);
        // Load-more starts off and is turned on only after a response returns a full page of 10.
        refreshLayout.setEnableLoadMore(false);
        sp = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token",null);
        page = 1;
        userBeanList = new ArrayList<>();
        userAdapter = new UserAdapter();
        lvUser.setAdapter(userAdapter);
        // The first page is requested before the refresh listeners are attached, since its
        // callback does not need them.
        requestFocusUserList();
        setRefreshListener();

        lvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row taps only show a short toast with the position.
                T.showShort("item="+position);
            }
        });
    }

    // 请求关注用户列表
    private void requestFocusUserList() {
        OkHttpUtils.get().url("https://www.community-api.example/index.php/api/Community/userList")
                .addParams("user_id", String.valueOf(userId))
                .addParams("uid", String.valueOf(userId))
                .addParams("page_num", String.valueOf(page))
                .addParams("limit", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Example: load-more moved page from 2 to 3, so a failure takes it back to
                        // 2; page 1 stays at 1.
                        if (page > 1) page--;
                        // A null refreshLayout means the bindings were cleared, so a late response
                        // is dropped.
                        if (refreshLayout == null) return;
                        stopRefreshLoad();
                    }

                    @Override
                    public void onResponse(String s) {
                        if (refreshLayout == null) return;
                        FocusUserBean focusUserBean = GsonUtils.deserialize(s, FocusUserBean.class);
                        switch (focusUserBean.getStatus()) {
                            case 200:
                                // Fewer than 10 users marks the last page: 7 disables load-more
                                // and 10 enables it.
                                if (focusUserBean.getUser_list().size() < 10) {
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                                userBeanList.addAll(focusUserBean.getUser_list());
                                userAdapter.notifyDataSetChanged();
                                break;
                        }
                        stopRefreshLoad();
                    }
                });
    }


    /**
     * 关注与取消关注请求
     */
    public void requestFocus(int operate, int focusUserId, final int position) {
        // operate is 1 to follow and 0 to unfollow, as the button click chooses it. Refresh stays
        // disabled until the response or error, so the list is not cleared while position still
        // points into it.
        refreshLayout.setEnableRefresh(false);
        OkHttpUtils.post().url("https://www.community-api.example/index.php/api/Community/dofollow")
                .addParams("user_id", String.valueOf(userId))
                .addParams("token", token)
                .addParams("operate", ""+operate)
                .addParams("operate_user_id", ""+focusUserId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // 关注失败
                        if (refreshLayout == null) return;
                        // On failure the button comes back unchanged, since the follow flag was
                        // never touched.
                        userAdapter.hideProgressBar(position,lvUser);
                        refreshLayout.setEnableRefresh(true);
                    }

                    @Override
                    public void onResponse(String s) {
                        if (refreshLayout == null) return;
                        MessageBean messageBean = GsonUtils.deserialize(s, MessageBean.class);
                        switch (messageBean.getStatus()) {
                            case 200:
                                // The new flag mirrors the captured operate parameter: 0 after an
                                // unfollow and 1 after a follow.
                                if (operate==0){
                                    userBeanList.get(position).setIs_follow(0);
                                }else{
                                    userBeanList.get(position).setIs_follow(1);
                                }
                                // Redraws only the visible row for this position instead of
                                // notifying the whole adapter.
                                userAdapter.update(position,lvUser);
                                break;
                            default:
                                // Any non-200 status shows the server's message and leaves the
                                // flag as it was.
                                T.showShort(messageBean.getMessage());
                                break;
                        }
                        // Runs for every response status, restoring the button and re-enabling
                        // refresh.
                        userAdapter.hideProgressBar(position,lvUser);
                        refreshLayout.setEnableRefresh(true);
                    }
                });
    }


    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Notifying the adapter before the request shows the emptied list at once.
                userBeanList.clear();
                userAdapter.notifyDataSetChanged();
                requestFocusUserList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request, and a failure steps it back.
                page++;
                requestFocusUserList();
            }
        });
    }

    private void stopRefreshLoad() {
        // Called only after the callbacks have checked refreshLayout for null.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, refreshLayout and lvUser are null, and the callbacks check refreshLayout
        // before touching either of them.
        unbinder.unbind();
    }

    class UserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return userBeanList != null ? userBeanList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return userBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row keeps its holder in the tag; every field, including the click
            // listener, is rewritten for the current position.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_user_list, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final UserListBean userListBean = userBeanList.get(position);
            Glide.with(getActivity()).load(userListBean.getAvatar()).into(viewHolder.userHead);
            viewHolder.uesrName.setText(userListBean.getUsername());
            viewHolder.uesrSignature.setText(userListBean.getMotto());
            // A single-line marquee scrolls only while the view is selected, so the signature is
            // selected on every bind.
            viewHolder.uesrSignature.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            viewHolder.uesrSignature.setSingleLine(true);
            viewHolder.uesrSignature.setSelected(true);
            // A flag of 1 shows the followed image; any other value shows the add image.
            if (userListBean.getIs_follow()==1){
                viewHolder.userFocus.setBackgroundResource(R.mipmap.focus);
            }else{
                viewHolder.userFocus.setBackgroundResource(R.mipmap.add_focus);
            }

            viewHolder.userFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The operation comes from the flag at click time: a followed user (1) gets
                    // operate 0 to unfollow, and anyone else gets 1.
                    showProgressBar(position,lvUser);
                    requestFocus(userListBean.getIs_follow()==1 ? 0 : 1,userListBean.getId(),position);
                }
            });

            return convertView;
        }

        public void update(int position, ListView listView) {
            // Example: position 12 with the first visible row at 9 gives child index 3, because
            // ListView children cover only the visible rows.
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int wanted = position - firstVisiblePosition;
            View v = listView.getChildAt(wanted);
            // A row scrolled off screen has no child; it picks up the new flag from the list when
            // getView binds it again.
            if (v == null) return;
            ViewHolder viewHolder = (ViewHolder) v.getTag();
            setData(viewHolder,position);
        }

        /**
         * Repeats the follow-image choice from getView for a row that is already bound.
         */
        private void setData(ViewHolder viewHolder,int position){
            if (userBeanList.get(position).getIs_follow()==1){
                viewHolder.userFocus.setBackgroundResource(R.mipmap.focus);
            }else{
                viewHolder.userFocus.setBackgroundResource(R.mipmap.add_focus);
            }
        }


        public void showProgressBar(int position,ListView listView) {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int wanted = position - firstVisiblePosition;
            View v = listView.getChildAt(wanted);
            ViewHolder viewHolder = (ViewHolder) v.getTag();
            viewHolder.userFocus.setVisibility(View.GONE);
            viewHolder.userPb.setVisibility(View.VISIBLE);
        }

        /**
         * Uses the same position-to-child mapping as update, and returns quietly if the row is no
         * longer visible.
         */
        public void hideProgressBar(int position,ListView listView) {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int wanted = position - firstVisiblePosition;
            View v = listView.getChildAt(wanted);
            if (v == null) return;
            ViewHolder viewHolder = (ViewHolder) v.getTag();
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

            /**
             * Binds the five row views by id through the matching view binding class.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }


    }
}
