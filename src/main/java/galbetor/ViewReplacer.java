/*
 * Swaps one view for another in place: the new view takes the old one's slot in the parent, its id
 * and its layout params. Nothing changes if either view is null or the old view's parent is not a
 * ViewGroup.
 */
package galbetor;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewReplacer {

    public static void replaceView(View oldView, View newView) {
        if(oldView == null) return;
        if (newView == null) return;

        ViewParent parent = oldView.getParent();
        if (!(parent instanceof ViewGroup)) return;
        final ViewGroup parentNode = (ViewGroup) parent;
        int index = parentNode.indexOfChild(oldView);

        // Removal comes before addView so the saved index is the freed slot; newView must have no
        // parent of its own, or addView throws.
        parentNode.removeView(oldView);
        newView.setId(oldView.getId());
        parentNode.addView(newView, index);
        ViewGroup.LayoutParams params = oldView.getLayoutParams();
        if (params != null) {
            newView.setLayoutParams(params);
        }
    }

}
