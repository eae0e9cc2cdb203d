/*
 * Tests the portrait features: certificate photos, smart cut-out and background change. Each one
 * must save an image whose corner pixel has the chosen background colour while the figure keeps
 * its own colour. setUp grants permissions and routes the bytes written to the first inserted
 * gallery image into the gallery buffer, which saved() checks for the success toast and decodes.
 * portrait draws the test figure used as camera frame, picked image or download body. The last
 * tests cover failing input, permission refusal and a download list where one file fails, against
 * a local HTTP server.
 */
package com.privatix.saomiaoquan;

import static com.privatix.saomiaoquan.TestKit.gallery;
import static com.privatix.saomiaoquan.TestKit.idleUntil;
import static com.privatix.saomiaoquan.TestKit.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.myinterface.DownloadListener;
import com.privatix.saomiaoquan.activity.CertificateResultActivity;
import com.privatix.saomiaoquan.activity.ChangeBackgroundActivity;
import com.privatix.saomiaoquan.activity.EertificateCameraActivity;
import com.privatix.saomiaoquan.activity.IntelligentImageCutoutActivity;
import com.privatix.saomiaoquan.activity.MainActivity;
import com.privatix.saomiaoquan.activity.MakePhotoBgActivity;
import com.privatix.saomiaoquan.dialog.DownloadFilesDialog;
import com.privatix.saomiaoquan.fragment.CutoutFragment;
import com.privatix.saomiaoquan.fragment.MainFragment1;
import com.privatix.saomiaoquan.model.ImageData;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

