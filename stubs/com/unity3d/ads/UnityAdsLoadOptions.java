// Stand-in for Unity Ads' com.unity3d.ads.UnityAdsLoadOptions (unity-ads is not served here).
package com.unity3d.ads;

public class UnityAdsLoadOptions {
    public void setAdMarkup(String adMarkup) {
    }

    public void setObjectId(String objectId) {
    }
}
