/*
 * Shows a news article in a WebView with its comments listed below, and lets the user bookmark,
 * share, comment on the article, reply to comments and like comments. initView reads the stored
 * user id and token and the intent extras, then sets up the list, loads the page and fetches page
 * 1 of the comments. Every server call is a form POST, and its JSON reply is checked for a status
 * of 200. The fields index, replayId and commentId hold the compose mode, which the reply tap
 * handler, the send button and pubReplay all share. isShow records whether the emoji panel or the
 * keyboard is showing. Comment likes arrive as EventBus events tagged "like", so the activity
 * registers in initView and unregisters in onDestroy.
 */
package com.teldaria.soldiercircle.ui.news;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.http.SslError;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.like.LikeButton;
import com.like.OnAnimationEndListener;
import com.like.OnLikeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.NewsCommentAdapter;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.MsgBean;
import com.teldaria.soldiercircle.bean.NewsCommentBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.emoji.Emoji;
import com.teldaria.soldiercircle.emoji.EmojiUtil;
import com.teldaria.soldiercircle.emoji.FaceFragment;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.ProgressWebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the star button's like and animation listener and as FaceFragment's emoji-click
 * listener; initEvent and the fragment attachment in initView connect these callbacks.
 */
public class NewsInfoActivity extends BaseActivity implements OnLikeListener, OnAnimationEndListener, FaceFragment.OnEmojiClickListener {
    @BindView(R.id.tv_info)
    TextView tvInfo;
    private NewsCommentAdapter commentAdapter;
    /**
     * The same list object is handed to NewsCommentAdapter, so every clear or addAll here must be
     * followed by a notify call to keep the RecyclerView in step.
     */
    private List<NewsCommentBean.CommentsBean> list = new ArrayList<>();
    /**
     * A value of 0 makes send post a new top-level comment and 1 makes it post a reply.
     * onAnswerItem sets 1, and it goes back to 0 after a reply succeeds or through initEditView.
     */
    private int index = 0;
    /**
     * Id of the comment being answered, sent to the reply endpoint as auto_id.
     */
    private int replayId = 0;
    /**
     * The answered comment's getComuser_id value, sent to the reply endpoint as comment_id.
     */
    private int commentId = 0;
    /**
     * A value of -1 means no stored login; send, liked and unLiked redirect to LoginActivity
     * instead of calling the server.
     */
    private int userId;
    private String token;
    private SharedPreferences preferences;
    /**
     * True while the emoji panel fl_container is visible and the keyboard has been asked to hide.
     */
    private boolean isShow = false;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.news_info_emoji)
    LinearLayout newsInfoEmoji;
    @BindView(R.id.news_iv_emoji)
    ImageView newsIvEmoji;
    @BindView(R.id.news_edit_comment)
    EditText newsEditComment;
    @BindView(R.id.news_send_comment)
    TextView newsSendComment;
    @BindView(R.id.pwv_news)
    ProgressWebView webView;
    @BindView(R.id.news_info_share)
    LinearLayout newsInfoShare;
    @BindView(R.id.news_info_bookmark)
    LinearLayout newsInfoBookmark;
    @BindView(R.id.news_info_comment)
    LinearLayout newsInfoComment;
    @BindView(R.id.news_info_bottom)
    LinearLayout newsInfoBottom;
    @BindView(R.id.star_button)
    LikeButton starButton;
    @BindView(R.id.img_news_share)
    ImageView imgNewsShare;
    @BindView(R.id.sv_view)
    ScrollView svView;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private String newsUrl;
    private int newsId;
    private String newsImg;
    private int state;
    private String title;

    private SpannableString editHint2 = new SpannableString("我来说两句...");

    @Override
    public int getLayoutID() {
        return R.layout.activity_news_info;
    }

    @Override
    public void initView() {
        // Registration has to happen before any "like" event can be delivered to like(int);
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        FaceFragment faceFragment = FaceFragment.Instance();
        // The emoji fragment lives in fl_container, whose visibility the emoji button toggles;
        // picks come back through onEmojiClick.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, faceFragment).commit();

        if (preferences == null) {
            // The "user_id" preferences file holds both the user id and the token. A missing token
            // reads as an empty string and is still sent.
            preferences = getSharedPreferences("user_id", MODE_PRIVATE);
        }
        refreshLayout.setEnableLoadMore(false);
        userId = preferences.getInt("user_id", -1);
        token = preferences.getString("token", "");
        newsUrl = getIntent().getStringExtra("details_url");
        // If the extra is missing, newsId stays -1 and is sent to the server unchanged.
        newsId = getIntent().getIntExtra("newsId", -1);
        newsImg = getIntent().getStringExtra("newsImg");
        title = getIntent().getStringExtra("title");
        state = getIntent().getIntExtra("bookmark_status", -1);

        // Only a bookmark_status of 1 shows the star as bookmarked; any other value, including the
        // -1 default for a missing extra, shows it as not bookmarked. The like listener is
        // attached later in initEvent.
        if (state == 1) {
            starButton.setLiked(true);
        } else {
            starButton.setLiked(false);
        }
        ivBack.setImageResource(R.mipmap.back);

        // initEvent must run before getCommentList, because the comment callback calls
        // notifyDataSetChanged on the adapter that initEvent creates.
        initEvent();
        webInfo();
        getCommentList();
        setRefreshListener();
    }

    @OnClick({R.id.iv_back, R.id.news_info_emoji, R.id.news_info_share, R.id.news_send_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.news_info_emoji:
                // Each tap swaps between the two input modes. If the panel is open, it is hidden,
                // the keyboard is requested and the icon goes back to the emoji image. Otherwise
                // the panel is shown, the keyboard is hidden and the icon becomes the keyboard
                // image.
                if (isShow) {
                    fl_container.setVisibility(View.GONE);
                    isShow = false;
                    // 弹出软件盘
                    showSoftInputFromWindow();
                    newsIvEmoji.setImageResource(R.mipmap.biaoqing2);
                } else {
                    fl_container.setVisibility(View.VISIBLE);
                    //　关闭软件盘
                    hideSoftInputFromWindow();
                    isShow = true;
                    newsIvEmoji.setImageResource(R.mipmap.jianpan);
                }
                break;
            case R.id.news_info_share:
                // The share card uses the image, URL and title from the intent. The result of the
                // share panel is reported through shareListener.
                UMImage image = new UMImage(this, newsImg);//网络图片
                UMWeb web = new UMWeb(newsUrl);
                web.setTitle(title);//标题
                web.setDescription("兵圈");//描述
                web.setThumb(image);
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(shareListener).open();
                break;
            case R.id.news_send_comment:
                // Without a login, the user is sent to LoginActivity and nothing is posted. The
                // typed text stays in the box.
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // index decides which endpoint receives the text. Both branches first close the
                // emoji panel and reset its icon, so the panel is never left open over the
                // progress dialog.
                String content = newsEditComment.getText().toString();
                if (index == 0) {
                    fl_container.setVisibility(View.GONE);
                    isShow = false;
                    newsIvEmoji.setImageResource(R.mipmap.biaoqing2);
                    pubComment(content);
                } else {
                    fl_container.setVisibility(View.GONE);
                    isShow = false;
                    newsIvEmoji.setImageResource(R.mipmap.biaoqing2);
                    pubReplay(content);
                }
                break;
        }
    }

    /**
     * 分享
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(NewsInfoActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(NewsInfoActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(NewsInfoActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * type is 1 when the star is liked (add bookmark) and 2 when it is unliked (remove bookmark).
     * The server message is shown whatever the status. onError is empty, so the star keeps the
     * state the user gave it.
     */
    private void getNewsRemark(int type) {
        OkHttpUtils.post()
                .url("https://www.news-api.example/index.php/api/news/Newsbookmark")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("news_id", "" + newsId)
                .addParams("type", "" + type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                        // Both branches do the same thing; a 200 is not treated any differently
                        // from other statuses.
                        switch (messageBean.getStatus()) {
                            case 200:
                                T.showShort(messageBean.getMessage());
                                break;

                            default:
                                T.showShort(messageBean.getMessage());
                                break;
                        }
                    }
                });
    }

    /**
     * 点赞
     */
    private void giveLike(int comments_id, int position) {
        // Posts a like for one comment. On a 200 status, only that row is refreshed, with the
        // payload "nice" passed to notifyItemChanged, so RecyclerView can hand the adapter a
        // partial rebind instead of a full one.
        OkHttpUtils.post()
                .url("https://www.news-api.example/index.php/api/news/GiveLike")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("news_id", "" + newsId)
                .addParams("comments_id", "" + comments_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (messageBean.getStatus()) {
                            case 200:
                                commentAdapter.notifyItemChanged(position, "nice");
                                break;

                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 发布评论
     */
    private void pubComment(String content) {
        // The progress dialog is dismissed on every path: on network error, on success and on any
        // other status.
        final SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("发表评论中....");
        sd.show();
        OkHttpUtils.post()
                .url("https://www.news-api.example/index.php/api/news/CommentsAdd")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("news_id", "" + newsId)
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        sd.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        // This reply is parsed as MsgBean, while the other endpoints use
                        // MessageBean.
                        MsgBean messageBean = GsonUtils.deserialize(response, MsgBean.class);
                        switch (messageBean.getStatus()) {
                            case 200:
                                sd.dismiss();
                                newsEditComment.setText("");
                                // On success, the list is emptied and page 1 is fetched again, so
                                // the new comment shows up in the order the server returns.
                                list.clear();
                                commentAdapter.notifyDataSetChanged();
                                getCommentList();
                                T.showShort("评论成功！");
                                break;

                            default:
                                sd.dismiss();
                                T.showShort(messageBean.getMessage());
                                break;
                        }
                    }
                });
    }

    /**
     * 回复
     */
    private void pubReplay(String content) {
        // Posts a reply using replayId and commentId, which onAnswerItem captured when the user
        // tapped a comment's reply action.
        final SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("已回复，请稍后....");
        sd.show();
        OkHttpUtils.post()
                .url("https://www.news-api.example/index.php/api/news/ReplyAdd")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("news_id", "" + newsId)
                .addParams("auto_id", "" + replayId)
                .addParams("comment_id", "" + commentId)
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        sd.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (messageBean.getStatus()) {
                            case 200:
                                sd.dismiss();
                                // Clearing the text fires the TextWatcher, which calls showView
                                // for the empty box; hideView below then leaves the send button
                                // showing after the reply.
                                newsEditComment.setText("");
                                // Restores the grey default hint that onAnswerItem had replaced
                                // with the blue "reply to" hint.
                                SpannableString s = new SpannableString("我来说两句...");
                                newsEditComment.setHintTextColor(Color.parseColor("#cccccc"));
                                newsEditComment.setHint(s);
                                hideView();
                                // Returning index to 0 makes the next send post a top-level
                                // comment instead of another reply.
                                index = 0;
                                list.clear();
                                commentAdapter.notifyDataSetChanged();
                                getCommentList();
                                T.showShort("回复成功！");
                                break;

                            default:
                                sd.dismiss();
                                T.showShort(messageBean.getMessage());
                                break;
                        }
                    }
                });
    }

    /**
     * Always asks for page 1 and appends the result to list. Every caller clears the list first or
     * starts with it empty, so entries do not appear twice.
     */
    private void getCommentList() {
        OkHttpUtils.post()
                .url("https://www.news-api.example/index.php/api/news/CommentsList")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("news_id", "" + newsId)
                .addParams("page", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        stopRefreshLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        NewsCommentBean commentBean = GsonUtils.deserialize(response, NewsCommentBean.class);
                        switch (commentBean.getStatus()) {
                            case 200:
                                list.addAll(commentBean.getComments());
                                // When the server returns no comments, the tvInfo placeholder
                                // takes the RecyclerView's place.
                                if (list.size() == 0) {
                                    tvInfo.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    tvInfo.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                                break;

                            default:
                                T.showShort(commentBean.getMessage());
                                break;
                        }
                        // These run for any status, so the pull-to-refresh spinner stops even on a
                        // non-200 reply; onError stops it too.
                        commentAdapter.notifyDataSetChanged();
                        stopRefreshLoad();
                    }
                });
    }

    @Override
    public void onAnimationEnd(LikeButton likeButton) {
    }

    @Override
    public void liked(LikeButton likeButton) {
        // Without a login, the user is sent to LoginActivity and no bookmark request is made.
        if (userId == -1) {
            T.showShort("请先登录");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            getNewsRemark(1);
        }
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        if (userId == -1) {
            T.showShort("请先登录");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            getNewsRemark(2);
        }
    }

    private void initEvent() {
        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(lm);
        // The adapter is given the same list that the network callbacks fill.
        commentAdapter = new NewsCommentAdapter(this, list);
        recyclerView.setAdapter(commentAdapter);

        starButton.setOnAnimationEndListener(this);
        starButton.setOnLikeListener(this);

        // Puts the compose box into reply mode. It sets a blue "回复" + commenter-name hint, swaps
        // the bottom icons for the send button, sets index to 1 and stores the two ids that
        // pubReplay sends.
        commentAdapter.setOnCommentClick(new NewsCommentAdapter.OnCommentClick() {
            @Override
            public void onAnswerItem(int position) {
                SpannableString s = new SpannableString("回复" + list.get(position).getCommentsname());
                newsEditComment.setHintTextColor(Color.parseColor("#1986fc"));
                newsEditComment.setHint(s);
                hideView();
                index = 1;
                showSoftInputFromWindow();
                replayId = list.get(position).getId();
                commentId = list.get(position).getComuser_id();
            }
        });


        // When the box has text, the share, bookmark and comment icons are replaced by the send
        // button; when it is empty, they come back. beforeTextChanged sees the old text and
        // onTextChanged the new, so onTextChanged decides the final state. For example, deleting
        // the last character "a" calls hideView first and then showView.
        newsEditComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.toString().length() > 0) {
                    hideView();
                } else {
                    showView();
                }
                // The keyboard is requested again before every edit, including edits that
                // onEmojiClick makes.
                showSoftInputFromWindow();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    hideView();
                } else {
                    showView();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        newsEditComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the box gains focus while the emoji panel is open, the panel is hidden and
                // the keyboard is requested in its place.
                if (hasFocus) {
                    if (isShow) {
                        fl_container.setVisibility(View.GONE);
                        showSoftInputFromWindow();
                        newsIvEmoji.setImageResource(R.mipmap.biaoqing2);
                    }
                }
            }
        });
    }

    /**
     * Receives a list position from an EventBus event tagged "like" and sends a like for the
     * comment at that position.
     */
    @Subscriber(tag = "like")
    public void like(int position) {
        giveLike(list.get(position).getId(), position);
    }


    private void webInfo() {
        // A colour of 0 is fully transparent, so the activity background shows behind the page.
        webView.setBackgroundColor(0);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setJavaScriptEnabled(true);
        //得到焦点
        webView.requestFocus();
        //支持缩放
        webView.getSettings().setSupportZoom(true);
        //设置支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDisplayZoomControls(false);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //根据不同手机设置缩放大小
        if (dm.densityDpi > DisplayMetrics.DENSITY_HIGH) {
            webView.getSettings().setDefaultFontSize(30);
        }
        webView.setWebChromeClient(new WebChromeClient());

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            //用webview打开网址
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load, so a page with a certificate error is not
                // shown.
                handler.cancel(); //证书无效时不加载
            }
        });
        // The page is loaded only after all settings and clients are in place, so they already
        // apply to the first page.
        webView.loadUrl(newsUrl);
    }


    /**
     * 显示键盘
     */
    public void showSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(newsEditComment, 0);
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is only hidden when the input method is active.
        if (imm.isActive()) {// isActive返回true,软键盘打开
            imm.hideSoftInputFromWindow(newsEditComment.getWindowToken(), 0);
        }
        // Clearing focus means the next tap on the box fires onFocusChange again, which closes the
        // emoji panel if it is open.
        newsEditComment.clearFocus();
    }

    /**
     * Puts the bottom bar in composing state: only the send button is visible.
     */
    public void hideView() {
        newsInfoComment.setVisibility(View.GONE);
        newsInfoBookmark.setVisibility(View.GONE);
        newsInfoShare.setVisibility(View.GONE);
        newsSendComment.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the bottom bar in idle state: share, bookmark and comment are visible and send is
     * hidden.
     */
    public void showView() {
        newsInfoComment.setVisibility(View.VISIBLE);
        newsInfoBookmark.setVisibility(View.VISIBLE);
        newsInfoShare.setVisibility(View.VISIBLE);
        newsSendComment.setVisibility(View.GONE);
    }

    public void initEditView() {
        index = 0;
    }


    /**
     * 下拉刷新
     */
    private void setRefreshListener() {
        // A pull to refresh empties the list and fetches page 1 again. Load-more is turned off in
        // initView, so its listener is left empty.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                list.clear();
                commentAdapter.notifyDataSetChanged();
                getCommentList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });
    }

    private void stopRefreshLoad() {
        // Both are ended, because getCommentList's callbacks do not track which gesture started
        // the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that initView registered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the text of the last inserted emoji, not a number; displayTextView uses its length as
     * the cursor step.
     */
    private String emojiLength;
    private int indexof;

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (null != emoji) {
            // getSelectionStart returns -1 when the box has no cursor. In that case the emoji is
            // appended at the end; otherwise it is inserted at the cursor.
            indexof = newsEditComment.getSelectionStart();
            Editable editable = newsEditComment.getEditableText();
            if (indexof < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(indexof, emoji.getContent());
            }
            emojiLength = emoji.getContent();
            displayTextView();
        }
    }

    private void displayTextView() {
        try {
            // Passes the whole box text to EmojiUtil.handlerEmojiText, which can throw
            // IOException. If it throws, the cursor move below is skipped.
            EmojiUtil.handlerEmojiText(newsEditComment, newsEditComment.getText().toString(), this);
            // Puts the cursor right after the inserted emoji. For example, with the cursor at 4
            // and a 6-character emoji code, it moves to 10.
            newsEditComment.setSelection(indexof + emojiLength.length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
