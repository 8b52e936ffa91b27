/*
 * Base adapter for pickers, layered on BaseSelectAdapter, whose items are DataHolder wrappers. An
 * item's selected state is its holder's ready flag. The adapter keeps a running selected count
 * that setItemSelected and toggleSelectAll update. It also holds a Glide request manager, a layout
 * resource and one center-crop RequestOptions for subclasses to use when binding.
 */
package com.calculator.velrevel.filemgr.ui.outter;

import galbetor.BinaryFunction;
import galbetor.CenterCropTransformation;
import galbetor.DataHolder;
import galbetor.RequestOptions;
import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.OooOO0O;
import com.calculator.velrevel.filemgr.base.BaseSelectAdapter;

public abstract class BasePickerAdapter<T, VB extends ViewBinding> extends BaseSelectAdapter<T, VB> {

    private final int layoutRes;
    private final OooOO0O mGlide;

    private final RequestOptions requestOptions;

    public BasePickerAdapter(
            int layoutRes,
            OooOO0O mGlide,
            BinaryFunction<? super DataHolder<? extends T>, ? super Integer, Unit> itemClick
    ) {
        super(itemClick);
        this.layoutRes = layoutRes;
        this.mGlide = mGlide;
        // Created once and shared by every item load; the cast is needed because transform returns
        // a wider type.
        this.requestOptions = (RequestOptions) new RequestOptions()
                .transform(new CenterCropTransformation());
    }

    @Override
    public void clearSelected(boolean notifyChange) {
        super.clearSelected(notifyChange);
        // Clearing the selection also leaves select mode.
        setSelectModeQuietly(false);
    }

    @Override
    public RequestOptions getRequestOptions() {
        return requestOptions;
    }

    @Override
    public void setItemSelected(int position, boolean isSelected, boolean isSelectable, boolean notifyChange) {
        // Unselectable items change neither the count nor their flag.
        if (!isSelectable) {
            return;
        }

        DataHolder<T> holder = (DataHolder) getItems().get(position);
        // The count moves by one before the early return below, so it changes even when the item's
        // flag already matched the requested state.
        int selectedCount = getSelectedCount();
        if (isSelected) {
            selectedCount++;
        } else {
            selectedCount--;
        }
        setSelectedCount(selectedCount);
        // The row is redrawn only when the ready flag actually flips.
        if (holder.isReady() == isSelected) {
            return;
        }
        holder.setReady(isSelected);
        if (notifyChange) {
            notifyItemChanged(position);
        }
    }

    @Override
    public boolean toggleSelectAll() {
        // If everything is already selected, this call deselects all; otherwise it selects all.
        boolean toSelectMode = !isAllSelected();

        if (toSelectMode) {
            // Starting from 0, each selectable item adds one in the loop, so the final count
            // equals the number of selectable items.
            setSelectedCount(0);
        }

        int size = getItems().size();
        // Rows are not redrawn one by one here, because notifyChange is false.
        for (int index = 0; index < size; index++) {
            // mask 8 leaves the last argument at its default
            BaseSelectAdapter.setItemSelectedDefault(this, index, toSelectMode,
                    ((DataHolder) getItems().get(index)).isSelectable(), false, 8, null);
        }

        // True means the adapter is now in the all-selected state.
        return toSelectMode;
    }

    public final OooOO0O getMGlide() {
        return mGlide;
    }

    public final int getLayoutRes() {
        return layoutRes;
    }
}
