package com.ixrazo.launcher.search.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.customview.widget.ViewDragHelper;

import com.ixrazo.launcher.widget.search.FlowTextViewGroup;

/**
 * The container of the search's TagViews: the launcher's flow layout (tags left to right, wrapping
 * to a new row), with the drag state a TagView asks before it reports a long press. Nothing drags
 * the tags, so the state stays {@link ViewDragHelper#STATE_IDLE}.
 */
public class TagContainerLayout extends FlowTextViewGroup {

    private int mTagViewState = ViewDragHelper.STATE_IDLE;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The drag state of the tags, one of ViewDragHelper's STATE_ values. */
    public int getTagViewState() {
        return mTagViewState;
    }
}
