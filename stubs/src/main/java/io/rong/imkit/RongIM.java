// Stand-in for RongCloud IMKit 2.x (io.rong.imkit): connects on any non-empty token and opens private chats; no IM server, so no messages.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static RongIM instance;

    /**
     * The private conversations opened so far: target id to title, in opening order.
     */
    public final Map<String, String> conversations = new LinkedHashMap<>();

    public static void init(Context context) {
        if (instance == null) {
            instance = new RongIM();
        }
    }

    public static RongIM getInstance() {
        // This is null until init is called, unlike IMKit, whose getInstance always returns the
        // instance.
        return instance;
    }

    /**
     * Here the token itself stands for the user, so it is also the id reported.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                } else {
                    callback.onSuccess(token);
                }
            }
        });
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        // no message ever arrives here
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        // the chat screen here shows no user info, so nothing asks the provider
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        // no message is sent here, so nothing shows the current user
    }

    public void setMessageAttachedUserInfo(boolean state) {
        // no message is sent here
    }

    /**
     * A new name for a user renames the conversation with that user.
     */
    public void refreshUserInfoCache(UserInfo userInfo) {
        if (conversations.containsKey(userInfo.getUserId())) {
            conversations.put(userInfo.getUserId(), userInfo.getName());
        }
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        conversations.put(targetId, title);
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName()));
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}
