/*
 * Runs a CameraX preview with still capture, frame analysis and video use cases, and keeps them
 * behind camera and storage permissions. Each onResume calls resumeCamera; once both permissions
 * are granted, it waits for the content layout to have a size, then binds every use case to the
 * back or front camera inside a viewport that is either shaped like that layout or square. onPause
 * undoes this through cameraDestroy. takePhoto stores a listener that the shared capture callback
 * reports to after writing a JPEG under the app's Download/photo folder. A device-orientation
 * listener keeps the capture rotation current, and requestPermission with
 * onRequestPermissionsResult drives the permission dialogs and the settings fallback.
 */
package com.privatix.saomiaoquan.camera;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.util.Rational;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.ViewPort;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.anythink.core.api.AdError;
import com.google.common.util.concurrent.ListenableFuture;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.TopDialogUtil;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.myinterface.SaveImageToSdcardListener;
import com.privatix.saomiaoquan.util.FileUtil;
import com.privatix.saomiaoquan.util.ImageSaveUtil;
import com.privatix.saomiaoquan.util.ImageUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Subclasses supply rlContent, previewView, llPermission and btnPermission, since this class never
 * assigns them. They must be set before onResume, because resumeCamera and initCamera read them
 * without null checks.
 */
public abstract class CameraActivity extends BaseActivity {
    protected RelativeLayout rlContent;
    protected PreviewView previewView;
    protected int switchCamera = 0; //0 后置 1前置
    /**
     * Set by initCamera to the app-specific Download directory plus /photo; every captured image
     * is written under it.
     */
    private String basePath;
    private int mflash = 1;
    protected LinearLayout llPermission;
    protected Button btnPermission;
    /**
     * Listener from the latest takePhoto call. The capture callback reports to whichever listener
     * is stored when a capture finishes, so a second takePhoto before the first completes sends
     * both results to the second listener.
     */
    private SaveImageToSdcardListener saveImageToSdcardListener;
    private int mRatio = 0;//0是预览区域的宽高比   其他是1:1
    /**
     * Single-thread executor that is recreated on every resume and shut down on every pause;
     * capture callbacks and frame analysis run on it.
     */
    private ExecutorService cameraExecutor;
    private ListenableFuture<ProcessCameraProvider> processCameraProviderListenableFuture;
    /**
     * Set when the provider future completes; cameraDestroy reads it to unbind.
     */
    ProcessCameraProvider processCameraProvider;

    private ImageCapture imageCapture;
    private VideoCapture videoCapture;
    private Recording recording;
    private ImageAnalysis imageAnalysis;
    private OrientationEventListener orientationEventListener;

    /**
     * Called from onResume. Without both permissions, only the permission panel is shown and
     * nothing is bound.
     */
    protected void resumeCamera() {
        boolean hasPermission = checkPermission();
        if (hasPermission) {
            llPermission.setVisibility(View.GONE);
            initCamera();
            // The executor is created after initCamera returns. initCamera only registers
            // listeners, and the analyzer setup that uses the executor runs later, inside the
            // provider future's listener on the main thread.
            cameraExecutor = Executors.newSingleThreadExecutor();
        } else {
            llPermission.setVisibility(View.VISIBLE);
        }
    }


    /**
     * If imageCapture is still null, the call returns silently and the listener is never invoked.
     */
    protected void takePhoto(SaveImageToSdcardListener saveImageToSdcardListener) {
        this.saveImageToSdcardListener = saveImageToSdcardListener;
        if (imageCapture != null) {
            imageCapture.takePicture(cameraExecutor, imageCapturedCallback);
        }
    }

    /**
     * Shared by every takePhoto call. Success arrives on cameraExecutor, so conversion and saving
     * are posted to the UI thread. The ImageProxy is closed only after the bitmap has been built
     * and the save called.
     */
    ImageCapture.OnImageCapturedCallback imageCapturedCallback = new ImageCapture.OnImageCapturedCallback() {
        @Override
        public void onCaptureSuccess(ImageProxy image) {
            super.onCaptureSuccess(image);
            runOnUiThread(new Runnable() { // 在UI线程中保存图片
                @Override
                public void run() {
                    //image转成bitmap，并复制一份可修改的bitmap
                    Bitmap bitmap = ImageUtils.imageProxyToBitmap(image).copy(Bitmap.Config.ARGB_8888, true);
                    // The file name is the current time in epoch milliseconds plus .jpg, so two
                    // captures in the same millisecond would get the same path.
                    ImageSaveUtil.saveBitmapToExternalStorage(bitmap, basePath + "/" + System.currentTimeMillis() + ".jpg", saveImageToSdcardListener);
                    image.close();
                }
            });

        }

        // A failed capture reaches the stored listener as a failed save, on the UI thread.
        @Override
        public void onError(@NonNull ImageCaptureException exception) {
            super.onError(exception);
            runOnUiThread(() -> saveImageToSdcardListener.saveListener(false, null));
        }
    };


