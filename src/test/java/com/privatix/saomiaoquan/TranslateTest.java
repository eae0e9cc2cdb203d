/*
 * Drives the photo-translation screens under Robolectric and checks what each step shows: text
 * read from a photo, its translation, a retranslation into another language, a Word export, and
 * the refusals for over-long text and unreadable pictures. Each test first points the system
 * property camera.frame at an image file, because the ImageCapture stub takes that file as the
 * shot. Screens are reached through clickAndNext, which clicks and then waits until the current
 * activity has started another. Dialogs are read through dialogView, which always looks at the
 * most recently shown one.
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
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatix.saomiaoquan.activity.EditTranslateActivity;
import com.privatix.saomiaoquan.activity.MainActivity;
import com.privatix.saomiaoquan.activity.TranslateCameraActivity;
import com.privatix.saomiaoquan.activity.TranslateReslutActivity;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so the activities under test find camera and storage permission
     * already held.
     */
    @Before
    public void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Reads the current text of a TextView or EditText by id; a missing id or a view of another
     * type ends in an exception.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Looks only in the latest dialog ShadowDialog knows of, so call it after the click that opens
     * the wanted dialog; the decor view goes through TestKit.layout before the id lookup.
     */
    private static View dialogView(int id) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestKit.layout(root);
        return root.findViewById(id);
    }

    /**
     * Clicks the view, idles until the activity has a started activity queued, then returns
     * TestKit.next(from); the caller's variable type decides T.
     */
    private <T extends Activity> T clickAndNext(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return TestKit.next(from);
    }

    @Test
    public void photoIsReadTranslatedRetranslatedAndExportedAsWord() throws Exception {
        // Must be set before the shutter click, since the ImageCapture stub reads camera.frame at
        // capture time; the assertions below expect the text read from this picture to be HELLO
        // WORLD.
        System.setProperty("camera.frame", TestKit.image("page.png", "HELLO WORLD", 900, 300).getPath());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On the home screen, iv_home_12 is expected to open the translation camera; ll_take_photo
        // there takes the shot and opens the edit screen.
        TranslateCameraActivity camera = clickAndNext(main, R.id.iv_home_12);
        EditTranslateActivity edit = clickAndNext(camera, R.id.ll_take_photo);
        // The edit screen is started with zh as its target language.
        assertEquals("zh", edit.getIntent().getStringExtra("to"));
        assertEquals("HELLO WORLD", text(edit, R.id.tv_data));

        TranslateReslutActivity result = clickAndNext(edit, R.id.tv_next);
        // 中文（简体） is the label for Simplified Chinese; the translation is expected to be the source
        // text prefixed with the target code in brackets.
        assertEquals("中文（简体）", text(result, R.id.tv_zh));
        assertEquals("[zh] HELLO WORLD", text(result, R.id.tv_bottom_content));

        // Opens the language dialog, picks the row at adapter position 1 and confirms it; that row
        // is expected to be English, labelled 英语.
        result.findViewById(R.id.tv_switch).performClick();
        ((RecyclerView) dialogView(R.id.rv_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        dialogView(R.id.btn_enter).performClick();
        // Retranslation finishes asynchronously, so the test idles until the [en] prefix appears
        // before it checks the label.
        idleUntil(() -> text(result, R.id.tv_bottom_content).startsWith("[en]"));
        assertEquals("英语", text(result, R.id.tv_zh));

        // The file name proposed in tv_name is read before Word is chosen, because the saved file
        // is looked up by that name.
        result.findViewById(R.id.ll_out).performClick();
        String name = ((TextView) dialogView(R.id.tv_name)).getText().toString();
        dialogView(R.id.ll_word).performClick();
        // The export is expected in the app's external Downloads folder as name.docx, with the
        // translated text as its first paragraph.
        File docx = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name + ".docx");
        try (XWPFDocument doc = new XWPFDocument(new FileInputStream(docx))) {
            assertEquals("[en] HELLO WORLD", doc.getParagraphs().get(0).getText());
        }
        // 保存成功 means saved successfully; the result screen is expected to finish after the export.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
    }

    @Test
    public void textOver5000CharactersIsNotSent() throws Exception {
        System.setProperty("camera.frame", TestKit.image("short.png", "OK", 600, 300).getPath());
        TranslateCameraActivity camera = Robolectric.buildActivity(TranslateCameraActivity.class).setup().get();
        EditTranslateActivity edit = clickAndNext(camera, R.id.ll_take_photo);
        ((EditText) edit.findViewById(R.id.tv_data)).setText(new String(new char[5001]).replace('\0', 'a'));
        // tv_data now holds 5001 letters a (a zero-filled char array with every '\0' replaced),
        // one more than the limit this click checks.
        edit.findViewById(R.id.tv_next).performClick();
        // The refusal toast says at most 5000 characters are supported.
        assertEquals("最多支持5000个字符", ShadowToast.getTextOfLatestToast());
        // No progress dialog may be showing; a null latest dialog also passes, since none may ever
        // have opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress != null && progress.isShowing());
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    /**
     * The same edit screen is edited and resubmitted after the first result opens; the second
     * result must hold only [zh] BYE, with nothing carried over from the first.
     */
    @Test
    public void translatingAgainFromTheEditScreenShowsOnlyTheNewTranslation() throws Exception {
        System.setProperty("camera.frame", TestKit.image("again.png", "OK", 600, 300).getPath());
        TranslateCameraActivity camera = Robolectric.buildActivity(TranslateCameraActivity.class).setup().get();
        EditTranslateActivity edit = clickAndNext(camera, R.id.ll_take_photo);
        // The first result must be whatever text was read from the picture, prefixed with [zh].
        assertEquals("[zh] " + text(edit, R.id.tv_data), text(clickAndNext(edit, R.id.tv_next), R.id.tv_bottom_content));
        ((EditText) edit.findViewById(R.id.tv_data)).setText("BYE");
        assertEquals("[zh] BYE", text(clickAndNext(edit, R.id.tv_next), R.id.tv_bottom_content));
    }

    @Test
    public void unreadablePictureShowsTheServersAnswer() throws Exception {
        // A .jpg file whose bytes are plain text, so no image can be decoded from it.
        File notImage = new File(app.getCacheDir(), "note.jpg");
        java.nio.file.Files.write(notImage.toPath(), "not a picture".getBytes());
        TranslateCameraActivity camera = Robolectric.buildActivity(TranslateCameraActivity.class).setup().get();
        // The file reaches the camera screen as a picked result with request code 188 rather than
        // as a shot, so camera.frame plays no part here.
        camera.onActivityResult(188, Activity.RESULT_OK, TestKit.gallery(notImage));
        // The answer arrives asynchronously, so the test idles until some toast exists.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // 无法识别图片 says the picture cannot be recognised; the camera screen must start nothing.
        assertEquals("无法识别图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(camera).getNextStartedActivity());
    }
}
