/*
 * Lets the user create a delivery address or edit an existing one, and sends it to the shop
 * server. initView reads the stored user id and token. When the launching intent's title is the
 * edit title, initView also fills the form from the serialized address passed with the intent.
 * onViewClicked checks the inputs and then calls requestEditAddress or requestAddAddress, chosen
 * by that same title. Both requests show a progress dialog and post the form with the credentials;
 * on status 200 they broadcast a refreshAddress event and close the screen.
 */
package com.teldaria.soldiercircle.ui.find;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.leau.utils.okhttp.request.RequestCall;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.GetAddressBean;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.regex.Pattern;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.btn_switch)
    Switch btnSwitch;

    private SharedPreferences sp;
    /**
     * Holds -1 when no user id has been stored.
     */
    private int userId;
    private String token;
    /**
     * Title extra from the launching intent. It also serves as the mode flag, because both
     * initView and the submit handler compare it to the edit title.
     */
    private String title;
    /**
     * The address being edited. It is set only in edit mode, where its id is sent back with the
     * update.
     */
    private GetAddressBean.DataBean bean;
    /**
     * 验证手机格式
     */
    public static final String REGEX_MOBILE = "^((17[0-9])|(16[0-9])|(14[0-9])|(13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";

    @Override
    public int getLayoutID() {
        return R.layout.activity_add_address;
    }

    @Override
    public int setStatusBarColor() {
        // Sets the light-status-bar flag so status bar icons draw dark, and returns the gray_main
        // colour.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return getResources().getColor(R.color.gray_main);
    }

    @Override
    public void initView() {
        // Credentials are read from the preferences file named user_id, under the keys user_id and
        // token; token is null when nothing is stored there.
        sp = getActivity().getSharedPreferences("user_id", MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Edit mode is chosen only when the title extra equals the edit title exactly; any other
        // title opens an empty form for a new address.
        if (title.equals("编辑收货地址")) {
            bean = (GetAddressBean.DataBean) intent.getSerializableExtra("bean");
            editName.setText(bean.getReceipt_name());
            editPhone.setText(bean.getReceipt_tel());
            editAddress.setText(bean.getReceipt_address());
            // The default switch is on only when if_default is exactly 1.
            btnSwitch.setChecked(bean.getIf_default() == 1);
        }
        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText(title);
        tvTitle.setTextColor(getColor(R.color.color_51));

    }

    @OnClick({R.id.iv_back, R.id.btn_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_address:
                // Checks run in this order: name, phone present, phone format, address. Each
                // failure shows a toast and breaks out of the switch, so nothing is sent and the
                // form stays open.
                String name = editName.getText().toString().trim();
                if (name.equals("")||name==null) {
                    T.showShort("请填写收货人");
                    break;
                }
                String phone = editPhone.getText().toString().trim();
                if (phone.equals("")||phone==null) {
                    T.showShort("请填写手机号");
                    break;
                }
                if (isNotMobile(phone)) {
                    T.showShort("请输入正确的手机号");
                    break;
                }
                String address = editAddress.getText().toString().trim();
                if (address.equals("")||address==null) {
                    T.showShort("请填写详细地址");
                    break;
                }
                boolean isCheck = btnSwitch.isChecked();
                if (title.equals("编辑收货地址")) {
                    // Edit requests carry the existing address id so the server updates that
                    // record.
                    int id = bean.getId();
                    // The default switch is sent as the string 1 when checked and 0 otherwise.
                    requestEditAddress(name, phone, address,isCheck?"1":"0", String.valueOf(id));
                } else {
                    requestAddAddress(name, phone, address,isCheck?"1":"0");
                }
                break;
        }
    }

    /**
     * Posts a new address with the stored user id and token. The progress dialog is dismissed in
     * both callbacks, after a failed request or after any parsed response.
     */
    public void requestAddAddress(String name, String phone, String address,String if_default) {
        SweetAlertDialog sd = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在添加地址...");
        sd.show();
        RequestCall build = OkHttpUtils.post().url("https://www.shop-api.example/index.php/api/personal/addAddress")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("receipt_name", name)
                .addParams("receipt_address", address)
                .addParams("receipt_tel", phone)
                .addParams("if_default",if_default)
                .build();
        build.execute(new StringCallback() {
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
                        // Posts the value 1 under the refreshAddress tag so subscribers can reload
                        // their address lists. finish is then called, and the dialog is still
                        // dismissed after it.
                        EventBus.getDefault().post(1, "refreshAddress");
                        T.showShort("添加成功");
                        finish();
                        break;
                    default:
                        // Any status other than 200 shows the server's message and keeps the form
                        // open for another try.
                        T.showShort(bean.getMessage());
                }
                sd.dismiss();
            }
        });
    }

    /**
     * Same flow as requestAddAddress, but it posts to the edit path and adds the record id.
     */
    public void requestEditAddress(String name, String phone, String address,String if_default,String id) {
        SweetAlertDialog sd = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在修改地址...");
        sd.show();
        RequestCall build = OkHttpUtils.post().url("https://www.shop-api.example/index.php/api/personal/editAddress")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("id",id)
                .addParams("receipt_name", name)
                .addParams("receipt_address", address)
                .addParams("receipt_tel", phone)
                .addParams("if_default",if_default)
                .build();
        build.execute(new StringCallback() {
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
                        EventBus.getDefault().post(1, "refreshAddress");
                        T.showShort("修改成功");
                        finish();
                        break;
                    default:
                        T.showShort(bean.getMessage());
                }
                sd.dismiss();
            }
        });
    }

    /**
     * Returns true when the number fails REGEX_MOBILE. That pattern needs eleven digits: 13, 14,
     * 16, 17 or 18 plus any digit, or 15 plus a digit other than 4, then eight more. For example,
     * 13812345678 passes and 15412345678 fails.
     */
    public static boolean isNotMobile(String mobile) {
        return !Pattern.matches(REGEX_MOBILE, mobile);
    }
}
