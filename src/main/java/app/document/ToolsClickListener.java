/*
 * Sends each tool card tap to its flow by a fixed index. The flows are the subscription screen,
 * the shared file picker with a "from" extra naming the flow, the merge picker, the split picker
 * gated on premium status, or a lock or unlock job. Every branch from 3 on logs an analytics event
 * before it acts. Lock and unlock show the fragment's loading dialog first. They then launch a
 * coroutine on the main dispatcher in the fragment's lifecycle scope, which calls openLockFiles or
 * openUnlockFiles with the fragment.
 */
package app.document;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.cc.pdfreader.pdfviewer.activities.merge.SelectMergeFilesActivity;
import com.cc.pdfreader.pdfviewer.activities.pdftoimg.SelectFilesActivity;
import com.cc.pdfreader.pdfviewer.activities.split.SelectSplitFilesActivity;
import com.cc.pdfreader.pdfviewer.subscription.SubscriptionActivity;

import kotlinx.coroutines.BuildersKt;
import app.subscription.AppContext;
import app.thumbnail.Analytics;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * One listener for all ToolsFragment entries; index picks the action. Index 0 opens subscription,
 * 1 and 2 open the shared file picker, 3 opens merge, 4 opens split for premium users, 5 locks and
 * any other value unlocks.
 */
public final class ToolsClickListener implements View.OnClickListener {

    /**
     * Set once at construction, so a given listener always runs the same branch.
     */
    public final int index;
    public final ToolsFragment fragment;

    public ToolsClickListener(ToolsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        int index =  this.index;
        ToolsFragment fragment = this.fragment;
        // Any index outside 0 to 5 falls into default and runs the unlock flow.
        switch (index) {
            // Cases 0, 1 and 2 log no event, unlike every other branch.
            case 0: {
                    // requireContext throws IllegalStateException if the fragment is detached when
                    // the tap is handled; the same holds in every branch.
                    fragment.startActivity(new Intent(fragment.requireContext(), SubscriptionActivity.class));
                    return ;
                }case 1: {
                    Intent intent = new Intent(fragment.requireContext(), SelectFilesActivity.class);
                    // Cases 1 and 2 open the same activity, and only the "from" extra tells it
                    // which flow to run.
                    intent.putExtra("from", "linPdfToImage");
                    fragment.startActivity(intent);

                    return ;
                }case 2: {
                    Intent intent = new Intent(fragment.requireContext(), SelectFilesActivity.class);
                    intent.putExtra("from", "linPrint");
                    fragment.startActivity(intent);

                    return ;
                }case 3: {
                    Context context = fragment.requireContext();
                    String eventName = "Main_Tools_Mrge_pdf_open";
                    // The event is logged before the activity starts, so it counts taps rather
                    // than completed merges.
                    Analytics.logEvent(context, eventName);
                    fragment.startActivity(new Intent(fragment.requireContext(), SelectMergeFilesActivity.class));

                    return ;
                }case 4:{
                // Both branches below assign intent, so it is never null at startActivity.
                Intent intent = null;

                // Non-premium users get the subscription screen instead of split. The same event
                // is logged on both branches, so it does not tell the two outcomes apart.
                if(!AppContext.isPremium()){
                    // isPremium is read on each tap and not stored in the listener.
                    Context context =  fragment.requireContext();
                    String eventName = "Main_Tools_Splt_Pdf";
                    Analytics.logEvent(context, eventName);
                    intent =  new Intent(fragment.requireContext(), SubscriptionActivity.class);
                }else {

                    Context context = fragment.requireContext();
                    String eventName = "Main_Tools_Splt_Pdf";
                    Analytics.logEvent(context, eventName);
                   intent =  new Intent(fragment.requireContext(), SelectSplitFilesActivity.class);
                }
                    fragment.startActivity(intent);

                    return ;
                }case 5:{
                    Context context = fragment.requireContext();
                    String eventName = "Main_Tools_Lck_Pdf";
                    Analytics.logEvent(context, eventName);
                    // The dialog is shown before the work is launched; nothing in this listener
                    // dismisses it.
                    fragment.showLoadingDialog();
                    // The work runs in the fragment's lifecycle scope rather than a global one.
                    LifecycleCoroutineScopeImpl scope = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(fragment);
                    // The Job that launch returns is dropped, so nothing here cancels it. The
                    // lifecycle scope cancels it when the fragment is destroyed. The lambda hands
                    // back openLockFiles's result, or COROUTINE_SUSPENDED, straight to the
                    // coroutine machinery.
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> OpenLockFilesCoroutineKt.openLockFiles(fragment, continuation));

                    return ;
                }default:{
                    Context context = fragment.requireContext();
                    String eventName = "Main_Tools_Unlck_Pdf";
                    Analytics.logEvent(context, eventName);

                    fragment.showLoadingDialog();
                    LifecycleCoroutineScopeImpl scope = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(fragment);
                    // Same as case 5, but it calls openUnlockFiles. Leaving the screen for good
                    // cancels it the same way through the lifecycle scope.
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> OpenUnlockFilesCoroutineKt.openUnlockFiles(fragment, continuation));

                    return ;
                }
        }
    }
}
