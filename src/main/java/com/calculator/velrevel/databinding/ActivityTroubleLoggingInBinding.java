/*
 * Wraps the views of the activity_trouble_logging_in layout in typed fields, among them a
 * BackBarLayout, a LoadingView and a button; the layout's root is a ConstraintLayout. Both inflate
 * overloads pass the new root to bind. bind looks up fourteen ids in order and throws a
 * NullPointerException naming the first one it cannot find. The constructor runs only when all
 * fourteen lookups succeed. Several field names differ from the ids that fill them, so the lookups
 * in bind, not the names, tell which view a field holds.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.LoadingView;

public final class ActivityTroubleLoggingInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final AppCompatButton btnYes;

  /**
   * A plain View, so any widget type with id frAccept satisfies the lookup.
   */
  @NonNull
  public final View frAccept;

  /**
   * Filled from id line1, not from an id named line2.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final View ll;

  /**
   * Assigned from the lookup with an implicit cast, so a non-LoadingView under id loading makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final LoadingView loading;

  /**
   * Filled from id sp.
   */
  @NonNull
  public final View spr2;

  @NonNull
  public final View spr3;

  /**
   * Called only from bind after all fourteen views are found.
   */
  private ActivityTroubleLoggingInBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBar, @NonNull AppCompatButton btnYes, @NonNull View frAccept,
      @NonNull View line2, @NonNull View ll, @NonNull LoadingView loading,
      @NonNull View spr2, @NonNull View spr3, @NonNull AppCompatTextView txTItnstr,
      @NonNull AppCompatTextView tvTItnstr, @NonNull AppCompatTextView tvTTT,
      @NonNull AppCompatTextView tvTitleTop8, @NonNull AppCompatTextView tvTitleTop9,
      @NonNull AppCompatTextView tvTitleTop_5) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.btnYes = btnYes;
    this.frAccept = frAccept;
    this.line2 = line2;
    this.ll = ll;
    this.loading = loading;
    this.spr2 = spr2;
    this.spr3 = spr3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTroubleLoggingInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTroubleLoggingInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The parent, if any, only supplies layout params, and addView below
    // attaches the root when asked.
    View root = inflater.inflate(R.layout.activity_trouble_logging_in, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTroubleLoggingInBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. When several views
    // are absent, the first in this order is reported.
    missingId: {
      id = R.id.backBar;
      BackBarLayout backBar = rootView.findViewById(id);
      if (backBar == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      AppCompatButton btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.frAccept;
      View frAccept = rootView.findViewById(id);
      if (frAccept == null) {
        break missingId;
      }

      // Id line1 fills the local line2, which becomes the line2 field.
      id = R.id.line1;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll;
      View ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // Id sp fills spr2.
      id = R.id.sp;
      View spr2 = rootView.findViewById(id);
      if (spr2 == null) {
        break missingId;
      }

      id = R.id.spr3;
      View spr3 = rootView.findViewById(id);
      if (spr3 == null) {
        break missingId;
      }

      id = R.id.tx_TItnstr;
      AppCompatTextView txTItnstr = rootView.findViewById(id);
      if (txTItnstr == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTItnstr = rootView.findViewById(id);
      if (tvTItnstr == null) {
        break missingId;
      }

      id = R.id.tvTT;
      AppCompatTextView tvTTT = rootView.findViewById(id);
      if (tvTTT == null) {
        break missingId;
      }

      id = R.id.tv_title_top8;
      AppCompatTextView tvTitleTop8 = rootView.findViewById(id);
      if (tvTitleTop8 == null) {
        break missingId;
      }

      // Id tv_title_top_6 fills tvTitleTop9, and the next lookup, id tv_title_top_7, fills
      // tvTitleTop_5.
      id = R.id.tv_title_top_6;
      AppCompatTextView tvTitleTop9 = rootView.findViewById(id);
      if (tvTitleTop9 == null) {
        break missingId;
      }

      id = R.id.tv_title_top_7;
      AppCompatTextView tvTitleTop_5 = rootView.findViewById(id);
      if (tvTitleTop_5 == null) {
        break missingId;
      }

      // Arguments are matched by position. Several share the AppCompatTextView type, so a swapped
      // pair compiles but binds the wrong views. The cast needs a ConstraintLayout root.
      return new ActivityTroubleLoggingInBinding((ConstraintLayout) rootView, backBar, btnYes,
          frAccept, line2, ll, loading, spr2, spr3, txTItnstr, tvTItnstr, tvTTT, tvTitleTop8,
          tvTitleTop9, tvTitleTop_5);
    }
    // Builds the message from the full resource name of the last id tried, such as
    // com.calculator.velrevel:id/btn_yes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
