/*
 * Interface exposing an anchor View, its width and height, and an int-indexed location array.
 */
package galbetor;

import android.view.View;

public interface AnchorProvider {
    View getAnchorView();

    int getHeight();

    int[] getLocationFor(int i);

    int getWidth();
}
