/*
 * Lets the user type a search keyword or tap one of six fixed keyword tags, then opens
 * GoodsListActivity with the chosen text under the extra key "content". The tags are CheckBoxes
 * built in addTag, and each one's view id equals its index in viewlist, which is how
 * CheckBoxOnclick maps a tapped view back to its label. A text watcher shows the clear icon only
 * while the field holds text. initView focuses the field so the soft keyboard opens on arrival.
 */
package com.teldaria.soldiercircle.ui.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.FlexBoxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class ShopSearchActivity extends BaseActivity {
    @BindView(R.id.news_edit_comment)
    EditText edit;//搜索输入框
    @BindView(R.id.img_clear)
    ImageView imgClear;//清除搜索关键词
    @BindView(R.id.flexBoxLayout)
    FlexBoxLayout flexBoxLayout;
    /**
     * Tag CheckBoxes in creation order; the box at index i is the one whose id was set to i.
     */
    private List<CheckBox> viewlist = new ArrayList<>();
    /**
     * Tag labels, filled by addTag, which initView calls once.
     */
    private List<String> dataList = new ArrayList();

    @Override
    public int getLayoutID() {
        return R.layout.activity_shop_search;
    }

    @Override
    public int setStatusBarColor() {
        // The light status bar flag makes the status bar icons dark so they stay visible on the
        // gray bar colour returned below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        return getResources().getColor(R.color.gray_main);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Moves the cursor to the end of any text already in the field when the activity is
        // brought back with a new intent.
        edit.setSelection(edit.getText().length());
    }

    @Override
    public void initView() {
        addTag();
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear icon; any character, including a space, shows it.
                if (s.toString().length() == 0) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // 自动弹出键盘
        showSoftInputFromWindow(this, edit);
    }

    /**
     * Requests focus on the field and asks the window to keep the soft keyboard visible; the soft
     * input mode applies to the whole window, not only this field.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.img_search, R.id.img_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_search:
                // Trimmed, so input made only of spaces counts as empty and shows the prompt toast
                // instead of searching.
                String content = edit.getText().toString().trim();
                if (content.equals("")) {
                    T.showShort("请输入搜索内容");
                } else {
                    Intent intent = new Intent(this, GoodsListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("content", content);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.img_clear:
                // Clearing the text fires afterTextChanged, which hides the clear icon again.
                edit.setText("");
                break;
        }
    }

    //类型标签
    public void addTag() {
        flexBoxLayout.setHorizontalSpace(12);
        flexBoxLayout.setVerticalSpace(10);
        dataList.add("笔记本电脑");
        dataList.add("显示器");
        dataList.add("戴尔");
        dataList.add("本子");
        dataList.add("打印机");
        dataList.add("得力");
        ViewGroup.LayoutParams layoutParmes = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < dataList.size(); i++) {
            String lable_name = dataList.get(i);
            CheckBox checkBox = new CheckBox(this);
            // The id equals the list index so CheckBoxOnclick can look the box up in viewlist; for
            // example, the third tag gets id 2.
            checkBox.setId(i);
            checkBox.setPadding(28, 0, 28, 0);
            // Removes the check mark so the box shows only its text on the checkbox_selected
            // background.
            checkBox.setButtonDrawable(0);
            checkBox.setTextSize(16);
            checkBox.setText(lable_name);
            checkBox.setTextColor(getResources().getColor(R.color.main_button_grey));
            checkBox.setBackground(getResources().getDrawable(R.drawable.checkbox_selected));
            checkBox.setGravity(Gravity.CENTER);
            flexBoxLayout.addView(checkBox, layoutParmes);
            // 标签监听事件
            checkBox.setOnClickListener(new CheckBoxOnclick());
            viewlist.add(checkBox);
        }
    }

    // 事件监听
    class CheckBoxOnclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int num = v.getId();
            // Relies on the ids 0 to 5 given in addTag matching positions in viewlist.
            CheckBox cb = viewlist.get(num);
            String name = cb.getText().toString();
            // Puts the tag text in the search field before opening the list, so returning here
            // shows the last tag searched.
            edit.setText(name);
            // 跳转商品列表页面
            Intent intent = new Intent(ShopSearchActivity.this, GoodsListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("content", name);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

}
