/*
 * Shows a permission dialog with one row for usage-stats access and one for drawing over other
 * apps, and hides each row whose permission the system already reports as granted. If both
 * permissions are granted it tells the listener to close and dismisses itself at once. The
 * listener and context passed to the constructor are its shared state. onCreate sets up the window
 * first and then the views. Each button, the close image and the back key call one listener
 * callback and then end the dialog.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogApplockPermissionBinding;

public final class ApplockPermissionDialog extends BaseBindingDialog<DialogApplockPermissionBinding> {

    private final ApplockPermissionListener listener;
    /**
     * Used both to inflate the binding and to query both permissions through SystemHelper.
     */
    @NonNull
    private Context context;

    public ApplockPermissionDialog(@NonNull Context context, int themeResId, @NonNull ApplockPermissionListener listener) {
        super(context, themeResId);

        this.listener = listener;
        this.context = context;
    }

    /**
     * Registers this dialog as the click handler for the close image and both buttons, so every
     * tap goes through onClick.
     */
    private void initViews() {
        ((DialogApplockPermissionBinding)getBinding()).thirdImageView.setOnClickListener(this);
        ((DialogApplockPermissionBinding)getBinding()).firstButton.setOnClickListener(this);
        ((DialogApplockPermissionBinding)getBinding()).secondButton.setOnClickListener(this);

        boolean isPermissionUsagesGranted = SystemHelper.hasUsageStatsPermission(context);
        boolean isPermissionOverlayGranted = SystemHelper.hasOverlayPermission(context);

        if (isPermissionUsagesGranted) {
            ((DialogApplockPermissionBinding)getBinding()).firstLayout.setVisibility(View.GONE);
        }

        if (isPermissionOverlayGranted) {
            ((DialogApplockPermissionBinding)getBinding()).secondLayout.setVisibility(View.GONE);
        }
        
        // With nothing left to request, onClose is reported before the dialog dismisses itself,
        // still inside onCreate.
        if (isPermissionOverlayGranted && isPermissionUsagesGranted) {
            listener.onClose();
            dismiss();
        }
    }

    @Override
    protected void applyWindowLayout() {
        // params is null when the dialog has no window, which is why each later step checks for
        // null again.
        WindowManager.LayoutParams params = getWindow() != null ? getWindow().getAttributes() : null;
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (params != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        if (getWindow() != null) {
            getWindow().setAttributes(params);
        }
        // 20 dp of left and right padding on the decor view keeps a margin at both sides of the
        // full-width dialog.
        int padding = MediaUtils2.dpToPxInt(20);
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setPadding(padding, 0, padding, 0);
            }
        }
        // Outside taps cannot cancel the dialog, so it ends only through onClick, the back key or
        // the both-granted check.
        setCanceledOnTouchOutside(false);
    }

    @NonNull
    @Override
    protected DialogApplockPermissionBinding createBinding() {
        DialogApplockPermissionBinding binding = DialogApplockPermissionBinding.inflate(LayoutInflater.from(context));
        return binding;
    }

    @Override
    public void onClick(@NonNull View v) {
        // A click on a view not listed below calls no callback but still dismisses.
        switch (v.getId()) {
            case R.id.first_button:
                listener.onOpenSettings();
                break;
            case R.id.second_button:
                listener.onAllow();
                break;
            case R.id.third_imageView:
                listener.onClose();
                break;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window layout is applied before initViews, because initViews may dismiss the dialog
        // immediately.
        applyWindowLayout();
        initViews();
    }

    @Override
    public boolean onKeyDown(final int keyCode, @NonNull KeyEvent event) {
        // The back key is treated like the close image, and returning true stops the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener.onClose();
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each dismissal made in this class reports at most one of these callbacks.
     */
    public interface ApplockPermissionListener {
        void onAllow();

        void onOpenSettings();

        void onClose();
    }
}
