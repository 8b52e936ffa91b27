/*
 * Text view that always reports itself as focused, so TextView behaviour that waits for focus,
 * such as marquee scrolling, runs without the view holding real input focus.
 */
package info.garlalix.weather.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FocusedTextView extends AppCompatTextView {

    public FocusedTextView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
