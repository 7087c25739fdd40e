/*
 * Search screen with a text field, a box of tappable tag labels, and a five-tab result pager. The
 * search button posts the trimmed query on the EventBus tag "BingQuanSearch" and swaps the tag
 * panel for the results. The clear button posts an empty string on "BingQuanSearchClear". The
 * current query stays readable through getSearchContent. initView fills the tags and the tab
 * titles before attaching the adapter, because getPageTitle reads titleList.
 */
package com.teldaria.soldiercircle.ui.bingquan;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.fragment.bingquan.SearchAllFragment;
import com.teldaria.soldiercircle.fragment.bingquan.SearchTopicFragment;
import com.teldaria.soldiercircle.fragment.bingquan.SearchUserFragment;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.FlexBoxLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.news_edit_comment)
    EditText edit;

    @Override
    public int getLayoutID() {
        return R.layout.activity_search;
    }
    @Override
    public int setStatusBarColor() {
        // Asks for dark status bar icons, which suit the returned light gray bar colour.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return getResources().getColor(R.color.gray_main);
    }
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.x_tablayout)
    XTabLayout  xTablayout;
    private MPagerAdapter mPagerAdapter;
    private ArrayList<String> titleList = new ArrayList<>();
    @Override
    public void initView() {

        addTag();
        initData();
        // Built after initData has filled titleList, so the tab layout gets all five titles.
        mPagerAdapter = new MPagerAdapter(getActivity().getSupportFragmentManager());
        vp.setAdapter(mPagerAdapter);
        xTablayout.setupWithViewPager(vp);

        //文本框监听
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field brings the tag panel back and hides the results and the clear
                // button; any text shows the clear button.
                if (s.toString().length() == 0){
                    llSearch.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                    imgClear.setVisibility(View.GONE);
                }else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Updated on search and clear, and readable through getSearchContent.
     */
    public  String content = "";

    public String getSearchContent(){
        return content;
    }

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @OnClick({R.id.iv_back, R.id.img_search, R.id.img_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_search:
                // An empty trimmed query is rejected. Otherwise results start on the first tab
                // with the keyboard dismissed.
                content = edit.getText().toString().trim();
                if (content.equals("")){
                    T.showShort("请输入搜索内容");
                }else {
                    EventBus.getDefault().post(content,"BingQuanSearch");
                    llSearch.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                    vp.setCurrentItem(0);
                    hideSoftInputFromWindow();
                }
                break;
            case R.id.img_clear:
                // Emptying the field also triggers afterTextChanged, which restores the tag panel.
                edit.setText("");
                content = "";
                EventBus.getDefault().post(content,"BingQuanSearchClear");
                vp.setCurrentItem(0);
                break;
        }
    }
    /**
     * 隐藏弹出键盘
     */
    public void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive())
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        edit.clearFocus();
    }

    /**
     * 添加title
     */
    private void initData() {
        // Order matters: getItem maps index 1 to the topic fragment, index 4 to the user fragment,
        // and 0, 2 and 3 to SearchAllFragment.
        titleList.add("帖子");
        titleList.add("话题");
        titleList.add("图文");
        titleList.add("视频");
        titleList.add("用户");

    }

    class MPagerAdapter extends FragmentPagerAdapter{
        public MPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position argument is the only thing that distinguishes the three tabs sharing
            // SearchAllFragment; range is 0 for every tab.
            Bundle bundle = new Bundle();
            bundle.putInt("position",position);
            bundle.putInt("range",0);
            Fragment f;
            if (position == 1){
                f  = new SearchTopicFragment();
                f.setArguments(bundle);
            }else if (position == 4){
                f = new SearchUserFragment();
                f.setArguments(bundle);
            }else {
                f = new SearchAllFragment();
                f.setArguments(bundle);
            }
            return f;
        }

        @Override
        public int getCount() {
            // Matches the five titles added in initData; getPageTitle would fail for any index
            // past them.
            return 5;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
    @BindView(R.id.flexBoxLayout)
    FlexBoxLayout flexBoxLayout;
    private List<String> dataList = new ArrayList<>();
    private List<CheckBox> viewlist = new ArrayList<>();
    public void addTag() {

        flexBoxLayout.setHorizontalSpace(12);
        flexBoxLayout.setVerticalSpace(10);

        // Each pass adds 13 and then 1, a step of 14: j runs 0, 14, 28 … 294, giving 22 labels.
        for (int j = 0; j < 300; j+=13,j++) {
            dataList.add("热搜"+j);
        }
        // 实例化LayoutParams
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int z = 0; z < dataList.size(); z++) {
            String lable_name1 = dataList.get(z);
            CheckBox checkBox = new CheckBox(this);
            // The view id equals the index in viewlist, which CheckBoxOnclick relies on to find
            // the box.
            checkBox.setId(z);
            checkBox.setPadding(28, 0, 28, 0);
            // Removes the check mark, so each box looks like a plain label on the
            // checkbox_selected background.
            checkBox.setButtonDrawable(0);
            checkBox.setTextSize(16);
            checkBox.setText(lable_name1);
            checkBox.setTextColor(getResources().getColor(R.color.main_button_grey));
            checkBox.setBackground(getResources().getDrawable(R.drawable.checkbox_selected));
            checkBox.setGravity(Gravity.CENTER);
            // 将CheckBox加入到Flexbox布局
            flexBoxLayout.addView(checkBox, layoutParams);
            checkBox.setOnClickListener(new CheckBoxOnclick());
            viewlist.add(checkBox);
        }
    }
    class CheckBoxOnclick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Uses the view id as the index into viewlist, valid because addTag gave each box its
            // own index as its id.
            int id = v.getId();
            CheckBox checkBox = viewlist.get(id);
            T.showShort(checkBox.getText().toString());
        }
    }
}
