/*
 * Collects a real name, an ID number and two photos (the front and reverse of the ID card), checks
 * them on the device and posts them in one multipart request for identity certification. initView
 * reads the user id and token from the "user_id" preferences file. Each photo slot either opens
 * the picker, after a camera permission request, when it is empty, or opens a preview that can
 * remove the photo. onActivityResult fills or clears the two selection lists. The commit button
 * then compresses both photos, uploads them front first, and on a 200 status records the
 * certification and closes with RESULT_OK.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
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
import com.teldaria.soldiercircle.upload.ImagePreviewDelActivity;
import com.teldaria.soldiercircle.utils.BitmapUtils;
import com.teldaria.soldiercircle.utils.FileUtil;
import com.teldaria.soldiercircle.utils.ImageCompress;
import com.teldaria.soldiercircle.utils.T;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;

public class CertificationActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;
    @BindView(R.id.edit_user_name)
    EditText editUserName;
    @BindView(R.id.edit_user_number)
    EditText editUserNumber;
    @BindView(R.id.img_identity_front)
    ImageView imgIdentityFront;
    @BindView(R.id.img_identity_reverse)
    ImageView imgIdentityReverse;
    /**
     * The preferences file is named "user_id". It supplies the id and token, and on a successful
     * upload it also stores the certification status.
     */
    private SharedPreferences sp;
    private int userId;
    private String token;
    /**
     * Each slot takes one photo. The picker limit is this value minus the slot's current count,
     * which comes to 1 because the picker only opens for an empty slot.
     */
    private int maxImgCount = 1;
    /**
     * Holds the front photo; the commit check and uploadIcon only read index 0.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Holds the reverse photo and works the same way as selImageList, with its own request codes.
     */
    private ArrayList<ImageItem> selImageList2 = new ArrayList<>();
    /**
     * Request codes 100 and 102 tell onActivityResult which slot a picker result belongs to. The
     * two preview codes must stay distinct from these.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_SELECT_TWO = 102;

    @Override
    public int getLayoutID() {
        return R.layout.activity_certification;
    }

    @Override
    public int setStatusBarColor() {
        // The light status-bar flag switches the status icons to a dark tint, which suits the
        // light gray color returned below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return getResources().getColor(R.color.gray_main2);
    }

    @Override
    public void initView() {
        sp = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        // A missing id reads as -1 and a missing token as null; both are sent as they are in the
        // upload.
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText("实名认证");
        tvTitle.setTextColor(getColor(R.color.black));
        homeTopBar.setBackgroundColor(getColor(R.color.white));

    }


    @OnClick({R.id.iv_back, R.id.btn_commit, R.id.img_identity_front, R.id.img_identity_reverse})
    public void onViewClicked(View view) {
        // A photo slot click depends on whether a photo is already chosen: an empty slot opens the
        // picker, a filled slot opens the preview, where the photo can be deleted.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                String name = editUserName.getText().toString().trim();
                String number = editUserNumber.getText().toString().trim();
                // The checks run in order and stop at the first failure, so the user sees one
                // toast at a time: empty fields, then ID format, then missing front photo, then
                // missing reverse photo.
                if (name.equals("") || number.equals("") || name == null || number == null) {
                    T.showShort("请填写真实姓名和身份证");
                } else if (!isChinaIdNumber(number)) {
                    T.showShort("身份证输入不合法");
                } else if (selImageList.size() == 0) {
                    T.showShort("请选择本人手持身份证正面图");
                } else if (selImageList2.size() == 0) {
                    T.showShort("请选择本人手持身份证反面图");
                } else {
                    // This branch is reached only when both lists are non-empty, which the get(0)
                    // calls in uploadIcon rely on.
                    uploadIcon(name, number);
                }
                break;
            case R.id.img_identity_front:
                if (selImageList.size() == 0) {
                    requestPermissionsCamera();
                } else {
                    Intent intentPhotos = new Intent(this, ImagePreviewDelActivity.class);
                    // The preview receives the current list and starts at position 0. The list it
                    // returns replaces selImageList in onActivityResult.
                    intentPhotos.putExtra("extra_image_items", selImageList);
                    intentPhotos.putExtra("selected_image_position", 0);
                    startActivityForResult(intentPhotos, ImagePicker.REQUEST_CODE_PREVIEW);
                }
                break;
            case R.id.img_identity_reverse:
                if (selImageList2.size() == 0) {
                    requestPermissionsCamera2();
                } else {
                    Intent intentPhotos = new Intent(this, ImagePreviewDelActivity.class);
                    intentPhotos.putExtra("extra_image_items", selImageList2);
                    intentPhotos.putExtra("selected_image_position", 0);
                    // Request code 1006 marks a preview of the reverse slot, so onActivityResult
                    // sends its returned list to selImageList2 rather than the front list.
                    startActivityForResult(intentPhotos, 1006);
                }
                break;
        }
    }

    /**
     * Shows a progress dialog, then posts user_id, token, name, the ID number and the compressed
     * file paths as files[] in list order. The dialog is dismissed on a network error and on every
     * parsed response.
     */
    private void postCertification(String name, String idNumber, ArrayList<String> list) {
        //弹出对话框
        final SweetAlertDialog sd = new SweetAlertDialog(CertificationActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        sd.setTitleText("正在上传....").show();
        OkHttpUtils.post().url("https://www.app-server.example/index.php/api/certification/add_android")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("name", name)
                .addParams("id_number", idNumber)
                .addFilesList("files[]", list)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("上传失败,请检查网络");
                sd.dismiss();
            }

            @Override
            public void onResponse(String response) {
                MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        // commit() writes synchronously, so the stored status of 1 is in place
                        // before the activity finishes and the caller sees RESULT_OK.
                        sp.edit().putInt("certification_status", 1).commit();
                        T.showShort(bean.getMessage());
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                    // Any status other than 200 keeps the screen open and shows the server's
                    // message, so the user can correct the input and retry.
                    default:
                        T.showShort(bean.getMessage());
                        break;
                }
                sd.dismiss();
            }
        });
    }

    /**
     * 判断是否需要获取权限
     */
    private void requestPermissionsCamera() {
        // Permission is requested each time an empty slot is tapped. A grant opens the picker; a
        // denial does nothing, whether or not the rationale flag is set.
        RxPermissions rxPermission = new RxPermissions(CertificationActivity.this);
        rxPermission.requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {// 用户已经同意该权限
                            //初始化图片选择器模块
                            initImagePicker();
                            //动态设置最多可选的图片数
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            //打开图片选择器
                            Intent intent = new Intent(CertificationActivity.this, ImageGridActivity.class);
                            // The result comes back under REQUEST_CODE_SELECT and fills the front
                            // slot.
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                        } else if (permission.shouldShowRequestPermissionRationale) {// 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时。还会提示请求权限的对话框

                        }

                    }
                });

    }

    /**
     * 判断是否需要获取权限（反面照）
     */
    private void requestPermissionsCamera2() {
        RxPermissions rxPermission = new RxPermissions(CertificationActivity.this);
        rxPermission.requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {// 用户已经同意该权限
                            //初始化图片选择器模块
                            initImagePicker();
                            //动态设置最多可选的图片数
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList2.size());
                            //打开图片选择器
                            Intent intent = new Intent(CertificationActivity.this, ImageGridActivity.class);
                            // The result comes back under REQUEST_CODE_SELECT_TWO and fills the
                            // reverse slot.
                            startActivityForResult(intent, REQUEST_CODE_SELECT_TWO);
                        } else if (permission.shouldShowRequestPermissionRationale) {// 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时。还会提示请求权限的对话框

                        }

                    }
                });

    }

    /**
     * 图片选择器模块
     */
    private void initImagePicker() {
        // Configures the shared ImagePicker singleton before every picker launch, so any values
        // set elsewhere for these options are overwritten here.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);//显示拍照按钮
        imagePicker.setCrop(false);//不允许裁剪
        imagePicker.setSaveRectangle(true);//是否按矩形区域保存
        imagePicker.setSelectLimit(1);//选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
        imagePicker.setFocusWidth(800);//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);//裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * 设置页面返回值
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a null Intent skips an update; resultCode is never checked.
        switch (requestCode) {
            /***
             * 选择本人身份证正面照
             */
            case REQUEST_CODE_SELECT:
                if (data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // Appends rather than replaces. The slot was empty when the picker opened, so
                    // the new photo lands at index 0, which is the one displayed.
                    selImageList.addAll(images);
                    imgIdentityFront.setImageURI(Uri.parse(selImageList.get(0).path));
                }
                break;
            /***
             * 选择本人身份证反面照
             */
            case REQUEST_CODE_SELECT_TWO:
                if (data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    selImageList2.addAll(images);
                    imgIdentityReverse.setImageURI(Uri.parse(selImageList2.get(0).path));
                }
                break;
            /***
             * 跳转图片预览界面(本人身份证正面照)
             */
            case ImagePicker.REQUEST_CODE_PREVIEW:
                if (data != null) {
                    // The preview returns the list after any deletions, so the old contents are
                    // cleared and replaced. If the user deleted the only photo, the placeholder
                    // image comes back and the next tap opens the picker again.
                    selImageList.clear();
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    selImageList.addAll(images);
                    if (selImageList.size() == 0) {
                        imgIdentityFront.setImageResource(R.mipmap.front_bg);
                    }
                }
                break;
            /***
             * 跳转图片预览界面(本人身份证反面照)
             */
            case 1006:
                if (data != null) {
                    selImageList2.clear();
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    selImageList2.addAll(images);
                    if (selImageList2.size() == 0) {
                        imgIdentityReverse.setImageResource(R.mipmap.reverse_bg);
                    }
                }
                break;
        }
        // The base class still receives every result, after the slots are updated.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 图片处理
     *
     * @param imageUrl
     * @return
     */
    public String initImage(String imageUrl) {
        // Scales the photo down to fit within 768x1280 pixels and passes the bitmap and source
        // path through BitmapUtils.reviewPicRotate. It saves the result under a name built from
        // the source path and returns the saved file's path for the upload list.
        ImageCompress compress = new ImageCompress();
        String path;
        ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
        options.uri = Uri.fromFile(new File(imageUrl));
        options.maxWidth = 768;
        options.maxHeight = 1280;
        Bitmap bitmap = compress.compressFromUri(this, options);
        path = FileUtil.saveFile(this, BitmapUtils.fileName(imageUrl),
                BitmapUtils.reviewPicRotate(bitmap, imageUrl));
        return path;
    }

    /**
     * 验证身份证是否合法
     */
    public static boolean isChinaIdNumber(String number) throws PatternSyntaxException {
        // Matches the 18-character layout only: a 6-digit area code starting 1-9; a year starting
        // 18, 19, or 2 or 3 plus a digit; month 01-12; day 01-31; three digits; then a digit or
        // X/x. For example, a birth part of 19900307 passes, while month 13 or day 00 fails. Only
        // character classes are matched, so any final digit or X is accepted.
        String regExp = "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(number);
        return m.matches();
    }

    /***
     * 上传照片
     * @param number
     * @param name
     */
    private void uploadIcon(String name, String number) {
        // The front photo goes first and the reverse second, so files[] reaches the server in that
        // order. Both images are compressed and saved on the calling thread before the request
        // starts.
        ArrayList<String> fileNameList = new ArrayList<>();
        fileNameList.add(initImage(selImageList.get(0).path));
        fileNameList.add(initImage(selImageList2.get(0).path));
        postCertification(name, number, fileNameList);

    }
}
