/*
 * Lists return and after-sale records. Each row shows the goods thumbnail, name, quantity, refund
 * amount and a status label, and a tap opens ExitOrderInfoActivity with the record's id as
 * "orderId". Row views are cached in a ViewHolder stored in the row's tag, so a reused row skips
 * the findViewById lookups.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.ExitOrderBean;
import com.teldaria.soldiercircle.ui.mine.ExitOrderInfoActivity;

import java.util.List;

/**
 * 退货/售后列表，点一条看退货单详情
 */
public class ExitOrderAdapter extends BaseAdapter {
    //退货状态 -2..4
    private static final String[] STATES = {"已取消", "退款关闭", "待处理", "退款中", "退款中", "退款中", "退款成功"};
    private Context context;
    private List<ExitOrderBean.ReturnListBean> list;

    public ExitOrderAdapter(Context context, List<ExitOrderBean.ReturnListBean> list) {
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
        ViewHolder vh;
        // On first use the layout is inflated and the looked-up views go into the tag. Later calls
        // read them back, which relies on the list view returning only rows that were built here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exit_order, parent, false);
            vh = new ViewHolder();
            vh.ivShopping = convertView.findViewById(R.id.iv_shopping);
            vh.tvGoodsName = convertView.findViewById(R.id.tv_goods_name);
            vh.tvGoodsNum = convertView.findViewById(R.id.tv_goods_num);
            vh.tvGoodsPrice = convertView.findViewById(R.id.tv_goods_price);
            vh.tvState = convertView.findViewById(R.id.tv_state);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final ExitOrderBean.ReturnListBean bean = list.get(position);
        Glide.with(context).load(bean.getGoods_thumb()).into(vh.ivShopping);
        vh.tvGoodsName.setText(bean.getGoods_name());
        vh.tvGoodsNum.setText("x" + bean.getGoods_num());
        vh.tvGoodsPrice.setText("退款金额：￥" + bean.getFinal_price());
        // Status values run from -2 to 4, so 2 is added to turn them into array positions. For
        // example, -2 maps to index 0 "已取消", 0 maps to index 2 "待处理", and 4 maps to index 6
        // "退款成功". A status outside -2..4 throws ArrayIndexOutOfBoundsException.
        vh.tvState.setText(STATES[bean.getStatus() + 2]);
        // A new listener is set on every bind, so a recycled row opens the record it now shows
        // rather than the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ExitOrderInfoActivity.class).putExtra("orderId", bean.getId()));
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView ivShopping;
        TextView tvGoodsName, tvGoodsNum, tvGoodsPrice, tvState;
    }
}
