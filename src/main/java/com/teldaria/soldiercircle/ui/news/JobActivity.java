/*
 * Shows a paged list of job posts under a four-tab drop-down filter bar. On start it requests the
 * filter options and the first page of jobs. Each filter pick stores that option's id in its
 * field, resets page to 1, clears the rows and requests again with all four current ids plus the
 * job_type from the launching intent. Load-more bumps page and appends the next block of ten, and
 * a short block turns load-more off. The filter ids, page and jobList are shared state: every
 * request reads them, and the listeners and callbacks write them.
 */
package com.teldaria.soldiercircle.ui.news;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.GirdDropDownAdapter;
import com.teldaria.soldiercircle.adpater.JobAdapter;
import com.teldaria.soldiercircle.adpater.ListDropDownAdapter;
import com.teldaria.soldiercircle.adpater.ListDropDownAdapter1;
import com.teldaria.soldiercircle.adpater.ListDropDownAdapter2;
import com.teldaria.soldiercircle.bean.JobBean;
import com.teldaria.soldiercircle.bean.JobCategoryBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * @desc 军人工作
 */
public class JobActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    /**
     * Tab titles in menu order. A tab shows its header again whenever the first row of its list is
     * picked.
     */
    private String headers[] = {"推荐", "地区", "薪资", "规模"};
    /**
     * One ListView per tab, added in the same order as headers; both are passed together to
     * setDropDownMenu.
     */
    private List<View> popupViews = new ArrayList<>();

    private GirdDropDownAdapter cityAdapter;
    private ListDropDownAdapter jobAdapter;
    private ListDropDownAdapter1 moneyAdapter;
    private ListDropDownAdapter2 fourAdapter;
    /**
     * Rows of the job list. They are cleared on every new filter choice or reload, and each
     * successful page response appends to them.
     */
    private List<JobBean.DataBean> jobList = new ArrayList<>();
    /**
     * Filter options from the category request. They stay empty until it succeeds, so the menus
     * have no rows to pick before then.
     */
    private List<JobCategoryBean.DataBean.SearchTypeBean> jobs = new ArrayList<>();
    private List<JobCategoryBean.DataBean.PlaceBean> citys = new ArrayList<>();
    private List<JobCategoryBean.DataBean.SalaryBean> moneys = new ArrayList<>();
    private List<JobCategoryBean.DataBean.SizeBean> peoples = new ArrayList<>();
    private JobAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Ids of the current filter choices, 0 until a row is picked. Every list request sends all
     * four, whichever tab changed.
     */
    private int search_type = 0;
    private int salary = 0;
    private int place = 0;
    private int size = 0;
    /**
     * Read from the launching intent's job_type extra (0 if absent) and sent unchanged with every
     * list request.
     */
    private int job_type = 0;
    /**
     * 1-based page number sent with each list request. The error path never lowers it below 1.
     */
    private int page = 1;

    @Override
    public int getLayoutID() {
        return R.layout.activity_job;
    }

    @Override
    public void initView() {
        job_type = getIntent().getIntExtra("job_type", 0);
        getJobCategory();
        getJobList(search_type, salary, place, size, job_type);
        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText(getIntent().getStringExtra("type"));
        tvTitle.setTextColor(Color.parseColor("#000000"));
        //init list
        final ListView jobView = new ListView(this);
        jobView.setDividerHeight(0);
        jobAdapter = new ListDropDownAdapter(this, jobs);
        jobView.setAdapter(jobAdapter);

        final ListView cityView = new ListView(this);
        cityAdapter = new GirdDropDownAdapter(this, citys);
        cityView.setDividerHeight(0);
        cityView.setAdapter(cityAdapter);

        final ListView moneysView = new ListView(this);
        moneysView.setDividerHeight(0);
        moneyAdapter = new ListDropDownAdapter1(this, moneys);
        moneysView.setAdapter(moneyAdapter);

        final ListView fourView = new ListView(this);
        fourView.setDividerHeight(0);
        fourAdapter = new ListDropDownAdapter2(this, peoples);
        fourView.setAdapter(fourAdapter);
        //init popupViews
        popupViews.add(jobView);
        popupViews.add(cityView);
        popupViews.add(moneysView);
        popupViews.add(fourView);
        jobView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                jobAdapter.setCheckItem(position);
                // Row 0 puts the header text back on the tab and any other row shows that option's
                // name. In both cases the row's id becomes search_type.
                mDropDownMenu.setTabText(position == 0 ? headers[0] : jobs.get(position).getName());
                mDropDownMenu.closeMenu();
                search_type = jobs.get(position).getId();
                // A new filter restarts paging at 1, so the reply replaces the list instead of
                // extending it.
                page = 1;
                // The old rows vanish at once, whether or not the request succeeds.
                jobList.clear();
                mAdapter.notifyDataSetChanged();
                getJobList(search_type, salary, place, size, job_type);
            }
        });
        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityAdapter.setCheckItem(position);
                // Same steps as the first tab, for the region filter kept in place.
                mDropDownMenu.setTabText(position == 0 ? headers[1] : citys.get(position).getName());
                mDropDownMenu.closeMenu();
                place = citys.get(position).getId();
                page = 1;
                jobList.clear();
                mAdapter.notifyDataSetChanged();
                getJobList(search_type, salary, place, size, job_type);
            }
        });
        moneysView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                moneyAdapter.setCheckItem(position);
                // Same steps again, for the salary filter kept in salary.
                mDropDownMenu.setTabText(position == 0 ? headers[2] : moneys.get(position).getName());
                mDropDownMenu.closeMenu();
                salary = moneys.get(position).getId();
                page = 1;
                jobList.clear();
                mAdapter.notifyDataSetChanged();
                getJobList(search_type, salary, place, size, job_type);
            }
        });
        fourView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fourAdapter.setCheckItem(position);
                // Same steps again, for the scale filter kept in size.
                mDropDownMenu.setTabText(position == 0 ? headers[3] : peoples.get(position).getName());
                mDropDownMenu.closeMenu();
                size = peoples.get(position).getId();
                page = 1;
                jobList.clear();
                mAdapter.notifyDataSetChanged();
                getJobList(search_type, salary, place, size, job_type);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //init context view
        View jobListView = View.inflate(this, R.layout.refresh_job_list, null);
        ListView dataView = (ListView) jobListView.findViewById(R.id.lv_data);
        refreshLayout = (SmartRefreshLayout) jobListView.findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off, so rows change only through the filter menus and load-more.
        refreshLayout.setEnableRefresh(false);
        mAdapter = new JobAdapter(this, jobList);
        dataView.setAdapter(mAdapter);
        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, jobListView);
        setRefreshListener();
    }

    /**
     * 获取工作筛选参数及分类
     */
    private void getJobCategory() {
        OkHttpUtils.get().url("https://www.api-host.example/index.php/api/Job/search_init").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // On status 200 the four option lists are filled and each filter adapter is told
                // to redraw. Any other status, or an error, leaves the lists as they were.
                JobCategoryBean jobBean = GsonUtils.deserialize(response, JobCategoryBean.class);
                switch (jobBean.getStatus()) {
                    case 200:
                        // addAll appends, and initView makes this request only once, so each list
                        // holds exactly one reply's options.
                        jobs.addAll(jobBean.getData().getSearch_type());
                        citys.addAll(jobBean.getData().getPlace());
                        moneys.addAll(jobBean.getData().getSalary());
                        peoples.addAll(jobBean.getData().getSize());
                        jobAdapter.notifyDataSetChanged();
                        cityAdapter.notifyDataSetChanged();
                        moneyAdapter.notifyDataSetChanged();
                        fourAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * 获取工作列表
     *
     * @param search_type 分类id
     * @param salary      薪资id
     * @param place       工作地区id
     * @param size        工作规模id
     * @param jobtype     工作类型id
     */
    private void getJobList(int search_type, int salary, int place, int size, final int jobtype) {
        // The filter ids and job_type come from the arguments, but page is read from the field.
        // user_id comes from the user_id preferences (-1 when not stored), and limit is fixed at
        // 10.
        OkHttpUtils.get().url("https://www.api-host.example/index.php/api/Job/index").addParams("search_type", "" + search_type)
                .addParams("user_id", "" + getSharedPreferences("user_id", MODE_PRIVATE).getInt("user_id", -1))
                .addParams("salary", "" + salary).addParams("place", "" + place)
                .addParams("size", "" + size).addParams("job_type", "" + jobtype)
                .addParams("page", "" + page).addParams("limit", "10").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Undoes the load-more increment without going below 1. A failing first load keeps
                // page at 1, while a failing load of page 3 goes back to 2.
                if (page > 1) {
                    page--;
                }
                stopRefreshLoad();
            }

            @Override
            public void onResponse(String response) {
                JobBean jobBean = GsonUtils.deserialize(response, JobBean.class);
                switch (jobBean.getStatus()) {
                    case 200:
                        // A block shorter than limit means no more pages. 7 rows turns load-more
                        // off, exactly 10 keeps it on, so a further empty page may still be
                        // requested.
                        if (jobBean.getData().size() < 10) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        jobList.addAll(jobBean.getData());
                        break;
                    case 400:
                        // Status 400 shows the server message and adds no rows.
                        showToast(JobActivity.this, jobBean.getMessage());
                        break;
                }
                // Runs for every status, so a list cleared by a filter pick is redrawn even when
                // the reply adds nothing. The spinners are stopped last.
                mAdapter.notifyDataSetChanged();
                stopRefreshLoad();
            }
        });
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Same reset as a filter pick: page 1, empty rows, then a request with the current
                // filters.
                page = 1;
                jobList.clear();
                mAdapter.notifyDataSetChanged();
                getJobList(search_type, salary, place, size, job_type);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is incremented before the request and rolled back on error, so a failed
                // load-more asks for the same page on the next try.
                page++;
                getJobList(search_type, salary, place, size, job_type);
            }
        });
    }

    /**
     * 停止刷新
     */
    private void stopRefreshLoad() {
        // Both are finished because one callback serves first pages and load-more alike, and only
        // one of the two is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
