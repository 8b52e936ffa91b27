/*
 * Schedules a runnable to run on the view's next animation frame through View.postOnAnimation.
 */
package galbetor;

import android.view.View;

abstract class PostOnAnimationHelper {
    public static void post(View view, Runnable runnable) {
        postInternal(view, runnable);
    }

    private static void postInternal(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
