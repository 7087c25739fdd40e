/*
 * Lets the user publish a recorded video post. On start it reads the account id, token and coin
 * balance from the "user_id" preferences. It then takes the video's duration and a cover frame,
 * saves the frame as a JPEG and shows it. Typing '#' or '@' in the content box, or tapping the
 * toolbar icons, opens a picker whose result onActivityResult inserts as a coloured span.
 * Submitting checks the reward against the stored balance, shows a progress dialog and sends a
 * multipart post; on status 200 it lowers the stored balance, posts a refresh event and opens
 * MainActivity.
 */
package com.teldaria.soldiercircle.ui.bingquan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.sunhapper.spedittool.view.SpEditText;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.ui.MainActivity;
import com.teldaria.soldiercircle.utils.T;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class PublishVideoActivity extends BaseActivity {


    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.edit_publish_content)
    SpEditText editPublishContent;
    @BindView(R.id.edit_video_title)
    EditText editVideoTitle;
    @BindView(R.id.edit_reward)
    EditText editReward;
    @BindView(R.id.money_num)
    TextView moneyNum;

    /**
     * Taken from the launching intent's "videoPath" extra; used for the thumbnail, the upload and
     * the preview screen.
     */
    private String videoPath;

    /**
     * money holds the coin balance as a string; the reward is compared against it and subtracted
     * from it.
     */
    private String userId, token, money;
    /**
     * Duration in milliseconds, set only as a side effect of getVideoThumb, so a thumbnail must be
     * taken before uploading or previewing.
     */
    private long lenght;
    private SharedPreferences sp;
    /**
     * Path of the saved cover JPEG, reused for the upload and the preview screen.
     */
    private String imgUrl;
    /**
     * Created anew on each submit and dismissed by the upload callbacks.
     */
    private SweetAlertDialog sd;

    @Override
    public int getLayoutID() {
        return R.layout.activity_publish_video;
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.main_tv_grey);
    }

    @Override
    public void initView() {
        sp = getSharedPreferences("user_id", MODE_PRIVATE);
        // When no id is stored, the default -1 makes userId the string "-1".
        userId = String.valueOf(sp.getInt("user_id", -1));
        token = sp.getString("token", null);
        //获取用户持有军币  并显示
        money = sp.getString("money", "0");
        moneyNum.setText("" + money);

        // getExtras returns null for an intent without extras, so the launcher must supply a
        // "videoPath" extra.
        Bundle bundle = getIntent().getExtras();
        videoPath = bundle.getString("videoPath");

        File file = new File(videoPath);

        // The frame is extracted twice, once to save as a file and once to display; each call sets
        // lenght again.
        File filePhoto = saveBitmapFile(getVideoThumb(videoPath));
        imgUrl = filePhoto.getPath();
        imgVideo.setImageBitmap(getVideoThumb(videoPath));


        // Typed keys use the plain request codes, while the toolbar icons use the _TOW codes;
        // onActivityResult passes true or false to insertSpecialStr depending on which code
        // returns.
        editPublishContent.setKeyReactListener(new SpEditText.KeyReactListener() {
            @Override
            public void onKeyReact(String key) {
                if (key.equals("#")) {
                    Intent intent1 = new Intent(PublishVideoActivity.this, PublishTopicActivity.class);
                    intent1.putExtra("type", 1);
                    startActivityForResult(intent1, PublishTextActivity.REQUEST_CODE_TOPIC);

                } else if (key.equals("@")) {
                    Intent intent1 = new Intent(PublishVideoActivity.this, EitFriendActivity.class);
                    startActivityForResult(intent1, PublishTextActivity.REQUEST_CODE_EIT);
                }
            }
        });

        //禁止输入框点击回车键
        editVideoTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consuming Enter keeps the title on one line; event is null for soft-keyboard IME
                // actions, which fall through to false and are handled as usual.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // Focuses the content box and asks for the keyboard as soon as the screen opens.
        showSoftInputFromWindow(PublishVideoActivity.this,editPublishContent);

    }


    @SuppressLint("NewApi")
    @OnClick({R.id.cancel, R.id.sure,
            R.id.img_eit, R.id.img_topic,
            R.id.img_video, R.id.img_re_paper, R.id.img_re_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // Starts MainActivity instead of finishing, the same as the back key.
                Intent intent1 = new Intent(PublishVideoActivity.this, MainActivity.class);
                startActivity(intent1);
                break;
            case R.id.sure:

                // An empty reward counts as 0. With a balance of "50.0", a reward of "30" passes
                // and "60" is rejected before any dialog appears.
                String moneyIp = editReward.getText().toString().trim();
                if (moneyIp.equals("")) {
                    moneyIp = "0";
                }
                int reward = Integer.parseInt(moneyIp);
                // The balance is compared as a double because the success path stores values such
                // as "30.0".
                if (reward > Double.valueOf(money)) {
                    T.showShort("您的军币不足");
                    return;
                }

                // The dialog must exist before the upload starts, since both callbacks dismiss it.
                sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                        .setTitleText("正在发布....");
                sd.show();


                File file = new File(videoPath);
                File filePhoto = new File(imgUrl);


                uploadImgVideo(filePhoto, file);
                break;
            case R.id.img_eit:
                Intent intent2 = new Intent(PublishVideoActivity.this, EitFriendActivity.class);
                startActivityForResult(intent2, PublishTextActivity.REQUEST_CODE_EIT_TOW);

                break;
            case R.id.img_topic:
                Intent intent3 = new Intent(PublishVideoActivity.this, PublishTopicActivity.class);
                intent3.putExtra("type", 1);
                startActivityForResult(intent3, PublishTextActivity.REQUEST_CODE_TOPIC_TOW);
                break;
            case R.id.img_video:
                // The preview receives the duration, video path and cover path under the keys
                // "lenght", "url" and "img".
                Intent intent4 = new Intent(PublishVideoActivity.this, VideoStarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("lenght", lenght);
                bundle.putString("url", videoPath);
                bundle.putString("img", imgUrl);
                intent4.putExtras(bundle);
                startActivity(intent4);
                break;
            case R.id.img_re_paper:
                break;
            case R.id.img_re_card:

                break;
        }

    }


    private void uploadImgVideo(File img, File video) {


        // Post type "3" carries the text, title, cover, video and duration. The coins field sends
        // the raw reward text, so an empty field goes out as an empty string.
        OkHttpUtils
                .post()
                .url("https://www.app-server.example/index.php/api/Community/send")
                .addParams("user_id", userId)
                .addParams("token", token)
                .addParams("type", "3")
                .addParams("content", editPublishContent.getText().toString().trim())
                .addFile("video_cover", img.getName(), img)
                .addFile("video", video.getName(), video)
                .addParams("video_title", editVideoTitle.getText().toString().trim())
                .addParams("video_duration", String.valueOf(lenght))
                .addParams("coins", editReward.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network failure the dialog closes and the user stays here and can
                        // submit again.
                        T.showShort("失败");
                        sd.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {

                        // Status 200 and 400 are handled explicitly; any other status only closes
                        // the dialog.
                        MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                        String message = messageBean.getMessage();

                        switch (messageBean.getStatus()) {
                            case 200:
                                //发布成功后修改军币余额
                                String finalMoney = editReward.getText().toString().trim();
                                int coin;
                                if (finalMoney.equals("")) {
                                    coin = 0;
                                } else {
                                    coin = Integer.parseInt(finalMoney);
                                }

                                // The balance changes only for a non-zero reward. For example, a
                                // balance of "50" and a reward of 20 stores "30.0"; subscribers
                                // tagged "refreshMoney" then receive "1".
                                if (coin != 0) {
                                    sp.edit().putString("money", String.valueOf(Double.valueOf(money) - coin)).commit();
                                    EventBus.getDefault().post("1", "refreshMoney");
                                }

                                T.showShort(message);
                                Intent intent = new Intent(PublishVideoActivity.this, MainActivity.class);
                                startActivity(intent);
                                break;
                            case 400:
                                T.showShort(message);
                                break;
                        }
                        // Runs for every status, so the dialog never stays open after a response.
                        sd.dismiss();

                    }
                });
    }


    public Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        media.setDataSource(path);
        // The duration comes back as a millisecond string and is parsed into lenght.
        String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// 播放时长单位为毫秒
        lenght = Long.parseLong(duration);
        // A negative time lets the retriever pick a representative frame, snapped to the nearest
        // sync frame.
        return media.getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    /**
     * 将bitmap保存为图片
     *
     * @param bitmap
     * @return
     */
    public File saveBitmapFile(Bitmap bitmap) {
        // Covers go in a MyCameraApp folder under the public DCIM directory, which is created on
        // first use.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "MyCameraApp");
        // Create the storage directory if it does not exist
        if (!file.exists()) {
            file.mkdirs();
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        File myCaptureFile = new File(file.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            // The frame is written as a quality-100 JPEG. An IOException is only logged, and the
            // File is still returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return myCaptureFile;
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity instead of calling super, so this screen is not finished by the
        // back key.
        Intent intent1 = new Intent(PublishVideoActivity.this, MainActivity.class);
        startActivity(intent1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any non-null data is used whatever the resultCode, and requests that return no data
        // insert nothing.
        switch (requestCode) {
            case PublishTextActivity.REQUEST_CODE_EIT:
                if (data != null) {
                    String nick = data.getStringExtra("name");
                    // A friend's name comes back under "name" and a topic under "topic"; each is
                    // inserted in the blue_03 colour.
                    editPublishContent.insertSpecialStr(nick, true, 0, new ForegroundColorSpan(getColor(R.color.blue_03)));
                }
                break;
            case PublishTextActivity.REQUEST_CODE_EIT_TOW:
                if (data != null) {
                    String nick = data.getStringExtra("name");
                    editPublishContent.insertSpecialStr(nick, false, 0, new ForegroundColorSpan(getColor(R.color.blue_03)));
                }
                break;
            case PublishTextActivity.REQUEST_CODE_TOPIC:
                if (data != null) {
                    String topic = data.getStringExtra("topic");
                    editPublishContent.insertSpecialStr(topic, true, 0, new ForegroundColorSpan(getColor(R.color.blue_03)));
                }
                break;
            case PublishTextActivity.REQUEST_CODE_TOPIC_TOW:
                if (data != null) {
                    String topic = data.getStringExtra("topic");
                    editPublishContent.insertSpecialStr(topic, false, 0, new ForegroundColorSpan(getColor(R.color.blue_03)));
                }
                break;
        }

        // Called after the switch, so the base class also sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    //自动弹出软键盘
    private static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Forcing focusable and focus first matters because SOFT_INPUT_STATE_ALWAYS_VISIBLE shows
        // the keyboard only for a focused window with an input target.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
