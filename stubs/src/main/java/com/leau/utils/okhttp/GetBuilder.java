// Stand-in for the okhttputils library (com.leau.utils.okhttp): a GET request with its params in the query string.
package com.leau.utils.okhttp;

import com.leau.utils.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder {

    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    // A null value is sent as the text "null".
    public GetBuilder addParams(String key, String value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public RequestCall build() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return new RequestCall(OkHttpUtils.client.newCall(new Request.Builder().url(builder.build()).build()));
    }
}
