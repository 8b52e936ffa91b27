/*
 * Shows a centred, full-width dialog that lets the user opt out of data selling. One button closes
 * it with no change; the other saves the do-not-sell flag as true through StatisticalLibPreference
 * and then closes. The window layout is set in show() rather than when the dialog is built.
 */
package com.renrafen.lib.statistical.privacy;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.renrafen.lib.statistical.StatisticalLibPreference;
import com.renrafen.lib.statistical.impl.R;

class DoNotSellDialog extends Dialog {
    private final Context context;

    DoNotSellDialog(@NonNull Context context) {
        super(context, R.style.privacy_dialog_desc_style);
        this.context = context;
        init();
    }

    private void init() {
        // Only outside touches are blocked; setCancelable keeps its default, so the back key can
        // still close the dialog without saving anything.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout._layout_do_not_sell_dialog);
        findViewById(R.id.do_not_sell_dismiss).setOnClickListener(v -> dismiss());
        findViewById(R.id.do_not_sell_out).setOnClickListener(v -> {
            StatisticalLibPreference.setUserDoNotSellState(this.context, true);
            dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // Applied after super.show().
        lp.gravity = Gravity.CENTER;
        // Full width plus the decor padding below leaves a 16dp gap on each side of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // 16dp horizontal padding around the dialog
        int dp_16 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, this.context.getResources().getDisplayMetrics());
        window.getDecorView().setPadding(dp_16, 0, dp_16, 0);
    }
}
