// Stand-in for the InMobi SDK's com.inmobi.ads.PreloadManager (inmobi-ads is not served here): preload()
// fetches nothing and reports the fetch as failed with no fill; load() reports a failed load.
package com.inmobi.ads;

public interface PreloadManager {
    void preload();

    void load();
}
