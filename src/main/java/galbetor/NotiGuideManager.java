/*
 * Decides whether a notification guide may be shown, and queues its dialog. shouldShowNotiGuide
 * runs a chain of checks on launcher status, the stored guide shown type, notification permission
 * and hidden items, and returns true only when every check passes. scheduleNotiGuide hands a newly
 * created guide dialog to the shared guide manager.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.ixrazo.launcher.LauncherHelper;
import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.hidenotify.ui.HideNotifyListFragment;

import java.util.List;

public final class NotiGuideManager {
    public final boolean shouldShowNotiGuide(boolean alreadyShown, boolean forceShow) {
        
        if (!LauncherHelper.isDefaultLauncher(VelreVelApplication.Companion.getAppContext())) {
            System.out.println("Lark NotiGuideManager not launcher");
            return false;
        }
        
        // If either flag is set there is no guide, so these parameters can only veto.
        if (alreadyShown || forceShow) {
            return false;
        }
            
        System.out.println("Lark getNotiGuideShownType " + LauncherGuidePrefs.INSTANCE.getNotiGuideShownType());
        // Shown types 1, 4 and -1 each block the guide, and other values fall through. The
        // preference is read again for each test.
        if (LauncherGuidePrefs.INSTANCE.getNotiGuideShownType() == 1) {
            System.out.println("Lark NotiGuideManager show on next set launcher");
            return false;
        }
        if (LauncherGuidePrefs.INSTANCE.getNotiGuideShownType() == 4) {
            System.out.println("Lark NotiGuideManager never show");
            return false;
        }
        if (LauncherGuidePrefs.INSTANCE.getNotiGuideShownType() == -1) {
            System.out.println("Lark NotiGuideManager never show");
            return false;
        }
        if (HideNotifyListFragment.Companion.hasNotificationPermission(VelreVelApplication.Companion.getAppContext())) {
            System.out.println("Lark NotiGuideManager has permission");
            return false;
        }
        
        // Reads every hidden item through CellDao, and at least one is needed for the guide.
        List<EncodedRecord> hiddenItems = new CellDao(VelreVelApplication.Companion.getAppContext()).getAllHideItem();
        Intrinsics.checkNotNullExpressionValue(hiddenItems, "CellDao(VelreVelApplication.appContext).allHideItem");
        if (hiddenItems.isEmpty()) {
            System.out.println("Lark NotiGuideManager no hidden app");
            return false;
        }
        return true;
    }

    public final void scheduleNotiGuide(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        
        GuideManager.INSTANCE.request(NotiGuideDialog.Factory.create(context));
    }
}
