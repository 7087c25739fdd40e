/*
 * Shows one comment with the replies under it, and lets the user post a new reply. The top comment
 * arrives as the serialized "commentListBean" intent extra. Replies load ten per page into list
 * through requestCommentList, driven by page and by the SmartRefreshLayout refresh and load-more
 * callbacks. requestComment sends the text to whichever comment toCommentId names. On success it
 * posts the "refreshComment" EventBus event, which refreshList in this class receives to reload
 * from page 1. The emoji panel in fl_container and the soft keyboard take turns, tracked by
 * isShow; onEmojiClick inserts emoji text at the cursor.
 */
package com.teldaria.soldiercircle.ui.bingquan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.WeiAllReplyAdapter;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.WeiBoCommentBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.emoji.Emoji;
import com.teldaria.soldiercircle.emoji.EmojiUtil;
import com.teldaria.soldiercircle.emoji.FaceFragment;
import com.teldaria.soldiercircle.utils.DateUtils;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.utils.WeiBoContentUtils;
import com.teldaria.soldiercircle.view.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ReplyDetailsActivity extends BaseActivity implements View.OnTouchListener,FaceFragment.OnEmojiClickListener{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_content)
    RelativeLayout llContent;
    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;
    @BindView(R.id.img_comment_head)
    CircleImageView imgCommentHead;
    @BindView(R.id.user_lv)
    TextView userLv;
    @BindView(R.id.tv_comment_username)
    TextView tvCommentUsername;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.live_num)
    TextView liveNum;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.like_click)
    RelativeLayout likeClick;
    @BindView(R.id.m_scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.reply_details_rv)
    RecyclerView replyDetailsRv;
    @BindView(R.id.replay_item)
    RelativeLayout replayItem;
    @BindView(R.id.user_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * True once the emoji button has shown the face panel and hidden the keyboard; the emoji
     * button's other branch sets it back to false.
     */
    private boolean isShow = false;
    private WeiAllReplyAdapter weiAllReplyAdapter;
    /**
     * Backs the adapter. Each successful page is appended to it, so a refresh must clear it before
     * asking for page 1 again.
     */
    private List<WeiBoCommentBean.CommentListBean> list = new ArrayList<>();
    private SharedPreferences sp;
    private int userId;
    private String token;
    /**
     * Sent as page_num. It is reset to 1 on refresh, raised by load-more, and lowered again when a
     * request fails while above 1.
     */
    int page = 1;
    /**
     * The comment this screen is about. Its id is the default reply target and the comment_id for
     * every list request.
     */
    private WeiBoCommentBean.CommentListBean bean;
    private int weiboId;
    /**
     * Target of the next reply. It starts as bean's id, a tap on a reply row switches it to that
     * reply, and initEditView resets it after a successful send.
     */
    private String toCommentId = "";
    /**
     * Kept so the default "reply to the top comment" hint can be put back after a reply that
     * targeted a row.
     */
    private SpannableString editHint2;

    @Override
    public int getLayoutID() {
        return R.layout.activity_reply_details;
    }

    @Override
    public void initView() {
        // Registered before any request, so the "refreshComment" event posted after a successful
        // send reaches refreshList. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        FaceFragment faceFragment = FaceFragment.Instance();
        // The face fragment's container is shown and hidden by the emoji button and the focus
        // listener; the fragment itself is added only once here.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container,faceFragment).commit();
        refreshLayout.setHeaderTriggerRate(0.2f);
        sp = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        // -1 marks no stored user, and the send branch refuses to post in that case.
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        ivBack.setImageResource(R.mipmap.white_back);
        tvTitle.setText("全部回复");
        homeTopBar.setBackgroundColor(getColor(R.color.title_color));
        //获取 对象
        Intent intent = getIntent();
        // bean is dereferenced right away, so the launching intent must carry this extra; a
        // missing weibo_id falls back to -1.
        bean = (WeiBoCommentBean.CommentListBean) intent.getSerializableExtra("commentListBean");
        weiboId = intent.getIntExtra("weibo_id", -1);
        toCommentId = bean.getId() + "";

        editHint2 = new SpannableString("回复:" + bean.getUser_info().getUsername());
        editComment.setHint(editHint2);
//        记录时间
        long startTimestamp = bean.getCreate_time();
        long currentTimestamp = DateUtils.getSecondTimestamp(new Date());
        String startTime = DateUtils.formatData("yyyy-MM-dd HH:mm:ss", startTimestamp);   //起始时间
        String currentTime = DateUtils.formatData("yyyy-MM-dd HH:mm:ss", currentTimestamp);   //现在时间
        String time = DateUtils.getCreateTime(DateUtils.getDate(startTime), DateUtils.getDate(currentTime));

        Glide.with(this)
                .load(bean.getUser_info().getAvatar())
                .into(imgCommentHead);
        userLv.setText("L" + bean.getUser_info().getLv());
        tvCommentUsername.setText(bean.getUser_info().getUsername());
        tvCommentTime.setText(time);
        liveNum.setText(bean.getLike_num() + "");
        SpannableStringBuilder weiBoContent = WeiBoContentUtils.getWeiBoContentBg(this, bean.getComment(), tvCommentContent, 0);
        tvCommentContent.setText(weiBoContent);
       // Touching the scroll area hides the keyboard through onTouch below.
       mScrollView.setOnTouchListener(this);
        editComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // If the field gains focus while the emoji panel is up, the panel is hidden and
                // the keyboard raised, so the two never show together.
                if (hasFocus && isShow){
                    flContainer.setVisibility(View.GONE);
                    showSoftInputFromWindow();
                    ivEmoji.setImageResource(R.mipmap.biaoqing2);
                }
            }
        });

        initRecyclerView();
        setRefreshListener();
    }
    @OnClick({R.id.iv_back, R.id.ll_content, R.id.img_comment_head, R.id.tv_comment_username, R.id.like_click, R.id.tv_send_comment, R.id.iv_emoji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_emoji:
                // Toggles between the emoji panel and the keyboard. With the panel showing, a tap
                // hides it, raises the keyboard and shows the emoji icon; otherwise it shows the
                // panel, drops the keyboard and shows the keyboard icon.
                if (isShow){
                    flContainer.setVisibility(View.GONE);
                    isShow = false;
                    showSoftInputFromWindow();
                    ivEmoji.setImageResource(R.mipmap.biaoqing2);
                }else {
                    flContainer.setVisibility(View.VISIBLE);
                    hideSoftInputFromWindow();
                    isShow = true;
                    ivEmoji.setImageResource(R.mipmap.jianpan);
                }
                break;
            case R.id.img_comment_head:
            case R.id.tv_comment_username:
                Intent intent = new Intent(this, OthersDetailsActivity.class);
                intent.putExtra("userName", bean.getUser_info().getUsername());
                intent.putExtra("userId", bean.getUser_info().getId() + "");
                startActivity(intent);
                break;
            case R.id.tv_send_comment:
                // Sending needs a stored user and non-blank trimmed text. The reply goes to
                // toCommentId, so after tapping a reply row it answers that row rather than the
                // top comment.
                if (userId != -1) {
                    String content = editComment.getText().toString().trim();
                    if (!content.equals("") && content != null) {
                        requestComment(toCommentId, content);
                        hideSoftInputFromWindow();
                    } else {
                        T.showShort("评论内容不能为空");
                    }
                } else {
                    T.showShort("请登陆");
                }
                break;
        }
    }

    private void initRecyclerView() {
        // Vertical scrolling and nested scrolling are switched off, so the list lays out every row
        // inside the NestedScrollView and scrolls together with the header comment.
        replyDetailsRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        replyDetailsRv.setNestedScrollingEnabled(false);
        replyDetailsRv.setHasFixedSize(false);
        replyDetailsRv.setFocusable(false);

        // The adapter holds the same list instance, so each later addAll or clear on list plus
        // notifyDataSetChanged updates the screen.
        weiAllReplyAdapter = new WeiAllReplyAdapter(this, list);
        replyDetailsRv.setAdapter(weiAllReplyAdapter);
        //        网络请求
        requestCommentList();
        //item的点击反馈
        weiAllReplyAdapter.setDetailsCommentAdapterClick(new WeiAllReplyAdapter.DetailsCommentAdapterClick() {
            @Override
            public void onDetailsHead(int position) {
            }

            @Override
            public void onDetailsItem(int position) {
                // Tapping a reply row makes that reply the target and names its author in the
                // hint.
                toCommentId = list.get(position).getId() + "";
                SpannableString editHint = new SpannableString("回复:" + list.get(position).getUser_info().getUsername());
                editComment.setHint(editHint);
//                显示SoftInputFromWindow
                showSoftInputFromWindow();
            }
        });
    }

    private void requestCommentList() {
        // Asks for one page of replies to bean, ten at a time, at the current page number.
        OkHttpUtils.post()
                .url("https://www.api-host.example/index.php/api/Community/commentList")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("weibo_id", weiboId + "")
                .addParams("comment_id", bean.getId() + "")
                .addParams("page_num", page + "")
                .addParams("limit", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Rolls page back so the next load-more asks for the same page. For
                        // example, a failed request for page 3 leaves page at 2, and the retry
                        // asks for 3 again.
                        if (page > 1) page--;
                        stopRefreshLoad();
                        T.showShort("评论Error");
                    }

                    @Override
                    public void onResponse(String response) {
                        WeiBoCommentBean bean = GsonUtils.deserialize(response, WeiBoCommentBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                // A short page means nothing follows. For example, 7 rows disables
                                // load-more, while exactly 10 keeps it on.
                                if (bean.getComment_list().size() < 10) {
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                                list.addAll(bean.getComment_list());
                                weiAllReplyAdapter.notifyDataSetChanged();
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }
                        // Runs after both branches so the refresh or load-more indicator always
                        // stops.
                        stopRefreshLoad();
                    }
                });
    }

    /**
     * 评论的接口
     *
     * @param comment
     */
    public void requestComment(String id, String comment) {
        // The progress dialog is dismissed in both callbacks, whether the request succeeds, fails,
        // or the server rejects the reply.
        final SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在回复....");
        sd.show();
        OkHttpUtils.post()
                .url("https://www.api-host.example/index.php/api/Community/addComment")
                .addParams("user_id", String.valueOf(userId))
                .addParams("token", token)
                .addParams("weibo_id", weiboId + "")
                .addParams("comment", comment)
                .addParams("to_comment_id", id + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        sd.dismiss();
                        T.showShort("评论失败,请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                // On success the field is emptied and the target reset. The posted
                                // event then makes refreshList here reload from page 1, so the new
                                // reply appears.
                                initEditView();
                                EventBus.getDefault().post("1", "refreshComment");
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }
                        sd.dismiss();
                    }
                });
    }

    /**
     * 上拉加载,下拉刷新
     */
    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page and list are reset, and the adapter is notified before the request, so old
                // rows never mix with the new first page.
                page = 1;
                list.clear();
                weiAllReplyAdapter.notifyDataSetChanged();
                requestCommentList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raises page first; requestCommentList reads it when building the request.
                page++;
                requestCommentList();
            }
        });
    }

    /**
     * Both are finished because either gesture may be the one in progress.
     */
    private void stopRefreshLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a press hides the keyboard. Returning false lets the scroll view still handle the
        // touch and scroll.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hideSoftInputFromWindow();
                break;
        }
        return false;
    }

    /**
     * 显示弹出键盘
     */
    public void showSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editComment, 0);
    }

    /**
     * 隐藏弹出键盘
     */
    public void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // clearFocus always runs, so the next tap on the field fires the focus listener again.
        if (imm.isActive())
            imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
        editComment.clearFocus();
    }

    /**
     * Restores the default hint, empties the field and points replies back at the top comment.
     */
    public void initEditView(){
        editComment.setHint(editHint2);
        editComment.setText("");
        toCommentId = bean.getId() + "";
    }

    @Subscriber(tag = "refreshComment")
    public void refreshList(String data){
        page = 1;
        list.clear();
        weiAllReplyAdapter.notifyDataSetChanged();
        requestCommentList();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null){
            /**
             * 获取当前光标的位置
             */
            indexof = editComment.getSelectionStart();
            Editable editable = editComment.getEditableText();
            /**
             * 如果查询的没有
             */
            if (indexof < 0) {
                editable.append(emoji.getContent());
            } else {
                /**
                 *此处是插入图片的关键
                 */
                editable.insert(indexof, emoji.getContent());
            }
            // Despite its name, this holds the inserted text itself; displayTextView uses its
            // length to move the cursor.
            emojiLength = emoji.getContent();
            displayTextView();
        }
    }
    private int indexof;
    private String emojiLength ;
    /**
     * The whole field text goes back through EmojiUtil.handlerEmojiText, and then the cursor moves
     * past the new emoji. For example, a cursor at 5 and a 4-character emoji text put it at 9.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(editComment, editComment.getText().toString(), this);
            editComment.setSelection(indexof + emojiLength.length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
