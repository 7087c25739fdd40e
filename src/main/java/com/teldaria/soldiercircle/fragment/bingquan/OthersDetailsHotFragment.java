/*
 * Shows another user's posts in a paged list, with pull-to-refresh, load-more and per-post actions
 * for like, repost, follow and delete. onCreateView binds the views and reads userName and otherId
 * from the arguments. onActivityCreated then registers with EventBus, loads the stored
 * credentials, attaches the refresh listeners and calls init, which builds the adapter and
 * requests page 1. BQList is the one list shared with the adapter. Like and repost flip their flag
 * before the request and undo it on failure, while follow only changes state after the server
 * answers.
 */
package com.teldaria.soldiercircle.fragment.bingquan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.HotRvAdapter;
import com.teldaria.soldiercircle.bean.BingquanBean;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.WeiboListBean;
import com.teldaria.soldiercircle.common.CompatHomeKeyFragment;
import com.teldaria.soldiercircle.ui.bingquan.WeiBoDetailsActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

//热 bingquan
public class OthersDetailsHotFragment extends CompatHomeKeyFragment {
    /**
     * Null-checked in stopRefreshLoad, because a request can finish after onDestroyView has
     * unbound the views.
     */
    @BindView(R.id.hot_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    Unbinder unbinder;
    private HotRvAdapter hotRvAdapter;
    private SweetAlertDialog sdFocus;
    /**
     * One-based page_num for userPage. Load-more raises it before the request, and a failed
     * request lowers it again.
     */
    private int page;
    /**
     * The same instance is handed to the adapter and is only ever mutated in place (addAll, clear,
     * set flags), so the adapter's notify calls always see the current rows.
     */
    private List<WeiboListBean> BQList;
    private String token;
    /**
     * -1 when no id is stored, and it is sent as is.
     */
    private int userId;
    private SharedPreferences sp;
    private String userName;
    /**
     * Compared with userId to decide the adapter's fourth argument.
     */
    private int otherId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Requires arguments to be set. userName defaults to null and is sent as user_name on
        // every list request.
        userName = getArguments().getString("userName", null);
        otherId = getArguments().getInt("otherId");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // This preferences file holds user_id, token and the weibo_num counter that deletion
        // decrements.
        sp = getActivity().getSharedPreferences("user_id", 0);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        setRefreshListener();
        init();
    }

