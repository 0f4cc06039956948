/*
 * Drives the Lock and Unlock tools and the Documents tab's password actions through real
 * activities under Robolectric, then checks the files on disk with iText's PdfReader. Each test
 * seeds named files through AppRunner.startMain, and the static helpers walk the UI the way a user
 * would; MergeTest and PdfToImageTest reuse them. Every click goes through click, which drains the
 * main looper so dialogs, toasts and started activities exist before the next lookup. Dialogs are
 * found with ShadowDialog.getLatestDialog, so helpers must run in the order the screens open.
 */
package com.cc.pdfreader.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.activities.lock.SaveLockFileActivity;
import com.cc.pdfreader.pdfviewer.activities.lock.SelectLockFilesActivity;
import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity;
import com.cc.pdfreader.pdfviewer.activities.ui.PdfViewActivity;
import com.cc.pdfreader.pdfviewer.activities.unlock.SelectUnlockFilesActivity;
import com.cc.pdfreader.pdfviewer.activities.unlock.ValroLixFileActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.itextpdf.text.exceptions.BadPasswordException;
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
public class LockUnlockTest {
    /**
     * Runs before each test; every test then seeds its own files through AppRunner.startMain or
     * TestFiles.
     */
    @Before
    public void newProcess() {
        AppRunner.newProcess();
    }

    /**
     * Clicks, then idles the main looper so that handlers, dialogs and toasts posted by the click
     * have run before the caller asserts; without the idle, getLatestDialog or
     * getTextOfLatestToast could still show the earlier state.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measuring and laying the list out in a 1080 by 2000 box makes the RecyclerView bind the rows
     * that fit as child views; getChildAt(0) is then the top row, or null when the list is empty.
     */
    static View firstRow(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.getChildAt(0);
    }

