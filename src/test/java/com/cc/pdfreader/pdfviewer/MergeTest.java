/*
 * Covers the Merge tool from picker to result screen, using LockUnlockTest's click, row, tool,
 * lock and renameRefusesATakenName helpers. A test picks rows in SelectMergeFilesActivity, and
 * chosen moves on to MergePdfActivity through the started intent; the merge button then asks for a
 * name before the result screen is started. The merged file is read back with PdfReader, and the
 * picker's selectedFiles field is read directly where the UI shows no count.
 */
package com.cc.pdfreader.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.activities.merge.MergePdfActivity;
import com.cc.pdfreader.pdfviewer.activities.merge.SavedMergedFileActivity;
import com.cc.pdfreader.pdfviewer.activities.merge.SelectMergeFilesActivity;
import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MergeTest {
    @Before
    public void newProcess() {
        AppRunner.newProcess();
    }

    /**
     * Lays the list out in a 1080 by 2000 box so that its rows exist as children and the adapter
     * count can be compared with the picks.
     */
    private static RecyclerView list(android.app.Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    private static View row(android.app.Activity activity, int listId, String name) {
        return LockUnlockTest.row(activity, listId, name);
    }

    /**
     * Next only records the start of MergePdfActivity; building the screen from that intent gives
     * a live merge screen holding the picked files.
     */
    private static MergePdfActivity chosen(SelectMergeFilesActivity picker) {
        LockUnlockTest.click(picker.findViewById(R.id.txt_next));
        Intent intent = shadowOf(picker).getNextStartedActivity();
        return Robolectric.buildActivity(MergePdfActivity.class, intent).setup().get();
    }

    @Test
    public void mergeToolJoinsTheChosenFiles() throws Exception {
        MainActivity main = AppRunner.startMain("report.pdf", "invoice.pdf");
        SelectMergeFilesActivity picker = LockUnlockTest.tool(main, R.id.lin_Merge, SelectMergeFilesActivity.class);
        LockUnlockTest.click(row(picker, R.id.recViewFiles, "report"));
        LockUnlockTest.click(row(picker, R.id.recViewFiles, "invoice"));
        // Both picked files must reach the merge screen's selected list.
        MergePdfActivity merge = chosen(picker);
        assertEquals(2, list(merge, R.id.recViewSelected).getAdapter().getItemCount());

        LockUnlockTest.click(merge.findViewById(R.id.txt_merge));
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.edt_FileName)).setText("both");
        LockUnlockTest.click(name.findViewById(R.id.yes_dialogFileName));
        // Uses awaitStarted rather than getNextStartedActivity, so the test waits until the result
        // intent has been recorded.
        Intent result = AppRunner.awaitStarted(merge);
        assertEquals(SavedMergedFileActivity.class.getName(), result.getComponent().getClassName());
        // The merged file is expected under external storage at Documents/Pdf Reader/Merged, named
        // after the text typed in the dialog, and its path is passed to the result screen as the
        // path extra.
        File merged = new File(Environment.getExternalStorageDirectory(), "Documents/Pdf Reader/Merged/both.pdf");
        assertEquals(merged.getPath(), result.getStringExtra("path"));
        PdfReader reader = new PdfReader(merged.getPath());
        // The page count is read straight from the file on disk.
        assertEquals(2, reader.getNumberOfPages());
        reader.close();

        SavedMergedFileActivity saved = Robolectric.buildActivity(SavedMergedFileActivity.class, result).setup().get();
        LockUnlockTest.renameRefusesATakenName(saved, merged);
        LockUnlockTest.click(saved.findViewById(R.id.lin_share));
        Intent share = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream is a content URI under the app's provider authority, not a raw file
        // path.
        assertEquals("com.cc.pdfreader.pdfviewer.provider", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        LockUnlockTest.click(saved.findViewById(R.id.lin_home));
        assertTrue(saved.isFinishing());
    }

    @Test
    public void mergeNeedsTwoFilesAndRemovesAChosenOne() throws Exception {
        MainActivity main = AppRunner.startMain("report.pdf", "invoice.pdf");
        SelectMergeFilesActivity picker = LockUnlockTest.tool(main, R.id.lin_Merge, SelectMergeFilesActivity.class);
        LockUnlockTest.click(row(picker, R.id.recViewFiles, "report"));
        LockUnlockTest.click(row(picker, R.id.recViewFiles, "invoice"));
        MergePdfActivity merge = chosen(picker);
        // Removing the top chosen row leaves one file, fewer than the two a merge needs, so merge
        // answers with a toast instead of the name dialog.
        LockUnlockTest.click(list(merge, R.id.recViewSelected).getChildAt(0).findViewById(R.id.ic_Remove));
        assertEquals(1, list(merge, R.id.recViewSelected).getAdapter().getItemCount());
        LockUnlockTest.click(merge.findViewById(R.id.txt_merge));
        assertEquals(merge.getString(R.string.please_select_at_least_2_pdf_files), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLockedFileIsMergedAfterItsPassword() throws Exception {
        MainActivity main = AppRunner.startMain("report.pdf", "invoice.pdf");
        // Locks report first, so picking it in the Merge picker asks for its password.
        LockUnlockTest.lock(main, "secret");
        SelectMergeFilesActivity picker = LockUnlockTest.tool(main, R.id.lin_Merge, SelectMergeFilesActivity.class);
        LockUnlockTest.click(row(picker, R.id.recViewFiles, "report"));
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.edt_Remove_Password)).setText("wrong");
        LockUnlockTest.click(password.findViewById(R.id.rel_Yes_remove));
        assertEquals(picker.getString(R.string.please_enter_correct_password), ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.edt_Remove_Password)).setText("secret");
        LockUnlockTest.click(password.findViewById(R.id.rel_Yes_remove));
        // The right password adds the file to selectedFiles once, marked unlocked; the wrong
        // attempt added nothing.
        assertEquals(1, picker.selectedFiles.size());
        assertTrue(picker.selectedFiles.get(0).isUnlocked());
    }

    @Test
    public void documentsSheetOpensTheMergePickerWithTheFile() throws Exception {
        MainActivity main = AppRunner.startMain("report.pdf", "invoice.pdf");
        // The sheet's merge item opens the picker with the sheet's file already chosen, which
        // selectedFiles shows.
        LockUnlockTest.click(LockUnlockTest.firstRow(main, R.id.recViewDocuments).findViewById(R.id.folder_wise_options_rel));
        LockUnlockTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.lin_Merge_Pdf));
        Intent intent = shadowOf(main).getNextStartedActivity();
        SelectMergeFilesActivity picker = Robolectric.buildActivity(SelectMergeFilesActivity.class, intent).setup().get();
        assertEquals(1, picker.selectedFiles.size());
    }
}
