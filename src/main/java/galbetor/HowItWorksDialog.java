/*
 * Shows a dialog built from DialogHowItWorksBinding in the BaseNewDialog style, which either its
 * button or the back key dismisses. The animation starts as soon as the binding is created, and
 * onCreate applies the window layout once the base setup has run.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogHowItWorksBinding;

import org.jetbrains.annotations.NotNull;

public final class HowItWorksDialog extends BaseBindingDialog<DialogHowItWorksBinding> {
    
    public HowItWorksDialog(@NotNull Context context) {
        super(context, R.style.BaseNewDialog, false, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }
    
    /**
     * Static click target for the button, so it gets the dialog passed in explicitly.
     */
    private static final void onCloseClick(HowItWorksDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }
    
    @NotNull
    @Override
    protected DialogHowItWorksBinding createBinding() {
        DialogHowItWorksBinding binding = DialogHowItWorksBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context))");
        HowItWorksDialog dialog = this;
        
        binding.button.setOnClickListener((v) -> {
            onCloseClick(dialog, v);
        });
        binding.animationView.playAnimation();
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only after super.onCreate has returned.
        applyWindowLayout();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Back is consumed by returning true, so the base class never sees it; other keys fall
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
