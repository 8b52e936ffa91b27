package galbetor;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewSwapper {
    // Puts newView in place of view inside the same parent, keeping id, position and layout params.
    public static void replaceView(View view, View newView) {
        // Does nothing when either view is null or view's parent is not a ViewGroup.
        if (view != null && newView != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                // The index is read before removeView, which would drop view from the child list.
                int index = -1;
                if (viewGroup.indexOfChild(view) != -1) {
                    index = viewGroup.indexOfChild(view);
                }
                viewGroup.removeView(view);
                newView.setId(view.getId());
                // Inserting at the old index keeps the order of the siblings unchanged.
                viewGroup.addView(newView, index);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // view's layout params replace whatever newView received from addView.
                if (layoutParams != null) {
                    newView.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