/** Certificate photo, smart cut-out and change background through the portrait cut-out. */
@RunWith(RobolectricTestRunner.class)
public class PortraitTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ByteArrayOutputStream gallery = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Pins the id for gallery inserts and captures whatever is written to the image row ending
        // in /1 into the gallery buffer.
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        resolver.setNextDatabaseIdForInserts(0);
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
    }

    /** A red figure on a light grey backdrop, 300x400. */
    private File portrait(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFF0F0F0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFC62828);
        // A head oval and a body oval in the red colour; the body runs past the 400-pixel bottom
        // edge, so the lower middle of the picture is always figure.
        canvas.drawOval(110, 60, 190, 170, paint);
        canvas.drawOval(70, 180, 230, 460, paint);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Bitmap saved() {
        // The toast is checked first so a failed save reports clearly instead of decoding an empty
        // buffer.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        return BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
    }

    @Test
    public void certificatePhotoIsSavedOnBlue() throws Exception {
        // The drawn portrait becomes the camera.frame property, the frame the shot is expected to
        // use.
        System.setProperty("camera.frame", portrait("me.png").getPath());
        EertificateCameraActivity camera = Robolectric.buildActivity(EertificateCameraActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        camera.findViewById(R.id.ll_take_photo).performClick();
        idleUntil(() -> shadowOf(camera).peekNextStartedActivity() != null);
        CertificateResultActivity result = next(camera);
        ImageView photo = result.findViewById(R.id.img_photo);
        // The result loads asynchronously, so clicks wait until the photo has a drawable.
        idleUntil(() -> photo.getDrawable() != null);
        result.findViewById(R.id.ll_blue).performClick();
        result.findViewById(R.id.tv_save).performClick();
        Bitmap png = saved();
        // Pixel (3, 3) lies in the backdrop, so it must equal the chosen blue exactly.
        assertEquals(0xFF2881BB, png.getPixel(3, 3));
        // Samples the middle column at three quarters of the height, which lies in the body oval;
        // for a 300 by 400 result that is (150, 300).
        int body = png.getPixel(png.getWidth() / 2, png.getHeight() * 3 / 4);
        // Red and blue channels must be within 12 of the figure's 0xC6 and 0x28, so the figure
        // keeps its colour.
        assertEquals(0xC6, body >> 16 & 255, 12);
        assertEquals(0x28, body & 255, 12);
    }

    @Test
    public void everyCutOutIsDownloadedToPhoto() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment1 home = (MainFragment1) main.getSupportFragmentManager().getFragments().get(0);
        // Feeding three picked portraits to the home fragment is expected to open the cut-out
        // screen.
        home.onActivityResult(188, Activity.RESULT_OK, gallery(portrait("a.png"), portrait("b.png"), portrait("c.png")));
        IntelligentImageCutoutActivity cutout = next(main);
        // Waits until all three cut-out fragments have a result URL before pressing next.
        idleUntil(() -> cutout.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CutoutFragment).filter(f -> ((CutoutFragment) f).getWebUrl() != null).count() == 3);
        cutout.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        File[] files = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo").listFiles();
        // One downloaded file per picked image.
        assertEquals(3, files.length);
        byte[] first = Files.readAllBytes(files[0].toPath());
        // Shifting right by 24 without sign keeps the alpha byte; 0 at the corner means the
        // background was cut away.
        assertEquals(0, BitmapFactory.decodeByteArray(first, 0, first.length).getPixel(0, 0) >>> 24);
    }

    @Test
    public void modelIsSavedOnChosenColour() throws Exception {
        ChangeBackgroundActivity change = Robolectric.buildActivity(ChangeBackgroundActivity.class).setup().get();
        // Opens the background screen with a built-in model, so no upload is needed.
        change.findViewById(R.id.img_modele_3).performClick();
        MakePhotoBgActivity make = next(change);
        ImageView photo = make.findViewById(R.id.img_photo);
        idleUntil(() -> photo.getDrawable() != null);
        RecyclerView swatches = make.findViewById(R.id.rv_list);
        // Chooses the swatch at adapter position 7 as the new background.
        swatches.findViewHolderForAdapterPosition(7).itemView.performClick();
        make.findViewById(R.id.btn_make).performClick();
        Bitmap png = saved();
        // The corner must have the chosen swatch colour and the lower middle the model's own
        // colour.
        assertEquals(0xFFFFF59D, png.getPixel(3, 3));
        assertEquals(0xFF283593, png.getPixel(png.getWidth() / 2, png.getHeight() * 3 / 4));
    }

    @Test
    public void failedOrMissingUploadOpensNothing() throws Exception {
        ChangeBackgroundActivity change = Robolectric.buildActivity(ChangeBackgroundActivity.class).setup().get();
        File text = new File(app.getCacheDir(), "note.jpg");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a picture".getBytes());
        }
        // A text file under an image name; the progress dialog it shows must close with no screen
        // started.
        change.onActivityResult(188, Activity.RESULT_OK, gallery(text));
        Dialog dialog = ShadowDialog.getLatestDialog();
        idleUntil(() -> !dialog.isShowing());
        assertNull(shadowOf(change).getNextStartedActivity());

        // A path with no file behind it must be refused at once with a toast.
        change.onActivityResult(188, Activity.RESULT_OK, gallery(new File(app.getCacheDir(), "gone.jpg")));
        assertEquals("照片不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(change).getNextStartedActivity());

        ImageData gone = new ImageData();
        gone.setPathList(Arrays.asList(new File(app.getCacheDir(), "gone.jpg").getPath()));
        // The result screen given a missing path must show the same toast and leave no dialog up.
        Robolectric.buildActivity(CertificateResultActivity.class, new Intent().putExtra("data", gone)).setup();
        assertEquals("照片不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeTabAsksForTheGalleryPermissionItself() {
        // Both permissions are denied so the home tile must ask for them itself.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_home_9).performClick();
        // The negative button on the explanation dialog must close every dialog without asking.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> true);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        main.findViewById(R.id.iv_home_9).performClick();
        // The positive button leads to a system permission request, answered here as two denials.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请在设置中打开摄像头和存储权限", ShadowToast.getTextOfLatestToast());
        // After the denials the user is sent to the app's settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void downloadsGoPastAFailedFileAndEndWithoutALength() throws Exception {
        byte[] png = Files.readAllBytes(portrait("cut.png").toPath());
        // A local server on a free port answers /cut.png with the portrait and every other path
        // with 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            boolean found = ex.getRequestURI().getPath().equals("/cut.png");
            // The 404 body is written like a real file, so the client must check the status rather
            // than the body.
            ex.sendResponseHeaders(found ? 200 : 404, 0); // 0: no length is sent
            try (OutputStream out = ex.getResponseBody()) {
                out.write(found ? png : "not found".getBytes());
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        File dir = new File(app.getCacheDir(), "downloads");
        dir.mkdirs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the anonymous listener record its outcome in a local the test
        // can read.
        String[] outcome = new String[1];
        DownloadListener listener = new DownloadListener() {
            @Override
            public void downloadSuccess(String path) {
                outcome[0] = path;
            }

            @Override
            public void downlaodFail() {
                outcome[0] = "failed";
            }
        };
        try {
            // gone.png fails first; the download must skip it, still fetch cut.png and report that
            // path.
            new DownloadFilesDialog(main, Arrays.asList(base + "/gone.png", base + "/cut.png"), dir.getPath(), listener).show();
            idleUntil(() -> outcome[0] != null);
            assertEquals(new File(dir, "cut.png").getPath(), outcome[0]);
            assertArrayEquals(png, Files.readAllBytes(new File(dir, "cut.png").toPath()));
            // The failed download must leave no file behind.
            assertFalse(new File(dir, "gone.png").exists());

            outcome[0] = null;
            // The target folder does not exist, so writing fails and the listener is told of the
            // failure.
            new DownloadFilesDialog(main, Arrays.asList(base + "/cut.png"), dir + "/no-such-folder", listener).show();
            idleUntil(() -> outcome[0] != null);
            assertEquals("failed", outcome[0]);
        } finally {
            // The server is stopped even when an assertion fails, with no delay.
            server.stop(0);
        }
    }
}
