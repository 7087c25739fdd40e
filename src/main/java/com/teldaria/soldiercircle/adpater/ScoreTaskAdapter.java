/*
 * Lists score tasks in a RecyclerView. Each row shows the task icon, a title with progress, the
 * points the task gives, and a button whose image and enabled state follow is_limit. Clicking the
 * button routes by task id: some ids post a tagged EventBus event and another opens AwardActivity.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.MyScoreBean.TaskInfoBean.TaskListBean;
import com.teldaria.soldiercircle.ui.mine.AwardActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ScoreTaskAdapter extends RecyclerView.Adapter<ScoreTaskAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with its argument, which the adapter then reads
     * directly.
     */
    private List<TaskListBean> list = new ArrayList<>();
    private Context context;

    public ScoreTaskAdapter(Context context, List<TaskListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final TaskListBean item = list.get(position);
        Glide.with(context).load(item.getIcon()).into(viewHolder.imgTask);
        // For example, title "Share" with 1 finished out of 3 gives "Share (1/3)".
        viewHolder.tvTaskName.setText(item.getTitle() + " (" + item.getFinished_num() + "/" + item.getNum_caps() + ")");
        viewHolder.tvScoreNum.setText(item.getScore() + "积分");
        // An is_limit of 0 shows the button as active; any other value shows the other image and
        // disables the view, so taps on it do nothing.
        if (item.getIs_limit() == 0) {
            viewHolder.getScore.setImageResource(R.mipmap.make_money);
            viewHolder.getScore.setEnabled(true);
        } else {
            viewHolder.getScore.setImageResource(R.mipmap.unmake_money);
            viewHolder.getScore.setEnabled(false);
        }

        viewHolder.getScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids 2 to 6 post the string "1" with the tag "jumpBinquan" to subscribers on that
                // tag, and 7 opens AwardActivity. Ids 1 and 8, and any other id, do nothing.
                switch (item.getId()) {
                    case 1:
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        EventBus.getDefault().post("1", "jumpBinquan");
                        break;
                    case 7:
                        context.startActivity(new Intent(context, AwardActivity.class));
                        break;
                    case 8:
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_task)
        ImageView imgTask;
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.tv_score_num)
        TextView tvScoreNum;
        @BindView(R.id.get_score)
        ImageView getScore;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
