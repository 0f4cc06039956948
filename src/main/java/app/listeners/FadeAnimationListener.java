/*
 * Animation listener that shows or hides the PDF viewer's bars around a fade, with type 0 for
 * fading in and any other code for fading out. The fade-in variant makes the bars visible when the
 * animation starts, so they are on screen while fading in. The fade-out variant hides them only
 * when the animation ends, so they stay visible while fading out. Both variants clear the listener
 * from the activity's matching animation once it ends, and all bar access goes through
 * activity.binding, read fresh on each callback.
 */
package app.listeners;

import android.view.animation.Animation;

import com.cc.pdfreader.pdfviewer.activities.ui.PdfViewActivity;

import app.layout.binding.PdfViewBinding;
import f5.k_2;

public final class FadeAnimationListener implements Animation.AnimationListener {
        /**
         * 0 marks the fade-in listener; every other value marks the fade-out listener.
         */
        public final int type;
        /**
         * Owner of binding, fadeInAnimation and fadeOutAnimation; all three are read when a
         * callback runs, not when the listener is built.
         */
        public final PdfViewActivity activity;

        public FadeAnimationListener(PdfViewActivity pdfViewActivity, int i) {
                this.type = i;
                this.activity = pdfViewActivity;
        }

        public final void onAnimationEnd(Animation animation) {
                switch (this.type) {
                        case 0:
                        // Fade-in end: onAnimationStart already showed the bars, so the only step
                        // left is to detach the listener.
                        Animation animation2 = this.activity.fadeInAnimation;
                        if (animation2 != null) {
                                // Detaches from the stored fadeInAnimation rather than the
                                // animation argument, so later runs of that animation skip these
                                // callbacks until a listener is set again.
                                animation2.setAnimationListener(null);
                                return;
                        } else {
                                k_2.D("fadeInAnimation");
                                throw null;
                        }

                        default:
                        PdfViewBinding pdfViewBinding = this.activity.binding;
                        if (pdfViewBinding != null) {
                                // Fade-out end: the top and bottom bars are always set to GONE
                                // (8).
                                pdfViewBinding.topBar.setVisibility(8);
                                PdfViewBinding pdfViewBinding2 = this.activity.binding;
                                if (pdfViewBinding2 != null) {
                                        pdfViewBinding2.bottomBar.setVisibility(8);
                                        PdfViewBinding pdfViewBinding3 = this.activity.binding;
                                        if (pdfViewBinding3 != null) {
                                                // The share and thumbnail bars are hidden only when
                                                // they are VISIBLE (0), so a bar that is INVISIBLE
                                                // or already GONE keeps its state.
                                                if (pdfViewBinding3.shareBar.getVisibility() == 0) {
                                                        PdfViewBinding pdfViewBinding4 = this.activity.binding;
                                                        if (pdfViewBinding4 != null) {
                                                                pdfViewBinding4.shareBar.setVisibility(8);
                                                        } else {
                                                                k_2.D("binding");
                                                                throw null;
                                                        }
                                                }
                                                PdfViewBinding pdfViewBinding5 = this.activity.binding;
                                                if (pdfViewBinding5 != null) {
                                                        if (pdfViewBinding5.thumbnailBar.getVisibility() == 0) {
                                                                PdfViewBinding pdfViewBinding6 = this.activity.binding;
                                                                if (pdfViewBinding6 != null) {
                                                                        pdfViewBinding6.thumbnailBar.setVisibility(8);
                                                                } else {
                                                                        k_2.D("binding");
                                                                        throw null;
                                                                }
                                                        }
                                                        // The listener is cleared last, after every bar is
                                                        // hidden; a null fadeOutAnimation throws only after
                                                        // the bars are already gone.
                                                        Animation animation3 = this.activity.fadeOutAnimation;
                                                        if (animation3 != null) {
                                                                animation3.setAnimationListener(null);
                                                                return;
                                                        } else {
                                                                k_2.D("fadeOutAnimation");
                                                                throw null;
                                                        }
                                                } else {
                                                        k_2.D("binding");
                                                        throw null;
                                                }
                                        } else {
                                                k_2.D("binding");
                                                throw null;
                                        }
                                } else {
                                        k_2.D("binding");
                                        throw null;
                                }
                        } else {
                                k_2.D("binding");
                                throw null;
                        }

                }
        }

        /**
         * Repeats need no handling for either type.
         */
        public final void onAnimationRepeat(Animation animation) {
        }

        public final void onAnimationStart(Animation animation) {
                switch (this.type) {
                        case 0:
                                PdfViewActivity pdfViewActivity = this.activity;
                                PdfViewBinding pdfViewBinding = pdfViewActivity.binding;
                                if (pdfViewBinding != null) {
                                        // Fade-in start: the top and bottom bars become VISIBLE
                                        // (0) right at the start, so the fade-in shows on them.
                                        pdfViewBinding.topBar.setVisibility(0);
                                        PdfViewBinding pdfViewBinding2 = pdfViewActivity.binding;
                                        if (pdfViewBinding2 != null) {
                                                pdfViewBinding2.bottomBar.setVisibility(0);
                                                PdfViewBinding pdfViewBinding3 = pdfViewActivity.binding;
                                                if (pdfViewBinding3 != null) {
                                                        // The share bar comes back only while the share
                                                        // button is selected, and the thumbnail bar likewise
                                                        // follows the thumbnail button. The button state
                                                        // therefore decides which extra bars reappear after
                                                        // a fade-out hid them.
                                                        if (pdfViewBinding3.shareButton.isSelected()) {
                                                                PdfViewBinding pdfViewBinding4 = pdfViewActivity.binding;
                                                                if (pdfViewBinding4 != null) {
                                                                        pdfViewBinding4.shareBar.setVisibility(0);
                                                                } else {
                                                                        k_2.D("binding");
                                                                        throw null;
                                                                }
                                                        }
                                                        PdfViewBinding pdfViewBinding5 = pdfViewActivity.binding;
                                                        if (pdfViewBinding5 != null) {
                                                                if (pdfViewBinding5.thumbnailButton.isSelected()) {
                                                                        PdfViewBinding pdfViewBinding6 = pdfViewActivity.binding;
                                                                        if (pdfViewBinding6 != null) {
                                                                                pdfViewBinding6.thumbnailBar.setVisibility(0);
                                                                                return;
                                                                        } else {
                                                                                k_2.D("binding");
                                                                                throw null;
                                                                        }
                                                                } else {
                                                                        return;
                                                                }
                                                        } else {
                                                                k_2.D("binding");
                                                                throw null;
                                                        }
                                                } else {
                                                        k_2.D("binding");
                                                        throw null;
                                                }
                                        } else {
                                                k_2.D("binding");
                                                throw null;
                                        }
                                } else {
                                        k_2.D("binding");
                                        throw null;
                                }

                        // The fade-out variant changes nothing at start; the bars stay shown until
                        // onAnimationEnd.
                        default:
                                return;
                }
        }
}
