/*
 * Dialog that lets the user pick a count from 2 to 999 on a scrolling picker and passes the chosen
 * text to a callback. onCreate lays out the window and then fills the picker, starting at the
 * value given to the constructor. One button confirms: it calls the listener set by
 * setOnConfirmListener with the picker's current value and then dismisses. The other button only
 * dismisses.
 */
package galbetor;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogPickCountBinding;
import com.calculator.velrevel.views.SimplePickerView;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

public final class CountPickerDialog extends BaseBindingDialog<DialogPickCountBinding> {

    /**
     * Decimal text of the starting count; it must parse as an int, or setupPicker throws
     * NumberFormatException.
     */
    private final String currentValue;
    private Context context;
    /**
     * Optional; when it is null, confirming still dismisses the dialog but reports no value.
     */
    private Function1<? super String, Unit> onConfirm;

    public CountPickerDialog(Context context, int theme, String currentValue) {
        super(context, theme, false, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(currentValue, "currentValue");
        this.currentValue = currentValue;
        this.context = context;
    }

    private final void setupPicker() {
        SimplePickerView simplePickerView = getBinding().simplePickerView;
        simplePickerView.setVisibility(View.VISIBLE);
        List items = new ArrayList();
        // Gives 998 entries for i = 0 to 997, so the strings run from "2" through "999".
        for (int i = 0; i < 998; i++) {
            String time = String.valueOf(i + 2);
            items.add(time);
        }
        SimplePickerView pickView = getBinding().simplePickerView;
        Intrinsics.checkNotNullExpressionValue(pickView, "binding.pickView");
        // The start index is the value minus 2, since item 0 is "2": a current value of "5"
        // selects index 3, which is "5".
        SimplePickerView.setItems$default(pickView, items, Integer.parseInt(this.currentValue) - 2, null, 4, null);
        getBinding().appCompatTextView2.setOnClickListener(this);
        getBinding().appCompatTextView1.setOnClickListener(this);
    }

    @Override
    protected DialogPickCountBinding createBinding() {
        DialogPickCountBinding binding = DialogPickCountBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(mContext))");
        return binding;
    }

    public final void setOnConfirmListener(Function1<? super String, Unit> function1) {
        this.onConfirm = function1;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");

        int id = view.getId();
        if (id != R.id.appCompatTextView2) {
            if (id == R.id.appCompatTextView1) {
                Function1<? super String, Unit> function1 = this.onConfirm;
                if (function1 != null) {
                    function1.invoke(getBinding().simplePickerView.getCurrentValue());
                }
                dismiss();
                return;
            }
            return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyWindowLayout();
        // Filling the picker comes last, after the base setup and the window layout.
        setupPicker();
    }
}
