/*
 * Video list item that is fixed once built: the constructor sets all four fields and there are no
 * setters; length is a long in milliseconds, and imageUrl and videoUrl hold the cover and video
 * addresses as plain strings.
 */
package com.teldaria.soldiercircle.bean;

/**
 * 视频列表的一项：标题、时长（毫秒）、封面和视频地址
 */
public class VideoBean {
    private String title;
    private long length;
    private String imageUrl;
    private String videoUrl;

    public VideoBean(String title, long length, String imageUrl, String videoUrl) {
        this.title = title;
        this.length = length;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public long getLength() {
        return length;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
