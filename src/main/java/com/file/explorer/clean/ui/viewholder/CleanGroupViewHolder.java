/*
 * Holds one group header row of the expandable list: a name, an icon, a CheckBox showing the
 * JunkGroup's total size and checked state, a loading spinner and an expand arrow. create inflates
 * the row, and the constructor looks up the views and sends checkbox clicks to the listener given
 * to setCheckListener. bind copies a JunkGroup into the views and swaps the spinner for the
 * checkbox once the group is enabled. expand and collapse turn the arrow between 180 and 0
 * degrees.
 */
package com.file.explorer.clean.ui.viewholder;

import galbetor.CheckedStateListener;
import galbetor.FileSizeFormatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.arch.ui.recycler.expand.GroupViewHolder;

import com.file.explorer.clean.R;
import com.file.explorer.clean.module.CheckedState;
import com.file.explorer.clean.module.JunkGroup;
import com.file.explorer.clean.widget.CheckBox;
import com.file.explorer.clean.widget.CleanLoadingView;

public class CleanGroupViewHolder extends GroupViewHolder {

    private final TextView nameView;
    private final CheckBox checkBox;
    /**
     * Not final because bind removes it from the layout and sets it to null once a bound group is
     * enabled; from then on this holder skips the spinner branch and the checkbox keeps whatever
     * visibility it was last given.
     */
    private CleanLoadingView loadingView;
    private final ImageView arrowView;
    private final ImageView junkIconView;
    private CheckedStateListener checkListener;

    private CleanGroupViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.categoryName);
        checkBox = itemView.findViewById(R.id.group_size);
        loadingView = itemView.findViewById(R.id.progressBar);
        arrowView = itemView.findViewById(R.id.list_item_genre_arrow);
        junkIconView = itemView.findViewById(R.id.icon_junk);

        // CheckBox.performClick toggles before click listeners run, so currentState is already the
        // new state; with no listener set the box still toggles, but nothing is reported.
        checkBox.setOnClickListener(v -> {
            CheckedState currentState = checkBox.getCheckedState();
            if (checkListener != null) {
                checkListener.onCheckedChanged(getEventPosition(), getGroupPosition(), currentState);
            }
        });
    }

    public static CleanGroupViewHolder create(@LayoutRes int layoutId, ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new CleanGroupViewHolder(view);
    }

    public void bind(Context context, JunkGroup junk) {
        if (loadingView != null) {
            // A group that is not yet enabled shows the spinner, and the checkbox is kept
            // INVISIBLE so the row's layout does not shift when it appears.
            if (junk.isEnable()) {
                loadingView.setVisibility(View.GONE);
                ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                loadingView = null;
                checkBox.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.INVISIBLE);
            }
        }
        nameView.setText(junk.name);

        // The value of getPosition() is used directly as a drawable resource id.
        junkIconView.setImageResource(junk.getPosition());

        final FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.format(junk.getSize());
        // The formatted value and unit are joined with no space between them.
        checkBox.setText(formattedSize.value + formattedSize.unit);
        final CheckedState checkedState = junk.getCheckedState();
        checkBox.setChecked(checkedState);
    }


    public void setCheckListener(CheckedStateListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public void collapse() {
        arrowView.setRotation(0f);
    }

    @Override
    public void expand() {
        arrowView.setRotation(180f);
    }
}
