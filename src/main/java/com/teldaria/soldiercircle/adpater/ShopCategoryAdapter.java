/*
 * Fills the right side of the category page. Every row shows one subcategory's image and name, and
 * the header above the first row shows the title of the chosen top category. Tapping a row's item
 * area opens the goods list for that subcategory. The page changes the header through setTitle,
 * which redraws the list.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.ShopTypesBean;
import com.teldaria.soldiercircle.ui.find.GoodsListActivity;

import java.util.List;

/**
 * 分类页右侧：第一行上方显示所选一级分类的名字，每行一个三级分类，点击进入该分类的商品列表
 */
public class ShopCategoryAdapter extends BaseAdapter {

    private Context context;
    private List<ShopTypesBean.DataBean> list;
    /**
     * Header text; only the first row displays it.
     */
    private String title;

    public ShopCategoryAdapter(Context context, List<ShopTypesBean.DataBean> list, String title) {
        this.context = context;
        this.list = list;
        this.title = title;
    }

    public void setTitle(String title) {
        this.title = title;
        // Needed because the header is drawn in getView; without a rebind, row 0 would keep the
        // old title.
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_category, parent, false);
        }
        final ShopTypesBean.DataBean item = list.get(position);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // Rows after 0 use GONE, so a recycled view that was once row 0 loses its header space.
        tvTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        Glide.with(context).load(item.getImage()).into((ImageView) convertView.findViewById(R.id.img_classify));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getCate_name());
        // The listener is attached to the ll_item view inside the row, not to the row itself.
        convertView.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Concatenation turns the id into text, e.g. 12 becomes "12", so the goods list
                // receives cateId as a String extra.
                bundle.putString("cateId", "" + item.getCate_id());
                context.startActivity(new Intent(context, GoodsListActivity.class).putExtras(bundle));
            }
        });
        return convertView;
    }
}
