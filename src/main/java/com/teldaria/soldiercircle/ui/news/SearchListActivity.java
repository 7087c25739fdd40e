/*
 * Shows search results on three swipeable tabs (news, jobs, schools), starting from result lists
 * passed in the launching Intent, and lets the user search again from the same screen. initView
 * reads the stored user id and token and builds one page per category. Each page shows either its
 * list with a fresh adapter or an empty-result hint, and the three pages and their titles go to
 * the ViewPager and tab strip. The search button clears the shared result lists and calls
 * getSearchCotent, whose callback refills them and repeats the same show-or-hide and adapter step,
 * using the views that initView looked up.
 */
package com.teldaria.soldiercircle.ui.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidkun.xtablayout.XTabLayout;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.SearchJobAdapter;
import com.teldaria.soldiercircle.adpater.SearchNewssAdapter;
import com.teldaria.soldiercircle.adpater.SearchSchoolAdapter;
import com.teldaria.soldiercircle.adpater.ViewPagerAdatper1;
import com.teldaria.soldiercircle.bean.SearchBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 搜索列表
 */
public class SearchListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Its trimmed text is the query that getSearchCotent sends.
     */
    @BindView(R.id.news_edit_comment)
    EditText newsEditComment;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Tab titles in page order: index i labels page i of mViewList.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    /**
     * Holds the three inflated pages in the order news, jobs, schools, matching titleList.
     */
    private List mViewList;
    private ListView lv_news_data;// 新闻搜索结果
    private ListView lv_job_data;// 工作搜索结果
    private GridView gv_schools_data;// 学校搜索结果

    /**
     * 搜索
     */
    private List<SearchBean.DataBean.NewssBean> news = new ArrayList<>();// 新闻搜索结果
    /**
     * initView replaces these with the lists from the Intent, and a new search clears and refills
     * those same objects.
     */
    private List<SearchBean.DataBean.JobBean> jobs = new ArrayList<>();// 工作搜索结果
    private List<SearchBean.DataBean.SchoolBean> schools = new ArrayList<>();// 学校搜索结果

    /**
     * Each adapter is rebuilt whenever its category gets results, rather than being refreshed.
     */
    private SearchNewssAdapter newssAdapter;
    private SearchJobAdapter jobAdapter;
    private SearchSchoolAdapter schoolAdapter;

    /**
     * Each hint is shown in place of its list when that category has no results.
     */
    private TextView tv01;// 新闻搜索提醒
    private TextView tv02;// 工作搜索提醒
    private TextView tv03;// 学校搜索提醒

    /**
     * These are -1 and an empty string when nothing is stored under these keys, and both are sent
     * with every search.
     */
    private int userId;//用户唯一标识
    private String token;//秘钥
    private SharedPreferences preferences;//参数存取

    @Override
    public int getLayoutID() {
        return R.layout.activity_search_list;
    }

    @Override
    public void initView() {
        // The preferences file is opened only once and then reused.
        if (preferences == null) {
            preferences = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        }
        userId = preferences.getInt("user_id", -1);//用户唯一标识
        token = preferences.getString("token", "");//秘钥

        // This order must match the order in which the pages are added to mViewList below.
        titleList.add("新闻");
        titleList.add("工作");
        titleList.add("学校");

        mViewList = new ArrayList<View>();

        // SearchNewsActivity puts these three lists as Serializable extras under these keys, and
        // they are cast back without a type check.
        news = (List<SearchBean.DataBean.NewssBean>) getIntent().getSerializableExtra("news");// 新闻
        jobs = (List<SearchBean.DataBean.JobBean>) getIntent().getSerializableExtra("jobs");// 工作
        schools = (List<SearchBean.DataBean.SchoolBean>) getIntent().getSerializableExtra("schools");// 学校

        getLayoutInflater();
        LayoutInflater lf = LayoutInflater.from(this);
        // Each page is inflated on its own, without a parent, and is only attached later by the
        // pager adapter.
        View view1 = lf.inflate(R.layout.search_news, null);
        View view2 = lf.inflate(R.layout.search_job, null);
        View view3 = lf.inflate(R.layout.search_school, null);

        // The lookups run on each page's own view, because these ids live in the page layouts and
        // not in the activity layout.
        lv_news_data = (ListView) view1.findViewById(R.id.lv_new_data);
        lv_job_data = (ListView) view2.findViewById(R.id.lv_job_data);
        gv_schools_data = (GridView) view3.findViewById(R.id.gv_schools_data);
        tv01 = (TextView) view1.findViewById(R.id.tv_01);
        tv02 = (TextView) view2.findViewById(R.id.tv_02);
        tv03 = (TextView) view3.findViewById(R.id.tv_03);

        // For example, with 3 news items and 0 jobs, the news tab shows its list, the jobs tab
        // shows tv02, and no job adapter is created.
        if (news.size() == 0) {
            tv01.setVisibility(View.VISIBLE);
            lv_news_data.setVisibility(View.GONE);
        } else {
            tv01.setVisibility(View.GONE);
            lv_news_data.setVisibility(View.VISIBLE);
            newssAdapter = new SearchNewssAdapter(this, news);
            lv_news_data.setAdapter(newssAdapter);
        }

        if (jobs.size() == 0) {
            tv02.setVisibility(View.VISIBLE);
            lv_job_data.setVisibility(View.GONE);
        } else {
            tv02.setVisibility(View.GONE);
            lv_job_data.setVisibility(View.VISIBLE);
            jobAdapter = new SearchJobAdapter(this, jobs);
            lv_job_data.setAdapter(jobAdapter);
        }

        if (schools.size() == 0) {
            tv03.setVisibility(View.VISIBLE);
            gv_schools_data.setVisibility(View.GONE);
        } else {
            tv03.setVisibility(View.GONE);
            gv_schools_data.setVisibility(View.VISIBLE);
            schoolAdapter = new SearchSchoolAdapter(this, schools);
            gv_schools_data.setAdapter(schoolAdapter);
        }

        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);

        // This links the tab strip to the pager, so tapping a tab and swiping stay in step.
        vp.setAdapter(new ViewPagerAdatper1(mViewList, titleList));
        tablayout.setupWithViewPager(vp);
    }

    /**
     * ButterKnife sends both the back arrow and the search icon here.
     */
    @OnClick({R.id.iv_back, R.id.img_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_search://搜索
                // Blank or whitespace-only input only shows a toast and sends no request.
                if (newsEditComment.getText().toString().trim().equals("")) {
                    T.showShort("请输入您需要搜索的内容！");
                } else {
                    // Clearing first means onResponse appends only the new results, not results
                    // added onto the previous search.
                    news.clear();
                    jobs.clear();
                    schools.clear();
                    getSearchCotent();// 搜索内容
                }
                break;
        }
    }

    /**
     * 查找搜索内容
     */
    private void getSearchCotent() {
        // This progress dialog is dismissed on error, on success and on a non-200 status.
        SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("正在搜索....");
        sd.show();
        // The request asks for page 1 with a page size of 5, both fixed.
        OkHttpUtils.get()
                .url("https://www.app-server.example/index.php/api/Search/index")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("content", newsEditComment.getText().toString().trim())// 搜索内容
                .addParams("page", "1")// 页码
                .addParams("limit", "5")// 每页条数
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                sd.dismiss();
            }

            @Override
            public void onResponse(String response) {
                // A status of 200 means success, and any other value shows the server's message.
                SearchBean searchBean = GsonUtils.deserialize(response, SearchBean.class);
                switch (searchBean.getStatus()) {
                    case 200:
                        // The results are appended to the lists that were just cleared in
                        // onViewClicked.
                        news.addAll(searchBean.getData().getNews());
                        jobs.addAll(searchBean.getData().getJob());
                        schools.addAll(searchBean.getData().getSchool());

                        if (news.size() == 0) {
                            tv01.setVisibility(View.VISIBLE);
                            lv_news_data.setVisibility(View.GONE);
                        } else {
                            tv01.setVisibility(View.GONE);
                            lv_news_data.setVisibility(View.VISIBLE);
                            // SearchListActivity.this is needed because plain this here is the
                            // callback object.
                            newssAdapter = new SearchNewssAdapter(SearchListActivity.this, news);
                            lv_news_data.setAdapter(newssAdapter);
                        }

                        if (jobs.size() == 0) {
                            tv02.setVisibility(View.VISIBLE);
                            lv_job_data.setVisibility(View.GONE);
                        } else {
                            tv02.setVisibility(View.GONE);
                            lv_job_data.setVisibility(View.VISIBLE);
                            jobAdapter = new SearchJobAdapter(SearchListActivity.this, jobs);
                            lv_job_data.setAdapter(jobAdapter);
                        }

                        if (schools.size() == 0) {
                            tv03.setVisibility(View.VISIBLE);
                            gv_schools_data.setVisibility(View.GONE);
                        } else {
                            tv03.setVisibility(View.GONE);
                            gv_schools_data.setVisibility(View.VISIBLE);
                            schoolAdapter = new SearchSchoolAdapter(SearchListActivity.this, schools);
                            gv_schools_data.setAdapter(schoolAdapter);
                        }
                        sd.dismiss();
                        break;
                    // On a non-200 status the lists stay empty and the pages are not redrawn.
                    default:
                        sd.dismiss();
                        T.showShort(searchBean.getMessage());
                        break;
                }
            }
        });
    }
}
