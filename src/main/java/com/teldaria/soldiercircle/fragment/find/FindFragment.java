/*
 * Shows the discovery menu: onCreateView inflates the layout and binds five LinearLayout rows with
 * ButterKnife, and one click handler maps each row's id to an action. Four rows start an activity
 * with a plain Intent that carries no extras, and the fifth starts nothing. The Unbinder kept from
 * onCreateView is released in onDestroyView, so the bound fields are usable only between those two
 * calls.
 */
package com.teldaria.soldiercircle.fragment.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.ui.find.CourseActivity;
import com.teldaria.soldiercircle.ui.find.PracticeActivity;
import com.teldaria.soldiercircle.ui.find.ShoppingHomeActivity;
import com.teldaria.soldiercircle.ui.find.WebActivity;
import com.teldaria.soldiercircle.utils.T;

public class FindFragment extends Fragment {

    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.ll_every_day)
    LinearLayout llEveryDay;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView needs it to drop the bound view
     * references.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find,container,false);
        unbinder = ButterKnife.bind(this, view);
        // initData has an empty body, so view creation is complete once binding is done.
        initData();
        return view;
    }

    private void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * ButterKnife routes clicks on all five rows here, and the switch on view.getId() picks the
     * action.
     */
    @OnClick({R.id.ll_shop, R.id.ll_course, R.id.ll_every_day, R.id.ll_company, R.id.ll_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shop:
                startActivity(new Intent(getActivity(),ShoppingHomeActivity.class));
                break;
            case R.id.ll_course:
                startActivity(new Intent(getActivity(),CourseActivity.class));
                break;
            case R.id.ll_every_day:
                startActivity(new Intent(getActivity(),PracticeActivity.class));
                break;
            case R.id.ll_company:
                startActivity(new Intent(getActivity(),WebActivity.class));
                break;
            case R.id.ll_money:
                // This row starts no activity; it only passes a fixed message to T.showShort.
                T.showShort("暂未开放");
                break;
        }
    }
}
