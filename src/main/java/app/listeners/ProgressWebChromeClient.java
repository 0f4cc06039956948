/*
 * Chrome client that switches a web screen between loading and loaded. Every progress update hides
 * the error text, and the web view stays hidden behind the progress bar until progress reaches
 * 100, when the view is shown and the bar is hidden.
 */
package app.listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import f5.k_2;
import s8.WebBinding;

public final class ProgressWebChromeClient extends WebChromeClient {
    public final WebBinding binding;

    public ProgressWebChromeClient(WebBinding webBinding) {
        this.binding = webBinding;
    }

    public final void onProgressChanged(WebView webView, int i) {
        k_2.i(webView, "view");
        super.onProgressChanged(webView, i);
        WebBinding webBinding = this.binding;
        ((TextView) webBinding.errorText).setVisibility(8);
        ((ProgressBar) webBinding.progressBar).setVisibility(0);
        // Only exactly 100 counts as done; any lower value hides the page again and shows the bar.
        if (i == 100) {
            ((WebView) webBinding.webView).setVisibility(0);
            ((ProgressBar) webBinding.progressBar).setVisibility(8);
            return;
        }
        ((WebView) webBinding.webView).setVisibility(8);
        ((ProgressBar) webBinding.progressBar).setVisibility(0);
    }
}
