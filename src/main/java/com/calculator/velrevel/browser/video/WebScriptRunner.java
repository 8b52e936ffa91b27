/*
 * Declares running a script against a WebView with a string-taking callback, and a way to stop it.
 */
package com.calculator.velrevel.browser.video;

import kotlin.jvm.functions.Function1;

import android.webkit.WebView;

import kotlin.Unit;

public interface WebScriptRunner {

    void stop();

    void runScript(WebView webView,
                   Function1<? super String, Unit> callback);
}
