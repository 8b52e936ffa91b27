/*
 * Binds the views of the browser_fragment_home layout to typed, final fields, so callers reach
 * each widget without repeated findViewById calls. Callers either inflate the layout through one
 * of the inflate methods, which both end in bind, or pass an already inflated tree to bind
 * directly. bind looks up every required ID under the root in a fixed order. It calls the private
 * constructor only when all of them are found, so the root and every public field are non-null
 * once an instance exists. If any ID is absent, the lookups stop at the first gap and a
 * NullPointerException names that ID.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.browser.ui.history.HistoryView;
import com.calculator.velrevel.browser.ui.home.AssistInputBar;
import com.calculator.velrevel.browser.ui.home.DownloadProgressBar;
import com.calculator.velrevel.views.FlowTextViewGroup;
import com.calculator.velrevel.views.WrapRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances only hold references: all fields are final and set once by the constructor, and
 * nothing here reads or changes the state of the views.
 */
public final class BrowserFragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addBookmarkIcon;

  @NonNull
  public final AssistInputBar assistInputBar;

  @NonNull
  public final LinearLayout bottomEditLayout;

  @NonNull
  public final ImageView browserEngineIndicator;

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
  public final ImageView browserFragmentHomeSearchIv;

  @NonNull
  public final LinearLayout browserFragmentHomeToolbar;

  @NonNull
  public final FrameLayout browserFragmentHomeWebWrapper;

  @NonNull
  public final FloatingActionButton browserHomeDownloadAnim;

  @NonNull
  public final View browserHomeEditDivider;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to the views it
   * references in the layout XML.
   */
  @NonNull
  public final Group browserHomeEditGroup;

  @NonNull
  public final View browserHomeEngineDivider;

  @NonNull
  public final Group browserHomeEngineGroup;

  /**
   * A ConstraintLayout Placeholder takes the position of whatever view is set as its content at
   * runtime, and shows nothing until then.
   */
  @NonNull
  public final Placeholder browserHomeEnginePlaceholder;

  @NonNull
  public final ProgressBar browserHomeFragmentProgressbar;

  /**
   * A Guideline is an invisible anchor for constraints, yet it is bound and required like the
   * visible widgets.
   */
  @NonNull
  public final Guideline browserHomeGuideLine;

  @NonNull
  public final WrapRecyclerView browserLinkRv;

  @NonNull
  public final TextView browserTvNavScreen;

  @NonNull
  public final DownloadProgressBar circleProgressBar;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final ImageButton downloadMgr;

  @NonNull
  public final LinearLayout editToolbar;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final FlowTextViewGroup flowSuggestion;

  @NonNull
  public final FlowTextViewGroup flowTrends;

  @NonNull
  public final LinearLayout historyAndSuggestionLl;

  @NonNull
  public final HistoryView historyView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutFaviconEngine;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final View lineSuggestion;

  @NonNull
  public final TextView menuAddToShortcut;

  @NonNull
  public final TextView menuBookmarks;

  @NonNull
  public final TextView menuHistory;

  @NonNull
  public final View menuMask;

  @NonNull
  public final NestedScrollView nsHistoryAndSuggestion;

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
  public final TextView tvSearchSuggestionTitle;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTrendsSuggestionTitle;

  private BrowserFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addBookmarkIcon, @NonNull AssistInputBar assistInputBar,
      @NonNull LinearLayout bottomEditLayout, @NonNull ImageView browserEngineIndicator,
      @NonNull ImageView browserFragmentHomeActionExit, @NonNull ImageButton browserFragmentHomeBack,
      @NonNull ConstraintLayout browserFragmentHomeBottomBar,
      @NonNull ImageView browserFragmentHomeClose, @NonNull ImageView browserFragmentHomeEngineIv,
      @NonNull ImageButton browserFragmentHomeForward, @NonNull ImageButton browserFragmentHomeHome,
      @NonNull ImageButton browserFragmentHomeMenu, @NonNull ImageButton browserFragmentHomeNavScreen,
      @NonNull EditText browserFragmentHomeSearchEt, @NonNull ImageView browserFragmentHomeSearchIv,
      @NonNull LinearLayout browserFragmentHomeToolbar,
      @NonNull FrameLayout browserFragmentHomeWebWrapper,
      @NonNull FloatingActionButton browserHomeDownloadAnim, @NonNull View browserHomeEditDivider,
      @NonNull Group browserHomeEditGroup, @NonNull View browserHomeEngineDivider,
      @NonNull Group browserHomeEngineGroup, @NonNull Placeholder browserHomeEnginePlaceholder,
      @NonNull ProgressBar browserHomeFragmentProgressbar, @NonNull Guideline browserHomeGuideLine,
      @NonNull WrapRecyclerView browserLinkRv, @NonNull TextView browserTvNavScreen,
      @NonNull DownloadProgressBar circleProgressBar, @NonNull TextView deleteTv,
      @NonNull ImageButton downloadMgr, @NonNull LinearLayout editToolbar, @NonNull TextView editTv,
      @NonNull FlowTextViewGroup flowSuggestion, @NonNull FlowTextViewGroup flowTrends,
      @NonNull LinearLayout historyAndSuggestionLl, @NonNull HistoryView historyView,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout layoutFaviconEngine,
      @NonNull View lineDivider, @NonNull View lineSuggestion,
      @NonNull TextView menuAddToShortcut, @NonNull TextView menuBookmarks,
      @NonNull TextView menuHistory, @NonNull View menuMask,
      @NonNull NestedScrollView nsHistoryAndSuggestion, @NonNull CardView popupMenu,
      @NonNull ConstraintLayout searchLayout, @NonNull Placeholder snackBarPlaceHolder,
      @NonNull ImageView toolbarSearchImageviewFavicon, @NonNull TextView tvItemSelected,
      @NonNull TextView tvSearchSuggestionTitle, @NonNull TextView tvSelectAll,
      @NonNull TextView tvTrendsSuggestionTitle) {
    this.rootView = rootView;
    this.addBookmarkIcon = addBookmarkIcon;
    this.assistInputBar = assistInputBar;
    this.bottomEditLayout = bottomEditLayout;
    this.browserEngineIndicator = browserEngineIndicator;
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
    this.browserFragmentHomeSearchIv = browserFragmentHomeSearchIv;
    this.browserFragmentHomeToolbar = browserFragmentHomeToolbar;
    this.browserFragmentHomeWebWrapper = browserFragmentHomeWebWrapper;
    this.browserHomeDownloadAnim = browserHomeDownloadAnim;
    this.browserHomeEditDivider = browserHomeEditDivider;
    this.browserHomeEditGroup = browserHomeEditGroup;
    this.browserHomeEngineDivider = browserHomeEngineDivider;
    this.browserHomeEngineGroup = browserHomeEngineGroup;
    this.browserHomeEnginePlaceholder = browserHomeEnginePlaceholder;
    this.browserHomeFragmentProgressbar = browserHomeFragmentProgressbar;
    this.browserHomeGuideLine = browserHomeGuideLine;
    this.browserLinkRv = browserLinkRv;
    this.browserTvNavScreen = browserTvNavScreen;
    this.circleProgressBar = circleProgressBar;
    this.deleteTv = deleteTv;
    this.downloadMgr = downloadMgr;
    this.editToolbar = editToolbar;
    this.editTv = editTv;
    this.flowSuggestion = flowSuggestion;
    this.flowTrends = flowTrends;
    this.historyAndSuggestionLl = historyAndSuggestionLl;
    this.historyView = historyView;
    this.ivClose = ivClose;
    this.layoutFaviconEngine = layoutFaviconEngine;
    this.lineDivider = lineDivider;
    this.lineSuggestion = lineSuggestion;
    this.menuAddToShortcut = menuAddToShortcut;
    this.menuBookmarks = menuBookmarks;
    this.menuHistory = menuHistory;
    this.menuMask = menuMask;
    this.nsHistoryAndSuggestion = nsHistoryAndSuggestion;
    this.popupMenu = popupMenu;
    this.searchLayout = searchLayout;
    this.snackBarPlaceHolder = snackBarPlaceHolder;
    this.toolbarSearchImageviewFavicon = toolbarSearchImageviewFavicon;
    this.tvItemSelected = tvItemSelected;
    this.tvSearchSuggestionTitle = tvSearchSuggestionTitle;
    this.tvSelectAll = tvSelectAll;
    this.tvTrendsSuggestionTitle = tvTrendsSuggestionTitle;
  }

  /**
   * Returns the view that was passed to bind, already typed as ConstraintLayout, so callers need
   * no further cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root is created without parent-derived LayoutParams and is not
   * attached, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static BrowserFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. A non-null parent still
    // supplies the LayoutParams for the root, and the addView below does the attaching. This keeps
    // inflate returning the layout root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.browser_fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an ID is missing, the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout. Otherwise the cast in the final constructor call
   * throws ClassCastException, and that happens only after every lookup has succeeded.
   */
  @NonNull
  public static BrowserFragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Because it is declared outside the labeled block,
    // its last value survives the break and identifies the view that was not found.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks out to the error path after
    // the block, and the only normal exit is the return at its end.
    missingId: {
      // Field names mostly follow the IDs in camel case, but add_bookmark maps to addBookmarkIcon
      // and bottom_edit_cl to bottomEditLayout. Trace a view to the layout by its R.id constant,
      // not by its field name.
      id = R.id.add_bookmark;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when no view has the ID. The result is cast to the
      // declared local type, so a view of an incompatible class under this ID fails with
      // ClassCastException instead of reaching the null check.
      ImageView addBookmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkIcon == null) {
        break missingId;
      }

      // The lookups run in a fixed order, and only the first absent ID is reported. For example,
      // if both assist_input_bar and delete_tv are absent, the message names assist_input_bar and
      // delete_tv is never looked up.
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
      ImageView browserEngineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (browserEngineIndicator == null) {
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

      id = R.id.browser_fragment_home_search_iv;
      ImageView browserFragmentHomeSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (browserFragmentHomeSearchIv == null) {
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

      id = R.id.browser_home_edit_divider;
      View browserHomeEditDivider = ViewBindings.findChildViewById(rootView, id);
      if (browserHomeEditDivider == null) {
        break missingId;
      }

      id = R.id.browser_home_edit_group;
      // Group, Placeholder and Guideline are real views in the tree, so they are found and
      // required exactly like the visible widgets.
      Group browserHomeEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (browserHomeEditGroup == null) {
        break missingId;
      }

      id = R.id.browser_home_engine_divider;
      View browserHomeEngineDivider = ViewBindings.findChildViewById(rootView, id);
      if (browserHomeEngineDivider == null) {
        break missingId;
      }

      id = R.id.browser_home_engine_group;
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
      // App-defined view classes are matched the same way: the layout must declare this ID on that
      // class or a subclass for the assignment to succeed.
      WrapRecyclerView browserLinkRv = ViewBindings.findChildViewById(rootView, id);
      if (browserLinkRv == null) {
        break missingId;
      }

      id = R.id.browser_tv_nav_screen;
      TextView browserTvNavScreen = ViewBindings.findChildViewById(rootView, id);
      if (browserTvNavScreen == null) {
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

      id = R.id.flowSuggestion;
      FlowTextViewGroup flowSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (flowSuggestion == null) {
        break missingId;
      }

      id = R.id.flowTrends;
      FlowTextViewGroup flowTrends = ViewBindings.findChildViewById(rootView, id);
      if (flowTrends == null) {
        break missingId;
      }

      id = R.id.history_and_suggestion_ll;
      LinearLayout historyAndSuggestionLl = ViewBindings.findChildViewById(rootView, id);
      if (historyAndSuggestionLl == null) {
        break missingId;
      }

      id = R.id.history_view;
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

      id = R.id.lineSuggestion;
      View lineSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (lineSuggestion == null) {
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

      id = R.id.nsHistoryAndSuggestion;
      NestedScrollView nsHistoryAndSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (nsHistoryAndSuggestion == null) {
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

      id = R.id.tvSearchSuggestionTitle;
      TextView tvSearchSuggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchSuggestionTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvTrendsSuggestionTitle;
      // Last lookup; when it succeeds, control falls through to the return below, and the error
      // path is skipped.
      TextView tvTrendsSuggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendsSuggestionTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The argument order must match the
      // constructor's parameter order, because many adjacent parameters share a type, such as
      // TextView or ImageView, and a swap between them would still compile.
      return new BrowserFragmentHomeBinding((ConstraintLayout) rootView, addBookmarkIcon,
          assistInputBar, bottomEditLayout, browserEngineIndicator, browserFragmentHomeActionExit,
          browserFragmentHomeBack, browserFragmentHomeBottomBar, browserFragmentHomeClose,
          browserFragmentHomeEngineIv, browserFragmentHomeForward, browserFragmentHomeHome,
          browserFragmentHomeMenu, browserFragmentHomeNavScreen, browserFragmentHomeSearchEt,
          browserFragmentHomeSearchIv, browserFragmentHomeToolbar, browserFragmentHomeWebWrapper,
          browserHomeDownloadAnim, browserHomeEditDivider, browserHomeEditGroup,
          browserHomeEngineDivider, browserHomeEngineGroup, browserHomeEnginePlaceholder,
          browserHomeFragmentProgressbar, browserHomeGuideLine, browserLinkRv, browserTvNavScreen,
          circleProgressBar, deleteTv, downloadMgr, editToolbar, editTv, flowSuggestion,
          flowTrends, historyAndSuggestionLl, historyView, ivClose, layoutFaviconEngine, lineDivider,
          lineSuggestion, menuAddToShortcut, menuBookmarks, menuHistory, menuMask,
          nsHistoryAndSuggestion, popupMenu, searchLayout, snackBarPlaceHolder,
          toolbarSearchImageviewFavicon, tvItemSelected, tvSearchSuggestionTitle, tvSelectAll,
          tvTrendsSuggestionTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable; it throws Resources.NotFoundException
    // itself if the id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
