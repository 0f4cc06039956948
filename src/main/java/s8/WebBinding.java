/*
 * Holds three view references for a web page screen. They are fixed at construction and typed as
 * plain View, so any view subclass fits.
 */
package s8;

import android.view.View;

/** The views of a web page screen that ProgressWebChromeClient updates: the error text, the progress bar and the web view. */
public final class WebBinding {
    public final View errorText;
    public final View progressBar;
    public final View webView;

    public WebBinding(View errorText, View progressBar, View webView) {
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
