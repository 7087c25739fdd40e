/*
 * Shows the signed-in user's fans as a paged list and lets the user follow or unfollow each fan
 * from their row. initView reads the stored user id and token, attaches the inner adapter, fetches
 * page 1 and then installs the pull-to-refresh and load-more handlers. Those handlers reset or
 * advance the shared page counter before fetching again. Each fetched page is appended to
 * userBeanList, which the adapter reads for every row. Tapping a row's follow button swaps it for
 * a spinner and posts the change; on success the row's flag and a stored follow count are updated
 * and an event is posted.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.leau.utils.okhttp.request.RequestCall;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.FocusUserBean;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.UserListBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class MineFansActivity extends BaseActivity {
    @BindView(R.id.user_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read from preferences in initView; -1 when no id is stored, and then sent unchanged.
     */
    private int userId;
    private String token;
    /**
     * 1-based page sent as page_num: reset to 1 on refresh, incremented on load-more, and stepped
     * back when a fetch fails.
     */
    private int page = 1;
    /**
     * Backing data for the adapter; pages are appended in arrival order, and only refresh empties
     * it.
     */
    private List<UserListBean> userBeanList = new ArrayList<>();
    private UserAdapter userAdapter;
    private SharedPreferences sp;
    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.title_color);
    }
    @Override
    public int getLayoutID() {
        return R.layout.activity_mine_fans;
    }
    @Override
    public void initView() {
        refreshLayout.setHeaderTriggerRate(0.2f);
        // This preferences file holds the user id, the token and the follow_num counter that
        // requestFocus adjusts.
        sp = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        ivBack.setImageResource(R.mipmap.back_wihte);
        tvTitle.setText("我的粉丝");
        homeTopBar.setBackgroundColor(getColor(R.color.title_color));
        userAdapter = new UserAdapter();
        listView.setAdapter(userAdapter);
        // The first fetch runs before the listeners exist, with page still 1.
        requestFansList();
        setRefreshListener();
    }

    private RequestCall fansListCall;
    /**
     * Fetches up to 10 fans for the current page value; the result is appended, not replacing
     * earlier pages.
     */
    private void requestFansList() {
        fansListCall = OkHttpUtils.get()
                .url("https://www.app-server.example/index.php/api/Community/userFansList")
                .addParams("user_id", String.valueOf(userId))
                .addParams("uid", String.valueOf(userId))
                .addParams("page_num", "" + page)
                .addParams("limit", "10")
                .build();
        fansListCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Undoes the load-more increment so a retry asks for the same page. For example, a
                // failed fetch of page 3 leaves page at 2, while a failed page 1 stays at 1.
                if (page > 1) page--;
                stopRefreshLoad();
            }

            @Override
            public void onResponse(String response) {
                FocusUserBean bean = GsonUtils.deserialize(response, FocusUserBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        // A page shorter than the limit is taken as the last one. For example, 7
                        // entries turn load-more off, while exactly 10 keep it on until a later
                        // page returns fewer.
                        if (bean.getUser_list().size() < 10) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        // Appending is safe on refresh because the refresh handler clears the list
                        // before page 1 is requested.
                        userBeanList.addAll(bean.getUser_list());
                        userAdapter.notifyDataSetChanged();
                        break;
                }
                // Runs for every status, so a non-200 reply still ends the indicators but leaves
                // the list unchanged.
                stopRefreshLoad();
            }
        });
    }
    private RequestCall followCall;
    /**
     * operate 0 unfollows and any other value follows. position indexes both userBeanList and the
     * on-screen row whose spinner is hidden afterwards.
     */
    public void requestFocus(final int operate, int focusUserId, final int position) {
        // Refresh stays off while this request is pending, so the list is not cleared under the
        // pending position; both callbacks turn it back on.
        refreshLayout.setEnableRefresh(false);
        followCall = OkHttpUtils.post()
                .url("https://www.app-server.example/index.php/api/Community/dofollow")
                .addParams("user_id", String.valueOf(userId))
                .addParams("token", token)
                .addParams("operate", "" + operate)
                .addParams("operate_user_id", "" + focusUserId)
                .build();
        followCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                userAdapter.hideProgressBar(position, listView);
                refreshLayout.setEnableRefresh(true);
            }

            @Override
            public void onResponse(String response) {
                MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        if (operate == 0) {
                            userBeanList.get(position).setIs_follow(0);
                            // follow_num is a running count kept in preferences, adjusted by one
                            // here rather than fetched again.
                            sp.edit().putInt("follow_num", sp.getInt("follow_num", 0) - 1).commit();
                            EventBus.getDefault().post("1", "refreshFocus");
                        } else {
                            sp.edit().putInt("follow_num", sp.getInt("follow_num", 0) + 1).commit();
                            userBeanList.get(position).setIs_follow(1);
                            EventBus.getDefault().post("1", "refreshFocus");
                        }
                        // Only redraws the button of a visible row; off-screen rows show the new
                        // flag when getView binds them again.
                        userAdapter.update(position, listView);
                        break;
                    default:
                        T.showShort(bean.getMessage());
                        break;
                }
                // Reached for any status, including failures reported by the server in the reply.
                userAdapter.hideProgressBar(position, listView);
                refreshLayout.setEnableRefresh(true);
            }
        });
    }
    /**
     * Adapter over userBeanList; row views are reused, and each keeps its ViewHolder in the view
     * tag.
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
            ViewHolder vh;
            if (convertView == null) {
                // A new row is inflated only when there is no view to reuse; storing the holder in
                // its tag lets reused rows skip the view lookups.
                convertView = View. inflate(getActivity(), R.layout.item_user_list, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            final UserListBean item = userBeanList.get(position);
            Glide.with(getActivity()).load(item.getAvatar()).into(vh.userHead);
            vh.uesrName.setText(item.getUsername());
            vh.uesrSignature.setText(item.getMotto());
            // The marquee only scrolls a single-line, selected TextView, so all three settings are
            // needed for a long motto to move.
            vh.uesrSignature.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            vh.uesrSignature.setSingleLine(true);
            vh.uesrSignature.setSelected(true);
            if (item.getIs_follow() == 1) {
                vh.userFocus.setBackgroundResource(R.mipmap.together_focus);
            } else {
                vh.userFocus.setBackgroundResource(R.mipmap.add_focus);
            }
            // The listener is replaced on every bind because a reused row's captured position and
            // item change.
            vh.userFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgressBar(position,listView);
                    // The current flag picks the operation: a followed fan (1) is sent 0 to
                    // unfollow, and any other value is sent 1 to follow.
                    requestFocus(item.getIs_follow() == 1 ? 0 : 1, item.getId(), position);
                }
            });
            return convertView;
        }
        // Refreshes only the focus button of a row that is currently visible.
        public void update(int index, ListView listview) {
            // ListView children cover only the visible rows, so the data index is shifted by the
            // first visible position. For example, index 12 with first visible 10 maps to child 2.
            int visiblePosition = listview.getFirstVisiblePosition();
            View view = listview.getChildAt(index - visiblePosition);
            // null when the row is off screen; nothing is redrawn then.
            if (view == null) {
                return;
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            setData(holder,index);
        }
        private void setData(ViewHolder holder, int index) {
            if (userBeanList.get(index).getIs_follow() == 1) {
                holder.userFocus.setBackgroundResource(R.mipmap.together_focus);
            } else {
                holder.userFocus.setBackgroundResource(R.mipmap.add_focus);
            }
        }
        /**
         * Swaps the follow button for the spinner on a visible row, using the same index shift as
         * update; it does nothing for off-screen rows.
         */
        public void showProgressBar(int index, ListView listview) {
            View view = listview.getChildAt(index - listview.getFirstVisiblePosition());
            if (view == null) {
                return;
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.userFocus.setVisibility(View.GONE);
            holder.userPb.setVisibility(View.VISIBLE);
        }
        /**
         * Reverse of showProgressBar, with the same shift, skipped if the row has scrolled off
         * screen since the tap.
         */
        public void hideProgressBar(int index, ListView listview) {
            View view = listview.getChildAt(index - listview.getFirstVisiblePosition());
            if (view == null) {
                return;
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.userFocus.setVisibility(View.VISIBLE);
            holder.userPb.setVisibility(View.GONE);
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
                ButterKnife.bind(this, view);
            }
        }
    }
    /**
     * Refresh resets page and empties the list before fetching page 1. Load-more fetches the next
     * page, and onError rolls that back if the fetch fails.
     */
    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                userBeanList.clear();
                // Notifies right after clearing, so the ListView does not keep a row count larger
                // than the emptied list.
                userAdapter.notifyDataSetChanged();
                requestFansList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                requestFansList();
            }
        });
    }
    /**
     * Both indicators are ended because the same fetch serves the initial load, refresh and
     * load-more.
     */
    private void stopRefreshLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Neither callback clears its call field, so both may still reference requests when the
        // activity ends.
        if (fansListCall != null) {
            fansListCall.cancel();
            fansListCall = null;
        }
        if (followCall != null) {
            followCall.cancel();
            followCall = null;
        }
    }
}
