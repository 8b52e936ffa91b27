/*
 * Shows the result of a finished transfer (file count, total size and speed), read from the
 * arguments bundle that Companion.newInstance builds. Tapping the icon asks the parent navigator
 * to move on. Back clears the send or receive state, depending on the "from" argument, resets the
 * shared transfer state on the view model and replaces this screen with TransferHomeFragment.
 */
package com.calculator.velrevel.transfer.ui.fragment;

import galbetor.FragmentNavigator;
import kotlin.jvm.internal.Intrinsics;
import galbetor.ReservedSlot80;

import android.os.Bundle;

import com.calculator.velrevel.databinding.FragmentTransferSpeedBinding;
import com.calculator.velrevel.transfer.ui.base.BaseTransferFragment;

/**
 * On speed completion screen, press 'Back' -> back to main screen with reset state.
 */
public final class TransferSpeedFragment extends BaseTransferFragment<FragmentTransferSpeedBinding> {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 marker) {
            this();
        }

        /**
         * Only totalFileSize and speed are null-checked; type may be null and is then handled as
         * the send side by applyTransferState.
         */
        public final TransferSpeedFragment newInstance(int selectCount, String totalFileSize, String speed, String type) {
            Intrinsics.checkNotNullParameter(totalFileSize, "totalFileSize");
            Intrinsics.checkNotNullParameter(speed, "speed");
            TransferSpeedFragment fragment = new TransferSpeedFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("count", selectCount);
            bundle.putString("size", totalFileSize);
            bundle.putString("speed", speed);
            bundle.putString("from", type);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void initViews() {
        FragmentTransferSpeedBinding binding = getBinding();
        if (binding != null) {
            binding.iconImage.setOnClickListener(view -> onNextClick());
            Bundle bundle = getArguments();
            // Missing arguments fall back to count 0, size "0B" and speed "0", so the screen still
            // renders with placeholder values.
            int count = bundle != null ? bundle.getInt("count") : 0;
            String size = "0B";
            Bundle bundle2 = getArguments();
            if (bundle2 != null && bundle2.getString("size") != null) {
                size = bundle2.getString("size");
            }
            Intrinsics.checkNotNullExpressionValue(size, "arguments?.getString(SIZE) ?: \"0B\"");
            String speed = "0";
            Bundle bundle3 = getArguments();
            if (bundle3 != null && bundle3.getString("speed") != null) {
                speed = bundle3.getString("speed");
            }
            Intrinsics.checkNotNullExpressionValue(speed, "arguments?.getString(SPEED) ?: \"0\"");
            binding.progressText.setText(String.valueOf(count));
            binding.sizeText.setText(size);
            // The speed string goes into titleText, so it is the most prominent value on the
            // screen.
            binding.titleText.setText(speed);
        }
    }

    @Override
    public boolean onBackPressed() {
        applyTransferState();
        FragmentNavigator fragmentHiddenAppContainerUtil = getParentCallback();
        if (fragmentHiddenAppContainerUtil != null) {
            FragmentNavigator.DefaultImpls.replaceFragment(fragmentHiddenAppContainerUtil, new TransferHomeFragment(), false, 2, null);
        }
        // Returning true marks the back press as consumed, even when there is no parent navigator
        // and no replacement happens.
        return true;
    }

    private void applyTransferState() {
        Bundle bundle = getArguments();
        // The only exact match is "fromReceive"; null or any other value clears the send state
        // instead. Both branches then reset the transfer state.
        if (Intrinsics.areEqual(bundle != null ? bundle.getString("from") : null, "fromReceive")) {
            getViewModel().clearReceiveState();
            getViewModel().resetTransferState();
        } else {
            getViewModel().clearSendState();
            getViewModel().resetTransferState();
        }
    }

    private void onNextClick() {
        FragmentNavigator HiddenAppContainerUtil = getParentCallback();
        if (HiddenAppContainerUtil != null) {
            HiddenAppContainerUtil.navigateNext();
        }
    }
}
