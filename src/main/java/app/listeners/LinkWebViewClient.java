/*
 * Web view client that loads each requested link in the same WebView and returns true, so the
 * platform does not handle the navigation itself.
 */
package app.listeners;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import f5.k_2;

public final class LinkWebViewClient extends WebViewClient {
  public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
    k_2.i(webView, "view");
    k_2.i(webResourceRequest, "request");
    webView.loadUrl(webResourceRequest.getUrl().toString());
    return true;
  }

}
