/*
 * Lets the user pick images from the device's MediaStore, newest first, up to ImagePicker's limit,
 * or take a photo, and returns the picks as the activity result. The selection lives in the
 * ImagePicker singleton and is cleared when this screen opens; the grid adapter reads it to tick
 * check boxes, and refresh updates the done button and redraws. Images load only once read-storage
 * permission is granted, and a denial closes the screen. A new photo is scanned into the gallery,
 * appended to the selection and returned at once.
 */
package com.teldaria.soldiercircle.upload;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;

/**
 * 从手机相册选图片；点“完成”把选中的图片返回（extra_result_items）
 * 设置了裁剪时也按原图返回
 */
public class ImageGridActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to recognise the camera's reply.
     */
    private static final int REQUEST_CODE_TAKE = 1001;

    private ImagePicker imagePicker;
    /**
     * Filled by loadImages; grid positions index directly into this list.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();
    private BaseAdapter adapter;
    private Button btnOk;

    @Override
    public int getLayoutID() {
        return R.layout.picker_activity_grid;
    }

    @Override
    public void initView() {
        imagePicker = ImagePicker.getInstance();
        // The singleton outlives this activity, so clearing here stops picks from an earlier visit
        // counting against the limit.
        imagePicker.clearSelectedImages();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View tvCamera = findViewById(R.id.tv_camera);
        tvCamera.setVisibility(imagePicker.isShowCamera() ? View.VISIBLE : View.GONE);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFull also shows the limit toast, so a full selection blocks the camera with a
                // message.
                if (isFull()) {
                    return;
                }
                // takePicture stores the target file in the singleton; onActivityResult reads it
                // back from there.
                imagePicker.takePicture(ImageGridActivity.this, REQUEST_CODE_TAKE);
            }
        });
        btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelected();
            }
        });
        GridView gvImages = findViewById(R.id.gv_images);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.picker_item_grid, parent, false);
                }
                ImageItem item = images.get(position);
                imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path,
                        (ImageView) convertView.findViewById(R.id.iv_thumb));
                ((CheckBox) convertView.findViewById(R.id.cb_check)).setChecked(imagePicker.getSelectedImages().contains(item));
                return convertView;
            }
        };
        gvImages.setAdapter(adapter);
        gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = images.get(position);
                // A picked item is removed; an unpicked one is added only below the limit. With
                // limit 9 and 9 picked, tapping a picked image leaves 8, while tapping another
                // only shows the toast.
                if (imagePicker.getSelectedImages().contains(item)) {
                    imagePicker.addSelectedImageItem(position, item, false);
                } else if (!isFull()) {
                    imagePicker.addSelectedImageItem(position, item, true);
                }
                refresh();
            }
        });
        // refresh uses btnOk and adapter, so it must follow their assignment above.
        refresh();
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            // The answer arrives in onRequestPermissionsResult, which loads the images or closes
            // the screen.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    private void loadImages() {
        // Only the DATA column is requested, so column 0 is the file path; DATE_ADDED descending
        // puts the newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                images.add(item);
            }
            cursor.close();
        }
        // Called even when the cursor is null, leaving the grid empty.
        adapter.notifyDataSetChanged();
    }

    private boolean isFull() {
        // Full means the selection has reached the limit, not exceeded it.
        if (imagePicker.getSelectedImages().size() >= imagePicker.getSelectLimit()) {
            T.showShort("最多选择" + imagePicker.getSelectLimit() + "张图片");
            return true;
        }
        return false;
    }

    private void refresh() {
        // With 2 picked and limit 9 the button reads 完成(2/9); it stays disabled at zero so an
        // empty result cannot be returned.
        btnOk.setText("完成(" + imagePicker.getSelectedImages().size() + "/" + imagePicker.getSelectLimit() + ")");
        btnOk.setEnabled(!imagePicker.getSelectedImages().isEmpty());
        adapter.notifyDataSetChanged();
    }

    private void returnSelected() {
        Intent data = new Intent();
        // The singleton's selection list is sent under EXTRA_RESULT_ITEMS.
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, imagePicker.getSelectedImages());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults counts as a denial and closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            T.showShort("没有读取相册的权限");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍好的照片加入已选图片后直接返回
        if (requestCode == REQUEST_CODE_TAKE && resultCode == RESULT_OK) {
            // The scan makes the new photo appear in MediaStore for later visits.
            ImagePicker.galleryAddPic(this, imagePicker.getTakeImageFile());
            ImageItem item = new ImageItem();
            item.path = imagePicker.getTakeImageFile().getAbsolutePath();
            // The limit was checked before the camera started, so the photo is added without
            // another check.
            imagePicker.addSelectedImageItem(0, item, true);
            returnSelected();
        }
    }
}
