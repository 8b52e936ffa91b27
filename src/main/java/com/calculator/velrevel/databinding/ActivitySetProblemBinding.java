/*
 * Wraps the views of the activity_set_problem layout in typed public fields; the layout's root is
 * a NestedScrollView. Inflating passes the root to bind, which looks up twenty required ids one
 * after another. bind throws a NullPointerException naming the first id it cannot find, and the
 * private constructor runs only once all twenty are found. Every id must be present, including
 * ones with no public field such as tv_des and tv_title_top6, so removing any of them from the
 * layout makes bind fail. The view with id root is found inside the scroll view and is separate
 * from the object getRoot returns.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;

public final class ActivitySetProblemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnda;

  /**
   * The ConstraintLayout found under id con somewhere inside the scroll view.
   */
  @NonNull
  public final ConstraintLayout con;

  @NonNull
  public final AppCompatEditText etAnswer;

  /**
   * Typed as a plain View, so a widget of any kind with id line1 satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final ImageView logoTop;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A plain View, so any widget type carrying id sp works.
   */
  @NonNull
  public final View sp;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleQuest;

  @NonNull
  public final AppCompatTextView tvTitleTop;

  /**
   * Looked up by id tv_title_top5, which differs from the tv_title_top_5 id behind tvTitleTop_5.
   */
  @NonNull
  public final AppCompatTextView tvTitleTop5;

  /**
   * Looked up by id tv_title_top_5; it is a separate view from tvTitleTop5.
   */
  @NonNull
  public final AppCompatTextView tvTitleTop_5;

  /**
   * A plain View with id view, so its widget type is not checked.
   */
  @NonNull
  public final View view;

  /**
   * Called only from bind, and only once every one of the twenty lookups has returned a view.
   */
  private ActivitySetProblemBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnda, @NonNull ConstraintLayout con,
      @NonNull AppCompatEditText etAnswer, @NonNull View line1, @NonNull AppCompatImageView logo,
      @NonNull ImageView logoTop, @NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerView, @NonNull View sp, @NonNull AppCompatTextView tvDes,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleQuest,
      @NonNull AppCompatTextView tvTitleTop, @NonNull AppCompatTextView tvTitleTop5,
      @NonNull AppCompatTextView tvTitleTop6, @NonNull AppCompatTextView tvTitleTop8,
      @NonNull AppCompatTextView tvTitleTop9, @NonNull AppCompatTextView tvTitleTop_5,
      @NonNull AppCompatTextView tvTitleTop_7, @NonNull View view) {
    this.rootView = rootView;
    this.btnda = btnda;
    this.con = con;
    this.etAnswer = etAnswer;
    this.line1 = line1;
    this.logo = logo;
    this.logoTop = logoTop;
    this.recyclerView = recyclerView;
    this.sp = sp;
    this.tvTitle = tvTitle;
    this.tvTitleQuest = tvTitleQuest;
    this.tvTitleTop = tvTitleTop;
    this.tvTitleTop5 = tvTitleTop5;
    this.tvTitleTop_5 = tvTitleTop_5;
    this.view = view;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the scroll view gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_set_problem, parent, false);
    // If the flag is true with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetProblemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after the break it identifies the id whose lookup returned
    // null.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. For example, if both logo and view are
      // absent, the message names logo because it is checked first.
      id = R.id.btn_da;
      AppCompatButton btnda = rootView.findViewById(id);
      if (btnda == null) {
        break missingId;
      }

      id = R.id.con;
      ConstraintLayout con = rootView.findViewById(id);
      if (con == null) {
        break missingId;
      }

      id = R.id.et_answer;
      AppCompatEditText etAnswer = rootView.findViewById(id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_top;
      ImageView logoTop = rootView.findViewById(id);
      if (logoTop == null) {
        break missingId;
      }

      // Needs a ConstraintLayout with id root. bind only checks that it is present, and it is not
      // the view getRoot returns.
      id = R.id.root;
      ConstraintLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sp;
      View sp = rootView.findViewById(id);
      if (sp == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_quest;
      AppCompatTextView tvTitleQuest = rootView.findViewById(id);
      if (tvTitleQuest == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      AppCompatTextView tvTitleTop = rootView.findViewById(id);
      if (tvTitleTop == null) {
        break missingId;
      }

      // tv_title_top5 here and tv_title_top_5 further down are two different ids, and both are
      // required.
      id = R.id.tv_title_top5;
      AppCompatTextView tvTitleTop5 = rootView.findViewById(id);
      if (tvTitleTop5 == null) {
        break missingId;
      }

      id = R.id.tv_title_top6;
      AppCompatTextView tvTitleTop6 = rootView.findViewById(id);
      if (tvTitleTop6 == null) {
        break missingId;
      }

      id = R.id.tv_title_top8;
      AppCompatTextView tvTitleTop8 = rootView.findViewById(id);
      if (tvTitleTop8 == null) {
        break missingId;
      }

      id = R.id.tv_title_top9;
      AppCompatTextView tvTitleTop9 = rootView.findViewById(id);
      if (tvTitleTop9 == null) {
        break missingId;
      }

      id = R.id.tv_title_top_5;
      AppCompatTextView tvTitleTop_5 = rootView.findViewById(id);
      if (tvTitleTop_5 == null) {
        break missingId;
      }

      id = R.id.tv_title_top_7;
      AppCompatTextView tvTitleTop_7 = rootView.findViewById(id);
      if (tvTitleTop_7 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Arguments are positional and many share the AppCompatTextView type. Reordering them still
      // compiles but fills fields with the wrong views. The cast requires the root to be a
      // NestedScrollView.
      return new ActivitySetProblemBinding((NestedScrollView) rootView, btnda, con, etAnswer, line1,
          logo, logoTop, root, recyclerView, sp, tvDes, tvTitle, tvTitleQuest, tvTitleTop,
          tvTitleTop5, tvTitleTop6, tvTitleTop8, tvTitleTop9, tvTitleTop_5, tvTitleTop_7, view);
    }
    // id still holds the last id tried, which is the one whose lookup failed. The message carries
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
