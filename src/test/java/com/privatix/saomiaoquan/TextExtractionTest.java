/*
 * Follows text extraction from the home pager's second page through the camera screen to the
 * result screen. Pictures arrive as gallery answers passed straight to onActivityResult with
 * request code 188. The result is checked as shown text, as the clipboard copy and as a PDF that
 * PDFBox reads back. A second test reruns extraction on the same screen and then offers a picture
 * whose file has been deleted.
 */
package com.privatix.saomiaoquan;

import static com.privatix.saomiaoquan.TestKit.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.privatix.saomiaoquan.activity.MainActivity;
import com.privatix.saomiaoquan.activity.TextExtractionCameraActivity;
import com.privatix.saomiaoquan.activity.TextExtractionResultActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TextExtractionTest {

    @Test
    public void textOfTwoImagesIsShownCopiedAndExportedAsPdf() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_main_2_1).performClick();
        TextExtractionCameraActivity camera = TestKit.next(main);

        camera.findViewById(R.id.tv_next).performClick();
        // With no picture yet, Next only shows a toast and opens nothing.
        assertEquals("请先添加至少一张图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(camera).getNextStartedActivity());

        camera.onActivityResult(188, Activity.RESULT_OK, TestKit.gallery(TestKit.image("a.png", "FIRST PAGE", 900, 300),
                TestKit.image("b.png", "SECOND PAGE", 900, 300)));
        camera.findViewById(R.id.tv_next).performClick();
        // Peeking leaves the intent in place for TestKit.next to consume.
        idleUntil(() -> shadowOf(camera).peekNextStartedActivity() != null);
        TextExtractionResultActivity result = TestKit.next(camera);
        // The texts of the two pictures are joined, in pick order, by one blank line.
        assertEquals("FIRST PAGE\n\nSECOND PAGE", ((TextView) result.findViewById(R.id.tv_bottom_content)).getText().toString());

        result.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FIRST PAGE\n\nSECOND PAGE", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        result.findViewById(R.id.ll_out).performClick();
        Dialog out = ShadowDialog.getLatestDialog();
        // The PDF takes the name shown in the export dialog, with an upper-case .PDF suffix.
        String name = ((TextView) out.findViewById(R.id.tv_name)).getText().toString();
        out.findViewById(R.id.ll_pdf).performClick();
        File pdf = new File(result.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name + ".PDF");
        try (PDDocument doc = PDDocument.load(pdf)) {
            // Both pictures' text fits on one page.
            assertEquals(1, doc.getNumberOfPages());
        }
        assertEquals("PDF 导出成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondRunStartsAfreshAndAMissingPhotoClosesTheDialog() throws Exception {
        TextExtractionCameraActivity camera = Robolectric.buildActivity(TextExtractionCameraActivity.class).setup().get();
        camera.onActivityResult(188, Activity.RESULT_OK, TestKit.gallery(TestKit.image("c.png", "ONLY PAGE", 900, 300)));
        // Each of the two runs must show the single text once, so a rerun does not add to the
        // earlier result.
        for (int run = 0; run < 2; run++) {
            camera.findViewById(R.id.tv_next).performClick();
            idleUntil(() -> shadowOf(camera).peekNextStartedActivity() != null);
            TextExtractionResultActivity result = TestKit.next(camera);
            assertEquals("ONLY PAGE", ((TextView) result.findViewById(R.id.tv_bottom_content)).getText().toString());
        }

        File gone = TestKit.image("d.png", "GONE", 900, 300);
        camera.onActivityResult(188, Activity.RESULT_OK, TestKit.gallery(gone));
        // The file is deleted after it has been picked, so only its path is left for the next run.
        gone.delete();
        camera.findViewById(R.id.tv_next).performClick();
        idleUntil(() -> "照片不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Besides the toast, the dialog must be closed and no result screen started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(camera).getNextStartedActivity());
    }
}
