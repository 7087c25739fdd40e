/*
 * Lists the user's shipping addresses and lets them be added, edited, deleted or, unless index is
 * 1, picked. initView registers with EventBus, reads the id and token from the "user_id"
 * preferences, then loads the list from GET_ADDRESS, replacing its contents on status 200. A
 * "refreshAddress" event reloads the list, and a confirmed delete calls DEL_ADDRESS, drops the row
 * and posts its id under "delAddress". A row click outside index 1 posts the address under
 * "updataAddress" and closes the screen.
 */
package com.teldaria.soldiercircle.ui.find;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.GetAddressBean;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.common.Url;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 收货地址：列表、编辑、删除
 * 从个人信息进来（index=1）只管理；从确认订单进来时点一条地址即选中并返回
 */
public class ShippingAddressActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_data)
    ListView lvData;
    /**
     * Preferences file named "user_id", read once in initView.
     */
    private SharedPreferences sp;
    /**
     * -1 when no id is stored; it is then sent as the text "-1".
     */
    private int userId;
    /**
     * null when no token is stored; it is passed to addParams unchanged.
     */
    private String token;
    /**
     * A value of 1 makes row clicks do nothing; any other value, including 0 when the extra is
     * missing, makes a row click pick that address.
     */
    private int index;
    /**
     * Shared by both callbacks and AddressAdapter; getAddress replaces its contents and
     * deleteAddress removes one entry.
     */
    private List<GetAddressBean.DataBean> list = new ArrayList<>();
    private AddressAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_shipping_address;
    }

    @Override
    public void initView() {
        // Registered first so "refreshAddress" events reach this screen while it lives; onDestroy
        // unregisters, and the two calls must stay paired.
        EventBus.getDefault().register(this);
        sp = getSharedPreferences("user_id", MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        index = getIntent().getIntExtra("index", 0);
        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText("收货地址");
        // The adapter is set before getAddress so the callback always has one to notify.
        adapter = new AddressAdapter();
        lvData.setAdapter(adapter);
        getAddress();
    }

    @OnClick({R.id.iv_back, R.id.btn_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_address:
                // The add path passes only a title, while the row's edit path also passes the
                // bean.
                startActivity(new Intent(this, AddAddressActivity.class).putExtra("title", "添加收货地址"));
                break;
        }
    }

    private void getAddress() {
        // userId goes out as text, e.g. 15 becomes "15".
        OkHttpUtils.post().url(Url.SERVER_HOST + Url.GET_ADDRESS)
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("请求失败");
            }

            @Override
            public void onResponse(String response) {
                GetAddressBean bean = GsonUtils.deserialize(response, GetAddressBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        // Clearing first means a reload after a refresh event replaces rows
                        // instead of duplicating them.
                        list.clear();
                        list.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        T.showShort(bean.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * address is the row's own object, kept final so the callback can remove it.
     */
    private void deleteAddress(final GetAddressBean.DataBean address) {
        OkHttpUtils.post().url(Url.SERVER_HOST + Url.DEL_ADDRESS)
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("id", "" + address.getId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("删除失败");
            }

            @Override
            public void onResponse(String response) {
                MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        T.showShort("删除成功");
                        // Removes by object rather than position, then posts the id under
                        // "delAddress" for any subscriber.
                        list.remove(address);
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(address.getId(), "delAddress");
                        break;
                    default:
                        T.showShort(bean.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * 添加或编辑地址后刷新
     */
    @Subscriber(tag = "refreshAddress")
    public void refreshAddress(int i) {
        // The int payload is ignored; any post under this tag triggers a full reload.
        getAddress();
    }

    @Override
    protected void onDestroy() {
        // The super call runs first, then the subscription is dropped so EventBus no longer refers
        // to this activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no recycled row to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_address, parent, false);
            }
            // The listeners below capture this bean and are set again on every call, so a recycled
            // row never keeps an earlier row's handlers.
            final GetAddressBean.DataBean bean = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getReceipt_name());
            ((TextView) convertView.findViewById(R.id.tv_phone)).setText(bean.getReceipt_tel());
            ((TextView) convertView.findViewById(R.id.tv_address)).setText(bean.getReceipt_address());
            // Only if_default equal to 1 shows the label; other values hide it, which also resets
            // a recycled row.
            convertView.findViewById(R.id.tv_default).setVisibility(bean.getIf_default() == 1 ? View.VISIBLE : View.GONE);
            convertView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing bean as an extra requires DataBean to be Serializable or Parcelable
                    // for this call to compile.
                    startActivity(new Intent(getActivity(), AddAddressActivity.class)
                            .putExtra("title", "编辑收货地址").putExtra("bean", bean));
                }
            });
            convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion happens only after the user confirms; the cancel button has a null
                    // listener and just closes the dialog.
                    new AlertDialog.Builder(getActivity())
                            .setMessage("确定删除该收货地址吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteAddress(bean);
                                }
                            }).setNegativeButton("取消", null).show();
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is checked at click time, so row clicks do nothing when the screen was
                    // opened with index 1.
                    if (index != 1) {
                        // The tag is spelled "updataAddress" here, and subscribers must use the
                        // same spelling.
                        EventBus.getDefault().post(bean, "updataAddress");
                        finish();
                    }
                }
            });
            return convertView;
        }
    }
}
