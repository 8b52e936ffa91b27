/*
 * Loading view built on a FrameLayout that inflates the loading layout into itself and paints its
 * background with a color resource.
 */
package galbetor;

import info.garlalix.weather.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import info.garlalix.weather.databinding.LayoutLoadingBinding;

public final class LoadingView2 extends FrameLayout {
    // Default-argument bridge: bit 2 drops the attribute set, bit 4 resets the style attribute.
    public LoadingView2(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker marker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    /**
     * Backs the bridge constructor, so the layout is inflated and the background set however the
     * view is created.
     */
    public LoadingView2(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The returned binding is discarded, so the view keeps no typed references to the inflated
        // children.
        LayoutLoadingBinding.inflate(inflater, this);
        setBackgroundColor(ContextCompat.getColor(context, R.color._c_005EBE));
    }
}
