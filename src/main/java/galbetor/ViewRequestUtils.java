package galbetor;

import android.view.View;

public abstract class ViewRequestUtils {
    /**
     * Glide's request manager for this view.
     */
    public static com.bumptech.glide.RequestManager getRequestManagerFromView(View view) {
        return com.bumptech.glide.Glide.with(view);
    }
}
