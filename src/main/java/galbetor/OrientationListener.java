/*
 * Relays device orientation between components through a broadcast with the action
 * "action_phone_orientation". Companion.sendOrientation derives a portrait flag from a
 * Configuration and broadcasts it. Companion.create builds and registers a listener only for four
 * specific activity types. Each listener's receiver compares the broadcast flag with the last
 * value it saw and calls the callback only on a change. A listener from create is already
 * registered, so the owner must call unregisterReceiver when done.
 */
package galbetor;

import kotlin.Unit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

import com.calculator.velrevel.filemgr.FileManagerActivity;
import com.calculator.velrevel.soldemex.CamActivity;
import com.calculator.velrevel.soldemex.gallery.GalleryOfImagesActivity;
import com.calculator.velrevel.player.VideoPlayActivity;
import kotlin.Unit;

public final class OrientationListener {

    public static final Companion Companion = new Companion(null);
    private final Context context;
    private final UnaryFunction<Boolean, Unit> onOrientationCallback;
    private final BroadcastReceiver receiver;
    /**
     * Null until the first broadcast arrives, so the first received value always differs from it
     * and reaches the callback.
     */
    private Boolean portrait;

    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 $constructor_marker) {
            this();
        }

        /**
         * A null configuration sends nothing. The broadcast goes to every receiver registered for
         * this action.
         */
        public final void sendOrientation(
                Context context,
                Configuration configuration
        ) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (configuration != null) {
                // Only orientation 2, landscape, yields false; 1 and any other value, for example
                // 0 for undefined, count as portrait.
                boolean isPortrait = configuration.orientation == 1
                        || configuration.orientation != 2;

                Intent it = new Intent("action_phone_orientation");
                it.putExtra("is_portrait", isPortrait);
                context.sendBroadcast(it);
            }
        }

        /**
         * Returns null for any context other than the four listed activity types; otherwise the
         * returned listener is already registered.
         */
        public final OrientationListener create(
                Context activity,
                UnaryFunction<? super Boolean, Unit> onOrientationCallback
        ) {
            Intrinsics.checkNotNullParameter(onOrientationCallback, "onOrientationCallback");
            boolean bl = activity instanceof VideoPlayActivity
                    || activity instanceof GalleryOfImagesActivity
                    || activity instanceof FileManagerActivity
                    || activity instanceof CamActivity;

            if (!bl)
                return null;

            OrientationListener orientationListener = new OrientationListener(activity, onOrientationCallback);
            OrientationListener.start(orientationListener);
            return orientationListener;
        }
    }

    public OrientationListener(
            Context activity,
            UnaryFunction<? super Boolean, Unit> onOrientationCallback
    ) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onOrientationCallback, "onOrientationCallback");
        this.context = activity;
        this.onOrientationCallback = (UnaryFunction<Boolean, Unit>) onOrientationCallback;
        // Ignores intents with another action or a null intent. A missing extra reads as portrait.
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intrinsics.areEqual((Object) (intent != null ? intent.getAction() : null), (Object) "action_phone_orientation")) {
                    boolean bl = intent.getBooleanExtra("is_portrait", true);
                    // Equal values are dropped, so repeated broadcasts of the same orientation
                    // invoke the callback only once.
                    if (!Intrinsics.areEqual(OrientationListener.getPortrait(OrientationListener.this), bl)) {
                        OrientationListener.setPortrait(OrientationListener.this, Boolean.valueOf(bl));
                        OrientationListener.this.getOnOrientationCallback().invoke(Boolean.valueOf(bl));
                    }
                }
            }
        };
    }

    /**
     * Registration failures are swallowed and printed only when UiUtils.isDebuggable() is true, so
     * a failed registration leaves the listener silently inactive.
     */
    private void registerReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter("action_phone_orientation");
            this.context.registerReceiver(this.receiver, intentFilter);
        } catch (Exception e) {
            if (UiUtils.isDebuggable()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static accessors give the anonymous receiver read and write access to the private portrait
     * field.
     */
    public static final Boolean getPortrait(OrientationListener $this) {
        return $this.portrait;
    }

    public static final void setPortrait(OrientationListener $this, Boolean bool) {
        $this.portrait = bool;
    }

    public static final void start(OrientationListener $this) {
        $this.registerReceiver();
    }

    /**
     * Failures are swallowed in the same way, so calling this twice, or without a prior
     * registration, does not throw.
     */
    public final void unregisterReceiver() {
        try {
            this.context.unregisterReceiver(this.receiver);
        } catch (Exception e) {
            if (UiUtils.isDebuggable()) {
                e.printStackTrace();
            }
        }
    }

    public final UnaryFunction<Boolean, Unit> getOnOrientationCallback() {
        return onOrientationCallback;
    }
}
