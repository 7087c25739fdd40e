/*
 * Shows a list of comments in a RecyclerView, each row with avatar, name, level, text, time, like
 * count and, when the comment has child comments, a nested list of replies. onBindViewHolder fills
 * a row from list and, for rows with replies, builds a ReplyAdapter that reads the same list entry
 * by position. Clicks on the row, the avatar or a reply are routed by type: 0 goes to the
 * DetailsCommentAdapterClick callback, 1 to the AllCommentAdapterClick callback, and any other
 * value does nothing. The callback for the chosen type must be set before the user clicks, since
 * the handlers call it without a null check.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.WeiBoCommentBean;
import com.teldaria.soldiercircle.utils.WeiBoContentUtils;
import com.teldaria.soldiercircle.view.CircleImageView;
import com.teldaria.soldiercircle.view.NoScrollListView;

import java.util.List;

/**
 * 微博评论列表
 */

public class WeiBoCommentAdapter2 extends RecyclerView.Adapter<WeiBoCommentAdapter2.ViewHolder> {
    /**
     * Held by reference, not copied; changes to it show only after the caller notifies the
     * adapter, and every position used below indexes into it.
     */
    private List<WeiBoCommentBean.CommentListBean> list;
    private Context context;
    /**
     * Selects which callback receives clicks, 0 for details and 1 for all comments; it is set once
     * in the constructor.
     */
    private int type;

    public WeiBoCommentAdapter2(Context context, List<WeiBoCommentBean.CommentListBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_weibo_comment, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        WeiBoCommentBean.CommentListBean bean = list.get(position);

        WeiBoCommentBean.CommentListBean.UserInfoBean userBean = bean.getUser_info();
        Glide.with(context).load(userBean.getAvatar()).into(holder.imgCommentHead);
        holder.tvCommentUsername.setText(userBean.getUsername());
        // The level is shown with an L prefix, so a level of 3 reads L3.
        holder.userLv.setText("L" + userBean.getLv());
        holder.tvCommentContent.setText(bean.getComment());
        holder.tvCommentTime.setText("" + bean.getCreate_time());
        holder.liveNum.setText("" + bean.getLike_num());
        // Only the value 1 shows replies; any other value hides the list, which also hides a reply
        // list left visible on a recycled holder.
        if (bean.getIs_has_son_comment() == 1) {
            holder.listReply.setVisibility(View.VISIBLE);
            // A new ReplyAdapter is made on every bind, reading son_comment and reply_num of this
            // position at that moment.
            ReplyAdapter replyAdapter = new ReplyAdapter(position);
            holder.listReply.setAdapter(replyAdapter);
            holder.listReply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    // The tapped reply index i is not passed on; both callbacks receive the
                    // position of the parent comment.
                    if (type == 0) {
                        DetailsOnClick.onDetailsItem(position);
                    } else if (type == 1) {
                        AllOnClick.onAllChildCommentItem(position);
                    }
                }
            });
        } else {
            holder.listReply.setVisibility(View.GONE);
        }


        // The handlers capture position as it was at bind time, so they report the index this row
        // had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    //点击查看详情
                    DetailsOnClick.onDetailsItem(position);
                } else if (type == 1) {
                    AllOnClick.onAllItem(position);
                }
            }
        });

        holder.imgCommentHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    DetailsOnClick.onDetailsHead(position);
                } else if (type == 1) {
                    AllOnClick.onAllHead(position);
                }
            }
        });
    }


    /**
     * Null until setDetailsCommentAdapterClick is called; used when type is 0.
     */
    private DetailsCommentAdapterClick DetailsOnClick;

    public interface DetailsCommentAdapterClick {
        //点击
        void onDetailsItem(int position);

        //点击头像
        void onDetailsHead(int position);

    }

    //评论详情接口回调
    public void setDetailsCommentAdapterClick(DetailsCommentAdapterClick onic) {
        this.DetailsOnClick = onic;
    }

    /**
     * Null until setAllCommentAdapterClick is called; used when type is 1.
     */
    private AllCommentAdapterClick AllOnClick;

    public interface AllCommentAdapterClick {
        //回复列表
        void onAllChildCommentItem(int position);

        //点击
        void onAllItem(int position);

        //点击头像
        void onAllHead(int position);
    }

    //全部评论接口回调
    public void setAllCommentAdapterClick(AllCommentAdapterClick onic) {
        this.AllOnClick = onic;
    }

    /**
     * Lists the child comments of one parent comment plus one trailing summary row that shows the
     * total reply count.
     */
    class ReplyAdapter extends BaseAdapter {
        private final List<WeiBoCommentBean.CommentListBean.SonCommentBean> sonComment;
        /**
         * Shown in the summary row; it is read from the bean separately from sonComment, so the
         * two counts are not tied together.
         */
        private final int reply_num;
        private int position;

        public ReplyAdapter(int position) {
            this.position = position;
            this.sonComment = list.get(position).getSon_comment();
            this.reply_num = list.get(position).getReply_num();
        }

        @Override
        public int getCount() {
            // One extra row for the summary: with 2 child comments the count is 3, rows 0 and 1
            // are replies and row 2 is the summary.
            return sonComment.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReplyAdapter.ViewHolder holder;
            // Rows are recycled through the view tag: a new view stores its holder with setTag and
            // a reused one reads it back.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_weibo_reply, null);
                holder = new WeiBoCommentAdapter2.ReplyAdapter.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (WeiBoCommentAdapter2.ReplyAdapter.ViewHolder) convertView.getTag();
            }

            // The index equal to the size is the extra row, for example index 2 when there are 2
            // replies.
            if (sonComment.size() == position) {
                holder.commentReplay.setVisibility(View.GONE);
                holder.allReplay.setVisibility(View.VISIBLE);
                // With reply_num 12 the text is 共12条回复 >, colored blue_03 from the first to the
                // last character.
                String s = "共" + reply_num + "条回复 >";
                SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
                spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.blue_03)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.allReplay.setText(spannableString);
            } else {
                holder.commentReplay.setVisibility(View.VISIBLE);
                holder.allReplay.setVisibility(View.GONE);
                // The replier's name is put in front of the comment text, and its length is handed
                // to WeiBoContentUtils along with the joined text and the target view.
                String replyName = sonComment.get(position).getUser_info().getUsername();
                String comment = replyName + sonComment.get(position).getComment();
                SpannableStringBuilder weiBoContentComment = WeiBoContentUtils.getWeiBoContentBg(context, comment, holder.commentReplay, replyName.length());
                holder.commentReplay.setText(weiBoContentComment);
            }
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.comment_replay)
            TextView commentReplay;
            @BindView(R.id.all_replay)
            TextView allReplay;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_comment_head)
        CircleImageView imgCommentHead;
        @BindView(R.id.user_lv)
        TextView userLv;
        @BindView(R.id.tv_comment_username)
        TextView tvCommentUsername;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.tv_comment_time)
        TextView tvCommentTime;
        @BindView(R.id.list_reply)
        NoScrollListView listReply;
        @BindView(R.id.img_like)
        ImageView imgLike;
        @BindView(R.id.live_num)
        TextView liveNum;
        @BindView(R.id.like_click)
        RelativeLayout likeClick;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
