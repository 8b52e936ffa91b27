package galbetor;

/**
 * Each wait takes a completion argument last and returns an untyped result.
 */
public interface DelayedTaskScheduler {

    Object awaitDelay(long delay, oOooOO0 $completion);

    Object awaitIdle(oOooOO0 $completion);

    Object awaitInterval(long interval, oOooOO0 $completion);

    Object awaitNext(oOooOO0 $completion);

    Object awaitTask(NavScreenEntity2 task, oOooOO0 $completion);

    Object awaitTaskWith(NavScreenEntity2 task, oOooOO0 $completion);

    Object awaitTimeout(long timeout, oOooOO0 $completion);

}
