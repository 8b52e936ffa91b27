/*
 * Wraps an Activity as a BaseContextPresenter, passing it up as the context with a null second
 * argument, and returns it from getActivity.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

public final class ActivityHolder2 extends BaseContextPresenter {
    private final Activity activity;

    public ActivityHolder2(Activity activity) {
        super(activity, null);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

    public final Activity getActivity() {
        return this.activity;
    }
}
