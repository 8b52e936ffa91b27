/*
 * Sends WebView load progress and page titles into the email login page's views: progress is
 * stored on the activity and drawn on a bar that hides at 100, and each received title replaces
 * the header text.
 */
package com.calculator.velrevel.calculator2.ui.retrieve;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calculator.velrevel.databinding.ActivityRetrievePwdEmailLoginBinding;

public final class WebProgressClient extends WebChromeClient {

    final ActivityRetrievePwdEmailLoginBinding binding;
    final RetrievePwdEmailLoginActivity activity;

    WebProgressClient(ActivityRetrievePwdEmailLoginBinding binding, RetrievePwdEmailLoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        RetrievePwdEmailLoginActivity.setLoadProgress(activity, newProgress);
        if (newProgress == 100) {
            // INVISIBLE keeps the bar's space, so the layout does not shift when loading ends.
            binding.progressBar.setVisibility(View.INVISIBLE);
        } else {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);

        binding.textView.setText(title);
    }
}
