package com.privatix.saomiaoquan;

import static com.privatix.saomiaoquan.TestKit.gallery;
import static com.privatix.saomiaoquan.TestKit.idleUntil;
import static com.privatix.saomiaoquan.TestKit.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatix.saomiaoquan.activity.CertificateResultActivity;
import com.privatix.saomiaoquan.activity.ChangeBackgroundActivity;
import com.privatix.saomiaoquan.activity.EertificateCameraActivity;
import com.privatix.saomiaoquan.activity.IntelligentImageCutoutActivity;
import com.privatix.saomiaoquan.activity.MainActivity;
import com.privatix.saomiaoquan.activity.MakePhotoBgActivity;
import com.privatix.saomiaoquan.fragment.CutoutFragment;
import com.privatix.saomiaoquan.fragment.MainFragment1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Certificate photo (J7), smart cut-out (J9) and change background (J10) through the portrait cut-out. */
@RunWith(RobolectricTestRunner.class)
public class PortraitTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ByteArrayOutputStream gallery = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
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
        canvas.drawOval(110, 60, 190, 170, paint);
        canvas.drawOval(70, 180, 230, 460, paint);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Bitmap saved() {
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        return BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
    }

    @Test
    public void certificatePhotoIsSavedOnBlue() throws Exception {
        System.setProperty("camera.frame", portrait("me.png").getPath());
        EertificateCameraActivity camera = Robolectric.buildActivity(EertificateCameraActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        camera.findViewById(R.id.ll_take_photo).performClick();
        idleUntil(() -> shadowOf(camera).peekNextStartedActivity() != null);
        CertificateResultActivity result = next(camera);
        ImageView photo = result.findViewById(R.id.img_photo);
        idleUntil(() -> photo.getDrawable() != null);
        result.findViewById(R.id.ll_blue).performClick();
        result.findViewById(R.id.tv_save).performClick();
        Bitmap png = saved();
        assertEquals(0xFF2881BB, png.getPixel(3, 3));
        int body = png.getPixel(png.getWidth() / 2, png.getHeight() * 3 / 4);
        assertEquals(0xC6, body >> 16 & 255, 12);
        assertEquals(0x28, body & 255, 12);
    }

    @Test
    public void everyCutOutIsDownloadedToPhoto() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment1 home = (MainFragment1) main.getSupportFragmentManager().getFragments().get(0);
        home.onActivityResult(188, Activity.RESULT_OK, gallery(portrait("a.png"), portrait("b.png"), portrait("c.png")));
        IntelligentImageCutoutActivity cutout = next(main);
        idleUntil(() -> cutout.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CutoutFragment).filter(f -> ((CutoutFragment) f).getWebUrl() != null).count() == 3);
        cutout.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        File[] files = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo").listFiles();
        assertEquals(3, files.length);
        byte[] first = Files.readAllBytes(files[0].toPath());
        assertEquals(0, BitmapFactory.decodeByteArray(first, 0, first.length).getPixel(0, 0) >>> 24);
    }

    @Test
    public void modelIsSavedOnChosenColour() throws Exception {
        ChangeBackgroundActivity change = Robolectric.buildActivity(ChangeBackgroundActivity.class).setup().get();
        change.findViewById(R.id.img_modele_3).performClick();
        MakePhotoBgActivity make = next(change);
        ImageView photo = make.findViewById(R.id.img_photo);
        idleUntil(() -> photo.getDrawable() != null);
        RecyclerView swatches = make.findViewById(R.id.rv_list);
        swatches.findViewHolderForAdapterPosition(7).itemView.performClick();
        make.findViewById(R.id.btn_make).performClick();
        Bitmap png = saved();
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
        change.onActivityResult(188, Activity.RESULT_OK, gallery(text));
        Dialog dialog = ShadowDialog.getLatestDialog();
        idleUntil(() -> !dialog.isShowing());
        assertNull(shadowOf(change).getNextStartedActivity());

        change.onActivityResult(188, Activity.RESULT_OK, gallery(new File(app.getCacheDir(), "gone.jpg")));
        assertEquals("照片不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(change).getNextStartedActivity());
    }
}
