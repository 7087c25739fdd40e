// Stand-in for the SpEditTool library (com.sunhapper.spedittool): an EditText that reports typed # and @ and holds inserted strings that Backspace deletes whole.
package com.sunhapper.spedittool.view;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class SpEditText extends EditText {

    // the keys that call KeyReactListener when typed
    private static final String REACT_KEYS = "#@";

    private KeyReactListener mKeyReactListener;
    // the special strings touched by the deletion in progress
    private Object[] mDeleted;

    public interface KeyReactListener {
        void onKeyReact(String key);
    }

    public SpEditText(Context context) {
        this(context, null);
    }

    public SpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (count > 0 && after == 0 && s instanceof Spanned) {
                    mDeleted = ((Spanned) s).getSpans(start, start + count, SpecialSpan.class);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && mKeyReactListener != null && REACT_KEYS.indexOf(s.charAt(start)) >= 0) {
                    mKeyReactListener.onKeyReact(String.valueOf(s.charAt(start)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Object[] spans = mDeleted;
                mDeleted = null;
                if (spans == null) {
                    return;
                }
                // what is left of a partly deleted special string goes too
                for (Object span : spans) {
                    int start = s.getSpanStart(span);
                    int end = s.getSpanEnd(span);
                    s.removeSpan(span);
                    if (start >= 0 && start < end) {
                        s.delete(start, end);
                    }
                }
            }
        });
    }

    public void setKeyReactListener(KeyReactListener listener) {
        mKeyReactListener = listener;
    }

    /**
     * Inserts showContent at the cursor as one unit styled by customSpan; with rollBack the
     * character before the cursor (the typed react key) is removed first. customData is kept by
     * the library for its caller; nothing here reads it.
     */
    public void insertSpecialStr(String showContent, boolean rollBack, Object customData, Object customSpan) {
        Editable editable = getText();
        int start = getSelectionStart();
        if (start < 0) {
            start = editable.length();
        }
        if (rollBack && start > 0) {
            editable.delete(start - 1, start);
            start--;
        }
        SpannableString text = new SpannableString(showContent);
        text.setSpan(customSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new SpecialSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editable.insert(start, text);
        setSelection(start + text.length());
    }

    private static class SpecialSpan {
    }
}
