/*
 * Declares one callback taking an IntruderPhotoPreviewPopup, an int and a PendingDrawable.
 */
package galbetor;

import com.calculator.hideu.setting.act.intruder.IntruderPhotoPreviewPopup;

public interface PhotoPreviewCallback {
    void onPhotoPreview(IntruderPhotoPreviewPopup p1, int p2, PendingDrawable p3);
}
