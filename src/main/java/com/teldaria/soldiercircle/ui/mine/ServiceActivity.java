/*
 * Shows the customer-service list: initView binds a ServiceAdapter to a list owned by this
 * activity, then requests the entries once from the server. On a 200 reply the entries are
 * appended to that same list and the adapter is notified; other statuses pass the server message
 * to T.showShort.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.ServiceAdapter;
import com.teldaria.soldiercircle.bean.ServiceBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ServiceActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_data)
    ListView lvData;
    private ServiceAdapter serviceAdapter;
    /**
     * The same instance is handed to the adapter, so filling this list is how rows reach the
     * ListView.
     */
    private List<ServiceBean.DataBean> list = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_service;
    }

    @Override
    public void initView() {
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText("客服中心");
        tvTitle.setTextColor(Color.parseColor("#000000"));

        serviceAdapter = new ServiceAdapter(this,list);
        lvData.setAdapter(serviceAdapter);

        // The request is sent once per initView; nothing here clears the list before entries are
        // appended.
        getServiceList();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getServiceList(){
        OkHttpUtils.get().url("https://www.app-server.example/index.php/api/personal/service_list")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        ServiceBean serviceBean = GsonUtils.deserialize(response,ServiceBean.class);

                        switch (serviceBean.getStatus()){
                            case 200:
                                // The entries are added to the shared list, and
                                // notifyDataSetChanged then makes the ListView redraw with them.
                                list.addAll(serviceBean.getData());
                                serviceAdapter.notifyDataSetChanged();
                                break;
                            default:
                                T.showShort(serviceBean.getMessage());
                                break;
                        }

                    }
                });
    }
}
