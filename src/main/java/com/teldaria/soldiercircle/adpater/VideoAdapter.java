/*
 * Shows a RecyclerView of videos, each with a NiceVideoPlayer sized to 16:9 of the screen width
 * and a FoldTextView caption. Every holder gets its own TxVideoPlayerController when it is
 * created. Binding fills that controller with the title, length and cover image, and then sets the
 * video URL. Every row shows the same fixed topicText as its caption: its first two #...# topics
 * become clickable spans and its first character is replaced by a centred topic icon.
 */
package com.teldaria.soldiercircle.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.VideoBean;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.CenterAlignImageSpan;
import com.teldaria.soldiercircle.view.FoldTextView;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    private Context mContext;
    private List<VideoBean> mVideoList;


    public VideoAdapter(Context context, List<VideoBean> videoList) {
        mContext = context;
        mVideoList = videoList;
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false);
        VideoViewHolder holder = new VideoViewHolder(view);
        // The controller is made once per holder, not on each bind, so a recycled holder reuses
        // it. setController must run before bindData, which writes into the controller.
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        holder.setController(controller);
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        VideoBean videoData = mVideoList.get(position);
        holder.bindData(videoData);

        // A new SpannableString is built on each bind, so spans from the previous row are not
        // carried over.
        SpannableString ss = new SpannableString(topicText);

        // 前两个话题 #...# 的起止位置
        int start1 = topicText.indexOf("#");
        // Topic bounds come from searching for "#". With the text starting "  #中国陆军#  #星运#",
        // start1 is 2, end1 is 8, start2 is 10 and end2 is 14. The ends are exclusive, so each
        // span includes both of its #. The text must hold at least two such pairs, or the indexes
        // become -1 and substring throws.
        int end1 = topicText.indexOf("#", start1 + 1) + 1;
        int start2 = topicText.indexOf("#", end1);
        int end2 = topicText.indexOf("#", start2 + 1) + 1;
        ss.setSpan(new MyClickText(mContext, topicText.substring(start1, end1)), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new MyClickText(mContext, topicText.substring(start2, end2)), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

         /*使ClickableSpan  在TextView中生效.*/
        holder.videoFtv.setMovementMethod(LinkMovementMethod.getInstance());
         /*去除默认点击后的文字颜色*/
        holder.videoFtv.setHighlightColor(Color.TRANSPARENT);

        // The icon's bounds are set to its own minimum size, because an image span takes up the
        // room given by its bounds.
        Drawable d = mContext.getDrawable(R.mipmap.topic);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        CenterAlignImageSpan span = new CenterAlignImageSpan(d);

        // The icon span covers index 0, one of the leading spaces, so it appears in front of the
        // first topic.
        ss.setSpan(span, 0, 1, 1);
        holder.videoFtv.setText(ss);
    }

    /**
     * This fixed caption is shared by every row, and the span code depends on its two leading
     * #...# topics.
     */
    String topicText = "  #中国陆军#  #星运#  android:text=案件儿科爱我空间和空间暗示健康啊实打实大师大所多啊实打实大师大带回家看大家好阿贾克斯的痕迹看是打开安居客收到货就开始卡视角带回家喀什家收到货卡上打开句啊健康带回家卡收到货阿贾克斯等会按技术的哈吉     ";

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public NiceVideoPlayer mVideoPlayer;
        public TxVideoPlayerController mController;
        public FoldTextView videoFtv;

        public VideoViewHolder(View itemView) {
            super(itemView);
            mVideoPlayer = (NiceVideoPlayer) itemView.findViewById(R.id.nice_video_player);
            videoFtv = (FoldTextView) itemView.findViewById(R.id.video_ftv);
            // 设置播放器的宽高比 16:9
            ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
            DisplayMetrics dm = itemView.getResources().getDisplayMetrics();
            // The height is derived from the screen width: 1080 px wide gives 1080 * 9 / 16 =
            // 607.5, truncated to 607.
            params.height = (int) (dm.widthPixels * 9f / 16f);
            mVideoPlayer.setLayoutParams(params);

        }

        public void setController(TxVideoPlayerController controller) {
            mController = controller;
            mVideoPlayer.setController(mController);
        }

        public void bindData(VideoBean videoData) {
            mController.setTitle(videoData.getTitle());
            mController.setLenght(videoData.getLength());

            Glide.with(itemView.getContext())
                    .load(videoData.getImageUrl())
                    .crossFade()
                    .into(mController.imageView());
            mVideoPlayer.setUp(videoData.getVideoUrl(), null);
        }
    }

    /**
     * A click span for one topic: it is drawn in blue_02 without an underline, and a tap passes
     * the topic text, # included, to T.showShort.
     */
    class MyClickText extends ClickableSpan {

        private String str;
        private Context context;

        public MyClickText(Context context, String str) {
            this.context = context;
            this.str = str;
        }

        /**
         * 更改文字的一些属性，如果显示的颜色，有无下划线
         */
        @Override
        @SuppressLint("NewApi")
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The colour comes from the adapter's mContext, not from the span's own context field.
            ds.setColor(mContext.getColor(R.color.blue_02));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            T.showShort(str);
        }
    }
}
