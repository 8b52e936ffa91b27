/*
 * Presenter contract covering list binding, start, cleaning, cleaning completion, view detachment
 * and termination.
 */
package com.file.explorer.clean.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface Presenter {
    void detachView();

    void bindRecyclerView(RecyclerView recyclerView);

    void onCleanCompleted();

    void startCleaning();

    void start();

    void terminate();
}
