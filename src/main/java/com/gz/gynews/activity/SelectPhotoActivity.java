/*
 * Lets the user take a photo or pick one from the gallery, crop it if asked, and return its Uri to
 * the caller inside the launching intent. The caller's extras choose crop, zoom and output size.
 * Each step starts with startActivityForResult and continues in onActivityResult: request code 0
 * is the camera, 1 the gallery and 3 the cropper. photoUri carries the image between steps.
 * Tapping the backdrop, cancel, back or any touch no view handles closes the screen without
 * setting a result.
 */
package com.gz.gynews.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalvatia.cache.AppPaths;
import com.gz.gynews.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择头像界面
 */
public class SelectPhotoActivity extends Activity implements View.OnClickListener {
    // 对话框布局
    private LinearLayout dialogLayout;

    // 按钮
    private Button takePhotoButton;
    private Button pickPhotoButton;
    private Button cancelButton;

    private Uri photoUri;

    private boolean storageReadable = false;
    /**
     * Cropping needs storageWritable, because the cropper writes its output to a file Uri.
     */
    private boolean storageWritable = false;
    private boolean cropEnabled = false;
    private boolean zoomEnabled = false;
    /**
     * Default to 0 and are used only when zoom is on.
     */
    private int cropSizeX = 0;
    private int cropSizeY = 0;

    private Intent resultIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取调用
        resultIntent = getIntent();
        cropEnabled = resultIntent.getBooleanExtra("crop", false);
        zoomEnabled = resultIntent.getBooleanExtra("zoom", false);
        cropSizeX = resultIntent.getIntExtra("sizeX", 0);
        cropSizeY = resultIntent.getIntExtra("sizeY", 0);
        // 加载界面,初始化元件
        setContentView(R.layout.activity_select_photo);

        // 检查存储设备
        String externalStorageState = Environment.getExternalStorageState();
        // Mounted means readable and writable, read-only means readable only, and any other state
        // sets both flags false.
        if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            storageReadable = true;
            storageWritable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(externalStorageState)) {
            storageReadable = true;
            storageWritable = false;
        } else {// SDCard不存在
            storageReadable = false;
            storageWritable = false;
        }

        // 初始化按钮，设置点击监听器
        dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
        takePhotoButton = (Button) findViewById(R.id.bt_take_photo);
        pickPhotoButton = (Button) findViewById(R.id.bt_pick_photo);
        cancelButton = (Button) findViewById(R.id.bt_cancel);
        dialogLayout.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        pickPhotoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * 启动照相
     */
    private void startCamera() {
        // 启动相机的Intent
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 存储图片uri
        ContentValues values = new ContentValues();
        // The camera gets an empty MediaStore entry to write into, so the photo's Uri is known
        // before capture and is already in photoUri when request 0 returns.
        photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // 存入uri数据
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // 启动Activity前往拍照
        startActivityForResult(intentFromCapture, 0);// 调用结果至onActivityForResult
    }

    /**
     * 启动剪切
     *
     * @param uri
     */
    @SuppressLint("SimpleDateFormat")
    private void startCrop(Uri uri, boolean zoom, int sizeX, int sizeY) {

        // 获取输出文件路径
        // 修改时间，作为文件名
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddhhmmss");
        // 获取当前时间
        Date dateTime = new Date();
        // The output file is named after the current time as month, day, hour, minute and second,
        // for example 0315023045 for 02:30:45 on March 15.
        photoUri = Uri.parse("file://" + AppPaths.getInstance().getCachePath() + "/" + dateFormat.format(dateTime));

        // 裁剪意图
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        // 是否裁剪
        cropIntent.putExtra("crop", "true");
        // 不识别裁剪头像为人脸
        cropIntent.putExtra("noFaceDetection", true);
        // 拉伸
        cropIntent.putExtra("scale", true);
        // With zoom the crop box is square and the output is scaled to sizeX by sizeY. Without
        // zoom the box is 4:3 and no output size is given.
        if (zoom) {
            // 长宽比为1
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            // 输出尺寸
            cropIntent.putExtra("outputX", sizeX);
            cropIntent.putExtra("outputY", sizeY);
        } else {
            // 长宽比为4:3
            cropIntent.putExtra("aspectX", 4);
            cropIntent.putExtra("aspectY", 3);

        }
        // 返回Bitmap, MediaStore.EXTRA_OUTPUT 存在时,此值无效
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // 启动Activity前往剪切
        startActivityForResult(cropIntent, 3);// 调用结果至onActivityForResult
    }

    /**
     * 选择已有图片
     */
    private void pickImage() {
        // 创建选择意图
        Intent intentPickPhoto = new Intent(Intent.ACTION_PICK, null);
        // The chosen image's Uri comes back as the data of the result intent.
        intentPickPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 启动Activity，选择图片
        startActivityForResult(intentPickPhoto, 1);// 调用结果至onActivityForResult
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 接收Activity返回的uri
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:// 拍照
                    // A null Uri means the MediaStore insert in startCamera gave nothing, so a
                    // toast is shown and the screen stays open.
                    if (photoUri == null) {
                        Toast.makeText(SelectPhotoActivity.this, "选择文件出错", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // 进行剪切
                    if (cropEnabled && storageWritable) {
                        startCrop(photoUri, zoomEnabled, cropSizeX, cropSizeY);
                    }
                    // 直接返回
                    else {
                        resultIntent.setData(photoUri);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                    break;

                case 1:// 选择图片
                    // A null result intent means no image came back from the picker.
                    if (data == null) {
                        Toast.makeText(SelectPhotoActivity.this, "选择文件出错", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // 获取uri
                    photoUri = data.getData();

                    // 检查
                    if (photoUri == null) {
                        Toast.makeText(SelectPhotoActivity.this, "选择文件出错", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // 进行剪切
                    if (cropEnabled && storageWritable) {
                        startCrop(photoUri, zoomEnabled, cropSizeX, cropSizeY);
                    }
                    // 直接返回
                    else {
                        resultIntent.setData(photoUri);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }

                    break;

                case 3:
                    // The cropper wrote to photoUri, so the result is returned whatever data holds.
                    resultIntent.setData(photoUri);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // dialog_layout is the backdrop around the buttons, so tapping it closes the screen.
            // The default branch covers the cancel button and closes without a transition
            // animation.
            case R.id.dialog_layout:
                finish();
                break;
            case R.id.bt_take_photo:
                startCamera();
                break;
            case R.id.bt_pick_photo:
                pickImage();
                break;
            default:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes without a transition, then still passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed, so a touch outside
        // the buttons closes the screen.
        finish();
        overridePendingTransition(0, 0);
        return super.onTouchEvent(event);
    }

}
