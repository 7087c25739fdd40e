/*
 * Drives the channel-management RecyclerView as one flat list: position 0 is the my-channels
 * header, then myList, then the recommended header, then otherList. In edit mode, tapping one of
 * my channels moves it to the front of otherList and calls the delete endpoint with its id.
 * Tapping a recommended channel appends it to myList and saves the whole ordered list. A long
 * press turns edit mode on and starts a drag through the ItemTouchHelper. onItemMove reorders
 * myList while dragging, and the new order is saved when the header button ends edit mode. Each
 * request sends the device code, and on status 200 the id string is posted under "refersh_title".
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.ChannelEntity;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.common.Url;
import com.teldaria.soldiercircle.helper.OnItemMoveListener;
import com.teldaria.soldiercircle.utils.T;

import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

/**
 * 频道管理：我的频道（可编辑：点×移除，长按拖动排序）和推荐频道（点一下添加）。
 * 每次改动存到服务器（按设备），成功后通知新闻页刷新标签（EventBus "refersh_title"）。
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    /**
     * View types are derived from the flat position. For example, with 3 channels of mine and 2
     * recommended: 0 is the header, 1 to 3 are mine, 4 is the recommended header, 5 and 6 are
     * recommended, and the count is 7.
     */
    private static final int TYPE_MY_HEADER = 0;
    private static final int TYPE_MY = 1;
    private static final int TYPE_OTHER_HEADER = 2;
    private static final int TYPE_OTHER = 3;

    private Context context;
    private ItemTouchHelper helper;
    private List<ChannelEntity> myList;
    private List<ChannelEntity> otherList;
    /**
     * Sent as mobile_code with every request, so the server keys the channels to this device.
     */
    private String imei;
    /**
     * Edit mode shows the × icon on my channels and turns a tap into a removal. The header button
     * toggles it, and a long press can only switch it on.
     */
    private boolean isEditMode;
    /**
     * May be null, in which case a tap outside edit mode does nothing.
     */
    private OnMyChannelItemClickListener listener;

    public ChannelAdapter(Context context, ItemTouchHelper helper, List<ChannelEntity> myList, List<ChannelEntity> otherList, String imei) {
        this.context = context;
        this.helper = helper;
        this.myList = myList;
        this.otherList = otherList;
        this.imei = imei;
    }

    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Trace with 3 channels of mine: position 3 is still 3 or less, so it is TYPE_MY; position
        // 4 equals 3 + 1, so it is TYPE_OTHER_HEADER; position 5 falls through to TYPE_OTHER.
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position <= myList.size()) {
            return TYPE_MY;
        } else if (position == myList.size() + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // The 2 counts the two header rows, so even with both lists empty the headers still show.
        return myList.size() + otherList.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_MY_HEADER:
                return new MyHeaderViewHolder(inflater.inflate(R.layout.item_my_channel_header, parent, false));
            case TYPE_MY:
                return new MyViewHolder(inflater.inflate(R.layout.item_my, parent, false));
            case TYPE_OTHER_HEADER:
                // The recommended header binds no views, so a plain anonymous holder is enough,
                // and onBindViewHolder's instanceof chain skips it.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_other_channel_header, parent, false)) {
                };
            default:
                return new OtherViewHolder(inflater.inflate(R.layout.item_other, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder's class. The two headers are told apart because only
        // the my-channels header has its own holder type.
        if (holder instanceof MyHeaderViewHolder) {
            final TextView btnEdit = ((MyHeaderViewHolder) holder).tvBtnEdit;
            btnEdit.setText(isEditMode ? "完成" : "编辑");
            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only leaving edit mode writes the order to the server, so drags reach the
                    // server only through this save.
                    if (isEditMode) {
                        // 排序在编辑完成时保存
                        saveMyChannels();
                    }
                    isEditMode = !isEditMode;
                    // A full rebind makes every channel row update its × visibility and the header
                    // switch between "编辑" and "完成".
                    notifyDataSetChanged();
                }
            });
        } else if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            // Subtracting 1 skips the header at position 0.
            myHolder.tv.setText(myList.get(position - 1).getName());
            myHolder.imgEdit.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than taken from the bind,
                    // because drags and removals may have shifted rows since then.
                    int index = holder.getAdapterPosition() - 1;
                    if (isEditMode) {
                        // The removed channel goes to the front of the recommended list. The
                        // server receives only this one cate_id through DEL_CATE, not the
                        // remaining list.
                        ChannelEntity entity = myList.remove(index);
                        otherList.add(0, entity);
                        notifyDataSetChanged();
                        send(Url.DEL_CATE, "" + entity.getCate_id());
                    } else if (listener != null) {
                        // The listener receives a 0-based index into myList, not an adapter
                        // position.
                        listener.onItemClick(v, index);
                    }
                }
            });
            myHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Edit mode is switched on first so the × icons show, and then the drag
                    // begins.
                    if (!isEditMode) {
                        isEditMode = true;
                        notifyDataSetChanged();
                    }
                    helper.startDrag(holder);
                    // Returning true consumes the long press, so no click fires after it.
                    return true;
                }
            });
        } else if (holder instanceof OtherViewHolder) {
            ((OtherViewHolder) holder).tv.setText(otherList.get(position - myList.size() - 2).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The argument is evaluated before add, so the size used is the size before
                    // the add. For example, with 3 channels of mine, a tap at adapter position 6
                    // removes otherList index 1 and appends it at the end of myList.
                    myList.add(otherList.remove(holder.getAdapterPosition() - myList.size() - 2));
                    notifyDataSetChanged();
                    // Adding saves the whole ordered list through ADD_CATE, unlike removal, which
                    // sends a single id through DEL_CATE.
                    saveMyChannels();
                }
            });
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both positions are adapter positions, so each is shifted by 1 for the header. For
        // example, moving from 1 to 3 turns [A,B,C] into [B,C] after the remove, and then into
        // [B,C,A] after the insert at 2.
        myList.add(toPosition - 1, myList.remove(fromPosition - 1));
        // Only the move is reported, so the ongoing drag animation is not interrupted. Nothing is
        // saved at this point.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 保存我的频道（按顺序的分类id，逗号分隔）
     */
    private void saveMyChannels() {
        // The ids are joined in display order without a leading comma, so ids 5, 2 and 9 give
        // "5,2,9", and an empty myList sends an empty string.
        StringBuilder ids = new StringBuilder();
        for (ChannelEntity entity : myList) {
            ids.append(ids.length() == 0 ? "" : ",").append(entity.getCate_id());
        }
        send(Url.ADD_CATE, ids.toString());
    }

    /**
     * cateId is either a single id for a delete or the comma-joined list for a save, and on
     * success that same string is what gets posted.
     */
    private void send(String path, final String cateId) {
        OkHttpUtils.post().url(Url.SERVER_HOST + path)
                .addParams("mobile_code", imei)
                .addParams("cate_id", cateId)
                .build().execute(new StringCallback() {
            // Network errors give no feedback, and the lists already changed on screen stay as
            // they are.
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                switch (messageBean.getStatus()) {
                    case 200:
                        EventBus.getDefault().post(cateId, "refersh_title");
                        break;
                    default:
                        T.showShort(messageBean.getMessage());
                        break;
                }
            }
        });
    }

    static class MyHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_btn_edit)
        TextView tvBtnEdit;

        MyHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the channel name and the × icon, whose visibility follows edit mode.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.img_edit)
        ImageView imgEdit;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds only the channel name. Its tap handler is attached in onBindViewHolder.
     */
    static class OtherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView tv;

        OtherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
