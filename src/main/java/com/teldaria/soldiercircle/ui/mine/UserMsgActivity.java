/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, identity and invite code.
 * initView reads cached values from the "user_id" preferences file and fills the views, and each
 * row click opens a dialog or the image picker. Each edit posts user_id and token plus the new
 * value to a server endpoint while a progress dialog is shown. On status 200 the new value is
 * written back to preferences and the view, and name and avatar changes are also posted on
 * EventBus and pushed to RongIM. The avatar path runs camera permission, then ImageGridActivity,
 * then onActivityResult, then compress-and-save, then upload.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.ChangeAvatarBean;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.ui.find.ShippingAddressActivity;
import com.teldaria.soldiercircle.upload.CropImageView;
import com.teldaria.soldiercircle.upload.GlideImageLoader;
import com.teldaria.soldiercircle.upload.ImageGridActivity;
import com.teldaria.soldiercircle.upload.ImageItem;
import com.teldaria.soldiercircle.upload.ImagePicker;
import com.teldaria.soldiercircle.utils.BitmapUtils;
import com.teldaria.soldiercircle.utils.FileUtil;
import com.teldaria.soldiercircle.utils.ImageCompress;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.CircleImageView;

import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class UserMsgActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_sex)
    TextView userSex;
    @BindView(R.id.user_identity)
    TextView userIdentity;
    @BindView(R.id.user_invite_code)
    TextView userInviteCode;

    /**
     * Preferences file named "user_id" that holds the session (user_id, token) and the profile
     * cache (avatar, nickname, promo, sex, identity); every successful edit writes back here so
     * other screens that read it see the new value.
     */
    private SharedPreferences sp;
    private String token, head, nickname;
    /**
     * Cached copies of the stored values; -1 means the key was absent. sex uses 0 unset, 1 male, 2
     * female, and identity uses 0 ordinary user, 1 soldier or family, as the texts set in initView
     * show.
     */
    private int sex, identity, userId;
    /**
     * dialogSex holds whichever of the sex or identity dialogs was opened last, because both
     * builders assign it; dialogName is dismissed from the rename callback on success.
     */
    private Dialog dialogSex, dialogName;
    /**
     * Progress dialog shared by all four network calls; each call replaces it, and both callbacks
     * of that call dismiss it.
     */
    private SweetAlertDialog sd;

    /**
     * Only one avatar image may be picked; the picker limit is this minus what is already in
     * selImageList.
     */
    private int maxImgCount = 1;
    //单选标识
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Images returned by the picker; uploadIcon takes the first and clears the list so the next
     * pick starts from an empty list.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_msg;
    }

    @Override
    public void initView() {

        sp = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        head = sp.getString("avatar", null);
        nickname = sp.getString("nickname", null);
        String promo = sp.getString("promo", null);
        sex = sp.getInt("sex", -1);
        identity = sp.getInt("identity", -1);

        ivBack.setImageResource(R.mipmap.white_back);
        tvTitle.setText("个人信息");
        homeTopBar.setBackgroundColor(getColor(R.color.title_color));

        // Glide loads the cached avatar URL; when the key is missing, head is null.
        Glide.with(this).load(head).into(userHead);
        userName.setText(nickname);
        if (sex == 0) {
            userSex.setText("未设置");
        } else if (sex == 1) {
            userSex.setText("男");
        } else if (sex == 2) {
            userSex.setText("女");
        }

        if (identity == 0) {
            userIdentity.setText("普通用户");
        } else if (identity == 1) {
            userIdentity.setText("军人/军属");
        }
        userInviteCode.setText(promo);
    }

    /**
     * One handler for all clickable rows; rl_user_invite_code is bound but has no case, so tapping
     * it does nothing.
     */
    @OnClick({R.id.iv_back, R.id.rl_user_head, R.id.rl_user_name, R.id.rl_user_sex, R.id.rl_user_identity, R.id.rl_user_invite_code, R.id.rl_shipping_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_user_identity:
                changeSexIdentity();
                break;
            case R.id.rl_user_head:
                requestPermissionsCamera();
                break;
            case R.id.rl_user_name:
                changeNameDialog();
                break;
            case R.id.rl_user_sex:
                changeSexDialog();
                break;
            case R.id.rl_shipping_address:
                startActivity(new Intent(this, ShippingAddressActivity.class).putExtra("index", 1));
                break;
        }
    }


    /**
     * Builds a fresh rename dialog on every tap. The confirm button ignores blank input after
     * trimming, so "   " sends no request, and the dialog stays open until changeName succeeds.
     */
    private void changeNameDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_change_name, null);
        Button close = dialogView.findViewById(R.id.dialog_close);
        Button sure = dialogView.findViewById(R.id.dialog_sure);
        final EditText editName = dialogView.findViewById(R.id.edit_name);
        // Installs the punctuation filter so the typed name cannot contain the listed symbols,
        // spaces or newlines.
        setEditTextInputSpeChat(editName);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogName.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editName.getText().toString().trim().equals("")) {
                    changeName(editName.getText().toString().trim());
                }
            }
        });
        dialogName = new Dialog(this);
        dialogName.setContentView(dialogView);
        dialogName.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focus and the soft keyboard are requested only once the dialog is showing, since the
        // EditText has no window to take focus before then.
        dialogName.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                editName.setFocusable(true);
                editName.setFocusableInTouchMode(true);
                editName.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editName, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        dialogName.show();
    }

    /**
     * Marks the current choice with a red radio image: 0 greys both options, 1 marks man, and any
     * other value marks woman. Choosing an option sends 1 or 2 to changeSex and closes the dialog
     * at once, before the server replies.
     */
    private void changeSexDialog() {
        View inflate = View.inflate(this, R.layout.dialog_change_sex, null);
        RelativeLayout man = inflate.findViewById(R.id.dialog_man);
        RelativeLayout woman = inflate.findViewById(R.id.dialog_woman);
        ImageView imgMan = inflate.findViewById(R.id.dialog_img_man);
        ImageView imgWoman = inflate.findViewById(R.id.dialog_img_woman);
        if (sex == 0) {
            imgMan.setImageResource(R.mipmap.gray_radio);
            imgWoman.setImageResource(R.mipmap.gray_radio);
        } else if (sex == 1) {
            imgMan.setImageResource(R.mipmap.red_radio);
            imgWoman.setImageResource(R.mipmap.gray_radio);
        } else {
            imgMan.setImageResource(R.mipmap.gray_radio);
            imgWoman.setImageResource(R.mipmap.red_radio);
        }
        dialogSex = new Dialog(this);
        dialogSex.setContentView(inflate);
        dialogSex.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSex(1);
                dialogSex.dismiss();
            }
        });
        woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSex(2);
                dialogSex.dismiss();
            }
        });
        dialogSex.show();
    }

    /**
     * Same pattern as the sex dialog, but over the identity layout. The left option sends 0
     * (ordinary user) and the right one sends 1 (soldier or family). If identity is neither 0 nor
     * 1, both radios keep the images from the layout.
     */
    private void changeSexIdentity() {
        View inflate = View.inflate(this, R.layout.dialog_change_identity, null);
        RelativeLayout man = inflate.findViewById(R.id.dialog_man);
        RelativeLayout woman = inflate.findViewById(R.id.dialog_woman);
        ImageView imgMan = inflate.findViewById(R.id.dialog_img_man);
        ImageView imgWoman = inflate.findViewById(R.id.dialog_img_woman);
        if (identity == 0) {
            imgMan.setImageResource(R.mipmap.red_radio);
            imgWoman.setImageResource(R.mipmap.gray_radio);
        } else if (identity == 1) {
            imgMan.setImageResource(R.mipmap.gray_radio);
            imgWoman.setImageResource(R.mipmap.red_radio);
        }
        dialogSex = new Dialog(this);
        dialogSex.setContentView(inflate);
        dialogSex.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeIdentity(0);
                dialogSex.dismiss();
            }
        });
        woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeIdentity(1);
                dialogSex.dismiss();
            }
        });
        dialogSex.show();
    }

    /**
     * Sends the new nickname. On 200 the name is committed to preferences first, so the RongIM
     * update below reads it back from there, together with the cached avatar.
     */
    private void changeName(final String name) {
        sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在修改呢称....");
        sd.show();
        OkHttpUtils.post().url("https://www.app-server.example/index.php/api/Personal/change_nickname")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("nickname", name)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("修改呢称失败");
                sd.dismiss();
            }

            @Override
            public void onResponse(String response) {
                // The reply is parsed into ChangeAvatarBean; only statuses 200 and 400 are
                // handled, and any other status just closes the progress dialog.
                ChangeAvatarBean bean = GsonUtils.deserialize(response, ChangeAvatarBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        sp.edit().putString("nickname", name).commit();
                        userName.setText(name);
                        // Subscribers registered under the "ChangeName" tag receive the new name
                        // string.
                        EventBus.getDefault().post(name, "ChangeName");
                        dialogName.dismiss();
                        String head = sp.getString("avatar", null);
                        String name1 = sp.getString("nickname", null);
                        if (RongIM.getInstance() != null) {
                            // RongIM receives the user id as a string, the new name and the stored
                            // avatar parsed as a Uri, so chat views show the new name.
                            RongIM.getInstance().setCurrentUserInfo(new UserInfo("" + userId, name1, Uri.parse(head)));
                        }
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(userId), name1, Uri.parse(head)));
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
     * Sends the chosen sex as a string ("1" or "2"). On 200 both the preference and the field are
     * updated, so reopening the dialog marks the new choice.
     */
    private void changeSex(final int sex) {
        sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在设置性别....");
        sd.show();
        OkHttpUtils.post().url("https://www.app-server.example/index.php/api/Personal/change_sex")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("sex", "" + sex)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("修改性别失败");
                sd.dismiss();
            }

            @Override
            public void onResponse(String response) {
                MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        sp.edit().putInt("sex", sex).commit();
                        UserMsgActivity.this.sex = sex;
                        T.showShort("修改成功");
                        // Only 1 and 2 reach here from the dialog, so anything other than 1 is
                        // shown as female.
                        if (sex == 1) {
                            userSex.setText("男");
                        } else {
                            userSex.setText("女");
                        }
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
     * Same flow as changeSex for identity: "0" or "1" is posted, and on 200 the preference, the
     * field and the label are updated together.
     */
    private void changeIdentity(final int identity) {
        sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在设置身份....");
        sd.show();
        OkHttpUtils.post().url("https://www.app-server.example/index.php/api/Personal/change_identity")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("identity", "" + identity)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("修改身份失败");
                sd.dismiss();
            }

            @Override
            public void onResponse(String response) {
                MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        sp.edit().putInt("identity", identity).commit();
                        UserMsgActivity.this.identity = identity;
                        T.showShort("修改成功");
                        if (identity == 0) {
                            userIdentity.setText("普通用户");
                        } else {
                            userIdentity.setText("军人/军属");
                        }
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
     * Uploads the compressed avatar file as multipart field "file" under its own file name. On 200
     * the server's data string is taken as the new avatar URL.
     */
    private void uploadHeadImg(File file) {
        sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在上传....");
        sd.show();
        OkHttpUtils.post().url("https://www.app-server.example/index.php/api/Personal/change_avatar")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addFile("file", file.getName(), file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("上传失败");
                sd.dismiss();
            }

            @Override
            public void onResponse(String response) {
                ChangeAvatarBean bean = GsonUtils.deserialize(response, ChangeAvatarBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        // The URL is saved, shown through Glide, posted on EventBus under
                        // "ChangeHead", and passed to RongIM with the stored nickname.
                        sp.edit().putString("avatar", bean.getData()).commit();
                        Glide.with(UserMsgActivity.this).load(bean.getData()).into(userHead);
                        EventBus.getDefault().post(bean.getData(), "ChangeHead");
                        String name = sp.getString("nickname", null);
                        if (RongIM.getInstance() != null) {
                            RongIM.getInstance().setCurrentUserInfo(new UserInfo("" + userId, name, Uri.parse(bean.getData())));
                        }
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(userId), name, Uri.parse(bean.getData())));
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
     * Static so any EditText can reuse it. It replaces every existing filter on the view,
     * including any length limit, with this single one.
     */
    public static void setEditTextInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A regex character class of ASCII symbols and their full-width forms. One match
                // anywhere in the inserted text is enough to reject it.
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // Returning "" drops the whole inserted chunk, not only the bad character: pasting
                // "ab!" inserts nothing. Returning null keeps the input as typed.
                if (matcher.find() || source.equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    @SuppressLint("CheckResult")
    private void requestPermissionsCamera() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //相机
                            initImagePicker();
                            // The limit is set again after initImagePicker: with an empty list, 1
                            // - 0 = 1 image may be picked.
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent = new Intent(UserMsgActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                        } else if (permission.shouldShowRequestPermissionRationale) {

                        }
                    }
                });

    }


    /**
     * ImagePicker is a shared singleton, so these settings apply to its next use. Cropping is
     * turned on, so the picked image comes back as a 900x900 rectangle saved at 1000x1000 pixels.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(900);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(900);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SELECT:
                if (data != null) {
                    // The picker returns its selection as a serialized ArrayList under the
                    // "extra_result_items" key.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    selImageList.addAll(images);
                    uploadIcon();
                }
                break;
            case ImagePicker.REQUEST_CODE_PREVIEW:
                if (data != null) {
                    selImageList.clear();
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    selImageList.addAll(images);
                }
                break;
            default:
                break;
        }
        // The superclass is called after the local handling, so BaseActivity still sees every
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns quietly when nothing was picked. Otherwise it takes the first image's path and
     * clears the list before the slow compress-and-upload, so the next pick starts from zero.
     */
    private void uploadIcon() {
        if (selImageList == null || selImageList.size() == 0)
            return;
        String imageUrl = selImageList.get(0).path;
        selImageList.clear();
        // The compressed copy, not the picked original, is the file that gets uploaded.
        final String path = initImage(imageUrl);
        File file = new File(path);
        uploadHeadImg(file);
    }

    /**
     * Decodes the image at url within 768x1280 pixels, corrects its rotation from the original
     * file, saves it under a name built from url, and returns the saved file's path.
     */
    public String initImage(String url) {
        ImageCompress imageCompress = new ImageCompress();
        ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
        options.uri = Uri.fromFile(new File(url));
        // These bounds cap the decoded size: for example, a 3000x4000 photo is reduced to fit
        // within 768 wide and 1280 high.
        options.maxWidth = 768;
        options.maxHeight = 1280;

        Bitmap bitmap_image = imageCompress.compressFromUri(this, options);
        String path = FileUtil.saveFile(this, BitmapUtils.fileName(url), BitmapUtils.reviewPicRotate(bitmap_image, url));
        return path;
    }

}
