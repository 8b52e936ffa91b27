/*
 * Lets a preference accept the listener that its seek bar drag events are forwarded to.
 */
package com.ixrazo.launcher.settings.ui.component.seekbar;

public interface SeekBarListenerHost {
    void setSeekBarListener(OnSeekBarValueChangeListener seekBarListener);
}
