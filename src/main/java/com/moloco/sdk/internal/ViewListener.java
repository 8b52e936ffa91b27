/*
 * Receives show, hide, click and touch notifications for a view.
 */
package com.moloco.sdk.internal;

import android.view.View;

public interface ViewListener {
    void onViewShown(View view);

    void onViewHidden(View view);

    void onViewClicked(View view);

    void onViewTouched(View view);
}
