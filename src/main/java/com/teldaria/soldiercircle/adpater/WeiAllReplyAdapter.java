/*
 * Shows a list of comment replies in a RecyclerView, one item_reply_details2 row per entry of the
 * list passed to the constructor. onCreateViewHolder inflates a row, and its ViewHolder binds the
 * row's widgets. onBindViewHolder then fills the avatar, name, level, relative time, like count
 * and styled comment text from the entry at that position. Row taps go to the listener registered
 * with setDetailsCommentAdapterClick, which must be set before the first tap.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.WeiBoCommentBean;
import com.teldaria.soldiercircle.utils.DateUtils;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.utils.WeiBoContentUtils;
import com.teldaria.soldiercircle.view.CircleImageView;

import java.util.Date;
import java.util.List;

public class WeiAllReplyAdapter extends RecyclerView.Adapter<WeiAllReplyAdapter.ViewHolder> {
    private Context context;
    private List<WeiBoCommentBean.CommentListBean> list;
    /**
     * Stays null until setDetailsCommentAdapterClick is called; the row click handler uses it
     * without a null check.
     */
    private DetailsCommentAdapterClick DetailsOnClick;

    public WeiAllReplyAdapter(Context context, List<WeiBoCommentBean.CommentListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public WeiAllReplyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_reply_details2, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WeiBoCommentBean.CommentListBean bean = list.get(position);
        WeiBoCommentBean.CommentListBean.UserInfoBean userBean = bean.getUser_info();

        // Both times are in seconds and are formatted with the same pattern, then parsed back to
        // Dates, so getCreateTime compares values of equal precision; its result is the text shown
        // as the comment time.
        long startTimestamp = bean.getCreate_time();
        long currentTimestamp = DateUtils.getSecondTimestamp(new Date());

        // 日期格式化
        String startTime = DateUtils.formatData("yyyy-MM-dd HH:mm:ss", startTimestamp);
        String currentTime = DateUtils.formatData("yyyy-MM-dd HH:mm:ss", currentTimestamp);

        String time = DateUtils.getCreateTime(DateUtils.getDate(startTime), DateUtils.getDate(currentTime));

        Glide.with(context).load(userBean.getAvatar()).into(holder.imgCommentHead);
        holder.tvCommentUsername.setText(userBean.getUsername());
        // A level of 3 is shown as L3.
        holder.userLv.setText("L" + userBean.getLv());
        holder.tvCommentTime.setText(time);
        // Concatenating with an empty string turns the count into text; a bare int passed to
        // setText would be read as a string resource id.
        holder.liveNum.setText("" + bean.getLike_num());

        SpannableStringBuilder comment = WeiBoContentUtils.getWeiBoContentBg(context, bean.getComment(), holder.tvCommentContent, 0);
        holder.tvCommentContent.setText(comment);

        // The position captured when the row is bound is the value onDetailsItem receives when the
        // row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailsOnClick.onDetailsItem(position);
            }
        });

        // Avatar taps only call T.showShort; onDetailsHead is not invoked anywhere in this
        // adapter.
        holder.imgCommentHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                T.showShort("头像");
            }
        });
    }

    public void setDetailsCommentAdapterClick(DetailsCommentAdapterClick listener) {
        this.DetailsOnClick = listener;
    }

    public interface DetailsCommentAdapterClick {

        void onDetailsHead(int position);

        void onDetailsItem(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_comment_head)
        CircleImageView imgCommentHead;
        @BindView(R.id.user_lv)
        TextView userLv;
        @BindView(R.id.tv_comment_username)
        TextView tvCommentUsername;
        @BindView(R.id.img_like)
        ImageView imgLike;
        @BindView(R.id.live_num)
        TextView liveNum;
        @BindView(R.id.like_click)
        RelativeLayout likeClick;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.tv_comment_time)
        TextView tvCommentTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class, which requires every
            // bound id to be present in itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
