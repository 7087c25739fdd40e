/*
 * Shows picked images in a RecyclerView and, while fewer than maxImgCount are held, one extra
 * trailing add cell backed by an empty ImageItem. setImages copies the given list and decides
 * whether that cell exists, and getImages hands the list back without it. Clicks reach the
 * listener as positions: -1 for the add cell's image, otherwise the cell's adapter position, for
 * either the image or the delete icon, so the listener tells those apart by the view's id. The
 * adapter never edits its own list on delete; the caller must pass the new list back through
 * setImages.
 */
package com.teldaria.soldiercircle.upload;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的九宫格：图片没选满时最后一格是“添加”
 * 点击：iv_img 的位置 -1 是添加，>=0 是预览；删除按钮给出要删的位置
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private Context mContext;
    private List<ImageItem> mData;
    private int maxImgCount;
    private boolean isBig;
    private boolean isAdded;   //最后一格是不是添加按钮
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this(mContext, data, maxImgCount, false);
    }

    /**
     * @param isBig 大图格子（发问题的封面图）
     */
    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount, boolean isBig) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        this.isBig = isBig;
        // setImages reads maxImgCount to decide on the add cell, so that field is assigned first.
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // With maxImgCount 9, three images give four cells, the last one the add cell; nine images
        // give nine cells and no add cell.
        isAdded = mData.size() < maxImgCount;
        if (isAdded) {
            mData.add(new ImageItem());
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        if (isAdded) {
            // Returns a copy without the trailing placeholder; when full, the internal list itself
            // is returned.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        }
        return mData;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.picker_item_image, parent, false);
        if (isBig) {
            // The large variant fixes each cell's height to DensityUtil.dip2px(mContext, 150)
            // instead of the layout's value.
            view.getLayoutParams().height = DensityUtil.dip2px(mContext, 150);
        }
        return new SelectedPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectedPicViewHolder holder, int position) {
        // The add cell shows the platform add icon and hides the delete icon, so it cannot be
        // deleted.
        if (isAdded && position == mData.size() - 1) {
            holder.ivImg.setImageResource(android.R.drawable.ic_input_add);
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            ImagePicker.getInstance().getImageLoader().displayImage(mContext, mData.get(position).path, holder.ivImg);
            holder.ivDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivImg;
        ImageView ivDelete;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            ivImg.setOnClickListener(this);
            ivDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the position at click time, not the one captured at bind.
            int position = getAdapterPosition();
            if (v.getId() == R.id.iv_img && isAdded && position == mData.size() - 1) {
                listener.onItemClick(v, -1);
            } else {
                listener.onItemClick(v, position);
            }
        }
    }
}
