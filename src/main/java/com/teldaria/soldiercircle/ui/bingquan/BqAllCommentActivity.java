/*
 * Shows every comment on one post, whose id comes from the launching intent, and lets the user
 * like comments, reply to them or add a new one. The list is first filled from a sticky
 * "commentListBean" EventBus event, and further pages come from the commentList endpoint ten at a
 * time, with page holding the last page asked for. A sent comment goes to addComment, and success
 * broadcasts "refreshComment", which this activity also receives to reload from page 1. The input
 * bar switches between the soft keyboard and a FaceFragment emoji panel, and toCommentId decides
 * whether a send is a reply or a top-level comment.
 */
package com.teldaria.soldiercircle.ui.bingquan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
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

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.WeiBoCommentAdapter;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.WeiBoCommentBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.emoji.Emoji;
import com.teldaria.soldiercircle.emoji.EmojiUtil;
import com.teldaria.soldiercircle.emoji.FaceFragment;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.utils.T;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.EventType;
import org.simple.eventbus.Subscriber;

public class BqAllCommentActivity extends BaseActivity implements View.OnTouchListener, FaceFragment.OnEmojiClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_all_comment)
    RecyclerView rvAllComment;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;
    @BindView(R.id.user_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * True while the emoji panel in flContainer is visible and the keyboard is hidden; the emoji
     * button toggles it.
     */
    private boolean isShow = false;
    private SharedPreferences sp;
    /**
     * -1 means no logged-in user, and each action that needs an account checks for it first.
     */
    private int userId;
    private String token;
    private WeiBoCommentAdapter weiBoCommentAdapter;
    private int weiboId;
    /**
     * 1-based page number sent as page_num; load-more raises it before requesting and a failed
     * request lowers it again.
     */
    int page = 1;
    /**
     * Single backing list shared with the adapter, so every change here must be followed by a
     * notify call on weiBoCommentAdapter.
     */
    private List<WeiBoCommentBean.CommentListBean> list = new ArrayList<>();
    /**
     * Empty means the next send is a top-level comment; holding a comment id makes it a reply to
     * that comment.
     */
    private String toCommentId = "";
    /**
     * Default hint restored by initEditView after a successful send.
     */
    private SpannableString editHint2 = new SpannableString("我来说两句...");
    // 光标开始位置
    private String emojiLength;
    /**
     * Cursor position where the last emoji was inserted, kept so displayTextView can place the
     * cursor after it.
     */
    private int indexof;

    @Override
    public int getLayoutID() {
        return R.layout.activity_bq_all_comment;
    }

    /**
     * Replaces the whole list with the delivered comments, then empties the bus's sticky store so
     * a later sticky registration does not get this list again; this clears every stored sticky
     * event, not only this tag.
     */
    @Subscriber(tag = "commentListBean")
    public void EventList(List<WeiBoCommentBean.CommentListBean> commentListBeans) {
        list.clear();
        list.addAll(commentListBeans);
        weiBoCommentAdapter.notifyDataSetChanged();
        List<EventType> stickyEvents = EventBus.getDefault().getStickyEvents();//移除派送的
        EventBus.getDefault().getStickyEvents().removeAll(stickyEvents);
    }

    @Override
    public void initView() {
        // Sticky registration delivers any stored "commentListBean" event, which is how the list
        // gets its first contents.
        EventBus.getDefault().registerSticky(this);
        FaceFragment faceFragment = FaceFragment.Instance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, faceFragment).commit();
        refreshLayout.setHeaderTriggerRate(0.2f);
        // Pull-to-refresh is off, so only load-more and the bus subscribers call
        // requestCommentList.
        refreshLayout.setEnableRefresh(false);
        // Login state is read from the "user_id" preferences file; missing keys give userId -1 and
        // a null token.
        sp = getSharedPreferences("user_id", MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        ivBack.setImageResource(R.mipmap.white_back);
        tvTitle.setText("全部评论");
        homeTopBar.setBackgroundColor(getColor(R.color.title_color));
        // -1 if the launcher passed no weibo_id.
        weiboId = getIntent().getIntExtra("weibo_id", -1);
        rvAllComment.setLayoutManager(new LinearLayoutManager(this));
        weiBoCommentAdapter = new WeiBoCommentAdapter(this, list, 1);
        rvAllComment.setAdapter(weiBoCommentAdapter);
        rvAllComment.setOnTouchListener(this);
        // Only a gain of focus while the emoji panel is up does anything: the panel is hidden and
        // the keyboard shown. hideSoftInputFromWindow clears focus so that a later tap on the
        // field raises this event again.
        editComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && isShow) {

                    flContainer.setVisibility(View.GONE);
                    showSoftInputFromWindow();
                    ivEmoji.setImageResource(R.mipmap.biaoqing2);
                }
            }
        });
        setRefreshListener();
        adapterListener();
    }

    private void adapterListener() {
        weiBoCommentAdapter.setAllCommentAdapterClick(new WeiBoCommentAdapter.AllCommentAdapterClick() {
            @Override
            public void onAllItem(int position) {
                // Stores the tapped comment's id so the next send is a reply to it, and shows that
                // comment author's name in the hint.
                toCommentId = list.get(position).getId() + "";
                SpannableString editHint2 = new SpannableString("回复:" + list.get(position).getUser_info().getUsername());
                editComment.setHint(editHint2);
                showSoftInputFromWindow();
            }

            @Override
            public void onAllHead(int position) {
                // Opening another user's profile needs a login, so without one the user is sent to
                // LoginActivity.
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent2 = new Intent(BqAllCommentActivity.this, OthersDetailsActivity.class);
                    intent2.putExtra("userName", list.get(position).getUser_info().getUsername());
                    intent2.putExtra("userId", list.get(position).getUser_info().getId());
                    startActivity(intent2);
                }
            }

            @Override
            public void onAllChildCommentItem(int position) {
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(BqAllCommentActivity.this, ReplyDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole comment bean is passed as a Serializable extra, together with
                    // weibo_id, so the reply screen has the comment and its post.
                    WeiBoCommentBean.CommentListBean bean = list.get(position);
                    bundle.putSerializable("commentListBean", list.get(position));
                    bundle.putInt("weibo_id", weiboId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onAllLike(int position) {
                if (userId == -1) {
                    T.showShort("请先登录");
                    // The "belowNice" payload redraws the row as not liked, undoing the tap's look
                    // while the user is sent to log in.
                    weiBoCommentAdapter.notifyItemChanged(position, "belowNice");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Only a comment not yet liked is handled; tapping one already liked does
                    // nothing, so there is no unlike path.
                    if (list.get(position).getIs_support() != 1) { //0 未点赞
                        // Marks the row liked before the request returns; requestLike puts
                        // is_support back to 0 if the server refuses or the call fails.
                        list.get(position).setIs_support(1);
                        weiBoCommentAdapter.notifyItemChanged(position, "beforeNice");
                        int id = list.get(position).getId();
                        requestLike(id, position);
                    }
                }
            }


        });
    }

    /**
     * Posts the like with type "1" and settles the row at position: success raises like_num by one
     * and redraws it as liked, and any other status or a network error sets is_support back to 0.
     */
    public void requestLike(int id, int position) {
        OkHttpUtils.post().url("https://www.community-api.example/index.php/api/Community/support")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("id", id + "")
                .addParams("type", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                list.get(position).setIs_support(0);
                weiBoCommentAdapter.notifyItemChanged(position, "belowNice");
                T.showShort("点赞失败");
            }

            @Override
            public void onResponse(String response) {
                MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        list.get(position).setIs_support(1);
                        list.get(position).setLike_num(list.get(position).getLike_num() + 1);
                        weiBoCommentAdapter.notifyItemChanged(position, "nice");
                        // Positions 0 to 9 are the first page of ten, so only likes there are
                        // broadcast as "commentLike".
                        if (position < 10) {
                            EventBus.getDefault().post(position, "commentLike");
                        }

                        break;
                    default:
                        list.get(position).setIs_support(0);
                        weiBoCommentAdapter.notifyItemChanged(position, "belowNice");
                        break;
                }
            }
        });

    }

    /**
     * Requests one page of ten comments for the current page and appends them. A page with fewer
     * than ten turns load-more off, since no further page is expected; for example 10 loaded,
     * load-more asks page 2, 7 come back and load-more stops.
     */
    private void requestCommentList() {
        OkHttpUtils.post().url("https://www.community-api.example/index.php/api/Community/commentList")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("weibo_id", weiboId + "")
                .addParams("page_num", page + "")
                .addParams("limit", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Undoes the page++ from load-more so the next attempt asks for the same page: a
                // failed page 3 leaves page at 2, and the next load-more asks for 3 again.
                if (page > 1) page--;
                stopRefreshLoad();
                T.showShort("评论Error");
            }

            @Override
            public void onResponse(String response) {
                WeiBoCommentBean bean = GsonUtils.deserialize(response, WeiBoCommentBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        if (bean.getComment_list().size() < 10) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        list.addAll(bean.getComment_list());
                        weiBoCommentAdapter.notifyDataSetChanged();
                        break;
                    default:
                        T.showShort(bean.getMessage());
                        break;
                }
                // Ends both the refresh and the load-more spinner on every response, since either
                // one may have started the request.
                stopRefreshLoad();
            }
        });

    }

    /**
     * Sends comment text with to_comment_id; an empty id makes a new comment and a non-empty one a
     * reply, which also picks the dialog title. The progress dialog is dismissed on every outcome.
     */
    public void requestComment(String id, String comment) {

        SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(id.equals("") ? "正在评论...." : "正在回复....");
        sd.show();
        OkHttpUtils.post().url("https://www.community-api.example/index.php/api/Community/addComment")
                .addParams("user_id", String.valueOf(userId))
                .addParams("token", token)
                .addParams("weibo_id", weiboId + "")
                .addParams("comment", comment)
                .addParams("to_comment_id", id + "")
                .build().execute(new StringCallback() {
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
                        // Success clears the input and returns it to top-level mode, then
                        // "refreshComment" reloads this list through refreshList and reaches any
                        // other subscriber to that tag.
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

    private void setRefreshListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Resets to the first page and empties the list so the reload does not append to
                // old rows.
                page = 1;
                list.clear();
                requestCommentList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; requestCommentList lowers it again if the call fails.
                page++;
                requestCommentList();
            }
        });
    }

    /**
     * Ends both spinners, since the caller does not track which one started the request.
     */
    private void stopRefreshLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @OnClick({R.id.iv_back, R.id.tv_send_comment, R.id.iv_emoji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_emoji:
                // Emoji panel up: hide it and bring the keyboard back. Otherwise show the panel
                // and hide the keyboard, so the two never share the screen.
                if (isShow) {
                    flContainer.setVisibility(View.GONE);
                    isShow = false;
                    showSoftInputFromWindow();
                    ivEmoji.setImageResource(R.mipmap.biaoqing2);
                } else {
                    flContainer.setVisibility(View.VISIBLE);
                    hideSoftInputFromWindow();
                    isShow = true;
                    ivEmoji.setImageResource(R.mipmap.jianpan);
                }

                break;
            case R.id.tv_send_comment:
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Leading and trailing spaces are trimmed, so text of only spaces counts as
                    // empty and is refused.
                    String content = editComment.getText().toString().trim();
                    if (!content.equals("") && content != null) {
                        requestComment(toCommentId, content);
                        // The keyboard is hidden right away, while initEditView clears the text
                        // only after the server answers 200.
                        hideSoftInputFromWindow();
                    } else {
                        T.showShort("评论内容不能为空");
                    }
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hideSoftInputFromWindow();
                break;
            case MotionEvent.ACTION_MOVE:
                hideSoftInputFromWindow();
                break;
        }
        return false;
    }

    //展示软键盘
    public void showSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editComment, 0);
    }

    //隐藏软键盘
    public void hideSoftInputFromWindow() {
        // hideSoftInputFromWindow needs the field's window token. Clearing focus afterwards lets
        // the next tap on the field fire onFocusChange again.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
        }
        editComment.clearFocus();
    }

    /**
     * Puts the input back in top-level comment mode: default hint, empty text and no reply target.
     */
    public void initEditView() {
        editComment.setHint(editHint2);
        editComment.setText("");
        toCommentId = "";
    }


    /**
     * Full reload from page 1: the list is cleared and the adapter told before the request, so
     * stale rows are not shown while it runs.
     */
    @Subscriber(tag = "refreshComment")
    public void refreshList(String value) {
        page = 1;
        list.clear();
        weiBoCommentAdapter.notifyDataSetChanged();
        requestCommentList();
    }

    @Subscriber(tag = "exitLogin")
    public void receiveExitLogin(int value) {
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        page = 1;
        list.clear();
        requestCommentList();
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            // getSelectionStart is -1 when the field has no cursor, so the emoji is appended at
            // the end; otherwise it is inserted at the cursor.
            indexof = editComment.getSelectionStart();
            Editable editable = editComment.getEditableText();
            if (indexof < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(indexof, emoji.getContent());
            }
            emojiLength = emoji.getContent();
            // Redraws the text with emoji images, which also resets the cursor, so it has to be
            // set again afterwards.
            displayTextView();
        }
    }


    /**
     * 显示emoji图片
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(editComment, editComment.getText().toString(),
                    this);
            // Moves the cursor past the inserted text: with the cursor at 4 and an emoji text of
            // length 6, it ends at 10.
            editComment.setSelection(indexof + emojiLength.length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
