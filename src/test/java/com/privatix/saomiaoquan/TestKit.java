/*
 * Helpers the scan and text tests share, all static. idleUntil pumps the main looper until a
 * condition holds, which is how tests wait for screens and background work. image, gallery and
 * weChatAnswer build the inputs the app receives: picture files, the picker's result intent and
 * the sharing answer. next and layout let a test act as the system, starting the screen just
 * opened and sizing the window so list rows exist.
 */
package com.privatix.saomiaoquan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: waiting for the app (its server answers come on the main thread), pictures
 * to scan, the gallery's and WeChat's answers, and the screen the app opens next.
 */
public final class TestKit {
    private TestKit() {
    }

    /**
     * Polls every 20 ms with a one-minute limit, and idles once more even when the condition
     * already holds, so a check that is true at once still flushes pending work.
     */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("the app did not get there within a minute");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A page with a line of black text on white, or a plain page when text is null.
     */
    public static File image(String name, String text, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (text != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            // Text is a sixth of the height, drawn at a tenth of the width on the middle line: at
            // 900 by 300 that is 50 px text with its baseline at (90,150).
            paint.setTextSize(height / 6f);
            canvas.drawText(text, width / 10f, height / 2f, paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file name picks the format: .png is saved as PNG, any other name as JPEG at
            // quality 95.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * What the gallery picker hands back for the chosen files.
     */
    public static Intent gallery(File... files) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            list.add(media);
        }
        // Wraps the files as LocalMedia under the picker's result key, in the order given.
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
    }

    /**
     * Lays out the window that holds the view at a phone's size, so that list rows exist to tap.
     */
    public static void layout(View view) {
        // Works from the root view, so passing any view inside a window sizes the whole window to
        // 1080 by 1920.
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * What WeChat sends back to the app's entry screen with its answer.
     */
    public static Intent weChatAnswer(BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response fields go into the extras first; the fixed message keys are added on top.
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        return new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 1, "com.tencent.mm"));
    }

    /**
     * Starts, as the system would, the screen that the given one opened last.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity consumes the intent, so each opened screen can be started only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs the new screen through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
