/*
 * A WebViewClient subclass with no overrides, so inherited callbacks apply unchanged.
 */
package com.lanbelor.ads.view;

import android.webkit.WebViewClient;

public class AdWebViewClient extends WebViewClient {
}
