/*
 * Tests the paper-erasure camera screen. A page drawn with a black block and a red pen stroke is
 * taken as the shot and must be saved as a PNG under downloads/photo with the red stroke whitened
 * and the black ink kept. The save button then moves the file to its named place. An unreadable
 * picked file must end with a toast and open nothing. open builds the camera screen for a type
 * number after grant has given the camera and storage permissions it asks for.
 */
package com.privatix.saomiaoquan;

import static com.privatix.saomiaoquan.TestKit.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.privatix.saomiaoquan.activity.PaperErasureCameraActivity;
import com.privatix.saomiaoquan.activity.SavePhotoActivity;
import com.privatix.saomiaoquan.dialog.PaperErasureDialog;
import com.privatix.saomiaoquan.model.ImageData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PaperErasureTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grant() {
        // Granted before every test so the camera screen does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private PaperErasureCameraActivity open(int type) {
        Intent intent = new Intent(app, PaperErasureCameraActivity.class).putExtra("type", type);
        PaperErasureCameraActivity camera = Robolectric.buildActivity(PaperErasureCameraActivity.class, intent).setup().get();
        // Running the looper lets the screen finish its setup, including the dialog the first test
        // expects.
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    @Test
    public void shotLosesItsRedPenAndIsSavedAsPng() throws Exception {
        Bitmap page = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        // The default paint is black, so this block stands for kept ink at 40 to 200 by 40 to 80.
        canvas.drawRect(40, 40, 200, 80, paint);
        paint.setColor(Color.RED);
        // A red stroke at 40 to 360 by 190 to 210, which the erasure must remove.
        canvas.drawRect(40, 190, 360, 210, paint);
        File frame = new File(app.getCacheDir(), "exam.png");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Points the camera.frame system property at the drawn page, which the shot is expected to
        // come from.
        System.setProperty("camera.frame", frame.getPath());

        PaperErasureCameraActivity camera = open(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaperErasureDialog);
        camera.findViewById(R.id.ll_take_photo).performClick();
        // Processing runs after the click, so the test waits for the save screen's intent; peek
        // leaves it for next.
        idleUntil(() -> shadowOf(camera).peekNextStartedActivity() != null);
        SavePhotoActivity save = TestKit.next(camera);

        File result = new File(((ImageData) save.getIntent().getSerializableExtra("data")).getPathList().get(0));
        File downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The processed image is written into the photo folder under downloads.
        assertEquals(new File(downloads, "photo"), result.getParentFile());
        byte[] png = Files.readAllBytes(result.toPath());
        Bitmap erased = BitmapFactory.decodeByteArray(png, 0, png.length);
        // Pixel (120, 60) lies inside the black block; a red level under 60 means the ink stayed
        // dark.
        assertTrue(Color.red(erased.getPixel(120, 60)) < 60);
        // Pixel (200, 200) lies on the red stroke; a green level over 240 means the stroke was
        // turned near white.
        assertTrue(Color.green(erased.getPixel(200, 200)) > 240);

        save.findViewById(R.id.btn_save).performClick();
        // The saved name is the file name shown on screen plus .png.
        String name = ((TextView) save.findViewById(R.id.tv_file_name)).getText() + ".png";
        assertTrue(new File(downloads, name).exists());
        // Saving moves the file, so the processed copy in the photo folder is gone afterwards.
        assertFalse(result.exists());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusalIsShownAndNothingOpens() throws Exception {
        // Text bytes under an image name, so decoding must fail.
        File notImage = new File(app.getCacheDir(), "note.jpg");
        try (FileOutputStream out = new FileOutputStream(notImage)) {
            out.write("not a picture".getBytes());
        }
        PaperErasureCameraActivity camera = open(1);
        camera.onActivityResult(188, Activity.RESULT_OK, TestKit.gallery(notImage));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("无法读取图片", ShadowToast.getTextOfLatestToast());
        // After the failure no result screen may be started.
        assertNull(shadowOf(camera).getNextStartedActivity());
    }
}
