/*
 * Shows the user's orders in five tabs (all, awaiting payment, awaiting shipment, awaiting
 * receipt, awaiting review) by linking an XTabLayout to a ViewPager. The pager adapter builds one
 * OrderFragment per tab and passes the tab index as its param argument, and that index is what
 * tells the fragments apart. The right-hand header text opens the return and after-sales screen.
 */
package com.teldaria.soldiercircle.ui.find;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.fragment.mine.OrderFragment;
import com.teldaria.soldiercircle.ui.mine.ExitOrderActivity;

import java.util.ArrayList;
import java.util.List;

public class AllOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Tab labels in page order. The list's size is the page count, and each label's index is the
     * param its fragment receives.
     */
    private List<String> titleList = new ArrayList<>();
    private MPagerAdapter mPagerAdapter;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    public int getLayoutID() {
        return R.layout.activity_all_order;
    }

    @Override
    public void initView() {
        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待发货");
        titleList.add("待收货");
        titleList.add("待评价");
        tvTitle.setText("全部订单");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        ivBack.setImageResource(R.mipmap.back_black);
        tvRight.setText("退货/售后");
        // titleList is filled before the adapter is set because getCount reads its size.
        mPagerAdapter = new MPagerAdapter(getActivity().getSupportFragmentManager());
        vp.setAdapter(mPagerAdapter);
        // setupWithViewPager takes each tab's label from getPageTitle.
        tablayout.setupWithViewPager(vp);

    }

    class MPagerAdapter extends FragmentPagerAdapter {
        public MPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a new fragment whose param equals the position, from 0 for all orders up to 4.
         * FragmentPagerAdapter calls this only when it holds no fragment for that position.
         */
        @Override
        public Fragment getItem(int position) {

            OrderFragment fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("param", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return titleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(AllOrderActivity.this, ExitOrderActivity.class));
                break;
        }
    }
}
