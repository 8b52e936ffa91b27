/*
 * Two-line item whose setTitle writes the upper text and setInfo the lower one, each optionally
 * setting that text's selected state as well.
 */
package info.garlalix.weather.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.LinearLayoutCompat;

import info.garlalix.weather.databinding.LayoutTitleContentBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SimpleInfoView extends LinearLayoutCompat {
  private final LayoutTitleContentBinding binding;

  public SimpleInfoView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    LayoutTitleContentBinding _binding = LayoutTitleContentBinding.inflate(LayoutInflater.from(context), this);
    this.binding = _binding;
    // Orientation 1 is LinearLayout's vertical value, so the inflated children are stacked rather
    // than placed side by side.
    setOrientation(1);

  }

  /**
   * A null selected leaves the lower text's selected state as it was, and only its text is
   * replaced.
   */
  public final void setInfo(@NotNull String info, @Nullable Boolean selected) {
    binding.downText.setText(info);
    if (selected != null) {
      selected.booleanValue();
      binding.downText.setSelected(selected.booleanValue());
    }
  }

  /**
   * Same rule for the upper text: a non-null flag sets selection, while null keeps the current
   * state.
   */
  public final void setTitle(@NotNull String title, @Nullable Boolean selected) {
    binding.upText.setText(title);
    if (selected != null) {
      selected.booleanValue();
      binding.upText.setSelected(selected.booleanValue());
    }
  }
}
