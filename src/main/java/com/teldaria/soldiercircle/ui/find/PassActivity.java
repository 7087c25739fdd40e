/*
 * Shows one book's summary and its confirm-list entries for the category given by cate_id, loaded
 * once from the server. initView connects the adapter to the shared list, then getPassList posts
 * the device id, category and page 1; on status 200 it appends the entries, fills the header views
 * from the englishbook data and tells the adapter to redraw. Network errors and other statuses
 * leave the screen empty.
 */
package com.teldaria.soldiercircle.ui.find;

import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.PassAdapter;
import com.teldaria.soldiercircle.bean.PassBean;
import com.teldaria.soldiercircle.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PassActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_one_book)
    ImageView ivOneBook;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.lv_data)
    ListView lvData;
    private PassAdapter passAdapter;
    /**
     * Shared with PassAdapter, so it must be changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<PassBean.DataBean.ConfirmlistBean> list = new ArrayList<>();
    private String book_id;
    private int cate_id;


    @Override
    public int getLayoutID() {
        return R.layout.activity_pass;
    }

    @Override
    public void initView() {
        // -1 when the extra is absent; sent to the server unchanged.
        cate_id = getIntent().getIntExtra("cate_id",-1);
        passAdapter = new PassAdapter(this,list);
        lvData.setAdapter(passAdapter);
        getPassList();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void getPassList() {
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(TELEPHONY_SERVICE);
        // getDeviceId needs the READ_PHONE_STATE permission; the id is sent as mobile_code.
        String imei = tm.getDeviceId();
        OkHttpUtils.post().url("https://www.shop-server.example/index.php/api/spoken/confirm_list")
                .addParams("mobile_code",imei)
                .addParams("cate_id",cate_id+"")
                .addParams("page","1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }
                    @Override
                    public void onResponse(String response) {
                        PassBean passBean = GsonUtils.deserialize(response, PassBean.class);
                        switch (passBean.getStatus()){
                            case 200:
                                // Appends to the list the adapter already holds; getPassList runs
                                // once from initView, so the list starts empty.
                                list.addAll(passBean.getData().getConfirmlist());
                                Glide.with(PassActivity.this).load(passBean.getData().getEnglishbook().getCover_photo()).crossFade().into(ivOneBook);
                                tvName.setText(passBean.getData().getEnglishbook().getBookTitle());
                                tvPercent.setText(passBean.getData().getEnglishbook().getPercentage());
                                tvNum.setText("共"+passBean.getData().getEnglishbook().getWord_number()+"词");
                                passAdapter.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }
}
