/*
 * Shows one job's details passed in by the launching screen, and lets the user share a link to it,
 * open the service screen or toggle a bookmark. initView reads the stored user id and token. It
 * then fills the views from one of three serializable job types, chosen by the integer index
 * extra, and records jobId and title. Those two fields feed the share link and the bookmark
 * request, and the like button's listener is attached after its starting state is set.
 */
package com.teldaria.soldiercircle.ui.news;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.JobBean;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.MyJobBean;
import com.teldaria.soldiercircle.bean.SearchBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.ui.mine.ServiceActivity;
import com.teldaria.soldiercircle.utils.T;

import okhttp3.Call;

/**
 * @desc 工作详情
 */

public class JobInfoActivity extends BaseActivity implements OnLikeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.star_button)
    LikeButton starButton;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_xueli)
    TextView tvXueli;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_job_reqiue)
    TextView tvJobReqiue;
    @BindView(R.id.tv_job_content)
    TextView tvJobContent;

    private String title;
    private int jobId;
    private String token;
    private int userId;
    private SharedPreferences preferences;
    /**
     * Reports the share outcome with a long toast; the start event shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(JobInfoActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(JobInfoActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(JobInfoActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_job_info;
    }

    @Override
    public void initView() {
        // A missing user_id gives -1 and a missing token an empty string, and both are sent as
        // they are with the bookmark request.
        if (preferences == null) {
            preferences = getSharedPreferences("user_id", MODE_PRIVATE);
        }
        userId = preferences.getInt("user_id", -1);
        token = preferences.getString("token", "");
        // index 1 carries a JobBean.DataBean, 2 a SearchBean.DataBean.JobBean and 3 a
        // MyJobBean.CollectBean. Any other value leaves the views unfilled, jobId 0 and title
        // null.
        if (getIntent().getIntExtra("index", -1) == 1) {
            JobBean.DataBean data = (JobBean.DataBean) getIntent().getSerializableExtra("jobBean");
            tvJobName.setText(data.getJob_category_name());
            tvAddress.setText(data.getPlace_name());
            tvJobReqiue.setText(data.getJob_require());
            tvJobContent.setText(data.getJob_duty());
            // Only this branch sets the salary text; the other two leave tvMoney as laid out.
            tvMoney.setText(data.getJob_salary());
            // bookmark_status 1 starts the star as liked; any other value starts it unliked.
            if (data.getBookmark_status() == 1) {
                starButton.setLiked(true);
            } else {
                starButton.setLiked(false);
            }
            jobId = data.getId();
            title = data.getTitle();
        }
        if (getIntent().getIntExtra("index", -1) == 2) {
            SearchBean.DataBean.JobBean data = (SearchBean.DataBean.JobBean) getIntent().getSerializableExtra("jobBean");
            tvJobName.setText(data.getJob_category_name());
            tvAddress.setText(data.getPlace_name());
            tvJobReqiue.setText(data.getJob_require());
            tvJobContent.setText(data.getJob_duty());
            if (data.getBookmark_status() == 1) {
                starButton.setLiked(true);
            } else {
                starButton.setLiked(false);
            }
            jobId = data.getId();
            title = data.getTitle();
        }
        if (getIntent().getIntExtra("index", -1) == 3) {
            MyJobBean.CollectBean data = (MyJobBean.CollectBean) getIntent().getSerializableExtra("jobBean");
            tvJobName.setText(data.getJob_category_name());
            tvAddress.setText(data.getPlace_name());
            tvJobReqiue.setText(data.getJob_require());
            tvJobContent.setText(data.getJob_duty());
            if (data.getBookmark_status() == 1) {
                starButton.setLiked(true);
            } else {
                starButton.setLiked(false);
            }
            jobId = data.getId();
            title = data.getTitle();
        }
        // Attached last, once the star shows the passed bookmark status.
        starButton.setOnLikeListener(this);
    }

    /**
     * Handles the back, share and contact buttons that ButterKnife binds by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.btn_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                UMImage image = new UMImage(this, R.mipmap.ic_launcher);
                // The shared page link is built from jobId, and the job title and launcher icon
                // become its title and thumbnail. Five share targets are offered, and the outcome
                // goes to shareListener.
                String url = "http://www.api-host.example/index.php/api/job/job_index?id=" + jobId;
                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                new ShareAction(JobInfoActivity.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(shareListener).open();
                break;
            case R.id.btn_contact:
                startActivity(new Intent(getActivity(), ServiceActivity.class));
                break;
        }
    }

    /**
     * 收藏工作
     */
    private void getJobRemark() {
        // Posts user_id, token and the job id to the collect endpoint. The request carries no
        // liked or unliked flag.
        OkHttpUtils.post().url("https://www.api-host.example/index.php/api/Job/collect").addParams("user_id", "" + userId)
                .addParams("token", token).addParams("id", "" + jobId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                // Both branches show the server's message, whatever the status. Errors show
                // nothing.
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

    @Override
    public void liked(LikeButton likeButton) {
        // Liking and unliking send the identical request, so the button's new state itself is not
        // sent.
        getJobRemark();
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        getJobRemark();
    }
}
