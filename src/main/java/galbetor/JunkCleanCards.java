/*
 * Builds a list holding one clean-storage card whose description comes from a lambda. The lambda
 * calls buildJunkDescription, which picks a string from the storage permission state and from the
 * junk size cached in preferences under clean_cache_size.
 */
package galbetor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.file.explorer.clean.R;

import java.util.ArrayList;
import java.util.List;

public final class JunkCleanCards {
    private float noValue = -126.0f;

    private String buildJunkDescription(Context appContext, Resources resources, SlotDescriptor slot, boolean showLoading) {
        // The permission checked depends on the platform level. From Android 11 (R) on it is
        // all-files access, and before that it is legacy external-storage write access.
        boolean hasPermission = PermissionUtils.checkPermissions(appContext, 0, new String[]{
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? "android.permission.MANAGE_EXTERNAL_STORAGE" :
                        "android.permission.WRITE_EXTERNAL_STORAGE"});
        if (hasPermission) {
            long cacheSize = getCacheSize(false);
            // -1 is the default returned when nothing was stored yet, so it selects the first-open
            // text. 0 or any other negative value shows the no-junks text.
            if (cacheSize <= 0L) {
                if (cacheSize == -1L) {
                    return resources.getString(R.string.app_junk_clean_desc_first_open);
                }
                return resources.getString(R.string.app_no_junks);
            }
            // Only a positive size reaches here. It is formatted and inserted into the description
            // template.
            String formatSize = DeviceUtils.formatSize((long) cacheSize);
            return resources.getString(R.string.app_junk_clean_desc, formatSize);
        } else {
            // Without the permission the size is never read and the no-permission text is shown.
            return resources.getString(R.string.app_junk_no_permissions);
        }
    }

    /**
     * Reads the cached size from preferences and returns -1 when no value has been stored.
     */
    public long getCacheSize(boolean z) {
        return PrefsStore.getValue("clean_cache_size", -1L).longValue();
    }

    public List<SlotDescriptor> createCleanCards(Context context) {
        List<SlotDescriptor> list = new ArrayList<>();
        Context appContext = context.getApplicationContext();
        Resources resources = appContext.getResources();
        JunkCleanCards junkCleanCards = this;
        // The lambda captures the application context and its resources, not the context passed
        // in. The other arguments give the card's number 0, its title, its icon and its action
        // label.
        list.add(new SlotDescriptor((descriptor, showLoading) -> junkCleanCards.buildJunkDescription(appContext, resources, descriptor, showLoading),
                0, resources.getString(R.string.clear_storage),
                R.mipmap.ic_card_clean, resources.getString(R.string.app_card_action_clean)));
        return list;
    }
}
