/*
 * Shows the courses of one category, passed in as the int argument "param". onCreateView binds the
 * list, attaches a CourseAdapter over cList, clears cList and starts a single GET with the saved
 * user id and that category id. onResponse appends the returned data and refreshes the adapter;
 * for any other status it hands the server message to T.showShort. There is no paging or refresh,
 * so each view creation loads the list once.
 */
package com.teldaria.soldiercircle.fragment.find;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.CourseAdapter;
import com.teldaria.soldiercircle.bean.CourseBean;
import com.teldaria.soldiercircle.common.Url;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 一个三级分类下的课程
 */
public class CourseListFragment extends Fragment {
    @BindView(R.id.lv_data)
    ListView lvData;
    Unbinder unbinder;
    /**
     * The list is created once with the fragment and handed to each new adapter, so it outlives
     * view recreation. The clear in onCreateView stops a recreated view from showing old rows
     * twice.
     */
    private List<CourseBean.DataBean> cList = new ArrayList<>();
    private CourseAdapter courseAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        courseAdapter = new CourseAdapter(getActivity(), cList);
        lvData.setAdapter(courseAdapter);
        cList.clear();
        getCourseList();
        return view;
    }

    private void getCourseList() {
        // Sends -1 when no user id is saved.
        int userId = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE).getInt("user_id", -1);
        OkHttpUtils.get().url(Url.SERVER_HOST + Url.COURSE_INDEX)
                .addParams("user_id", userId + "")
                .addParams("cate_id", getArguments().getInt("param") + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                CourseBean courseBean = GsonUtils.deserialize(response, CourseBean.class);
                switch (courseBean.getStatus()) {
                    case 200:
                        cList.addAll(courseBean.getData());
                        courseAdapter.notifyDataSetChanged();
                        break;
                    // Any non-200 status leaves the list untouched and passes the server's message
                    // to T.showShort.
                    default:
                        T.showShort(courseBean.getMessage());
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls lvData, so a response arriving later still updates cList and the adapter but not
        // the view field.
        unbinder.unbind();
    }
}
