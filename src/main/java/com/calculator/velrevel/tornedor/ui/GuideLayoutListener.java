/*
 * Forwards every global layout callback from a view tree to GuideLayoutHelper, together with the
 * HideGuideFragment supplied at construction.
 */
package com.calculator.velrevel.tornedor.ui;

import android.view.ViewTreeObserver;

public final class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HideGuideFragment guideFragment;

    public GuideLayoutListener(HideGuideFragment hideGuideFragment) {
        this.guideFragment = hideGuideFragment;
    }

    @Override
    public final void onGlobalLayout() {
        // All layout handling lives in the helper.
        GuideLayoutHelper.handleGlobalLayout(this.guideFragment);
    }
}
