// Stand-in for the okhttputils library (com.leau.utils.okhttp): a POST form, url-encoded, or multipart when files are added.
package com.leau.utils.okhttp;

import com.leau.utils.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {

    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<MultipartBody.Part> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    // A null value is sent as the text "null".
    public PostFormBuilder addParams(String key, String value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        String type = URLConnection.guessContentTypeFromName(filename);
        if (type == null) {
            type = "application/octet-stream";
        }
        files.add(MultipartBody.Part.createFormData(name, filename, RequestBody.create(MediaType.parse(type), file)));
        return this;
    }

    // One part per path, all under the same name.
    public PostFormBuilder addFilesList(String name, ArrayList<String> paths) {
        for (String path : paths) {
            File file = new File(path);
            addFile(name, file.getName(), file);
        }
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.add(e.getKey(), e.getValue());
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getValue());
            }
            for (MultipartBody.Part part : files) {
                builder.addPart(part);
            }
            body = builder.build();
        }
        return new RequestCall(OkHttpUtils.client.newCall(new Request.Builder().url(url).post(body).build()));
    }
}
