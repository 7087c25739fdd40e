/*
 * Lets the user write a review for an order item with text, three star ratings and up to six
 * photos chosen through the ImagePicker screens. initView reads the user credentials and the
 * orderId extra, configures the picker instance and binds selImageList to a three-column grid
 * adapter. The picker and preview screens reply through onActivityResult, which appends to or
 * replaces selImageList and pushes it back to the adapter. Pressing 发布 with non-blank text
 * compresses each selected photo to a file and posts a multipart AddComment request, or a plain
 * one when no list exists. A 200 reply closes the screen.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.teldaria.soldiercircle.upload.ImagePickerAdapter;
import com.teldaria.soldiercircle.upload.ImagePreviewDelActivity;
import com.teldaria.soldiercircle.utils.BitmapUtils;
import com.teldaria.soldiercircle.utils.FileUtil;
import com.teldaria.soldiercircle.utils.ImageCompress;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.RatingBar;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * desc:发布评论界面
 */

public class PubCommentActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_pub_photo)
    RecyclerView rvPubPhoto;
    @BindView(R.id.ratingBar1)
    RatingBar ratingBar1;
    @BindView(R.id.ratingBar2)
    RatingBar ratingBar2;
    @BindView(R.id.ratingBar3)
    RatingBar ratingBar3;
    @BindView(R.id.et_content)
    EditText etContent;
    private SharedPreferences preferences;
    private int userId;
    private String token;
    /**
     * Request code for the grid picker, told apart from ImagePicker.REQUEST_CODE_PREVIEW in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    private ImagePickerAdapter adapter;
    /**
     * Cap on photos: passed to the adapter and used to compute the remaining limit before each
     * picker run.
     */
    private int maxImgCount = 6;
    /**
     * Created empty by initWidget and handed to the adapter; every change goes back through
     * adapter.setImages, and uploadIcon picks its branch by whether this is null.
     */
    private ArrayList<ImageItem> selImageList;
    /**
     * Sent as order_goods_id; -1 when the intent has no orderId extra.
     */
    private int orderId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_pub_comment;
    }

    @Override
    public void initView() {
        orderId = getIntent().getIntExtra("orderId", -1);
        // userId falls back to -1 and token to null when nothing is stored; both are posted
        // unchanged.
        if (preferences == null) {
            preferences = getSharedPreferences("user_id", MODE_PRIVATE);
        }
        userId = preferences.getInt("user_id", -1);
        token = preferences.getString("token", null);

        tvTitle.setText("发表评论");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        ivBack.setImageResource(R.mipmap.back_black);
        tvRight.setText("发布");
        tvRight.setTextColor(Color.parseColor("#e83a3b"));
        // The picker is configured before the grid is bound, so the first add tap already sees the
        // six-photo limit.
        initImagePicker();
        initWidget();
    }

    /**
     * Asks for the camera permission and, once it is granted, opens the grid picker with the
     * remaining slots; a denial does nothing.
     */
    private void requestPermissionsCamera() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            if (selImageList == null) {
                                // Creates the list and adapter if they do not exist yet, so the
                                // size read below cannot hit null.
                                initWidget();
                            }
                            // The limit is what is left of maxImgCount, e.g. 2 photos already
                            // chosen gives 6 − 2 = 4 more.
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent = new Intent(PubCommentActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』
                        }
                    }
                });
    }

    /**
     * The adapter reports the add tile as position -1 and photos by their index; a click whose
     * view is not iv_img asks to delete the photo at that position.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_img:
                switch (position) {
                    case -1:
                        // Limits the grid to the free slots, as in requestPermissionsCamera.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    default:
                        Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                        // The preview gets the adapter's current images and the tapped index;
                        // onActivityResult reads its reply from the same extra_image_items key.
                        intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                        intentPreview.putExtra("selected_image_position", position);
                        startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                        break;
                }
                break;
            default:
                showDeleteDialog(position);
                break;
        }
    }

    /**
     * position is the index reported by onItemClick; the photo is removed only on 确定, and the
     * adapter is then refreshed from the shortened list.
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
                adapter.setImages(selImageList);
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the presence of data is checked, not resultCode; with null data the selection is
        // left unchanged.
        switch (requestCode) {
            case REQUEST_CODE_SELECT:
                if (data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // The grid's reply is appended, since its limit was set to the free slots.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
                break;
            case ImagePicker.REQUEST_CODE_PREVIEW:
                if (data != null) {
                    // The preview reply replaces the whole selection, so whatever list it returns
                    // becomes the new selection.
                    selImageList.clear();
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
                break;
        }
        // The superclass sees the result after the selection has been updated.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Scales the photo at imageUrl to fit within 768×1280, applies reviewPicRotate using the
     * original path, saves the bitmap under a name derived from that path and returns the saved
     * path. uploadIcon calls it once per photo inside the click handler, before the request is
     * built.
     */
    public String initImage(String imageUrl) {
        //压缩图片
        ImageCompress compress = new ImageCompress();
        ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
        options.uri = Uri.fromFile(new File(imageUrl));//原图地址
        options.maxWidth = 768;  //最大宽度
        options.maxHeight = 1280;  //最大高度
        Bitmap bitmap = compress.compressFromUri(this, options);
        String path = FileUtil.saveFile(this, BitmapUtils.fileName(imageUrl), BitmapUtils.reviewPicRotate(bitmap, imageUrl));
        return path;
    }

    private void initImagePicker() {
        // These settings go onto the instance from getInstance, the same one whose select limit
        // the add paths lower before each grid run; the limit set here is the full six.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Builds a fresh empty selection and adapter on each call, so calling it again drops any
     * chosen photos; requestPermissionsCamera calls it only while selImageList is null.
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Three columns; setHasFixedSize tells the RecyclerView that its own size does not depend
        // on the adapter's contents.
        rvPubPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        rvPubPhoto.setHasFixedSize(true);
        rvPubPhoto.setAdapter(adapter);
    }

    /**
     * A non-null selection takes the image branch even when empty, posting an empty file list;
     * addNoImgComment runs only while selImageList is null, that is, before initWidget has run.
     */
    private void uploadIcon() {
        if (selImageList != null) {
            ArrayList<String> fileNameList = new ArrayList<String>();
            for (int i = 0; i < selImageList.size(); i++) {
                String imageUrl = selImageList.get(i).path;
                String path = initImage(imageUrl);
                fileNameList.add(path);
            }
            addImgComment(fileNameList);
        }else{
            addNoImgComment();
        }
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Blank or whitespace-only text stops here with a toast, and nothing is uploaded.
                if (etContent.getText().toString().trim().equals("")) {
                    T.showShort("请输入评论内容");
                    return;
                }
                uploadIcon();
                break;
        }
    }

    /**
     * Shows a progress dialog, then posts the credentials, orderId as order_goods_id, the trimmed
     * text, the three ratings and the files as media[] with media_type 1. Each star value is cast
     * to int, so 3.5 stars is sent as "3". Both callbacks dismiss the dialog; only status 200
     * closes the screen, and otherwise the server's message is shown and the input stays for
     * another try.
     */
    private void addImgComment(ArrayList<String> fileNameList) {
        final SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("评论发表中....");
        sd.show();
        OkHttpUtils.post()
                .url("https://www.shop.example/index.php/api/Order/AddComment")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("order_goods_id", orderId + "")
                .addParams("content", etContent.getText().toString().trim())
                .addParams("goods_quality", (int) ratingBar1.getStar() + "")
                .addParams("shipping_service", (int) ratingBar2.getStar() + "")
                .addParams("service_attitude", (int) ratingBar3.getStar() + "")
                .addParams("media_type", "1")
                .addFilesList("media[]", fileNameList)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure keeps the screen open with the entered content.
                T.showShort("请检查网络");
                sd.dismiss();
            }

            @Override
            public void onResponse(String response) {
                MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                switch (messageBean.getStatus()) {
                    case 200:
                        T.showShort(messageBean.getMessage());
                        sd.dismiss();
                        finish();
                        break;
                    default:
                        T.showShort(messageBean.getMessage());
                        sd.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Sends the same request as addImgComment without media_type and media[]; the dialog and reply
     * handling are the same.
     */
    private void addNoImgComment() {
        final SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("评论发表中....");
        sd.show();
        OkHttpUtils.post()
                .url("https://www.shop.example/index.php/api/Order/AddComment")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("order_goods_id", orderId + "")
                .addParams("content", etContent.getText().toString().trim())
                .addParams("goods_quality", (int) ratingBar1.getStar() + "")
                .addParams("shipping_service", (int) ratingBar2.getStar() + "")
                .addParams("service_attitude", (int) ratingBar3.getStar() + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("请检查网络");
                sd.dismiss();
            }

            @Override
            public void onResponse(String response) {
                MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                switch (messageBean.getStatus()) {
                    case 200:
                        T.showShort(messageBean.getMessage());
                        sd.dismiss();
                        finish();
                        break;
                    default:
                        T.showShort(messageBean.getMessage());
                        sd.dismiss();
                        break;
                }
            }
        });
    }
}
