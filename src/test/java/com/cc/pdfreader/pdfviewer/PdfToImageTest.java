/*
 * Exercises two tools that share the SelectFilesActivity picker: Pdf to Image, which shows pages,
 * saves chosen ones as PNG files and lists them, and Print, which queues the file for the print
 * spooler. The page test passes through the picker, ExtractImageActivity, ViewAllActivity and
 * ImagePreviewActivity, building each screen from the intent the previous one started. The print
 * test calls the queued item's onWrite itself, with a callback that records success or failure.
 */
package com.cc.pdfreader.pdfviewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.activities.pdftoimg.ExtractImageActivity;
import com.cc.pdfreader.pdfviewer.activities.pdftoimg.ImagePreviewActivity;
import com.cc.pdfreader.pdfviewer.activities.pdftoimg.SelectFilesActivity;
import com.cc.pdfreader.pdfviewer.activities.pdftoimg.ViewAllActivity;
import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity;

import app.render.ViewerState;
import host.ShadowPrintSpooler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class PdfToImageTest {
    @Before
    public void newProcess() {
        AppRunner.newProcess();
    }

    /**
     * An 8000-pixel-high box, taller than the other tests use, so every page row is bound as a
     * child.
     */
    private static RecyclerView list(android.app.Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    @Test
    public void pagesAreSavedAsImagesAndShown() throws Exception {
        // A two-page report, so two page images are expected.
        TestFiles.writePdf(AppRunner.documents(), "report.pdf", 2);
        MainActivity main = AppRunner.startMain();
        SelectFilesActivity picker = LockUnlockTest.tool(main, R.id.lin_Pdf_to_Image, SelectFilesActivity.class);
        LockUnlockTest.click(LockUnlockTest.row(picker, R.id.recViewFiles, "report"));
        ExtractImageActivity extract = Robolectric.buildActivity(ExtractImageActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        // Waits until both page bitmaps are held before reading the list.
        AppRunner.await(() -> extract.bitmaps.size() == 2);
        RecyclerView pages = list(extract, R.id.recViewPages);
        assertEquals(2, pages.getAdapter().getItemCount());

        // Saves page 2 first and then page 1.
        LockUnlockTest.click(pages.getChildAt(1).findViewById(R.id.ic_Download));
        LockUnlockTest.click(list(extract, R.id.recViewPages).getChildAt(0).findViewById(R.id.ic_Download));
        // Saved images go to Pictures/Extracted Images as one PNG per saved page, and the saved
        // count shows 2.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Extracted Images");
        assertEquals(2, saved.listFiles().length);
        assertTrue(saved.listFiles()[0].getName().endsWith(".png") && saved.listFiles()[1].getName().endsWith(".png"));
        assertEquals(View.VISIBLE, extract.findViewById(R.id.txt_saved_count).getVisibility());
        assertEquals("2", ((TextView) extract.findViewById(R.id.txt_saved_count)).getText().toString());

        LockUnlockTest.click(list(extract, R.id.recViewPages).getChildAt(1).findViewById(R.id.ic_Download));
        // Saving page 2 a second time is refused with the already-saved toast and adds no file.
        assertEquals(extract.getString(R.string.already_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(2, saved.listFiles().length);

        LockUnlockTest.click(extract.findViewById(R.id.txt_saved_info));
        ViewAllActivity all = Robolectric.buildActivity(ViewAllActivity.class, shadowOf(extract).getNextStartedActivity()).setup().get();
        assertEquals(2, list(all, R.id.recViewImages).getAdapter().getItemCount());
        // After the two saves, ViewerState.listeners holds two distinct entries; its first entry
        // is the path the view button previews, and that path must be an existing file.
        assertEquals(2, new HashSet<>(ViewerState.listeners).size());
        LockUnlockTest.click(all.findViewById(R.id.txt_view));
        Intent preview = shadowOf(all).getNextStartedActivity();
        assertEquals(ViewerState.listeners.get(0), preview.getStringExtra("path"));
        assertTrue(new File(preview.getStringExtra("path")).isFile());
        ImagePreviewActivity image = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        // Back finishes the preview screen.
        LockUnlockTest.click(image.findViewById(R.id.ic_back));
        assertTrue(image.isFinishing());
    }

    @Test
    public void printToolPrintsTheChosenFile() throws Exception {
        // queued is static, so it is cleared first; the single entry checked below can then only
        // come from this test.
        ShadowPrintSpooler.queued.clear();
        MainActivity main = AppRunner.startMain("report.pdf");
        SelectFilesActivity picker = LockUnlockTest.tool(main, R.id.linPrint, SelectFilesActivity.class);
        LockUnlockTest.click(LockUnlockTest.row(picker, R.id.recViewFiles, "report"));
        // Picking the file queues exactly one item instead of opening another screen.
        assertEquals(1, ShadowPrintSpooler.queued.size());

        File printed = new File(picker.getCacheDir(), "printed.pdf");
        ParcelFileDescriptor out = ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE);
        // A one-element array lets the anonymous callback record which outcome fired.
        String[] outcome = new String[1];
        PrintDocumentAdapter.WriteResultCallback printer = new PrintDocumentAdapter.WriteResultCallback() {
            @Override
            public void onWriteFinished(PageRange[] pages) {
                outcome[0] = "written";
            }

            @Override
            public void onWriteFailed(CharSequence error) {
                outcome[0] = "failed";
            }
        };
        ShadowPrintSpooler.queued.get(0).onWrite(new PageRange[]{PageRange.ALL_PAGES}, out, new CancellationSignal(), printer);
        assertEquals("written", outcome[0]);
        // The written output equals the source byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(AppRunner.documents(), "report.pdf").toPath()), Files.readAllBytes(printed.toPath()));

        new File(AppRunner.documents(), "report.pdf").delete();
        // With the source deleted, the same queued item reports onWriteFailed instead of throwing.
        ShadowPrintSpooler.queued.get(0).onWrite(new PageRange[]{PageRange.ALL_PAGES}, out, new CancellationSignal(), printer);
        assertEquals("failed", outcome[0]);
    }
}
