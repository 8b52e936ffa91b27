package com.android.launcher3.util;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Holds tasks and runs them once the view it is attached to draws next (the launcher binds the
 * pages after the first one this way).
 */
public class ViewOnDrawExecutor implements Executor, ViewTreeObserver.OnDrawListener {
    private final ArrayList<Runnable> mTasks = new ArrayList<>();
    private View mAttachedView;

    public void attachTo(View view) {
        mAttachedView = view;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public void execute(Runnable command) {
        mTasks.add(command);
    }

    @Override
    public void onDraw() {
        final View view = mAttachedView;
        if (view == null) {
            return;
        }
        // A listener may not be removed from within its own call.
        view.post(() -> {
            view.getViewTreeObserver().removeOnDrawListener(this);
            mAttachedView = null;
            ArrayList<Runnable> tasks = new ArrayList<>(mTasks);
            mTasks.clear();
            for (Runnable task : tasks) {
                task.run();
            }
        });
    }
}
