/*
 * Keeps a fixed table of 12 emoji codes and their mipmap images. handlerEmojiText scans the
 * builder's text for bracketed tokens, looks each one up in the table, and covers the token's
 * characters with an ImageSpan of the scaled bitmap before setting the result on the TextView.
 * FaceFragment draws its picker from the same list, so the order here is the picker's order.
 */
package com.teldaria.soldiercircle.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.teldaria.soldiercircle.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情工具：把文字里的 [xx] 换成表情图片
 */
public class EmojiUtil {

    /**
     * Package-private and shared with FaceFragment; the codes should stay unique, because a lookup
     * stops at the first match.
     */
    static final List<Emoji> emojiList = new ArrayList<>();

    static {
        emojiList.add(new Emoji("[微笑]", R.mipmap.emoji_weixiao));
        emojiList.add(new Emoji("[大笑]", R.mipmap.emoji_daxiao));
        emojiList.add(new Emoji("[哭]", R.mipmap.emoji_ku));
        emojiList.add(new Emoji("[生气]", R.mipmap.emoji_shengqi));
        emojiList.add(new Emoji("[惊讶]", R.mipmap.emoji_jingya));
        emojiList.add(new Emoji("[害羞]", R.mipmap.emoji_haixiu));
        emojiList.add(new Emoji("[爱心]", R.mipmap.emoji_aixin));
        emojiList.add(new Emoji("[点赞]", R.mipmap.emoji_dianzan));
        emojiList.add(new Emoji("[鼓掌]", R.mipmap.emoji_guzhang));
        emojiList.add(new Emoji("[握手]", R.mipmap.emoji_woshou));
        emojiList.add(new Emoji("[玫瑰]", R.mipmap.emoji_meigui));
        emojiList.add(new Emoji("[敬礼]", R.mipmap.emoji_jingli));
    }

    public static void handlerEmojiText(TextView textView, String content, Context context) throws IOException {
        // Variant for plain text: it wraps content in a new builder with no existing spans.
        handlerEmojiText(textView, content, new SpannableStringBuilder(content), context);
    }

    /**
     * 在已带样式的文字上加表情图片后显示；builder 的文字就是 content
     */
    public static void handlerEmojiText(TextView textView, String content, SpannableStringBuilder builder, Context context) throws IOException {
        // Matches "[", then one or more characters that are not brackets, then "]": "hi[微笑][x]"
        // yields "[微笑]" and "[x]", and "[[微笑]]" yields only the inner "[微笑]". Matching runs on
        // builder.toString(), so the offsets refer to the builder, and the content argument is not
        // read here.
        Matcher matcher = Pattern.compile("\\[[^\\[\\]]+\\]").matcher(builder.toString());
        // The icon is 1.3 times the text size, e.g. 14 px text gives (int) 18.2 = 18 px.
        int size = (int) (textView.getTextSize() * 1.3f);
        while (matcher.find()) {
            for (Emoji emoji : emojiList) {
                if (emoji.getContent().equals(matcher.group())) {
                    // Each match decodes its image again, and tokens that are not in the table,
                    // such as "[x]", stay as plain text.
                    InputStream in = context.getResources().openRawResource(emoji.getImageUri());
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // Scaled to a square of the computed size whatever the source's proportions.
                    bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                    // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the token from being
                    // drawn as part of the image.
                    builder.setSpan(new ImageSpan(context, bitmap), matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Once a code has matched, the rest of the table is skipped.
                    break;
                }
            }
        }
        textView.setText(builder);
    }
}
