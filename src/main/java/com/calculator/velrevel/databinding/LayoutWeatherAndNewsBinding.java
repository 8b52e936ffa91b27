/*
 * Binds the layout_weather_and_news layout to seven typed fields: two RoundCornerImageView, one
 * AppCompatImageView and four AppCompatTextView. inflate produces the view tree and hands its root
 * to bind, which finds each child beneath the root in a fixed order. The result is built only if
 * every child exists, so every field of a returned binding is non-null. The ConstraintLayout root
 * is exposed through getRoot.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.RoundCornerImageView;

public final class LayoutWeatherAndNewsBinding implements ViewBinding {
  /**
   * Reachable only via getRoot; the public fields are the children, not the container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView firstImage;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RoundCornerImageView secondImage;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatTextView fourthText;

  private LayoutWeatherAndNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView firstImage, @NonNull AppCompatImageView imageView,
      @NonNull RoundCornerImageView secondImage, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
      @NonNull AppCompatTextView fourthText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.imageView = imageView;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherAndNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place getRoot into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherAndNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to the layout root, which is what
    // bind expects. The parent still contributes layout params, and addView performs the requested
    // attach. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_weather_and_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherAndNewsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // Each lookup stores its id in id before searching. A break therefore carries out exactly the
    // id that failed, and the later checks are skipped.
    missingId: {
      id = 2131428556;
      // The lookup's generic return type is inferred from this declaration. A view with this id
      // but a class incompatible with RoundCornerImageView would fail with ClassCastException
      // rather than reach the missing-view path.
      RoundCornerImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131428598;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131428599;
      RoundCornerImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131429970;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131429971;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131430067;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // Every child is guaranteed non-null at this point. The cast additionally requires the
      // layout root to be a ConstraintLayout.
      return new LayoutWeatherAndNewsBinding((ConstraintLayout) rootView, firstImage, imageView,
          secondImage, firstText, secondText, thirdText, fourthText);
    }
    // The resource name, rather than the bare int, makes the failing view identifiable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
