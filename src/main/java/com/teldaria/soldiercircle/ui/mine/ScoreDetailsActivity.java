/*
 * Shows the signed-in user's points history as a list. initView sets the title and calls showLog
 * with the points-log path. showLog attaches a LogAdapter to the ListView and posts the stored
 * user id and token to the server. A status-200 reply is appended to the list that the adapter
 * reads. The empty-text view shows until rows arrive, and a failed request or any other status
 * only shows a short toast.
 */
package com.teldaria.soldiercircle.ui.mine;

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
import com.teldaria.soldiercircle.bean.LogBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.common.Url;
import com.teldaria.soldiercircle.utils.DateUtils;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 积分详情：积分获取明细
 */
public class ScoreDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Rows read by LogAdapter. Only the response callback adds to them and nothing clears them, so
     * each successful request appends after rows already shown.
     */
    private List<LogBean.DataBean> list = new ArrayList<>();
    private LogAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_log_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("积分详情");
        showLog(Url.POINTS_LOG);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 显示明细列表并请求数据
     */
    void showLog(String path) {
        ivBack.setImageResource(R.mipmap.back);
        adapter = new LogAdapter();
        lvData.setAdapter(adapter);
        // While the adapter reports zero rows, the ListView hides itself and shows tvEmpty
        // instead. This covers both the wait for the reply and an empty reply.
        lvData.setEmptyView(tvEmpty);
        // Credentials come from the private "user_id" preferences file. A missing id is sent as
        // the string "-1", and a missing token as null.
        SharedPreferences sp = getSharedPreferences("user_id", MODE_PRIVATE);
        OkHttpUtils.post().url(Url.SERVER_HOST + path)
                .addParams("user_id", "" + sp.getInt("user_id", -1))
                .addParams("token", sp.getString("token", null))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("请求失败");
            }

            @Override
            public void onResponse(String response) {
                LogBean bean = GsonUtils.deserialize(response, LogBean.class);
                // Only status 200 is treated as success. Any other status leaves the list
                // unchanged and shows the server's message.
                switch (bean.getStatus()) {
                    case 200:
                        list.addAll(bean.getData());
                        // Must follow addAll so that the ListView calls getCount again and redraws
                        // with the new rows.
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        T.showShort(bean.getMessage());
                        break;
                }
            }
        });
    }

    class LogAdapter extends BaseAdapter {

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
            // The position doubles as the id, so ids shift whenever rows are inserted ahead of
            // others.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered. Each text is then
            // overwritten, so a reused row shows the current item and never the one it held
            // before.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_log, parent, false);
            }
            // The row shows the title, create_time formatted to the minute with the given pattern,
            // and the num value.
            LogBean.DataBean bean = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateUtils.formatData("yyyy-MM-dd HH:mm", bean.getCreate_time()));
            ((TextView) convertView.findViewById(R.id.tv_num)).setText(bean.getNum());
            return convertView;
        }
    }
}
