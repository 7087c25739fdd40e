/*
 * Shows a paged, pull-to-refresh list of the user's collected posts and lets the user collect,
 * like and follow from each row. onActivityCreated registers with EventBus, reads the user id and
 * token from SharedPreferences, installs the refresh listeners, and then builds the adapter and
 * loads page 1. BQList is handed to HotRvAdapter, and each change to it is followed by a notify
 * call. Collect and like taps update the row first and undo that change when the server call
 * fails. EventBus registration and the ButterKnife binding both end in onDestroyView.
 */
package com.teldaria.soldiercircle.fragment.mine;

import android.content.Context;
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
import com.teldaria.soldiercircle.bean.CollectWeiboBean;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.WeiboListBean;
import com.teldaria.soldiercircle.common.CompatHomeKeyFragment;
import com.teldaria.soldiercircle.ui.bingquan.OthersDetailsActivity;
import com.teldaria.soldiercircle.ui.bingquan.WeiBoDetailsActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CollectHotFragment extends CompatHomeKeyFragment {
    @BindView(R.id.hot_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    Unbinder unbinder;
    /**
     * Server page number, starting at 1; load-more raises it before the request, and a failed
     * request lowers it again.
     */
    private int page;
    /**
     * Backing list handed to HotRvAdapter in init; after that it is changed only in place, with
     * clear, addAll and setters, and each change is followed by a notify call on the adapter.
     */
    private List<WeiboListBean> BQList;
    private HotRvAdapter hotRvAdapter;
    private int type;
    private int range;
    //网络请求
    private int userId;
    private String token;
    private SharedPreferences sp;
    /**
     * Progress dialog created for each follow tap in onFocus and dismissed by requestFocus on both
     * error and response.
     */
    private SweetAlertDialog sdFocus;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot, container, false);
        unbinder = ButterKnife.bind(this, view);
        return  view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here pairs with the unregister in onDestroyView, so the @Subscriber methods
        // receive events only while the view exists.
        EventBus.getDefault().register(this);
        sp = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        setRefreshListener();
        // init must follow the SharedPreferences reads because it passes userId to the adapter,
        // and its first request sends userId and token.
        init();
    }

    private void init() {
        refreshLayout.setHeaderTriggerRate(0.2f);
        //设置recyclerView布局
        rvHot.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 设置固定大小
        rvHot.setHasFixedSize(false);
        // Starts at page 1 with an empty list; rows appear only after requestBQList responds.
        page = 1;
        BQList = new ArrayList<>();
        hotRvAdapter = new HotRvAdapter(getActivity(), BQList, userId);
        rvHot.setAdapter(hotRvAdapter);
        // Each time any row is recycled, the shared NiceVideoPlayerManager instance is told to
        // release its player, whichever row that player belongs to.
        rvHot.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            }
        });
        initAdapterClick();
        requestBQList();
    }

    /**
     * 点击响应
     */
    private void initAdapterClick(){
        hotRvAdapter.setOnBQItemClick(new HotRvAdapter.OnBQItemClick() {
            @Override
            public void onItem(int position) {
                T.showShort("条目"+position);
                WeiboListBean weiboListBean=BQList.get(position);
                Intent intent= new Intent(getActivity(),WeiBoDetailsActivity.class);
                Bundle bundle=new Bundle();
                // The detail screen receives the row bean, the fixed value 4 under "activity", and
                // the row index under "position".
                bundle.putSerializable("weiboListBean",weiboListBean);
                bundle.putInt("activity",4);
                bundle.putInt("position",position);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            //转发按钮 执行收藏
            @Override
            public void onTransmit(int position) {
                // Only a row that is not yet collected sends a request, and the flag is set to 1
                // at once, so a second tap while the request is pending sends nothing.
                if (BQList.get(position).getIs_collect()!=1){
                    //本地数据 更新
                    BQList.get(position).setIs_collect(1);
                    int id= BQList.get(position).getWeibo_id();
                    // "beforeCollect" is passed as a partial-update payload; requestCollect later
                    // sends "collect" on success or "belowCollect" to revert.
                    hotRvAdapter.notifyItemChanged(position,"beforeCollect");
                    requestCollect(id,position);
                }

            }

            @Override
            public void onNice(int position) {
                // Same pattern as collect: mark the row liked at once, redraw it with
                // "beforeNice", and let requestLike confirm or revert.
                if (BQList.get(position).getIs_like()!=1){
                    BQList.get(position).setIs_like(1);
                    hotRvAdapter.notifyItemChanged(position,"beforeNice");
                    int id= BQList.get(position).getWeibo_id();
                    requestLike(id,position);
                }
            }

            @Override
            public void onComment(int position) {
                T.showShort("评论" + position);
            }

            @Override
            public void onFocus(int position) {
                // Unlike collect and like, follow changes no local state before the request; the
                // row is marked only after a 200 response.
                if (BQList.get(position).getUser_info().getIs_follow()!=1){
                    sdFocus=new SweetAlertDialog(getActivity(),SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在关注");
                    sdFocus.show();
                    int focusUserId=BQList.get(position).getUser_info().getId();
                    requestFocus(focusUserId,position);

                }
            }

            @Override
            public void onHead(int position) {
                Intent intent=new Intent(getActivity(), OthersDetailsActivity.class);
                intent.putExtra("userName",BQList.get(position).getUser_info().getUsername());
                // The user id is passed as a String extra, built by concatenation with an empty
                // string.
                intent.putExtra("userId","" +BQList.get(position).getUser_info().getId());
                startActivity(intent);
            }


        });
    }


    /**
     * 收藏动态
     * @param weiboId
     */
    public void requestCollect(int weiboId, final int position) {
        OkHttpUtils.post().url("https://www.api-server.example/index.php/api/Community/collect")
                .addParams("user_id",""+userId)
                .addParams("token",token)
                .addParams("id",""+weiboId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A pull-to-refresh may have cleared or refilled BQList while the request was
                // pending, so the revert applies only if the same post is still at this index.
                // Example: post 42 is at index 3 and the list is cleared before the error arrives;
                // the size is then 0, so nothing is touched.
                if (position < BQList.size() && BQList.get(position).getWeibo_id() == weiboId) {
                    BQList.get(position).setIs_collect(0);
                    hotRvAdapter.notifyItemChanged(position,"belowCollect");
                }
                T.showShort("收藏失败");
            }

            @Override
            public void onResponse(String response) {
                MessageBean messageBean= GsonUtils.deserialize(response,MessageBean.class);
                // Same staleness check as onError, made before any change to the row.
                if (position >= BQList.size() || BQList.get(position).getWeibo_id() != weiboId) return;
                // Status 200 keeps the flag at 1, adds one to repost_num (5 becomes 6), and
                // redraws with "collect"; any other status sets the flag back to 0 and redraws
                // with "belowCollect".
                switch (messageBean.getStatus()){
                    case 200:
                        BQList.get(position).setIs_collect(1);
                        //数量加一
                        BQList.get(position).setRepost_num(BQList.get(position).getRepost_num()+1);
                        //局部刷新
                        hotRvAdapter.notifyItemChanged(position,"collect");
                        break;
                    default:
                        BQList.get(position).setIs_collect(0);
                        hotRvAdapter.notifyItemChanged(position,"belowCollect");
                        break;
                }
            }
        });
    }
    /**
     * 点赞动态列表
     *
     * @param weiboId  动态id
     */
    public void requestLike(int weiboId, final int position) {
        // Sends type 0 with the post id; the callbacks below mirror requestCollect, changing
        // like_num instead of repost_num.
        OkHttpUtils.post().url("https://www.api-server.example/index.php/api/Community/support")
                .addParams("user_id", ""+userId)
                .addParams("token", token)
                .addParams("id",""+weiboId)
                .addParams("type",""+0)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (position < BQList.size() && BQList.get(position).getWeibo_id() == weiboId) {
                            BQList.get(position).setIs_like(0);
                            hotRvAdapter.notifyItemChanged(position,"belowNice");
                        }
                        T.showShort("点赞失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean messageBean= GsonUtils.deserialize(response,MessageBean.class);
                        if (position >= BQList.size() || BQList.get(position).getWeibo_id() != weiboId) return;
                        switch (messageBean.getStatus()){
                            case 200:
                                //设置状态
                                BQList.get(position).setIs_like(1);
                                //设置点赞数量
                                BQList.get(position).setLike_num(BQList.get(position).getLike_num() + 1);
                                hotRvAdapter.notifyItemChanged(position,"nice");
                                break;
                            default:
                                BQList.get(position).setIs_like(0);
                                hotRvAdapter.notifyItemChanged(position,"belowNice");
                                break;
                        }
                    }
                });
    }
    /**
     * 网络请求 关注
     * @param focusUserId
     */
    public void requestFocus(final int focusUserId, final int position){
        OkHttpUtils.post().url("https://www.api-server.example/index.php/api/Community/dofollow")
                .addParams("user_id",userId+"")
                .addParams("token",token)
                .addParams("operate","1")
                .addParams("operate_user_id",focusUserId+"")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The dialog is dismissed here and also at the end of onResponse.
                sdFocus.dismiss();
                T.showShort("关注失败");
            }

            @Override
            public void onResponse(String response) {
                MessageBean bean=GsonUtils.deserialize(response, MessageBean.class);
                switch (bean.getStatus()){
                    case 200:
                        // The follow flag is set only if the same user is still at this index,
                        // since a refresh may have replaced the list while the request ran.
                        if (position < BQList.size() && BQList.get(position).getUser_info().getId() == focusUserId) {
                            BQList.get(position).getUser_info().setIs_follow(1);
                            hotRvAdapter.notifyItemChanged(position,"focus");
                        }
                        break;
                    default:
                        // Any non-200 status shows the server's message and leaves the row
                        // unchanged.
                        T.showShort(bean.getMessage());
                        break;
                }
                sdFocus.dismiss();

            }
        });
    }

    /**
     * 网络请求 收藏的话题列表
     */
    private  void requestBQList(){
        // Requests up to 10 items with type 3 for the current page and appends them; the same call
        // serves the first load, refresh and load-more.
        OkHttpUtils.post().url("https://www.api-server.example/index.php/api/personal/userCollect")
                .addParams("user_id",userId+"")
                .addParams("token",token+"")
                .addParams("type","3")
                .addParams("page_num",page+"")
                .addParams("limit","10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Undoing the increment lets the next load-more ask for the same page again, and
                // page is never lowered below 1. For example, a failure on page 3 leaves page at
                // 2.
                if (page > 1) page--;
                stopRefreshLoad();
            }

            @Override
            public void onResponse(String response) {
                CollectWeiboBean bqResultItem=GsonUtils.deserialize(response, CollectWeiboBean.class);
                switch (bqResultItem.getStatus()){
                    case 200:
                        if (refreshLayout!=null){
                            // A page shorter than the limit of 10 means the end was reached: 7
                            // items disable load-more, while exactly 10 keep it on. The null check
                            // covers a response that arrives after unbind has cleared the view
                            // field.
                            if (bqResultItem.getCollect().size()<10){
                                //没有更多数据，禁用加载更多
                                refreshLayout.setEnableLoadMore(false);
                            }else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                        // Rows are appended, so refresh relies on onRefresh having cleared BQList
                        // first; a non-200 status appends nothing.
                        BQList.addAll(bqResultItem.getCollect());
                        hotRvAdapter.notifyDataSetChanged();
                        break;
                }
                // Runs whatever the status is, so the refresh or load-more indicator is finished.
                stopRefreshLoad();
            }
        });
    }


    /**
     * 订阅者接受事件，更新关注状态并刷新适配器
     * @param position 条目位置
     */
    @Subscriber(tag = "CollectFocusState")
    public void resultFocusState(int position) {
        // Receives a row index posted with tag "CollectFocusState"; the author of that row is
        // marked as followed, and the row is redrawn with "focus".
        BQList.get(position).getUser_info().setIs_follow(1);
        hotRvAdapter.notifyItemChanged(position,"focus");
    }



    /**
     * 下拉刷新，上拉加载下一页
     */
    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 and empties both the list and the adapter cache
                // before requesting, so the rows that requestBQList appends form the whole list.
                page = 1;
                BQList.clear();
                hotRvAdapter.notifyDataSetChanged();
                hotRvAdapter.clearCache();
                requestBQList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request, and requestBQList's onError lowers it again
                // if the load fails.
                page++;
                requestBQList();
            }
        });
    }

    /**
     * Finishes both the refresh and the load-more state, since one request path serves both
     * gestures; the null check skips this after unbind.
     */
    private void stopRefreshLoad() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    //注销登录事件
    @Subscriber(tag = "exitLogin")
    public void receiveExitLogin(int i){
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here balances the register in onActivityCreated; the ButterKnife unbind
        // sets the bound views to null, which the null checks in requestBQList and stopRefreshLoad
        // rely on.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
