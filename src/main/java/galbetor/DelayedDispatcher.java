/*
 * Declares two scheduling calls, delayed continuation resumption and delayed block execution, plus
 * a default that forwards blocks to u80.OooO00o().
 */
package galbetor;

public interface DelayedDispatcher {

    public void scheduleResume(long timeMillis, kt<? super p14> continuation);

    public pc0 scheduleDelayed(long timeMillis, Runnable block, k30 context);

    public final class Defaults {

        public static pc0 scheduleDelayedDefault(DelayedDispatcher delayedDispatcher, long timeMillis, Runnable block, k30 context) {
            return u80.OooO00o().scheduleDelayed(timeMillis, block, context);
        }

    }

}
