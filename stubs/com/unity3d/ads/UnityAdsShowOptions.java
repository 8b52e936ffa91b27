// Stand-in for Unity Ads' com.unity3d.ads.UnityAdsShowOptions (unity-ads is not served here).
package com.unity3d.ads;

public class UnityAdsShowOptions {
    public void setObjectId(String objectId) {
    }
}
