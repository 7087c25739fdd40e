/*
 * Builds the online course home screen from three independent requests fired together in initView:
 * a chosen category grid, a chosen course list for the current user, and a captioned image banner.
 * The grid holds at most seven categories plus a "更多" cell. Each reply appends into its own lists
 * and binds or refreshes its view, so replies may arrive in any order. Bus events keep the course
 * list in step with logins and with joins or cancels made elsewhere. Pull-to-refresh only ends the
 * header animation and re-requests nothing.
 */
package com.teldaria.soldiercircle.ui.find;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.CourseAdapter;
import com.teldaria.soldiercircle.adpater.CourseCategoryAdapter;
import com.teldaria.soldiercircle.bean.CourseBannerBean;
import com.teldaria.soldiercircle.bean.CourseBean;
import com.teldaria.soldiercircle.bean.CourseCategoryBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.NoScrollGridView;
import com.teldaria.soldiercircle.view.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/***
 * 线上课程主界面
 */
public class CourseActivity extends BaseActivity {
    @BindView(R.id.banner)
    XBanner bannerLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.nsgv_data)
    NoScrollGridView nsgvData;
    @BindView(R.id.nslv_data)
    NoScrollListView nslvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.news_edit_comment)
    EditText newsEditComment;
    @BindView(R.id.img_search)
    TextView imgSearch;
    /**
     * Banner beans are kept so that a click at a banner position can hand the matching bean to the
     * detail screen.
     */
    private List<CourseBannerBean.DataBean> imgList = new ArrayList<>();
    /**
     * Titles here and image URLs in imgsList are in the same order as imgList, so index i of all
     * three lists describes one banner.
     */
    private List<String> titleList = new ArrayList<>();
    private List<String> imgsList = new ArrayList<>();
    private CourseCategoryAdapter categoryAdapter;
    private CourseAdapter courseAdapter;
    /**
     * Holds every category from the server. When fewer than seven arrive, it also gets the 更多 cell
     * and becomes the grid's data.
     */
    private List<CourseCategoryBean.DataBean> gList = new ArrayList<>();
    /**
     * Holds the first seven categories plus the 更多 cell. It is used only when the server returns
     * seven or more.
     */
    private List<CourseCategoryBean.DataBean> sevenList = new ArrayList<>();
    private List<CourseBean.DataBean> cList = new ArrayList<>();
    private SharedPreferences sp;
    /**
     * This is -1 when no user_id is stored, and it is sent as-is with the course request.
     */
    private int userId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_course;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        sp = getSharedPreferences("user_id", MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        courseAdapter = new CourseAdapter(this, cList);
        nslvData.setAdapter(courseAdapter);
        mRefreshLayout.setHeaderTriggerRate(0.2f);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                RefreshHeader header = mRefreshLayout.getRefreshHeader();
                // Only a DeliveryHeader gets finishRefresh, which ends the refresh as successful
                // after a 2000 ms delay. No data is reloaded here.
                if (header instanceof DeliveryHeader) {
                    mRefreshLayout.finishRefresh(2000, true);
                }
            }
        });
        //獲取分類
        getCategory();
        //获取列表
        getCourseList();
        //轮播图
        getCourseBannerList();
        bannerLayout.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The banner position indexes imgList directly. This lines up because setData was
                // given lists built from imgList in the same order. The bean is passed as
                // Serializable along with index 1 and the position.
                startActivity(new Intent(CourseActivity.this, CourseInfoActivity.class)
                        .putExtra("courseBean", (Serializable) imgList.get(position))
                        .putExtra("index", 1)
                        .putExtra("position", position));
            }
        });

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /***
     * 分类
     */
    private void getCategory() {
        OkHttpUtils.get().url("https://www.api-host.example/index.php/api/Course/categorys")
                .addParams("chosen", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                CourseCategoryBean categoryBean = GsonUtils.deserialize(response, CourseCategoryBean.class);
                switch (categoryBean.getStatus()) {
                    case 200:
                        // This synthetic "更多" entry becomes the grid's last cell in both branches
                        // below.
                        CourseCategoryBean.DataBean bean = new CourseCategoryBean.DataBean();
                        bean.setName("更多");
                        bean.setImg("http://img.media-host.example/static/app/course/img/banner4.png");
                        gList.addAll(categoryBean.getData());
                        // Example: 10 categories give sevenList entries 0 to 6 plus 更多, 8 cells.
                        // Exactly 7 also gives 8 cells. 5 categories take the else branch, giving
                        // gList itself with 更多 added, 6 cells.
                        if (gList.size() >= 7) {
                            for (int i = 0; i < 7; i++) {
                                sevenList.add(gList.get(i));
                            }
                            sevenList.add(bean);
                            // The adapter is created in the callback rather than in initView
                            // because the list it shows is chosen by the category count.
                            categoryAdapter = new CourseCategoryAdapter(CourseActivity.this, sevenList);
                            nsgvData.setAdapter(categoryAdapter);
                        } else {
                            gList.add(bean);
                            categoryAdapter = new CourseCategoryAdapter(CourseActivity.this, gList);
                            nsgvData.setAdapter(categoryAdapter);
                        }
                        break;
                    default:
                        // Any non-200 status hands the server message to T.showShort. A failed
                        // call reaches the empty onError, and the grid is then never given an
                        // adapter.
                        T.showShort(categoryBean.getMessage());
                        break;
                }
            }
        });
    }

    /***
     * 课程列表
     */
    private void getCourseList() {
        OkHttpUtils.get().url("https://www.api-host.example/index.php/api/Course/index")
                .addParams("chosen", "1")
                .addParams("user_id", userId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                CourseBean courseBean = GsonUtils.deserialize(response, CourseBean.class);
                switch (courseBean.getStatus()) {
                    case 200:
                        // Appends rather than replaces. Reload paths such as receiveExitLogin
                        // clear cList first so entries are not doubled.
                        cList.addAll(courseBean.getData());
                        courseAdapter.notifyDataSetChanged();
                        break;
                    default:
                        T.showShort(courseBean.getMessage());
                        break;
                }
            }
        });
    }

    /***
     * 轮播图
     */
    private void getCourseBannerList() {
        OkHttpUtils.get().url("https://www.api-host.example/index.php/api/Course/banners")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                CourseBannerBean courseBannerBean = GsonUtils.deserialize(response, CourseBannerBean.class);
                switch (courseBannerBean.getStatus()) {
                    case 200:
                        imgList.addAll(courseBannerBean.getData());
                        // Fills the parallel title and URL lists using the same index as imgList.
                        for (int i = 0; i < imgList.size(); i++) {
                            titleList.add(imgList.get(i).getTitle());
                            imgsList.add(imgList.get(i).getImg());
                        }
                        bannerLayout.setData(imgsList, titleList);//第二个参数为提示文字资源集合
                        bannerLayout.setmAdapter(new XBanner.XBannerAdapter() {
                            @Override
                            public void loadBanner(XBanner banner, Object model, View view, int position) {
                                // Glide loads the URL at the banner's position into the page view,
                                // which the cast treats as an ImageView.
                                Glide.with(getActivity()).load(imgsList.get(position)).into((ImageView) view);
                            }
                        });
                        bannerLayout.setPageTransformer(Transformer.Default);
                        break;
                }
            }
        });
    }

    /***
     * 接收退出登录
     *
     * @param i
     */
    @Subscriber(tag = "exitLogin")
    public void receiveExitLogin(int i) {
        // Re-reads the stored id, which may now be -1. The list is then emptied and redrawn before
        // the fetch, so courses tied to the old user stop showing.
        userId = sp.getInt("user_id", -1);
        cList.clear();
        courseAdapter.notifyDataSetChanged();
        getCourseList();
    }

    /***
     * 接收加入（按课程id：课程也可从分类等其他列表打开）
     */
    @Subscriber(tag = "joinCourse")
    public void receiveJoinCourse(int courseId) {
        // Matches by course id rather than position because the join may come from another list,
        // and flags each matching bean as joined (1). Only the bean fields change here; no adapter
        // refresh is issued.
        for (CourseBean.DataBean bean : cList) {
            if (bean.getId() == courseId) {
                bean.setIs_join(1);
            }
        }
    }

    /***
     * 接收取消加入
     */
    @Subscriber(tag = "cancelCourse")
    public void receiveCanceCourse(int courseId) {
        // Uses the same id match as receiveJoinCourse and resets is_join to 0 on each matching
        // bean.
        for (CourseBean.DataBean bean : cList) {
            if (bean.getId() == courseId) {
                bean.setIs_join(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so bus events stop being delivered to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
