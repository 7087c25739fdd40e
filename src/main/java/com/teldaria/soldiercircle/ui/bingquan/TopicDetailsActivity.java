/*
 * Shows one topic's detail screen. The topic name comes from the launching intent, and two POST
 * requests then fill the header (creator, counts, description, medals, follow buttons) and a paged
 * list of posts drawn by HotRvAdapter. The user id and token read from shared preferences at start
 * go with every request. Taps on list rows change the matching WeiboListBean first, redraw that
 * row with a named payload, then call the server and confirm or roll back when the reply arrives.
 * The shared list, page counter, follow flags and the one progress dialog are fields that all
 * these callbacks read and write, and the activity is registered with EventBus only between
 * initView and onDestroy.
 */
package com.teldaria.soldiercircle.ui.bingquan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.HotRvAdapter;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.TopicDetailBean;
import com.teldaria.soldiercircle.bean.UserBean;
import com.teldaria.soldiercircle.bean.WeiboListBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.CircleImageView;
import com.teldaria.soldiercircle.view.FoldTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 话题详情
 */

public class TopicDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;
    @BindView(R.id.creator_head)
    CircleImageView creatorHead;
    @BindView(R.id.creator_name)
    TextView creatorName;
    @BindView(R.id.user_lv)
    TextView userLv;
    @BindView(R.id.user_focus)
    Button userFocus;
    @BindView(R.id.img_my_medal1)
    ImageView imgMyMedal1;
    @BindView(R.id.img_my_medal2)
    ImageView imgMyMedal2;
    @BindView(R.id.img_my_medal3)
    ImageView imgMyMedal3;
    @BindView(R.id.no_message)
    TextView noMessage;
    @BindView(R.id.posts_num)
    TextView postsNum;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.publish_topic)
    Button publishTopic;
    @BindView(R.id.ftv)
    FoldTextView ftv;
    @BindView(R.id.topic_details_rv)
    RecyclerView topicDetailsRv;
    @BindView(R.id.focus_topic)
    Button focusTopic;
    @BindView(R.id.topic_name)
    TextView topicName;
    @BindView(R.id.topic_img)
    ImageView topicImg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Preferences file named "user_id"; it supplies both the user id and the token read in
     * initView.
     */
    private SharedPreferences sp;

    /**
     * Falls back to -1 when no user is stored; that value is still sent, as the string "-1", in
     * every request.
     */
    private int userId;
    private String token;
    /**
     * One-based page for the post list. Load-more increments it before requesting, and a failed
     * request decrements it again so the next load-more asks for the same page.
     */
    private int page = 1; //页码
    /**
     * Read from the intent extra "topicname". It is sent as "name" for the detail request and
     * "topic_name" for the list, and is posted to the publish screen.
     */
    private String topicname;
    /**
     * User id of the topic creator, taken from the detail reply; the header follow button follows
     * this user.
     */
    private int id;
    /**
     * Creator follow state from the detail reply, where 1 means followed. Until the reply arrives
     * it is 0, so the header follow button still sends a request.
     */
    private int is_follow;
    /**
     * The same list object is handed to HotRvAdapter, so every position passed back by the adapter
     * indexes this list directly.
     */
    private List<WeiboListBean> list = new ArrayList<>();
    private HotRvAdapter hotRvAdapter;
    /**
     * One progress dialog shared by all follow requests. Each click replaces the reference, and
     * each callback dismisses whichever dialog the field holds when it runs.
     */
    private SweetAlertDialog sdFocus;
    private int topicId;
    /**
     * Stays -1 until the detail request succeeds. While it is -1, the topic follow button does
     * nothing.
     */
    private int topicFollow = -1;

    @Override
    public int getLayoutID() {
        return R.layout.activity_topic_details;
    }

    /**
     * Order matters here: the id and token are read before the adapter and the requests use them,
     * and initAdapterClick runs after initRecyclerView because it needs hotRvAdapter to exist.
     */
    @Override
    public void initView() {
        // Lets resultFocusState receive "TopicDetailsFocusState" events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        sp = getSharedPreferences("user_id", MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        ivBack.setImageResource(R.mipmap.back);
        ivAdd.setImageResource(R.mipmap.share);
        homeTopBar.setBackground(getDrawable(R.color.title_color_02));
        topicname = getIntent().getStringExtra("topicname");

        topicName.setText(topicname);
        setRefreshListener();
        initRecyclerView();
        requestTopicDetail();
        requestBQList();
        initAdapterClick();
    }

    /**
     * Builds a list that never scrolls by itself, has nested scrolling off and takes no focus,
     * backed by the shared list field.
     */
    private void initRecyclerView() {
        // 不滚动
        topicDetailsRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        topicDetailsRv.setNestedScrollingEnabled(false);
        topicDetailsRv.setHasFixedSize(true);
        topicDetailsRv.setFocusable(false);
        hotRvAdapter = new HotRvAdapter(this, list, userId);
        topicDetailsRv.setAdapter(hotRvAdapter);
        // 列表回收视频
        topicDetailsRv.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // When a recycled row holds the video player the manager is currently tracking,
                // that player is released so playback does not go on in a row that has left the
                // screen.
                if (holder instanceof HotRvAdapter.VideoViewHolder) {
                    NiceVideoPlayer niceVideoPlayer = ((HotRvAdapter.VideoViewHolder) holder).mVideoPlayer;
                    if (niceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    }
                }
            }
        });
    }

    /**
     * ButterKnife routes clicks on the eight bound views here, dispatching on the view id.
     */
    @OnClick({R.id.iv_back, R.id.focus_topic, R.id.iv_add, R.id.no_message, R.id.publish_topic,
            R.id.user_focus, R.id.creator_head, R.id.creator_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.focus_topic:
                // A value of -1 means topic details never loaded, so the tap is ignored. Otherwise
                // a request is sent whether the topic is followed or not, and requestFocusTopic
                // flips the label on success.
                if (topicFollow != -1) {
                    sdFocus = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                            .setTitleText("正在关注话题...");
                    sdFocus.show();
                    requestFocusTopic(topicId);
                }
                break;
            case R.id.publish_topic:
                // The topic name is posted as a sticky event with tag "Topic" before the publish
                // screen starts, so that screen can still receive it after it registers.
                EventBus.getDefault().postSticky(topicname, "Topic");
                Intent intent1 = new Intent(TopicDetailsActivity.this, PublishTextActivity.class);
                startActivity(intent1);
                break;
            case R.id.no_message:
                finish();
                break;
            case R.id.user_focus:
                // Only sends a request when the creator is not yet followed; this button never
                // unfollows.
                if (is_follow != 1) {
                    sdFocus = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                            .setTitleText("正在关注");
                    sdFocus.show();
                    requestFocus(id);
                }
                break;
            case R.id.creator_head:
            // Avatar and name both open the user page with the displayed name, trimmed. Unlike
            // onHead, no "userId" extra is passed.
            case R.id.creator_name:
                Intent intent = new Intent(getActivity(), OthersDetailsActivity.class);
                intent.putExtra("userName", creatorName.getText().toString().trim());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Wires row callbacks from the adapter. Each position refers to the shared list field at the
     * moment of the tap.
     */
    private void initAdapterClick() {
        hotRvAdapter.setOnBQItemClick(new HotRvAdapter.OnBQItemClick() {
            @Override
            public void onItem(int position) {
                T.showShort("条目" + position);
                // 跳转至帖子详情
                WeiboListBean weiboListBean = list.get(position);
                Intent intent = new Intent(TopicDetailsActivity.this, WeiBoDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("weiboListBean", weiboListBean);
                bundle.putInt("activity", 2);
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onTransmit(int position) {
                // Collect is optimistic: is_collect is set to 1 and the row redrawn with
                // "beforeCollect" before the request. A second tap during the request therefore
                // does nothing, and requestCollect later confirms or resets the flag.
                if (list.get(position).getIs_collect() != 1) {
                    list.get(position).setIs_collect(1);
                    int id = list.get(position).getWeibo_id();
                    hotRvAdapter.notifyItemChanged(position, "beforeCollect");
                    requestCollect(id, position);
                }
            }

            @Override
            public void onNice(int position) {
                // Like follows the same optimistic pattern: is_like becomes 1 and the row is
                // redrawn with "beforeNice" before requestLike runs, so repeated taps send only
                // one request.
                if (list.get(position).getIs_like() != 1) {
                    list.get(position).setIs_like(1);
                    hotRvAdapter.notifyItemChanged(position, "beforeNice");
                    int id = list.get(position).getWeibo_id();
                    requestLike(id, position);
                }

            }

            @Override
            public void onComment(int position) {
                T.showShort("评论" + position);
            }

            @Override
            public void onFocus(int position) {
                // Follows the post author only when that author is not already followed, showing
                // the shared progress dialog until requestFocus(id, position) answers.
                if (list.get(position).getUser_info().getIs_follow() != 1) {
                    sdFocus = new SweetAlertDialog(TopicDetailsActivity.this.getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                            .setTitleText("正在关注");
                    sdFocus.show();
                    int id = list.get(position).getUser_info().getId();
                    requestFocus(id, position);
                }
            }

            @Override
            public void onHead(int position) {
                Intent intent = new Intent(TopicDetailsActivity.this, OthersDetailsActivity.class);
                intent.putExtra("userName", list.get(position).getUser_info().getUsername());
                // The author id is sent as a String extra, built by appending an empty string.
                intent.putExtra("userId", list.get(position).getUser_info().getId() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Receives a row position from elsewhere and marks that row's author as followed. The position
     * must be a valid index into the current list.
     */
    @Subscriber(tag = "TopicDetailsFocusState")
    public void resultFocusState(int position) {
        list.get(position).getUser_info().setIs_follow(1);
        hotRvAdapter.notifyItemChanged(position, "focus");
    }

    /**
     * Loads topic info by name and fills the header; a network error changes nothing on screen.
     */
    private void requestTopicDetail() {
        OkHttpUtils.post().url("https://www.circle-api.example/index.php/api/Community/topicDetail")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("name", topicname)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // The reply can arrive after the activity is gone, so it returns before
                        // touching any view.
                        if (isDestroyed()) return;
                        TopicDetailBean bean = GsonUtils.deserialize(response, TopicDetailBean.class);
                        // Status 200 fills the header. Status 400 means the topic does not exist:
                        // the empty message is shown (tapping it finishes the screen) and the
                        // share icon is hidden. Any other status only shows the server message.
                        switch (bean.getStatus()) {
                            case 200:
                                noMessage.setVisibility(View.GONE);
                                TopicDetailBean.TopicInfoBean topicInfo = bean.getTopic_info();
                                TopicDetailBean.TopicInfoBean.UserInfoBean user_info = topicInfo.getUser_info();
                                // 头像
                                Glide.with(TopicDetailsActivity.this).load(user_info.getAvatar()).into(creatorHead);
                                // 用户名
                                creatorName.setText(user_info.getUsername());
                                // 话题id
                                topicId = topicInfo.getId();
                                // 话题关注状态
                                topicFollow = topicInfo.getIs_follow();
                                // 用户id
                                id = user_info.getId();
                                // 关注状态
                                is_follow = user_info.getIs_follow();
                                // The creator follow button is hidden when the creator is already
                                // followed and shown otherwise.
                                if (user_info.getIs_follow() == 1) {
                                    userFocus.setVisibility(View.GONE);
                                } else {
                                    userFocus.setVisibility(View.VISIBLE);
                                }
                                // 等级
                                userLv.setText("L" + user_info.getLv());
                                // 帖子数
                                postsNum.setText(topicInfo.getWeibo_num() + "帖子");
                                // 粉丝数
                                fansNum.setText(topicInfo.getFollow_num() + "粉丝");
                                // 话题描述
                                ftv.setText(topicInfo.getDescription());
                                // Only 0 shows "关注". Any other value, such as 1, shows "已关注".
                                if (topicFollow == 0) {
                                    focusTopic.setText("关注");
                                } else {
                                    focusTopic.setText("已关注");
                                }
                                // 勋章
                                List<String> medals = user_info.getUser_medals();
                                // Fills up to three medal slots from the list. A slot with no
                                // medal loads null and shows the transparent error drawable; with
                                // two medals, for example, the third slot shows as transparent.
                                Glide.with(TopicDetailsActivity.this).load(medals.size() >= 1 ? medals.get(0) : null)
                                        .error(R.color.transparent).into(imgMyMedal1);
                                Glide.with(TopicDetailsActivity.this).load(medals.size() >= 2 ? medals.get(1) : null)
                                        .error(R.color.transparent).into(imgMyMedal2);
                                Glide.with(TopicDetailsActivity.this).load(medals.size() >= 3 ? medals.get(2) : null)
                                        .error(R.color.transparent).into(imgMyMedal3);
                                break;
                            case 400: // 话题信息不存在
                                T.showShort(bean.getMessage());
                                noMessage.setVisibility(View.VISIBLE);
                                ivAdd.setVisibility(View.GONE);
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }
                    }
                });
    }

    /**
     * Requests one page of up to 10 posts for the topic, using the current page value.
     */
    private void requestBQList() {
        OkHttpUtils.post().url("https://www.circle-api.example/index.php/api/Community/topicWeiboList")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("topic_name", topicname)
                .addParams("page_num", page + "")
                .addParams("limit", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Undoes the increment made by load-more. Page 1 is never lowered, so a
                        // failed refresh retries page 1.
                        if (page > 1) page--;
                        stopRefreshLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The reply is parsed as UserBean, which carries weibo_list. Any status
                        // other than 200 leaves the list unchanged.
                        UserBean bean = GsonUtils.deserialize(response, UserBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                // refreshLayout 可能已为空
                                if (refreshLayout != null) {
                                    // Fewer than 10 posts marks the last page, so load-more is
                                    // turned off; for example, 7 posts on page 3 stops paging. A
                                    // full page of 10 keeps it on even if the next page turns out
                                    // to be empty.
                                    if (bean.getWeibo_list().size() < 10) {
                                        refreshLayout.setEnableLoadMore(false); //关闭加载功能
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                }
                                // New posts are appended, so a refresh depends on onRefresh
                                // clearing the list before it calls this method.
                                list.addAll(bean.getWeibo_list());
                                hotRvAdapter.notifyDataSetChanged();
                                break;
                        }
                        // Both the refresh and load-more indicators are stopped after any reply,
                        // whatever its status.
                        stopRefreshLoad();
                    }
                });
    }

    /**
     * 关注帖子作者
     */

    public void requestFocus(int focusUserId, final int position) {
        // Sends "operate" = "1" with the target user id, for a follow started from a row of the
        // list.
        OkHttpUtils.post().url("https://www.circle-api.example/index.php/api/Community/dofollow")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("operate", "1")
                .addParams("operate_user_id", focusUserId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        sdFocus.dismiss();
                        T.showShort("关注失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                // The list may have changed before the reply arrives, so the row
                                // is updated only if the position is still in range and still
                                // holds the same author. For example, after a refresh has cleared
                                // the list, the size is 0 and nothing changes.
                                if (position < list.size() && list.get(position).getUser_info().getId() == focusUserId) {
                                    list.get(position).getUser_info().setIs_follow(1);
                                    hotRvAdapter.notifyItemChanged(position, "focus");
                                }
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }
                        // Dismisses the dialog on success and on a server error alike; onError
                        // dismisses it separately.
                        sdFocus.dismiss();
                    }
                });
    }

    public void requestFocus(int focusUserId) {
        // Follows the topic creator from the header, with the same parameters as the row version.
        OkHttpUtils.post().url("https://www.circle-api.example/index.php/api/Community/dofollow")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("operate", "1")
                .addParams("operate_user_id", focusUserId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        sdFocus.dismiss();
                        T.showShort("关注失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                // Setting is_follow to 1 stops later taps on the header button
                                // from sending requests.
                                is_follow = 1;
                                userFocus.setBackgroundResource(R.mipmap.focus);
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }
                        sdFocus.dismiss();
                    }
                });
    }

    public void requestFocusTopic(int focusTopicId) {
        // Sends only the topic id, with no operate flag. On status 200 the local state flips
        // between 0 and 1 together with the button label.
        OkHttpUtils.post().url("https://www.circle-api.example/index.php/api/Community/followTopic")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("topic_id", focusTopicId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        sdFocus.dismiss();
                        T.showShort("关注失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                // A flag of 0 becomes 1 ("已关注"); any other value becomes 0 ("关注").
                                if (topicFollow == 0) {
                                    topicFollow = 1;
                                    focusTopic.setText("已关注");
                                } else {
                                    topicFollow = 0;
                                    focusTopic.setText("关注");
                                }
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }
                        sdFocus.dismiss();
                    }
                });
    }

    /**
     * 点赞
     */
    public void requestLike(int id, final int position) {
        // Sends a like with "type" = "0" for the given post id. Only this method's callbacks clear
        // the optimistic flag set in onNice.
        OkHttpUtils.post().url("https://www.circle-api.example/index.php/api/Community/support")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("id", id + "")
                .addParams("type", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network failure the optimistic like is undone with the "belowNice"
                        // payload, but only if that row still holds the same post.
                        if (position < list.size() && list.get(position).getWeibo_id() == id) {
                            list.get(position).setIs_like(0);
                            hotRvAdapter.notifyItemChanged(position, "belowNice");
                        }
                        T.showShort("点赞失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        // Returns without changes when the row has moved or disappeared since the
                        // tap, whatever the status.
                        if (position >= list.size() || list.get(position).getWeibo_id() != id) return;
                        switch (bean.getStatus()) {
                            case 200:
                                list.get(position).setIs_like(1);
                                // The count is raised locally by one, so 5 likes shown becomes 6
                                // without reloading the post.
                                list.get(position).setLike_num(list.get(position).getLike_num() + 1);
                                hotRvAdapter.notifyItemChanged(position, "nice");
                                break;
                            default:
                                // A non-200 status resets the like and redraws the row, without a
                                // toast.
                                list.get(position).setIs_like(0);
                                hotRvAdapter.notifyItemChanged(position, "belowNice");
                                break;
                        }
                    }
                });
    }

    /**
     * 转发(收藏)
     */
    public void requestCollect(int id, final int position) {
        // Collects the given post. Its callbacks confirm or reset the is_collect flag set
        // optimistically in onTransmit.
        OkHttpUtils.post().url("https://www.circle-api.example/index.php/api/Community/collect")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("id", id + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network failure the optimistic collect is undone with
                        // "belowCollect", if the row still holds the same post.
                        if (position < list.size() && list.get(position).getWeibo_id() == id) {
                            list.get(position).setIs_collect(0);
                            hotRvAdapter.notifyItemChanged(position, "belowCollect");
                        }
                        T.showShort("收藏失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        // The same staleness check as for likes: the position must be in range and
                        // hold the same post id.
                        if (position >= list.size() || list.get(position).getWeibo_id() != id) return;
                        switch (bean.getStatus()) {
                            case 200:
                                list.get(position).setIs_collect(1);
                                // A confirmed collect adds one to repost_num, the counter drawn
                                // for this action.
                                list.get(position).setRepost_num(list.get(position).getRepost_num() + 1);
                                hotRvAdapter.notifyItemChanged(position, "collect");
                                break;
                            default:
                                // Any other status resets is_collect to 0 and redraws the row.
                                list.get(position).setIs_collect(0);
                                hotRvAdapter.notifyItemChanged(position, "belowCollect");
                                break;
                        }
                    }
                });
    }


    /**
     * 刷新监听
     */
    private void setRefreshListener() {
        // Pull-to-refresh empties the list and reloads from page 1; load-more asks for the next
        // page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and the adapter told before the request. Pending like,
                // collect and follow callbacks then fail their range or id checks instead of
                // writing to new rows.
                list.clear();
                hotRvAdapter.notifyDataSetChanged();
                hotRvAdapter.clearCache();
                page = 1;
                requestBQList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; requestBQList's onError takes it back down if
                // the call fails.
                page++;
                requestBQList();
            }
        });
    }

    /**
     * 停止刷新
     */
    private void stopRefreshLoad() {
        // Guarded because list replies may arrive after the bound layout is no longer available.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared player whenever the screen stops, so no video keeps playing in the
        // background.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The player manager gets the back press first; when it returns true, the press is
        // consumed and the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no further events reach this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
