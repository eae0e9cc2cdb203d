/*
 * Drives the image-to-document conversion screens under Robolectric. It starts at the home hub and
 * the notice screen, then picks, reorders and deletes images, and ends with the saved Word, PDF
 * and Excel files, which POI and PDFBox open to check their content. The make helper builds the
 * conversion activity for a type number and feeds it a picked set through onActivityResult. The
 * convert helper carries such a pick through making, renaming and saving, then returns the saved
 * file. Types 2, 3 and 4 map to .xlsx, .docx and .pdf, as the extension choice in convert shows.
 */
package com.privatix.saomiaoquan;

import static com.privatix.saomiaoquan.TestKit.gallery;
import static com.privatix.saomiaoquan.TestKit.idleUntil;
import static com.privatix.saomiaoquan.TestKit.image;
import static com.privatix.saomiaoquan.TestKit.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.privatix.saomiaoquan.activity.ConversionNoticeActivity;
import com.privatix.saomiaoquan.activity.MainActivity;
import com.privatix.saomiaoquan.activity.MakePDFConversionActivity;
import com.privatix.saomiaoquan.activity.SaveFileActivity;
import com.privatix.saomiaoquan.adapter.CheckImageAdapter;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConversionTest {

    @Test
    public void hubOpensTheNoticeOfTheTappedType() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper's queued work so the home screen is settled before its tile is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_home_5).performClick();
        Activity hub = next(main);
        RecyclerView list = hub.findViewById(R.id.rv_list);
        TestKit.layout(list);
        // Position 1 of the hub list is expected to open the notice for type 3, which the last
        // assertion checks.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ConversionNoticeActivity notice = next(hub);
        assertEquals("图片 转 Word", ((TextView) notice.findViewById(R.id.tv_title1)).getText().toString());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.tv_word).getVisibility());
        notice.findViewById(R.id.btn_check).performClick();
        // getNextStartedActivity removes the intent it returns; the default of 0 makes a missing
        // extra fail instead of matching.
        assertEquals(3, shadowOf(notice).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void twoImagesBecomeAWordPdfAndExcelFile() throws Exception {
        // Two wide images, each with its own printed word, so the Word check can test both the
        // recognised text and the order of the images.
        File a = image("a.jpg", "INVOICE 2024", 900, 300), b = image("b.jpg", "TOTAL 42", 900, 300);
        try (XWPFWordExtractor word = new XWPFWordExtractor(new XWPFDocument(new FileInputStream(convert(3, a, b))))) {
            String text = word.getText();
            // INVOICE before TOTAL shows that the order a then b survived the deletion of the
            // middle image in convert. Passing the text as the message prints it when the check
            // fails.
            assertTrue(text, text.contains("INVOICE") && text.indexOf("INVOICE") < text.indexOf("TOTAL"));
        }
        try (PDDocument pdf = PDDocument.load(convert(4, a, b))) {
            // One page per kept image: convert picks three and deletes one before making.
            assertEquals(2, pdf.getNumberOfPages());
        }
        try (XSSFWorkbook book = new XSSFWorkbook(convert(2, a, b))) {
            // Two physical rows on the first sheet, again one per kept image.
            assertEquals(2, book.getSheetAt(0).getPhysicalNumberOfRows());
        }
    }

    @Test
    public void anEmptySelectionIsRefused() {
        // No pick is delivered, so the list has no image to convert.
        MakePDFConversionActivity make = make(4, null);
        make.findViewById(R.id.btn_make).performClick();
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        // Passes whether no dialog was ever created or the latest one is hidden; a refused start
        // must leave no dialog up.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedConversionStaysWithItsMessage() throws Exception {
        // A zero-byte file with an image name, so the conversion itself is what fails.
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.jpg");
        empty.createNewFile();
        MakePDFConversionActivity make = make(3, gallery(empty));
        make.findViewById(R.id.btn_make).performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        // No save screen may be started after the failure.
        assertEquals(null, shadowOf(make).getNextStartedActivity());
    }

    @Test
    public void draggingShiftsTheImagesAndTheAddTileStaysLast() throws Exception {
        // Text is null and the size small because only the file paths matter for reordering.
        File a = image("a.jpg", null, 90, 90), b = image("b.jpg", null, 90, 90), c = image("c.jpg", null, 90, 90);
        RecyclerView list = make(4, gallery(a, b, c)).findViewById(R.id.rv_list);
        TestKit.layout(list);
        // ItemTouchHelper keeps its callback in a private field, so reflection reads it to call
        // onMove and getMovementFlags directly.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        // The helper is taken as the list's first item decoration, since ItemTouchHelper attaches
        // itself to the list as one.
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(0));
        // Trace: [a, b, c, add] with 0 moved to 2 becomes [b, c, a, add], which the final
        // assertion confirms.
        assertTrue(drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2)));
        // Dropping an image onto position 3, the add tile, is refused and changes nothing.
        assertFalse(drag.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(3)));
        // Zero movement flags mean the add tile itself cannot be dragged.
        assertEquals(0, drag.getMovementFlags(list, list.findViewHolderForAdapterPosition(3)));
        // The empty string is the add tile's entry and must stay last after the move.
        assertEquals(Arrays.asList(b.getPath(), c.getPath(), a.getPath(), ""), ((CheckImageAdapter) list.getAdapter()).getData());
    }

    /** Picks the images (plus a blank one that is deleted again), converts, renames and saves. */
    private static File convert(int type, File... images) throws Exception {
        // A third image is added between the two real ones so that deleting it proves removal
        // works before making.
        File extra = image("c.jpg", null, 300, 300);
        File[] all = {images[0], extra, images[1]};
        MakePDFConversionActivity make = make(type, gallery(all));
        RecyclerView list = make.findViewById(R.id.rv_list);
        TestKit.layout(list);
        // Deletes the tile at position 1, the extra image, leaving images[0] then images[1].
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_delete).performClick();
        make.findViewById(R.id.btn_make).performClick();
        // Making runs off the click, so the wait lasts until the save screen's intent appears;
        // peek leaves the intent for next to take.
        idleUntil(() -> shadowOf(make).peekNextStartedActivity() != null);
        SaveFileActivity save = next(make);
        // Tapping the file name opens a rename dialog whose entered text becomes the saved file's
        // base name.
        save.findViewById(R.id.tv_file_name).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(com.calbevik.common.R.id.edt_content)).setText("账单" + type);
        rename.findViewById(com.calbevik.common.R.id.btn_enter).performClick();
        save.findViewById(R.id.btn_save).performClick();
        // Saving ends by finishing the save screen, which is the signal to check the toast and the
        // file.
        idleUntil(save::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
        // Trace: type 2 gives .xlsx, type 3 gives .docx, and anything else, here 4, gives .pdf, so
        // type 3 is found under the base name plus 3 and .docx.
        String ext = type == 2 ? ".xlsx" : type == 3 ? ".docx" : ".pdf";
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "账单" + type + ext);
        // The file path is the failure message; a zero length means nothing was written.
        assertTrue(file.getPath(), file.length() > 0);
        return file;
    }

    private static MakePDFConversionActivity make(int type, Intent picked) {
        MakePDFConversionActivity make = Robolectric.buildActivity(MakePDFConversionActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        // Each call removes one started intent, so the loop empties the queue and later checks see
        // only intents the test causes.
        while (shadowOf(make).getNextStartedActivity() != null) {
            // the gallery picker, opened on entry
        }
        if (picked != null) {
            // Hands the picked images in as a successful result, as if the picker had returned
            // them.
            make.onActivityResult(188, Activity.RESULT_OK, picked);
        }
        return make;
    }
}
