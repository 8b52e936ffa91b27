/*
 * Requests Android runtime permissions and reports the outcome to a PermissionCallback.
 * Permissions that are already held are answered at once. Otherwise only the missing ones are
 * requested under a new request code, and the pending state is kept in a map on a lazily created
 * singleton. The activity must forward its result to the static onRequestPermissionsResult, which
 * matches the code, merges back the earlier granted names and calls onGranted, onDenied and
 * onFinish.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PermissionManager {
    /**
     * incrementAndGet runs before each system request, so the first code is 529. Codes then rise
     * by one for each request that reaches the system.
     */
    private AtomicInteger requestCodeCounter = new AtomicInteger(528);

    /**
     * Keyed by request code. An entry is removed when its result arrives, so a repeated result for
     * the same code finds nothing and is ignored.
     */
    private Map<Integer, PendingRequest> pendingRequests = new HashMap();
    private static PermissionManager instance = null;

    private static class PendingRequest {
        PermissionListener callback;
        PermissionResult2 result;

        PendingRequest(PermissionResult2 permissionResult, PermissionListener permissionCallback) {
            result = permissionResult;
            callback = permissionCallback;
        }
    }

    private static class PermissionResult2 {
        List granted = new ArrayList();
        List denied = new ArrayList();
    }

    private static interface PermissionListener {
    }

    public static interface PermissionCallback extends PermissionListener {
        void onDenied(String[] resultDenied);

        void onFinish();

        void onGranted(String[] resultGranted);
    }

    private PermissionManager() {
    }

    /**
     * Names and results are paired by index. A result of 0, the value of PERMISSION_GRANTED, means
     * granted, and any other value means denied.
     */
    private static PermissionResult2 partitionResults(String[] permission, int[] grantResults) {
        PermissionResult2 result = new PermissionResult2();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == 0) {
                result.granted.add(permission[i]);
            } else {
                result.denied.add(permission[i]);
            }
        }
        return result;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An unknown code, or a request made with a null callback, ends here without any call.
        PendingRequest pendingRequest = getInstance().pendingRequests.remove(Integer.valueOf(requestCode));
        if (pendingRequest != null && pendingRequest.callback != null) {
            PermissionResult2 partitionResult = partitionResults(permissions, grantResults);
            // Adds back the permissions that were already held when the request was made, so
            // onGranted lists them too. For example, asking for CAMERA and RECORD_AUDIO while
            // CAMERA is held sends only RECORD_AUDIO to the system; if it is granted, onGranted
            // reports both.
            partitionResult.granted.addAll(pendingRequest.result.granted);
            PermissionListener listener = pendingRequest.callback;
            // Only a PermissionCallback is notified. onGranted and onDenied each fire only for a
            // non-empty list, and onFinish always comes last.
            if ((listener instanceof PermissionCallback)) {
                PermissionCallback permissionCallback = (PermissionCallback) listener;
                if (!partitionResult.granted.isEmpty()) {
                    permissionCallback.onGranted((String[]) partitionResult.granted.toArray(new String[partitionResult.granted.size()]));
                }
                if (!partitionResult.denied.isEmpty()) {
                    permissionCallback.onDenied((String[]) partitionResult.denied.toArray(new String[partitionResult.denied.size()]));
                }
                permissionCallback.onFinish();
            }
        }
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    private boolean shouldShowRationale(Activity activity, String permission) {
        if (activity == null) {
            return false;
        }
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private PermissionResult2 partitionPermissions(Context context, String... permissions) {
        PermissionResult2 result = new PermissionResult2();
        for (String permission : permissions) {
            if (isGranted(context, permission)) {
                result.granted.add(permission);
            } else {
                result.denied.add(permission);
            }
        }
        return result;
    }

    public static void request(Activity activity, String[] permissions, PermissionCallback callback) {
        getInstance().requestInternal(activity, permissions, callback);
    }

    /**
     * Returns the rationale flag for READ_CONTACTS from shouldShowRationale, not the result of
     * isGranted.
     */
    public static boolean hasContactsPermission(Activity activity) {
        return getInstance().shouldShowRationale(activity, "android.permission.READ_CONTACTS");
    }

    private void requestInternal(Activity activity, String[] permissions, PermissionCallback callback) {
        PermissionResult2 partitionResult = partitionPermissions(activity, permissions);
        // When nothing is missing, the system is never asked and no request code is used. With a
        // null callback, nothing is reported at all.
        if (partitionResult.denied.isEmpty()) {
            if (callback != null) {
                callback.onGranted(permissions);
                callback.onFinish();
                return;
            }
            return;
        }
        int requestCode = this.requestCodeCounter.incrementAndGet();
        // The entry must be stored before requestPermissions is called, because the result handler
        // looks it up by this code.
        PendingRequest pendingRequest = new PendingRequest(partitionResult, callback);
        this.pendingRequests.put(Integer.valueOf(requestCode), pendingRequest);
        String[] permissionArray = (String[]) partitionResult.denied.toArray(new String[partitionResult.denied.size()]);
        ActivityCompat.requestPermissions(activity, permissionArray, requestCode);
    }
}
