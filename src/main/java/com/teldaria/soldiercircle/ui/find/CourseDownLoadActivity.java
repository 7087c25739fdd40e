/*
 * Shows a course's videos for the user to pick for download, then passes the picked videos on to a
 * list screen. The intent's index extra chooses between two parallel data shapes: 1 uses the
 * banner-course directory type and its adapter, and any other value uses the plain course type.
 * Selections arrive as lists posted on the event bus under the tags videoId and videoBannerId.
 * Each handler replaces the stored selection and a comma-joined id string, and the download button
 * only goes on when the string for the active shape is non-empty.
 */
package com.teldaria.soldiercircle.ui.find;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.DownLoadAdapter;
import com.teldaria.soldiercircle.adpater.DownLoadBannerAdapter;
import com.teldaria.soldiercircle.bean.CourseBannerBean;
import com.teldaria.soldiercircle.bean.CourseBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.download.activity.DownloadManagerActivity;
import com.teldaria.soldiercircle.download.activity.ListActivity;
import com.teldaria.soldiercircle.utils.T;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CourseDownLoadActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.btn_down)
    Button btnDown;
    @BindView(R.id.btn_all)
    Button btnAll;
    /**
     * 1 selects the banner-course shape; it is read once from the intent and defaults to 0.
     */
    private int index;
    private String img;
    private List<CourseBean.DataBean.DirsBean> dList = new ArrayList<>();
    private List<CourseBean.DataBean.DirsBean> selectList = new ArrayList<>();
    private List<CourseBannerBean.DataBean.CourseBean.DirsBean> dBannerList = new ArrayList<>();
    private List<CourseBannerBean.DataBean.CourseBean.DirsBean> selectBannerList = new ArrayList<>();
    private DownLoadAdapter loadAdapter;
    private DownLoadBannerAdapter loadBannerAdapter;
    /**
     * Holds the comma-joined ids of the current selection and is only checked for emptiness, while
     * the selected beans themselves travel in selectList.
     */
    private String videoId = "";
    private String videoBannerId = "";

    @Override
    public int getLayoutID() {
        return R.layout.activity_course_download;
    }

    @Override
    public void initView() {
        // Registration must come before any selection event arrives, or the handlers below never
        // run and the download button keeps reporting that nothing was chosen.
        EventBus.getDefault().register(this);
        index = getIntent().getIntExtra("index", 0);
        img = getIntent().getStringExtra("img");
        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText("视频下载");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        if (index == 1) {
            // The unchecked cast relies on the caller putting a serializable list of the matching
            // directory type under playVideo for this index.
            dBannerList = (List<CourseBannerBean.DataBean.CourseBean.DirsBean>) getIntent().getSerializableExtra("playVideo");
            loadBannerAdapter = new DownLoadBannerAdapter(this,dBannerList);
            lvData.setAdapter(loadBannerAdapter);
        } else {
            dList = (List<CourseBean.DataBean.DirsBean>) getIntent().getSerializableExtra("playVideo");
            loadAdapter = new DownLoadAdapter(this,dList);
            lvData.setAdapter(loadAdapter);
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_down, R.id.btn_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_down:
                if (index == 1) {
                    // This stays empty until a selection event arrives, and again after a posted
                    // list is empty.
                    if (videoBannerId.equals("")) {
                        T.showShort("您没有选择视频");
                    } else {
                        // The selection is sent as a Serializable extra together with the cover
                        // image and the same index, so the next screen can read the matching
                        // shape.
                        startActivity(new Intent(this, ListActivity.class).putExtra("dBannerList", (Serializable) selectBannerList).putExtra("img", img).putExtra("index", 1));
                    }
                } else {
                    if (videoId.equals("")) {
                        T.showShort("您没有选择视频");
                    } else {
                        startActivity(new Intent(this, ListActivity.class).putExtra("dList", (Serializable) selectList).putExtra("img", img).putExtra("index", 0));
                    }
                }
                break;
            case R.id.btn_all:
                // Opens the download manager whether or not anything is selected.
                startActivity(new Intent(this, DownloadManagerActivity.class));
                break;
        }
    }

    /**
     * Receives the whole current selection on each event, not a single added or removed item.
     */
    @Subscriber(tag = "videoId")
    public void videoId(List<CourseBean.DataBean.DirsBean> ids) {
        // Clearing first makes each event replace the previous selection instead of adding to it.
        selectList.clear();
        String s = "";
        for (int i = 0; i < ids.size(); i++) {
            s += ids.get(i).getId() + ",";
        }
        if (s.equals("")) {
            s = "";
        } else {
            // Drops the trailing comma, so ids 3 and 7 build "3,7," and end as "3,7"; an empty
            // list leaves the string empty.
            s = s.substring(0, s.length() - 1);
        }
        videoId = s;
        selectList.addAll(ids);
    }

    @Subscriber(tag = "videoBannerId")
    public void videoBannerId(List<CourseBannerBean.DataBean.CourseBean.DirsBean> ids) {
        selectBannerList.clear();
        String s = "";
        for (int i = 0; i < ids.size(); i++) {
            s += ids.get(i).getId() + ",";
        }
        if (s.equals("")) {
            s = "";
        } else {
            s = s.substring(0, s.length() - 1);
        }
        videoBannerId = s;
        selectBannerList.addAll(ids);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering releases the bus's reference to this activity, and no more selection
        // events reach it.
        EventBus.getDefault().unregister(this);
    }
}
