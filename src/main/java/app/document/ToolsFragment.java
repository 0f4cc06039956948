/*
 * Builds the tools screen: onCreateView inflates the layout, binds its twelve views into a
 * MotionState, sets the split icon by premium status and gives seven views a ToolsClickListener,
 * each with its own mode from 0 to 6. onResume, which runs after the binding exists, opens
 * SelectSplitFilesActivity once whenever ViewerState.paused has been set, then brings the premium
 * views up to date. showLoadingDialog puts up a progress dialog that cannot be cancelled, kept in
 * loadingPagesDialog, and isEncrypted reports whether a PDF path opens as encrypted.
 */
package app.document;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.layout.binding.MotionState;
import app.pdf.PdfDocument2;
import app.render.ViewerState;
import app.subscription.AppContext;
import app.utils.DialogUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.cc.pdfreader.pdfviewer.R;
import com.cc.pdfreader.pdfviewer.activities.split.SelectSplitFilesActivity;

import java.io.IOException;

public final class ToolsFragment extends androidx.fragment.app.Fragment {

    public static final int DEFAULT_MODE = 0;
    /**
     * Set in onCreateView; onResume reads it and relies on the view having been created first.
     */
    public MotionState toolsBinding;

    /**
     * Replaced on each showLoadingDialog call; because the dialog cannot be cancelled, whatever
     * closes it has to go through this field.
     */
    public Dialog loadingPagesDialog;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        // The layout is inflated with the fragment's own inflater and without a parent
        LayoutInflater layoutInflater = inflater;
        if (layoutInflater == null) {
            layoutInflater = getLayoutInflater();
        }
        // Inflated without a parent and not attached; the fragment system attaches the returned
        // root view.
        View inflate = layoutInflater.inflate(R.layout.fragment_tools, null, false);
        // Each lookup first writes its id to i2, so when one returns null, the exception at the
        // end names exactly that view, e.g. R.id.lin_Merge if only that layout is absent.
        int i2 = R.id.action_bar;
        RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.action_bar);
        if (relativeLayout != null) {
            i2 = R.id.ic_Premium;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ic_Premium);
            if (lottieAnimationView != null) {
                i2 = R.id.ic_Split;
                ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ic_Split);
                if (imageView != null) {
                    i2 = R.id.lin1;
                    LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.lin1);
                    if (linearLayout != null) {
                        i2 = R.id.lin2;
                        LinearLayout linearLayout1 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.lin2);
                        if (linearLayout1 != null) {
                            i2 = R.id.lin_Lock;
                            LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.lin_Lock);
                            if (linearLayout2 != null) {
                                i2 = R.id.lin_Merge;
                                LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.lin_Merge);
                                if (linearLayout3 != null) {
                                    i2 = R.id.lin_Pdf_to_Image;
                                    LinearLayout linearLayout4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.lin_Pdf_to_Image);
                                    if (linearLayout4 != null) {
                                        i2 = R.id.linPrint;
                                        LinearLayout linearLayout5 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.linPrint);
                                        if (linearLayout5 != null) {
                                            i2 = R.id.lin_Split;
                                            LinearLayout linearLayout6 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.lin_Split);
                                            if (linearLayout6 != null) {
                                                i2 = R.id.linUnlock;
                                                LinearLayout linearLayout7 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.linUnlock);
                                                if (linearLayout7 != null) {
                                                    // Reached only when all eleven child views were
                                                    // found; the order of the arguments fixes which
                                                    // field holds which view.
                                                    this.toolsBinding = new MotionState((RelativeLayout) inflate, relativeLayout, lottieAnimationView, imageView, linearLayout, linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7);

                                                    // Records in shared viewer state that the tools
                                                    // screen was the last one built.
                                                    ViewerState.lastPath = "ToolsFrag";

                                                    Context context = AppContext.context;
                                                    // Users without premium see the premium variant of
                                                    // the split icon.
                                                    if (!AppContext.isPremium()) {
                                                        ((ImageView) toolsBinding.thirdTrack).setImageResource(R.drawable.ic_tools_split_pdf_premium);
                                                    } else {
                                                        ((ImageView) toolsBinding.thirdTrack).setImageResource(R.drawable.ic_tools_split_pdf);
                                                    }

                                                    ((LottieAnimationView) toolsBinding.third).setOnClickListener(new ToolsClickListener(this, 0));
                                                    ((LinearLayout) toolsBinding.fourthScale).setOnClickListener(new ToolsClickListener(this, 1));
                                                    ((LinearLayout) toolsBinding.firstTrack).setOnClickListener(new ToolsClickListener(this, 2));
                                                    ((LinearLayout) toolsBinding.thirdScale).setOnClickListener(new ToolsClickListener(this, 3));
                                                    ((LinearLayout) toolsBinding.secondTrack).setOnClickListener(new ToolsClickListener(this, 4));
                                                    ((LinearLayout) toolsBinding.secondScale).setOnClickListener(new ToolsClickListener(this, 5));
                                                    ((LinearLayout) toolsBinding.fourthTrack).setOnClickListener(new ToolsClickListener(this, 6));

                                                    MotionState motionState = toolsBinding;
                                                    RelativeLayout relativeLayout9;
                                                    // The switch has only a default branch, so first is
                                                    // returned as the root whatever mode holds.
                                                    switch (motionState.mode) {
                                                        default:
                                                            relativeLayout9 = (RelativeLayout) motionState.first;
                                                            break;
                                                    }
                                                    f5.k_2.h(relativeLayout9, "binding.root");
                                                    return relativeLayout9;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing child view ends here, with its resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared right after the launch, so the activity opens once each time the
        // flag is set, not on every resume.
        if (ViewerState.paused) {
            startActivity(new Intent(requireActivity(), SelectSplitFilesActivity.class));
            ViewerState.paused = false;
        }

        Context context = AppContext.context;
        // The premium animation is hidden only here, not in onCreateView; since onResume follows
        // view creation, a premium user still sees it gone, and a status change made while away
        // updates the split icon on return.
        if (AppContext.isPremium()){

            ((LottieAnimationView) toolsBinding.third).setVisibility(View.GONE);
            ((ImageView) toolsBinding.thirdTrack).setImageResource(R.drawable.ic_tools_split_pdf);

        }else {

            ((ImageView) toolsBinding.thirdTrack).setImageResource(R.drawable.ic_tools_split_pdf_premium);
        }
    }

    public final void showLoadingDialog() {

        // A new Dialog is made on every call.
        loadingPagesDialog = new Dialog(requireContext());
        loadingPagesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingPagesDialog.setContentView(R.layout.dialog_loading_files);
        Window window = loadingPagesDialog.getWindow();
        f5.k_2.e(window);
        // A colour of 0 is fully transparent, so only the inflated layout shows;
        // setCancelable(false) then stops back presses and outside taps from closing the dialog.
        window.setBackgroundDrawable(new ColorDrawable(0));
        loadingPagesDialog.setCancelable(false);
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            // The width is 90% of the screen, e.g. 972 pixels on a display 1080 pixels wide, with
            // any fraction dropped by the int cast.
            attributes.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9d);
        }
        if (window != null) {
            window.setAttributes(attributes);
        }
        View decorView2 = loadingPagesDialog.getWindow().getDecorView();
        //Set up the animation.
        if (decorView2 != null) {
            // The window grows from half to full size and fades in from transparent; both
            // animators go to DialogUtils.animate with 250L before the dialog is shown.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(decorView2,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1.0f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1.0f));
            DialogUtils.animate(animator, 250L);
            ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(decorView2,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f));
            DialogUtils.animate(animator2, 250L);
        }
        loadingPagesDialog.show();
    }


    /**
     * Opens the file with null as the second argument and returns the document's encrypted flag.
     */
    public static final boolean isEncrypted(ToolsFragment toolsFragment, String str) {
        PdfDocument2 pdfBox = null;
        try {
            pdfBox = new PdfDocument2(str, null);
            return pdfBox.encrypted;
        } catch (IOException e) {
            // A file that cannot be opened counts as encrypted, so callers treat unreadable and
            // protected files alike.
            return true;
        } finally {
            // If the constructor threw, pdfBox is still null and there is nothing to close;
            // otherwise the document is closed after the result is taken.
            if (pdfBox != null) {
                pdfBox.close();
            }
        }
    }
}
