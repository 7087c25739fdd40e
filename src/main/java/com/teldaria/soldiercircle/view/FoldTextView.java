/*
 * TextView set up at construction to show at most five lines and end cut-off text with an
 * ellipsis; later calls to setMaxLines or setEllipsize can override this.
 */
package com.teldaria.soldiercircle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 折叠长文本：最多显示 5 行，超出部分以省略号结尾
 */
public class FoldTextView extends TextView {

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(5);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
