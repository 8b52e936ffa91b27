/*
 * Child row of the expandable list for one FileSelector: its icon, its name, and a CheckBox whose
 * text is the file size and whose mark follows the selector's CheckedState. create inflates the
 * given layout and the constructor finds the three views by id. bind fills every field from the
 * selector, while setCheckedState changes only the check mark.
 */
package com.file.explorer.clean.ui.viewholder;

import galbetor.FileSizeFormatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.file.explorer.clean.R;
import com.file.explorer.clean.module.CheckedState;
import com.file.explorer.clean.module.FileSelector;
import com.file.explorer.clean.widget.CheckBox;

public final class MultiPartChildViewHolder extends CheckableChildViewHolder {

    private final ImageView iconView;
    private final TextView nameView;
    private final CheckBox checkBox;

    public MultiPartChildViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.icon);
        nameView = itemView.findViewById(R.id.name);
        checkBox = itemView.findViewById(R.id.checkbox);
    }

    public static MultiPartChildViewHolder create(@LayoutRes int layoutId, ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new MultiPartChildViewHolder(view);
    }

    @Override
    public void setCheckedState(CheckedState checkedState) {
        // Only the mark changes; the name, size text and icon stay as set by the last bind.
        checkBox.setChecked(checkedState);
    }

    /**
     * The context is not used, and the icon always comes from child.getIcon(), with no per-type
     * fallback.
     */
    public void bind(Context context, FileSelector child) {

        final CheckedState checkedState = child.getCheckedState();
        checkBox.setChecked(checkedState);
        nameView.setText(child.name());
        final FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.format(child.getSize());
        // The size is formatted by FileSizeFormatter, with value and unit concatenated and no
        // separator.
        checkBox.setText(formattedSize.value + formattedSize.unit);

        iconView.setImageDrawable(child.getIcon());
    }

}
