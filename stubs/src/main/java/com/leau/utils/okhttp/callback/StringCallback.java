// Stand-in for the okhttputils library (com.leau.utils.okhttp.callback): receives a request's body as text, or its error.
package com.leau.utils.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
