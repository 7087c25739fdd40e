// Stand-in for RongCloud IMLib (io.rong.imlib): the connect and receive callbacks.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {
    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /**
     * Empty: with no IM server, connecting never fails other than on the token.
     */
    public enum ErrorCode {
    }
}
