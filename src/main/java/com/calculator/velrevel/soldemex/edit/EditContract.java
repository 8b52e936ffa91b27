/*
 * Callbacks an edit fragment uses to hand its result to the host, go back and finish;
 * EditContractDefaults.onBack supplies the default force value.
 */
package com.calculator.velrevel.soldemex.edit;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

public interface EditContract {

    public static final class EditContractDefaults {
        /**
         * Bit 2 of mask resets force to false: mask 2 with force true calls onBack(fragment,
         * false), while mask 0 keeps force. A non-null obj throws.
         */
        public static void onBack(EditContract editContract, Fragment fragment, boolean force, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onBack");
            }
            if ((mask & 2) != 0) {
                force = false;
            }
            editContract.onBack(fragment, force);
        }
    }

    void finishEdit();

    void onBack(Fragment fragment, boolean force);

    void onEditApplied(Bitmap bitmap);
}
