// Stand-in for the Umeng share SDK (com.umeng.socialize): what a shared link or video carries.
package com.umeng.socialize.media;

public class BaseMediaObject {
    public final String url;
    public String title;
    String description;
    UMImage thumb;

    BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
