/*
 * Contract for code that reports whether it is ready and then acts on an Activity.
 */
package galbetor;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ActivityCallback {
    boolean isReady();

    void handleActivity(@NonNull Activity activity);
}
