/*
 * Lists every available book with its cover, title, description, word count and a collect button.
 * The button is enabled only when is_collection is 0, and a tap calls collect with the book's
 * cate_id. collect posts the device id and the cate_id to the collection endpoint. On status 200
 * it shows a success toast and posts 1 under both "refresh" and "data" so listening screens can
 * reload. Any other status shows the server's message, and a network error shows a generic failure
 * toast.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.BookTypeBean;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.common.Url;
import com.teldaria.soldiercircle.utils.T;

import org.simple.eventbus.EventBus;

import java.util.List;

import okhttp3.Call;

/**
 * 所有图书，每本可收藏到“我的图书”
 */
public class BookTypeAdapter extends BaseAdapter {
    private Context context;
    private List<BookTypeBean.DataBean> list;

    public BookTypeAdapter(Context context, List<BookTypeBean.DataBean> list) {
        this.context = context;
        this.list = list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book_type, parent, false);
        }
        final BookTypeBean.DataBean bean = list.get(position);
        Glide.with(context).load(bean.getCover_photo()).placeholder(R.mipmap.placeholder_img)
                .into((ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getBookTitle());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.getBookDescription());
        ((TextView) convertView.findViewById(R.id.tv_num)).setText("共" + bean.getWord_number() + "词");
        Button collect = (Button) convertView.findViewById(R.id.btn_collect);
        // A value of 1 shows "已收藏" and any other value shows "收藏". The button is enabled only for
        // 0, so a value such as 2 would show "收藏" but stay disabled.
        collect.setText(bean.getIs_collection() == 1 ? "已收藏" : "收藏");
        collect.setEnabled(bean.getIs_collection() == 0);
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cate_id comes from the bean captured at this bind, so it matches the tapped
                // row.
                collect(bean.getCate_id());
            }
        });
        return convertView;
    }

    /**
     * Nothing is changed locally here. The button keeps its state until the list is reloaded after
     * the events below.
     */
    private void collect(int cateId) {
        // Reading the device id through TelephonyManager needs the phone-state permission, and
        // without it the platform throws a SecurityException.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        OkHttpUtils.post().url(Url.SERVER_HOST + Url.BOOKS_COLLECTION)
                .addParams("mobile_code", telephonyManager.getDeviceId())
                .addParams("cate_id", cateId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("请求失败");
            }

            @Override
            public void onResponse(String response) {
                MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        T.showShort("收藏成功");
                        // Both posts carry the same value, 1. Which subscribers run is decided by
                        // the tags "refresh" and "data".
                        EventBus.getDefault().post(1, "refresh");
                        EventBus.getDefault().post(1, "data");
                        break;
                    default:
                        T.showShort(bean.getMessage());
                        break;
                }
            }
        });
    }
}
