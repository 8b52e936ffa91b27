/*
 * Serializable holder pairing a list of PendingDrawable items with a long value. The list is
 * created empty once and filled by callers through the returned reference. The long stays 0 until
 * setData is called.
 */
package com.calculator.velrevel.setting.act.intruder;

import galbetor.PendingDrawable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class IntruderFileInfo implements Serializable {

    @NotNull
    private final List<PendingDrawable> infoList;
    private long data;

    public IntruderFileInfo() {
        this.infoList = new ArrayList<>();
    }

    public final long getData() {
        return this.data;
    }

    @NotNull
    public final List<PendingDrawable> getInfoList() {
        return this.infoList;
    }

    public final void setData(long data) {
        this.data = data;
    }
}
