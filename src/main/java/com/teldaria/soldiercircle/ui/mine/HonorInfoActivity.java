/*
 * Shows one honor medal passed in by the launching intent: its image, name and description, plus a
 * background and heading chosen by whether it is earned. The int extra "index" picks which of
 * three nested HonorBean item types the serializable "honorBean" extra is cast to. Each of the
 * three branches then runs the same steps on its own type. A status of 0 shows the not-earned
 * background, while 1 and 2 both show the earned one.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.HonorBean;
import com.teldaria.soldiercircle.common.BaseActivity;

public class HonorInfoActivity extends BaseActivity {


    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.iv_honor)
    ImageView ivHonor;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_intrdustory)
    TextView tvIntrdustory;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Holds which HonorBean group the medal came from; it is -1 when the intent carries no index.
     */
    private int index;

    @Override
    public int getLayoutID() {
        return R.layout.activity_honor_info;
    }

    @Override
    public void initView() {
        // The cast in each case must match the type the caller stored under "honorBean"; for
        // example index 2 expects a TwoBean.SubBeanX. An index outside 1 to 3 matches no case, so
        // the medal views keep the layout's contents.
        index = getIntent().getIntExtra("index", -1);
        switch (index) {
            case 1:
                HonorBean.DataBean.OneBean.SubBean oneBean = (HonorBean.DataBean.OneBean.SubBean) getIntent()
                        .getSerializableExtra("honorBean");
                // Glide loads the image asynchronously into ivHonor, tied to this activity's
                // lifecycle.
                Glide.with(this).load(oneBean.getImg()).into(ivHonor);
                tvName.setText(oneBean.getName());
                tvIntrdustory.setText(oneBean.getInfo());
                // Status 1 and 2 give the same result; any other status matches no case and leaves
                // the background and heading untouched.
                switch (oneBean.getStatus()) {
                    case 0:
                        rlBg.setBackgroundResource(R.mipmap.honor_unget);
                        tvTitle.setText("暂未获得勋章");
                        break;
                    case 1:
                        rlBg.setBackgroundResource(R.mipmap.honor_get);
                        tvTitle.setText("恭喜您获得新的勋章");
                        break;
                    case 2:
                        rlBg.setBackgroundResource(R.mipmap.honor_get);
                        tvTitle.setText("恭喜您获得新的勋章");
                        break;
                }
                break;
            case 2:
                HonorBean.DataBean.TwoBean.SubBeanX twoBean = (HonorBean.DataBean.TwoBean.SubBeanX) getIntent()
                        .getSerializableExtra("honorBean");
                Glide.with(this).load(twoBean.getImg()).into(ivHonor);
                tvName.setText(twoBean.getName());
                tvIntrdustory.setText(twoBean.getInfo());
                switch (twoBean.getStatus()) {
                    case 0:
                        rlBg.setBackgroundResource(R.mipmap.honor_unget);
                        tvTitle.setText("暂未获得勋章");
                        break;
                    case 1:
                        rlBg.setBackgroundResource(R.mipmap.honor_get);
                        tvTitle.setText("恭喜您获得新的勋章");
                        break;
                    case 2:
                        rlBg.setBackgroundResource(R.mipmap.honor_get);
                        tvTitle.setText("恭喜您获得新的勋章");
                        break;
                }
                break;
            case 3:
                HonorBean.DataBean.ThreeBean.SubBeanXX threeBean = (HonorBean.DataBean.ThreeBean.SubBeanXX) getIntent()
                        .getSerializableExtra("honorBean");
                Glide.with(this).load(threeBean.getImg()).into(ivHonor);
                tvName.setText(threeBean.getName());
                tvIntrdustory.setText(threeBean.getInfo());
                switch (threeBean.getStatus()) {
                    case 0:
                        rlBg.setBackgroundResource(R.mipmap.honor_unget);
                        tvTitle.setText("暂未获得勋章");
                        break;
                    case 1:
                        rlBg.setBackgroundResource(R.mipmap.honor_get);
                        tvTitle.setText("恭喜您获得新的勋章");
                        break;
                    case 2:
                        rlBg.setBackgroundResource(R.mipmap.honor_get);
                        tvTitle.setText("恭喜您获得新的勋章");
                        break;
                }
                break;
        }
        // Wired after the switch so the back arrow works for every index, including unknown ones.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    @Override
    public int setStatusBarColor() {
        // Returns the honor theme color for the status bar; unlike the feedback screen, no
        // light-icon flag is set here.
        return getResources().getColor(R.color.honor_color);
    }
}
