/*
 * Gives typed, ready-made references to the views of the browser2_fragment_home layout, so callers
 * never look them up by id themselves. An instance comes from inflate, which inflates the layout
 * and passes its root to bind, or from calling bind on a root that is already inflated. bind looks
 * up all forty-five child ids in a fixed order and stops at the first one it cannot find, throwing
 * with that id's resource name. If every view is found, bind passes them to the private
 * constructor, which stores each one in a final field. getRoot returns the ConstraintLayout that
 * contains them all.
 */
package com.renrafen.velrevel.browser.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.renrafen.velrevel.browser.R;
import com.renrafen.velrevel.browser.history.HistoryView;
import com.renrafen.velrevel.browser.ui.home.AssistInputBar;
import com.renrafen.velrevel.browser.views.DownloadProgressBar;
import com.renrafen.velrevel.browser.views.WrapRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The constructor is private and bind calls it only after every lookup has returned a view, so
 * each binding that exists has all forty-five public fields set to real views. The fields are
 * final and are never reassigned.
 */
public final class Browser2FragmentHomeBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout, kept private and reached through getRoot. bind casts
   * the view it receives to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addBookmark;

  @NonNull
  public final AssistInputBar assistInputBar;

  /**
   * This view's resource id is bottom_edit_cl, not a name built from the field. Field names do not
   * always mirror the layout ids (browserEngineIndi comes from browser_engine_indicator, for
   * example), so find a view by its R.id in bind before renaming it in the layout.
   */
  @NonNull
  public final LinearLayout bottomEditLayout;

  @NonNull
  public final ImageView browserEngineIndi;

  @NonNull
  public final ImageView browserFragmentHomeActionExit;

  @NonNull
  public final ImageButton browserFragmentHomeBack;

  @NonNull
  public final ConstraintLayout browserFragmentHomeBottomBar;

  @NonNull
  public final ImageView browserFragmentHomeClose;

  @NonNull
  public final ImageView browserFragmentHomeEngineIv;

  @NonNull
  public final ImageButton browserFragmentHomeForward;

  @NonNull
  public final ImageButton browserFragmentHomeHome;

  @NonNull
  public final ImageButton browserFragmentHomeMenu;

  @NonNull
  public final ImageButton browserFragmentHomeNavScreen;

  @NonNull
  public final EditText browserFragmentHomeSearchEt;

  @NonNull
  public final LinearLayout browserFragmentHomeToolbar;

  @NonNull
  public final FrameLayout browserFragmentHomeWebWrapper;

  @NonNull
  public final FloatingActionButton browserHomeDownloadAnim;

  @NonNull
  public final View browserHomeEngineDivider;

  /**
   * This is a ConstraintLayout Group helper. Setting its visibility or elevation applies to every
   * view it references, so changing it can affect several widgets at once.
   */
  @NonNull
  public final Group browserHomeEngineGroup;

  /**
   * This is a ConstraintLayout Placeholder. When given a content id through setContentId, it takes
   * over the position of another view in the same ConstraintLayout.
   */
  @NonNull
  public final Placeholder browserHomeEnginePlaceholder;

  @NonNull
  public final ProgressBar browserHomeFragmentProgressbar;

  /**
   * This is a ConstraintLayout Guideline, an invisible anchor that other views in the layout can
   * be constrained to. It draws nothing itself.
   */
  @NonNull
  public final Guideline browserHomeGuideLine;

  @NonNull
  public final WrapRecyclerView browserLinkRv;

  @NonNull
  public final TextView browserTvNavScreen;

  @NonNull
  public final TextView cancelInput;

  @NonNull
  public final DownloadProgressBar circleProgressBar;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final FrameLayout downloadFrame;

  @NonNull
  public final ImageButton downloadMgr;

  @NonNull
  public final LinearLayout editToolbar;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final HistoryView historyView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutFaviconEngine;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final TextView menuAddToShortcut;

  @NonNull
  public final TextView menuBookmarks;

  @NonNull
  public final TextView menuHistory;

  @NonNull
  public final View menuMask;

  @NonNull
  public final CardView popupMenu;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final Placeholder snackBarPlaceHolder;

  @NonNull
  public final ImageView toolbarSearchImageviewFavicon;

  @NonNull
  public final TextView tvItemSelected;

  @NonNull
  public final TextView tvSelectAll;

  private Browser2FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addBookmark, @NonNull AssistInputBar assistInputBar,
      @NonNull LinearLayout bottomEditLayout, @NonNull ImageView browserEngineIndi,
      @NonNull ImageView browserFragmentHomeActionExit, @NonNull ImageButton browserFragmentHomeBack,
      @NonNull ConstraintLayout browserFragmentHomeBottomBar,
      @NonNull ImageView browserFragmentHomeClose, @NonNull ImageView browserFragmentHomeEngineIv,
      @NonNull ImageButton browserFragmentHomeForward, @NonNull ImageButton browserFragmentHomeHome,
      @NonNull ImageButton browserFragmentHomeMenu,
      @NonNull ImageButton browserFragmentHomeNavScreen,
      @NonNull EditText browserFragmentHomeSearchEt, @NonNull LinearLayout browserFragmentHomeToolbar,
      @NonNull FrameLayout browserFragmentHomeWebWrapper,
      @NonNull FloatingActionButton browserHomeDownloadAnim, @NonNull View browserHomeEngineDivider,
      @NonNull Group browserHomeEngineGroup, @NonNull Placeholder browserHomeEnginePlaceholder,
      @NonNull ProgressBar browserHomeFragmentProgressbar, @NonNull Guideline browserHomeGuideLine,
      @NonNull WrapRecyclerView browserLinkRv, @NonNull TextView browserTvNavScreen,
      @NonNull TextView cancelInput, @NonNull DownloadProgressBar circleProgressBar,
      @NonNull TextView deleteTv, @NonNull FrameLayout downloadFrame,
      @NonNull ImageButton downloadMgr, @NonNull LinearLayout editToolbar, @NonNull TextView editTv,
      @NonNull HistoryView historyView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layoutFaviconEngine, @NonNull View lineDivider,
      @NonNull TextView menuAddToShortcut, @NonNull TextView menuBookmarks,
      @NonNull TextView menuHistory, @NonNull View menuMask, @NonNull CardView popupMenu,
      @NonNull ConstraintLayout searchLayout, @NonNull Placeholder snackBarPlaceHolder,
      @NonNull ImageView toolbarSearchImageviewFavicon, @NonNull TextView tvItemSelected,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.addBookmark = addBookmark;
    this.assistInputBar = assistInputBar;
    this.bottomEditLayout = bottomEditLayout;
    this.browserEngineIndi = browserEngineIndi;
    this.browserFragmentHomeActionExit = browserFragmentHomeActionExit;
    this.browserFragmentHomeBack = browserFragmentHomeBack;
    this.browserFragmentHomeBottomBar = browserFragmentHomeBottomBar;
    this.browserFragmentHomeClose = browserFragmentHomeClose;
    this.browserFragmentHomeEngineIv = browserFragmentHomeEngineIv;
    this.browserFragmentHomeForward = browserFragmentHomeForward;
    this.browserFragmentHomeHome = browserFragmentHomeHome;
    this.browserFragmentHomeMenu = browserFragmentHomeMenu;
    this.browserFragmentHomeNavScreen = browserFragmentHomeNavScreen;
    this.browserFragmentHomeSearchEt = browserFragmentHomeSearchEt;
    this.browserFragmentHomeToolbar = browserFragmentHomeToolbar;
    this.browserFragmentHomeWebWrapper = browserFragmentHomeWebWrapper;
    this.browserHomeDownloadAnim = browserHomeDownloadAnim;
    this.browserHomeEngineDivider = browserHomeEngineDivider;
    this.browserHomeEngineGroup = browserHomeEngineGroup;
    this.browserHomeEnginePlaceholder = browserHomeEnginePlaceholder;
    this.browserHomeFragmentProgressbar = browserHomeFragmentProgressbar;
    this.browserHomeGuideLine = browserHomeGuideLine;
    this.browserLinkRv = browserLinkRv;
    this.browserTvNavScreen = browserTvNavScreen;
    this.cancelInput = cancelInput;
    this.circleProgressBar = circleProgressBar;
    this.deleteTv = deleteTv;
    this.downloadFrame = downloadFrame;
    this.downloadMgr = downloadMgr;
    this.editToolbar = editToolbar;
    this.editTv = editTv;
    this.historyView = historyView;
    this.ivClose = ivClose;
    this.layoutFaviconEngine = layoutFaviconEngine;
    this.lineDivider = lineDivider;
    this.menuAddToShortcut = menuAddToShortcut;
    this.menuBookmarks = menuBookmarks;
    this.menuHistory = menuHistory;
    this.menuMask = menuMask;
    this.popupMenu = popupMenu;
    this.searchLayout = searchLayout;
    this.snackBarPlaceHolder = snackBarPlaceHolder;
    this.toolbarSearchImageviewFavicon = toolbarSearchImageviewFavicon;
    this.tvItemSelected = tvItemSelected;
    this.tvSelectAll = tvSelectAll;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers get the concrete root
   * without casting. It is the same object that was given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root's layout_ attributes get no
    // parent-generated LayoutParams. The view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets LayoutParams generated by that parent, but attachToRoot is
    // always false. With true, inflate would return the parent instead of the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.browser2_fragment_home, parent, false);
    // When attachToParent is true, parent must not be null, otherwise the addView call throws
    // NullPointerException. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases, so a layout missing a required view fails here
    // before the caller gets a binding.
    return bind(root);
  }

  @NonNull
  public static Browser2FragmentHomeBinding bind(@NonNull View rootView) {
    // id always holds the last id that was tried. After a break it still names the view that was
    // not found, which is how the message below is built.
    int id;
    // Each lookup leaves this labeled block with break on a null result. Only reaching the end of
    // the block returns a binding, and leaving it any other way always leads to the throw.
    missingId: {
      id = R.id.add_bookmark;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its generic result is cast to the declared type on assignment, so a view that has
      // this id but a different class throws ClassCastException here instead of reaching the null
      // check.
      ImageView addBookmark = ViewBindings.findChildViewById(rootView, id);
      if (addBookmark == null) {
        break missingId;
      }

      // Example: if add_bookmark is found but this lookup returns null, id is left at
      // R.id.assist_input_bar and the exception names that resource. Every id after it goes
      // unchecked, so one failure reports only the earliest missing view in this order.
      id = R.id.assist_input_bar;
      AssistInputBar assistInputBar = ViewBindings.findChildViewById(rootView, id);
      if (assistInputBar == null) {
        break missingId;
      }

      id = R.id.bottom_edit_cl;
      LinearLayout bottomEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomEditLayout == null) {
        break missingId;
      }

      id = R.id.browser_engine_indicator;
      ImageView browserEngineIndi = ViewBindings.findChildViewById(rootView, id);
      if (browserEngineIndi == null) {
        break missingId;
      }

      id = R.id.browser_fragment_home_action_exit;
      ImageView browserFragmentHomeActionExit = ViewBindings.findChildViewById(rootView, id);
      if (browserFragmentHomeActionExit == null) {
        break missingId;
      }

      id = R.id.browser_fragment_home_back;
      ImageButton browserFragmentHomeBack = ViewBindings.findChildViewById(rootView, id);
      if (browserFragmentHomeBack == null) {
        break missingId;
      }

      id = R.id.browser_fragment_home_bottom_bar;
      ConstraintLayout browserFragmentHomeBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (browserFragmentHomeBottomBar == null) {
        break missingId;
      }

      id = R.id.browser_fragment_home_close;
      ImageView browserFragmentHomeClose = ViewBindings.findChildViewById(rootView, id);
      if (browserFragmentHomeClose == null) {
        break missingId;
      }

      id = R.id.browser_fragment_home_engine_iv;
      ImageView browserFragmentHomeEngineIv = ViewBindings.findChildViewById(rootView, id);
      if (browserFragmentHomeEngineIv == null) {
        break missingId;
      }

      id = R.id.browser_fragment_home_forward;
      ImageButton browserFragmentHomeForward = ViewBindings.findChildViewById(rootView, id);
      if (browserFragmentHomeForward == null) {
        break missingId;
      }

      id = R.id.browser_fragment_home_home;
      ImageButton browserFragmentHomeHome = ViewBindings.findChildViewById(rootView, id);
      if (browserFragmentHomeHome == null) {
        break missingId;
      }

      id = R.id.browser_fragment_home_menu;
      ImageButton browserFragmentHomeMenu = ViewBindings.findChildViewById(rootView, id);
      if (browserFragmentHomeMenu == null) {
        break missingId;
      }

      id = R.id.browser_fragment_home_nav_screen;
      ImageButton browserFragmentHomeNavScreen = ViewBindings.findChildViewById(rootView, id);
      if (browserFragmentHomeNavScreen == null) {
        break missingId;
      }

      id = R.id.browser_fragment_home_search_et;
      EditText browserFragmentHomeSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (browserFragmentHomeSearchEt == null) {
        break missingId;
      }

      id = R.id.browser_fragment_home_toolbar;
      LinearLayout browserFragmentHomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (browserFragmentHomeToolbar == null) {
        break missingId;
      }

      id = R.id.browser_fragment_home_web_wrapper;
      FrameLayout browserFragmentHomeWebWrapper = ViewBindings.findChildViewById(rootView, id);
      if (browserFragmentHomeWebWrapper == null) {
        break missingId;
      }

      id = R.id.browser_home_download_anim;
      FloatingActionButton browserHomeDownloadAnim = ViewBindings.findChildViewById(rootView, id);
      if (browserHomeDownloadAnim == null) {
        break missingId;
      }

      id = R.id.browser_home_engine_divider;
      View browserHomeEngineDivider = ViewBindings.findChildViewById(rootView, id);
      if (browserHomeEngineDivider == null) {
        break missingId;
      }

      id = R.id.browser_home_engine_group;
      // A Group is itself a View in the layout tree, so it is found and null-checked the same way
      // as the visible widgets.
      Group browserHomeEngineGroup = ViewBindings.findChildViewById(rootView, id);
      if (browserHomeEngineGroup == null) {
        break missingId;
      }

      id = R.id.browser_home_engine_placeholder;
      Placeholder browserHomeEnginePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (browserHomeEnginePlaceholder == null) {
        break missingId;
      }

      id = R.id.browser_home_fragment_progressbar;
      ProgressBar browserHomeFragmentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (browserHomeFragmentProgressbar == null) {
        break missingId;
      }

      id = R.id.browser_home_guide_line;
      Guideline browserHomeGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (browserHomeGuideLine == null) {
        break missingId;
      }

      id = R.id.browser_link_rv;
      // Custom view classes are looked up the same way, and the layout must declare this exact
      // class or a subclass for the implicit cast to succeed.
      WrapRecyclerView browserLinkRv = ViewBindings.findChildViewById(rootView, id);
      if (browserLinkRv == null) {
        break missingId;
      }

      id = R.id.browser_tv_nav_screen;
      TextView browserTvNavScreen = ViewBindings.findChildViewById(rootView, id);
      if (browserTvNavScreen == null) {
        break missingId;
      }

      id = R.id.cancel_input;
      TextView cancelInput = ViewBindings.findChildViewById(rootView, id);
      if (cancelInput == null) {
        break missingId;
      }

      id = R.id.circle_progress_bar;
      DownloadProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      // The id names here mix camelCase and snake_case, and each R.id constant is used exactly as
      // declared in the layout.
      id = R.id.downloadFrame;
      FrameLayout downloadFrame = ViewBindings.findChildViewById(rootView, id);
      if (downloadFrame == null) {
        break missingId;
      }

      id = R.id.download_mgr;
      ImageButton downloadMgr = ViewBindings.findChildViewById(rootView, id);
      if (downloadMgr == null) {
        break missingId;
      }

      id = R.id.edit_toolbar;
      LinearLayout editToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editToolbar == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      TextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.history_view;
      // The HistoryView must be nested somewhere under rootView. A view added to the hierarchy
      // after bind returns is never picked up by this binding.
      HistoryView historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_favicon_engine;
      ConstraintLayout layoutFaviconEngine = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaviconEngine == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.menu_add_to_shortcut;
      TextView menuAddToShortcut = ViewBindings.findChildViewById(rootView, id);
      if (menuAddToShortcut == null) {
        break missingId;
      }

      id = R.id.menu_bookmarks;
      TextView menuBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (menuBookmarks == null) {
        break missingId;
      }

      id = R.id.menu_history;
      TextView menuHistory = ViewBindings.findChildViewById(rootView, id);
      if (menuHistory == null) {
        break missingId;
      }

      id = R.id.menu_mask;
      View menuMask = ViewBindings.findChildViewById(rootView, id);
      if (menuMask == null) {
        break missingId;
      }

      id = R.id.popup_menu;
      CardView popupMenu = ViewBindings.findChildViewById(rootView, id);
      if (popupMenu == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.snackBarPlaceHolder;
      Placeholder snackBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (snackBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.toolbar_search_imageview_favicon;
      ImageView toolbarSearchImageviewFavicon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchImageviewFavicon == null) {
        break missingId;
      }

      id = R.id.tvItemSelected;
      TextView tvItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelected == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // This return is reached only when all forty-five lookups have succeeded. The cast needs the
      // root view passed in to be a ConstraintLayout, otherwise it throws ClassCastException even
      // though every child was found.
      return new Browser2FragmentHomeBinding((ConstraintLayout) rootView, addBookmark, assistInputBar,
          bottomEditLayout, browserEngineIndi, browserFragmentHomeActionExit,
          browserFragmentHomeBack, browserFragmentHomeBottomBar, browserFragmentHomeClose,
          browserFragmentHomeEngineIv, browserFragmentHomeForward, browserFragmentHomeHome,
          browserFragmentHomeMenu, browserFragmentHomeNavScreen, browserFragmentHomeSearchEt,
          browserFragmentHomeToolbar, browserFragmentHomeWebWrapper, browserHomeDownloadAnim,
          browserHomeEngineDivider, browserHomeEngineGroup, browserHomeEnginePlaceholder,
          browserHomeFragmentProgressbar, browserHomeGuideLine, browserLinkRv, browserTvNavScreen,
          cancelInput, circleProgressBar, deleteTv, downloadFrame, downloadMgr, editToolbar,
          editTv, historyView, ivClose, layoutFaviconEngine, lineDivider, menuAddToShortcut,
          menuBookmarks, menuHistory, menuMask, popupMenu, searchLayout, snackBarPlaceHolder,
          toolbarSearchImageviewFavicon, tvItemSelected, tvSelectAll);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, and nothing here catches it, so it
    // reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
