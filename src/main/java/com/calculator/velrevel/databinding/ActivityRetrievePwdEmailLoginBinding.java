/*
 * Inflates the layout activity_retrieve_pwd_email_login and collects typed references to its back
 * and refresh icons, progress bar, title text and web view into one immutable holder. The
 * one-argument inflate delegates to the three-argument inflate, which inflates without attaching,
 * optionally adds the root to the parent, and hands the root to bind. bind looks up each child by
 * id and builds the holder only if every lookup finds a view; otherwise it throws, naming the
 * first id that was absent.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ActivityRetrievePwdEmailLoginBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivRefresh;
    @NonNull
    public final ProgressBar pbWebView;
    /**
     * Same object as the private root; bind passes the cast root for both arguments.
     */
    @NonNull
    public final LinearLayout rootAlias;
    @NonNull
    public final TextView tvWebTitle;
    @NonNull
    public final WebView wvNews;

    private ActivityRetrievePwdEmailLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivRefresh, @NonNull ProgressBar pbWebView, @NonNull LinearLayout rootAlias, @NonNull TextView tvWebTitle, @NonNull WebView wvNews) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivRefresh = ivRefresh;
        this.pbWebView = pbWebView;
        this.rootAlias = rootAlias;
        this.tvWebTitle = tvWebTitle;
        this.wvNews = wvNews;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityRetrievePwdEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true requires a non-null parent, since the root is then added with
     * parent.addView.
     */
    @NonNull
    public static ActivityRetrievePwdEmailLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; a given parent still supplies layout
        // parameters, and attaching happens below only on request.
        View root = inflater.inflate(R.layout.activity_retrieve_pwd_email_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRetrievePwdEmailLoginBinding bind(@NonNull View rootView) {
        // id always holds the most recently searched id, so when a lookup fails the throw after
        // the nested checks reports it; for example, if ivRefresh is absent, the message names
        // ivRefresh's resource.
        int id = R.id.ivBack;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            id = R.id.ivRefresh;
            ImageView ivRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh != null) {
                id = R.id.pbWebView;
                ProgressBar pbWebView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (pbWebView != null) {
                    // The cast is made only after three lookups succeed, so a root that is not a
                    // LinearLayout fails with ClassCastException at this point.
                    LinearLayout root = (LinearLayout) rootView;
                    id = R.id.tvWebTitle;
                    TextView tvWebTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvWebTitle != null) {
                        id = R.id.wvNews;
                        WebView wvNews = (WebView) ViewBindings.findChildViewById(rootView, id);
                        if (wvNews != null) {
                            return new ActivityRetrievePwdEmailLoginBinding(root, ivBack, ivRefresh, pbWebView, root, tvWebTitle, wvNews);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
