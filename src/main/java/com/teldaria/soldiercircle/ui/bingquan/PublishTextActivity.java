/*
 * Lets the user write a post with text, an optional coin reward, up to nine images and inline
 * @mentions and #topics, then sends it to the community "send" API. initView reads the user id,
 * token and coin balance from the "user_id" preferences. When the launching intent has a positive
 * "type", it also fills the image grid from the intent. Typing # or @, or tapping the topic or
 * mention buttons, opens PublishTopicActivity or EitFriendActivity for a result, and
 * onActivityResult inserts the returned name as a colored span; a sticky "Topic" event does the
 * same when the topic picker opened this screen. On confirm, the selected images are compressed to
 * files and posted as type 2, or the text alone as type 1, and a 200 reply deducts the reward from
 * the stored balance.
 */
package com.teldaria.soldiercircle.ui.bingquan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.sunhapper.spedittool.view.SpEditText;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.upload.CropImageView;
import com.teldaria.soldiercircle.upload.GlideImageLoader;
import com.teldaria.soldiercircle.upload.ImageGridActivity;
import com.teldaria.soldiercircle.upload.ImageItem;
import com.teldaria.soldiercircle.upload.ImagePicker;
import com.teldaria.soldiercircle.upload.ImagePickerAdapter;
import com.teldaria.soldiercircle.upload.ImagePreviewDelActivity;
import com.teldaria.soldiercircle.utils.BitmapUtils;
import com.teldaria.soldiercircle.utils.FileUtil;
import com.teldaria.soldiercircle.utils.ImageCompress;
import com.teldaria.soldiercircle.utils.T;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.EventType;
import org.simple.eventbus.Subscriber;

