/*
 * Shows a paged list of the user's collected items of type "1", fetched by POST ten at a time. One
 * list instance is shared with MyJobAdapter: a refresh clears it and restarts at page 1, and
 * load-more appends the next page. After each successful response, load-more stays enabled only if
 * a full page of ten arrived. The user id and token come from the same preferences file the
 * profile screen reads.
 */
package com.teldaria.soldiercircle.fragment.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
import com.teldaria.soldiercircle.adpater.MyJobAdapter;
import com.teldaria.soldiercircle.bean.MyJobBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyJobFragment extends Fragment {
    @BindView(R.id.lv_job_data)
    ListView lvJobData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    private MyJobAdapter myJobAdapter;
    /**
     * 1-based page number sent as "page_num".
     */
    private int page = 1;
    /**
     * The adapter holds this same instance, so it is changed in place and never reassigned.
     */
    private List<MyJobBean.CollectBean> list = new ArrayList<>();
    private SharedPreferences sp;
    private int userId;
    private String token;
    @BindView(R.id.tv_02)
    TextView tv02;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_job, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        sp = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        refreshLayout.setHeaderTriggerRate(0.2f);
        myJobAdapter = new MyJobAdapter(getActivity(), list);
        lvJobData.setAdapter(myJobAdapter);

        setRefreshListener();

        // Clearing first keeps the first page from being appended to items left over from an
        // earlier view of this fragment instance.
        page = 1;
        list.clear();
        requestBQList();
    }

    /**
     * 刷新监听
     */
    private void setRefreshListener() {

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and redrawn at once, so old rows disappear while the page-1
                // request runs.
                list.clear();
                myJobAdapter.notifyDataSetChanged();
                page = 1;
                requestBQList();
            }
        });

        // 加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is increased before the request and rolled back when it fails, so a
                // failed load-more asks for that page again next time.
                page++;
                requestBQList();
            }
        });
    }

    private void stopRefreshLoad() {
        // The null check guards callbacks that arrive after onDestroyView, when unbind has cleared
        // refreshLayout.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

        }
    }

    //请求收藏列表数据
    private void requestBQList() {
        // When no login is stored, user_id is sent as "-1".
        OkHttpUtils.post()
                .url("https://www.app-server.example/index.php/api/personal/userCollect")
                .addParams("user_id", userId + "")
                .addParams("token", token + "")
                .addParams("type", "1")
                .addParams("page_num", page + "")
                .addParams("limit", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The page never drops below 1, so a failed refresh still leaves the
                        // counter at 1.
                        if (page > 1) page--;
                        stopRefreshLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Only status 200 adds rows; any other status leaves the list unchanged
                        // and just stops the animations.
                        MyJobBean bean = GsonUtils.deserialize(response, MyJobBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                if (refreshLayout != null) {
                                    // A page of 10 keeps load-more on; a page of 7 is treated as
                                    // the last and turns it off until the next full page.
                                    if (bean.getCollect().size() < 10) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                }
                                list.addAll(bean.getCollect());
                                myJobAdapter.notifyDataSetChanged();
                                break;
                        }
                        // Both animations are finished because this one callback serves both the
                        // refresh and the load-more request.
                        stopRefreshLoad();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; requestBQList's callbacks check refreshLayout for null after
        // this.
        unbinder.unbind();
    }
}
