/*
 * Shows the invite screen. setupViews attaches listener objects to the top bar's back action and
 * to the share, invite and copy buttons, and skips all of this when the binding is null. A back
 * press asks the navigator to remove this fragment and is always reported as handled.
 */
package com.calculator.velrevel.transfer.ui.fragment;

import com.calculator.velrevel.databinding.TransferFragmentInviteBinding;
import com.calculator.velrevel.transfer.ui.base.BaseTransferFragment;
import app.fragment.FragmentNavigator;

/**
 * 显示邀请界面
 */
public final class TransferInviteFragment extends
        BaseTransferFragment<TransferFragmentInviteBinding> {

    public static final int DEFAULT_ARG = 0;

    @Override
    public boolean onBackPressed() {
        FragmentNavigator navigator = getCallbacks();
        if (navigator != null) {
            navigator.removeFragment(this);
        }
        return true;
    }

    @Override
    public void setupViews() {
        TransferFragmentInviteBinding b = this.binding;
        if (b == null) {
            return;
        }
        b.topBar.setOnBackClickListener(new InviteBackClickListener(this));

        b.shareButton.setOnClickListener(new InviteShareClickListener(this));

        b.inviteButton.setOnClickListener(new TransferInviteClickListener(this));

        b.copyButton.setOnClickListener(new InviteCopyClickListener(this));
    }
}
