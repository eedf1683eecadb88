/*
 * Loads every link in the same WebView instead of handing it to another app, and returns true to
 * claim each URL.
 */
package com.welvarex.view.custom_webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LocalWebViewClient extends WebViewClient {
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (view != null) {
      view.loadUrl(url);
    }
    return true;
  }
}
