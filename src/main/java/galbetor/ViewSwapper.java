package galbetor;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewSwapper {
    // Puts view2 in place of view inside the same parent, keeping id, position and layout params.
    public static void replaceView(View view, View view2) {
        // Does nothing when either view is null or view's parent is not a ViewGroup.
        if (view != null && view2 != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                // The index is read before removeView, which would drop view from the child list.
                int i = -1;
                if (viewGroup.indexOfChild(view) != -1) {
                    i = viewGroup.indexOfChild(view);
                }
                viewGroup.removeView(view);
                view2.setId(view.getId());
                // Inserting at the old index keeps the order of the siblings unchanged.
                viewGroup.addView(view2, i);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // view's layout params replace whatever view2 received from addView.
                if (layoutParams != null) {
                    view2.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
