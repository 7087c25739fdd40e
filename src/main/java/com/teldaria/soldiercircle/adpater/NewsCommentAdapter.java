/*
 * Shows news comments in a RecyclerView. Each item has an avatar, commenter name, content with
 * emoji rendered, time, like count and icon, and a nested reply list built with ReplayAdapter.
 * Tapping a comment calls the registered OnCommentClick with its position. Tapping the like area
 * only posts the position on EventBus under "like" and leaves the request to whoever listens. A
 * change notification with payload "nice" then raises the local count and marks the comment liked,
 * without a full rebind of the row.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.NewsCommentBean;
import com.teldaria.soldiercircle.emoji.EmojiUtil;
import com.teldaria.soldiercircle.view.CircleImageView;

import java.io.IOException;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 新闻评论列表：点评论回复它，点赞交给新闻详情页（EventBus "like"），回复列在评论下
 */
public class NewsCommentAdapter extends RecyclerView.Adapter<NewsCommentAdapter.ViewHolder> {
    private Context context;
    private List<NewsCommentBean.CommentsBean> list;
    /**
     * Must be set through setOnCommentClick before any comment is tapped, because the row click
     * calls it without a null check.
     */
    private OnCommentClick onCommentClick;

    public NewsCommentAdapter(Context context, List<NewsCommentBean.CommentsBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnCommentClick {
        void onAnswerItem(int position);
    }

    public void setOnCommentClick(OnCommentClick onCommentClick) {
        this.onCommentClick = onCommentClick;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NewsCommentBean.CommentsBean bean = list.get(position);
        Glide.with(context).load(bean.getAvatar()).placeholder(R.mipmap.placeholder_head).into(holder.ivHead);
        holder.tvName.setText(bean.getCommentsname());
        try {
            // If EmojiUtil throws IOException, the exception is printed and binding continues with
            // the rest of the row.
            EmojiUtil.handlerEmojiText(holder.tvContent, bean.getContent(), context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.tvTime.setText(bean.getTime());
        showLike(holder, bean);
        // A new LayoutManager and ReplayAdapter are created on every full bind, so a recycled
        // holder always shows the current comment's replies.
        holder.rvReply.setLayoutManager(new LinearLayoutManager(context));
        holder.rvReply.setAdapter(new ReplayAdapter(context, bean.getChild()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time. It matches the tapped comment only as
                // long as the list has not shifted since that bind.
                onCommentClick.onAnswerItem(position);
            }
        });
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(position, "like");
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // "nice": the like went through, so count it and show it liked
        if (payloads.isEmpty()) {
            // An empty payload list means a full bind through the two-argument method.
            onBindViewHolder(holder, position);
        } else if ("nice".equals(payloads.get(0))) {
            // Only the first payload is checked, and any payload other than "nice" does nothing.
            // Example: a comment with 5 likes and is_like 0 becomes 6 likes with is_like 1, and
            // the icon switches to like_on.
            NewsCommentBean.CommentsBean bean = list.get(position);
            bean.setLike_num(bean.getLike_num() + 1);
            bean.setIs_like(1);
            showLike(holder, bean);
        }
    }

    /**
     * The count is shown as plain text. The icon is like_on only when is_like is exactly 1; any
     * other value shows like_off.
     */
    private void showLike(ViewHolder holder, NewsCommentBean.CommentsBean bean) {
        holder.tvLikeNum.setText("" + bean.getLike_num());
        holder.ivLike.setImageResource(bean.getIs_like() == 1 ? R.mipmap.like_on : R.mipmap.like_off);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.rv_reply)
        RecyclerView rvReply;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; this must run before any bind reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
