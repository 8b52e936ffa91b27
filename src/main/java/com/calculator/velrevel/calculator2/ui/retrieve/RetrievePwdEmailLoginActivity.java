/*
 * Hosts a WebView that loads an email login URL passed in the launching intent, with a close
 * button, a reload button, a title and a progress bar. Companion.start puts the URL in
 * EXTRA_EMAIL_URL and launches the activity. initView must run before loadEmailUrl so that the
 * binding exists. The WebViewClient reports load, HTTP and offline failures as one analytics
 * event, and hands velrevel-scheme links to other activities instead of loading them.
 * WebProgressClient feeds progress and the page title back into the same binding, and on destroy
 * the WebView is destroyed and ClearCookieWork is started.
 */
package com.calculator.velrevel.calculator2.ui.retrieve;

import galbetor.AnalyticsReporter;
import galbetor.ReservedSlot80;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.renrafen.lib.net.NetUtil;
import com.ixrazo.launcher.BasicActivity;
import com.calculator.velrevel.browser.work.ClearCookieWork;
import com.calculator.velrevel.databinding.ActivityRetrievePwdEmailLoginBinding;
import com.safedk.android.utils.Logger;

import java.util.Objects;

// 邮箱登录页面
public final class RetrievePwdEmailLoginActivity extends BasicActivity {
    /**
     * Single instance used to reach start(); it is created with a null marker.
     */
    public static final Companion Companion = new Companion(null);

    private ActivityRetrievePwdEmailLoginBinding binding;

    private int progress;

    /**
     * Static bridge used by the anonymous WebViewClient; every load failure passes through here.
     */
    public static final void reportError(RetrievePwdEmailLoginActivity activity, String url) {
        activity.reportLoginFailure(url);
    }

    /**
     * Called by WebProgressClient on each progress change, with values from 0 to 100.
     */
    public static final void setLoadProgress(RetrievePwdEmailLoginActivity activity, int progress) {
        activity.progress = progress;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        binding = ActivityRetrievePwdEmailLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The status bar and the navigation bar share one color resource.
        int colorMain = ContextCompat.getColor(this, 2131100412);
        getWindow().setStatusBarColor(colorMain);
        getWindow().setNavigationBarColor(colorMain);

        int mFlag = getWindow().getDecorView().getSystemUiVisibility();
        // Adds the light-bar flags so the bar icons draw dark on that color; the call is skipped
        // when both flags are already set.
        final int varFlag = mFlag | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (varFlag != mFlag) {
            getWindow().getDecorView().setSystemUiVisibility(varFlag);
        }
    }

    @Override
    protected void loadEmailUrl() {
        String url = getIntent().getStringExtra("EXTRA_EMAIL_URL");
        // Without the URL extra nothing is set up, which leaves a blank page with buttons that do
        // nothing.
        if (url == null) {
            return;
        }
        ActivityRetrievePwdEmailLoginBinding binding = this.binding;
        // binding is set in initView; if initView has not run yet, loading is skipped.
        if (binding == null) {
            return;
        }
        WebSettings webSetting = binding.wvNews.getSettings();
        // secondImage reloads the current page and firstImage closes the activity.
        binding.secondImage.setOnClickListener(v -> binding.wvNews.reload());
        binding.firstImage.setOnClickListener(v -> this.finish());
        // 0 is fully transparent, so the layout background shows through while the page loads.
        binding.wvNews.setBackgroundColor(0); // 设置背景色
        binding.wvNews.setWebViewClient(new WebViewClient() {
            // 记录日志后启动Activity
            public void startActivityLogged(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                // A null intent is dropped after the log line.
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A null request gives the string "null" as the reported URL.
                reportError(RetrievePwdEmailLoginActivity.this,
                        String.valueOf(request == null ? null : request.getUrl()));
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                reportError(RetrievePwdEmailLoginActivity.this, String.valueOf(errorResponse));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // When offline, navigation is reported with the current page URL and cancelled by
                // returning true.
                if (!NetUtil.hasNetWork(RetrievePwdEmailLoginActivity.this)) {
                    reportError(RetrievePwdEmailLoginActivity.this, binding.wvNews.getUrl());
                    return true;
                }
                if (webResourceRequest != null && webResourceRequest.getUrl() != null
                        && Objects.equals(webResourceRequest.getUrl().getScheme(), "velrevel")) {
                    // A velrevel link is sent to Android as a browsable VIEW intent, and returning
                    // true keeps the WebView from loading it. If no activity takes the intent, the
                    // exception is only printed.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(webResourceRequest.getUrl());
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    try {
                        startActivityLogged(RetrievePwdEmailLoginActivity.this, intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Any other URL falls to the default, which lets the WebView load it in place.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        });

        binding.wvNews.setWebChromeClient(new WebProgressClient(binding, this));
        // JavaScript and DOM storage are enabled before loadUrl, so the first page already has
        // them.
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        binding.wvNews.loadUrl(url);
    }

    private void reportLoginFailure(String exceptionRes) {
        // Sends one fixed event name, shared by every failure path.
        AnalyticsReporter.notificationGuide("mail_login_page_failed", null, 2, null);
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() so that it sets the exit animation for this activity.
        overridePendingTransition(2130772012, 2130772013);
    }

    @Override
    public void onBackPressed() {
        ActivityRetrievePwdEmailLoginBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        // Back steps through the WebView history first and leaves the activity only when no
        // history remains; with no binding, back is ignored.
        if (binding.wvNews.canGoBack()) {
            binding.wvNews.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // 销毁webView
        ActivityRetrievePwdEmailLoginBinding binding = this.binding;
        if (binding != null) {
            WebView wv = binding.wvNews;
            if (wv != null) {
                // Destroyed before super.onDestroy, so the WebView must not be used after this
                // point.
                wv.destroy();
            }
        }
        // ClearCookieWork is started on every destroy, however the page was left.
        ClearCookieWork.Companion.start();
        super.onDestroy();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 marker) {
            this();
        }

        // 记录日志后启动Activity
        public static void startActivityLogged(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }

        /**
         * emailUrl may be null; loadEmailUrl then returns early and nothing loads.
         */
        public final void start(Context context, String emailUrl) {
            Intent intent = new Intent(context, RetrievePwdEmailLoginActivity.class);
            intent.putExtra("EXTRA_EMAIL_URL", emailUrl);
            startActivityLogged(context, intent);
        }
    }
}
