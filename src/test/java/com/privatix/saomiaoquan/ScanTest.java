/*
 * Drives the scan features from the home screen through cropping to export, with Robolectric as
 * host. Robolectric only records the screens the app starts, so each test starts the next one
 * itself with TestKit.next and hands crop results back with receiveResult. Before a shot, the
 * system property camera.frame is set to the path of a generated picture. Exports are read back
 * from the app's external Downloads folder and checked by size, pixel colour, toast text and
 * whether the screen finishes.
 */
package com.privatix.saomiaoquan;

import static com.privatix.saomiaoquan.TestKit.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatix.saomiaoquan.activity.MainActivity;
import com.privatix.saomiaoquan.activity.PublicCameraActivity;
import com.privatix.saomiaoquan.activity.SaveCardActivity;
import com.privatix.saomiaoquan.model.ImageData;
import com.privatix.saomiaoquan.view.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

/** Document scan, card scan and image stitching, through crop and export. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * The app's external Downloads folder, fetched again before every test; every exported file
     * asserted here is looked up under it.
     */
    private File downloads;

    @Before
    public void grant() {
        // Granted before any screen starts, so the camera and save screens find both permissions
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        downloads = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    @Test
    public void documentShotIsCroppedAndExportedIntoANewFolder() throws Exception {
        // A 600 by 800 white JPEG with one line of black text.
        System.setProperty("camera.frame", TestKit.image("doc.jpg", "Invoice 42", 600, 800).getPath());
        Activity camera = home(R.id.iv_home_1);
        // Waits until the shot counter reads 1.
        shoot(camera, "1");
        camera.findViewById(R.id.tv_next).performClick();
        // tv_next opens the save screen, which opens the crop screen in turn; both are started
        // here by hand.
        SaveCardActivity save = TestKit.next(camera);
        Activity crop = TestKit.next(save);
        idleUntil(() -> crop.findViewById(R.id.cimg_photo) != null);
        // Each corner is clamped into x 100..500 and y 50..750, so (0,0) becomes (100,50) and
        // (600,800) becomes (500,750); that box is the 400 by 700 size the export must have below.
        for (Point point : ((CropImageView) crop.findViewById(R.id.cimg_photo)).getCropPoints()) {
            point.set(Math.max(100, Math.min(500, point.x)), Math.max(50, Math.min(750, point.y)));
        }
        cropped(save, crop);
        save.findViewById(R.id.tv_folder).performClick();
        // In the folder picker, a folder named Invoices is created, chosen as row 0, then
        // confirmed.
        View folders = dialog();
        folders.findViewById(R.id.btn_create_dir).performClick();
        enter("Invoices");
        row(folders.findViewById(R.id.rv_list), 0);
        folders.findViewById(R.id.btn_save).performClick();
        save.findViewById(R.id.tv_file_name).performClick();
        enter("Scan");
        // Row 1 of the save screen's list is the image export; with one page and the name Scan,
        // the file is expected at Invoices/Scan_1.jpg.
        row(save.findViewById(R.id.rv_list), 1);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Bitmap scan = BitmapFactory.decodeFile(new File(downloads, "Invoices/Scan_1.jpg").getPath());
        assertEquals(400, scan.getWidth());
        assertEquals(700, scan.getHeight());
    }

    @Test
    public void twoSidesOfAnIdCardAreMergedOnOnePage() throws Exception {
        Activity camera = home(R.id.iv_home_2);
        // This entry shows a dialog first, and its start button leads on to the camera.
        dialog().findViewById(R.id.btn_start_camera).performClick();
        // Two 400 by 250 colour blocks, red for the front and green for the back, one per shot.
        System.setProperty("camera.frame", frame("front.png", Color.RED).getPath());
        shoot(camera, "1");
        System.setProperty("camera.frame", frame("back.png", Color.GREEN).getPath());
        shoot(camera, "2");
        // There is no tv_next tap: after the second shot the camera screen has already started the
        // save screen, or TestKit.next would fail.
        SaveCardActivity save = TestKit.next(camera);
        cropped(save, TestKit.next(save));
        ((TextView) save.findViewById(R.id.tv_file_name)).setText("card");
        // The name is set straight on the view, which skips the naming dialog used in the first
        // test.
        row(save.findViewById(R.id.rv_list), 1);
        Bitmap page = BitmapFactory.decodeFile(new File(downloads, "card.jpg").getPath());
        // Both sides go on one 1000 by 1500 page: red is probed at y 375, a quarter of the height,
        // green at y 950, and the point (100,100) must stay near white.
        assertEquals(1000, page.getWidth());
        assertEquals(1500, page.getHeight());
        assertTrue(Color.red(page.getPixel(500, 375)) > 200 && Color.green(page.getPixel(500, 375)) < 50);
        assertTrue(Color.green(page.getPixel(500, 950)) > 200 && Color.red(page.getPixel(500, 950)) < 50);
        assertTrue(Color.red(page.getPixel(100, 100)) > 245 && Color.blue(page.getPixel(100, 100)) > 245);
    }

    /**
     * The qualifiers give this test alone a 411 by 891 dp screen.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void twoPicksAreStitchedIntoOnePng() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        Activity stitch = home(R.id.iv_home_8);
        // The stitch screen asks the gallery for pictures as soon as it opens; that pending
        // request is answered with a red block and a blue block.
        Intent gallery = shadowOf(stitch).getNextStartedActivityForResult().intent;
        shadowOf(stitch).receiveResult(gallery, Activity.RESULT_OK, TestKit.gallery(frame("a.png", Color.RED), frame("b.png", Color.BLUE)));
        // A drawable in the second preview means both picks have loaded.
        idleUntil(() -> ((ImageView) stitch.findViewById(R.id.img_2)).getDrawable() != null);
        stitch.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(stitch).getNextStartedActivity();
        // The next screen gets type 7 and an ImageData whose first path is the stitched PNG. The
        // red pick must fill the top half and the blue pick the bottom half, probed at a quarter
        // and at three quarters of the height.
        assertEquals(7, next.getIntExtra("type", 0));
        String png = ((ImageData) next.getSerializableExtra("data")).getPathList().get(0);
        assertTrue(png.endsWith(".png"));
        Bitmap stitched = BitmapFactory.decodeFile(png);
        assertEquals(Color.RED, stitched.getPixel(stitched.getWidth() / 2, stitched.getHeight() / 4));
        assertEquals(Color.BLUE, stitched.getPixel(stitched.getWidth() / 2, stitched.getHeight() * 3 / 4));
    }

    @Test
    public void cropPointsGoRoundTheImageInItsPixelsAndStayOnIt() {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication(), null);
        // A 200 by 100 bitmap in a 400 by 200 view, so each image pixel spans two view pixels.
        view.setImageToCrop(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 200);
        // Before any drag, the points are the image's own corners in bitmap pixels, clockwise from
        // the top left.
        assertEquals(Arrays.asList(new Point(0, 0), new Point(200, 0), new Point(200, 100), new Point(0, 100)), Arrays.asList(view.getCropPoints()));
        // The drag from near the bottom-right corner to view (500,100) maps to image (250,50); x
        // is held at the width 200, which gives (200,50).
        drag(view, 390, 195, 500, 100);
        // The drag from near the top left to view (-50,60) maps to image (-25,30); x is held at 0,
        // which gives (0,30).
        drag(view, 10, 5, -50, 60);
        assertEquals(Arrays.asList(new Point(0, 30), new Point(200, 0), new Point(200, 50), new Point(0, 100)), Arrays.asList(view.getCropPoints()));
    }

    @Test
    public void cameraFollowsTheDeviceTurnOnlyWhileShown() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Adds an accelerometer for the sensor manager to hand out.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        System.setProperty("camera.frame", TestKit.image("doc.jpg", "Invoice 42", 600, 800).getPath());
        ActivityController<PublicCameraActivity> camera = Robolectric.buildActivity(PublicCameraActivity.class).setup();
        // The loop runs twice: each time the screen is resumed it must hold exactly one listener,
        // and each pause must drop it.
        for (int shown = 0; shown < 2; shown++) {
            idleUntil(() -> shadowOf(sensors).getListeners().size() == 1);
            camera.pause();
            assertTrue(shadowOf(sensors).getListeners().isEmpty());
            camera.resume();
        }
    }

    @Test
    public void pdfExportStopsWhenAPhotoIsMissing() throws Exception {
        // Opens the save screen directly on a path whose file does not exist.
        SaveCardActivity save = saveScreen(new File(downloads, "gone.png").getPath());
        // Row 0 is the PDF export; it must stop with the missing-photo toast and leave the screen
        // open.
        row(save.findViewById(R.id.rv_list), 0);
        assertEquals("照片不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(save.isFinishing());
    }

    @Test
    public void imageExportReportsAFailureOnlyAfterEveryPath() throws Exception {
        // One 50 by 50 picture that exists, followed by one path that does not.
        SaveCardActivity save = saveScreen(TestKit.image("kept.png", null, 50, 50).getPath(), new File(downloads, "gone.png").getPath());
        ((TextView) save.findViewById(R.id.tv_file_name)).setText("two");
        row(save.findViewById(R.id.rv_list), 1);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // The first picture is still written as two_1.jpg, and the screen finishes even though the
        // failure toast is shown.
        assertTrue(new File(downloads, "two_1.jpg").exists());
        assertTrue(save.isFinishing());
    }

    /**
     * Starts the home screen, taps the given entry, starts the screen it opens and runs the main
     * looper; because the condition passed to idleUntil is already true, only its closing idle
     * runs.
     */
    private static Activity home(int entry) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(entry).performClick();
        Activity next = TestKit.next(main);
        idleUntil(() -> true);
        return next;
    }

    private static void shoot(Activity camera, String count) {
        // The tap is followed by a wait until tv_size shows count, so each shot completes before
        // the next one starts.
        camera.findViewById(R.id.ll_take_photo).performClick();
        idleUntil(() -> count.equals(((TextView) camera.findViewById(R.id.tv_size)).getText().toString()));
    }

    /** Runs the crop screen the save screen opens and hands its result back. */
    private static void cropped(Activity save, Activity crop) {
        // Lets the crop screen finish loading before its save button is tapped.
        idleUntil(() -> true);
        crop.findViewById(R.id.btn_save).performClick();
        assertTrue(crop.isFinishing());
        // The crop screen was built from the very intent the save screen started, so passing
        // crop.getIntent() matches the result to that request.
        shadowOf(save).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    private static SaveCardActivity saveScreen(String... paths) {
        ImageData data = new ImageData();
        data.setPathList(Arrays.asList(paths));
        // Type 6 with these paths opens the save screen as if the pages had already been shot, so
        // no camera or crop screen is involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveCardActivity.class).putExtra("type", 6).putExtra("data", data);
        return Robolectric.buildActivity(SaveCardActivity.class, intent).setup().get();
    }

    private static View dialog() {
        // Only the newest dialog is examined, and it must be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /**
     * Fills in and confirms the text-entry dialog, whose views come from the com.calbevik.common
     * resources.
     */
    private static void enter(String text) {
        View edit = dialog();
        ((EditText) edit.findViewById(com.calbevik.common.R.id.edt_content)).setText(text);
        edit.findViewById(com.calbevik.common.R.id.btn_enter).performClick();
    }

    private static void row(RecyclerView list, int position) {
        // Without a layout the list has no view holders, and findViewHolderForAdapterPosition
        // would return null.
        TestKit.layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleUntil(() -> true);
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // All three events carry time 0 and meta state 0.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static File frame(String name, int color) throws Exception {
        // A 400 by 250 block of one colour, saved as lossless PNG in the cache folder so its
        // pixels read back exactly.
        Bitmap bitmap = Bitmap.createBitmap(400, 250, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
