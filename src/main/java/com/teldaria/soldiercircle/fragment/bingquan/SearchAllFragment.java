/*
 * Shows one tab of search results as a scrolling feed of posts, loaded ten per page from the
 * community search endpoint into a list that the fragment shares with its adapter. The tab
 * position from the arguments picks the search type. The search text comes from the host
 * SearchActivity, and EventBus events carry new queries, clears, follow results and logout.
 * Refresh and load-more share the same request, so callers must clear the list and reset the page
 * first when they want page 1 again. Collect, like and follow taps update the item at once and
 * then confirm or undo it from the server reply.
 */
package com.teldaria.soldiercircle.fragment.bingquan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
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
import com.teldaria.soldiercircle.bean.BqSearchBean;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.WeiboListBean;
import com.teldaria.soldiercircle.common.CompatHomeKeyFragment;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.ui.bingquan.OthersDetailsActivity;
import com.teldaria.soldiercircle.ui.bingquan.SearchActivity;
import com.teldaria.soldiercircle.ui.bingquan.WeiBoDetailsActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchAllFragment extends CompatHomeKeyFragment {

    /**
     * Search type sent to the server and also used to match follow-state events to this tab; set
     * from the tab position in onCreateView.
     */
    private int type;
    /**
     * Logged-in user id read from preferences; -1 means no user is logged in, and every login
     * check compares against it.
     */
    private int userId;
    private String token;
    private String content;
    /**
     * One-based page number for the next search request; load-more increments it and a failed load
     * rolls it back.
     */
    private int page;

    Unbinder unbinder;
    private SharedPreferences sp;
    private HotRvAdapter hotRvAdapter;
    /**
     * The same list object is handed to HotRvAdapter in init, so adding or clearing here changes
     * the adapter's data directly and must be followed by a notify call.
     */
    private List<WeiboListBean> BQList;
    /**
     * Progress dialog for a follow request; created in onFocus before requestFocus runs, and
     * dismissed by both of its callbacks.
     */
    private SweetAlertDialog sdFocus;
    @BindView(R.id.hot_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Maps the tab position to a server type: 0 gives 0, 2 gives 3, 3 gives 4; position 1 or a
        // missing argument (-1) leaves type at its default 0.
        int position = getArguments().getInt("position", -1);
        switch (position) {
            case 0:
                type = 0;
                break;
            case 2:
                type = 3;
                break;
            case 3:
                type = 4;
                break;
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here is paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        sp = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        // Credentials must be read before init, because init passes userId into the adapter's
        // constructor.
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        // The bound views already exist at this point, so the listeners can be attached before the
        // first load starts.
        setRefreshListener();
        init();
    }

    private void init() {
        refreshLayout.setHeaderTriggerRate(0.2f);
        rvHot.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHot.setHasFixedSize(false);
        page = 1;
        BQList = new ArrayList<>();
        hotRvAdapter = new HotRvAdapter(getActivity(), BQList, userId);
        rvHot.setAdapter(hotRvAdapter);
        // Releases the shared video player whenever a row is recycled, so a video does not keep
        // playing in a row that is off screen.
        rvHot.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            }
        });

        // Requires the host to be SearchActivity; it supplies the query text for the first
        // request.
        SearchActivity activity = (SearchActivity) getActivity();
        content = activity.getSearchContent();
        initAdapterClick();
        requestBQList();
    }

    /**
     * Runs when a new query is submitted: it resets to page 1 and empties the list and adapter
     * cache before loading, because requestBQList only appends.
     */
    @Subscriber(tag = "BingQuanSearch")
    public void SearchContent(String content){
        this.content = content;
        page = 1;
        BQList.clear();
        hotRvAdapter.clearCache();
        hotRvAdapter.notifyDataSetChanged();
        requestBQList();
    }

    @Subscriber(tag = "BingQuanSearchClear")
    public void SearchContentClear(String content){
        this.content = "";
        if (BQList.size() > 0) {
            BQList.clear();
            hotRvAdapter.clearCache();
            hotRvAdapter.notifyDataSetChanged();
        }
    }

    @Subscriber(tag = "SearchFocusState")
    public void resultFocusState(List<Integer> list) {
        if (list.get(0) == type) {
            BQList.get(list.get(1)).getUser_info().setIs_follow(1);
            hotRvAdapter.notifyItemChanged(list.get(1), "focus");
        }
    }

    private void initAdapterClick() {
        hotRvAdapter.setOnBQItemClick(new HotRvAdapter.OnBQItemClick() {
            @Override
            public void onItem(int position) {
                WeiboListBean weiboListBean = BQList.get(position);
                Intent intent = new Intent(getActivity(), WeiBoDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("weiboListBean", weiboListBean);
                bundle.putInt("activity", 1);
                bundle.putInt("type", type);
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onTransmit(int position) {
                // When no one is logged in, the belowCollect payload returns the row to its
                // uncollected look before opening login.
                if (userId == -1) {
                    T.showShort("请先登录");
                    hotRvAdapter.notifyItemChanged(position, "belowCollect");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Already-collected items are skipped, so repeated taps never send a second
                    // request. The flag is set before the request so the row updates at once;
                    // requestCollect undoes it on failure.
                    if (BQList.get(position).getIs_collect() != 1) {
                        BQList.get(position).setIs_collect(1);
                        int id = BQList.get(position).getWeibo_id();
                        hotRvAdapter.notifyItemChanged(position, "beforeCollect");
                        requestCollect(id, position);
                    }
                }
            }

            @Override
            public void onNice(int position) {
                if (userId == -1) {
                    T.showShort("请先登录");
                    hotRvAdapter.notifyItemChanged(position, "belowNice");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Same optimistic pattern as collect: mark the item liked, refresh the row,
                    // then let requestLike confirm or undo it.
                    if (BQList.get(position).getIs_like() != 1) {
                        BQList.get(position).setIs_like(1);
                        hotRvAdapter.notifyItemChanged(position, "beforeNice");
                        int id = BQList.get(position).getWeibo_id();
                        requestLike(id, position);
                    }
                }
            }

            @Override
            public void onComment(int position) {
                WeiboListBean weiboListBean = BQList.get(position);
                Intent intent = new Intent(getActivity(), WeiBoDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("weiboListBean", weiboListBean);
                bundle.putInt("activity", 1);
                bundle.putInt("type", type);
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFocus(int position) {
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if (BQList.get(position).getUser_info().getIs_follow() != 1) {
                    sdFocus = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                            .setTitleText("正在关注");
                    sdFocus.show();
                    int id = BQList.get(position).getUser_info().getId();
                    requestFocus(id, position);
                }
            }

            @Override
            public void onHead(int position) {
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), OthersDetailsActivity.class);
                    intent.putExtra("userName", BQList.get(position).getUser_info().getUsername());
                    intent.putExtra("userId", BQList.get(position).getUser_info().getId() + "");
                    startActivity(intent);
                }
            }
        });


    }


    public void requestCollect(int id, final int position) {
        // Keeps the item object so the callbacks can check that the list still holds it at the
        // same position; a refresh or new search may have replaced the list while the request was
        // in flight.
        WeiboListBean item = BQList.get(position);
        OkHttpUtils
                .post()
                .url("https://www.community.example/index.php/api/Community/collect")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("id", id + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Undoes the optimistic flag only if the item is still in place; the
                        // failure toast is shown either way.
                        if (position < BQList.size() && BQList.get(position) == item) {
                            BQList.get(position).setIs_collect(0);
                            hotRvAdapter.notifyItemChanged(position, "belowCollect");
                        }
                        T.showShort("收藏失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Stale replies are dropped so they cannot change an unrelated item that
                        // now sits at this position.
                        if (position >= BQList.size() || BQList.get(position) != item) return;
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                BQList.get(position).setIs_collect(1);
                                // A successful collect also adds one to the item's repost count,
                                // which the collect payload redraws; any other status undoes the
                                // flag.
                                BQList.get(position).setRepost_num(BQList.get(position).getRepost_num() + 1);
                                hotRvAdapter.notifyItemChanged(position, "collect");
                                break;
                            default:
                                BQList.get(position).setIs_collect(0);
                                hotRvAdapter.notifyItemChanged(position, "belowCollect");
                                break;
                        }
                    }
                });
    }

    public void requestLike(int id, final int position) {
        // Same identity check as requestCollect, with the type parameter fixed at 0.
        WeiboListBean item = BQList.get(position);
        OkHttpUtils
                .post()
                .url("https://www.community.example/index.php/api/Community/support")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("id", id + "")
                .addParams("type", 0 + "")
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
                                BQList.get(position).setLike_num(BQList.get(position).getLike_num() + 1);
                                hotRvAdapter.notifyItemChanged(position, "nice");
                                break;
                            default:
                                BQList.get(position).setIs_like(0);
                                hotRvAdapter.notifyItemChanged(position, "belowNice");
                                break;
                        }
                    }
                });
    }

    /**
     * There is no item check here, so the reply is applied to whatever item is at the position
     * when it arrives; the dialog in sdFocus is dismissed on every path.
     */
    public void requestFocus(int id, final int position) {
        OkHttpUtils
                .post()
                .url("https://www.community.example/index.php/api/Community/dofollow")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("operate", "1")
                .addParams("operate_user_id", id + "")
                .build()
                .execute(new StringCallback() {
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
                                BQList.get(position).getUser_info().setIs_follow(1);
                                hotRvAdapter.notifyItemChanged(position, "focus");
                                break;
                            default:
                                // A non-200 status shows the server's message and leaves the
                                // follow flag unchanged.
                                T.showShort(bean.getMessage());
                                break;
                        }
                        sdFocus.dismiss();
                    }
                });
    }

    // 设备号作为 code 参数上传
    private void requestBQList() {
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        OkHttpUtils
                .post()
                .url("https://www.community.example/index.php/api/Community/search")
                .addParams("user_id", userId + "")
                .addParams("token", token == null ? "111" : token)
                .addParams("search_content", content)
                .addParams("type", type + "")
                .addParams("page_num", page + "")
                .addParams("limit", "10")
                .addParams("code", imei)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Rolling back the page lets the next load-more ask for the same page again; for
                // example, a failed page 3 sets page to 2, and the next pull requests 3 again.
                // Page 1 is never decremented.
                if (page > 1) page--;
                stopRefreshLoad();
            }

            @Override
            public void onResponse(String response) {
                BqSearchBean bean = GsonUtils.deserialize(response, BqSearchBean.class);
                switch (bean.getStatus()){
                    case 200:
                        // refreshLayout can be null once the view has been unbound, so the reply
                        // may arrive after onDestroyView.
                        if (refreshLayout != null) {
                            // A page with fewer than 10 items is taken as the last one: 7 results
                            // turn load-more off, and exactly 10 keep it on.
                            if (bean.getWeibo_list().size() < 10)
                                refreshLayout.setEnableLoadMore(false);
                            else
                                refreshLayout.setEnableLoadMore(true);
                        }
                        // Results are appended, so page 1 must be preceded by clearing the list,
                        // as every reset path in this fragment does.
                        BQList.addAll(bean.getWeibo_list());
                        hotRvAdapter.notifyDataSetChanged();
                        break;
                }
                // A non-200 status adds nothing but still ends the spinner.
                stopRefreshLoad();
            }
        });
    }

    /**
     * 设置刷新监听
     */
    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh discards all loaded pages and the adapter cache, then reloads
                // from page 1.
                BQList.clear();
                hotRvAdapter.clearCache();
                hotRvAdapter.notifyDataSetChanged();
                page = 1;
                requestBQList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before requesting; onError in requestBQList undoes this if the
                // load fails.
                page++;
                requestBQList();
            }
        });
    }

    /**
     * Both are finished because the same request serves refresh and load-more, and the reply does
     * not say which one started it.
     */
    private void stopRefreshLoad() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Subscriber(tag = "exitLogin")
    public void receiveExitLogin(int i) {
        // Credentials are read again from preferences after logout, then the results are reloaded
        // from page 1 with them.
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        BQList.clear();
        hotRvAdapter.clearCache();
        hotRvAdapter.notifyDataSetChanged();
        page = 1;
        requestBQList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the ButterKnife view fields, which is why the network callbacks check
        // refreshLayout for null.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
