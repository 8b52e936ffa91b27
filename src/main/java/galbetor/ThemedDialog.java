/*
 * Dialog that always uses the BaseDialog style from the app's resources.
 */
package galbetor;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.file.explorer.clean.R;

public class ThemedDialog extends Dialog {
    public ThemedDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
    }

}
