/*
 * Help screen in the transfer flow. setupViews wires a back button, links the tab strip to a
 * pager, and fills the pager with two pages titled from the send and receive help strings. A back
 * press from the button or from the system goes through onBackPressed. That method hides this
 * fragment through the navigator.
 */
package com.calculator.velrevel.transfer.ui.fragment;

import galbetor.CollectionUtils;
import galbetor.FragmentNavigator;

import android.view.View;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.TransferFragmentHelperBinding;
import com.calculator.velrevel.transfer.ui.adapter.HelperPagerAdapter;
import com.calculator.velrevel.transfer.ui.base.BaseTransferFragment;

import java.util.List;

public final class TransferHelperFragment extends BaseTransferFragment<TransferFragmentHelperBinding> {

    @Override
    public void setupViews() {
        TransferFragmentHelperBinding transferFragmentHelperBinding = (TransferFragmentHelperBinding) getBinding();
        // Setup is skipped entirely when no binding is available yet.
        if (transferFragmentHelperBinding == null) {
            return;
        }
        transferFragmentHelperBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonClick(TransferHelperFragment.this, v);
            }
        });
        transferFragmentHelperBinding.tabLayout.setupWithViewPager(transferFragmentHelperBinding.viewPager); //设置viewpager
        // The order of the list sets the page order: send first, then receive.
        List pageViews = CollectionUtils.listOf(new String[]{getString(R.string.transfer_help_send), getString(R.string.transfer_help_receive)});
        transferFragmentHelperBinding.viewPager.setAdapter(new HelperPagerAdapter(pageViews));
    }

    private static void onBackButtonClick(TransferHelperFragment this$0, View view) {
        this$0.onBackPressed();
    }

    @Override
    public boolean onBackPressed() {
        FragmentNavigator naviga = getNavigator();
        if (naviga != null) {
            naviga.hide2(this);
        }
        // Returns true even when there is no navigator, so the back event is always reported
        // handled.
        return true;
    }
}
