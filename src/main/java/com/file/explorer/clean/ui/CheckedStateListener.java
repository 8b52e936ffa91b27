/*
 * Callback for a changed checked state of one item, addressed by group index and position.
 */
package com.file.explorer.clean.ui;

import com.file.explorer.clean.module.CheckedState;

public interface CheckedStateListener {
    void onStateChanged(int groupIndex, int position, CheckedState state);
}
