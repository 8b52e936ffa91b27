/*
 * Holds the permission setup: a default list of eleven checkers, a default scheduler and a
 * rationale matcher. Callers can append custom RequestRule entries through configure. Each entry
 * is filled in by a Kotlin lambda and validated before it is added. The getters return these
 * objects themselves, so changes made to the checker list are seen here as well.
 */
package galbetor;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionConfigurator {
    private final PermissionRationaleDialogs permissionMatcher;
    private RationaleStrategy scheduler;
    private final ArrayList<PermissionPort> checkers;

    public PermissionConfigurator() {
        this.scheduler = HeaderMatchPredicate.INSTANCE;
        this.checkers = new ArrayList<>();
        this.checkers.add(new OverlayPermissionHelper());
        this.checkers.add(new WriteSettingsPermission());
        this.checkers.add(new UsageAccessTask());
        this.checkers.add(new NotificationListenerPermission());
        this.checkers.add(new LocationPort());
        this.checkers.add(new NotificationPolicyPermission());
        this.checkers.add(new FileManagerModule());
        this.checkers.add(new BackgroundRunTask());
        this.checkers.add(new BelowLollipopRule());
        this.checkers.add(new BelowMemoryPolicy());
        this.checkers.add(new AtLeastMPermission());
        this.permissionMatcher = new PermissionRationaleDialogs();
    }

    /**
     * A rule without a check block passes unchanged. A rule with a check block must also have a
     * permission check, or an IllegalArgumentException is thrown. If it has the check but no
     * scheduler, resetScheduler gives it one.
     */
    private final void validatePort(RequestRule permissionGroup) {
        if (!permissionGroup.getHasCheckBlock()) {
            return;
        }

        if (permissionGroup.getHasPermissionCheck()) {
            if (!permissionGroup.getHasScheduler()) {
                permissionGroup.resetScheduler();
            }
        } else {
            String message = "If you configure the PermissionPort, it means use you want use change the behavior of at least one of Checker or Scheduler through the matcher, so please configure Checker at least.";
            throw new IllegalArgumentException(message.toString());
        }
    }

    public final ArrayList<PermissionPort> getCheckers() {
        return this.checkers;
    }

    public final RationaleStrategy getScheduler() {
        return this.scheduler;
    }

    public final PermissionRationaleDialogs getMatcher() {
        return this.permissionMatcher;
    }

    /**
     * The lambda fills in a new rule. If validation throws, the rule is never added; otherwise it
     * goes after the built-in checkers.
     */
    public final void configure(Function1<? super RequestRule, Unit> function1) {
        RequestRule permissionTask = new RequestRule();
        function1.invoke(permissionTask);
        validatePort(permissionTask);
        this.checkers.add(permissionTask);
    }
}
