/*
 * Shows a chat screen whose header comes from the launching Intent's data URI. initView reads the
 * targetId and title query parameters and puts the title, or a fixed fallback label when it is
 * empty, into the header. init then wires the back arrow so that a tap finishes the activity.
 */
package com.teldaria.soldiercircle.rongim;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;

public class ConversationActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mBack;
    private ImageView mGroupInfo;
    private ImageView iv_ggchat;
    private EditText mInput;
    private TextView tv_title;
    private String mTargetId;
    private String mTargetTitle;
    String mTargetname = null;
    String mTargeticon = null;

    public static final int RESULT_AllUSER = 1;

    @Override
    public int getLayoutID() {
        return R.layout.conversation;
    }

    @Override
    public void initView() {
        // Both values come from query parameters of the Intent's data URI rather than from extras,
        // so the activity must be started with a URI that carries targetId and title.
        mTargetId = getIntent().getData().getQueryParameter("targetId");
        tv_title = (TextView) findViewById(R.id.tv_title);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mGroupInfo = (ImageView) findViewById(R.id.iv_add);
        mInput = (EditText) findViewById(R.id.rc_edit_text);
        mTargetTitle = getIntent().getData().getQueryParameter("title");
        // An empty title falls back to a fixed placeholder label.
        if (!mTargetTitle.equals("")) {
            tv_title.setText(mTargetTitle);
        } else {
            tv_title.setText("用户1");
        }
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void init() {

        mBack.setImageResource(R.mipmap.back);
        // onClick reacts only to the back arrow's id, so any other view given this listener would
        // do nothing.
        mBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

}
