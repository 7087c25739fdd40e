/*
 * Shows a grid of job categories handed over by the launching screen, with a black title and a
 * back button that closes the screen.
 */
package com.teldaria.soldiercircle.ui.news;

import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.JobTypeAdapter;
import com.teldaria.soldiercircle.bean.JobTypeBean;
import com.teldaria.soldiercircle.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 工作分类
 */

public class JobTypeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gridview)
    GridView gridview;
    private JobTypeAdapter mAdapter;
    private List<JobTypeBean.TypeBean> typeBeanList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_job_type;
    }

    @Override
    public void initView() {
        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText("工作分类");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        // Replaces the empty list from the field initializer with the serialized list in the
        // typeBeanList extra. The cast to the generic list type is unchecked.
        typeBeanList = (List<JobTypeBean.TypeBean>) getIntent().getSerializableExtra("typeBeanList");
        mAdapter = new JobTypeAdapter(this, typeBeanList);
        gridview.setAdapter(mAdapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
