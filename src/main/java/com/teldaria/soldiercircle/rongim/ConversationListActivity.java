package com.teldaria.soldiercircle.rongim;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationListActivity extends BaseActivity implements View.OnClickListener, RongIM.UserInfoProvider {
    private ImageView mine_title_back;
    private int userId;
    private String token;
    private String userIcon;
    private String userNickname;
    private SharedPreferences preferences;

    private String mTargetId;
    String mTargetname = null;
    String mTargeticon = null;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Receives messages posted by MyReceiveMessageListener on the thread that created it; what 0
     * is matched but no action is taken.
     */
    Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
            }
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.conversationlist;
    }

    @Override
    public void initView() {
        // Binding must happen before ivBack and tvTitle are used, because they stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText("私信列表");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        init();
        enterFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the same user_id preferences file that enterFragment uses. The target values
        // stored here feed getUserInfo, so they are refreshed on every resume rather than once at
        // creation.
        SharedPreferences preferences = getSharedPreferences("user_id", MODE_PRIVATE);
        Log.i("ConversationList", "onResume: " + preferences.getString("head_img", ""));
        mTargetId = preferences.getString("TargetId", "");
        mTargetname = preferences.getString("Targetname", "");

    }

    private void init() {
        mine_title_back = (ImageView) findViewById(R.id.iv_back);
        mine_title_back.setOnClickListener(this);
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());

    }


    /**
     * 加载 会话列表 ConversationListFragment
     */
    private void enterFragment() {
        // The preferences are opened lazily and reused after that. An absent user_id yields -1,
        // and an absent token yields an empty string.
        if (preferences == null)
            preferences = getSharedPreferences("user_id", MODE_PRIVATE);
        userId = preferences.getInt("user_id", -1);
        token = preferences.getString("token", "");
        // The fragment is declared in the conversationlist layout. The URI query marks private,
        // discussion and system chats as not aggregated and group chats as aggregated.
        ConversationListFragment fragment = (ConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.conversationlist);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//设置群组会话聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                .build();

        fragment.setUri(uri);
    }


    @Override
    public UserInfo getUserInfo(String targetId) {
        // Whatever targetId is asked for, each lookup first pushes the current user's id, nickname
        // and icon into RongIM's cache. It then returns a UserInfo built from the stored target
        // fields, so every target resolves to the same stored identity.
        RongIM.getInstance().refreshUserInfoCache(new
                UserInfo(userId + "", userNickname, Uri.parse(userIcon)));

        Uri uri = Uri.parse(mTargeticon);
        return new UserInfo(mTargetId, mTargetname, uri);
    }

    private class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int left) {
            // Each received message is wrapped in an Android Message with what 0 and sent to
            // hander, which moves it onto the Handler's thread.
            Message msg = new Message();
            msg.obj = message;
            msg.what = 0;
            hander.sendMessage(msg);
            return false;
        }
    }
}
