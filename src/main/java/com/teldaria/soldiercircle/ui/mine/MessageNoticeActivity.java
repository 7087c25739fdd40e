/*
 * Message menu screen: it sets a black title and opens a separate activity for each row tapped
 * (EitMineActivity, CommentMineActivity, LikeMineActivity or ConversationListActivity). The back
 * arrow finishes the screen.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.rongim.ConversationListActivity;

public class MessageNoticeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_my_message)
    RelativeLayout rlMyMessage;

    @Override
    public int getLayoutID() {
        return R.layout.activity_message_notice;
    }

    @Override
    public void initView() {
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText("消息");
        tvTitle.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * ButterKnife binds every listed id, so each one must exist in the layout. Each row starts its
     * activity on top of this one without finishing it.
     */
    @OnClick({R.id.iv_back, R.id.rl_eit, R.id.rl_comment, R.id.rl_like,R.id.rl_my_message})
    public void onViewClicked(View view) {
        // One Intent variable is reused; each case assigns it before use.
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_eit:
                intent=new Intent(this, EitMineActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_comment:
                intent=new Intent(this, CommentMineActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_like:
                intent=new Intent(this, LikeMineActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_message:
               intent=new Intent(this, ConversationListActivity.class);
                startActivity(intent);
                break;
        }
    }
}
