/*
 * Maps a platform type code to a display name: the registered creator's title if one exists, else
 * a fixed name for two codes, else "none".
 */
package galbetor;

import com.lanbelor.ads.AmberAdSdk;

//获取广告服务商名称
public abstract class AdPlatformNames {

    //广告服务商名称
    public static String getPlatformName(int platformType) {
        ActivityLauncher activityLauncher = (ActivityLauncher) AmberAdSdk.getInstance().getAdPlatformCreators().get(platformType);
        if (activityLauncher != null) {
            return activityLauncher.getTitle();
        }
        if (platformType == 50017) {
            return "landavik";
        } else if (platformType == 50010) {
            return "flow";
        } else {
            return "none";
        }
    }


}
