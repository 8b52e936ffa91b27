package galbetor;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public interface ClickActionHandler {
    void clickAdd(Activity activity, View view, View view2, View view3, boolean z, Invokable callback);

    void hideMaskNow(Activity activity, View view, View view2, Invokable callback);

    boolean isReady();

    public abstract class ClickActionDefaults {
        /**
         * Bridge that fills in default arguments for clickAdd: bits in mask mark omitted arguments,
         * and marker must be null.
         */
        public static void clickAddWithDefaults(ClickActionHandler clickActionHandler, Activity activity, View view, View view2, View view3, boolean z, Invokable callback, int mask, Object marker) {
            if (marker != null) {
                // A non-null marker means a super call, and this bridge rejects it.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clickAdd");
            }
            // Bit 0x20 of the mask means no callback was passed.
            if ((mask & 32) != 0) {
                callback = () -> emptyAction();
            }
            // Only callback has a default here; every other argument passes through unchanged.
            clickActionHandler.clickAdd(activity, view, view2, view3, z, callback);
        }

        /**
         * emptyAction and emptyMask both return Unit.INSTANCE and back the default callbacks.
         */
        private static Unit emptyAction() {
            return Unit.INSTANCE;
        }

        private static Unit emptyMask() {
            return Unit.INSTANCE;
        }

        /**
         * The mask bit follows callback's parameter position: index 3 here gives 1<<3 = 8, and
         * index 5 in clickAdd gives 1<<5 = 32.
         */
        public static void hideMaskNowWithDefaults(ClickActionHandler clickActionHandler, Activity activity, View view, View view2, Invokable callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hideMaskNow");
            }
            // Bit 0x8 of the mask means no callback was passed.
            if ((mask & 8) != 0) {
                callback = () -> emptyMask();
            }
            clickActionHandler.hideMaskNow(activity, view, view2, callback);
        }
    }
}
