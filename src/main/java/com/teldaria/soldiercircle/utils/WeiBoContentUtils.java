/*
 * Colours parts of post and comment text blue. getWeiBoContent adds a span for every regex match,
 * and the two public methods then add spans over the leading user names. setColor is the shared
 * step, and it skips empty ranges.
 */
package com.teldaria.soldiercircle.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.teldaria.soldiercircle.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 动态/评论内容着色：#话题#、@用户、链接，以及开头的用户名
 */
public class WeiBoContentUtils {

    private static final Pattern PATTERN = Pattern.compile("#[^#]+#|@[^\\s@:：]+|https?://\\S+");

    /**
     * @param nameLength 开头用户名的长度，0 表示没有
     */
    public static SpannableStringBuilder getWeiBoContentBg(Context context, String content, TextView textView, int nameLength) {
        SpannableStringBuilder builder = getWeiBoContent(context, content);
        // nameLength 0 makes an empty range, which setColor skips.
        setColor(context, builder, 0, nameLength);
        return builder;
    }

    /**
     * 内容格式为 "被回复人回复回复人:内容"
     */
    public static SpannableStringBuilder getWeiBoContentReplay(Context context, String content, TextView textView, int toUserLength, int fromUserLength) {
        SpannableStringBuilder builder = getWeiBoContent(context, content);
        setColor(context, builder, 0, toUserLength);
        // A two-character word separates the names, so the second name starts at toUserLength + 2;
        // e.g. lengths 3 and 4 colour 0–3 and 5–9.
        setColor(context, builder, toUserLength + 2, toUserLength + 2 + fromUserLength);
        return builder;
    }

    private static SpannableStringBuilder getWeiBoContent(Context context, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Matcher matcher = PATTERN.matcher(content);
        while (matcher.find()) {
            setColor(context, builder, matcher.start(), matcher.end());
        }
        return builder;
    }

    private static void setColor(Context context, SpannableStringBuilder builder, int start, int end) {
        // Ranges that are empty or reversed are skipped, so no span is added for them.
        if (end > start) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span uncoloured.
            builder.setSpan(new ForegroundColorSpan(context.getColor(R.color.blue_03)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
