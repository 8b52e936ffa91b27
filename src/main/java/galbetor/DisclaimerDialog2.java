/*
 * Shows a full-width, centred disclaimer dialog built from a view binding. Agreeing dismisses it
 * and then runs onAgree; the close image only dismisses it. The checkbox stores whether the
 * download disclaimer should keep appearing.
 */
package galbetor;

import com.renrafen.velrevel.browser.R;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.renrafen.velrevel.browser.databinding.Browser2DialogDisclaimerBinding;

public final class DisclaimerDialog2 extends BindingDialog<Browser2DialogDisclaimerBinding> {

    private final Producer<UnitValue> onAgree;

    public DisclaimerDialog2(Context context, Producer<UnitValue> onAgree) {
        super(context, R.style.Browser2DialogStyle);
        this.onAgree = onAgree;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is set up before the listeners, both after super.onCreate.
        setupWindow();
        setupListeners();
    }

    private void setupListeners() {
        // The preferences file is opened from the application context under a fixed name, not from
        // the dialog's own context.
        SettingsPreferences settingsPreferences = new SettingsPreferences(ApplicationContextWrapper.getInstance().getContext()
                .getApplicationContext()
                .getSharedPreferences("sp_browser_NetworkPreferences", Context.MODE_PRIVATE));
        getBinding().agreeButton.setOnClickListener(v -> {
            // The dialog is dismissed before onAgree runs, so the callback runs with the dialog
            // already closing.
            dismiss();
            onAgree.invoke();
        });
        getBinding().closeImage.setOnClickListener(v -> dismiss());
        getBinding().checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The setting is inverted: a ticked box stores false, meaning don't show again. It is
            // written on every change, whether or not the user then agrees.
            settingsPreferences.setShowDownloadDisclaimerDialog(!isChecked);
        });
    }

    @Override
    protected Browser2DialogDisclaimerBinding createBinding() {
        return Browser2DialogDisclaimerBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    protected void setupWindow() {
        var window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        // The null checks make the method change nothing when the dialog has no window.
        var params_ = window != null ? window.getAttributes() : null;
        if (params_ != null) {
            params_.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        var params = params_;
        if (params != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (window != null) {
            // The width and height edits take effect only once the attributes are set back on the
            // window.
            window.setAttributes(params);
        }
        // 16 dp of horizontal padding on the decor view keeps the full-width content off the
        // screen edges.
        var margin = DimensionUtils.dpToPxInt(16);
        if (window != null) {
            var decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setPadding(margin, 0, margin, 0);
            }
        }
    }
}
