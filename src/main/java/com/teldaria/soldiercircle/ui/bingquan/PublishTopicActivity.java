/*
 * Topic picker that queries the community "selectTopic" API with the search box text and lists the
 * matching topics. While the search box is empty, a header row sits at position 0 and item indexes
 * are shifted by one. Each text change cancels the request still held in build, clears the list,
 * adds or removes the header, and sends a new search. A chosen name goes back either as a sticky
 * "Topic" event plus a new PublishTextActivity (when "type" is 0) or as the "topic" result extra.
 */
package com.teldaria.soldiercircle.ui.bingquan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.leau.utils.okhttp.request.RequestCall;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.TopicAdapter;
import com.teldaria.soldiercircle.bean.TopicSelectBean;
import com.teldaria.soldiercircle.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class PublishTopicActivity extends BaseActivity {
    @BindView(R.id.edit_publish_topic)
    EditText editPublishTopic;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.lv_topic)
    ListView lvTopic;
    private TopicAdapter topicAdapter;
    /**
     * Shared with TopicAdapter; it is cleared on each text change and filled only by a 200
     * response.
     */
    private List<TopicSelectBean.RelevantTopicBean> list = new ArrayList<>();
    private int type;
    /**
     * True while the search text is non-empty (header removed), so a click position maps straight
     * to list; false means position 0 is the header. For example, with the header shown, tapping
     * position 3 picks list.get(2).
     */
    private boolean flag = false;
    /**
     * The latest search request, kept so the next text change can cancel it.
     */
    private RequestCall build;
    private SharedPreferences sp;
    private int userId;
    private String token;

    @Override
    public int getLayoutID() {
        return R.layout.activity_publish_topic;
    }

    @Override
    public int setStatusBarColor() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        return getResources().getColor(R.color.gray_main);
    }

    @Override
    public void initView() {
        // With the default of -1, and with the 1 that PublishTextActivity sends, selection goes
        // back through setResult; only 0 uses the sticky event.
        type = getIntent().getIntExtra("type", -1);
        sp = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        topicAdapter = new TopicAdapter(this, list);
        lvTopic.setAdapter(topicAdapter);
        //添加头部
        View inflate = View.inflate(this, R.layout.item_topic_header, null);
        lvTopic.addHeaderView(inflate);
        lvTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (flag) {
                    String name = list.get(position).getName();
                    // Type 0 posts the name as a sticky event and starts a new
                    // PublishTextActivity, whose initView registers sticky and receives it.
                    if (type == 0) {
                        EventBus.getDefault().postSticky(name, "Topic");
                        Intent intent = new Intent(PublishTopicActivity.this, PublishTextActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("topic", name);
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                } else {
                    // Tapping the header row does nothing.
                    if (position == 0) {

                    } else {
                        String name = list.get(position - 1).getName();
                        if (type == 0) {
                            EventBus.getDefault().postSticky(name, "Topic");
                            Intent intent = new Intent(PublishTopicActivity.this, PublishTextActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("topic", name);
                            setResult(RESULT_OK, intent);
                            finish();

                        }

                    }
                }

            }
        });

        editPublishTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancels the request still held in build before the list is cleared and a new
                // search is sent.
                if (build != null) {
                    build.cancel();
                    build = null;

                }
                list.clear();
                topicAdapter.notifyDataSetChanged();
                // Empty text re-adds the header, resets flag and hides the clear icon; non-empty
                // text removes the header, so click positions line up with list indexes.
                if (s.toString().length() == 0) {
                    lvTopic.addHeaderView(inflate);
                    flag = false;
                    imgClear.setVisibility(View.GONE);
                } else {
                    lvTopic.removeHeaderView(inflate);
                    flag = true;
                    imgClear.setVisibility(View.VISIBLE);
                }
                requestSelectTopicList(s.toString());
            }
        });
        // The initial empty search fills the default list under the header.
        requestSelectTopicList("");
    }

    @OnClick({R.id.iv_back, R.id.img_clear, R.id.edit_publish_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.img_clear:
                // Setting empty text fires afterTextChanged, which restores the header and reloads
                // the unfiltered list.
                editPublishTopic.setText("");
                break;
            case R.id.edit_publish_topic:
                break;
        }
    }

    /**
     * Stores the call in build before executing it so afterTextChanged can cancel it. Only status
     * 200 appends the returned topics; errors and other statuses leave the list empty.
     */
    private void requestSelectTopicList(String text) {

        build = OkHttpUtils.post()
                .url("https://www.community-api.example/index.php/api/Community/selectTopic")
                .addParams("user_id", String.valueOf(userId))
                .addParams("token", token)
                .addParams("search_content", text)
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                TopicSelectBean topicSelectBean = GsonUtils.deserialize(response, TopicSelectBean.class);
                switch (topicSelectBean.getStatus()) {

                    case 200:
                        list.addAll(topicSelectBean.getRelevant_topic());
                        topicAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("topic", " ");
        setResult(RESULT_OK, intent);
        finish();
    }
}
