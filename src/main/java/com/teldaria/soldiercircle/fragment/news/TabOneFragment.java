/*
 * Shows the user's news channels as tabs over a ViewPager, with each page a NewCommonFragment for
 * one category id. The channel list is posted to the AllCate endpoint with the device id as
 * mobile_code, and the returned categories fill titleList, which sets the page count, tab titles
 * and item ids. A "refersh_title" EventBus event empties the list and asks for it again, and the
 * add button opens ChannelActivity. EventBus registration happens in initview during onCreateView
 * and is undone in onDestroyView, so each view lifetime registers once.
 */
package com.teldaria.soldiercircle.fragment.news;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.NewCateBean;
import com.teldaria.soldiercircle.ui.news.ChannelActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TabOneFragment extends Fragment {
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    Unbinder unbinder;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Current categories in tab order; every adapter method reads it by position, so it should
     * change only together with a notifyDataSetChanged call.
     */
    private ArrayList<NewCateBean.DataBean.MycateBean> titleList = new ArrayList<>();
    private MPagerAdapter mPagerAdapter;
    private SharedPreferences preferences;
    private int userId;
    private String token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_tab_one, container, false);
        unbinder = ButterKnife.bind(this, view);
        initview(view);
        return view;
    }

    private void initview(View view) {
        //注册EventBus
        EventBus.getDefault().register(this);
        if (preferences == null) {
            preferences = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        }
        userId = preferences.getInt("user_id", -1);
        token = preferences.getString("token", "");
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ChannelActivity.class));
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        // The adapter and tab strip are linked before the request, with an empty list, so the
        // pager starts with zero pages and fills in when getNewsCate answers.
        titleList.clear();
        mPagerAdapter = new MPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mPagerAdapter);
        tablayout.setupWithViewPager(vp);
        getNewsCate();
    }

    //EventBus
    @Subscriber(tag = "refersh_title")
    public void refersh_title(String id) {
        // Emptying and notifying first removes every page at once, so no page reads titleList at a
        // stale position while the new list is loading.
        titleList.clear();
        mPagerAdapter.notifyDataSetChanged();
        getNewsCate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    //获取新闻分类
    private void getNewsCate() {
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // The device id from TelephonyManager is sent as mobile_code with the request.
        String imei = telephonyManager.getDeviceId();
        OkHttpUtils.post().url("https://www.newsportal.example/index.php/api/news/AllCate")
                .addParams("mobile_code", imei)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        NewCateBean newCateBean = GsonUtils.deserialize(response, NewCateBean.class);
                        // On status 200 the mycate categories are appended and the pager rebuilt;
                        // any other status shows the server message as a toast.
                        switch (newCateBean.getStatus()) {
                            case 200:
                                titleList.addAll(newCateBean.getData().getMycate());
                                mPagerAdapter.notifyDataSetChanged();
                                break;
                            default:
                                T.showShort(newCateBean.getMessage());
                                break;
                        }
                    }
                });
    }

    //适配数据
    class MPagerAdapter extends FragmentPagerAdapter {
        public MPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a new NewCommonFragment that carries its category id under "param", the
            // key NewCommonFragment reads in initview.
            NewCommonFragment fragment = new NewCommonFragment();
            Bundle bData = new Bundle();
            bData.putInt("param", titleList.get(position).getCate_id());
            fragment.setArguments(bData);
            return fragment;
        }

        @Override
        public int getCount() {
            return titleList.size();
        }

        // 页面按分类区分：频道改动后每页重建为它的分类
        @Override
        public long getItemId(int position) {
            // Example: with tabs for categories 5 and 9 reordered to 9 and 5, position 0 now has
            // id 9, so the adapter looks for the fragment stored under category 9 instead of
            // reusing the one it made for category 5 at that position.
            return titleList.get(position).getCate_id();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager remove and re-add every page on each
            // notifyDataSetChanged, so after the list changes every page is looked up again
            // through getItemId.
            return POSITION_NONE;
        }

        /**
         * 重写这个方法，将设置每个Tab的标题
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position).getTitle();
        }
    }
}
