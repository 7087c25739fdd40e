// Stand-in for the okhttputils library's Gson helper (com.leau.utils.gson): one shared Gson that reads replies into beans.
package com.leau.utils.gson;

import com.google.gson.Gson;

public class GsonUtils {

    public static Gson mGson = new Gson();

    public static <T> T deserialize(String json, Class<T> cls) {
        return mGson.fromJson(json, cls);
    }
}
