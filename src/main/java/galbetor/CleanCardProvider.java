/*
 * Builds the home card list, here a single storage-clean card whose description text is worked out
 * inside a callback from the storage permission and the stored clean cache size. The size is read
 * through FeaturePrefs, so FeaturePrefs.init must have run before the description is produced.
 */
package galbetor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.file.explorer.clean.R;
import com.ixrazo.launcher.adv.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public final class CleanCardProvider {

    private float baseline = -126.0f;

    /**
     * Reads the value stored under clean_cache_size, or -1 when none is stored; tryLoadIfEmpty
     * does not affect the result.
     */
    public long getCleanCacheSize(boolean tryLoadIfEmpty) {
        return (long) FeaturePrefs.get("clean_cache_size", -1L);
    }

    public List buildCards(Context context) {
        List arrayList = new ArrayList();
        Context applicationContext = context.getApplicationContext();
        Resources resources = applicationContext.getResources();
        arrayList.add(new ItemEntry((card, flag) -> {
            // Android 11 (API 30) and later check MANAGE_EXTERNAL_STORAGE, older versions check
            // WRITE_EXTERNAL_STORAGE.
            if (PermissionHelper.hasPermissions(applicationContext,
                    Build.VERSION.SDK_INT >= 30 ? new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"}
                            : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0)) {
                long size = getCleanCacheSize(false);
                // A stored 0 gives app_no_junks, while a positive size such as 1048576 is
                // formatted by SizeFormatter into app_junk_clean_desc.
                if (size <= 0L) {
                    // -1 is the default when no cache size has been stored yet
                    if (size == -1L) {
                        return resources.getString(R.string.app_junk_clean_desc_first_open);
                    }
                    return resources.getString(R.string.app_no_junks);
                }
                String formattedSize = SizeFormatter.formatSize(size);
                return resources.getString(R.string.app_junk_clean_desc, formattedSize);
            }
            return resources.getString(R.string.app_junk_no_permissions);
        }, 0, resources.getString(R.string.clear_storage), R.mipmap.ic_card_clean, resources.getString(R.string.app_card_action_clean)));

        return arrayList;
    }
}
