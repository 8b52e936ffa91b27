/*
 * Ties app-start ad handling to the app-start ad unit id and group read from AdShowController. The
 * task passes both to its AdController3 base, and ActivityLauncher.launch asks the shared
 * AdCacheManager2 instance to cache that same group for the given activity, so both sides use one
 * unit and group.
 */
package galbetor;

import android.app.Activity;

public final class ActivityLaunchTask extends AdController3 {

    public static final ActivityLauncher launcher = new ActivityLauncher(null);

    public ActivityLaunchTask() {
        super(AdShowController.INSTANCE.getAppStartAdUnitId(), AdShowController.INSTANCE.getAppStartGroup(), true, false, 8, null);
    }

    public static final class ActivityLauncher {
        private ActivityLauncher() {
        }

        public ActivityLauncher(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void launch(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            AdCacheManager2 manager = AdCacheManager2.Companion.getInstance();
            AdCacheManager2.cacheAdGroup$default(manager, activity, AdShowController.INSTANCE.getAppStartAdUnitId(), AdShowController.INSTANCE.getAppStartGroup(), 0L, false, 24, null);
        }
    }
}