    /**
     * Searches only the rows bound by this layout and matches the name text exactly, for example
     * "report" for report.pdf; a name that is absent or lies below the 2000-pixel box fails with
     * an AssertionError rather than returning null.
     */
    static View row(Activity activity, int listId, String name) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.document_name_txt)).getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Opening without a password succeeds for an unprotected file and throws BadPasswordException
     * for one that needs a user password; any other failure, such as a file that is not a PDF, is
     * not caught and propagates to the test.
     */
    static boolean needsPassword(File file) throws Exception {
        try {
            // The reader is closed at once; only whether the constructor throws matters.
            new PdfReader(file.getPath()).close();
            return false;
        } catch (BadPasswordException e) {
            return true;
        }
    }

    /** Tools tab → the given tool, up to its picker screen. */
    static <T extends Activity> T tool(MainActivity main, int toolId, Class<T> picker) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_tools);
        // Idles so that the tab switch has shown the tools page before its tool button is looked
        // up and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(toolId));
        // The tool's start intent is checked against the expected picker class and then reused to
        // build that picker, so the picker gets the same extras the app sent.
        Intent intent = AppRunner.awaitStarted(main);
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(picker, intent).setup().get();
    }

    /** Locks report.pdf with the Lock tool; returns the result screen. */
    static SaveLockFileActivity lock(MainActivity main, String password) throws Exception {
        // Needs a listed file named report; the row click opens the set-password dialog, which is
        // the latest dialog when it is read.
        SelectLockFilesActivity picker = tool(main, R.id.lin_Lock, SelectLockFilesActivity.class);
        click(row(picker, R.id.recViewFiles, "report"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_Set_Password)).setText(password);
        click(dialog.findViewById(R.id.rel_Yes));
        // The result screen exists only as a recorded intent, so it is built from that intent to
        // get a live SaveLockFileActivity.
        Intent result = shadowOf(picker).getNextStartedActivity();
        assertEquals(SaveLockFileActivity.class.getName(), result.getComponent().getClassName());
        return Robolectric.buildActivity(SaveLockFileActivity.class, result).setup().get();
    }

    /** Documents tab → the first file's sheet → set password. */
    static void setPasswordFromSheet(MainActivity main, String password) {
        // Acts on the top row of the Documents list, so callers seed a single file or accept
        // whichever file is listed first.
        click(firstRow(main, R.id.recViewDocuments).findViewById(R.id.folder_wise_options_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.lin_Set_Password));
        // The password dialog replaces the sheet as the latest dialog, so it is read only after
        // the sheet item's click has been idled.
        Dialog set = ShadowDialog.getLatestDialog();
        ((EditText) set.findViewById(R.id.edt_Set_Password)).setText(password);
        click(set.findViewById(R.id.rel_Yes));
    }

    /** Documents tab → the first file's sheet → remove password. */
    static void removePasswordFromSheet(MainActivity main, String password) {
        // Follows the same route as setPasswordFromSheet, but uses the remove item, its own
        // password field and its own Yes button.
        click(firstRow(main, R.id.recViewDocuments).findViewById(R.id.folder_wise_options_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.lin_Remove_Password));
        Dialog remove = ShadowDialog.getLatestDialog();
        ((EditText) remove.findViewById(R.id.edt_Remove_Password)).setText(password);
        click(remove.findViewById(R.id.rel_Yes_remove));
    }

    /** A result screen refuses a name that another file in the folder has: that file, the label and the list stay. */
    static void renameRefusesATakenName(Activity saved, File file) throws Exception {
        // The blocking file is written next to the file under test with 2 pages, so an overwrite
        // would show up as a changed page count.
        File taken = TestFiles.writePdf(file.getParentFile(), "taken.pdf", 2);
        // The list size and the shown label are captured before the attempt so that each can be
        // compared afterwards.
        int listed = app.render.FileListHolder.items.size();
        String label = ((TextView) saved.findViewById(R.id.txt_file_name)).getText().toString();
        click(saved.findViewById(R.id.lin_rename));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_name)).setText("taken");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rename));
        assertEquals(saved.getString(R.string.file_unable_to_rename), ShadowToast.getTextOfLatestToast());
        assertTrue(file.exists());
        assertEquals(2, new PdfReader(taken.getPath()).getNumberOfPages());
        assertEquals(label, ((TextView) saved.findViewById(R.id.txt_file_name)).getText().toString());
        assertEquals(listed, app.render.FileListHolder.items.size());
        // Deleted at the end so the folder is as it was, which keeps the caller's later renames
        // and file counts unaffected.
        assertTrue(taken.delete());
    }

    @Test
    public void lockToolProtectsAFileAndItsResultScreenWorks() throws Exception {
        // Seeds report.pdf; the first block damages that file after the picker has listed it, so
        // the row still exists but its content is not a PDF.
        MainActivity main = AppRunner.startMain("report.pdf");
        File report = new File(AppRunner.documents(), "report.pdf");
        // A file damaged after the list was made is reported, not thrown, and stays as it was.
        SelectLockFilesActivity picker = tool(main, R.id.lin_Lock, SelectLockFilesActivity.class);
        java.nio.file.Files.write(report.toPath(), "not a PDF".getBytes());
        click(row(picker, R.id.recViewFiles, "report"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_Set_Password)).setText("secret");
        click(dialog.findViewById(R.id.rel_Yes));
        // The refusal comes as the unable-to-save toast, and the byte check below shows that
        // nothing was written over the damaged file.
        assertEquals(picker.getString(R.string.unable_to_save_the_file), ShadowToast.getTextOfLatestToast());
        assertEquals("not a PDF", new String(java.nio.file.Files.readAllBytes(report.toPath())));
        // Writes a valid report.pdf again so the real lock can go ahead.
        TestFiles.writePdf(AppRunner.documents(), "report.pdf");

        SaveLockFileActivity saved = lock(main, "secret");
        // Two checks: without a password the file is refused, and with secret it opens.
        assertTrue(needsPassword(report));
        new PdfReader(report.getPath(), "secret".getBytes()).close();
        assertEquals("report", ((TextView) saved.findViewById(R.id.txt_file_name)).getText().toString());

        click(saved.findViewById(R.id.lin_open));
        // Open starts PdfViewActivity; the await then waits until the file's path appears among
        // DocumentsTest.recentPaths.
        Intent viewer = shadowOf(saved).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), viewer.getComponent().getClassName());
        AppRunner.await(() -> DocumentsTest.recentPaths().contains(report.getPath()));

        click(saved.findViewById(R.id.lin_share));
        // Share starts a chooser whose wrapped EXTRA_INTENT carries ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, ((Intent) shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        renameRefusesATakenName(saved, report);
        // After the refusal, the rename to locked succeeds, and the info dialog then shows the new
        // path, so the screen follows the renamed file.
        click(saved.findViewById(R.id.lin_rename));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_name)).setText("locked");
        click(rename.findViewById(R.id.rename));
        File renamed = new File(AppRunner.documents(), "locked.pdf");
        assertTrue(renamed.exists());
        click(saved.findViewById(R.id.lin_info));
        assertEquals(renamed.getPath(), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.path_txt)).getText().toString());

        // Home starts MainActivity and finishes the result screen.
        click(saved.findViewById(R.id.lin_home));
        assertEquals(MainActivity.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
        assertTrue(saved.isFinishing());
    }

    @Test
    public void unlockToolRemovesThePasswordAndRejectsAWrongOne() throws Exception {
        // lock leaves report.pdf protected with secret before the Unlock picker is opened.
        MainActivity main = AppRunner.startMain("report.pdf");
        lock(main, "secret");
        File report = new File(AppRunner.documents(), "report.pdf");

        SelectUnlockFilesActivity picker = tool(main, R.id.linUnlock, SelectUnlockFilesActivity.class);
        click(firstRow(picker, R.id.recViewFiles));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The same dialog and field are used for both attempts, so after a wrong password the
        // dialog can still take a second try.
        EditText password = dialog.findViewById(R.id.edt_Remove_Password);
        password.setText("wrong");
        click(dialog.findViewById(R.id.rel_Yes_remove));
        // A wrong password gives the correct-password toast and leaves the file locked.
        assertEquals(picker.getString(R.string.please_enter_correct_password), ShadowToast.getTextOfLatestToast());
        assertTrue(needsPassword(report));

        password.setText("secret");
        click(dialog.findViewById(R.id.rel_Yes_remove));
        // With the right password the file opens without one, and only then is the
        // ValroLixFileActivity result screen started.
        assertFalse(needsPassword(report));
        Intent result = shadowOf(picker).getNextStartedActivity();
        assertEquals(ValroLixFileActivity.class.getName(), result.getComponent().getClassName());
        ValroLixFileActivity saved = Robolectric.buildActivity(ValroLixFileActivity.class, result).setup().get();
        // The Unlock result screen is held to the same rename refusal as the Lock one.
        renameRefusesATakenName(saved, report);
        click(saved.findViewById(R.id.lin_home));
        assertTrue(saved.isFinishing());
    }

    @Test
    public void aDocumentNamedTempIsLockedAndUnlockedWhole() throws Exception {
        // Sends a file named temp through all four routes: Lock tool, Unlock tool, sheet set and
        // sheet remove.
        MainActivity main = AppRunner.startMain("temp.pdf");
        File temp = new File(AppRunner.documents(), "temp.pdf");
        SelectLockFilesActivity picker = tool(main, R.id.lin_Lock, SelectLockFilesActivity.class);
        click(row(picker, R.id.recViewFiles, "temp"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_Set_Password)).setText("secret");
        click(dialog.findViewById(R.id.rel_Yes));
        assertEquals(SaveLockFileActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        new PdfReader(temp.getPath(), "secret".getBytes()).close();

        SelectUnlockFilesActivity unlock = tool(main, R.id.linUnlock, SelectUnlockFilesActivity.class);
        click(firstRow(unlock, R.id.recViewFiles));
        Dialog remove = ShadowDialog.getLatestDialog();
        ((EditText) remove.findViewById(R.id.edt_Remove_Password)).setText("secret");
        click(remove.findViewById(R.id.rel_Yes_remove));
        assertFalse(needsPassword(temp));
        // After each step the folder must still hold exactly one file, so no second copy or
        // leftover sits beside temp.pdf.
        assertEquals(1, AppRunner.documents().listFiles().length);

        // The Documents sheet's set password too.
        MainActivity again = AppRunner.startMain();
        setPasswordFromSheet(again, "secret");
        new PdfReader(temp.getPath(), "secret".getBytes()).close();
        assertEquals(1, AppRunner.documents().listFiles().length);
        // And its remove password.
        removePasswordFromSheet(again, "secret");
        assertFalse(needsPassword(temp));
        assertEquals(1, AppRunner.documents().listFiles().length);
    }

    @Test
    public void documentsSheetReportsADamagedFileOnRemovingAPassword() throws Exception {
        // The folder is created and a non-PDF broken.pdf is written before the main screen starts,
        // so it is the only row listed.
        AppRunner.documents().mkdirs();
        java.nio.file.Files.write(new File(AppRunner.documents(), "broken.pdf").toPath(), "not a PDF".getBytes());
        MainActivity main = AppRunner.startMain();
        // The password given does not matter here; the file cannot be parsed, and the sheet
        // reports that with the unable-to-save toast.
        removePasswordFromSheet(main, "secret");
        assertEquals(main.getString(R.string.unable_to_save_the_file), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void documentsSheetSetsAndRemovesAPassword() throws Exception {
        MainActivity main = AppRunner.startMain("report.pdf");
        File report = new File(AppRunner.documents(), "report.pdf");
        // Sets and then removes a password on the same top row; the final check fails with a
        // message if the file still asks for a password.
        setPasswordFromSheet(main, "secret");
        assertTrue(needsPassword(report));

        removePasswordFromSheet(main, "secret");
        if (needsPassword(report)) {
            fail("the password was not removed");
        }
    }
}
