/*
 * Keeps picker settings and the current selection in one lazily created shared instance, so the
 * grid screen and whoever launches it see the same state. ImageGridActivity reads the camera flag,
 * limit, loader and selection, and changes the selection through addSelectedImageItem. takePicture
 * must run before getTakeImageFile is read, since it creates and stores that file. The result and
 * preview screens pass image lists under the extra keys declared here.
 */
package com.teldaria.soldiercircle.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片选择器的设置和已选图片（单例）
 * 裁剪没有实现：选中的图片按原图返回
 */
public class ImagePicker {

    public static final int REQUEST_CODE_PREVIEW = 1003;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ImagePicker mInstance;

    /**
     * Must be set before any picker screen draws an image, since those screens call it without a
     * check.
     */
    private ImageLoader imageLoader;
    /**
     * Defaults: camera entry shown, at most 9 images.
     */
    private boolean showCamera = true;
    private boolean crop;
    private boolean saveRectangle;
    private int selectLimit = 9;
    private CropImageView.Style style;
    private int focusWidth;
    private int focusHeight;
    private int outPutX;
    private int outPutY;
    /**
     * Null until takePicture runs; replaced on every call.
     */
    private File takeImageFile;
    /**
     * getSelectedImages returns this list itself, so callers' changes act on the shared selection.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();

    public static ImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new ImagePicker();
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public File getTakeImageFile() {
        return takeImageFile;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    /**
     * true appends item at the end; false removes the first element equal to item, which for
     * ImageItem means the same instance. Removing an absent item changes nothing.
     */
    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        if (isAdd) {
            selectedImages.add(item);
        } else {
            selectedImages.remove(item);
        }
    }

    /**
     * 拍照：照片存到应用自己的图片目录，通过 FileProvider 交给相机
     */
    public void takePicture(Activity activity, int requestCode) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The name embeds the current time in milliseconds, so each capture gets a new file in the
        // app's external pictures folder.
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // folder, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, "com.teldaria.soldiercircle.provider", takeImageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write the photo through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 通知媒体库扫描新拍的照片
     */
    public static void galleryAddPic(Context context, File file) {
        // Null MIME types let the scanner infer the type from the extension; the null callback
        // means no notice when it finishes.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
