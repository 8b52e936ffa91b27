// Stand-in for com.facebook.applinks.AppLinkData (artifact facebook-applinks), which no registry
// here serves. Only the members the app calls: a deferred app link is never found, so the handler
// is told null at once.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, String applicationId, CompletionHandler handler) {
        if (handler != null) {
            handler.onDeferredAppLinkDataFetched(null);
        }
    }

    public Uri getTargetUri() {
        return null;
    }
}
