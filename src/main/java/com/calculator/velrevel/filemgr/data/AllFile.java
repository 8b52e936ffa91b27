/*
 * Lists the top-level file categories, each with an icon, a file-type code, a label and a mutable
 * item count. The type codes match those in AllFileSide for the shared categories, and Other and
 * Downloads add 2 and 0. Each constant is a single shared instance, so a count set in one place is
 * seen by every reader.
 */
package com.calculator.velrevel.filemgr.data;

import androidx.annotation.StringRes;

public enum AllFile {
    Images(
        2131231350,
        11,
        2131953102,
        0
    ),
    Videos(
        2131231361,
        12,
        2131954771,
        0
    ),
    Audio(
        2131231342,
        13,
        2131952738,
        0
    ),
    Documents(
        2131231347,
        10,
        2131952742,
        0
    ),
    Other(
        2131231349,
        2,
        2131952753,
        0
    ),
    Downloads(
            2131231348,
            0,
            2131952514,
            0
    )
    ;

    private final int icon;
    /**
     * The only mutable field: it starts at 0 for every constant and is a plain field with no
     * synchronization.
     */
    private int count;
    private final int fileType;
    private final int labelName;

    AllFile(@StringRes int icon, int fileType, int labelName, int count) {
        this.icon = icon;
        this.fileType = fileType;
        this.labelName = labelName;
        this.count = count;
    }

    public final int getIcon() {
        return icon;
    }


    public final int getLabelName() {
        return labelName;
    }

    public final int getFileType() {
        return fileType;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }
}
