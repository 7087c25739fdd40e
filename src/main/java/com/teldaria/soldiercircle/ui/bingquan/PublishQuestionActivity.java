/*
 * Screen for publishing a question with a title, a description, one optional picture and two coin
 * amounts, sent to a remote createQuestion endpoint. On start it reads the user id, token and coin
 * balance from the "user_id" preferences and sets up the picture grid. Picking, previewing and
 * deleting pictures all change selImageList and then push it back into the adapter. Confirming
 * adds the two coin fields into num, checks the sum against the cached balance, shows a progress
 * dialog and sends the request either with the first picture (compressed by initImage) or without
 * one. The response handlers share num, money, sp and sd with the click handler; on status 200
 * they lower the stored balance, post a refreshMoney event and close the screen.
 */
package com.teldaria.soldiercircle.ui.bingquan;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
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

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

/**
 * 功能：发布问题
 */
public class PublishQuestionActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.rv_pub_photo)
    RecyclerView rvPubPhoto;
    @BindView(R.id.edit_hot)
    EditText editHot;
    @BindView(R.id.edit_reward)
    EditText editReward;
    /**
     * Shows the balance string exactly as it was stored in preferences.
     */
    @BindView(R.id.money_num)
    TextView moneyNum;
    /**
     * Progress dialog created on each confirm and dismissed by whichever request callback runs.
     */
    private SweetAlertDialog sd;
    /**
     * Bounds both the adapter's grid and the picker's selection limit.
     */
    private int maxImgCount = 1;               //允许选择图片最大数
    /**
     * Tells onActivityResult that the result came from the image grid picker.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    private ArrayList<ImageItem> selImageList; //当前选择的图片
    private ImagePickerAdapter adapter;
    private String userId;
    private String token;
    /**
     * Total coins of the last confirm; the success callbacks read it to lower the stored balance.
     */
    private int num;
    private SharedPreferences sp;
    /**
     * Balance snapshot read once in initView; it is parsed with Double.valueOf for the check and
     * for the deduction.
     */
    private String money;
    @Override
    public int getLayoutID() {
        return R.layout.activity_publish_question;
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.main_tv_grey);
    }

    @Override
    public void initView() {
        // With no stored id, getInt returns -1 and userId becomes "-1"; the token becomes null and
        // the balance becomes "0".
        sp = getSharedPreferences("user_id", 0);
         userId=String.valueOf(sp.getInt("user_id", -1));
         token = sp.getString("token", null);
        money = sp.getString("money", "0");
        moneyNum.setText(money);
        initWidget();
    }
    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.sure:
                // An empty field counts as "0"; for example, reward "5" and hot "3" give num 8.
                int num1 = Integer.parseInt(editReward.getText().toString().trim().equals("") ? "0" : editReward.getText().toString().trim());
                int num2 = Integer.parseInt(editHot.getText().toString().trim().equals("") ? "0" : editHot.getText().toString().trim());
                num=num1+num2;
                String title=editTitle.getText().toString().trim();
                // The break leaves the switch, so nothing is sent and no dialog is shown.
                if (title.length()==0){
                    T.showShort("问题不能为空");
                            break;
                }
                // With money "10", a sum of 8 passes and a sum of 11 is rejected; a sum equal to
                // the balance is allowed.
                if (num>Double.valueOf(money)){
                    T.showShort("您的军币不足");
                    break;
                }
                // The dialog is assigned before the request is sent because both callbacks call
                // sd.dismiss().
                sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在发布....");
                sd.show();
                uploadIcon(editReward.getText().toString().trim());
                break;
        }
    }

    /**
     * 上传图像
     */
    private void uploadIcon(String xs_coins) {
        // Only the first entry of the selection is compressed and sent; an empty or null list
        // takes the request path without a picture.
        if (selImageList != null&&!(selImageList.size()==0)) {
            String image = selImageList.get(0).path;
            String saveImage = initImage(image);
            File file = new File(saveImage);
            uploadImg(file,xs_coins);
        }else {
            uploadNoImg(xs_coins);
        }
    }

    /**
     * 无图片上传
     */
    private void uploadNoImg(String xs_coins) {
        // All form values are read again from the fields at send time: coins comes from editHot
        // and xs_coins from editReward.
        OkHttpUtils.post()
                .url("https://www.questions.example/index.php/api/Community/createQuestion")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("title", editTitle.getText().toString().trim())
                .addParams("description", editContent.getText().toString().trim())
                .addParams("coins", editHot.getText().toString().trim())
                .addParams("xs_coins",editReward.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("失败");
                        sd.dismiss();
                    }
                    @Override
                    public void onResponse(String response) {
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                // A zero total skips the write. Otherwise the new balance comes
                                // from the snapshot: "10" minus 8 is stored as "2.0". commit
                                // writes synchronously before the event goes out.
                                if (num!=0){
                                    sp.edit().putString("money",String.valueOf(Double.valueOf(money)-Double.valueOf(num))).commit();
                                        // Posts "1" under the tag "refreshMoney" so that
                                        // subscribers elsewhere can reload the balance.
                                        EventBus.getDefault().post("1","refreshMoney");
                                }
                                T.showShort(bean.getMessage());
                                finish();
                                break;
                            // A 400 status leaves the screen open with the form intact, so the
                            // user can change it and confirm again.
                            case 400:
                                T.showShort(bean.getMessage());
                                break;

                        }
                        // Runs for every status, including ones with no case and the 200 case
                        // after finish().
                        sd.dismiss();
                    }
                });
    }

    /**
     * 上传图片
     */
    private void uploadImg(File file,String xs_coins) {
            // Same request and handling as uploadNoImg, plus the compressed file attached as
            // "image" under the file's own name.
            OkHttpUtils.post()
                    .url("https://www.questions.example/index.php/api/Community/createQuestion")
                    .addParams("user_id", userId + "")
                    .addParams("token", token)
                    .addParams("title", editTitle.getText().toString().trim())
                    .addParams("description", editContent.getText().toString().trim())
                    .addFile("image", file.getName(), file)
                    .addParams("coins", editHot.getText().toString().trim())
                    .addParams("xs_coins",editReward.getText().toString().trim())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            T.showShort("失败");
                            sd.dismiss();
                        }

                        @Override
                        public void onResponse(String response) {
                            MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                            switch (bean.getStatus()) {
                                case 200:
                                    if (num!=0){
                                        sp.edit().putString("money",String.valueOf(Double.valueOf(money)-Double.valueOf(num))).commit();
                                        EventBus.getDefault().post("1","refreshMoney");
                                    }
                                    T.showShort(bean.getMessage());
                                    finish();
                                    break;
                                case 400:
                                    T.showShort(bean.getMessage());
                                    break;

                            }
                            sd.dismiss();
                        }
                    });
    }



    /**
     * 请求相机权限
     */
    private void requestPermissionsCamera() {
        RxPermissions rxPermission = new RxPermissions(PublishQuestionActivity.this);
        // requestEach emits one result for each requested permission; here that is only CAMERA.
        rxPermission.requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    // The picker opens only when the permission is granted; a refusal does
                    // nothing.
                    if (permission.granted) {
                        initImagePicker();
                        // initImagePicker resets the limit to maxImgCount, so this later call
                        // narrows it to the free slots: 1 minus 0 selected gives 1.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(PublishQuestionActivity.this, ImageGridActivity.class);
                        // The chosen items return through onActivityResult under
                        // REQUEST_CODE_SELECT.
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                    }
                });
    }
    private void initWidget() {
        // The adapter is given this same list instance, and every later change is followed by
        // adapter.setImages.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount, true);
        adapter.setOnItemClickListener(this);
        // Two-column grid.
        rvPubPhoto.setLayoutManager(new GridLayoutManager(this, 2));
        rvPubPhoto.setHasFixedSize(true);
        rvPubPhoto.setAdapter(adapter);
    }

    /**
     * 图片选择器
     */
    private void initImagePicker() {
        // Settings are applied to the instance returned by getInstance just before each launch of
        // the grid.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());     //图片加载器
        imagePicker.setShowCamera(true);                        //显示拍照按钮
        imagePicker.setCrop(true);                              //允许裁剪
        imagePicker.setSaveRectangle(true);                     //是否按矩形区域保存照片
        imagePicker.setSelectLimit(maxImgCount);                //选择数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);     //裁剪样式为矩形
        // Rectangular crop box of 900 by 600 pixels; the saved output is set to 1000 by 1000.
        imagePicker.setFocusWidth(900);                         //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(600);                        //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }


    @Override
    public void onItemClick(View view, int position) {
        // The default label comes first, but Java still matches the iv_img case; a tap on any
        // other view id asks to delete the picture.
        switch (view.getId()) {
            default:
                showDeleteDialog(position);
                break;
            case R.id.iv_img:
                switch (position) {
                    // Position -1 is treated as the request to add a picture.
                    case -1:
                        requestPermissionsCamera();
                        break;
                    default:
                        //打开预览
                        Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                        // Sends the adapter's current list and the tapped position; the preview
                        // returns the full list, possibly edited.
                        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                        startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                        break;
                }
                break;
        }
    }

    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog
                .Builder(this);
        builder.setTitle("提示");
        builder.setMessage("要删除这张照片吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item is removed only on confirm; the cancel button has a null listener and
                // just closes the dialog.
                selImageList.remove(position);
                selImageList.size();
                adapter.setImages(selImageList);
            }
        });
        builder.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加图片返回
        switch (requestCode) {
            case REQUEST_CODE_SELECT:
                if (data != null) {
                    // Appends the picked items to whatever is already selected.
                    ArrayList<ImageItem> images = (java.util.ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
                break;
            case ImagePicker.REQUEST_CODE_PREVIEW://预览图片返回
                if (data != null) {
                    // Cleared and then refilled, because the preview returns the whole list after
                    // any deletions, not only the changes.
                    selImageList.clear();
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
                break;
        }
        // The superclass receives every result after this handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 图片压缩
     */
    public String initImage(String picturePath){
        ImageCompress compress = new ImageCompress();
        ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
        options.uri = Uri.fromFile(new File(picturePath));
        // The image is decoded within 768 by 1280 bounds.
        options.maxWidth = 768;
        options.maxHeight = 1280;
        Bitmap bitmap = compress.compressFromUri(PublishQuestionActivity.this, options);
        String filename = BitmapUtils.fileName(picturePath);
        // The bitmap passes through reviewPicRotate with the original path before it is saved
        // under the name derived from that path.
        bitmap = BitmapUtils.reviewPicRotate(bitmap, picturePath);
        return FileUtil.saveFile(PublishQuestionActivity.this, filename, bitmap);
    }
}
