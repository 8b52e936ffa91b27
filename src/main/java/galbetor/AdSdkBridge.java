/*
 * Contract for an SDK wrapper: setup (init, setListener, initSdk with an app id), event tracking,
 * ad loading, a permission request with a request code, and hooks whose arguments mirror Activity
 * resume, pause, new-intent and result callbacks.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface AdSdkBridge {
    void init();
    void setListener(final StatusListener callback);
    void initSdk(Context context, final String appId);
    void trackEvent(Context context, String eventCode, String eventValue);
    void requestPermission(Activity activity, int requestCode);
    void loadAd(Context context, final String appId);
    void onResume(Context context);
    void onActivityPaused(Activity activity);
    void onNewIntent(Activity activity, Intent intent);
    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);
}