    private void init() {
        refreshLayout.setHeaderTriggerRate(0.2f);
        rvHot.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHot.setHasFixedSize(false);
        page = 1;
        BQList = new ArrayList<>();
        // The last argument is 1 only when viewing one's own page. For example, userId 7 and
        // otherId 7 give 1, while otherId 9 gives 0.
        hotRvAdapter = new HotRvAdapter(getActivity(), BQList, userId, userId == otherId ? 1 : 0);
        rvHot.setAdapter(hotRvAdapter);
        // Releases the shared video player whenever any row is recycled, so playback does not
        // carry over into a reused row.
        rvHot.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            }
        });
        initAdapterClick();
        // The first load runs with page 1 and an empty list.
        requestBQList();
    }

    private void initAdapterClick() {
        hotRvAdapter.setOnBQItemClick(new HotRvAdapter.OnBQItemClick() {
            @Override
            public void onItem(int position) {
                //去微博详情
                T.showShort("条目" + position);
                // The adapter position indexes BQList directly. The post is passed serialized,
                // along with activity code 3 and its position.
                WeiboListBean weiboListBean = BQList.get(position);
                Intent intent = new Intent(getActivity(), WeiBoDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("weiboListBean", weiboListBean);
                bundle.putInt("activity", 3);
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onHead(int position) {
            }

            @Override
            public void onTransmit(int position) {
                //转发
                if (BQList.get(position).getIs_collect() == 1)
                    return;
                // The flag is set and the row redrawn with "beforeCollect" before the network
                // call, and requestCollect reverts both if it fails.
                BQList.get(position).setIs_collect(1);
                int id = BQList.get(position).getWeibo_id();
                hotRvAdapter.notifyItemChanged(position, "beforeCollect");
                requestCollect(id, position);
            }

            @Override
            public void onNice(int position) {
                //点赞
                if (BQList.get(position).getIs_like() == 1) {
                    return;
                }
                BQList.get(position).setIs_like(1);
                hotRvAdapter.notifyItemChanged(position, "beforeNice");
                int id = BQList.get(position).getWeibo_id();
                requestLike(id, position);
            }

            @Override
            public void onComment(int position) {
                //评论 不用在请求接口
                T.showShort("评论" + position);
            }

            @Override
            public void onFocus(int position) {
                //关注 有接口
                if (BQList.get(position).getUser_info().getIs_follow() == 1)
                    return;
                // Kept in a field so that requestFocus's callbacks can dismiss it.
                sdFocus = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在关注");
                sdFocus.show();
                int id = BQList.get(position).getUser_info().getId();
                requestFocus(id, position);
            }
        });

        hotRvAdapter.setOnBQDelItemClick(new HotRvAdapter.OnBQDelItemClick() {
            @Override
            public void onDelItem(int position) {
                requestDelWeibo(position, BQList.get(position).getWeibo_id());
            }
        });
    }

    //------------>删除兵圈
    public void requestDelWeibo(int position, int weibo_id) {
        // This local dialog shadows the field, so the delete flow never touches the follow dialog.
        final SweetAlertDialog sdFocus = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在删除");
        sdFocus.show();
        OkHttpUtils.post().url("https://www.community-app.example/index.php/api/Community/delWeibo")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("weibo_id", weibo_id + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("删除失败");
                        sdFocus.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                // Removes the row through the adapter by position, rather than
                                // reloading the list.
                                hotRvAdapter.removeData(position);//局部删除
                                //对我的兵圈总数减一
                                int weiboNum = sp.getInt("weibo_num", 0);
                                sp.edit().putInt("weibo_num", weiboNum - 1).commit();
                                // Posts 1 on the "refreshInfo" tag for any subscriber that shows
                                // the user's counts.
                                EventBus.getDefault().post(1, "refreshInfo");
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }
                        // Runs for every status, so the progress dialog always closes once a
                        // response arrives.
                        sdFocus.dismiss();
                    }
                });
    }

    //---------------->转发
    public void requestCollect(int id, int position) {
        // Captures the post so the callbacks can tell whether a refresh or deletion has since
        // moved a different post into this position. If so, onResponse drops the result and
        // onError skips the rollback, though it still shows the toast.
        WeiboListBean item = BQList.get(position);
        OkHttpUtils.post().url("https://www.community-app.example/index.php/api/Community/collect")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("id", "" + id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (position < BQList.size() && BQList.get(position) == item) {
                            BQList.get(position).setIs_collect(0);
                            hotRvAdapter.notifyItemChanged(position, "belowCollect");
                        }
                        T.showShort("收藏失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (position >= BQList.size() || BQList.get(position) != item) return;
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                // A success makes the flag final and raises repost_num by one, for
                                // example 4 to 5, then redraws with the "collect" payload.
                                BQList.get(position).setIs_collect(1);
                                BQList.get(position).setRepost_num(BQList.get(position).getRepost_num() + 1);
                                hotRvAdapter.notifyItemChanged(position, "collect");
                                break;
                            default:
                                // Any status other than 200 reverts the optimistic flag without
                                // showing the server message.
                                BQList.get(position).setIs_collect(0);
                                hotRvAdapter.notifyItemChanged(position, "belowCollect");
                                break;
                        }
                    }
                });
    }

    //------------->点赞
    public void requestLike(int id, int position) {
        // Captured for the same stale-position check that requestCollect uses.
        WeiboListBean item = BQList.get(position);
        OkHttpUtils.post()
                .url("https://www.community-app.example/index.php/api/Community/support")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("id", "" + id)
                .addParams("type", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (position < BQList.size() && BQList.get(position) == item) {
                            BQList.get(position).setIs_like(0);
                            hotRvAdapter.notifyItemChanged(position, "belowNice");
                        }
                        T.showShort("点赞失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (position >= BQList.size() || BQList.get(position) != item) return;
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                BQList.get(position).setIs_like(1);
                                // A success raises like_num by one, for example 9 to 10, then
                                // redraws with the "nice" payload.
                                BQList.get(position).setLike_num(BQList.get(position).getLike_num() + 1);
                                hotRvAdapter.notifyItemChanged(position, "nice");
                                break;
                            default:
                                // Any status other than 200 undoes the optimistic like from
                                // onNice.
                                BQList.get(position).setIs_like(0);
                                hotRvAdapter.notifyItemChanged(position, "belowNice");
                                break;
                        }
                    }
                });
    }

    /**
     * Sends operate 1 for the author's id and uses position directly, without the captured-item
     * check that the like and repost requests make.
     */
    public void requestFocus(int focusUserId, int position) {
        OkHttpUtils.post().url("https://www.community-app.example/index.php/api/Community/dofollow")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("operate", "1")
                .addParams("operate_user_id", "" + focusUserId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                sdFocus.dismiss();
                T.showShort("关注失败");
            }

            @Override
            public void onResponse(String response) {
                MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        // The follow flag is set only after a 200, unlike the optimistic like and
                        // repost.
                        BQList.get(position).getUser_info().setIs_follow(1);
                        hotRvAdapter.notifyItemChanged(position, "focus");
                        break;
                    default:
                        T.showShort(bean.getMessage());
                }
                sdFocus.dismiss();
            }
        });
    }

    /**
     * Fetches page `page` with a limit of 10 and appends the result to BQList. Whether to clear
     * the list first is left to the refresh listener.
     */
    private void requestBQList() {
        OkHttpUtils.post()
                .url("https://www.community-app.example/index.php/api/Community/userPage")
                .addParams("user_id", "" + userId)
                .addParams("token", "" + token)
                .addParams("type", "0")
                .addParams("user_name", userName)
                .addParams("page_num", "" + page)
                .addParams("limit", "10")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page again. Page 1 is left as it is.
                        if (page > 1) page--;
                        stopRefreshLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        BingquanBean bean = GsonUtils.deserialize(response, BingquanBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                // When the user does not exist, nothing is appended, but the
                                // spinners still stop below.
                                if (bean.getUser_info().getIs_exist() == 0) {
                                    break;
                                }
                                if (refreshLayout != null) {
                                    // A short page means there is no more data. For example, 7
                                    // posts disable load-more. A full page of 10 keeps it on, and
                                    // an empty next page then turns it off.
                                    if (bean.getWeibo_list().size() < 10) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }

                                }
                                // Appends and redraws everything, because the new rows go after
                                // the existing ones.
                                BQList.addAll(bean.getWeibo_list());
                                hotRvAdapter.notifyDataSetChanged();
                                break;
                        }
                        // Runs for every status, including is_exist 0 and statuses other than 200,
                        // so the refresh or load animation always ends.
                        stopRefreshLoad();
                    }
                });
    }

    /*------------------->切换用户关注状态  <---------------------*/
    @Subscriber(tag = "UserInfoFocusState")
    public void resultFocusState(int position) {
        // Receives a position from another screen on the "UserInfoFocusState" tag and marks that
        // post's author as followed.
        BQList.get(position).getUser_info().setIs_follow(1);
        hotRvAdapter.notifyItemChanged(position, "focus");
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the page, clearing the adapter cache and emptying the list before the
                // request makes the reload start from page 1 with no stale rows.
                page = 1;
                hotRvAdapter.clearCache();
                BQList.clear();
                hotRvAdapter.notifyDataSetChanged();
                requestBQList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances before requesting, and the request's onError steps it back.
                page++;
                requestBQList();
            }
        });
    }

    /**
     * Both refresh and load-more end here, because requestBQList cannot tell which of the two
     * started it.
     */
    private void stopRefreshLoad() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Subscribed to "exitLogin" but does nothing with the flag.
     */
    @Subscriber(tag = "exitLogin")
    public void receiveExitLogin(int flag) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here balances the register call in onActivityCreated, so no events arrive
        // after the views are unbound.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
