/*
 * Enum of two load types, each carrying an id resource from R.id that getValue returns.
 */
package com.calculator.velrevel.load_util.core;

import com.calculator.velrevel.R;

public enum LoadType {

    TYPE_DURATION(R.id.waterfall_loader_duration),

    TYPE_MODIFY(R.id.waterfall_loader_modify);

    private final int value;

    LoadType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
