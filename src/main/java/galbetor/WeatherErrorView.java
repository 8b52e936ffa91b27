/*
 * Builds a vertical, centred error panel by inflating a generated binding into itself. The
 * constructor sets padding and background, fills in the title and retry text, sizes and sets the
 * error image, and keeps the retry button, which getButton hands out. The second constructor fills
 * in defaults from a bit mask before calling the first.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import info.garlalix.weather.R;
import info.garlalix.weather.databinding.LayoutWrongViewBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WeatherErrorView extends LinearLayout {
    /**
     * Computed once per instance as 30 dp in pixels. It is used for left and right padding only;
     * top and bottom are 0.
     */
    private final int padding = DensityUtils.dpToPxInt(30);
    private final Button retryButton;

    public WeatherErrorView(@NotNull final Context context, @Nullable final AttributeSet set, final int n) {
        super(context, set, n);
        Intrinsics.checkNotNullParameter(context, "context");
        // The two-argument binding inflate gets this view as parent, so the inflated views become
        // children of this LinearLayout.
        final LayoutWrongViewBinding inflate = LayoutWrongViewBinding.inflate(LayoutInflater.from(context), (ViewGroup)this);
        // 17 is Gravity.CENTER and 1 is LinearLayout.VERTICAL.
        this.setGravity(17);
        this.setOrientation(1);
        this.setPadding(this.padding, 0, this.padding, 0);
        this.setBackgroundColor(ContextCompat.getColor(context, R.color._bg_fragment_page));
        inflate.wrongButton.setText(this.getResources().getString(R.string._try_again));
        inflate.wrongTitleTv.setText(this.getResources().getString(R.string._weather_unavailable));
        Intrinsics.checkNotNullExpressionValue((Object)inflate, "_init_$lambda$0");
        // Runs after inflation because it needs the binding's image view.
        this.setDefaultImage(inflate);
        final AppCompatButton wrongButton = inflate.wrongButton;
        Intrinsics.checkNotNullExpressionValue((Object)wrongButton, "wrongButton");
        // The final button field is set last, from the same binding, so getButton returns the
        // inflated retry button.
        this.retryButton = (Button)wrongButton;
    }

    private final void setDefaultImage(final LayoutWrongViewBinding layoutWrongViewBinding) {
        final ViewGroup.LayoutParams layoutParams = layoutWrongViewBinding.wrongImageIv.getLayoutParams();
        // The existing params object is changed and then set again, so the new 186 by 160 dp size
        // is picked up.
        layoutParams.width = DensityUtils.dpToPxInt(186);
        layoutParams.height = DensityUtils.dpToPxInt(160);
        layoutWrongViewBinding.wrongImageIv.setLayoutParams(layoutParams);
        layoutWrongViewBinding.wrongImageIv.setImageResource(R.drawable._ic_error);
    }

    @NotNull
    public final Button getButton() {
        return this.retryButton;
    }

    public WeatherErrorView(final Context context, final AttributeSet set, final int n, final int mask, final DefaultConstructorMarker marker) {
        // Bit 0x2 replaces the attribute set with null, and bit 0x4 replaces the style value with
        // 0. For example, mask 6 calls this(context, null, 0).
        this(context, (mask & 0x2) != 0x0 ? null : set, (mask & 0x4) != 0x0 ? 0 : n);
    }
}
