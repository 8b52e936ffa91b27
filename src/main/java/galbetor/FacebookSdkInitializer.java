/*
 * Keeps the inherited AdmobPlatformCreator behaviour but reports initialization success
 * immediately, without starting an SDK.
 */
package galbetor;

import android.content.Context;

public final class FacebookSdkInitializer extends AdmobPlatformCreator {

    public FacebookSdkInitializer() {}

    @Override
    protected void startInitialization(Context context, String appKey) {
        //无需额外初始化，直接通知成功
        notifyInitSuccess();
    }
}
