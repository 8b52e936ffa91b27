/*
 * Launcher widget descriptor for the search bar. It reports the SEARCH_BAR type, builds a new
 * SearchBarView on each createView call, and spans 4 by 1 cells.
 */
package galbetor;

import android.content.Context;
import android.view.View;

import com.calculator.velrevel.launcher.initialize.widget.LauncherWidget;

public class SearchBarWidget2 implements LauncherWidget {

    @Override
    public Widget getType() {
        return Widget.SEARCH_BAR;
    }

    @Override
    public View createView(Context context) {
        return new SearchBarView(context);
    }

    @Override
    public int getSpanX() {
        return 4;
    }

    @Override
    public int getSpanY() {
        return 1;
    }
}
