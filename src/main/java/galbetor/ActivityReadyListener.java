/*
 * Single-method callback that is handed an Activity through onActivityReady.
 */
package galbetor;

import android.app.Activity;

public interface ActivityReadyListener {
    void onActivityReady(Activity activity);
}
