package galbetor;

import android.view.View;

public abstract class ViewRequestUtils {
    /**
     * Casts Glide's result for this view; a non-ImageRequests value throws ClassCastException.
     */
    public static ImageRequests getRequestManagerFromView(View view) {
        return (ImageRequests) com.bumptech.glide.Glide.with(view);
    }
}
