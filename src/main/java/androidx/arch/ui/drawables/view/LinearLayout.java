package androidx.arch.ui.drawables.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.arch.ui.drawables.xml.DrawableClient;

/**
 * A LinearLayout whose background is built from the drawable attributes of its XML (see DrawableClient).
 */
public class LinearLayout extends android.widget.LinearLayout {

    public LinearLayout(Context context) {
        super(context);
    }

    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        DrawableClient.applyDrawableToView(this, attrs);
    }

    public LinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DrawableClient.applyDrawableToView(this, attrs);
    }
}
