/*
 * Provides a base event handler whose onEvent only rejects a null event; DefaultEventHandler is a
 * shared instance that keeps that behavior.
 */
package galbetor;


import kotlin.jvm.internal.Intrinsics;
public class BaseEventHandler {

    public static final class DefaultEventHandler extends BaseEventHandler {
        public static final BaseEventHandler.DefaultEventHandler INSTANCE = new BaseEventHandler.DefaultEventHandler();

        private DefaultEventHandler() {
        }
    }

    public void onEvent(Object event) {
        Intrinsics.checkNotNullParameter(event, "event");
    }
}
