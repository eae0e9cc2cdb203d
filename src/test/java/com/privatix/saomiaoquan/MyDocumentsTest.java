/*
 * Checks the documents tab, which lists the downloads folder. Folders come first and files follow
 * in name order. Opening a folder replaces the rows in place and adds an entry to the breadcrumb
 * trail. A recycled row must not keep a file-type icon from the row shown there before.
 * documentsTab builds the main screen, switches to the tab and returns its list, and each test
 * first creates the files it expects to see.
 */
package com.privatix.saomiaoquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatix.saomiaoquan.activity.MainActivity;
import com.privatix.saomiaoquan.adapter.MainFileAdapter;
import com.privatix.saomiaoquan.model.FileData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDocumentsTest {
    /**
     * The app's downloads folder, where the tests create files and folders for the tab to list.
     */
    private final File downloads = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

    /** Opens the documents tab and hands back its file list. */
    private static RecyclerView documentsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_3).performClick();
        // The tab switch is followed by an idle so the list's data is loaded before the list is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.rv_list);
    }

    @Test
    public void listsTheSavedFilesFoldersFirstAndOpensAFolder() throws Exception {
        new File(downloads, "b.pdf").createNewFile();
        new File(downloads, "a.docx").createNewFile();
        new File(downloads, "合同").mkdirs();
        new File(downloads, "合同/scan_1.jpg").createNewFile();

        RecyclerView list = documentsTab();
        List<FileData> rows = ((MainFileAdapter) list.getAdapter()).getData();
        assertEquals(3, rows.size());
        // The folder comes first even though its name would not sort before the files.
        assertEquals("合同", rows.get(0).getFile().getName());
        // Item type 1 marks a folder row, and dirLength counts its entries, here the one
        // scan_1.jpg.
        assertEquals(1, rows.get(0).getItemType());
        assertEquals(1, rows.get(0).getDirLength());
        // a.docx precedes b.pdf even though b.pdf was created first, so files follow name order.
        assertEquals("a.docx", rows.get(1).getFile().getName());
        // Item type 2 marks a file row.
        assertEquals(2, rows.get(2).getItemType());

        TestKit.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // rows is the adapter's own list, so its new size shows the data was replaced in place
        // with the folder's contents.
        assertEquals(1, rows.size());
        assertEquals("scan_1.jpg", rows.get(0).getFile().getName());
        RecyclerView trail = list.getRootView().findViewById(R.id.rv_list_dir);
        // Two trail entries: the root and the opened folder.
        assertEquals(2, trail.getAdapter().getItemCount());
    }

    @Test
    public void aFileOfAnotherTypeKeepsNoIconFromTheRowBefore() throws Exception {
        new File(downloads, "a.docx").createNewFile();
        new File(downloads, "笔记").mkdirs();
        new File(downloads, "笔记/note.txt").createNewFile();

        RecyclerView list = documentsTab();
        TestKit.layout(list);
        // The .docx row at position 1 shows a type icon.
        assertNotNull(((ImageView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_file_type)).getDrawable());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestKit.layout(list);
        // After entering the folder, note.txt lands in a recycled row and must show no icon rather
        // than one left from the row before.
        assertNull(((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_file_type)).getDrawable());
    }
}
