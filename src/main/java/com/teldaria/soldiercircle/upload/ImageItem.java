/*
 * One serializable local image path, carried inside intent extras.
 */
package com.teldaria.soldiercircle.upload;

import java.io.Serializable;

/**
 * 一张图片（本地文件路径）
 */
public class ImageItem implements Serializable {
    public String path;
}