    /**
     * Creates the photo folder, then runs initCamera2 only once rlContent has been laid out,
     * because its width and height become the viewport ratio.
     */
    private void initCamera() {
        basePath = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/photo";//应用外部存储的Download目录下
        FileUtil.createDirectory(basePath);//创建文件夹

        if (rlContent.getWidth() == 0) {
            rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself makes the listener fire once; otherwise every later layout
                    // pass would rebuild and rebind the camera.
                    rlContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    //布局完成后再初始化相机
                    initCamera2();
                }
            });
        } else {
            initCamera2();
        }

    }

    /**
     * Builds the capture and video use cases at once, then finishes on the main thread when the
     * camera provider is available: preview, analysis, orientation tracking, viewport and binding.
     * Width and height are read here, so a later size change of rlContent takes effect only on the
     * next resume.
     */
    private void initCamera2() {
        int width = rlContent.getWidth();
        int height = rlContent.getHeight();

        // Flash stays off; nothing in this class changes it afterwards.
        imageCapture = new ImageCapture.Builder()
                .setFlashMode(ImageCapture.FLASH_MODE_OFF)
                .build();

        // VideoCapture with a default Recorder is bound alongside the other use cases; this class
        // starts no recording itself.
        videoCapture = VideoCapture.withOutput(new Recorder.Builder().build());

        processCameraProviderListenableFuture = ProcessCameraProvider.getInstance(this);
        processCameraProviderListenableFuture.addListener(() -> {
            try {

                // FILL_CENTER scales the preview to cover previewView, cropping whatever
                // overflows.
                previewView.setScaleType(PreviewView.ScaleType.FILL_CENTER);
                Preview cameraPreview = new Preview.Builder().build();
                cameraPreview.setSurfaceProvider(previewView.getSurfaceProvider());

                // get() returns without waiting here, because the listener runs only after the
                // future has completed.
                processCameraProvider = processCameraProviderListenableFuture.get();
                initImageAnalysis();
                setOrientationEventListener();
                ViewPort viewPort;
                // Activity.getDisplay() needs API 30, so older versions pass rotation 0 to the
                // viewport.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (mRatio == 0) {
                        // Example: a 1080x1920 content area gives Rational 1080/1920, a 9:16 crop
                        // shared by all bound use cases.
                        viewPort = new ViewPort.Builder(new Rational(width, height), getDisplay().getRotation()).build();
                    } else {
                        // Any nonzero mRatio gives 100/100, a square crop.
                        viewPort = new ViewPort.Builder(new Rational(100, 100), getDisplay().getRotation()).build();
                    }
                } else {
                    if (mRatio == 0) {
                        //Rational 的两个值不能为负，且必须大于0
                        viewPort = new ViewPort.Builder(new Rational(width, height), 0).build();
                    } else {
                        viewPort = new ViewPort.Builder(new Rational(100, 100), 0).build();
                    }
                }
                // The shared viewport makes preview, analysis, capture and video frames crop to
                // the same region.
                UseCaseGroup useCaseGroup = new UseCaseGroup.Builder()
                        .addUseCase(cameraPreview)//预览
                        .addUseCase(imageAnalysis)//数据分析
                        .addUseCase(imageCapture)
                        .addUseCase(videoCapture)
                        .setViewPort(viewPort)
                        .build();
                // Unbinding first lets each resume rebind the group without the earlier use cases
                // still attached.
                processCameraProvider.unbindAll();//在绑定前，解绑所有用例
                // A value of 0 selects the back camera; any other value selects the front.
                if (switchCamera == 0) {
                    Camera camera = processCameraProvider.bindToLifecycle(this,
                            CameraSelector.DEFAULT_BACK_CAMERA, useCaseGroup);
                    camera.getCameraControl();
                    camera.getCameraInfo();
                } else {
                    Camera camera = processCameraProvider.bindToLifecycle(this,
                            CameraSelector.DEFAULT_FRONT_CAMERA, useCaseGroup);
                    camera.getCameraControl();
                    camera.getCameraInfo();
                }
            } catch
            (ExecutionException | InterruptedException e) {
                // A failed provider future is only printed, which leaves the camera unbound.
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests an interstitial ad each time the activity is created and shows it as soon as it
        // loads; close and load failure are ignored.
        InterstitialAdUtil.getInstance().loadAd(this, "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                InterstitialAdUtil.getInstance().showAd();
            }

            @Override
            public void adClose() {
            }

            @Override
            public void adLoadFail(AdError error) {
            }
        });

    }

    /**
     * Frames arrive on cameraExecutor. KEEP_ONLY_LATEST drops older frames while one is still
     * being processed.
     */
    private void initImageAnalysis() {
        imageAnalysis = new ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();
        imageAnalysis.setAnalyzer(cameraExecutor, image -> {
            image.getImageInfo().getRotationDegrees();
            // Closing each frame is required, because CameraX delivers no further frames to the
            // analyzer until the current one is closed.
            image.close();
        });

    }

    /**
     * Runs on each bind, so each resume creates and enables a new listener; cameraDestroy disables
     * the one stored in the field.
     */
    private void setOrientationEventListener() {
        orientationEventListener = new OrientationEventListener(CameraActivity.this) {
            @Override
            public void onOrientationChanged(int orientation) {

                // Device tilt maps to the opposite surface rotation: 90 degrees gives
                // ROTATION_270, 180 gives ROTATION_180 and 270 gives ROTATION_90. Angles from 315
                // through 44, and ORIENTATION_UNKNOWN (-1, reported when the device lies flat),
                // give ROTATION_0.
                int rotation;

                // Monitors orientation values to determine the target rotation value
                if (orientation >= 45 && orientation < 135) {
                    rotation = Surface.ROTATION_270;
                } else if (orientation >= 135 && orientation < 225) {
                    rotation = Surface.ROTATION_180;
                } else if (orientation >= 225 && orientation < 315) {
                    rotation = Surface.ROTATION_90;
                } else {
                    rotation = Surface.ROTATION_0;
                }

                // Only imageCapture receives the new target rotation; preview, analysis and video
                // keep the rotation they were bound with.
                imageCapture.setTargetRotation(rotation);
                Log.e("orientation", "" + rotation);
            }
        };
        orientationEventListener.enable();
    }


    @Override
    public void onResume() {
        super.onResume();
        resumeCamera();

    }

    /**
     * Returns false at the first of the two permissions that is not granted, and true only when
     * both are.
     */
    protected boolean checkPermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        for (int perm = 0; perm < permissions.length; perm++) {
            if (ContextCompat.checkSelfPermission(this, permissions[perm]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Dialog texts; requestPermission overwrites both on each call.
     */
    String permissionMessage = "此功能需要拍照权限是否同意(权限用于拍照扫描)";
    String permissionDescription = "相机权限说明\n开启后才能进行拍摄";

    /**
     * type 2 selects the storage texts and any other value the camera texts. Both request
     * the same two permissions under code 200.
     */
    public void requestPermission(int type) {
        // Reset to the camera texts first, so storage texts from an earlier type 2 call do not
        // carry over.
        permissionMessage = "此功能需要拍照权限是否同意(权限用于拍照扫描)";
        permissionDescription = "相机权限说明\n开启后才能进行拍摄";
        if (type == 2) {
            permissionMessage = "此功能需要存储权限是否同意(权限用于文件扫描功能)";
            permissionDescription = "存储权限说明\n本应用获取图片上传权限用于文件扫描";
        }
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setIcon(R.drawable.warn)
                .setTitle("提示")
                .setMessage(permissionMessage)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        TopDialogUtil.getInstance().showTopDialog(permissionDescription, mContext);
                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        // Request code 200 is the one onRequestPermissionsResult checks.
                        ActivityCompat.requestPermissions(CameraActivity.this, permissions, 200);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        TopDialogUtil.getInstance().dimissTopDialog();
                    }
                }).create();
        // The description banner appears alongside the confirmation dialog and is shown again on
        // confirm, just before the system request; cancel hides it.
        TopDialogUtil.getInstance().showTopDialog(permissionDescription, mContext);

        alertDialog.show();


    }


    /**
     * For request code 200, the first denied permission shows a toast, opens this app's system
     * settings page and returns, leaving the banner up and the panel unchanged. Otherwise,
     * including any other request code, the banner is dismissed and the panel's visibility follows
     * checkPermission. The camera itself is started by resumeCamera, not here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 200) {
            // Empty result arrays, as for an interrupted request, deny nothing and take the
            // success path.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请在设置中打开摄像头和存储权限", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 200);
                    return;
                }
            }

        }
        TopDialogUtil.getInstance().dimissTopDialog();
        boolean hasPermission = checkPermission();
        if (hasPermission) {
            llPermission.setVisibility(View.GONE);
        } else {
            llPermission.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the camera on every pause pairs with the rebind in onResume.
        cameraDestroy();
    }

    /**
     * Null checks are needed because the executor is set only after permission is granted, and the
     * provider and the orientation listener only after the future completes.
     */
    protected void cameraDestroy() {
        if (cameraExecutor != null)
            cameraExecutor.shutdown();
        if (orientationEventListener != null)
            orientationEventListener.disable();
        if (processCameraProvider != null) {
            processCameraProvider.unbindAll();
        }
    }
}
