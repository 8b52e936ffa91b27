/*
 * Binding-based dialog that plays a Lottie animation picked from the calculator theme's A/B group
 * and closes when its message text is tapped. onCreate lays out the window and then sets up the
 * animation and click handler. dismiss calls the registered listener before the dialog itself
 * closes.
 */
package galbetor;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.velrevel.databinding.DialogGuideBinding;

public final class GuideDialog extends BaseBindingDialog<DialogGuideBinding> {
    private DialogInterface.OnDismissListener dismissListener;

    public GuideDialog(Context context, int i) {
        yl1.OooO0o(context, "context");
        super(context, i, false, 4, null);
    }

    /**
     * Static target of the message-text click. Because it goes through dismiss, the guide listener
     * also fires.
     */
    private static final void onCloseClick(GuideDialog guideDialog, View view) {
        yl1.OooO0o(guideDialog, "this$0");
        guideDialog.dismiss();
    }

    @Override
    protected DialogGuideBinding createBinding() {
        DialogGuideBinding binding = DialogGuideBinding.inflate(LayoutInflater.from(getContext()));
        yl1.OooO0o0(binding, "inflate(LayoutInflater.from(context))");
        return binding;
    }

    public final void setupAnimation() {
        String abGroup;
        LottieAnimationView lottieAnimationView = ((DialogGuideBinding) getBinding()).animationView;
        CalculatorThemePrefs calculatorThemePrefs = new CalculatorThemePrefs();
        abGroup = CalculatorThemePrefs.getAbGroup$default(calculatorThemePrefs, null, 1, null);
        String str = "lottie/set_password/data.json";
        // Groups B to F each pick their own file; for example, "C" gives
        // lottie/set_password/dataC.json. A, G and any other value keep data.json.
        switch (abGroup) {
            case "A":
            case "G":
            default:
                break;
            case "B":
                str = "lottie/set_password/dataB.json";
                break;
            case "C":
                str = "lottie/set_password/dataC.json";
                break;
            case "D":
                str = "lottie/set_password/dataD.json";
                break;
            case "E":
                str = "lottie/set_password/dataE.json";
                break;
            case "F":
                str = "lottie/set_password/dataF.json";
                break;
        }
        lottieAnimationView.setAnimation(str);
        ((DialogGuideBinding) getBinding()).messageText.setOnClickListener(view -> onCloseClick(this, view));
    }

    public final void setGuideDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        yl1.OooO0o(onDismissListener, "listener");
        this.dismissListener = onDismissListener;
    }

    @Override
    public void dismiss() {
        // Read into a local and null-checked, because setGuideDismissListener may never have been
        // called. The listener runs before super.dismiss on every call to dismiss.
        DialogInterface.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window layout comes after base creation, and the animation and click handler are set
        // last.
        applyWindowLayout();
        setupAnimation();
    }
}
