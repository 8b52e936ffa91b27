/*
 * Binds the views of the activity_drive layout to typed fields, so callers reach the login and
 * logged-in panels, the backup switches, the sync status views and the action texts without
 * repeated lookups. Callers get an instance from inflate, which inflates the layout and passes its
 * root to bind, or they call bind on a root that is already inflated. bind looks up all nineteen
 * child views by ID in a fixed order and builds the binding only when every one is found.
 * Otherwise it throws, naming the first ID that is absent. The instance holds nothing beyond these
 * final references, fixed at construction.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Each public field is non-null once construction succeeds, because bind refuses to build an
 * instance while any lookup returned null.
 */
public final class ActivityDriveBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout toolbar;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final LinearLayout layoutLoggedIn;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final SwitchMaterial switchAutoBackup;

  @NonNull
  public final SwitchMaterial switchWifiOnly;

  @NonNull
  public final ImageView imageState;

  @NonNull
  public final TextView textSync;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView textLastBackupTime;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvBackupNow;

  @NonNull
  public final LinearLayout layoutNotifyPermission;

  @NonNull
  public final TextView tvNotifyPermit;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityDriveBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout toolbar,
      @NonNull LinearLayout layoutLogin,
      @NonNull TextView btnLogin,
      @NonNull LinearLayout layoutLoggedIn,
      @NonNull TextView textEmail,
      @NonNull TextView tvLogout,
      @NonNull SwitchMaterial switchAutoBackup,
      @NonNull SwitchMaterial switchWifiOnly,
      @NonNull ImageView imageState,
      @NonNull TextView textSync,
      @NonNull TextView textProgress,
      @NonNull ProgressBar progressBar,
      @NonNull TextView textError,
      @NonNull TextView btnRetry,
      @NonNull TextView textLastBackupTime,
      @NonNull TextView tvRestore,
      @NonNull TextView tvBackupNow,
      @NonNull LinearLayout layoutNotifyPermission,
      @NonNull TextView tvNotifyPermit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.layoutLogin = layoutLogin;
    this.btnLogin = btnLogin;
    this.layoutLoggedIn = layoutLoggedIn;
    this.textEmail = textEmail;
    this.tvLogout = tvLogout;
    this.switchAutoBackup = switchAutoBackup;
    this.switchWifiOnly = switchWifiOnly;
    this.imageState = imageState;
    this.textSync = textSync;
    this.textProgress = textProgress;
    this.progressBar = progressBar;
    this.textError = textError;
    this.btnRetry = btnRetry;
    this.textLastBackupTime = textLastBackupTime;
    this.tvRestore = tvRestore;
    this.tvBackupNow = tvBackupNow;
    this.layoutNotifyPermission = layoutNotifyPermission;
    this.tvNotifyPermit = tvNotifyPermit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the layout root's own layout_ attributes are not resolved against
   * any container, so callers wanting proper layout params should use the three-argument form.
   */
  @NonNull
  public static ActivityDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root itself rather than the parent,
    // which bind needs as its starting view; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_drive, parent, false);
    // Attaching manually after inflation keeps the returned root the same in both cases;
    // attachToParent true requires a non-null parent, since a null one makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout containing all nineteen IDs, so it
   * also serves views inflated elsewhere.
   */
  @NonNull
  public static ActivityDriveBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each break leaves this block and skips the return, so control reaches the throw with id
    // still holding the ID just tried; for example, if toolbar is found but layoutLogin is not, id
    // equals R.id.layoutLogin at the break.
    missingId: {
      // id is assigned before every lookup so that the exception names exactly the lookup that
      // failed, not an earlier one.
      id = R.id.toolbar;
      BackBarLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.layoutLogin;
      LinearLayout layoutLogin = rootView.findViewById(id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.layoutLoggedIn;
      LinearLayout layoutLoggedIn = rootView.findViewById(id);
      if (layoutLoggedIn == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextView textEmail = rootView.findViewById(id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.switchAutoBackup;
      SwitchMaterial switchAutoBackup = rootView.findViewById(id);
      if (switchAutoBackup == null) {
        break missingId;
      }

      id = R.id.switchWifiOnly;
      SwitchMaterial switchWifiOnly = rootView.findViewById(id);
      if (switchWifiOnly == null) {
        break missingId;
      }

      id = R.id.imageState;
      ImageView imageState = rootView.findViewById(id);
      if (imageState == null) {
        break missingId;
      }

      id = R.id.textSync;
      TextView textSync = rootView.findViewById(id);
      if (textSync == null) {
        break missingId;
      }

      id = R.id.textProgress;
      TextView textProgress = rootView.findViewById(id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.textLastBackupTime;
      TextView textLastBackupTime = rootView.findViewById(id);
      if (textLastBackupTime == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = rootView.findViewById(id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvBackupNow;
      TextView tvBackupNow = rootView.findViewById(id);
      if (tvBackupNow == null) {
        break missingId;
      }

      id = R.id.layoutNotifyPermission;
      LinearLayout layoutNotifyPermission = rootView.findViewById(id);
      if (layoutNotifyPermission == null) {
        break missingId;
      }

      // The field tvNotifyPermit maps to the resource ID tv_notify_permit, so renaming either side
      // must keep this pairing.
      id = R.id.tv_notify_permit;
      TextView tvNotifyPermit = rootView.findViewById(id);
      if (tvNotifyPermit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all child IDs are present.
      return new ActivityDriveBinding((ConstraintLayout) rootView, toolbar, layoutLogin, btnLogin, layoutLoggedIn, textEmail, tvLogout, switchAutoBackup, switchWifiOnly, imageState, textSync, textProgress, progressBar, textError, btnRetry, textLastBackupTime, tvRestore, tvBackupNow, layoutNotifyPermission, tvNotifyPermit);
    }
    // getResourceName yields the full package:type/entry form of the ID, which makes the error
    // message identify the view by name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
