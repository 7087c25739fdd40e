/*
 * Pairs an emoji's text code with an int drawable resource id that is used to draw it.
 */
package com.teldaria.soldiercircle.emoji;

/**
 * 表情：文字代码（如 [微笑]）和对应的图片
 */
public class Emoji {
    private String content;
    private int imageUri;

    public Emoji(String content, int imageUri) {
        this.content = content;
        this.imageUri = imageUri;
    }

    public String getContent() {
        return content;
    }

    public int getImageUri() {
        return imageUri;
    }
}
