// Stand-in for RongCloud IMKit 2.x (io.rong.imkit): lists the private conversations opened so far; a tap opens one again.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private ListView listView;
    private final List<String> ids = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    /**
     * The uri names, as query keys, the conversation types to list; all conversations here are private.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.getInstance().startPrivateChat(getActivity(), ids.get(position), titles.get(position));
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ids.clear();
        titles.clear();
        // Only the presence of the key matters here, whereas the library reads its value as
        // whether to fold that type into one entry and lists conversations from its own store, not
        // just those opened in this run.
        if (uri != null && uri.getQueryParameter(Conversation.ConversationType.PRIVATE.getName()) != null) {
            for (Map.Entry<String, String> entry : RongIM.getInstance().conversations.entrySet()) {
                ids.add(entry.getKey());
                titles.add(entry.getValue());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
    }
}
