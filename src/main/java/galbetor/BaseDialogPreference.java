/*
 * An abstract DialogPreference base whose two constructors pass straight to the platform ones;
 * showDialog only calls the superclass, which gives subclasses one place to override it.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;

public abstract class BaseDialogPreference extends DialogPreference {
    public BaseDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);
    }

}
