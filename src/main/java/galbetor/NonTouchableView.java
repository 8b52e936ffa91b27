package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.MotionEvent;

// A view that consumes all touch events
public final class NonTouchableView extends OverlayAdView {

    public NonTouchableView(Context context) {
        super(context);

        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims every touch, so parents never handle it.
        return true;
    }

    @Override
    protected void onBoundsChanged() {

    }

    @Override
    public boolean accept(String url) {
        Intrinsics.checkNotNullParameter(url, "from");
        return false;
    }

    // Passes an empty value to the parent implementation
    public final void loadEmptyPage() {
        super.accept("");
    }
}
