/*
 * Contract with an activity flag and a method that acts on a given Activity.
 */
package galbetor;

import android.app.Activity;

public interface ActivityAdHandler {
    boolean isActive();

    void handleActivity(Activity activity);
}
