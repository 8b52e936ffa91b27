/*
 * Child row of the expandable list for one FileSelector, showing the same check mark, name and
 * size text as the multi-part row, but with a fixed image icon for two item types. create inflates
 * the given layout, and the constructor finds the checkbox, name and icon views by id. bind fills
 * the row from the selector, and setCheckedState updates only the check mark.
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

public class SimpleChildViewHolder extends CheckableChildViewHolder {

    private final CheckBox checkBox;
    private final TextView nameView;
    private final ImageView iconView;

    public SimpleChildViewHolder(View itemView) {
        super(itemView);
        checkBox = itemView.findViewById(R.id.checkbox);
        nameView = itemView.findViewById(R.id.name);
        iconView = itemView.findViewById(R.id.icon);
    }

    public static SimpleChildViewHolder create(@LayoutRes int layoutId, ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SimpleChildViewHolder(view);
    }

    @Override
    public void setCheckedState(CheckedState checkedState) {
        // Leaves the size text, name and icon untouched.
        checkBox.setChecked(checkedState);
    }

    /**
     * The context is not used. Every type other than 8 and 7 takes its drawable from
     * child.getIcon(), so the icon is replaced on each bind and no stale icon is left from a
     * recycled row.
     */
    public void bind(Context context, FileSelector child) {
        checkBox.setChecked(child.getCheckedState());
        final FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.format(child.getSize());
        // The formatted value and unit are concatenated without a space.
        checkBox.setText(formattedSize.value + formattedSize.unit);
        nameView.setText(child.name());

        // Types 8 and 7 share a generic image icon
        if (child.getType() != 8 && child.getType() != 7) {
            iconView.setImageDrawable(child.getIcon());
        } else {
            iconView.setImageResource(R.mipmap.ic_file_images);
        }
    }
}
