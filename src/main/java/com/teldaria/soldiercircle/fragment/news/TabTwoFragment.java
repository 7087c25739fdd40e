/*
 * Shows a jobs tab: an image banner, four job-category shortcuts plus a "more" entry and an
 * evaluation entry, and a paged job list with pull-to-refresh and load-more. Creating the view
 * binds the widgets, reads the stored user id and attaches the list adapter. It then starts three
 * independent asynchronous GET requests, for categories, the first job page and banners, and their
 * callbacks fill shared lists and the bound widgets. The refresh and load-more listeners change
 * the page counter and call getJobList again, which appends to the same list the adapter reads.
 * Callbacks that arrive after the view is destroyed find null bound fields and return.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.JobAdapter;
import com.teldaria.soldiercircle.bean.JobBannerBean;
import com.teldaria.soldiercircle.bean.JobBean;
import com.teldaria.soldiercircle.bean.JobTypeBean;
import com.teldaria.soldiercircle.ui.news.EvaluationActivity;
import com.teldaria.soldiercircle.ui.news.JobActivity;
import com.teldaria.soldiercircle.ui.news.JobTypeActivity;
import com.teldaria.soldiercircle.view.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The job, category and banner lists live in fields, so they outlive a single view when the view
 * is rebuilt on the same fragment instance.
 */
public class TabTwoFragment extends Fragment {
    @BindView(R.id.banner)
    XBanner bannerLayout;
    @BindView(R.id.rl_evaluation)
    RelativeLayout rlEvaluation;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;

