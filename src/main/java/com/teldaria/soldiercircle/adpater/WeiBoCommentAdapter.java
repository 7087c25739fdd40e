/*
 * Feeds a RecyclerView with a post's comments in one of two modes chosen by type. Details mode
 * shows at most five comments followed by a footer row; all-comments mode shows the full list with
 * no footer. Each comment row fills its avatar, name, level, relative time, emoji-rendered text
 * and like state from its bean. It may also nest a ReplyAdapter list of sub-replies that ends in a
 * reply-count row. Taps are forwarded by position to the callback interface matching the mode, and
 * payload binds update the like count without a full rebind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.WeiBoCommentBean;
import com.teldaria.soldiercircle.emoji.EmojiUtil;
import com.teldaria.soldiercircle.utils.DateUtils;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.utils.WeiBoContentUtils;
import com.teldaria.soldiercircle.view.CircleImageView;
import com.teldaria.soldiercircle.view.NoScrollListView;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class WeiBoCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<WeiBoCommentBean.CommentListBean> list;
    private int type;   //0：详情  1：全部评论
    /**
     * Only the listener matching type is called. It is called without a null check, so it has to
     * be set before rows are tapped.
     */
    private DetailsCommentAdapterClick DetailsOnClick;
    private AllCommentAdapterClick AllOnClick;

    public WeiBoCommentAdapter(Context context, List<WeiBoCommentBean.CommentListBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // Details mode example: 3 comments give 4 items (positions 0–2 are comments, 3 is the
        // footer). 8 comments are capped at 5 plus the footer, giving 6 items. An empty list still
        // gives 1, the footer alone. All-comments mode returns the plain size, and a null list
        // gives 0.
        return list == null ? 0 : type == 1 ? list.size() : list.size() < 5 ? list.size() + 1 : 5 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the footer and occurs only in details mode at the last position; every
        // other position is a comment row (1).
        return type == 1 ? 1 : position == getItemCount() - 1 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View view = View.inflate(context, R.layout.item_all_comment, null);
            holder = new FooterViewHolder(view);
        } else {
            View view = View.inflate(context, R.layout.item_weibo_comment, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder vh = (ViewHolder) holder;
            // Comment rows occupy only positions before the footer, so position indexes the list
            // directly.
            WeiBoCommentBean.CommentListBean bean = list.get(position);
            WeiBoCommentBean.CommentListBean.UserInfoBean userBean = bean.getUser_info();
            // The stored creation time and the current time are both second timestamps. Each is
            // formatted to a date string and parsed back to a Date, so getCreateTime can compare
            // them and produce the relative time text.
            long createTime = bean.getCreate_time();
            long currentTime = DateUtils.getSecondTimestamp(new Date());
            String formCreatetime = DateUtils.formatData("yyyy-MM-dd HH:mm:ss", createTime);
            String formatTime = DateUtils.formatData("yyyy-MM-dd HH:mm:ss", currentTime);

            String s = DateUtils.getCreateTime(DateUtils.getDate(formCreatetime), DateUtils.getDate(formatTime));
            Glide.with(context).load(userBean.getAvatar()).into(vh.imgCommentHead);
            vh.tvCommentUsername.setText(userBean.getUsername());
            vh.userLv.setText("L" + userBean.getLv());
            // The top-level comment passes 0 as the last argument, whereas reply rows pass the
            // length of the user name they prepend.
            SpannableStringBuilder commentBg = WeiBoContentUtils.getWeiBoContentBg(context, bean.getComment(), vh.tvCommentContent, 0);
            displayTextView(vh.tvCommentContent, bean.getComment(), commentBg);
            vh.tvCommentTime.setText(s);
            vh.liveNum.setText("" + bean.getLike_num());

            // A fresh ReplyAdapter reading this comment's sub-replies is built on every bind. When
            // the flag isn't 1 the list is hidden, so a recycled row shows no stale replies.
            if (bean.getIs_has_son_comment() == 1) {
                vh.listReply.setVisibility(View.VISIBLE);
                ReplyAdapter replyAdapter = new ReplyAdapter(position);
                vh.listReply.setAdapter(replyAdapter);
                vh.listReply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        // In details mode the tapped reply row index i is reported; in
                        // all-comments mode the parent comment's position is reported.
                        if (type == 0) {
                            DetailsOnClick.onDetailsItem(i);
                        } else if (type == 1) {
                            AllOnClick.onAllChildCommentItem(position);
                        }
                    }
                });
            } else {
                vh.listReply.setVisibility(View.GONE);
            }

            if (bean.getIs_support() == 0) {
                vh.imgLike.setLiked(false);
            } else {
                vh.imgLike.setLiked(true);
            }

            vh.likeClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the wider area replays a click on the LikeButton, so it toggles and
                    // fires the listener below.
                    vh.imgLike.performClick();
                }
            });
            vh.imgLike.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    if (type == 0) {
                        DetailsOnClick.onDetailsLike(position);
                    } else if (type == 1) {
                        AllOnClick.onAllLike(position);
                    }

                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    // Un-liking is not offered: the button is put straight back into the liked
                    // state, so only liked() reaches the callbacks.
                    vh.imgLike.setLiked(true);
                }
            });

            // Row and avatar taps report the position captured when this row was bound.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 0) {
                        DetailsOnClick.onDetailsItem(position);
                    } else if (type == 1) {
                        AllOnClick.onAllItem(position);
                    }
                }
            });

            vh.imgCommentHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 0) {
                        DetailsOnClick.onDetailsHead(position);
                    } else if (type == 1) {
                        AllOnClick.onAllHead(position);
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder vh = (FooterViewHolder) holder;
            // An empty list shows a no-comments message; otherwise both modes show the same
            // view-all text.
            if (list.size() == 0) {
                vh.tv_all.setText("还没有人评论");
            } else {
                if (type == 0) {
                    vh.tv_all.setText("查看全部内容～");
                } else if (type == 1) {
                    vh.tv_all.setText("查看全部内容～");
                }
            }
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A count above 1 means at least one comment precedes the footer. In that case
                    // the footer reports its own position as a details item; with no comments a
                    // prompt toast appears instead.
                    if (getItemCount() > 1) {
                        if (type == 0) {
                            DetailsOnClick.onDetailsItem(position);
                        } else if (type == 1) {

                        }
                    } else {
                        T.showShort("快来评论吧ヽ(￣▽￣)ﾉ");
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With no payload this falls back to the full bind. Otherwise only the first payload's
        // string is checked, and only comment rows react.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            WeiBoCommentBean.CommentListBean item = list.get(position);
            if (holder instanceof ViewHolder) {
                ViewHolder vh = (ViewHolder) holder;
                // Like steps: beforeNice shows the stored count plus one without touching the
                // bean. nice then writes the shown number into the bean and marks it supported,
                // while belowNice unsets the button and shows the stored count again. Example:
                // stored 7 shows 8, and nice then stores 8 with is_support 1.
                if ((payloads.get(0).toString()).equals("beforeNice")) {
                    vh.liveNum.setText("" + (item.getLike_num() + 1));
                } else if ((payloads.get(0).toString()).equals("nice")) {
                    // parseInt needs liveNum to hold a plain integer, as set by beforeNice; any
                    // other text makes it throw.
                    item.setLike_num(Integer.parseInt(vh.liveNum.getText().toString()));
                    item.setIs_support(1);
                } else if ((payloads.get(0).toString()).equals("belowNice")) {
                    vh.imgLike.setLiked(false);
                    vh.liveNum.setText("" + item.getLike_num());
                }
            } else if (holder instanceof FooterViewHolder) {

            }
        }
    }


    /**
     * Holds one comment row's views, which ButterKnife binds from the inflated item_weibo_comment
     * layout when the constructor runs.
     */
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
        LikeButton imgLike;
        @BindView(R.id.live_num)
        TextView liveNum;
        @BindView(R.id.like_click)
        RelativeLayout likeClick;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_all)
        TextView tv_all;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Backs the nested reply list of one comment: one row per sub-reply plus a final row showing
     * the total reply count.
     */
    class ReplyAdapter extends BaseAdapter {
        private final List<WeiBoCommentBean.CommentListBean.SonCommentBean> sonComment;
        private int position;
        private final int reply_num;

        public ReplyAdapter(int position) {
            this.position = position;
            // Both values are read once at construction; onBindViewHolder builds a new adapter on
            // each bind, which picks up later changes.
            this.sonComment = list.get(position).getSon_comment();
            this.reply_num = list.get(position).getReply_num();
        }

        @Override
        public int getCount() {
            // The extra row is the summary. Example: 2 sub-replies give 3 rows, and index 2 is the
            // summary.
            return sonComment.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // convertView reuse: the holder is stored as the view's tag on first inflation and
            // fetched back from the tag afterwards.
            ViewHolder vh = null;
            if (view == null) {
                view = View.inflate(context, R.layout.item_weibo_reply, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            // An index equal to the sub-reply count marks the summary row. There the reply text is
            // hidden and the whole count label is colored blue_03.
            if (sonComment.size() == i) {
                vh.commentReplay.setVisibility(View.GONE);
                vh.allReplay.setVisibility(View.VISIBLE);
                String s = "共" + reply_num + "条回复 >";
                SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
                spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.blue_03)), 0, s.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                vh.allReplay.setText(spannableString);
            } else {
                vh.commentReplay.setVisibility(View.VISIBLE);
                vh.allReplay.setVisibility(View.GONE);
                String replyName = sonComment.get(i).getUser_info().getUsername();
                // The user name is prepended to the reply text, and its length is passed as the
                // last argument to the styling helper.
                String comment = replyName + sonComment.get(i).getComment();
                SpannableStringBuilder weiBoContentComment = WeiBoContentUtils.getWeiBoContentBg(context, comment, vh.commentReplay, replyName.length());
                displayTextView(vh.commentReplay, comment, weiBoContentComment);
            }
            return view;
        }

        /**
         * Holder for one reply row; it is a different class from the outer ViewHolder despite the
         * shared name.
         */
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


    /**
     * Used only in details mode (type 0); setAllCommentAdapterClick serves all-comments mode (type
     * 1).
     */
    public void setDetailsCommentAdapterClick(DetailsCommentAdapterClick onic) {
        this.DetailsOnClick = onic;
    }

    public void setAllCommentAdapterClick(AllCommentAdapterClick onic) {
        this.AllOnClick = onic;
    }

    public interface DetailsCommentAdapterClick {
        void onDetailsItem(int i);

        void onDetailsLike(int i);

        void onDetailsHead(int i);
    }

    /**
     * Every method receives a comment position, including reply taps, which report the parent
     * comment.
     */
    public interface AllCommentAdapterClick {
        void onAllItem(int i);

        void onAllChildCommentItem(int i);

        void onAllLike(int i);

        void onAllHead(int i);
    }

    /**
     * Hands the raw text and the already-styled builder to EmojiUtil to render into the view. An
     * IOException there is only printed as a stack trace, and binding continues.
     */
    private void displayTextView(TextView textView, String replyText, SpannableStringBuilder s) {
        try {
            EmojiUtil.handlerEmojiText(textView, replyText, s, context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
