/*
 * View binding for the browser core layout: inflate loads the layout, and bind walks it, looking
 * up each required child by ID in a fixed order. bind fails on the first child that is absent.
 * Every child is checked and passed to the constructor, but the binding keeps only the root and
 * five children as fields. The constructor assumes all its arguments were already found, so
 * callers normally go through inflate or bind.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.calculator.velrevel.browser.ui.history.HistoryView;
import com.calculator.velrevel.browser.ui.home.AssistInputBar;
import com.calculator.velrevel.browser.ui.home.DownloadProgressBar;
import com.calculator.velrevel.browser.ui.home.DragFloatingActionButton;
import com.calculator.velrevel.browser.ui.home.NetworkErrorView;
import com.calculator.velrevel.browser.ui.home.ScrollWebView;
import com.calculator.velrevel.views.WrapRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds only the root, the no-tab container, the spacer, the web view, the divider and the
 * overlay; the other views are not reachable through this object.
 */
public final class BrowserLayoutCoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout noTabView;

  @NonNull
  public final View spacerView;

  @NonNull
  public final ScrollWebView webView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View overlayView;

  /**
   * Takes all 48 views in the order bind finds them but stores six; the rest are dropped once it
   * returns, so adding a field means assigning it here from the matching parameter.
   */
  public BrowserLayoutCoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adv,
      @NonNull AssistInputBar appbarInput, @NonNull LinearLayout appbarInputWrapLayout,
      @NonNull ImageView backIcon, @NonNull ImageView incognitoButton,
      @NonNull ImageButton menuHideButton, @NonNull ConstraintLayout menuLayout,
      @NonNull ImageView menuView, @NonNull ImageView menuViewIcon,
      @NonNull ImageButton navBackButton, @NonNull ImageButton navBookmarkButton,
      @NonNull ImageButton navForwardButton, @NonNull ImageButton navTabButton,
      @NonNull EditText navUrlText, @NonNull DragFloatingActionButton navigationFab,
      @NonNull LinearLayout navigationLayout, @NonNull FrameLayout noTabView,
      @NonNull FloatingActionButton openWeb, @NonNull View spacerView, @NonNull Group panelTop,
      @NonNull Placeholder placeholderRight, @NonNull ProgressBar progressBar,
      @NonNull Guideline right, @NonNull WrapRecyclerView rlTab, @NonNull TextView labelText,
      @NonNull ScrollWebView webView, @NonNull TextView tvPrivate,
      @NonNull DownloadProgressBar webViewProgress, @NonNull TextView webViewTitleText,
      @NonNull ImageButton webViewTitleTextBtn, @NonNull LinearLayout webViewTitlebar,
      @NonNull TextView webViewUrlText, @NonNull HistoryView webs, @NonNull ImageView webAdd,
      @NonNull ConstraintLayout webHistoryLayout, @NonNull View dividerView,
      @NonNull TextView webHistoryTitleView, @NonNull TextView webHistoryViewText,
      @NonNull TextView webViewUrlTextBtn, @NonNull View overlayView,
      @NonNull NetworkErrorView errorView, @NonNull CardView errorHomeIcon,
      @NonNull ConstraintLayout okLayout, @NonNull Placeholder pv, @NonNull ImageView okAddBtn,
      @NonNull TextView okAddBtnText, @NonNull TextView okAddHomePageHint) {
    // Root is stored as given; bind casts it to ConstraintLayout before calling, so a layout with
    // another root type fails there rather than here.
    this.rootView = rootView;
    this.noTabView = noTabView;
    this.spacerView = spacerView;
    this.webView = webView;
    this.dividerView = dividerView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root the binding was built with, which is the inflated layout itself.
    return rootView;
  }

  @NonNull
  public static BrowserLayoutCoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from XML are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserLayoutCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards, so parent serves only for layout
    // parameters. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.browser_layout_core, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a missing child throws even after the root was already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static BrowserLayoutCoreBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was absent.
    int id;
    // Any break leaves the labelled block, skipping the return and falling through to the throw
    // below; only the first missing view is ever reported.
    missingId: {
      id = R.id.adv;
      // findViewById searches the root and its descendants. A view with this ID but of another
      // class fails with ClassCastException at the assignment, not with the missing-ID error.
      ImageView adv = rootView.findViewById(id);
      if (adv == null) {
        // Even views the binding never stores, like this one, are required: a layout without them
        // makes bind throw.
        break missingId;
      }

      id = R.id.appbar_input;
      AssistInputBar appbarInput = rootView.findViewById(id);
      if (appbarInput == null) {
        break missingId;
      }

      id = R.id.appbar_input_wrap_layout;
      LinearLayout appbarInputWrapLayout = rootView.findViewById(id);
      if (appbarInputWrapLayout == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.incognito_button;
      ImageView incognitoButton = rootView.findViewById(id);
      if (incognitoButton == null) {
        break missingId;
      }

      id = R.id.menu_hide_button;
      ImageButton menuHideButton = rootView.findViewById(id);
      if (menuHideButton == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      ConstraintLayout menuLayout = rootView.findViewById(id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.menu_view;
      ImageView menuView = rootView.findViewById(id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.menu_view_icon;
      ImageView menuViewIcon = rootView.findViewById(id);
      if (menuViewIcon == null) {
        break missingId;
      }

      id = R.id.nav_back_button;
      ImageButton navBackButton = rootView.findViewById(id);
      if (navBackButton == null) {
        break missingId;
      }

      id = R.id.nav_bookmark_button;
      ImageButton navBookmarkButton = rootView.findViewById(id);
      if (navBookmarkButton == null) {
        break missingId;
      }

      id = R.id.nav_forward_button;
      ImageButton navForwardButton = rootView.findViewById(id);
      if (navForwardButton == null) {
        break missingId;
      }

      id = R.id.nav_tab_button;
      ImageButton navTabButton = rootView.findViewById(id);
      if (navTabButton == null) {
        break missingId;
      }

      id = R.id.nav_url_text;
      EditText navUrlText = rootView.findViewById(id);
      if (navUrlText == null) {
        break missingId;
      }

      id = R.id.navigation_fab;
      // The ID lookup returns the custom button type through the generic cast, so the layout entry
      // must be that class or a subclass of it.
      DragFloatingActionButton navigationFab = rootView.findViewById(id);
      if (navigationFab == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      LinearLayout navigationLayout = rootView.findViewById(id);
      if (navigationLayout == null) {
        break missingId;
      }

      // First of the five stored children. The lookup order decides which error appears when
      // several views are missing; it does not decide which fields exist.
      id = R.id.no_tab_view;
      FrameLayout noTabView = rootView.findViewById(id);
      if (noTabView == null) {
        break missingId;
      }

      id = R.id.openWeb;
      FloatingActionButton openWeb = rootView.findViewById(id);
      if (openWeb == null) {
        break missingId;
      }

      id = R.id.p;
      // Looked up under the ID p and passed on as spacerView, which is stored.
      View spacerView = rootView.findViewById(id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.panel_top;
      // Group, Placeholder and Guideline are ConstraintLayout helpers that are themselves views,
      // so they are found by ID like any other child.
      Group panelTop = rootView.findViewById(id);
      if (panelTop == null) {
        break missingId;
      }

      id = R.id.placeholder_right;
      Placeholder placeholderRight = rootView.findViewById(id);
      if (placeholderRight == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right;
      Guideline right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      WrapRecyclerView rlTab = rootView.findViewById(id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.t;
      // Looked up under the ID t and passed on as labelText, but not stored.
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The web view is both checked and stored, so a layout without web_view cannot produce a
      // binding.
      ScrollWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.tvPrivate;
      TextView tvPrivate = rootView.findViewById(id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.web_view_progress;
      DownloadProgressBar webViewProgress = rootView.findViewById(id);
      if (webViewProgress == null) {
        break missingId;
      }

      id = R.id.web_view_title_text;
      TextView webViewTitleText = rootView.findViewById(id);
      if (webViewTitleText == null) {
        break missingId;
      }

      id = R.id.web_view_title_text_btn;
      ImageButton webViewTitleTextBtn = rootView.findViewById(id);
      if (webViewTitleTextBtn == null) {
        break missingId;
      }

      id = R.id.web_view_titlebar;
      LinearLayout webViewTitlebar = rootView.findViewById(id);
      if (webViewTitlebar == null) {
        break missingId;
      }

      id = R.id.web_view_url_text;
      TextView webViewUrlText = rootView.findViewById(id);
      if (webViewUrlText == null) {
        break missingId;
      }

      id = R.id.webs;
      HistoryView webs = rootView.findViewById(id);
      if (webs == null) {
        break missingId;
      }

      id = R.id.web_add;
      ImageView webAdd = rootView.findViewById(id);
      if (webAdd == null) {
        break missingId;
      }

      id = R.id.web_history_layout;
      ConstraintLayout webHistoryLayout = rootView.findViewById(id);
      if (webHistoryLayout == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // divider_view comes after the history views in the lookup order; if it and an earlier view
      // are both missing, the error names the earlier one.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.web_history_title_view;
      TextView webHistoryTitleView = rootView.findViewById(id);
      if (webHistoryTitleView == null) {
        break missingId;
      }

      id = R.id.web_history_view_text;
      TextView webHistoryViewText = rootView.findViewById(id);
      if (webHistoryViewText == null) {
        break missingId;
      }

      id = R.id.web_view_url_text_btn;
      TextView webViewUrlTextBtn = rootView.findViewById(id);
      if (webViewUrlTextBtn == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      // overlay_view is the last stored child; the remaining lookups only make bind fail when
      // their views are absent.
      View overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.error_view;
      NetworkErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.error_home_icon;
      CardView errorHomeIcon = rootView.findViewById(id);
      if (errorHomeIcon == null) {
        break missingId;
      }

      id = R.id.ok_layout;
      ConstraintLayout okLayout = rootView.findViewById(id);
      if (okLayout == null) {
        break missingId;
      }

      id = R.id.pv;
      Placeholder pv = rootView.findViewById(id);
      if (pv == null) {
        break missingId;
      }

      id = R.id.ok_add_btn;
      ImageView okAddBtn = rootView.findViewById(id);
      if (okAddBtn == null) {
        break missingId;
      }

      id = R.id.ok_add_btn_text;
      TextView okAddBtnText = rootView.findViewById(id);
      if (okAddBtnText == null) {
        break missingId;
      }

      id = R.id.ok_add_home_page_hint;
      TextView okAddHomePageHint = rootView.findViewById(id);
      if (okAddHomePageHint == null) {
        // Getting past this check means all 47 children were found.
        break missingId;
      }

      // The cast to ConstraintLayout throws if the layout's root is another type. The arguments
      // must follow the constructor's parameter order exactly, since many share a type and a swap
      // would still compile.
      return new BrowserLayoutCoreBinding((ConstraintLayout) rootView, adv, appbarInput,
          appbarInputWrapLayout, backIcon, incognitoButton, menuHideButton, menuLayout, menuView,
          menuViewIcon, navBackButton, navBookmarkButton, navForwardButton, navTabButton,
          navUrlText, navigationFab, navigationLayout, noTabView, openWeb, spacerView, panelTop,
          placeholderRight, progressBar, right, rlTab, labelText, webView, tvPrivate, webViewProgress,
          webViewTitleText, webViewTitleTextBtn, webViewTitlebar, webViewUrlText, webs, webAdd,
          webHistoryLayout, dividerView, webHistoryTitleView, webHistoryViewText, webViewUrlTextBtn,
          overlayView, errorView, errorHomeIcon, okLayout, pv, okAddBtn, okAddBtnText,
          okAddHomePageHint);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing adv yields
    // "Missing required view with ID: <package>:id/adv".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
