/*
 * Emoji picker grid. An adapter over EmojiUtil.emojiList shows each image in a fixed square
 * ImageView, and a tap passes that Emoji to the listener taken from the host context in onAttach.
 * If the host does not implement OnEmojiClickListener, taps are silently ignored.
 */
package com.teldaria.soldiercircle.emoji;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.utils.DensityUtil;

/**
 * 表情面板：点一个表情，交给宿主 Activity 的 OnEmojiClickListener
 */
public class FaceFragment extends Fragment {

    private OnEmojiClickListener listener;

    /**
     * Creates the fragment with no arguments.
     */
    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnEmojiClickListener; if it does not, listener stays
        // null and no exception is thrown.
        if (context instanceof OnEmojiClickListener) {
            listener = (OnEmojiClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The face_fragment layout's root must be a GridView, or this cast throws
        // ClassCastException.
        GridView gridView = (GridView) inflater.inflate(R.layout.face_fragment, container, false);
        // The 36 dp cell size is converted to pixels once and then used for every cell.
        final int size = DensityUtil.dip2px(getContext(), 36);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return EmojiUtil.emojiList.size();
            }

            @Override
            public Object getItem(int position) {
                return EmojiUtil.emojiList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast holds because this adapter only ever returns ImageViews, so any
                // recycled view is one of them.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    // Layout params are set only on new views; recycled ones keep the size they
                    // already have.
                    imageView.setLayoutParams(new GridView.LayoutParams(size, size));
                }
                imageView.setImageResource(EmojiUtil.emojiList.get(position).getImageUri());
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The grid position indexes emojiList directly, because the adapter is backed
                    // by the same list in the same order.
                    listener.onEmojiClick(EmojiUtil.emojiList.get(position));
                }
            }
        });
        return gridView;
    }

    public interface OnEmojiClickListener {
        /**
         * Receives the whole Emoji, so the host can insert getContent() text such as "[微笑]", which
         * EmojiUtil later draws as an image.
         */
        void onEmojiClick(Emoji emoji);
    }
}
