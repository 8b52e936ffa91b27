package galbetor;

/**
 * Events of the launcher's clean notification, counted through the app's analytics (the click has
 * CleanAnalytics.trackNotificationClick).
 */
public final class CleanEventReporter {

    private CleanEventReporter() {
    }

    /** The notification after an uninstall was posted. */
    public static void reportUninstallNotifyShown() {
        Analytics.logEventNoParams("launcher_clean_notification_show");
    }
}
