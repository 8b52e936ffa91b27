/*
 * DrawableTarget2 that also exposes the Android View it belongs to.
 */
package galbetor;

import android.view.View;

public interface ViewHolder extends DrawableTarget2 {
    View getView();
}
