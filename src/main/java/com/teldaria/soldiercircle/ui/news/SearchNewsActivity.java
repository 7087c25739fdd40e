/*
 * Search entry screen: on start it requests the hot search terms, shown as clickable tags, and the
 * user's recent searches, shown as a list. A search can start from the search button, a tag tap or
 * a history row tap. A tag or row first copies its text into the field, and all three then call
 * getSearchCotent. On success, getSearchCotent gathers the news, job and school results and opens
 * SearchListActivity with them as Serializable extras. The two loading requests run on their own,
 * and addTag runs only after the hot terms arrive; it is also where the history row click listener
 * is installed.
 */
package com.teldaria.soldiercircle.ui.news;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.SearchNewsAdapter;
import com.teldaria.soldiercircle.bean.SearchBean;
import com.teldaria.soldiercircle.bean.SearchHistoryBean;
import com.teldaria.soldiercircle.bean.SearchHotBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.FlexBoxLayout;
import com.teldaria.soldiercircle.view.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 新闻搜索
 */
public class SearchNewsActivity extends BaseActivity {


    @BindView(R.id.news_edit_comment)
    EditText newsEditComment;
    @BindView(R.id.flexBoxLayout)
    FlexBoxLayout flexBoxLayout;
    @BindView(R.id.nslv_data)
    NoScrollListView nslvData;

    /**
     * Recent search records, where a row position in nslvData indexes this list.
     */
    private List<SearchHistoryBean.DataBean> list = new ArrayList<>();
    /**
     * Hot terms from the server, where the index of each term becomes its tag's view id in addTag.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * Tags in creation order, so viewlist.get(id) returns the tag whose view id is id.
     */
    private List<CheckBox> viewlist = new ArrayList<>();
    /**
     * These are reused across searches and cleared before each new fill.
     */
    private List<SearchBean.DataBean.NewssBean> news = new ArrayList<>();// 新闻搜索结果
    private List<SearchBean.DataBean.JobBean> jobs = new ArrayList<>();// 工作搜索结果
    private List<SearchBean.DataBean.SchoolBean> schools = new ArrayList<>();// 学校搜索结果

    private SearchNewsAdapter searchNewsAdapter;// 历史搜索记录适配器
    /**
     * These are read from the same "user_id" preferences file that SearchListActivity uses.
     */
    private int userId;//用户唯一标识
    private String token;//秘钥
    private SharedPreferences preferences;//参数存取

    @Override
    public int getLayoutID() {
        return R.layout.activity_search_news;
    }

    @Override
    public int setStatusBarColor() {
        // The light status bar flag asks for dark status bar icons, which suits the gray
        // background returned here.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return getResources().getColor(R.color.gray_main);
    }

    @Override
    public void initView() {
        if (preferences == null) {
            preferences = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        }
        userId = preferences.getInt("user_id", -1);//用户唯一标识
        token = preferences.getString("token", "");//秘钥

        // These set the gaps between tags in the flex layout.
        flexBoxLayout.setHorizontalSpace(12);
        flexBoxLayout.setVerticalSpace(10);

        // Both requests are asynchronous, so their responses may arrive in either order.
        getHotList();// 获取热门搜索内容
        getHistoryList();// 获取历史搜索记录
    }

    /**
     * 添加view控件
     */
    public void addTag() {
        // The loop index doubles as the view id: the third hot term gets id 2 and sits at viewlist
        // index 2, which CheckBoxOnclick relies on.
        int grid = 0;
        String lable_name1;
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int y = 0; y < dataList.size(); y++) {
            grid = y;
            lable_name1 = dataList.get(y);
            final CheckBox label1 = new CheckBox(this);
            label1.setId(grid);
            label1.setPadding(28, 0, 28, 0);
            // Passing 0 removes the checkbox mark, so only the text on the background drawable
            // shows.
            label1.setButtonDrawable(0);
            label1.setTextSize(14);
            label1.setText(lable_name1);
            label1.setTextColor(getResources().getColor(R.color.main_button_grey));// 设置文字
            label1.setBackground(getResources().getDrawable(R.drawable.checkbox_selected));
            label1.setGravity(Gravity.CENTER);
            flexBoxLayout.addView(label1, mLayoutParams);
            label1.setOnClickListener(new CheckBoxOnclick());
            viewlist.add(label1);
        }

