/*
 * Base dialog whose only constructor applies the app's BaseDialog style resource to every instance
 * and subclass.
 */
package com.file.explorer.clean.widget;

import com.file.explorer.clean.R;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;


public class BaseDialog extends Dialog {
    public BaseDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
    }
}
