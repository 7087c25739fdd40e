/*
 * Shows a grid of medals. Medals with status 0 are dimmed, and medals with status 1 get a claim
 * button; tapping any medal opens HonorInfoActivity with the medal and this adapter's category
 * index. Claiming posts the user id and token from the "user_id" preferences file to the
 * medal-receive endpoint and shows the server's message. On status 200 it posts "1" under the
 * EventBus tag "honor". Subclasses reuse all of this and only pass a different category index.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.HonorBean;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.common.Url;
import com.teldaria.soldiercircle.ui.mine.HonorInfoActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

/**
 * 社交达人勋章格子：点勋章看详情，可领取的勋章点“领取”
 */
public class HonorOneAdapter extends BaseAdapter {
    private Context context;
    /**
     * The wildcard element type lets subclasses pass lists of SubBean subtypes; the adapter only
     * reads items through the SubBean type.
     */
    private List<? extends HonorBean.DataBean.OneBean.SubBean> list;
    //勋章类别，HonorInfoActivity 按它取 honorBean
    private int index;

    /**
     * Used for the first medal category and fixes the index at 1.
     */
    public HonorOneAdapter(Context context, List<HonorBean.DataBean.OneBean.SubBean> list) {
        this(context, list, 1);
    }

    /**
     * Package-private, so only classes in this package, such as the category subclasses, can
     * choose an index other than 1.
     */
    HonorOneAdapter(Context context, List<? extends HonorBean.DataBean.OneBean.SubBean> list, int index) {
        this.context = context;
        this.list = list;
        this.index = index;
    }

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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_honor, parent, false);
        }
        final HonorBean.DataBean.OneBean.SubBean bean = list.get(position);
        ImageView ivHonor = convertView.findViewById(R.id.iv_honor);
        TextView tvReceive = convertView.findViewById(R.id.tv_receive);
        Glide.with(context).load(bean.getImg()).into(ivHonor);
        // Status 0 draws the icon at 40% opacity; any other status draws it fully opaque.
        ivHonor.setAlpha(bean.getStatus() == 0 ? 0.4f : 1f);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        // The claim button is visible only for status 1. Its listener is still attached on every
        // bind, so a recycled row always claims the medal it currently shows.
        tvReceive.setVisibility(bean.getStatus() == 1 ? View.VISIBLE : View.GONE);
        tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receive(bean.getId());
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HonorInfoActivity.class);
                intent.putExtra("index", index);
                intent.putExtra("honorBean", bean);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * 领取勋章，成功后刷新我的勋章
     */
    private void receive(int id) {
        // The user id is read as an int with -1 when absent, and the token with a null default,
        // both from the preferences file named "user_id".
        SharedPreferences sp = context.getSharedPreferences("user_id", Context.MODE_PRIVATE);
        OkHttpUtils.post().url(Url.SERVER_HOST + Url.MEDAL_RECEIVE)
                .addParams("user_id", "" + sp.getInt("user_id", -1))
                .addParams("token", sp.getString("token", null))
                .addParams("id", "" + id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("领取失败");
            }

            @Override
            public void onResponse(String response) {
                MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                // The server's message is shown whatever the status; only status 200 posts the
                // refresh event.
                T.showShort(bean.getMessage());
                if (bean.getStatus() == 200) {
                    EventBus.getDefault().post("1", "honor");
                }
            }
        });
    }
}
