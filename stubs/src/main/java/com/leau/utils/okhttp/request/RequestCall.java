// Stand-in for the okhttputils library (com.leau.utils.okhttp.request): runs a built request asynchronously and answers on the main thread.
package com.leau.utils.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.leau.utils.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RequestCall {

    private final Call call;

    public RequestCall(Call call) {
        this.call = call;
    }

    // Exactly one of onError / onResponse is called on the main thread, none after cancel().
    public void execute(final StringCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, e, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        deliver(callback, null, response.body().string());
                    } else {
                        response.close();
                        deliver(callback, new IOException("request failed , reponse's code is : " + response.code()), null);
                    }
                } catch (IOException e) {
                    deliver(callback, e, null);
                }
            }
        });
    }

    public void cancel() {
        call.cancel();
    }

    private void deliver(final StringCallback callback, final Exception e, final String body) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Nothing is delivered once the call is cancelled. Real okhttputils instead
                // reports a cancelled call to onError with an IOException.
                if (call.isCanceled()) {
                    return;
                }
                if (e != null) {
                    callback.onError(call, e);
                } else {
                    callback.onResponse(body);
                }
            }
        });
    }
}
