/*
 * Shows one post passed in through the intent: the author's header, a relative time, styled text,
 * and either an image grid with an optional question card or a video player, followed by the first
 * page of its comments. The field `list` holds those comments and is shared by the adapter, every
 * network callback and the EventBus handlers, so each reload clears it before refetching. Actions
 * that need a login (comment, like, follow, open profile) check `userId` against -1 first.
 * EventBus is registered in initView and unregistered in onDestroy. A successful follow is posted
 * back to the screen named by the "activity" extra.
 */
package com.teldaria.soldiercircle.ui.bingquan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.WeiBoCommentAdapter;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.WeiBoCommentBean;
import com.teldaria.soldiercircle.bean.WeiboListBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.emoji.Emoji;
import com.teldaria.soldiercircle.emoji.EmojiUtil;
import com.teldaria.soldiercircle.emoji.FaceFragment;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.utils.DateUtils;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.utils.WeiBoContentUtils;
import com.teldaria.soldiercircle.view.CircleImageView;
import com.teldaria.soldiercircle.view.NineGridLayout;
import com.teldaria.soldiercircle.view.NineGridTestLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the scroll view's touch listener so that a touch on the page hides the keyboard, and as
 * FaceFragment's emoji listener so that tapped emoji go into the comment box.
 */
public class WeiBoDetailsActivity extends BaseActivity implements View.OnTouchListener, FaceFragment.OnEmojiClickListener {
    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_add)
    ImageView ivShare;
    @BindView(R.id.m_scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.uesr_name)
    TextView uesrName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_focus)
    RelativeLayout btnFocus;
    @BindView(R.id.nine_grid)
    NineGridTestLayout nineGrid;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.comment_details_rv)
    RecyclerView commentDetailsRv;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.question_name)
    TextView questionName;
    @BindView(R.id.question_num)
    TextView questionNum;
    @BindView(R.id.question_img)
    ImageView questionImg;
    @BindView(R.id.rl_question)
    RelativeLayout rlQuestion;
    @BindView(R.id.user_lv)
    TextView userLv;
    @BindView(R.id.ftv)
    TextView ftv;
    @BindView(R.id.user_focus)
    Button userFocus;
    @BindView(R.id.user_progressbar)
    ProgressBar userPb;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    /**
     * The post read from the "weiboListBean" extra. Almost every action reads it, and a successful
     * follow sets its author's is_follow flag to 1.
     */
    private WeiboListBean bean;
    private WeiBoCommentAdapter weiBoCommentAdapter;
    private SharedPreferences sp;
    /**
     * -1 means no user is logged in. This value and `token` come from the "user_id" preferences
     * and are read again on the "exitLogin" event.
     */
    private int userId;
    private String token;
    //表情
    private boolean isShow = false;
    //评论
    List<WeiBoCommentBean.CommentListBean> list = new ArrayList<>();
    /**
     * Cursor position captured before an emoji is inserted, so displayTextView can put the cursor
     * back just after the emoji.
     */
    private int indexof;
    /**
     * Positions from the intent extras, defaulting to -1. Only changeFocusBtn uses them, to tell
     * the opening screen which row's follow state changed; activityPosition picks the event tag.
     */
    private int activityPosition, rangePosition, typePosition, positionPosition;

    @Override
    public int getLayoutID() {
        return R.layout.activity_wei_bo_details;
    }

    @Override
    public void initView() {
        // Must stay paired with the unregister call in onDestroy, or the subscriber methods keep
        // receiving events after the activity is gone.
        EventBus.getDefault().register(this);
        // The emoji picker is always attached to fl_container; showing or hiding that container,
        // tracked by isShow, is what opens and closes it.
        FaceFragment faceFragment = FaceFragment.Instance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, faceFragment).commit();
        // The same preference file holds both the user id and the token.
        sp = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        ivBack.setImageResource(R.mipmap.white_back);
        tvTitle.setText("帖子正文");
        ivShare.setImageResource(R.mipmap.share_point);
        homeTopBar.setBackgroundColor(getColor(R.color.title_color));
        mScrollView.setOnTouchListener(this);
        Intent intent = getIntent();
        bean = (WeiboListBean) intent.getSerializableExtra("weiboListBean");
        activityPosition = intent.getIntExtra("activity", -1);
        rangePosition = intent.getIntExtra("range", -1);
        typePosition = intent.getIntExtra("type", -1);
        positionPosition = intent.getIntExtra("position", -1);
        // Long.parseLong throws NumberFormatException if create_time is not all digits.
        long createTimeMillis = Long.parseLong(bean.getCreate_time());
        //获取当前的系统时间
        Date date = new Date();
        // Both the creation value and the current value go through formatData with the same
        // pattern and are parsed back to Dates, so getCreateTime compares them at one-second
        // resolution.
        long nowMillis = DateUtils.getSecondTimestamp(date);
        //将时间转换为指定的形式
        String startTime = DateUtils.formatData("yyyy-MM-dd HH:mm:ss", createTimeMillis);
        String currentTime = DateUtils.formatData("yyyy-MM-dd HH:mm:ss", nowMillis);
        String time = DateUtils.getCreateTime(DateUtils.getDate(startTime), DateUtils.getDate(currentTime));
        Glide.with(this).load(bean.getUser_info().getAvatar()).into(userHead);
        uesrName.setText(bean.getUser_info().getUsername());
        tvTime.setText(time);
        // Shows the level with an "L" prefix; for example, lv 3 is shown as "L3".
        userLv.setText("L" + bean.getUser_info().getLv());
        SpannableStringBuilder weiBoContent = WeiBoContentUtils.getWeiBoContentBg(WeiBoDetailsActivity.this, bean.getContent(), ftv, 0);
        ftv.setText(weiBoContent);
        // Hides the follow button on the viewer's own post and when logged out. Otherwise
        // is_follow 0 shows it and 1 hides it; any other value keeps the layout's default
        // visibility.
        if (userId == bean.getUser_info().getId() || userId == -1) {
            userFocus.setVisibility(View.GONE);
        } else {
            if (bean.getUser_info().getIs_follow() == 0) {
                userFocus.setVisibility(View.VISIBLE);
            } else if (bean.getUser_info().getIs_follow() == 1) {
                userFocus.setVisibility(View.GONE);
            }
        }

        // Types 1 and 2 take the image/question branch. Every other type takes the video branch
        // and reads video_info.
        int type = bean.getType();
        if (type == 1 || type == 2) {
            // The question card shows only when is_question is 1; it displays the picture, the
            // title, and follow_num followed by "回答".
            if (bean.getIs_question() == 0) {
                rlQuestion.setVisibility(View.GONE);
            } else if (bean.getIs_question() == 1) {
                WeiboListBean.QuestionInfoBean questionInfoBean = bean.getQuestion_info();
                rlQuestion.setVisibility(View.VISIBLE);
                Glide.with(this).load(questionInfoBean.getPic()).into(questionImg);
                questionName.setText(questionInfoBean.getTitle());
                questionNum.setText(questionInfoBean.getFollow_num() + "回答");
            }

            // Only type 2 fills the grid; for type 1 the click listener is set on an empty grid.
            if (type == 2) {
                nineGrid.setUrlList(bean.getMedia());
            }
            nineGrid.setOnClickImage(new NineGridLayout.onClickImage() {
                @Override
                public void onClickImage(int position, String url, List<String> urlList) {
                    // Opens the viewer with the full media list and the tapped index. The cast
                    // needs getMedia to return an ArrayList at run time, or it throws
                    // ClassCastException.
                    Intent intent = new Intent(WeiBoDetailsActivity.this, ViewPageAvtivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) bean.getMedia());
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });

        } else {
            niceVideoPlayer.setVisibility(View.VISIBLE);
            rlQuestion.setVisibility(View.GONE);
            //视频滑出可见区域时释放播放器
            scrolViewListener();
            // Sizes the player to the screen width and keeps the video's aspect ratio. Multiplying
            // before dividing keeps integer precision: on a 1080 px screen a 1280x720 video gets
            // 1080*720/1280 = 607 px of height. A width of 0 throws ArithmeticException.
            final ViewGroup.LayoutParams layoutParams = niceVideoPlayer.getLayoutParams();
            int jsonWidth = Integer.valueOf(bean.getVideo_info().getWidth());
            int jsonHeight = Integer.valueOf(bean.getVideo_info().getHeight());
            layoutParams.height = niceVideoPlayer.getResources().getDisplayMetrics().widthPixels * jsonHeight / jsonWidth;
            niceVideoPlayer.setLayoutParams(layoutParams);
            TxVideoPlayerController controller = new TxVideoPlayerController(WeiBoDetailsActivity.this);
            //设置配置的类型
            niceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
            niceVideoPlayer.setController(controller);
            controller.setTitle(bean.getVideo_info().getTitle());
            controller.setLenght(bean.getVideo_info().getDuration());
            Glide.with(this).load(bean.getVideo_info().getVideo_cover())
                    .placeholder(R.mipmap.placeholder_img)
                    .crossFade()
                    .into(controller.imageView());
            // Passes no headers; start() makes the video play as soon as the screen opens.
            niceVideoPlayer.setUp(bean.getVideo_info().getUrl(), null);
            niceVideoPlayer.start();
        }
        // If the comment box gains focus while the emoji panel is open, the panel closes, the
        // keyboard opens and the icon switches back.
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


        // Also starts the first comment load.
        initRecyclerView();
    }

    /**
     * One handler serves every bound click; the view id chooses the action.
     */
    @OnClick({R.id.iv_back, R.id.iv_add, R.id.iv_emoji, R.id.tv_send_comment, R.id.user_head, R.id.uesr_name, R.id.user_focus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Shares a web link built from the post's weibo_id, with the post text as title and
            // the launcher icon as thumbnail, to five platforms. shareListener reports the
            // outcome.
            case R.id.iv_add:
                UMImage image = new UMImage(WeiBoDetailsActivity.this, R.mipmap.ic_launcher);
                final String media = "http://test.app.example/index.php/api/community/index?id=" + bean.getWeibo_id();

                UMWeb web = new UMWeb(media);
                web.setTitle(bean.getContent());//标题
                web.setDescription("兵圈");//描述
                web.setThumb(image);  //缩略图

                new ShareAction(WeiBoDetailsActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(shareListener)
                        .open();
                break;
            // Switches between the emoji panel and the keyboard. The icon shows what the next tap
            // will switch to: jianpan while the panel is open, biaoqing2 while typing.
            case R.id.iv_emoji:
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
            // Comments need a login. The text is trimmed, so a whitespace-only comment is rejected
            // as empty.
            case R.id.tv_send_comment:
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    String content = editComment.getText().toString().trim();
                    if (!content.equals("") && content != null) {
                        requestComment(bean.getWeibo_id(), content);
                        hideSoftInputFromWindow();
                    } else {
                        T.showShort("评论内容不能为空");
                    }

                }
                break;
            // Both the avatar and the name open the author's profile; the id is sent as a String
            // here.
            case R.id.user_head:
            case R.id.uesr_name:
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    //跳到看看.看看Activity
                    Intent intent = new Intent(WeiBoDetailsActivity.this, OthersDetailsActivity.class);
                    intent.putExtra("userName", bean.getUser_info().getUsername());
                    intent.putExtra("userId", "" + bean.getUser_info().getId());
                    startActivity(intent);

                }
                break;
            // Acts only while not yet following. The progress bar replaces the button until
            // requestFocus finishes.
            case R.id.user_focus:
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    int isFocus = bean.getUser_info().getIs_follow();
                    if (isFocus == 0) {
                        //改变显示
                        showProgressBar();
                        requestFocus(bean.getUser_info().getId());
                    }
                }
                break;
        }
    }

    /**
     * Turns off vertical scrolling and nested scrolling so the list lays out at full height and
     * the surrounding NestedScrollView does all the scrolling.
     */
    private void initRecyclerView() {
        //评论列表

        commentDetailsRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        commentDetailsRv.setNestedScrollingEnabled(false);
        commentDetailsRv.setHasFixedSize(false);
        commentDetailsRv.setFocusable(false);
        // The adapter is given the same `list` object, so changing the list and then notifying is
        // enough to update the rows.
        weiBoCommentAdapter = new WeiBoCommentAdapter(WeiBoDetailsActivity.this, list, 0);
        commentDetailsRv.setAdapter(weiBoCommentAdapter);
        weiBoCommentAdapter.setDetailsCommentAdapterClick(new WeiBoCommentAdapter.DetailsCommentAdapterClick() {
            @Override
            public void onDetailsItem(int position) {
                // Opens the full comment screen. The current list is posted as a sticky event
                // under "commentListBean", so that screen can still receive it after it registers.
                Intent intent = new Intent(WeiBoDetailsActivity.this, BqAllCommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("weibo_id", bean.getWeibo_id());
                intent.putExtras(bundle);
                EventBus.getDefault().postSticky(list, "commentListBean");
                startActivity(intent);
            }

            @Override
            public void onDetailsHead(int position) {
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //跳到看看.看看Activity
                    Intent intent = new Intent(WeiBoDetailsActivity.this, OthersDetailsActivity.class);
                    intent.putExtra("userName", list.get(position).getUser_info().getUsername());
                    intent.putExtra("userId", list.get(position).getUser_info().getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onDetailsLike(int position) {
                if (userId == -1) {
                    T.showShort("请先登录");
                    weiBoCommentAdapter.notifyItemChanged(position, "belowNice");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (list.get(position).getIs_support() != 1) {
                        list.get(position).setIs_support(1);
                        weiBoCommentAdapter.notifyItemChanged(position, "beforeNice");
                        int id = list.get(position).getId();
                        requestLike(id, position);
                    }
                }
            }
        });
        requestCommentList();
    }

    /**
     * Like reported by another screen. If the position is within the loaded rows, that row is
     * marked liked and its count goes up by one. Otherwise, for example position 12 when only 10
     * rows are loaded, the list is cleared and reloaded.
     */
    @Subscriber(tag = "commentLike")
    public void resultLike(int position) {
        if (list.size() > position) {
            list.get(position).setIs_support(1);
            list.get(position).setLike_num(list.get(position).getLike_num() + 1);
            weiBoCommentAdapter.notifyItemChanged(position, "beforeNice");
            weiBoCommentAdapter.notifyItemChanged(position, "nice");
        } else {
            list.clear();
            requestCommentList();
        }

    }

    //请求评论列表
    private void requestCommentList() {
        // Always asks for page 1 with a limit of 10 and appends the result, so each caller clears
        // `list` first. When logged out, the parameters go out as "-1" and "null". The count shown
        // is taken from the post passed in, not from this response.
        OkHttpUtils.post()
                .url("https://api.app.example/index.php/api/Community/commentList")
                .addParams("user_id", "" + userId)
                .addParams("token", "" + token)
                .addParams("weibo_id", "" + bean.getWeibo_id())
                .addParams("page_num", "1")
                .addParams("limit", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("评论Error");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Only status 200 changes the list; any other status shows the server's
                        // message.
                        WeiBoCommentBean weiBoCommentBean = GsonUtils.deserialize(response, WeiBoCommentBean.class);
                        switch (weiBoCommentBean.getStatus()) {
                            case 200:
                                commentNum.setText("" + bean.getComment_num());
                                list.addAll(weiBoCommentBean.getComment_list());
                                weiBoCommentAdapter.notifyDataSetChanged();
                                break;
                            default:
                                T.showShort(weiBoCommentBean.getMessage());
                                break;
                        }
                    }
                });

    }

    //关注用户
    public void requestFocus(int id) {
        // Sends a follow (operate 1) for the given author. On 200 it sets the local flag and
        // updates the button and the opening screen. The progress bar is hidden on every outcome,
        // which makes the button visible again.
        OkHttpUtils.post()
                .url("https://api.app.example/index.php/api/Community/dofollow")
                .addParams("user_id", String.valueOf(userId))
                .addParams("token", token)
                .addParams("operate", "1")
                .addParams("operate_user_id", "" + id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        hideProgressBar();
                    }

                    @Override
                    public void onResponse(String response) {
                        // This local `bean` hides the field; the post itself is reached through
                        // WeiBoDetailsActivity.this.bean.
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                //改变显示
                                WeiBoDetailsActivity.this.bean.getUser_info().setIs_follow(1);
                                changeFocusBtn();
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }
                        hideProgressBar();
                    }
                });

    }

    //点赞评论
    public void requestLike(int id, final int position) {
        // Likes a comment (type 1) by its id. `position` is the row that was marked liked
        // beforehand. A network error or any status other than 200 sets is_support back to 0 and
        // redraws the row with "belowNice".
        OkHttpUtils.post()
                .url("https://api.app.example/index.php/api/Community/support")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("id", "" + id)
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {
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
                                // Adds one to like_num only after the server confirms; the "nice"
                                // payload redraws the count.
                                list.get(position).setIs_support(1);
                                list.get(position).setLike_num(list.get(position).getLike_num() + 1);
                                weiBoCommentAdapter.notifyItemChanged(position, "nice");
                                break;
                            default:
                                list.get(position).setIs_support(0);
                                weiBoCommentAdapter.notifyItemChanged(position, "belowNice");
                                break;
                        }
                    }
                });
    }

    //评论微博
    public void requestComment(int weiboId, String comment) {
        // A modal progress dialog stays up until either callback dismisses it.
        final SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在评论....");
        sd.show();
        OkHttpUtils.post()
                .url("https://api.app.example/index.php/api/Community/addComment")
                .addParams("user_id", String.valueOf(userId))
                .addParams("token", token)
                .addParams("weibo_id", "" + weiboId)
                .addParams("comment", comment)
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
                                // Only the first 10 comments are ever loaded, so the list is
                                // refetched only while it has fewer than 10 rows. For example,
                                // with 7 rows it is cleared and reloaded to show the new comment;
                                // with 10 rows it is left as it is. Notifying right after clearing
                                // keeps the adapter from drawing removed rows while the request is
                                // running.
                                editComment.setText("");
                                if (list.size() < 10) {
                                    list.clear();
                                    weiBoCommentAdapter.notifyDataSetChanged();
                                    requestCommentList();
                                }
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
     * Shows a toast for success, failure (with the error message) and cancel; the start callback
     * does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(WeiBoDetailsActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WeiBoDetailsActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WeiBoDetailsActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Added only for video posts. On every scroll change it asks whether any part of the player
     * lies inside the scroll view's hit rect, and releases the shared player once none of it does.
     */
    private void scrolViewListener() {
        mScrollView.getViewTreeObserver()
                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        Rect scrollBounds = new Rect();
                        mScrollView.getHitRect(scrollBounds);
                        if (!niceVideoPlayer.getLocalVisibleRect(scrollBounds)) {
                            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                        }
                    }
                });
    }

    /**
     * Marks the button as followed and posts the change to the opening screen. For activity 0 it
     * posts [range, type, position] under "BingquanFocusState", so range 1, type 2, position 5
     * becomes [1, 2, 5]. For activity 1 it posts [type, position]. For 2, 3 and 4 it posts the
     * position alone under each screen's tag. Any other value, including the default -1, posts
     * nothing.
     */
    private void changeFocusBtn() {
        userFocus.setBackgroundResource(R.mipmap.focus);
        List<Integer> list = new ArrayList<>();
        if (activityPosition == 0) {
            list.add(rangePosition);
            list.add(typePosition);
            list.add(positionPosition);
            EventBus.getDefault().post(list, "BingquanFocusState");
        } else if (activityPosition == 1) {
            list.add(typePosition);
            list.add(positionPosition);
            EventBus.getDefault().post(list, "SearchFocusState");
        } else if (activityPosition == 2) {
            EventBus.getDefault().post(positionPosition, "TopicDetailsFocusState");
        } else if (activityPosition == 3) {
            EventBus.getDefault().post(positionPosition, "UserInfoFocusState");
        } else if (activityPosition == 4) {
            EventBus.getDefault().post(positionPosition, "CollectFocusState");
        }
    }

    /*
    *
    *加载动画
    *
    * */
    public void showProgressBar() {
        // The button and the progress bar take turns occupying the same place.
        userFocus.setVisibility(View.GONE);
        userPb.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        userFocus.setVisibility(View.VISIBLE);
        userPb.setVisibility(View.GONE);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player whenever the activity stops, so leaving the screen also ends
        // playback.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }


    @Override
    public void onBackPressed() {
        // If the player manager handles the back press, the activity is not finished.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN hides the keyboard. Returning false lets the scroll view still handle
        // the touch and scroll.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hideSoftInputFromWindow();
                break;
            default:
                break;
        }
        return false;
    }

    public void showSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editComment, 0);
    }

    /**
     * Checks isActive before hiding the keyboard. Focus is cleared in every case, so the comment
     * box's focus listener fires again the next time it is tapped.
     */
    public void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
        }
        editComment.clearFocus();
    }

    /**
     * Resets the comment box to its default hint and an empty text.
     */
    public void initEditView() {
        editComment.setHint(editHint2);
        editComment.setText("");
    }

    /**
     * Field initializers run when the object is built, so this hint is ready before initEditView
     * can be called, even though it is declared below it.
     */
    private SpannableString editHint2 = new SpannableString("我来说两句...");


    //刷新评论列表
    @Subscriber(tag = "refreshComment")
    public void refreshList(String str) {
        // The string is not used; any "refreshComment" event reloads the first page from scratch.
        list.clear();
        requestCommentList();
    }

    //退出登录后重新读取用户信息
    @Subscriber(tag = "exitLogin")
    public void receiveExitLogin(int res) {
        // Reads the preferences again, so later checks against -1 and the requests that follow use
        // the current login.
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Text of the last emoji inserted; its length tells how far past indexof the cursor must move.
     */
    private String emojiLength;

    //表情相关
    @Override
    public void onEmojiClick(Emoji emoji) {
        // Inserts the emoji's text at the cursor. A negative selection start means there is no
        // cursor position, so the text is added at the end.
        if (emoji != null) {
            indexof = editComment.getSelectionStart();
            Editable editable = editComment.getEditableText();
            if (indexof < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(indexof, emoji.getContent());//光标所在位置插入文字
            }
            emojiLength = emoji.getContent();
            displayTextView();
        }
    }

    private void displayTextView() {
        try {
            // handlerEmojiText redraws the whole text with emoji images, which can move the
            // cursor, so the cursor is then set just after the insertion. For example, cursor 4
            // plus 6 characters of emoji text puts it at 10. An IOException is only printed.
            EmojiUtil.handlerEmojiText(editComment, editComment.getText().toString(), this);
            editComment.setSelection(indexof + emojiLength.length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
