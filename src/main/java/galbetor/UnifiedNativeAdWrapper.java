/*
 * Defines the abstract face of a native ad: view creation, destruction, text, icon and the
 * underlying ad object. Its companion's wrap method turns a NativeAd into a NativeAdItem and
 * returns null for any other source type.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class UnifiedNativeAdWrapper {

    public static final Companion Companion = new Companion(null);

    public abstract View createAdView(Context context);

    public abstract void destroy();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract Object getNativeAd();

    public abstract String getHeadline();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is never read; this only delegates to the private constructor.
         */
        public Companion(ReservedSlot80 marker) {
            this();
        }

        public final UnifiedNativeAdWrapper wrap(Object source) {
            // A null source throws here, before the type test runs.
            Intrinsics.checkNotNullParameter(source, "source");
            if (source instanceof NativeAd) {
                return new NativeAdItem((NativeAd) source);
            }
            return null;
        }
    }
}
