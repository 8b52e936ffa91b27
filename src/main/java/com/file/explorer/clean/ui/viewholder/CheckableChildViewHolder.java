/*
 * Base type for child rows of the expandable list whose CheckedState mark can be updated through
 * setCheckedState, whatever each subclass binds.
 */
package com.file.explorer.clean.ui.viewholder;

import android.view.View;

import androidx.arch.ui.recycler.expand.ChildViewHolder;

import com.file.explorer.clean.module.CheckedState;

public abstract class CheckableChildViewHolder extends ChildViewHolder {

    public CheckableChildViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setCheckedState(CheckedState checkedState);
}
