/*
 * Each method takes a Kotlin Continuation and returns Object, the Java form of a Kotlin suspend
 * function, so a caller gets either the result or a suspension marker.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public interface DelayedTaskScheduler {

    Object awaitDelay(long delay, Continuation $completion);

    Object awaitIdle(Continuation $completion);

    Object awaitInterval(long interval, Continuation $completion);

    Object awaitNext(Continuation $completion);

    Object awaitTask(NavScreenEntity2 task, Continuation $completion);

    Object awaitTaskWith(NavScreenEntity2 task, Continuation $completion);

    Object awaitTimeout(long timeout, Continuation $completion);

}
