/*
 * Forwards the enhance view's limit events to horizontalProgress, marking its right end at the
 * maximum and its left end at the minimum. It never clears those flags itself.
 */
package com.calculator.velrevel.soldemex.edit.adjust;

import com.calculator.velrevel.databinding.FragmentEditAdjustBinding;
import com.calculator.velrevel.soldemex.imageengine.PhotoEnhanceView;

public final class AdjustExtremesListener implements PhotoEnhanceView.OnReachExtremesListener {
    final FragmentEditAdjustBinding binding;

    AdjustExtremesListener(FragmentEditAdjustBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onMaxReached() {
        binding.horizontalProgress.setRightExtremes(true);
    }

    @Override
    public void onMinReached() {
        binding.horizontalProgress.setLeftExtremes(true);
    }
}
