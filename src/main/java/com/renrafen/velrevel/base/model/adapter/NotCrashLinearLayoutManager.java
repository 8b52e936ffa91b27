package com.renrafen.velrevel.base.model.adapter;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager whose layout pass survives the adapter changing under it (the
 * "Inconsistency detected" IndexOutOfBoundsException of RecyclerView), as lists filled while a
 * scan is still running need; the next pass lays the rows out again.
 */
public class NotCrashLinearLayoutManager extends LinearLayoutManager {

    public NotCrashLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("NotCrashLinearLayout", "layout skipped while the adapter changed", e);
        }
    }
}
