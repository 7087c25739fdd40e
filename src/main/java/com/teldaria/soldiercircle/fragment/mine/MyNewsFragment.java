/*
 * Lists what the userCollect endpoint returns for the user with type 2, ten per page, with both
 * pull-to-refresh and load-more on. onActivityCreated reads the user id and token, puts
 * MyNewsAdapter over list, installs the listeners and requests page 1. Refresh empties the list on
 * screen and asks for page 1 again, load-more asks for the next page, and each status-200 response
 * appends to list. A failed request steps page back, so the next load-more retries the same page.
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
import com.teldaria.soldiercircle.adpater.MyNewsAdapter;
import com.teldaria.soldiercircle.bean.MyNewsBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyNewsFragment extends Fragment {


    @BindView(R.id.lv_new_data)
    ListView lvNewData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_01)
    TextView tv01;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private int userId;
    private String token;
    private SharedPreferences sp;
    /**
     * The 1-based page number, sent as page_num.
     */
    private int page = 1;
    /**
     * This list is shared with MyNewsAdapter, so it is mutated in place and never reassigned.
     */
    private List<MyNewsBean.CollectBean> list = new ArrayList<>();
    private MyNewsAdapter myNewsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_news, container, false);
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
        myNewsAdapter = new MyNewsAdapter(getActivity(), list);
        lvNewData.setAdapter(myNewsAdapter);
        setRefreshListener();
        // The fragment object and its list can outlive the view, so a recreated view starts again
        // from page 1 with no rows.
        page = 1;
        list.clear();
        requestBQList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                list.clear();
                // Notifying right after clearing empties the screen at once, before the new page
                // comes back.
                myNewsAdapter.notifyDataSetChanged();
                page = 1;
                requestBQList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request, and onError lowers it again.
                page++;
                requestBQList();
            }
        });
    }

    private void stopRefreshLoad() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Posts the user id, token, type 2, page and a limit of 10, then appends the returned rows to
     * list.
     */
    private void requestBQList() {
        OkHttpUtils.post().url("https://www.app.example/index.php/api/personal/userCollect")
                .addParams("user_id", "" + userId)
                .addParams("token", "" + token)
                .addParams("type", "" + 2)
                .addParams("page_num", "" + page)
                .addParams("limit", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Never goes below 1, so a failed first page is asked for again as page 1.
                if (page > 1) page--;
                stopRefreshLoad();
            }

            @Override
            public void onResponse(String response) {
                MyNewsBean bean = GsonUtils.deserialize(response, MyNewsBean.class);
                // Only status 200 is handled. Any other status adds nothing and shows no message,
                // and the spinners are still stopped below.
                switch (bean.getStatus()) {
                    case 200:
                        if (refreshLayout != null) {
                            // Fewer than 10 rows means this was the last page, so load-more is
                            // turned off; a full page of 10 keeps it on.
                            if (bean.getCollect().size() < 10) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                        list.addAll(bean.getCollect());
                        myNewsAdapter.notifyDataSetChanged();
                        break;
                }
                stopRefreshLoad();
            }
        });
    }
}
