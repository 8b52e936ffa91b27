/*
 * Keeps a lookup from each shortcut enum key to its tile object, which register fills and find
 * reads.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each shortcut type to its launcher shortcut.
 */

public final class ShortcutRegistry {
    private final Map shortcuts;

    public ShortcutRegistry() {
        shortcuts = new HashMap<>();
    }

    public void register(LauncherShortcut.Shortcut shortcut,
                         LauncherShortcut launcher) {
        // A second registration under the same key replaces the first, and the key is used as
        // given rather than taken from launcher.getShortcut().
        shortcuts.put(shortcut, launcher);
    }

    public LauncherShortcut find(LauncherShortcut.Shortcut shortcut) {
        // Returns null for any key that was never registered.
        return (LauncherShortcut) shortcuts.get(shortcut);
    }

}
