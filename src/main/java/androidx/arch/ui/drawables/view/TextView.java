package androidx.arch.ui.drawables.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.arch.ui.drawables.xml.DrawableClient;

/**
 * A TextView whose background is built from the drawable attributes of its XML (see DrawableClient).
 */
public class TextView extends android.widget.TextView {

    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DrawableClient.applyDrawableToView(this, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DrawableClient.applyDrawableToView(this, attrs);
    }
}
