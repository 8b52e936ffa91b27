/*
 * Lists the workspace layouts, each with a stored integer code. fromInt maps 0 and 1 back to their
 * constants and maps every other value, including -1, to UNSPECIFIC.
 */
package com.android.launcher3;

public enum WorkspaceType {
    UNSPECIFIC(-1),
    Default(0),
    FullScreen(1);

    public static WorkspaceType fromInt(int selectedValue) {
        switch (selectedValue) {
            case 0:
                return Default;
            case 1:
                return FullScreen;
            default:
                return UNSPECIFIC;
        }
    }

    public final int intValue;

    WorkspaceType(int intValue) {
        this.intValue = intValue;
    }
}
