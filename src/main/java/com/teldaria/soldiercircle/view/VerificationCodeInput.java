/*
 * A horizontal row of BOX equal-width EditTexts, each taking a single digit. Whenever a box gains
 * a character its watcher calls checkAndCommit, which walks the boxes left to right, stops at the
 * first empty one (moving focus there if the edited box had focus) and, only when every box is
 * filled, joins their digits and passes the result to the listener set through
 * setOnCompleteListener.
 */
package com.teldaria.soldiercircle.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 验证码输入框：一排单个数字的格子，填满后回调 onComplete
 */
public class VerificationCodeInput extends LinearLayout {
    private static final int BOX = 6;
    private Listener listener;

    public interface Listener {
        void onComplete(String content);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < BOX; i++) {
            final EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The length filter caps each box at one character, so pasting "12" into a box keeps
            // only "1".
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a box leaves it empty and skips the check, so deleting neither
                    // moves focus nor calls the listener.
                    if (s.length() > 0) {
                        checkAndCommit(box);
                    }
                }
            });
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Example: boxes 0 and 1 hold digits and the user types into box 3; the walk stops at box 2,
     * moves focus there and returns without calling the listener.
     */
    private void checkAndCommit(EditText current) {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            EditText box = (EditText) getChildAt(i);
            if (box.length() == 0) {
                // Focus moves only when the edited box had focus, so text set from code on an
                // unfocused box leaves focus where it is.
                if (current.hasFocus()) {
                    box.requestFocus();
                }
                return;
            }
            content.append(box.getText());
        }
        // With no listener set a completed code is ignored; every later edit that leaves all boxes
        // filled calls the listener again.
        if (listener != null) {
            listener.onComplete(content.toString());
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }
}
