/*
 * Describes a widget by a type tag and two span values, and builds its View from a Context.
 */
package com.calculator.velrevel.launcher.initialize.widget;

import android.content.Context;
import android.view.View;

public interface LauncherWidget {

    enum Widget {
        SEARCH_BAR,
    }

    int getSpanX();

    int getSpanY();

    Widget getType();

    View createView(Context context);
}
