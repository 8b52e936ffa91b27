/*
 * Defines the launcher action behind the dock's add button. It reports a drawable resource as its
 * id, gives no label and the DOCK_ADD action type, and opens the add menu anchored at the tapped
 * view.
 */
package galbetor;

import com.calculator.velrevel.R;
import android.content.Context;
import android.view.View;

import com.calculator.velrevel.launcher.LauncherActivity;
import com.calculator.velrevel.launcher.initialize.action.LauncherAction;

public class DockAddAction implements LauncherAction {

    @Override
    public int getId() {
        return R.drawable.ic_launcher_add_svg;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void execute(Context context, View anchor) {
        // Only a launcher activity can show the menu, so any other context makes this call do
        // nothing.
        if (context instanceof LauncherActivity) {
            ((LauncherActivity) context).showAddMenu(anchor);
        }
    }

    @Override
    public Action getAction() {
        return Action.DOCK_ADD;
    }
}
