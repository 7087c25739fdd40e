/*
 * Feeds a RecyclerView with posts from a list of WeiboListBean items, inflating either a
 * text-and-image row or a video row depending on each item's type. A full bind fills the user
 * header, the relative post time, the like and transmit state, the counters, and either the
 * nine-image grid or the video player. A partial bind, triggered with a string payload, updates
 * only the follow button or the like and transmit counters. Three maps remember per-user follow
 * state and per-position question and image data across rebinds, and removeData clears them. Taps
 * are reported as positions to an OnBQItemClick, and delete taps to an OnBQDelItemClick, both of
 * which the host sets beforehand.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.VideoBean;
import com.teldaria.soldiercircle.bean.WeiboListBean;
import com.teldaria.soldiercircle.ui.bingquan.ViewPageAvtivity;
import com.teldaria.soldiercircle.utils.DateUtils;
import com.teldaria.soldiercircle.utils.WeiBoContentUtils;
import com.teldaria.soldiercircle.view.CircleImageView;
import com.teldaria.soldiercircle.view.FoldTextView;
import com.teldaria.soldiercircle.view.NineGridLayout;
import com.teldaria.soldiercircle.view.NineGridTestLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onBindViewHolder reads this to show btnDelete when it is non-zero, and deleteListener is
     * attached only when it is 1; only the four-argument constructor changes it.
     */
    private int deleteType = 0; //0:不显示删除按钮，1:显示删除按钮
    /**
     * View-type codes returned by getItemViewType: items of type 1 or 2 use TYPE_IMAGE, and every
     * other type uses TYPE_VIDEO.
     */
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_IMAGE = 0;
    private Context mContext;
    private List<WeiboListBean> list;
    /**
     * Id of the viewing user; the follow button is hidden on this user's own posts and also
     * whenever the id is -1.
     */
    private int userId;
    /**
     * Image URLs for the nine-image grid, keyed by adapter position; the first bind of a position
     * stores the list, later binds reuse it, and the image-click handler reads it for the viewer
     * intent.
     */
    private Map<Integer, List<String>> nineImgMap;
    /**
     * Follow state (0 or 1) keyed by author user id rather than by position, so all posts by one
     * author share it; a focus payload writes 1 here, so later full binds keep the button hidden.
     */
    private Map<Integer, Integer> focusStateMap;
    /**
     * Question-link flag (is_question) keyed by position, recorded on the first bind and reused
     * afterwards.
     */
    private Map<Integer, Integer> questionStateMap;
    private OnBQItemClick onBQItemClick;
    private OnBQDelItemClick onBQDelItemClick;


    /**
     * Sets only the context and fills videoList and listImage with fixed entries; list stays null,
     * so getItemCount reports 0, and the three caches are not created.
     */
    public HotRvAdapter(Context mContext) {
        this.mContext = mContext;
        videoList.add(new VideoBean("办公室小野开番外了，居然在办公室开澡堂！老板还点赞？",
                98000L,
                "http://video.example/wps/wp-content/uploads/2017/05/2017-05-17_17-30-43.jpg",
                "http://video.example/wps/wp-content/uploads/2017/05/2017-05-17_17-33-30.mp4"));
        listImage.add("http://video.example/wps/wp-content/uploads/2017/05/2017-05-17_17-30-43.jpg");
        listImage.add("http://video.example/wps/wp-content/uploads/2017/05/2017-05-17_17-30-43.jpg");
        listImage.add("http://video.example/wps/wp-content/uploads/2017/05/2017-05-17_17-30-43.jpg");
        listImage.add("http://video.example/wps/wp-content/uploads/2017/05/2017-05-17_17-30-43.jpg");

    }


    /**
     * Keeps the caller's list by reference and starts with empty caches, leaving deleteType at 0;
     * later changes to the list must be followed by a notify call so the RecyclerView sees them.
     */
    public HotRvAdapter(Context mContext, List<WeiboListBean> list, int userId) {
        this.mContext = mContext;
        this.list = list;
        this.userId = userId;
        nineImgMap = new HashMap<>();
        focusStateMap = new HashMap<>();
        questionStateMap = new HashMap<>();
    }

    /**
     * Same as the three-argument form, but also takes deleteType; passing 1 shows the delete
     * button and wires its click.
     */
    public HotRvAdapter(Context mContext, List<WeiboListBean> list, int userId, int type) {
        this.mContext = mContext;
        this.list = list;
        this.userId = userId;
        this.deleteType = type;
        nineImgMap = new HashMap<>();
        focusStateMap = new HashMap<>();
        questionStateMap = new HashMap<>();
    }

    /**
     * Empties all three caches so the next bind of each position rereads its item; removeData
     * calls this because positions shift after a removal.
     */
    public void clearCache() {
        nineImgMap.clear();
        focusStateMap.clear();
        questionStateMap.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item with type 2 maps to TYPE_IMAGE (0), and an item with type 0 or 3 maps
        // to TYPE_VIDEO (1).
        int type = list.get(position).getType();
        if (type == 1 || type == 2) {
            return TYPE_IMAGE;
        } else {
            return TYPE_VIDEO;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_VIDEO) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false);
            // Each video holder gets its own controller, created here before any bind, because
            // bindData writes the title, length and cover through mController.
            holder = new VideoViewHolder(itemView);
            //控制器
            TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
            ((VideoViewHolder) holder).setController(controller);
        } else {
            // Every non-video view type, in practice TYPE_IMAGE, inflates the item_hot layout.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot, parent, false);
            holder = new TextImageViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Marks the holder as non-recyclable, so RecyclerView keeps it instead of reusing it for
        // another position.
        holder.setIsRecyclable(false);
        final WeiboListBean item = list.get(position);
        WeiboListBean.UserInfoBean userBean = item.getUser_info();
        // The listeners capture this position at bind time, and each callback receives it as an
        // index into list.
        initListener(holder,position);
        // The delete listener calls onBQDelItemClick directly, so setOnBQDelItemClick must have
        // been called before a delete tap.
        if(deleteType == 1) deleteListener(holder,position);

        // create_time must be a numeric string; otherwise Long.parseLong throws
        // NumberFormatException and the whole bind fails.
        long createSecond = Long.parseLong(item.getCreate_time());
        long currentSecond = DateUtils.getSecondTimestamp(new Date());

        // Both instants are formatted with the same pattern and parsed back, so getCreateTime
        // compares two Date values built the same way.
        String startTime = DateUtils.formatData("yyyy-MM-dd HH:mm:ss", createSecond);
        String currentTime = DateUtils.formatData("yyyy-MM-dd HH:mm:ss", currentSecond);

        String time = DateUtils.getCreateTime(DateUtils.getDate(startTime), DateUtils.getDate(currentTime));

        // Both branches fill the header, counters and like state into their own holder type; only
        // the text-image branch handles question links and the image grid, and only the video
        // branch sets up the player.
        if (holder instanceof VideoViewHolder) {
            final VideoViewHolder vh = (VideoViewHolder) holder;
            Glide.with(mContext)
                    .load(userBean.getAvatar())
                    .into(vh.userHead);
            vh.uesrName.setText(userBean.getUsername());
            // The video row has no tvTime, so the relative time goes into uesrSignature.
            vh.uesrSignature.setText(time);
            // The level is shown with an L prefix; for example, lv 3 is shown as L3.
            vh.userLv.setText("L" + userBean.getLv());

            //通过集合获取数据项是否关注
            if (focusStateMap.get(userBean.getId()) == null) {
                // The first bind for this author records the server's is_follow; later binds use
                // the cached value, which a focus payload may have changed to 1.
                focusStateMap.put(userBean.getId(), userBean.getIs_follow());

                // The button shows only when userId is not -1, the author is someone else and the
                // state is 0; a state other than 0 or 1 leaves the visibility as it was.
                if(!(userId == userBean.getId()) && !(userId == -1)) {
                    if (userBean.getIs_follow() == 0) { //0:未关注
                        vh.userFocus.setVisibility(View.VISIBLE);
                    } else if (userBean.getIs_follow() == 1) {//1:已关注
                        vh.userFocus.setVisibility(View.GONE);
                    }
                }else{
                    vh.userFocus.setVisibility(View.GONE);//自己的动态，不显示关注
                }
            } else {
                final Integer focusStatus = focusStateMap.get(userBean.getId());
                if(!(userId == userBean.getId()) && !(userId == -1)) {
                    // The cached Integer is unboxed for the comparison; it cannot be null here
                    // because this branch is taken only when get returned a value.
                    if (focusStatus == 0) { //0:未关注
                        vh.userFocus.setVisibility(View.VISIBLE);
                    } else if (focusStatus == 1) {//1:已关注
                        vh.userFocus.setVisibility(View.GONE);
                    }
                }else{
                    vh.userFocus.setVisibility(View.GONE);//自己的动态，不显示关注
                }
            }
            //设置点赞//转发状态
            if (item.getIs_like() == 0) {
                // An is_like of 0 clears the like button and any other value sets it; is_collect
                // drives imgItemTransmit the same way.
                vh.imgItemNice.setLiked(false);
            } else {
                vh.imgItemNice.setLiked(true);
            }
            if (item.getIs_collect() == 0) {
                vh.imgItemTransmit.setLiked(false);
            } else {
                vh.imgItemTransmit.setLiked(true);
            }
            //是否具备删除权限
            if(deleteType == 0){
                // deleteType 0 hides the delete button, and any other value shows it.
                vh.btnDelete.setVisibility(View.GONE);
            }else{
                vh.btnDelete.setVisibility(View.VISIBLE);
            }
            // Hands the video info to the holder's controller and player; this relies on the
            // controller set in onCreateViewHolder.
            vh.bindData(item.getVideo_info());
            // WeiBoContentUtils converts the raw content into styled text for the fold view before
            // it is displayed.
            SpannableStringBuilder weiBoContent = WeiBoContentUtils.getWeiBoContentBg(mContext,item.getContent(),vh.videoFtv, 0);
            vh.videoFtv.setText(weiBoContent);
            // The counters are shown as plain numbers, and the partial bind later adjusts these
            // same texts.
            vh.tvItemNice.setText(item.getLike_num() + "");
            vh.tvItemComment.setText(item.getComment_num() + "");
            vh.tvItemTransmit.setText(item.getRepost_num() + "");


        } else if (holder instanceof TextImageViewHolder) {

            final TextImageViewHolder vh = (TextImageViewHolder) holder;

            Glide.with(mContext)
                    .load(userBean.getAvatar())
                    .into(vh.userHead);
            vh.uesrName.setText(userBean.getUsername());
            vh.tvTime.setText(time);
            vh.userLv.setText("L" + userBean.getLv());

            //通过集合获取数据项是否关联问答
            if (questionStateMap.get(position) == null) {
                // The question flag is cached per position, so rebinding the same position shows
                // the same block even if the item data changed, until clearCache runs.
                questionStateMap.put(position, item.getIs_question());
                if (item.getIs_question() == 0) {
                    vh.rlQuestion.setVisibility(View.GONE);
                } else if (item.getIs_question() == 1) {
                    // When is_question is 1, the item must carry question_info; its picture loads
                    // with a placeholder, and the count text is follow_num followed by 回答, for
                    // example 12回答.
                    WeiboListBean.QuestionInfoBean question_info = item.getQuestion_info();
                    vh.rlQuestion.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(question_info.getPic()).placeholder(R.mipmap.placeholder_head).into(vh.questionImg);
                    vh.questionName.setText(question_info.getTitle());
                    vh.questionNum.setText(question_info.getFollow_num() + "回答");
                }
            } else {
                Integer IsQuestion = questionStateMap.get(position);
                if (IsQuestion == 0) {
                    vh.rlQuestion.setVisibility(View.GONE);

                } else if (IsQuestion == 1) {
                    WeiboListBean.QuestionInfoBean question_info = item.getQuestion_info();
                    vh.rlQuestion.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(question_info.getPic()).placeholder(R.mipmap.placeholder_head).into(vh.questionImg);
                    vh.questionName.setText(question_info.getTitle());
                    vh.questionNum.setText(question_info.getFollow_num() + "回答");
                }
            }
            //通过集合获取数据项是否关注
            if (focusStateMap.get(userBean.getId()) == null) {
                focusStateMap.put(userBean.getId(), userBean.getIs_follow());
                // The same follow-button rule as in the video branch, using the same per-author
                // cache.
                if(!(userId == userBean.getId()) && !(userId == -1)) {
                    if (userBean.getIs_follow() == 0) { //0:未关注
                        vh.userFocus.setVisibility(View.VISIBLE);
                    } else if (userBean.getIs_follow() == 1) {//1:已关注
                        vh.userFocus.setVisibility(View.GONE);
                    }
                }else{
                    vh.userFocus.setVisibility(View.GONE);//自己的动态
                }
            } else {
                Integer focusStatus = focusStateMap.get(userBean.getId());
                if(!(userId == userBean.getId()) && !(userId == -1)) {
                    if (focusStatus == 0) { //0:未关注
                        vh.userFocus.setVisibility(View.VISIBLE);
                    } else if (focusStatus == 1) {//1:已关注
                        vh.userFocus.setVisibility(View.GONE);
                    }
                }else{
                    vh.userFocus.setVisibility(View.GONE);//自己的动态
                }
            }

            //通过集合获取数据项的图片地址
            if (nineImgMap.get(position) == null) {
                List<String> list = new ArrayList<>();
                list.clear();
                if (item.getType() == 2) {
                    vh.nineGrid.setUrlList(item.getMedia());
                    nineImgMap.put(position, item.getMedia());
                } else {
                    vh.nineGrid.setUrlList(list);
                    nineImgMap.put(position, list);
                }
            } else {
                // Later binds reuse the cached list, which the click handler below also reads.
                vh.nineGrid.setUrlList(nineImgMap.get(position));
            }

            //设置点赞//转发状态
            if (item.getIs_like() == 0) {
                vh.imgItemNice.setLiked(false);
            } else {
                vh.imgItemNice.setLiked(true);
            }

            if (item.getIs_collect() == 0) {
                vh.imgItemTransmit.setLiked(false);
            } else {
                vh.imgItemTransmit.setLiked(true);
            }
            //是否具备删除权限
            if(deleteType == 0){
                vh.btnDelete.setVisibility(View.GONE);
            }else{
                vh.btnDelete.setVisibility(View.VISIBLE);
            }

            SpannableStringBuilder weiBoContent = WeiBoContentUtils.getWeiBoContentBg(mContext,item.getContent(),vh.ftv, 0);
            vh.ftv.setText(weiBoContent);

            vh.tvItemNice.setText(item.getLike_num() + "");
            vh.tvItemComment.setText(item.getComment_num() + "");
            vh.tvItemTransmit.setText(item.getRepost_num() + "");
            // A tap opens ViewPageAvtivity with the cached URL list for this position under "list"
            // and the tapped image's index under "position".
            vh.nineGrid.setOnClickImage(new NineGridLayout.onClickImage() {
                @Override
                public void onClickImage(int index, String url, List<String> urlList) {
                    Intent intent = new Intent(mContext, ViewPageAvtivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) nineImgMap.get(position));
                    intent.putExtra("position", index);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Applied here as well because RecyclerView calls this overload; the full bind reached
        // through it sets the flag again.
        holder.setIsRecyclable(false);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {

            final WeiboListBean item = list.get(position);
            WeiboListBean.UserInfoBean userBean = item.getUser_info();

            if (holder instanceof VideoViewHolder) {
                final VideoViewHolder vh = (VideoViewHolder) holder;

                // The focus payload records state 1 in both the cache and the bean and switches
                // the button's background; it does not hide the button.
                if (payloads.get(0).toString().equals("focus")) { //关注部分
                    focusStateMap.put(userBean.getId(), 1);
                    userBean.setIs_follow(1);
                    vh.userFocus.setBackgroundResource(R.mipmap.focus);

                } else if (payloads.get(0).toString().equals("beforeNice")) {  //点赞部分
                    // beforeNice only shows like_num + 1 in the text and leaves the item
                    // unchanged; for example, 5 likes display as 6.
                    vh.tvItemNice.setText((item.getLike_num() + 1) + "");

                } else if (payloads.get(0).toString().equals("nice")) {
                    // nice commits whatever count the text shows, so it must follow beforeNice;
                    // after 5 is shown as 6, the item stores 6 and is_like becomes 1.
                    item.setLike_num(Integer.parseInt(vh.tvItemNice.getText().toString()));
                    item.setIs_like(1);
                } else if (payloads.get(0).toString().equals("belowNice")) {
                    // belowNice undoes beforeNice: the like button is cleared and the text goes
                    // back to the stored like_num, for example 5 again.
                    vh.imgItemNice.setLiked(false);
                    vh.tvItemNice.setText(item.getLike_num() + "");

                } else if (payloads.get(0).toString().equals("beforeCollect")) { //转发部分
                    // The beforeCollect, collect and belowCollect payloads work the same way on
                    // repost_num, is_collect and the transmit button.
                    vh.tvItemTransmit.setText((item.getRepost_num() + 1) + "");

                } else if (payloads.get(0).toString().equals("collect")) {
                    item.setRepost_num(Integer.parseInt(vh.tvItemTransmit.getText().toString()));
                    item.setIs_collect(1);
                } else if (payloads.get(0).toString().equals("belowCollect")) {
                    vh.imgItemTransmit.setLiked(false);
                    vh.tvItemTransmit.setText(item.getRepost_num() + "");
                }

            } else if (holder instanceof TextImageViewHolder) {
                final TextImageViewHolder vh = (TextImageViewHolder) holder;

                // Same payload handling as in the video branch, applied to the text-image holder's
                // views.
                if (payloads.get(0).toString().equals("focus")) { //关注部分
                    focusStateMap.put(userBean.getId(), 1);
                    userBean.setIs_follow(1);
                    vh.userFocus.setBackgroundResource(R.mipmap.focus);

                } else if (payloads.get(0).toString().equals("beforeNice")) {  //点赞部分
                    vh.tvItemNice.setText((item.getLike_num() + 1) + "");

                } else if (payloads.get(0).toString().equals("nice")) {
                    item.setLike_num(Integer.parseInt(vh.tvItemNice.getText().toString()));
                    item.setIs_like(1);
                } else if (payloads.get(0).toString().equals("belowNice")) {
                    vh.imgItemNice.setLiked(false);
                    vh.tvItemNice.setText(item.getLike_num() + "");

                } else if (payloads.get(0).toString().equals("beforeCollect")) { //转发部分
                    vh.tvItemTransmit.setText((item.getRepost_num() + 1) + "");

                } else if (payloads.get(0).toString().equals("collect")) {
                    item.setRepost_num(Integer.parseInt(vh.tvItemTransmit.getText().toString()));
                    item.setIs_collect(1);
                } else if (payloads.get(0).toString().equals("belowCollect")) {
                    vh.imgItemTransmit.setLiked(false);
                    vh.tvItemTransmit.setText(item.getRepost_num() + "");
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list, left by the one-argument constructor, counts as zero rows.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }

    }

    /**
     * Holder for text and image posts; the HotRvAdapter$TextImageViewHolder_ViewBinding class
     * fills its fields.
     */
    class TextImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_head)
        CircleImageView userHead;
        @BindView(R.id.uesr_name)
        TextView uesrName;
        @BindView(R.id.user_lv)
        TextView userLv;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.user_focus)
        Button userFocus;
        @BindView(R.id.ftv)
        FoldTextView ftv;
        @BindView(R.id.nine_grid)
        NineGridTestLayout nineGrid;
        @BindView(R.id.id_btn_nice)
        LinearLayout idBtnNice;
        @BindView(R.id.img_item_nice)
        LikeButton imgItemNice;
        @BindView(R.id.tv_item_nice)
        TextView tvItemNice;
        @BindView(R.id.id_btn_comment)
        LinearLayout idBtnComment;
        @BindView(R.id.tv_item_comment)
        TextView tvItemComment;
        @BindView(R.id.id_btn_transmit)
        LinearLayout idBtnTransmit;
        @BindView(R.id.img_item_transmit)
        LikeButton imgItemTransmit;
        @BindView(R.id.tv_item_transmit)
        TextView tvItemTransmit;
        @BindView(R.id.rl_question)
        RelativeLayout rlQuestion;
        @BindView(R.id.question_img)
        ImageView questionImg;
        @BindView(R.id.question_name)
        TextView questionName;
        @BindView(R.id.question_num)
        TextView questionNum;
        @BindView(R.id.btn_delete)
        Button btnDelete;

        TextImageViewHolder(View view) {
            super(view);
            // ButterKnife.bind creates the matching _ViewBinding, which throws if item_hot lacks
            // any of the ids above.
            ButterKnife.bind(this, view);
        }
    }

    //--------------------          视频          -------------------

    String s = "  #中国陆军##星运#android:text=案件儿科爱我空间@小明 和空间暗示健康啊实打实大师大所多啊实打实大师大带回家看http://www.jianshu.com/p/0c7c784bdf44 https://www.jianshu.com/p/0c7c784bdf44 看是打开安居客收到货就开http://video.example/wps/wp-content/uploads/2017/05/2017-05-17_17-30-43.jpg 始卡视角带回家喀什家收到货卡上打开句啊健康带回家卡收到货阿贾克斯等会按技术的哈吉     ";
    List<String> listImage = new ArrayList<>();
    List<VideoBean> videoList = new ArrayList<>();

    /**
     * Holder for video posts; besides its bound views, it keeps the player controller handed in by
     * onCreateViewHolder.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_head)
        CircleImageView userHead;
        @BindView(R.id.uesr_name)
        TextView uesrName;
        @BindView(R.id.user_lv)
        TextView userLv;
        @BindView(R.id.uesr_signature)
        TextView uesrSignature;
        @BindView(R.id.user_focus)
        Button userFocus;
        @BindView(R.id.video_ftv)
        FoldTextView videoFtv;
        @BindView(R.id.nice_video_player)
        public NiceVideoPlayer mVideoPlayer;
        @BindView(R.id.id_btn_nice)
        LinearLayout idBtnNice;
        @BindView(R.id.img_item_nice)
        LikeButton imgItemNice;
        @BindView(R.id.tv_item_nice)
        TextView tvItemNice;
        @BindView(R.id.id_btn_comment)
        LinearLayout idBtnComment;
        @BindView(R.id.tv_item_comment)
        TextView tvItemComment;
        @BindView(R.id.id_btn_transmit)
        LinearLayout idBtnTransmit;
        @BindView(R.id.img_item_transmit)
        LikeButton imgItemTransmit;
        @BindView(R.id.tv_item_transmit)
        TextView tvItemTransmit;
        @BindView(R.id.btn_delete)
        Button btnDelete;
        /**
         * Null until setController runs; bindData depends on it.
         */
        public TxVideoPlayerController mController;

        VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Resizes the player to the full screen width at 16:9; for example, a 1080-pixel-wide
            // screen gives 1080 × 9 / 16 = 607.5, which the int cast truncates to 607 pixels.
            ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
            DisplayMetrics outMetrics = view.getResources().getDisplayMetrics();
            int width = outMetrics.widthPixels;
            int height = (int) (width * 9f / 16f);
            params.height = height;
            mVideoPlayer.setLayoutParams(params);
        }

        /**
         * Attaches the controller to the player; onCreateViewHolder calls this once per holder,
         * right after construction.
         */
        public void setController(TxVideoPlayerController controller) {
            mController = controller;
            mVideoPlayer.setController(mController);
        }

        /**
         * Loads the title, duration and cover into the controller, calls setGoneFullScreen on it,
         * and points the player at the video URL; every full bind calls this.
         */
        public void bindData(WeiboListBean.VideoInfoBean video) {
            mController.setTitle(video.getTitle());
            mController.setGoneFullScreen();
            mController.setLenght(video.getDuration());
            Glide.with(itemView.getContext())
                    .load(video.getVideo_cover())
                    .crossFade()
                    .into(mController.imageView());
            mVideoPlayer.setUp(video.getUrl(), null);
        }

    }


    //-----------            按钮          ---------------
    private void initListener(final RecyclerView.ViewHolder viewHolder, final int position) {

        // Wires each tap target of the row to onBQItemClick, which must already be set; each
        // callback receives the position captured when the row was bound.
        if (viewHolder instanceof VideoViewHolder) {
            //视频
            final VideoViewHolder vh = (VideoViewHolder) viewHolder;

            //点赞
            vh.idBtnNice.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Tapping the whole like area is forwarded to the LikeButton, so the same
                    // liked and unLiked callbacks run as for a direct tap.
                    vh.imgItemNice.performClick();
                }
            });
            vh.imgItemNice.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    // Only reports the position; this listener changes neither a counter nor any
                    // field of the item.
                    onBQItemClick.onNice(position);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    // Un-liking is refused: the button is set back to liked, so a liked post stays
                    // liked in this row.
                    vh.imgItemNice.setLiked(true);
                }
            });

            //转发
            vh.idBtnTransmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vh.imgItemTransmit.performClick();
                }
            });
            vh.imgItemTransmit.setOnLikeListener(new OnLikeListener() {
                @Override 
                public void liked(LikeButton likeButton) {
                    onBQItemClick.onTransmit(position);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    vh.imgItemTransmit.setLiked(true);
                }
            });

            //评论
            vh.idBtnComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On a video row, the comment area reports onItem, just like a tap on the row
                    // itself.
                    onBQItemClick.onItem(position);
                }
            });

            //关注
            vh.userFocus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBQItemClick.onFocus(position);
                }
            });

            //整体界面
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBQItemClick.onItem(position);
                }
            });

            //用户头像
            vh.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar and the user name both report onHead.
                    onBQItemClick.onHead(position);
                }
            });

            //用户名称
            vh.uesrName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBQItemClick.onHead(position);
                }
            });

        } else {
            //文字
            final TextImageViewHolder vh = (TextImageViewHolder) viewHolder;

            //点赞
            vh.idBtnNice.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    vh.imgItemNice.performClick();
                }
            });

            vh.imgItemNice.setOnLikeListener(new OnLikeListener() {
                @Override 
                public void liked(LikeButton likeButton) {
                    onBQItemClick.onNice(position);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    vh.imgItemNice.setLiked(true);
                }
            });

            //转发
            vh.idBtnTransmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As on the video row, a tap on the transmit area is routed through the
                    // LikeButton, whose unLiked handler keeps it set.
                    vh.imgItemTransmit.performClick();
                }
            });
            vh.imgItemTransmit.setOnLikeListener(new OnLikeListener() {
                @Override 
                public void liked(LikeButton likeButton) {
                    onBQItemClick.onTransmit(position);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    vh.imgItemTransmit.setLiked(true);
                }
            });


            //评论，图文项不响应
            vh.idBtnComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            //关注
            vh.userFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBQItemClick.onFocus(position);
                }
            });

            //整体界面
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBQItemClick.onItem(position);
                }
            });

            //用户头像
            vh.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBQItemClick.onHead(position);
                }
            });

            //用户名称
            vh.uesrName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBQItemClick.onHead(position);
                }
            });
        }

    }


    /**
     * Wires the delete button to onBQDelItemClick with the bound position; onBindViewHolder calls
     * this only when deleteType is 1.
     */
    private void deleteListener(RecyclerView.ViewHolder viewHolder, final int position){
        if (viewHolder instanceof VideoViewHolder) {
            //视频
            final VideoViewHolder vh = (VideoViewHolder) viewHolder;
            vh.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBQDelItemClick.onDelItem(position);
                }
            });


        }else{
            //文字
            final TextImageViewHolder vh = (TextImageViewHolder) viewHolder;
            vh.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBQDelItemClick.onDelItem(position);
                }
            });


        }
    }


    /**
     * Must be called before the user can tap a row, because the listeners call onBQItemClick
     * without a null check.
     */
    public void setOnBQItemClick(OnBQItemClick onBQItemClick) {
        this.onBQItemClick = onBQItemClick;
    }

    /**
     * Needed only when deleteType is 1.
     */
    public void setOnBQDelItemClick(OnBQDelItemClick onBQDelItemClick) {
        this.onBQDelItemClick = onBQDelItemClick;
    }

    /**
     * Each callback receives the position the row had at its last bind.
     */
    public interface OnBQItemClick {
        void onItem(int position);

        void onFocus(int position);

        void onNice(int position);

        void onComment(int position);

        void onTransmit(int position);

        void onHead(int position);
    }

    public interface OnBQDelItemClick{
        void onDelItem(int position);
    }

    /**
     * Removes the item, drops all position-keyed caches, then rebinds all rows so each listener
     * picks up its new position; for example, after removing position 2, the item formerly at
     * position 3 binds as 2.
     */
    public void removeData(int position) {
        list.remove(position);
        clearCache();
        notifyItemRemoved(position);
        notifyDataSetChanged();

    }



}
