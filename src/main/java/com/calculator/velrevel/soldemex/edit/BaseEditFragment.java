/*
 * Base for edit-screen fragments, which report to an optional EditContract set by the subclass or
 * its factory. The contract drives both exits: confirmEdit hands over a result bitmap and then
 * leaves, while onClose and the system back button only leave. Every contract call is skipped when
 * no contract is set. Subclasses fill their views in initViews, which runs once the view has been
 * created.
 */
package com.calculator.velrevel.soldemex.edit;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrafen.velrevel.base.model.compoment.BaseFragment;

public abstract class BaseEditFragment<T extends ViewBinding> extends BaseFragment<T>
        implements View.OnClickListener {

    private EditContract contract;

    protected void setContract(@Nullable EditContract editContract) {
        this.contract = editContract;
    }

    @Nullable
    protected EditContract getContract() {
        return contract;
    }

    public abstract void initViews();

    /**
     * Order matters: the host receives the bitmap first, then onBack with force false, and
     * finishEdit last. The contract is read again before each step.
     */
    protected void confirmEdit(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        EditContract contract = getContract();
        if (contract != null) {
            contract.onEditApplied(bitmap);
        }
        contract = getContract();
        if (contract != null) {
            EditContract.EditContractDefaults.onBack(contract, this, false, 2,
                    null);
        }
        contract = getContract();
        if (contract != null) {
            contract.finishEdit();
        }
    }

    protected void onClose() {
        EditContract contract = getContract();
        if (contract != null) {
            EditContract.EditContractDefaults.onBack(contract, this, false, 2,
                    null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this fragment as lifecycle owner, so it only takes back presses while
        // the fragment is started and is removed when the fragment is destroyed. It is enabled
        // from the start.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BaseEditFragment.this.onClose();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated, so subclasses set up their views only after the base
        // class has handled the created view.
        initViews();
    }
}
