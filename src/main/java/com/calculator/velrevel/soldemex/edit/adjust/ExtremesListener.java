/*
 * Relays a PhotoEnhanceView's extreme-reached callbacks to the fragment's adjust slider, switching
 * on the slider's right or left extremes flag for whichever side was reported.
 */
package com.calculator.velrevel.soldemex.edit.adjust;

import com.calculator.velrevel.databinding.FragmentEditAdjustBinding;
import com.calculator.velrevel.soldemex.imageengine.PhotoEnhanceView;

public final class ExtremesListener implements PhotoEnhanceView.OnReachExtremesListener {
    final FragmentEditAdjustBinding binding;

    ExtremesListener(FragmentEditAdjustBinding fragmentEditAdjustBinding) {
        this.binding = fragmentEditAdjustBinding;
    }

    @Override
    public void onRightExtremeReached() {
        // This listener only ever sets the flags to true and never clears them.
        this.binding.adjustSlider.setRightExtremes(true);
    }

    @Override
    public void onLeftExtremeReached() {
        this.binding.adjustSlider.setLeftExtremes(true);
    }
}
