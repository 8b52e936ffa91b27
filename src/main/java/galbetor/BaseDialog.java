/*
 * A Dialog base class that always opens with the app's BaseDialog style resource.
 */
package galbetor;

import android.app.Dialog;
import android.content.Context;

import com.file.explorer.clean.R;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

}
