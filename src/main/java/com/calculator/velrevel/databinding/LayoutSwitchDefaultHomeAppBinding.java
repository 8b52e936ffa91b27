/*
 * Wraps a layout with a FrameLayout root that contains one included settings row. bind finds the
 * row by ID and hands it to ItemSettingBinding.bind, so the whole chain succeeds only if that row
 * also has its five children. The resulting ItemSettingBinding is exposed as settingItem, giving
 * callers typed access to the row's icons and texts through this binding.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutSwitchDefaultHomeAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemSettingBinding settingItem;

  private LayoutSwitchDefaultHomeAppBinding(@NonNull FrameLayout rootView,
      @NonNull ItemSettingBinding settingItem) {
    this.rootView = rootView;
    this.settingItem = settingItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwitchDefaultHomeAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchDefaultHomeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the FrameLayout root; it is added to parent only when
    // attachToParent is true, and parent must then not be null.
    View root = inflater.inflate(2131624430, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchDefaultHomeAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131429156;
      // Looked up as a plain View, because the row is bound through its own binding class rather
      // than cast here.
      View settingItem = rootView.findViewById(id);
      if (settingItem == null) {
        break missingId;
      }
      // A missing child inside the row throws from ItemSettingBinding.bind with that child's ID,
      // not with this include's ID.
      ItemSettingBinding binding_settingItem = ItemSettingBinding.bind(settingItem);

      // The cast requires a FrameLayout root; another root type throws ClassCastException after
      // both levels of lookups pass.
      return new LayoutSwitchDefaultHomeAppBinding((FrameLayout) rootView, binding_settingItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
