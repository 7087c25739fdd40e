package com.teldaria.soldiercircle.ui.bingquan;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;

import java.io.File;
import java.io.IOException;

/**
 * 拍视频：相机预览，点“录制”开始，点“停止”结束，然后带着视频路径（"videoPath"）去发布视频
 */
public class CustomRecordActivity extends BaseActivity {
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    private Camera camera;
    private MediaRecorder recorder;
    private File videoFile;

    @Override
    public int getLayoutID() {
        return R.layout.activity_custom_record;
    }

    @Override
    public int setStatusBarColor() {
        return Color.BLACK;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            T.showShort("无法打开相机");
            finish();
        }
    }

    @OnClick(R.id.tv_record)
    public void onViewClicked(View view) {
        if (recorder == null) {
            startRecord();
        } else {
            recorder.stop();
            release();
            // PublishVideoActivity 读取 "videoPath"
            Intent intent = new Intent(this, PublishVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", videoFile.getPath());
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    private void startRecord() {
        videoFile = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "VID_" + System.currentTimeMillis() + ".mp4");
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOrientationHint(90);
        recorder.setOutputFile(videoFile.getPath());
        recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
        try {
            recorder.prepare();
            recorder.start();
            tvRecord.setText("停止");
        } catch (IOException | RuntimeException e) {
            T.showShort("录制失败");
            finish();
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.lock();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        release();
    }
}
