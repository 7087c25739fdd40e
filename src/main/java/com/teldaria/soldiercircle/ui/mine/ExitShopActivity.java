/*
 * Collects a refund request for one ordered item, passed in as the "goodsBean" serializable extra,
 * and submits it. initView fills the reason list and the item views. Tapping the reason field
 * opens a dimmed bottom popup that writes the chosen reason into tvReason. Tapping the image asks
 * for camera permission, opens the image picker, and compresses the picked image into a file kept
 * in imgFile. Submit checks the reason, then the description, and then posts to the same return
 * endpoint either with the image (refund_type 1) or without it (refund_type 2), finishing the
 * activity when the status is 200.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.ReasonDropDownAdapter;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.OrderBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.upload.CropImageView;
import com.teldaria.soldiercircle.upload.GlideImageLoader;
import com.teldaria.soldiercircle.upload.ImageGridActivity;
import com.teldaria.soldiercircle.upload.ImageItem;
import com.teldaria.soldiercircle.upload.ImagePicker;
import com.teldaria.soldiercircle.utils.BitmapUtils;
import com.teldaria.soldiercircle.utils.FileUtil;
import com.teldaria.soldiercircle.utils.ImageCompress;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.NoScrollListView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExitShopActivity extends BaseActivity {
    /**
     * This request code separates the picker's result from ImagePicker.REQUEST_CODE_PREVIEW in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    private SharedPreferences preferences;
    private String token;
    private int userId;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private PopupWindow popupWindow;
    private View inflate;
    /**
     * Holds the reason options. The popup rows and tvReason's text are matched against this list
     * by position and by string.
     */
    private List<String> list = new ArrayList<>();
    private NoScrollListView nl_lv_data;
    private ReasonDropDownAdapter reasonAdapter;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.iv_shopping)
    ImageView ivShopping;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    private OrderBean.OrderListBean.GoodsListBean goodsListBean;
    private Dialog dialog;
    //最多选择的图片数
    private int maxImgCount = 1;
    //已选图片集合
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * While imgFile stays null, submit takes the no-image path. uploadIcon sets it once a picked
     * image has been compressed and saved.
     */
    private File imgFile;
    @BindView(R.id.tv_type_size)
    TextView tvTypeSize;

    @Override
    public int getLayoutID() {
        return R.layout.activity_exit_shop;
    }

    @Override
    public void initView() {
        //添加下拉菜单数据
        list.add("质量问题");
        // These entries are added on each initView call, and their order is the row order in the
        // popup.
        list.add("材质与商品描述不符");
        list.add("大小尺寸与商品描述不符");
        list.add("颜色/款式/图案与商品描述不符");
        list.add("发票问题");
        list.add("卖家发错货");
        list.add("包装/商品破损/污渍");

        // The preferences are loaded lazily, exactly as in the order detail screen, giving a user
        // id of -1 and a null token when they are absent.
        if (preferences == null) {
            preferences = getSharedPreferences("user_id", MODE_PRIVATE);
        }
        userId = preferences.getInt("user_id", -1);
        token = preferences.getString("token", null);
        tvTitle.setText("退款申请");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        ivBack.setImageResource(R.mipmap.back_black);

        // The goods bean is used straight away for the views, and again at submit time for
        // order_goods_id.
        goodsListBean = (OrderBean.OrderListBean.GoodsListBean) getIntent().getSerializableExtra("goodsBean");

        Glide.with(this).load(goodsListBean.getGoods_thumb()).into(ivShopping);
        tvGoodsName.setText(goodsListBean.getGoods_name());
        tvGoodsPrice.setText("￥" + goodsListBean.getGoods_price());
        tvGoodsNum.setText("x" + goodsListBean.getGoods_num());
        // tvMoney shows the raw goods_price string, while tvGoodsPrice shows the same value with a
        // currency sign.
        tvMoney.setText(goodsListBean.getGoods_price());
    }

    @OnClick({R.id.iv_back, R.id.tv_reason, R.id.iv_img, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reason:
                bottomwindow(view);
                backgroundAlpha(0.5f);
                break;
            case R.id.iv_img:
                requestPermissionsCamera();
                break;
            case R.id.btn_submit:
                // Validation runs in this order: reason first, then description. The description
                // is trimmed, so text made only of spaces counts as empty.
                if (tvReason.getText().toString().equals("")) {
                    T.showShort("请选择退款原因");
                } else if (etContent.getText().toString().trim().equals("")) {
                    T.showShort("请填写退款说明");
                } else if (imgFile == null) {//没有图片
                    // With no picture the request is sent as refund_type 2. Otherwise the
                    // compressed file goes with refund_type 1.
                    exitNoImgShoping();
                } else {
                    exitShoping(imgFile);
                }
                break;
        }
    }

    private void bottomwindow(View view) {
        // A new popup is built only when none exists or the last one is no longer showing, so
        // repeated taps while it is open do not stack popups.
        if (popupWindow == null || (!this.popupWindow.isShowing())) {//防止重复弹出
            //加载popupWindow的布局文件
            LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.exit_money_dialog, null);
            nl_lv_data = (NoScrollListView) layout.findViewById(R.id.nl_lv_data);
            reasonAdapter = new ReasonDropDownAdapter(this, list);
            nl_lv_data.setDividerHeight(0);
            nl_lv_data.setAdapter(reasonAdapter);
            // This pre-checks the row whose text equals the current reason. When tvReason is empty
            // or matches no entry, no row is checked.
            for (int i = 0; i < list.size(); i++) {
                if (tvReason.getText().toString().equals(list.get(i))) {
                    reasonAdapter.setCheckItem(i);
                }
            }

            // The popup is full width and wraps its content height. Being focusable with a
            // background drawable lets a touch outside dismiss it.
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置点击窗口外可隐藏
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
            // Dismissal, either from an outside touch or from a row tap, restores window opacity,
            // undoing the 0.5 dim applied in onViewClicked.
            popupWindow.setOnDismissListener(new poponDismissListener());
            nl_lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap marks the row, copies its text into tvReason, and dismisses the popup,
                    // which in turn triggers the opacity restore.
                    reasonAdapter.setCheckItem(position);
                    tvReason.setText(list.get(position));
                    popupWindow.dismiss();
                }
            });
        }
    }

    //	一开始设置遮罩
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window and adds FLAG_DIM_BEHIND. A value of 0.5
        // dims the window while the popup is shown, and 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;//透明度
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //去除遮罩，显示全部
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 调用检测
     */
    private void requestPermissionsCamera() {
        // requestEach emits one Permission result per requested permission; only CAMERA is
        // requested here.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Only a granted result opens the picker. A denial does nothing, so the
                        // image slot stays unchanged.
                        if (permission.granted) {
                            initImagePicker();
                            selImageList.clear(); // a new pick replaces the one image
                            // Because the list was just cleared, the limit works out to 1 - 0 = 1
                            // image.
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent = new Intent(ExitShopActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                        }

                    }
                });
    }

    private void initImagePicker() {
        // Configures the picker instance from getInstance: cropping is on with a 900x900
        // rectangular frame, and output is saved at 1000x1000.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(900);   //裁剪框的宽度
        imagePicker.setFocusHeight(900);  //裁剪框的高度
        imagePicker.setOutPutX(1000);//保存文件的宽度
        imagePicker.setOutPutY(1000);//保存文件的高度
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are told apart only by requestCode, and each branch acts only when data is
        // non-null.
        switch (requestCode) {
            case REQUEST_CODE_SELECT:
                if (data != null) {
                    // The picked items are appended to the list cleared before launch, so index 0
                    // is the new pick. The original is shown first, then replaced by the
                    // compressed copy in uploadIcon.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    selImageList.addAll(images);
                    Glide.with(this).load(selImageList.get(0).path).into(ivImg);
                    uploadIcon();
                }
                break;
            case ImagePicker.REQUEST_CODE_PREVIEW:
                if (data != null) {
                    // A preview result replaces the whole selection but does not rebuild imgFile
                    // or refresh ivImg.
                    selImageList.clear();
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    selImageList.addAll(images);
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    //压缩所选图片，并保存为提交时使用的文件
    private void uploadIcon() {
        // With nothing selected, imgFile keeps its previous value.
        if (selImageList == null || selImageList.size() == 0) {
            return;
        }
        // Only the first image is used, which matches maxImgCount of 1.
        String uris = selImageList.get(0).path;

        //图片压缩处理
        String path = initImage(uris);
        Glide.with(ExitShopActivity.this).load(path).into(ivImg);
        imgFile = new File(path);
    }

    //	图片压缩的方法
    public String initImage(String uris) {
        // Scales the image down to fit within 768x1280, corrects its rotation using the original
        // path, and saves it under a name derived from that path. It returns the saved file's
        // path.
        ImageCompress imageCompress = new ImageCompress();
        ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
        options.uri = Uri.fromFile(new File(uris));
        options.maxWidth = 768;
        options.maxHeight = 1280;
        Bitmap compressedBitmap = imageCompress.compressFromUri(ExitShopActivity.this, options);
        String fileName = BitmapUtils.fileName(uris);
        Bitmap rotatedBitmap = BitmapUtils.reviewPicRotate(compressedBitmap, uris);
        return FileUtil.saveFile(ExitShopActivity.this, fileName, rotatedBitmap);
    }

    //有图片的退款
    private void exitShoping(File file) {
        // Sends refund_type 1 with the file as a multipart "image" part. Here "describe" is the
        // untrimmed text, unlike the no-image path.
        OkHttpUtils.post().url("https://www.shop-api.example/index.php/api/Order/ReturnGoods")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("refund_type", "1")
                .addParams("order_goods_id", goodsListBean.getOrder_goods_id() + "")
                .addParams("reason", tvReason.getText().toString())
                .addParams("describe", etContent.getText().toString())
                .addFile("image", file.getName(), file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure only shows the exception message and keeps the form open for
                // another try.
                T.showShort(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                switch (messageBean.getStatus()) {
                    // Status 200 closes the screen and shows the server message. Any other status
                    // leaves the form open with the message shown.
                    case 200:
                        finish();
                        T.showShort(messageBean.getMessage());
                        break;
                    default:
                        T.showShort(messageBean.getMessage());
                        break;
                }
            }
        });
    }

    //无图片的退款
    private void exitNoImgShoping() {
        // The values are read at submit time, and the remark is sent trimmed.
        final String return_reason = tvReason.getText().toString(); //退货原因
        final String remark = etContent.getText().toString().trim(); //备注
        final int order_goods_id = goodsListBean.getOrder_goods_id();
        // Uses the same endpoint with refund_type 2 and no file part. The response handling is
        // identical to the image path.
        OkHttpUtils.post().url("https://www.shop-api.example/index.php/api/Order/ReturnGoods")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("refund_type", "2")
                .addParams("order_goods_id", order_goods_id + "")
                .addParams("reason", return_reason)
                .addParams("describe", remark)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                switch (messageBean.getStatus()) {
                    case 200:
                        finish();
                        T.showShort(messageBean.getMessage());
                        break;
                    default:
                        T.showShort(messageBean.getMessage());
                        break;
                }
            }
        });
    }
}
