/*
 * Permission request subclass whose constructors all end in the five-argument one, which hands
 * every value to PermissionRequest. getDefaultFlags reports 1.
 */
package galbetor;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;

public class DefaultPermissionRequest extends PermissionRequest {

    public DefaultPermissionRequest() {
        // The mask 31 (0x1F) sets all five low bits, so every argument takes its default: null, or
        // 0 for the int. The trailing null fills the marker parameter.
        this(null, 0, null, null, null, 31, null);
    }

    public DefaultPermissionRequest(final String snapshotId, final int n, final Function3<? super Context, ? super String[], ? super Integer, Boolean> function3, final Function3<? super Context, ? super String, ? super Integer, Boolean> function4, final BaseScheduler baseScheduler) {
        super(snapshotId, n, function3, function4, baseScheduler);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public DefaultPermissionRequest(final String snapshotId, final int n, final Function3 function3, final Function3 function4, final BaseScheduler baseScheduler, final int defaultsMask, final DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : snapshotId, (defaultsMask & 2) != 0 ? 0 : n, (defaultsMask & 4) != 0 ? null : function3, (defaultsMask & 8) != 0 ? null : function4,
                (defaultsMask & 0x10) != 0 ? null : baseScheduler);
    }

    @Override
    public int getDefaultFlags() {
        return 1;
    }
}
