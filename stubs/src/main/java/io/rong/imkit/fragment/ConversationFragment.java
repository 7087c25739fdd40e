// Stand-in for RongCloud IMKit 2.x (io.rong.imkit): the chat pane, only the input box (no IM server to send to).
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class ConversationFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        EditText input = new EditText(context);
        input.setId(context.getResources().getIdentifier("rc_edit_text", "id", context.getPackageName()));
        return input;
    }
}
