/*
 * Popup that shows a group's members on paged 3 by 3 grids with an editable group label, and opens
 * and closes with a circular reveal centred on the group's icon. show records the group and its
 * icon view, fills the adapter, computes the anchor and animates open. dismiss commits and
 * persists the label, then runs the reverse reveal, and after it ends the dismiss listener
 * restores the icon and the group state is cleared. A long press on a member goes to
 * HideMoreLongClickHelper.launchShortcut with a callback that removes the member from the group,
 * closes the popup and hands the result to the DragCallback. isOpen and the running animator
 * together decide whether show and dismiss may proceed.
 */
package com.calculator.velrevel.launcher.widget.group;

import com.calculator.velrevel.R;
import galbetor.AppComponents;
import galbetor.AppItemView;
import galbetor.BasePopupView;
import galbetor.DragCallback;
import galbetor.HideMoreLongClickHelper;
import galbetor.LauncherItem;
import galbetor.AppUtils2;
import galbetor.RevealAnimatorUtils;
import galbetor.StackedFolderDrawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.calculator.velrevel.launcher.LauncherActivity;
import com.calculator.velrevel.launcher.config.Definitions$ItemState;
import com.calculator.velrevel.launcher.widget.PagerIndicator;

public class GroupPopupView extends BasePopupView {

  private ViewPager pager;
  private PagerIndicator indicator;
  private View rootView;
  private EditText labelEdit;
  private View clearButton;
  private View editBgView;

  private GroupItemsAdapter adapter;

  private AppItemView groupIconView;
  private Animator animator;
  private LauncherItem groupItem;
  private PopupWindow.OnDismissListener dismissListener;

  /**
   * Window coordinates of the centre of the group icon, used as the origin of both reveals.
   */
  private int anchorX;
  private int anchorY;
  /**
   * Stays true from show until the close animation ends, not just until dismiss is called.
   */
  private boolean isOpen;
  /**
   * Reset by show and set by commitLabel, so saveLabel writes only when the label differs from the
   * one the popup opened with.
   */
  private boolean labelChanged = false;


  public GroupPopupView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  private void initViews() {

    // In the layout editor nothing is inflated and every view field stays null.
    if (isInEditMode()) {
      return;
    }

    final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_group_popup, this);
    rootView = view.findViewById(R.id.rootView);
    editBgView = view.findViewById(R.id.editBgView);
    labelEdit = (EditText) view.findViewById(R.id.groupLabelEt);
    clearButton = view.findViewById(R.id.clearView);
    pager = (ViewPager) view.findViewById(R.id.groupViewPage);
    indicator = (PagerIndicator) view.findViewById(R.id.indicatorView);

    clearButton.setOnClickListener(v -> {
      labelEdit.setText("");
    });

    labelEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The clear button is shown only while the field is focused and holds text.
        clearButton.setVisibility(!TextUtils.isEmpty(s.toString()) && labelEdit.isFocused() ?
            VISIBLE :
            GONE);
      }
    });

    labelEdit.setOnFocusChangeListener((v, hasFocus) -> {
      final String newTitle = labelEdit.getText().toString();
      editBgView.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
      clearButton.setVisibility(TextUtils.isEmpty(newTitle) || !hasFocus ? GONE : VISIBLE);
      // Losing focus updates the label on the item and icon in memory only; it is persisted later
      // by dismiss.
      if (!hasFocus) {
        GroupPopupView.this.commitLabel();
      }
    });
    labelEdit.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        AppUtils2.hideKeyboard(labelEdit.getContext(), labelEdit);
      }
      // Returning false lets the default handling of the editor action run after the keyboard is
      // hidden.
      return false;
    });

    adapter = new GroupItemsAdapter(getContext());

    bringToFront();
    setOnClickListener(v -> {
      GroupPopupView.this.onPopupClick();
    });
    // Starts hidden; show refuses to open while the popup is visible.
    setVisibility(View.INVISIBLE);
  }

  private void commitLabel() {
    if (groupItem != null && groupIconView != null) {
      final String oldTitle = groupItem.getLabel();
      final String newTitle = labelEdit.getText().toString();
      if (!TextUtils.equals(newTitle, oldTitle)) {
        groupItem.setLabel(newTitle);
        groupIconView.setLabel(newTitle);
        groupIconView.requestLayout();
        labelChanged = true;
      }
    }
  }

  private void animateOpen() {
    setVisibility(View.VISIBLE);
    // The reveal grows from a circle the radius of the icon to half the larger side of the root
    // view. The duration is 12 times the animation delay preference, so a delay of 25 gives 300
    // ms.
    float startRadius = AppComponents.getInstance().getPrefs().getIconSize() / 2.0F;
    int finalRadius = Math.max(rootView.getWidth() / 2, rootView.getHeight() / 2);
    long duration = 12 * AppComponents.getInstance().getPrefs().getAnimationDelay();
    animator =
        RevealAnimatorUtils.createRevealAnimator(rootView, anchorX, anchorY, startRadius, finalRadius);
    animator.setStartDelay(0);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.setDuration(duration);
    animator.start();
  }

  private void saveLabel() {
    if (labelChanged && groupItem != null) {
      AppComponents.getInstance().getThemeProvider().updateItemTitle(groupItem, groupItem.getLabel());
    }
  }

  public void onPopupClick() {
    // A tap while the label is being edited only hides the keyboard, so a second tap is needed to
    // close.
    if (labelEdit.isFocused()) {
      AppUtils2.hideKeyboard(labelEdit.getContext(), labelEdit);
    } else {
      GroupPopupView.this.dismiss();
    }
  }

  public void dismiss() {
    // Does nothing when the popup is closed, has never animated, or is still running the open or
    // close animation.
    if (!isOpen || animator == null || animator.isRunning()) {
      return;
    }

    // Commit label edit
    commitLabel();
    // commitLabel runs first so that text typed but not yet committed through a focus change
    // reaches groupItem before it is saved.
    saveLabel();

    long duration = 12 * AppComponents.getInstance().getPrefs().getAnimationDelay();
    int expandedRadius = Math.max(rootView.getWidth() / 2, rootView.getHeight() / 2);
    float collapsedRadius = AppComponents.getInstance().getPrefs().getIconSize() / 2.0F;
    animator =
        RevealAnimatorUtils.createRevealAnimator(rootView, anchorX, anchorY, expandedRadius, collapsedRadius);
    // The close starts after half its duration plus 1 ms; for example, 300 ms gives a start delay
    // of 151 ms.
    animator.setStartDelay(duration / 2 + 1);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.setDuration(duration);
    animator.addListener(new AnimatorListenerAdapter() {
      // The state is reset only here, so isOpen stays true during the collapse and a new show is
      // refused until it ends.
      @Override public void onAnimationEnd(Animator animator) {
        GroupPopupView.this.isOpen = false;
        if (dismissListener != null) {
          dismissListener.onDismiss();
        }
        GroupPopupView.this.groupItem = null;
        GroupPopupView.this.groupIconView = null;
        GroupPopupView.this.setVisibility(View.INVISIBLE);
      }
    });
    animator.start();
  }

  public void onItemDropped(DragCallback dragCallback, LauncherItem item, View view, LauncherItem parent) {
    if (item.getItems().size() == 1) {
      // Only one member is left, so the group is dissolved into that member
      AppComponents.getInstance().getThemeProvider()
          .loadItemAsync(((LauncherItem) item.getItems().get(0)).getItemId(), result -> {
            // This runs once the stored item has loaded and stops if the activity instance is no
            // longer available.
            LauncherActivity home = LauncherActivity.holder.getInstance();
            if (home == null) {
              return;
            }
            LauncherItem lastItem = (LauncherItem) result;
            lastItem.setX(item.getX());
            lastItem.setY(item.getY());
            lastItem.setState(Definitions$ItemState.Visible);
            // The remaining member is placed on the page the desktop currently shows, at the
            // group's x and y.
            lastItem.setPage(home.getDesktop().getCurrentItem());
            lastItem.setPosition(item.getPosition());
            AppComponents.getInstance().getThemeProvider().updateItemPosition(lastItem);
            AppComponents.getInstance().getThemeProvider().dissolveGroup(item, parent.getItemId());
            // The group's view is removed at once, and the loaded member is then dropped at the
            // group's coordinates.
            dragCallback.onVisibilityChanged(view, false);
            dragCallback.onItemDrop(lastItem, lastItem.getX(), lastItem.getY());
          });
    } else {
      // With two or more members left, the group item is dropped again at its own coordinates so
      // its view is rebuilt.
      dragCallback.onVisibilityChanged(view, false);
      dragCallback.onItemDrop(item, item.getX(), item.getY());
    }
  }

  public boolean isPopupOpen() {
    return isOpen;
  }

  public boolean show(LauncherItem item, View view, final DragCallback dragCallback) {
    // Also refuses while the popup is still visible, which covers the time the close animation
    // runs.
    if (isOpen || getVisibility() == View.VISIBLE) {
      // Popup already open
      return false;
    }
    isOpen = true;

    labelChanged = false;
    groupItem = item;
    // groupIconView is set only for an AppItemView; commitLabel skips the icon update when it is
    // null.
    if (view instanceof AppItemView) {
      groupIconView = (AppItemView) view;
    }
    final String itemLabel = item.getLabel();
    labelEdit.setText(itemLabel);

    // The callback absorbs the member into the layout and redraws the group icon, then closes the
    // popup, then calls onItemDropped with that member as the last argument. Because of this
    // order, onItemDropped sees the member count after the removal.
    adapter.setItems(item.getItems(), dragCallback, (v, item1) -> {
      HideMoreLongClickHelper.launchShortcut(v, item1, dragCallback, () -> {
        GroupPopupView.this.absorbItem(getContext(), item, item1, (AppItemView) view);
        GroupPopupView.this.dismiss();
        GroupPopupView.this.onItemDropped(dragCallback, item, view, item1);
      });
    });

    pager.setAdapter(adapter);
    indicator.setViewPager(pager);
    // The indicator is shown only when the items need more than one page.
    indicator.setVisibility(adapter.getCount() > 1 ? VISIBLE : INVISIBLE);

    // Runs when the close animation ends, collapsing the stacked icon and making the group icon
    // visible again.
    dismissListener = () -> {
      AppItemView iconView = (AppItemView) view;
      if (iconView.getIcon() != null) {
        ((StackedFolderDrawable) iconView.getIcon()).collapse();
        iconView.setVisibility(View.VISIBLE);
      }
    };

    final int[] location = new int[2];
    view.getLocationInWindow(location);
    anchorX = location[0] + view.getWidth() / 2;
    anchorY = location[1] + view.getHeight() / 2;

    animateOpen();
    return true;
  }

  /**
   * Makes the member visible and persists its position, then removes it from the group both in
   * storage and in the in-memory list. Only after that is the icon rebuilt, so the new drawable
   * reflects the remaining members.
   */
  private void absorbItem(
      Context context, LauncherItem parent, LauncherItem item, AppItemView iconView) {

    item.setState(Definitions$ItemState.Visible);
    AppComponents.getInstance().getThemeProvider().updateItemPosition(item);
    AppComponents.getInstance().getThemeProvider().removeItemFromGroup(parent.getItemId(), item.getItemId());
    parent.getItems().remove(item);
    StackedFolderDrawable drawable = new StackedFolderDrawable(context, parent,
        AppComponents.getInstance().getPrefs().getIconSize());
    iconView.setIcon(drawable);
  }
}
