/*
 * Binds the fragment_clean_settings layout, a ConstraintLayout root, to typed view fields. inflate
 * always inflates unattached and adds the root itself when asked, then hands off to bind. bind
 * checks four ids in order and throws on the first one missing. Only the switch and the toolbar
 * are kept as fields; the reminder title and content must exist but are not stored.
 */
package com.file.explorer.clean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.file.explorer.clean.R;

public final class FragmentCleanSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat cleanHomeReminderSwitch;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The content and title arguments are accepted so that bind can pass every view it found, yet no
   * field holds them.
   */
  private FragmentCleanSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cleanHomeReminderContent, @NonNull SwitchCompat cleanHomeReminderSwitch,
      @NonNull TextView cleanHomeReminderTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cleanHomeReminderSwitch = cleanHomeReminderSwitch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCleanSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCleanSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_clean_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCleanSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is content, switch, title, toolbar. With both content and switch missing,
    // the error names the content id, because the first break leaves id at that value.
    missingId: {
      id = R.id.clean_home_reminder_content;
      TextView cleanHomeReminderContent = rootView.findViewById(id);
      if (cleanHomeReminderContent == null) {
        break missingId;
      }

      id = R.id.clean_home_reminder_switch;
      SwitchCompat cleanHomeReminderSwitch = rootView.findViewById(id);
      if (cleanHomeReminderSwitch == null) {
        break missingId;
      }

      id = R.id.clean_home_reminder_title;
      TextView cleanHomeReminderTitle = rootView.findViewById(id);
      if (cleanHomeReminderTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is of some other type.
      return new FragmentCleanSettingsBinding((ConstraintLayout) rootView,
          cleanHomeReminderContent, cleanHomeReminderSwitch, cleanHomeReminderTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
