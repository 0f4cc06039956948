/*
 * Runs one of ten click actions from a single listener class shared by many screens. The integer
 * passed at construction picks the action, and the object passed with it is cast to the type that
 * action expects, so a mismatched pair fails with a ClassCastException on the first click. Cases 0
 * to 3 and 6 close file-selection or preview screens, some logging an analytics event first. Case
 * 4 exits the app, case 5 asks for storage access, case 7 closes a fragment's host activity, case
 * 8 dismisses a dialog and case 9 acts on a star rating. Any number outside 0 to 9 makes the click
 * do nothing.
 */
package app.clicks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Toast;

import com.cc.pdfreader.pdfviewer.R;
import com.cc.pdfreader.pdfviewer.activities.lock.SelectLockFilesActivity;
import com.cc.pdfreader.pdfviewer.activities.pdftoimg.ImagePreviewActivity;
import com.cc.pdfreader.pdfviewer.activities.pdftoimg.SelectFilesActivity;
import com.cc.pdfreader.pdfviewer.activities.split.SelectSplitFilesActivity;
import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity;
import com.cc.pdfreader.pdfviewer.activities.ui.PermissionActivity;
import com.cc.pdfreader.pdfviewer.activities.unlock.SelectUnlockFilesActivity;
import com.cc.pdfreader.pdfviewer.subscription.SubscriptionActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import app.render.RatingDialog;
import app.render.ViewerState;

import app.thumbnail.Analytics;

import f5.k_2;


import app.document.FavouriteFragment;

public final class ActionListener implements View.OnClickListener {
    /**
     * Fixed for the listener's life; only 0 to 9 reach a branch of the switch in onClick.
     */
    public final int mClass;
    /**
     * Must be the exact type the chosen case casts to: for example 4 needs a MainActivity and 8
     * needs an AlertDialog.
     */
    public final Object target;

    public ActionListener(int i2, Object obj) {
        this.mClass = i2;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // mClass picks which action runs; target is the object that action works on
        int i2 = this.mClass;
        Object obj = this.target;
        switch (i2) {
            case 0:
                SelectLockFilesActivity selectLockFilesActivity = (SelectLockFilesActivity) obj;
                int i3 = SelectLockFilesActivity.DEFAULT_FLAG;
                k_2.i(selectLockFilesActivity, "this$0");
                // The event is logged while the activity is still running, before finish starts
                // closing it.
                Analytics.track(selectLockFilesActivity, "Main_Tools_Lck_Bckbtn");
                selectLockFilesActivity.finish();
                return;
            case 1:
                ImagePreviewActivity imagePreviewActivity = (ImagePreviewActivity) obj;
                int i4 = ImagePreviewActivity.DEFAULT_FLAG;
                k_2.i(imagePreviewActivity, "this$0");
                imagePreviewActivity.finish();
                return;
            case 2:
                SelectFilesActivity selectFilesActivity = (SelectFilesActivity) obj;
                int i5 = SelectFilesActivity.DEFAULT_FLAG;
                k_2.i(selectFilesActivity, "this$0");
                selectFilesActivity.finish();
                return;
            case 3:
                SelectSplitFilesActivity selectSplitFilesActivity = (SelectSplitFilesActivity) obj;
                int i6 = SelectSplitFilesActivity.DEFAULT_FLAG;
                k_2.i(selectSplitFilesActivity, "this$0");
                Analytics.track(selectSplitFilesActivity, "Main_Tools_Splt_pdf_bckbtn");
                selectSplitFilesActivity.finish();
                return;
            case 4:
                MainActivity mainActivity = (MainActivity) obj;
                int i7 = MainActivity.DEFAULT_FLAG;
                k_2.i(mainActivity, "this$0");
                // Empties the static path held by ViewerState so no earlier document path stays
                // set after exit; finishAffinity then closes this activity and those below it in
                // the task that share its affinity.
                ViewerState.lastPath = "";
                mainActivity.finishAffinity();
                return;
            case 5:
                PermissionActivity permissionActivity = (PermissionActivity) obj;
                String[] strArr = PermissionActivity.PERMISSIONS;
                k_2.i(permissionActivity, "this$0");
                int i8 = Build.VERSION.SDK_INT;
                // From API level 30 all-files access is granted on a system settings page, so that
                // page is opened for this app's package; below 30 the runtime permissions in
                // PERMISSIONS are requested instead.
                if (i8 >= 30) {
                    try {
                        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("package:" + permissionActivity.getPackageName()));
                        permissionActivity.settingsLauncher.launch(intent);
                        return;
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    permissionActivity.permissionLauncher.launch(PermissionActivity.PERMISSIONS);
                    return;
                }
            case 6:
                SelectUnlockFilesActivity selectUnlockFilesActivity = (SelectUnlockFilesActivity) obj;
                int i9 = SelectUnlockFilesActivity.DEFAULT_FLAG;
                k_2.i(selectUnlockFilesActivity, "this$0");
                Analytics.track(selectUnlockFilesActivity, "Main_Tools_Unlck_Bckbtn");
                selectUnlockFilesActivity.finish();
                return;
            case 7:
                FavouriteFragment favouriteFragment = (FavouriteFragment) obj;
                int i10 = FavouriteFragment.DEFAULT_POSITION;
                k_2.i(favouriteFragment, "this$0");
                Activity activity = favouriteFragment.getActivity();
                // getActivity gives null when the fragment is not attached, and then the click
                // changes nothing.
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 8:
                AppCompatDialog baseDialog = (AlertDialog) obj;
                int i11 = SubscriptionActivity.DEFAULT_FLAG;
                k_2.i(baseDialog, "$dialog");
                baseDialog.dismiss();
                return;
            case 9:
                RatingDialog ratingDialog = (RatingDialog) obj;
                k_2.i(ratingDialog, "this$0");
                // A rating of 4.0 or more, such as 4.5, opens the store page; one above 0 but
                // below 4, such as 3.0, dismisses the dialog with a thank-you toast; a rating of 0
                // leaves the dialog open.
                if (ratingDialog.ratingBar.getRating() >= 4.0f) {
                    String packageName = ratingDialog.getContext().getPackageName();
                    try {
                        // The market scheme is tried first; if no app handles it, the same listing
                        // opens through its https address.
                        ratingDialog.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException unused) {
                        ratingDialog.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                    ratingDialog.dismiss();
                } else if (ratingDialog.ratingBar.getRating() > 0.0f) {
                    ratingDialog.dismiss();
                    // A duration of 0 equals Toast.LENGTH_SHORT.
                    Toast.makeText(ratingDialog.getContext(), ratingDialog.activity.getResources().getString(R.string.thanks_for_your_feedback), 0).show();
                }
                return;
        }
    }
}
