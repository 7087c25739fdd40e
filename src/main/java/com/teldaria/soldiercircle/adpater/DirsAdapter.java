/*
 * Course table of contents. Each row is a single TextView labelled with a 1-based section number
 * and the section title, and a tap posts that section's video value on the EventBus under "video".
 * The list is typed with a wildcard so DirsBannerAdapter can reuse the rows with its own section
 * beans.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.CourseBean;

import org.simple.eventbus.EventBus;

import java.util.List;

/**
 * 课程目录，点一节播放它的视频
 */
public class DirsAdapter extends BaseAdapter {
    private Context context;
    /**
     * The wildcard lets a list of any DirsBean subtype be passed in.
     */
    private List<? extends CourseBean.DataBean.DirsBean> list;

    public DirsAdapter(Context context, List<? extends CourseBean.DataBean.DirsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of item_dirs is used directly as a TextView, so that layout's root must be one.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dirs, parent, false);
        }
        // Captured for the listener. A label reads, for example, "第3节  " followed by the title for
        // position 2.
        final CourseBean.DataBean.DirsBean bean = list.get(position);
        ((TextView) convertView).setText("第" + (position + 1) + "节  " + bean.getTitle());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so the posted video always belongs to
                // the row now shown.
                EventBus.getDefault().post(bean.getVideo(), "video");
            }
        });
        return convertView;
    }
}
