/*
 * Tracks the web page shown in the home binding's web container, and keeps one presenter for each
 * web view. The getters load lazily through refreshChildViews, which takes the container's first
 * child, pauses the old web view, resumes the new one and finds its placeholder and share button.
 * getPresenter builds one BrowserWebClient per web view and caches it in presenterMap. onDestroy
 * destroys each cached client except the active one, and onDetach destroys that one.
 * findCurrentTab matches the current child against the hosting activity's windows.
 */
package com.calculator.velrevel.browser.ui.home;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.calculator.velrevel.browser.BrowserActivity;
import com.calculator.velrevel.browser.ui.base.BaseGlideFragment;
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding;

import app.browser.home2.GestureWebView;
import app.browser.home2.PlaceholderLayout;
import app.browser.home2.WebHolder;
import app.main.core.browser.ui.presenter.BrowserHelper;
import app.browser.ui.presenter.BrowserTab;
import app.browser.ui.presenter.BrowserViewListener;
import app.browser.ui.presenter.BrowserChromeClient;
import app.browser.ui.presenter.BrowserWebClient;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class HomeFragmentParent<T extends ViewBinding> extends BaseGlideFragment<T> implements BrowserViewListener {

      /**
       * Keyed by web view, so going back to an earlier child reuses its client instead of building
       * a new one.
       */
      public final HashMap<View, BrowserWebClient> presenterMap = new HashMap<>();
  public final HashMap<View, BrowserChromeClient> viewHolderMap = new HashMap<>();

    public BrowserTab presenter;
    public View currentChild;
    public GestureWebView webView;
    public PlaceholderLayout contentView;
    public DragFloatingActionButton dragButton;
    public BrowserHelper helper;

      /**
       * Refreshes only when nothing is cached, so a cached view is kept until refreshChildViews
       * runs again. The result can still be null if the container is empty or the binding is not
       * the home binding.
       */
      public final GestureWebView getWebView() {
          if (webView == null) {
            refreshChildViews();
          }
    return webView;
  }

      public final View getChildView() {
          if (currentChild == null) {
            refreshChildViews();
          }
    return currentChild;
  }

  public final DragFloatingActionButton getDragButton() {
    if (dragButton == null) {
      refreshChildViews();
    }
    return dragButton;
  }

  public final PlaceholderLayout getContentView() {
    if (contentView == null) {
      refreshChildViews();
    }
    return contentView;
  }

    @SuppressLint("JavascriptInterface")
  public final void refreshChildViews() {
            // For any other binding type, or for an empty container, nothing changes and the
            // cached fields keep their earlier values.
            if (binding != null && binding instanceof BrowserFragmentHomeBinding) {
              BrowserFragmentHomeBinding homeBinding = (BrowserFragmentHomeBinding) binding;

          if (homeBinding.webContainer.getChildCount() > 0) {
            // Only the child at index 0 is treated as current. With two tabs stacked in the
            // container, the first one is used.
            currentChild = homeBinding.webContainer.getChildAt(0);
            // Pause the previous web view and resume the one of the current child
            if (webView != null) {
              webView.onPause();
            }
                    webView = currentChild == null ? null : currentChild.findViewById(R.id.b_web);
                   if (webView != null) {
              webView.onResume();
            }
            contentView = currentChild == null ? null : currentChild.findViewById(R.id.b_place_holder);
            dragButton = currentChild == null ? null : currentChild.findViewById(R.id.b_browser_share);
          }
        }

    }

    public final BrowserTab getPresenter() {
        // With no cached web view, the last presenter is returned unchanged, which may be null.
        if (webView != null) {
      presenter = presenterMap.get(webView);
      if (presenter == null) {
        presenter = new BrowserWebClient(this, webView);
        presenterMap.put(webView, (BrowserWebClient) presenter);
      }
    }
    return presenter;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The active presenter is skipped here because onDetach, which runs after onDestroy, destroys
    // it.
    for (BrowserWebClient client : presenterMap.values()) {
      if (client != presenter) {
        client.destroy();
      }
    }
    presenterMap.clear();
    viewHolderMap.clear();
  }

  @Override
  public void onDetach() {
    if (presenter != null) {
      presenter.destroy();
    }
    super.onDetach();
  }

  public final WebHolder findCurrentTab() {
        WebHolder currentWindow = null;
    FragmentActivity activity = getActivity();
    if (activity instanceof BrowserActivity) {
      BrowserActivity browserActivity = (BrowserActivity) activity;
            // The first matching window wins. Windows with a null container are skipped, and null
            // is returned when the activity is not a BrowserActivity or no window matches.
            for (WebHolder window : browserActivity.windows) {
        boolean available = window.container != null && Intrinsics.a(window.container, getChildView());
        if (available) {
          currentWindow = window;
          break;
        }
      }
    }
    return currentWindow;
  }
}
