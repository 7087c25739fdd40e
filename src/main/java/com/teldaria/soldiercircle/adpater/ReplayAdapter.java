/*
 * Shows the replies under a comment as a RecyclerView list, one line per ChildBean. Each bind
 * builds the text "<to_user>回复<from_user>:<content>" and has WeiBoContentUtils style it, using the
 * lengths of the two names. Both the plain text and the styled builder are then given to EmojiUtil
 * together with the row's TextView.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.NewsCommentBean;
import com.teldaria.soldiercircle.emoji.EmojiUtil;
import com.teldaria.soldiercircle.utils.WeiBoContentUtils;

import java.io.IOException;
import java.util.List;

public class ReplayAdapter extends RecyclerView.Adapter<ReplayAdapter.ViewHolder> {

    private List<NewsCommentBean.CommentsBean.ChildBean> list;
    private LayoutInflater mInflater;
    private Context mContext;

    public ReplayAdapter(Context context, List<NewsCommentBean.CommentsBean.ChildBean> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weibo_reply, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsCommentBean.CommentsBean.ChildBean bean = list.get(position);
        // For example, to_user "A", from_user "B" and content "hi" give "A回复B:hi", and the two
        // name lengths, 1 and 1, are passed to the styler below.
        String comment = bean.getTo_user() + "回复" + bean.getFrom_user() + ":" + bean.getContent();
        String touserName = list.get(position).getTo_user();
        String fromuserName = list.get(position).getFrom_user();
        //用户昵称点击更改颜色字体
        SpannableStringBuilder nameStylerBuilder = WeiBoContentUtils.getWeiBoContentReplay(mContext, comment, holder.commentReplay, touserName.length(), fromuserName.length());
        // The styled builder is passed on, so the name colours stay; emoji handling adds its
        // images on top of them.
        displayTextView(holder.commentReplay, nameStylerBuilder);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // list must be non-null; the adapter keeps the caller's list, so changes to it show after
        // a notify call.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_replay)
        TextView commentReplay;

        @BindView(R.id.all_replay)
        TextView allReplay;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

    }

    /**
     * 显示文本
     */
    private void displayTextView(TextView tv, SpannableStringBuilder str) {
        // An IOException from emoji handling is only printed, and binding goes on without
        // rethrowing.
        try {
            EmojiUtil.handlerEmojiText(tv, str.toString(), str, mContext);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