        // Because this is set inside addTag, history rows respond to taps only after the hot-term
        // request has succeeded.
        nslvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's record name becomes the query, and the search runs at once.
                newsEditComment.setText(list.get(position).getName());
                getSearchCotent();//查询内容
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.img_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_search://搜索
                // Blank input only shows a toast, and no request is sent.
                if (newsEditComment.getText().toString().trim().equals("")) {
                    T.showShort("请输入您需要搜索的内容！");
                } else {
                    getSearchCotent();//查询内容
                }
                break;
        }
    }

    /**
     * 获取热门搜索内容
     */
    private void getHotList() {
        // Asks for the hot terms with module set to "1".
        OkHttpUtils.get()
                .url("https://www.app-server.example/index.php/api/Search/search_hotrecord")
                .addParams("module", "1").build()
                .execute(new StringCallback() {
                    // Errors are ignored, so no tags appear.
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        SearchHotBean hotBean= GsonUtils.deserialize(response,SearchHotBean.class);
                        switch (hotBean.getStatus()){
                            case 200:
                                // The terms are appended, and then addTag builds a tag for every
                                // entry in dataList.
                                dataList.addAll(hotBean.getData());
                                addTag();
                                break;
                            default:
                                T.showShort(hotBean.getMessage());
                                break;
                        }
                    }
                });
    }

    /**
     * 获取历史搜索记录
     */
    private void getHistoryList() {
        // Asks for at most 5 recent records for this user and module.
        OkHttpUtils.get()
                .url("https://www.app-server.example/index.php/api/Search/search_record")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("module", "1")
                .addParams("limit", "5").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        SearchHistoryBean historyBean=GsonUtils.deserialize(response,SearchHistoryBean.class);
                        switch (historyBean.getStatus()){
                            case 200:
                                list.addAll(historyBean.getData());
                                // The adapter is created only after the records arrive.
                                searchNewsAdapter = new SearchNewsAdapter(SearchNewsActivity.this, list);
                                nslvData.setAdapter(searchNewsAdapter);
                                break;
                            default:
                                T.showShort(historyBean.getMessage());
                                break;
                        }
                    }
                });
    }


    /**
     * 查找搜索内容
     */
    private void getSearchCotent() {
        // The progress dialog is dismissed in every callback branch.
        SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("正在搜索....");
        sd.show();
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
                SearchBean searchBean=GsonUtils.deserialize(response,SearchBean.class);
                switch (searchBean.getStatus()){
                    case 200:
                        // Clearing before appending keeps results from an earlier search out of
                        // the lists handed to the next screen.
                        news.clear();
                        jobs.clear();
                        schools.clear();
                        news.addAll(searchBean.getData().getNews());
                        jobs.addAll(searchBean.getData().getJob());
                        schools.addAll(searchBean.getData().getSchool());

                        // The lists were created as ArrayList, which is Serializable, and the keys
                        // match what SearchListActivity reads.
                        startActivity(new Intent(SearchNewsActivity.this, SearchListActivity.class)
                                .putExtra("news", (Serializable) news)// 新闻
                                .putExtra("jobs", (Serializable) jobs)// 工作
                                .putExtra("schools", (Serializable) schools));//学校
                        sd.dismiss();
                        break;
                    default:
                        // On a non-200 status the server's message is shown, and the user stays on
                        // this screen.
                        sd.dismiss();
                        T.showShort(searchBean.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * 控件点击事件
     */
    class CheckBoxOnclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            CheckBox view1 = viewlist.get(id);
            newsEditComment.setText(view1.getText().toString());
            getSearchCotent();// 查询内容
        }
    }

}
