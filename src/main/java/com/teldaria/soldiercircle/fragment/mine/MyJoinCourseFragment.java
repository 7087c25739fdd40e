/*
 * Shows the signed-in user's joined courses as a paged list of ten per page. onActivityCreated
 * reads the user id and token from preferences, resets paging, puts CourseAdapter over cList and
 * fetches page 1. Load-more raises the page and fetches again, and each successful response
 * appends to cList, which the adapter shares. Pull-to-refresh is switched off, so paging moves
 * only forward from the bottom. An event-bus subscriber removes one row by position when a cancel
 * event arrives.
 */
package com.teldaria.soldiercircle.fragment.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.CourseAdapter;
import com.teldaria.soldiercircle.bean.CourseBean;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyJoinCourseFragment extends Fragment {

    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are usable only
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.lv)
    ListView nslvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SharedPreferences sp;
    private int userId;
    private String token;
    /**
     * This same list object is handed to CourseAdapter, so it is cleared and mutated in place and
     * never replaced.
     */
    private List<CourseBean.DataBean> cList = new ArrayList<>();
    private CourseAdapter courseAdapter;
    /**
     * The 1-based page number sent with each request.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join_course, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.setHeaderTriggerRate(0.2f);
        // With refresh switched off, a pull does not fire the onRefresh listener set just after
        // this.
        refreshLayout.setEnableRefresh(false);
        setRefreshListener();
        // Paired with unregister in onDestroyView, so the subscriber lives as long as the view.
        EventBus.getDefault().register(this);
        sp = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        // Falls back to -1 when no user is stored, and -1 is then sent as user_id.
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        // The view can be made again (e.g. back from the back stack): start over from page 1.
        page = 1;
        cList.clear();
        courseAdapter = new CourseAdapter(getActivity(), cList);
        nslvData.setAdapter(courseAdapter);
        getCourseList();
    }

    /**
     * Requests the page held in page with a limit of 10 and appends the result to cList. The
     * callback can arrive after the view is gone, which is why refreshLayout is null-checked.
     */
    private void getCourseList() {
        OkHttpUtils.get().url("https://www.app.example/index.php/api/Course/my_course")
                .addParams("user_id", "" + userId)
                .addParams("page", "" + page)
                .addParams("limit","10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Example: load-more moved page from 2 to 3 and the request failed, so page goes
                // back to 2 and the next load-more asks for 3 again.
                if (page > 1) page--;
                stopRefreshLoad();
            }

            @Override
            public void onResponse(String response) {
                CourseBean courseBean = GsonUtils.deserialize(response,CourseBean.class);
                switch (courseBean.getStatus()){
                    case 200:
                        if (refreshLayout != null) {
                            // Fewer than 10 rows marks the last page; for example, 7 rows turns
                            // load-more off. Exactly 10 keeps it on even if no further page
                            // exists.
                            if (courseBean.getData().size() < 10) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                        // Appends rather than replaces, so a reload depends on cList having been
                        // cleared before the request.
                        cList.addAll(courseBean.getData());
                        courseAdapter.notifyDataSetChanged();
                        break;
                    default:
                        // Any status other than 200 shows the server's message and leaves the list
                        // as it was.
                        T.showShort(courseBean.getMessage());
                        break;
                }
                // Reached on success and on an error status alike, so the spinners stop either
                // way.
                stopRefreshLoad();
            }
        });
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // The adapter is not notified here, so old rows stay visible until the response
                // arrives.
                cList.clear();
                getCourseList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is bumped before the request; a failed load takes it back, so the next
                // load-more asks for that page again.
                page++;
                getCourseList();
            }
        });
    }

    private void stopRefreshLoad() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The int posted under this tag is a position in cList, and rows after it shift up by one.
     */
    @Subscriber(tag = "myCourseCancel")
    public void receiveCancelCourse(int i) {
        cList.remove(i);
        courseAdapter.notifyDataSetChanged();
    }
}
