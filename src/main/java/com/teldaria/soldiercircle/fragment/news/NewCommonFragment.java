/*
 * Shows one news category as a pull-to-refresh page, with an optional banner of recommended
 * stories on top and two lists below, one for project news and one for normal news. The category
 * id comes from the fragment arguments under "param". getNewList sends that id, the stored user id
 * and the current page to the NewsList_ios endpoint. Each successful response appends to the list
 * fields behind the two adapters, and only the first page loaded after the view is built fills the
 * banner. Pull-down resets page to 1 and the lists before fetching, while pull-up raises page and
 * a failed load-more lowers it again.
 */
package com.teldaria.soldiercircle.fragment.news;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.leau.utils.okhttp.request.RequestCall;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.NewsOneAdapter;
import com.teldaria.soldiercircle.adpater.NewsTwoAdapter;
import com.teldaria.soldiercircle.bean.NewsOneBean;
import com.teldaria.soldiercircle.ui.news.NewsInfoActivity;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewCommonFragment extends Fragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.banner)
    XBanner bannerLayout;
    @BindView(R.id.nslv_data_01)
    NoScrollListView nslvData01;
    @BindView(R.id.nslv_data_02)
    NoScrollListView nslvData02;
    @BindView(R.id.fl_banner)
    FrameLayout flBanner;
    private NewsOneAdapter oneAdapter;
    private NewsTwoAdapter twoAdapter;
    /**
     * Category id read from the "param" argument in initview and sent as news_type on every
     * request.
     */
    private int pos;
    Unbinder unbinder;
    /**
     * Backing lists shared with oneAdapter and twoAdapter; responses append to them, and only a
     * refresh or a view rebuild empties them.
     */
    private List<NewsOneBean.DataBean.ProjectNewsBean> newsOneBeanList = new ArrayList<>();
    private List<NewsOneBean.DataBean.NormalNewsBean> newsTwoBeanList = new ArrayList<>();
    /**
     * imgList holds the recommended items, while titleList and imgsList hold their titles and
     * cover URLs at the same indexes, so one banner position picks the matching entry in all
     * three.
     */
    private List<NewsOneBean.DataBean.RecommendBean> imgList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private List<String> imgsList = new ArrayList<>();
    private XBanner.XBannerAdapter xBannerAdapter;
    /**
     * Latest request, kept so onDestroyView can cancel it; each getNewList call replaces it.
     */
    private RequestCall requestCall;
    /**
     * 1-based page number sent to the server; load-more raises it before fetching and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * Read from SharedPreferences in initview; -1 when no id is stored, and sent as is.
     */
    private int userId;
    private SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_common, container, false);
        unbinder = ButterKnife.bind(this, view);
        initview(view);
        return view;
    }

    private void initview(final View view) {
        if (preferences == null) {
            preferences = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        }
        userId = preferences.getInt("user_id", -1);
        pos = getArguments().getInt("param");
        mRefreshLayout.setHeaderTriggerRate(0.2f);
        setRefreshListener();
        // onCreateView can run again on the same fragment instance, whose field lists still hold
        // the earlier items, so paging restarts and every list and the banner adapter are reset
        // before the first fetch; a null xBannerAdapter lets page 1 build the banner again.
        page = 1;
        newsOneBeanList.clear();
        newsTwoBeanList.clear();
        xBannerAdapter = null;
        imgList.clear();
        imgsList.clear();
        titleList.clear();
        bannerLayout.setPageTransformer(Transformer.Default);//设置左右切换动画效果
        oneAdapter = new NewsOneAdapter(getActivity(), newsOneBeanList);
        twoAdapter = new NewsTwoAdapter(getActivity(), newsTwoBeanList);
        nslvData01.setAdapter(oneAdapter);
        nslvData02.setAdapter(twoAdapter);
        getNewList(pos);
        mRefreshLayout.setHeaderTriggerRate(0.2f);

        //banner点击图片事件
        bannerLayout.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // position indexes imgList directly, which lines up with the banner because its
                // images and titles were copied from imgList in the same order.
                startActivity(new Intent(getActivity(), NewsInfoActivity.class)
                        .putExtra("details_url", imgList.get(position).getDetails_url())
                        .putExtra("newsId", imgList.get(position).getId())
                        .putExtra("newsImg", imgList.get(position).getCoverUrl())
                        .putExtra("title", imgList.get(position).getTitle())
                        .putExtra("bookmark_status", imgList.get(position).getBookmark_status()));
            }
        });

    }

    //设置上拉下拉接口
    private void setRefreshListener() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新完成调用
                RefreshHeader refreshHeader = mRefreshLayout.getRefreshHeader();
                // Only with a DeliveryHeader is the refresh set to finish after 2000 ms here;
                // onResponse and onError also finish it once the page 1 request returns.
                if (refreshHeader instanceof DeliveryHeader) {
                    mRefreshLayout.finishRefresh(2000, true);
                }
                // imgList and imgsList are kept, so the banner built after the first load stays as
                // it is.
                page = 1;
                newsOneBeanList.clear();
                newsTwoBeanList.clear();
                titleList.clear();
                getNewList(pos);
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载数据调用
                page++;
                titleList.clear();
                getNewList(pos);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels the request still in flight, if any, and drops the reference.
        if (requestCall != null) {
            requestCall.cancel();
            requestCall = null;
        }
    }

    private void getNewList(int news_type) {
        requestCall = OkHttpUtils.get().url("https://www.newsportal.example/index.php/api/news/NewsList_ios")
                .addParams("user_id", "" + userId)
                .addParams("news_type", "" + news_type)
                .addParams("page", "" + page)
                .build();
        requestCall
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // page 1 means the request came from initview or a pull-down. A failed
                        // load-more undoes its increment: if page 3 fails, page goes back to 2 and
                        // the next pull-up asks for page 3 again.
                        if (page == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            page--;
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // The whole body is parsed into NewsOneBean; status 200 means success, and
                        // any other status shows the server message as a toast and leaves the
                        // lists unchanged.
                        NewsOneBean bean = GsonUtils.deserialize(response, NewsOneBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                // mRefreshLayout is null once onDestroyView has unbound the views.
                                // Load-more is turned off only when a page brings neither normal
                                // nor project news: page 4 returning 0 and 0 items disables it,
                                // while 0 and 1 keeps it on.
                                if (mRefreshLayout != null) {
                                    if (bean.getData().getNormal_news().size() < 1 && bean.getData().getProject_news().size() < 1) {
                                        mRefreshLayout.setEnableLoadMore(false);
                                    } else {
                                        mRefreshLayout.setEnableLoadMore(true);
                                    }
                                }
                                // Appending rather than replacing is what builds up the pages; a
                                // refresh empties these lists first.
                                newsOneBeanList.addAll(bean.getData().getProject_news());
                                newsTwoBeanList.addAll(bean.getData().getNormal_news());
                                if (page == 1 && xBannerAdapter == null) {//避免刷新的时候banner重复出现
                                    imgList.addAll(bean.getData().getRecommend());
                                    // An empty recommend list hides the whole banner container.
                                    if (imgList.size() == 0) {
                                        flBanner.setVisibility(View.GONE);
                                    } else {
                                        flBanner.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < imgList.size(); i++) {
                                            titleList.add(imgList.get(i).getTitle());
                                            imgsList.add(imgList.get(i).getCoverUrl());
                                        }
                                        bannerLayout.setData(imgsList, titleList);
                                        xBannerAdapter = new XBanner.XBannerAdapter() {
                                            //加载广告图片
                                            @Override
                                            public void loadBanner(XBanner banner, Object model, View view, int position) {
                                                // Each banner page loads the cover URL at its own
                                                // position into the ImageView that the banner
                                                // supplies.
                                                Glide.with(getActivity()).load(imgsList.get(position))
                                                        .into((ImageView) view);
                                            }
                                        };
                                        bannerLayout.setmAdapter(xBannerAdapter);
                                    }
                                }

                                // Both adapters read the shared lists, so notifying them after the
                                // append is enough to show the new rows.
                                oneAdapter.notifyDataSetChanged();
                                twoAdapter.notifyDataSetChanged();
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }
                        // The matching spinner is closed whatever the status: pull-down when page
                        // is 1, pull-up otherwise.
                        if (page == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }
}
