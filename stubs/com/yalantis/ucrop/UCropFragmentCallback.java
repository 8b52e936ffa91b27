// Stand-in for uCrop's UCropFragmentCallback (com.yalantis:ucrop is not served here).
package com.yalantis.ucrop;

public interface UCropFragmentCallback {
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
