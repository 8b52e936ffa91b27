/*
 * The default photo action handler. Dismissal does nothing, and every action opens
 * EditPhotoActivity from the held activity for the given file, with the action string passed
 * along.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.soldemex.edit.EditPhotoActivity;
import com.calculator.velrevel.soldemex.preview.PhotoPreviewPopup;

public final class PreviewActionListener implements PhotoPreviewPopup.PhotoActionListener {
    final AppCompatActivity activity;

    PreviewActionListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss2() {
    }

    @Override
    public void onAction(@NonNull String action, @NonNull FileEntity imgUrl) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
        // Mask 8 makes the Kotlin default bridge use the declared default for the fourth
        // parameter, so the null passed there is ignored.
        EditPhotoActivity.Companion.start$default(EditPhotoActivity.Companion, activity, imgUrl, action, null, 8, null);
    }
}
