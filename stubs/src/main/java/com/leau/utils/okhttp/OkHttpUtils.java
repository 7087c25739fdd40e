// Stand-in for the okhttputils library (com.leau.utils.okhttp): starts GET and POST request builders on one okhttp3 client.
package com.leau.utils.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    static OkHttpClient client = new OkHttpClient();

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