public class PublishTextActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * The plain codes come from typing @ or # in the editor and the _TOW codes from the toolbar
     * buttons; onActivityResult passes true for the first kind and false for the second as the
     * second argument of insertSpecialStr.
     */
    public static final int REQUEST_CODE_EIT = 4820;
    public static final int REQUEST_CODE_EIT_TOW = 4821;
    public static final int REQUEST_CODE_TOPIC = 4822;
    public static final int REQUEST_CODE_TOPIC_TOW = 4823;
    /**
     * Caps the adapter grid, and the picker limit is set to this minus what is already chosen, so
     * with 3 images selected the picker allows 6 more.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    @BindView(R.id.edit_publish_content)
    SpEditText editPublishContent;
    @BindView(R.id.edit_reward)
    EditText editReward;
    @BindView(R.id.rv_pub_photo)
    RecyclerView rvPubPhoto;
    @BindView(R.id.money_num)
    TextView moneyNum;
    /**
     * Stays null until initView fills it from the intent or requestPermissionsCamera calls
     * initWidget; uploadIcon reads null as a post without images, while an empty non-null list
     * still takes the image upload path.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private ImagePickerAdapter adapter;
    private SharedPreferences sp;
    private String token;
    private int userId;
    /**
     * Coin balance kept as a string (default "0") and parsed with Double.valueOf both for the
     * reward check and for the deduction after a successful post.
     */
    private String money;
    /**
     * Created only when a post passes validation, and dismissed by whichever upload callback
     * finishes.
     */
    private SweetAlertDialog sd;

    @Override
    public int getLayoutID() {
        return R.layout.activity_publish_text;
    }

    @Override
    public int setStatusBarColor() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return getResources().getColor(R.color.white_250);
    }

    /**
     * Receives the topic name that PublishTopicActivity posts as a sticky event with tag "Topic"
     * when it was opened with type 0, and inserts it as a blue span. It then removes every sticky
     * event on the bus, not only this one, so a later registerSticky does not deliver the same
     * topic again.
     */
    @Subscriber(tag = "Topic")
    public void getTopicName(String name) {
        editPublishContent.insertSpecialStr(name, false, 0, new ForegroundColorSpan(getColor(R.color.blue_03)));
        List<EventType> stickyEvents = EventBus.getDefault().getStickyEvents();
        EventBus.getDefault().getStickyEvents().removeAll(stickyEvents);//清除所有粘性事件
    }


    @Override
    public void initView() {
        // Registering as sticky hands any pending "Topic" event straight to getTopicName.
        EventBus.getDefault().registerSticky(this);
        sp = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        money = sp.getString("money", "0");
        moneyNum.setText(money);
        Intent intent = getIntent();
        // The default of -1 skips the seeding below and leaves selImageList null until the camera
        // permission path creates it.
        int type = intent.getIntExtra("type", -1);
        if (type > 0) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
            selImageList = new ArrayList<>();
            selImageList.addAll(images);
            adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
            adapter.setOnItemClickListener(this);
            rvPubPhoto.setLayoutManager(new GridLayoutManager(PublishTextActivity.this, 3));
            rvPubPhoto.setHasFixedSize(true);
            rvPubPhoto.setAdapter(adapter);
        }
        // Typing # opens the topic picker with type 1, so it replies through setResult and not
        // through a sticky event; typing @ opens the friend picker. Both use the non-_TOW request
        // codes.
        editPublishContent.setKeyReactListener(new SpEditText.KeyReactListener() {
            @Override
            public void onKeyReact(String key) {
                if (key.equals("#")) {
                    Intent intent = new Intent(PublishTextActivity.this, PublishTopicActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, REQUEST_CODE_TOPIC);
                } else if (key.equals("@")) {
                    Intent intent = new Intent(PublishTextActivity.this, EitFriendActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_EIT);
                }
            }
        });
        showSoftInputFromWindow(this, editPublishContent);
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.cancel, R.id.sure, R.id.img_photo, R.id.img_eit, R.id.img_topic, R.id.img_re_paper, R.id.img_re_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.sure:
                // Validation order: content shorter than 3 characters after trimming is rejected
                // first, then a reward above the balance. For example, with money "12.5" and a
                // reward of 20, 20 > 12.5, so the insufficient-coins message shows and nothing is
                // sent. An empty reward field counts as 0.
                String content = editPublishContent.getText().toString().trim();
                String rewardText = editReward.getText().toString().trim();
                int reward = 0;
                if (!rewardText.equals("")) {
                    reward = Integer.parseInt(editReward.getText().toString().trim());
                }

                if (content.length() < 3) {
                    T.showShort("内容不能少于3个字符");
                } else if (reward > Double.valueOf(money)) {
                    T.showShort("您的军币不足");
                } else {
                    sd = new SweetAlertDialog(PublishTextActivity.this, SweetAlertDialog.PROGRESS_TYPE).
                            setTitleText("正在发布....");
                    sd.show();
                    // The raw reward text is passed on, so it may be ""; both upload callbacks map
                    // "" to 0 coins.
                    uploadIcon(editReward.getText().toString().trim());
                }
                break;
            case R.id.img_photo:
                requestPermissionsCamera();
                break;
            case R.id.img_eit:
                Intent intentEit = new Intent(PublishTextActivity.this, EitFriendActivity.class);
                startActivityForResult(intentEit, REQUEST_CODE_EIT_TOW);
                break;
            case R.id.img_topic:
                Intent intentTopic = new Intent(PublishTextActivity.this, PublishTopicActivity.class);
                intentTopic.putExtra("type", 1);
                startActivityForResult(intentTopic, REQUEST_CODE_TOPIC_TOW);
                break;
        }
    }

    //上传
    private void uploadIcon(String coins) {
        // Each selected path is compressed and saved synchronously before the request is built,
        // and the saved-file results are posted in selection order.
        if (selImageList != null) {
            ArrayList<String> fileNameList = new ArrayList<>();
            for (int i = 0; i < selImageList.size(); i++) {
                String path = selImageList.get(i).path;
                String fileName = initImage(path);
                fileNameList.add(fileName);
            }
            uploadImg(fileNameList, coins);
        } else {
            uploadImg(coins);
        }
    }

    //上传图片
    private void uploadImg(ArrayList<String> fileNameList, final String coins) {
        // Multipart post with type "2", where every saved image goes under the "media[]" field
        // together with the user id, token, reward and trimmed text.
        OkHttpUtils.post()
                .url("https://www.community-api.example/index.php/api/Community/send")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("type", "2")
                .addParams("coins", coins)
                .addParams("content", editPublishContent.getText().toString().trim())
                .addFilesList("media[]", fileNameList)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("失败");
                        sd.dismiss();
                        Log.e("GP", "onResponse: " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        // Status 200 deducts the reward and closes the screen, and 400 only shows
                        // the server message so the user can edit and retry; any other status just
                        // dismisses the dialog. For example, with money "50" and coins "10", the
                        // stored balance becomes "40.0" and "refreshMoney" is posted so listeners
                        // can reload it.
                        MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (messageBean.getStatus()) {
                            case 200:
                                int coin;
                                if (coins.equals("")) {
                                    coin = 0;
                                } else {
                                    coin = Integer.parseInt(coins);
                                }
                                if (coin != 0) {
                                    sp.edit().putString("money", String.valueOf(Double.valueOf(money) - coin)).commit();
                                    EventBus.getDefault().post("1", "refreshMoney");
                                }

                                T.showShort(messageBean.getMessage());
                                finish();
                                break;
                            case 400:
                                T.showShort(messageBean.getMessage());
                                break;
                        }
                        // Runs after finish() on success too, so the progress dialog is closed in
                        // every handled response.
                        sd.dismiss();
                    }
                });
    }

    //发布不带图片的内容
    private void uploadImg(final String coins) {
        // Same request as the image variant but with type "1" and no file parts; the response
        // handling is identical.
        OkHttpUtils.post()
                .url("https://www.community-api.example/index.php/api/Community/send")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("type", "1")
                .addParams("coins", coins)
                .addParams("content", editPublishContent.getText().toString().trim())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("失败");
                        sd.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (messageBean.getStatus()) {
                            case 200:
                                int coin;
                                if (coins.equals("")) {
                                    coin = 0;
                                } else {
                                    coin = Integer.parseInt(coins);
                                }
                                if (coin != 0) {
                                    sp.edit().putString("money", String.valueOf(Double.valueOf(money) - coin)).commit();
                                    EventBus.getDefault().post("1", "refreshMoney");
                                }

                                T.showShort(messageBean.getMessage());
                                finish();
                                break;
                            case 400:
                                T.showShort(messageBean.getMessage());
                                break;
                        }
                        sd.dismiss();
                    }
                });
    }

    /**
     * Decodes the image at most 768x1280, corrects its rotation using the original path, and saves
     * it under a name derived from that path. The value returned by FileUtil.saveFile is what
     * uploadImg sends as a file entry.
     */
    public String initImage(String path) {
        ImageCompress mImageCompress = new ImageCompress();
        ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
        options.uri = Uri.fromFile(new File(path));
        options.maxWidth = 768;
        options.maxHeight = 1280;
        Bitmap bitmap = mImageCompress.compressFromUri(this, options);
        String fileName = BitmapUtils.fileName(path);
        Bitmap reviewPicRotate = BitmapUtils.reviewPicRotate(bitmap, path);
        return FileUtil.saveFile(this, fileName,
                reviewPicRotate);
    }

    /**
     * Only the camera permission is requested. On grant, the picker singleton is configured, the
     * list and adapter are created lazily, and the picker limit is narrowed to the remaining
     * slots. A denial does nothing.
     */
    private void requestPermissionsCamera() {

        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            initImagePicker();
                            if (selImageList == null) {
                                initWidget();
                            }
                            // Must run after initImagePicker, which resets the limit to the full
                            // 9; here it becomes 9 minus the current count.
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent = new Intent(PublishTextActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                        }
                    }
                });
    }

    /**
     * The adapter gets the same list instance that later removals and additions change, and it is
     * handed that list again after each change; the grid has 3 columns.
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        rvPubPhoto.setLayoutManager(new GridLayoutManager(PublishTextActivity.this, 3));
        rvPubPhoto.setHasFixedSize(true);
        rvPubPhoto.setAdapter(adapter);
    }

    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        // ImagePicker is a shared singleton, so these settings persist for every later
        // ImageGridActivity launch from this screen. Cropping is off, so the crop-frame and output
        // sizes below have no effect while setCrop(false) stays.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * Clicks on the image view with position -1 open the picker for more images, other positions
     * open the preview-and-delete screen, and clicks on any other item view ask to delete that
     * image.
     */
    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.iv_img:

                switch (position) {
                    case -1:
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    default:
                        Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                        // The preview gets the adapter's current images; its result under
                        // REQUEST_CODE_PREVIEW replaces the whole selection.
                        intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                        intentPreview.putExtra("selected_image_position", position);
                        startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                        break;
                }
                break;
            default:
                showDeleteDialog(position);
        }

    }

    /**
     * On confirm, it removes the image at the clicked position from the shared list and passes the
     * list back to the adapter to redraw.
     */
    private void showDeleteDialog(final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("要删除这张照片吗？");
        builder.setNegativeButton("取消", null);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selImageList.remove(position);
                int size = selImageList.size();
                adapter.setImages(selImageList);
            }
        });
        builder.show();
    }

    /**
     * resultCode is not checked, so only a null data intent is skipped. New picks are appended to
     * the selection, while a preview result clears the list and refills it with whatever the
     * preview returned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SELECT:
                if (data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
                break;
            case ImagePicker.REQUEST_CODE_PREVIEW:
                if (data != null) {
                    selImageList.clear();
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
                break;
            case REQUEST_CODE_EIT:
                if (data != null) {
                    String name = data.getStringExtra("name");
                    // Key-triggered mention, so true is passed; the button-triggered branch below
                    // passes false.
                    editPublishContent.insertSpecialStr(name, true, 0, new ForegroundColorSpan(getColor(R.color.blue_03)));
                }
                break;
            case REQUEST_CODE_EIT_TOW:
                if (data != null) {
                    String name = data.getStringExtra("name");
                    editPublishContent.insertSpecialStr(name, false, 0, new ForegroundColorSpan(getColor(R.color.blue_03)));
                }
                break;

            case REQUEST_CODE_TOPIC:
                if (data != null) {
                    // PublishTopicActivity's back press also returns RESULT_OK with a single space
                    // as "topic", and that string is inserted here like any chosen name.
                    String name = data.getStringExtra("topic");
                    editPublishContent.insertSpecialStr(name, true, 0, new ForegroundColorSpan(getColor(R.color.blue_03)));
                }
                break;
            case REQUEST_CODE_TOPIC_TOW:
                if (data != null) {
                    String name = data.getStringExtra("topic");
                    editPublishContent.insertSpecialStr(name, false, 0, new ForegroundColorSpan(getColor(R.color.blue_03)));
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 弹出键盘
     */
    private static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
