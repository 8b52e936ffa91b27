/*
 * Holds one component's name, label and icon, which fill one row of the debug list.
 */
package debug;

import android.graphics.drawable.Drawable;

class ComponentInfo {
    String componentName;
    String label;
    Drawable icon;

    @Override
    public String toString() {
        return "componentName = " + componentName + "\n" + "label = " + label + "\n";
    }
}
