/*
 * Holds only the crop-frame style enum that ImagePicker.setStyle accepts.
 */
package com.teldaria.soldiercircle.upload;

/**
 * 裁剪框：这里只用到裁剪框的形状
 */
public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
