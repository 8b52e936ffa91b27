/*
 * Contract for an item that can be launched: it supplies display text and an icon, opens with a
 * callback, takes layout and refresh passes, and exposes flags, a bundle, a request code and a
 * view factory.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;

public interface ActivityLauncher {
    String getTitle();

    String getSubtitle();

    int getIconRes();

    void openItem(Context context, int code, String shortcutName, PlayerListener callback);

    void applyLayout(Context context, boolean wide, boolean isHotseatLandscape);

    void refresh(Context context, boolean notifyOnComplete);

    int getFlags();

    Bundle getBundle();

    int getRequestCode();

    LoadableAd createView(AdController controller, Settings2 callback);

}
