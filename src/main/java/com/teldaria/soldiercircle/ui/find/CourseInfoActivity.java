/*
 * Displays one course with a video player, an introduction page and a chapter list, and lets the
 * user join or leave the course, download its videos or share the first one. The index extra
 * chooses between the banner-course and plain course shapes, and most branches repeat the same
 * work for each. initView reads the stored user id and token, builds the two pager pages, sizes
 * the player area and loads the first chapter's video. The study button then calls the join or
 * cancel request depending on is_join, and each successful response flips that flag. Bus events
 * swap the playing video, reread credentials after logout and tell other screens about join or
 * cancel changes.
 */
package com.teldaria.soldiercircle.ui.find;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.DirsAdapter;
import com.teldaria.soldiercircle.adpater.DirsBannerAdapter;
import com.teldaria.soldiercircle.adpater.ViewPagerAdatper1;
import com.teldaria.soldiercircle.bean.CourseBannerBean;
import com.teldaria.soldiercircle.bean.CourseBean;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.utils.T;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CourseInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    private List<CourseBean.DataBean> cList = new ArrayList<>();
    private List<CourseBean.DataBean.DirsBean> dList = new ArrayList<>();
    private List<CourseBannerBean.DataBean> cBannerList = new ArrayList<>();
    private List<CourseBannerBean.DataBean.CourseBean.DirsBean> dBannerList = new ArrayList<>();
    private DirsAdapter dirsAdapter;
    private DirsBannerAdapter dirsBannerAdapter;
    /**
     * 1 selects the banner-course shape; any other value, including the default 0, selects the
     * plain course shape.
     */
    private int index;
    private ArrayList<String> titleList = new ArrayList<>();
    private List mViewList;
    private SharedPreferences sp;
    /**
     * -1 means no logged-in user; in that case the study button sends the user to the login screen
     * instead of calling the server.
     */
    private int userId;
    private String token;
    int course_id;
    /**
     * 0 means not joined; the banner shape always starts at 0 because it carries no join flag of
     * its own.
     */
    int is_join;
    private SweetAlertDialog sd;
    private CourseBean.DataBean course;
    private CourseBannerBean.DataBean bannerCourse;
    /**
     * Position of this course in the caller's list, sent back under myCourseCancel; it is -1 when
     * the extra is absent.
     */
    private int position;
    /**
     * Set by a successful cancel and cleared by a later successful join, so onBackPressed only
     * reports a cancellation that is still in effect.
     */
    private boolean cancelled = false;
    public TxVideoPlayerController mController;
    private TextView mTvContent;
    private Button mBtnStudy;
    private ListView mListView;
    @Override
    public int getLayoutID() {
        return R.layout.activity_course_info;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        //实例化SharedPreferences对象（参数1：存储文件名称  参数2：模式）
        sp = getSharedPreferences("user_id", MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        index = getIntent().getIntExtra("index", 0);
        position = getIntent().getIntExtra("position", -1);
        titleList.add("课程介绍");
        titleList.add("课程目录");
        mViewList = new ArrayList();
        // Used only to read the display width when sizing the player or placeholder area.
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        ivBack.setImageResource(R.mipmap.back);
        getLayoutInflater();
        LayoutInflater lf = LayoutInflater.from(CourseInfoActivity.this);
        // Pages are inflated without a parent and added in the same order as titleList, so the
        // introduction tab comes first and the chapter list second.
        View view1 = lf.inflate(R.layout.course_content, null);
        View view2 = lf.inflate(R.layout.course_dirs, null);
        mTvContent = (TextView) view1.findViewById(R.id.tv_content);
        mBtnStudy = (Button) view1.findViewById(R.id.btn_study);
        mListView = (ListView) view2.findViewById(R.id.lv_data);
        mViewList.add(view1);
        mViewList.add(view2);
        vp.setAdapter(new ViewPagerAdatper1(mViewList, titleList));
        tablayout.setupWithViewPager(vp);
        if (index == 1) {
            bannerCourse = (CourseBannerBean.DataBean) getIntent().getSerializableExtra("courseBean");
            course_id = bannerCourse.getId();
            is_join = 0;
            // An empty chapter list hides the player and shows the placeholder, which also keeps
            // setController from reading chapter 0 of an empty list.
            if (bannerCourse.getCourse().getDirs().size() == 0) {
                videoPlayer.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                //动态改变高度
                ViewGroup.LayoutParams params = rlNoData.getLayoutParams();
                // Keeps the area at about a 75:47 ratio to the screen width; integer division
                // truncates first, so a width of 1080 gives 1080 / 75 = 14, times 47 = 658 pixels.
                params.height = (wm.getDefaultDisplay().getWidth() / 75) * 47;
                rlNoData.setLayoutParams(params);
            } else {
                videoPlayer.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                //动态改变高度
                ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
                params.height = (wm.getDefaultDisplay().getWidth() / 75) * 47;
                videoPlayer.setLayoutParams(params);
                TxVideoPlayerController controller = new TxVideoPlayerController(this);
                // setController reads index and bannerCourse, so both must be assigned before this
                // call.
                setController(controller);
            }
            mTvContent.setText(bannerCourse.getCourse().getInfo());
            dBannerList.addAll(bannerCourse.getCourse().getDirs());
            dirsBannerAdapter = new DirsBannerAdapter(this, dBannerList);
            mListView.setAdapter(dirsBannerAdapter);
        } else {
            course = (CourseBean.DataBean) getIntent().getSerializableExtra("courseBean");
            course_id = course.getId();
            is_join = course.getIs_join();
            // Same empty-chapter handling as the banner branch, applied to the plain course's
            // directory list.
            if (course.getDirs().size() == 0) {
                videoPlayer.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                //动态改变高度
                ViewGroup.LayoutParams params = rlNoData.getLayoutParams();
                params.height = (wm.getDefaultDisplay().getWidth() / 75) * 47;
                rlNoData.setLayoutParams(params);
            } else {
                videoPlayer.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                //动态改变高度
                ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
                params.height = (wm.getDefaultDisplay().getWidth() / 75) * 47;
                videoPlayer.setLayoutParams(params);
                TxVideoPlayerController controller = new TxVideoPlayerController(this);
                setController(controller);
            }
            mTvContent.setText(course.getInfo());
            dList.addAll(course.getDirs());
            dirsAdapter = new DirsAdapter(this, dList);
            mListView.setAdapter(dirsAdapter);
        }
        // The label follows is_join, which the join and cancel responses keep updated.
        if (is_join == 0) {
            mBtnStudy.setText("加入课程");
        } else {
            mBtnStudy.setText("已加入");
        }

        mBtnStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the userId cached at startup, or reread after an exitLogin event.
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(CourseInfoActivity.this, LoginActivity.class));
                } else {
                    if (is_join == 0) {
                        requestJoinCourse();
                    } else {
                        requestDelCourse();
                    }
                }
            }
        });
    }

    /*
        请求:加入课程
     */
    public void requestJoinCourse() {
        // The dialog is kept in sd so that both callbacks can dismiss it once the request ends.
        sd = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在加入...");
        sd.show();
        // Sends the user id, token and course id as form parameters; course_id comes from
        // whichever shape was loaded.
        OkHttpUtils.post().url("https://www.app-server.example/index.php/api/Course/join")
                .addParams("user_id", userId + "").addParams("token", token)
                .addParams("course_id", course_id + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("请求失败");
                        sd.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        // Only status 200 changes state; any other status shows the server's
                        // message and leaves is_join and the button label unchanged.
                        switch (bean.getStatus()) {
                            case 200:
                                T.showShort("添加成功,请在我的课程中查看～");
                                is_join = 1;
                                cancelled = false;
                                // Only the plain course shape announces joinCourse with the course
                                // id; banner courses post nothing.
                                if (index != 1) {
                                    EventBus.getDefault().post(course_id, "joinCourse");
                                }
                                mBtnStudy.setText("已加入");
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }
                        // Dismissed after the state update, so the dialog stays up until the
                        // button label has changed.
                        sd.dismiss();
                    }
                });
    }

    /*
        请求:取消课程
     */
    public void requestDelCourse() {
        sd = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在取消...");
        sd.show();
        // Same parameters as the join request, sent to the cancel endpoint.
        OkHttpUtils.post().url("https://www.app-server.example/index.php/api/Course/join_cancel")
                .addParams("user_id", userId + "").addParams("token", token)
                .addParams("course_id", course_id + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("请求失败");
                        sd.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                T.showShort("已取消课程");
                                // Recorded so that leaving with the back key can report the
                                // cancellation to the caller's list.
                                cancelled = true;
                                is_join = 0;
                                if (index != 1) {
                                    // Only the plain course shape announces cancelCourse with the
                                    // course id.
                                    EventBus.getDefault().post(course_id, "cancelCourse");
                                }
                                mBtnStudy.setText("加入课程");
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
     * Keeps the controller so the video event handler can reattach it, loads the course cover into
     * the controller's image view, and prepares the first chapter's video without starting it;
     * callers must make sure the chapter list is non-empty.
     */
    public void setController(TxVideoPlayerController controller) {
        this.mController = controller;
        if (index == 1) {
            Glide.with(this)
                    .load(bannerCourse.getImg())
                    .crossFade()
                    .into(mController.imageView());
            videoPlayer.setController(mController);
            videoPlayer.setUp(bannerCourse.getCourse().getDirs().get(0).getVideo(), null);
        } else {
            Glide.with(this)
                    .load(course.getImg())
                    .crossFade()
                    .into(mController.imageView());
            videoPlayer.setController(mController);
            videoPlayer.setUp(course.getDirs().get(0).getVideo(), null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared player whenever the screen stops being visible, so playback does not
        // go on in the background.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the player manager handles the back press it returns true and the activity stays
        // open; the cancel notice below is then skipped too.
        if (NiceVideoPlayerManager.instance().onBackPressd()) {
            return;
        } else {
            super.onBackPressed();
        }
        // After a normal back, a cancellation that was not later undone is reported with the
        // caller's position under myCourseCancel.
        if (cancelled) {
            EventBus.getDefault().post(position, "myCourseCancel");
        }
    }

    @Subscriber(tag = "exitLogin")
    public void receiveExitLogin(int value) {
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_download, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_download:
                // Passes the full chapter list of the active shape, the cover image and the index
                // to the download screen, which uses the same index convention.
                if (index == 1) {
                    startActivity(new Intent(this, CourseDownLoadActivity.class).putExtra("playVideo", (Serializable) bannerCourse.getCourse().getDirs())
                            .putExtra("img", bannerCourse.getImg()).putExtra("index", 1));
                } else {
                    startActivity(new Intent(this, CourseDownLoadActivity.class).putExtra("playVideo", (Serializable) course.getDirs())
                            .putExtra("img", course.getImg()).putExtra("index", 0));
                }
                break;
            case R.id.iv_share:
                // Sharing needs a first chapter video, so an empty list shows a toast and stops
                // before get(0) is reached.
                if ((index == 1 ? bannerCourse.getCourse().getDirs() : course.getDirs()).size() == 0) {
                    T.showShort("暂无视频");
                    break;
                }
                UMVideo video;
                if (index == 1) {
                    UMImage image = new UMImage(this, bannerCourse.getImg());//网络图片
                    video = new UMVideo(bannerCourse.getCourse().getDirs().get(0).getVideo());
                    video.setTitle(bannerCourse.getTitle());
                    video.setDescription("兵圈");
                    video.setThumb(image);
                } else {
                    UMImage image = new UMImage(this, course.getImg());//网络图片
                    video = new UMVideo(course.getDirs().get(0).getVideo());
                    video.setTitle(course.getTitle());
                    video.setDescription("兵圈");
                    video.setThumb(image);
                }
                // Shares the first chapter's video with the course title and cover as thumbnail to
                // the listed platforms, and shareListener reports the outcome.
                new ShareAction(this).withMedia(video)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(shareListener).open();
                break;
        }
    }

    @Subscriber(tag = "video")
    public void video(String s) {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        videoPlayer.setController(mController);
        videoPlayer.setUp(s, null);
        videoPlayer.start();
    }

    /**
     * Each share outcome is shown as a long toast, while the start callback does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(CourseInfoActivity.this, "成功了", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(CourseInfoActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(CourseInfoActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };
}