    @BindView(R.id.nslv_data_01)
    NoScrollListView nslvData01;
    @BindView(R.id.rl_01)
    RelativeLayout rl01;
    @BindView(R.id.rl_02)
    RelativeLayout rl02;
    @BindView(R.id.rl_03)
    RelativeLayout rl03;
    @BindView(R.id.rl_04)
    RelativeLayout rl04;
    @BindView(R.id.rl_05)
    RelativeLayout rl05;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared with jobAdapter; rows are appended page by page and cleared only on
     * refresh or view creation, so the adapter must be notified after each change.
     */
    private List<JobBean.DataBean> jobs = new ArrayList<>();
    private JobAdapter jobAdapter;
    private SharedPreferences preferences;
    /**
     * Read on each view creation from the "user_id" preferences file, -1 when nothing was stored,
     * and sent with every job-list request.
     */
    private int userId;
    /**
     * Raw banner entries; titleList and imgsList hold their titles and image URLs at matching
     * indices, which the banner adapter relies on when it looks up an image by position.
     */
    private List<JobBannerBean.DataBean.BannersBean> imgList = new ArrayList<>();
    private List<JobTypeBean.TypeBean> typeBeanList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private List<String> imgsList = new ArrayList<>();
    /**
     * One-based page of the job list to request next; refresh resets it to 1, load-more increments
     * it, and a failed load rolls it back.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_tab_two, container, false);
        // Binding must come before initview, which uses nslvData01, bannerLayout and
        // refreshLayout.
        unbinder = ButterKnife.bind(this, view);
        initview(view);
        return view;
    }

    private void initview(View view) {
        if (preferences == null) {
            preferences = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        }
        userId = preferences.getInt("user_id", -1);

        // The lists are fields, so a second onCreateView on the same fragment would otherwise
        // append fresh responses to old data and show duplicates.
        imgList.clear();
        titleList.clear();
        imgsList.clear();
        jobs.clear();
        typeBeanList.clear();

        // The adapter wraps the jobs list itself, so later addAll and clear calls show up after
        // notifyDataSetChanged without building a new adapter.
        jobAdapter = new JobAdapter(getActivity(), jobs);
        nslvData01.setAdapter(jobAdapter);

        // The three requests run independently and may complete in any order; each callback
        // touches only its own lists and widgets.
        getJobType();
        getJobList();
        getJobBannerList();
        bannerLayout.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

            }
        });
        setRefreshListener();
    }

    @OnClick({R.id.rl_01, R.id.rl_02, R.id.rl_03, R.id.rl_04, R.id.rl_05, R.id.rl_evaluation})
    public void onViewClicked(View view) {
        // 职位分类未取到（请求未回或失败）时，前四个入口无分类可开
        if (typeBeanList.isEmpty() && view.getId() != R.id.rl_05 && view.getId() != R.id.rl_evaluation) {
            return;
        }
        // The first four entries map to categories by index, rl_01 to entry 0 through rl_04 to
        // entry 3, passing the name as "type" and the id as "job_type" to JobActivity.
        switch (view.getId()) {
            case R.id.rl_01:
                startActivity(new Intent(getActivity(), JobActivity.class).putExtra("type", typeBeanList.get(0).getName()).putExtra("job_type", typeBeanList.get(0).getId()));
                break;
            case R.id.rl_02:
                startActivity(new Intent(getActivity(), JobActivity.class).putExtra("type", typeBeanList.get(1).getName()).putExtra("job_type", typeBeanList.get(1).getId()));
                break;
            case R.id.rl_03:
                startActivity(new Intent(getActivity(), JobActivity.class).putExtra("type", typeBeanList.get(2).getName()).putExtra("job_type", typeBeanList.get(2).getId()));
                break;
            case R.id.rl_04:
                startActivity(new Intent(getActivity(), JobActivity.class).putExtra("type", typeBeanList.get(3).getName()).putExtra("job_type", typeBeanList.get(3).getId()));

                break;

            case R.id.rl_05:
                // typeBeanList is an ArrayList, which is Serializable, so the cast lets the whole
                // category list travel as one extra to JobTypeActivity.
                startActivity(new Intent(getActivity(), JobTypeActivity.class).putExtra("typeBeanList", (Serializable) typeBeanList));

                break;
            case R.id.rl_evaluation:
                startActivity(new Intent(getActivity(), EvaluationActivity.class).putExtra("type", "岗位评测"));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; requests still in flight will then see null fields and return
        // without touching the destroyed layout.
        unbinder.unbind();
    }

    private void getJobType() {
        OkHttpUtils.get()
                .url("https://www.jobs-service.example/index.php/api/Job/types")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // tv01 serves as the check that the view is still bound.
                        if (tv01 == null) {
                            return;
                        }
                        JobTypeBean jobTypeBean = GsonUtils.deserialize(response, JobTypeBean.class);
                        switch (jobTypeBean.getStatus()) {
                            case 200:
                                // Categories fill the shortcuts in list order, so the first four
                                // returned label tv01 to tv04 and also decide what each shortcut
                                // opens. Example: for a response listing A, B, C, D, E, rl_01
                                // opens A, and E appears only in the list handed to rl_05's
                                // screen.
                                typeBeanList.addAll(jobTypeBean.getType());
                                tv01.setText(typeBeanList.get(0).getName());
                                tv02.setText(typeBeanList.get(1).getName());
                                tv03.setText(typeBeanList.get(2).getName());
                                tv04.setText(typeBeanList.get(3).getName());
                                break;
                        }
                    }
                });
    }

    private void getJobList() {
        OkHttpUtils.get()
                .url("https://www.jobs-service.example/index.php/api/Job/index")
                .addParams("user_id", "" + userId)
                .addParams("page", "" + page)
                .addParams("limit", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Undoes the increment made by onLoadMore so the next load-more asks for
                        // the same page again; page 1 is never decremented. Example: loading page
                        // 3 fails, page drops to 2, and the next pull-up requests 3 again.
                        if (page > 1) {
                            page--;
                        }
                        if (refreshLayout == null) {
                            return;
                        }
                        // Even on failure the refresh and load-more indicators are stopped, so
                        // neither keeps spinning.
                        stopRefreshLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (refreshLayout == null) {
                            return;
                        }
                        JobBean jobBean = GsonUtils.deserialize(response, JobBean.class);
                        // Any status other than 200 adds nothing, but the adapter is still
                        // notified and the indicators are still stopped below.
                        switch (jobBean.getStatus()) {
                            case 200:
                                // A page shorter than the limit means there is nothing more to load
                                if (jobBean.getData().size() < 10) {
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);

                                }
                                // Appends rather than replaces, so pages accumulate; the refresh
                                // listener clears jobs before requesting page 1 to start over.
                                jobs.addAll(jobBean.getData());
                                break;
                        }
                        jobAdapter.notifyDataSetChanged();
                        stopRefreshLoad();
                    }
                });
    }

    private void getJobBannerList() {
        OkHttpUtils.get()
                .url("https://www.jobs-service.example/index.php/api/Job/banners")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        if (bannerLayout == null) {
                            return;
                        }
                        JobBannerBean jobBannerBean = GsonUtils.deserialize(response, JobBannerBean.class);
                        switch (jobBannerBean.getStatus()) {
                            case 200:
                                imgList.addAll(jobBannerBean.getData().getBanners());
                                // Titles and image URLs are pushed in the same loop, so index i of
                                // each list belongs to banner i.
                                for (int i = 0; i < imgList.size(); i++) {
                                    titleList.add(imgList.get(i).getTitle());
                                    imgsList.add(imgList.get(i).getImg());
                                }
                                bannerLayout.setData(imgsList, titleList);
                                // XBanner calls loadBanner for each page; the position indexes
                                // imgsList, the same list passed to setData, and the view is cast
                                // to ImageView for Glide to load the URL into.
                                bannerLayout.setmAdapter(new XBanner.XBannerAdapter() {
                                    @Override
                                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                                        Glide.with(getActivity()).load(imgsList.get(position)).into((ImageView) view);
                                    }
                                });
                                bannerLayout.setPageTransformer(Transformer.Default);
                                break;
                        }
                    }
                });
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying before the request empties the visible list at once, and
                // the page 1 results then append into the empty list.
                page = 1;
                jobs.clear();
                jobAdapter.notifyDataSetChanged();
                getJobList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter moves before the request so getJobList sends the new page; onError
                // moves it back on failure.
                page++;
                getJobList();
            }
        });
    }

    /**
     * Called from both the success and error paths, so neither the refresh nor the load-more
     * indicator is left running whichever gesture started the load.
     */
    private void stopRefreshLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
