/*
 * Lists the courses of one category, whose id and display name arrive as intent extras. The stored
 * user id and the category id are sent with a single request in initView. A status 200 reply is
 * appended into the list shown by the adapter.
 */
package com.teldaria.soldiercircle.ui.find;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.CourseAdapter;
import com.teldaria.soldiercircle.bean.CourseBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/***
 * 分类课程
 */
public class CourseCateActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_data)
    ListView lvData;
    private int cate_id;
    private String title;
    private int userId;
    private List<CourseBean.DataBean> cList = new ArrayList<>();
    private CourseAdapter courseAdapter;
    private SharedPreferences preferences;

    @Override
    public int getLayoutID() {
        return R.layout.activity_course_cate;
    }

    @Override
    public void initView() {
        // Loaded only once per instance; a later initView call reuses the existing preferences.
        if (preferences == null) {
            preferences = getActivity().getSharedPreferences("user_id", MODE_PRIVATE);
        }
        // Defaults to -1 when no user id is stored, which is sent as the text "-1".
        userId = preferences.getInt("user_id", -1);
        // A missing extra gives -1, which is still sent as cate_id.
        cate_id = getIntent().getIntExtra("cate_id", -1);
        title = getIntent().getStringExtra("title");
        // A missing title extra yields null, which string concatenation turns into "null课程".
        tvTitle.setText(title + "课程");
        courseAdapter = new CourseAdapter(getActivity(), cList);
        lvData.setAdapter(courseAdapter);
        // cList starts empty for each instance. This clear only matters if initView runs again on
        // the same instance, where it stops the append in getCourseList from doubling entries.
        cList.clear();
        getCourseList();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /***
     * 课程列表
     */
    private void getCourseList() {
        OkHttpUtils.get().url("https://www.api-host.example/index.php/api/Course/index")
                .addParams("user_id", userId + "")
                .addParams("cate_id", cate_id + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                CourseBean courseBean = GsonUtils.deserialize(response, CourseBean.class);
                switch (courseBean.getStatus()) {
                    case 200:
                        // Appends to whatever cList holds; the clear before the request keeps a
                        // single copy.
                        cList.addAll(courseBean.getData());
                        courseAdapter.notifyDataSetChanged();
                        break;
                    default:
                        // Non-200 statuses hand the server message to T.showShort. The empty
                        // onError leaves the list unchanged on network failures.
                        T.showShort(courseBean.getMessage());
                        break;
                }
            }
        });
    }
}
