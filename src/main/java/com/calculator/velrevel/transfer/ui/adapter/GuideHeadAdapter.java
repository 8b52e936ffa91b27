/*
 * Shows a row of guide images whose items are drawable resource ids. The item at `selectedIndex`
 * gets a highlight background. `setSelected` stores a new index and rebinds every row so that the
 * old highlight clears, while tapping an image reports its position through `onSelected`.
 */
package com.calculator.velrevel.transfer.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.browser.ui.base.BaseAdapter;
import com.calculator.velrevel.databinding.TransferItemGuideHeadBinding;

import app.device.util.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GuideHeadAdapter extends BaseAdapter {

    public Function1<? super Integer, Unit> onSelected;
    /**
     * -1 matches no position, so nothing is highlighted until `setSelected` is called.
     */
    public int selectedIndex = -1;

    @Override
    public void bindItem(BaseAdapter.ViewHolder holder, int position) {
        TransferItemGuideHeadBinding binding = (TransferItemGuideHeadBinding) holder.binding;
        // Each item is a Number whose int value is used directly as the image resource id.
        int imgId = ((Number) this.items.get(position)).intValue();
        if (this.selectedIndex == position) {
            binding.layout.setBackgroundResource(2131231724);
        } else {
            // Color 0 is fully transparent, which clears a highlight left on a recycled row.
            binding.layout.setBackgroundColor(0);
        }
        binding.image.setImageResource(imgId);
        // The listener is rebuilt on each bind so that it captures this row's current position.
        binding.image.setOnClickListener(v -> {
            if (this.onSelected != null) {
                this.onSelected.invoke(position);
            }
        });
    }

    @Override
    public ViewBinding createBinding(ViewGroup parent, int viewType) {
        TransferItemGuideHeadBinding binding = TransferItemGuideHeadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return binding;
    }

    public final void setSelected(int index) {
        AppLog.logOptionalTag("setChoose", String.valueOf(index), null, 4);
        this.selectedIndex = index;
        // A full rebind is needed because both the old and the new selected rows change their
        // background.
        notifyDataSetChanged();
    }
}
