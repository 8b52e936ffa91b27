/*
 * Gives static access to one shared SdkInitializer, so the whole process starts and checks the SDK
 * through a single instance.
 */
package galbetor;

import android.content.Context;

public final class AppSdkHelper {
    private static SdkInitializer impl = new SdkInitializer();

    public static void init(Context context) {
        // Passes the application context rather than the caller's, so the initializer is not tied
        // to an activity's lifetime.
        impl.initialize(context.getApplicationContext());
    }

    public static boolean isReady() {
        return impl.isInitialized();
    }
}
