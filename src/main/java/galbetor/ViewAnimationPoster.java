package galbetor;

import android.annotation.TargetApi;
import android.view.View;

class ViewAnimationPoster {
    /** Posts the {@code action} to run on the view's next animation frame. */
    public static void postAnimated(View view, Runnable action) {
        postOnAnimationCompat(view, action);
    }

    /**
     * postOnAnimation exists only from API 16, hence the target annotation.
     */
    @TargetApi(16)
    private static void postOnAnimationCompat(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
