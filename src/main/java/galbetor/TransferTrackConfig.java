/*
 * Holds on/off flags read through getBoolean4 with a default of true and written through
 * putBoolean4 as false, so each flag stays true until its disable method runs; no method here sets
 * one back to true.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

public final class TransferTrackConfig extends BasePrefs2 {

    @Override
    public String applyWindowLayout() {
        return "transfer_track";
    }

    public final boolean isSupport5g() {
        return getBoolean4("support_5g", true);
    }

    public final boolean isFileShareFirstOpen() {
        return getBoolean4("file_share_first_open", true);
    }

    /**
     * The event name is used directly as the key, so an event named support_5g would share the 5G
     * flag.
     */
    public final boolean isEventEnabled(final String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");

        return getBoolean4(
                eventName,
                true
        );
    }

    public final void disableSupport5g() {
        putBoolean4("support_5g", false);
    }

    public final void disableFileShareFirstOpen() {
        putBoolean4("file_share_first_open", false);
    }

    public final void disableEvent(final String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        putBoolean4(eventName, false);
    }
}
