/*
 * Shows the user's claimed medals in a RecyclerView, one icon and name per item. Each holder looks
 * up its two views once when it is created, and each bind only loads the image with Glide and sets
 * the name.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.MyHonorBean;

import java.util.List;

/**
 * 已领取的勋章（横向）
 */
public class MyHonorAdapter extends RecyclerView.Adapter<MyHonorAdapter.ViewHolder> {
    private Context context;
    private List<MyHonorBean.DataBean> list;

    public MyHonorAdapter(Context context, List<MyHonorBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_honor, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding reads list.get(position) every time, so the list passed in is the live data.
        // After changing it, call a notify method on this adapter so the view updates.
        Glide.with(context).load(list.get(position).getImg()).into(holder.ivHonor);
        holder.tvName.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHonor;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivHonor = itemView.findViewById(R.id.iv_honor);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
