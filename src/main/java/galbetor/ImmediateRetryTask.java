/*
 * Initializer whose doInitialize reports success at once, ignoring context and appId.
 */
package galbetor;

import android.content.Context;

public final class ImmediateRetryTask extends AdMobPlatformCreator {
    @Override
    protected void doInitialize(Context context, String appId) {
       notifyInitSuccess();
    }
}
