/*
 * Education tab: a fixed grid of eight labelled entries, a grid of schools loaded from the
 * universityList endpoint, and two buttons that open the online service screen and the apply
 * notice screen. initview fills the fixed list and starts the school request. The response then
 * fills sList and installs a new SchoolAdapter over it.
 */
package com.teldaria.soldiercircle.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.EducationAdapter;
import com.teldaria.soldiercircle.adpater.SchoolAdapter;
import com.teldaria.soldiercircle.bean.EducationBean;
import com.teldaria.soldiercircle.bean.SchoolBean;
import com.teldaria.soldiercircle.ui.mine.ServiceActivity;
import com.teldaria.soldiercircle.ui.news.ApplyNoticeActivity;
import com.teldaria.soldiercircle.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TabThreeFragment extends Fragment {

    @BindView(R.id.nsgv_data)
    NoScrollGridView nsgvData;
    @BindView(R.id.nsgv_data01)
    NoScrollGridView nsgvData01;
    Unbinder unbinder;
    private EducationAdapter educationAdapter;
    /**
     * Fixed entries built in initview, each holding only its label.
     */
    private List<EducationBean> list = new ArrayList<>();
    /**
     * Schools from the responses, shared with the SchoolAdapter created for them.
     */
    private List<SchoolBean.SchoolListBean> sList = new ArrayList<>();
    private SchoolAdapter schoolAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_tab_three, container, false);
        unbinder = ButterKnife.bind(this, view);
        initview(view);
        return view;
    }

    private void initview(View view) {
        // Both lists are fields, so they are cleared before refilling in case onCreateView runs
        // again on the same instance; without this the eight labels would appear twice.
        list.clear();
        sList.clear();
        list.add(new EducationBean("找好工作"));
        list.add(new EducationBean("升职加薪"));
        list.add(new EducationBean("考公务员"));
        list.add(new EducationBean("出国留学"));
        list.add(new EducationBean("考资格证"));
        list.add(new EducationBean("申请居住证"));
        list.add(new EducationBean("落户北京"));
        list.add(new EducationBean("子女上学"));
        educationAdapter = new EducationAdapter(getActivity(), list);
        nsgvData.setAdapter(educationAdapter);
        //获取院校列表
        getSchoolList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //获取院校列表
    private void getSchoolList() {
        OkHttpUtils.get().url("https://www.newsportal.example/index.php/api/Education/universityList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // nsgvData01 is null after onDestroyView has unbound the views, so a
                        // response arriving later returns here without touching the grid.
                        if (nsgvData01 == null) {
                            return;
                        }
                        SchoolBean schoolBean = GsonUtils.deserialize(response, SchoolBean.class);
                        // Only status 200 is handled; any other status, like a network error,
                        // leaves the school grid as it was.
                        switch (schoolBean.getStatus()) {
                            case 200:
                                sList.addAll(schoolBean.getSchool_list());
                                // A new adapter is created for each response over the same sList,
                                // which is appended to rather than replaced.
                                schoolAdapter = new SchoolAdapter(getActivity(), sList);
                                nsgvData01.setAdapter(schoolAdapter);
                                break;
                        }
                    }
                });
    }

    @OnClick({R.id.btn_online, R.id.tv_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_online:
                startActivity(new Intent(getActivity(), ServiceActivity.class));
                break;
            case R.id.tv_notice:
                startActivity(new Intent(getActivity(), ApplyNoticeActivity.class));
                break;
        }
    }
}
