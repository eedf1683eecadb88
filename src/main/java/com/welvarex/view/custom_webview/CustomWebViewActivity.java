/*
 * Opens the URL from the "web_url" extra in a WebView with JavaScript enabled, and
 * LocalWebViewClient keeps link clicks inside it. With no intent, or no such extra, the activity
 * finishes at once.
 */
package com.welvarex.view.custom_webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.call.ui.CallMeActivity;

import com.welvarex.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CustomWebViewActivity extends CallMeActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_custom_webview);
    WebView clientView = (WebView) findCachedView(R.id.webview);
    Intrinsics.checkNotNullExpressionValue(clientView, "webview");
    // Set before loading, so links on the first page also stay in this WebView.
    clientView.setWebViewClient(new LocalWebViewClient());
    Intent intent = this.getIntent();
    if (intent != null) {
      String url = intent.getStringExtra("web_url");
      if (url != null) {

        WebView webView = (WebView) this.findCachedView(R.id.webview);
        Intrinsics.checkNotNullExpressionValue(webView, "webview");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webview.settings");
        // Enabled before loadUrl so that the page's scripts run on this load.
        settings.setJavaScriptEnabled(true);
        ((WebView) this.findCachedView(R.id.webview)).loadUrl(url);
        // The return skips the finish below, which runs only when no URL was given.
        return;
      }

    }
    this.finish();
  }

  public final void onClick(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    if (view.getId() == R.id.tvBack) this.onBackPressed();
  }

  /**
   * Each id is searched once when found. A null result is stored and searched again on the next
   * call.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View cachedView = (View) this.viewCache.get(id);
    if (cachedView == null) {
      cachedView = this.findViewById(id);
      this.viewCache.put(id, cachedView);
    }
    return cachedView;
  }
   public HashMap viewCache;
}
