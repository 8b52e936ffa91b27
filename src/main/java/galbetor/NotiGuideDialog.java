/*
 * Shows a notification guide dialog that logs an analytics event on each display and on each
 * button, and records in LauncherGuidePrefs how it was last handled. show sets the shown type to 4
 * after displaying; the no-prompt button then overwrites it with -1, while confirm and close leave
 * 4 in place. Confirm also opens the notifications page of another activity with the source
 * "notify_guide". Every button and the back key end by dismissing the dialog.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogNotiGuideBinding;
import com.calculator.velrevel.tornedor.TorneDorActivity;

public final class NotiGuideDialog extends BaseBindingDialog2<DialogNotiGuideBinding> {
    public static final Companion companion = new Companion(null);
    /**
     * Fixed at 800 in the constructor and reported through getSize.
     */
    private final int size;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a new dialog on each call; the caller must still call show.
         */
        public final AppDialog create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new NotiGuideDialog(context);
        }
    }

    public NotiGuideDialog(Context context) {
        super(context, R.style.GuideDialogTheme2, false, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
        this.size = 800;
    }

    @Override
    public int getSize() {
        return this.size;
    }

    @Override
    protected DialogNotiGuideBinding inflateBinding() {
        DialogNotiGuideBinding dialogNotiGuideBinding =
                DialogNotiGuideBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(dialogNotiGuideBinding,
                "inflate(LayoutInflater.from(context))");
        // Listeners are attached while the binding is inflated, so each new binding gets all three
        // handlers.
        dialogNotiGuideBinding.textView2.setOnClickListener(view -> onConfirmClick(NotiGuideDialog.this, view));
        dialogNotiGuideBinding.textView.setOnClickListener(view -> onNoPromptClick(NotiGuideDialog.this, view));
        dialogNotiGuideBinding.imageView2.setOnClickListener(view -> onCloseClick(NotiGuideDialog.this, view));
        return dialogNotiGuideBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowLayout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only the back key is handled here: it dismisses and returns true so the event goes no
        // further, while other keys keep the base behaviour.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        dismiss();
        return true;
    }

    @Override
    public void show() {
        super.show();
        Analytics.trackEvent("hideapp_noti_guide_pv", null, 2, null);
        // Written on every display, so showing the dialog again after a no-prompt click resets -1
        // back to 4.
        LauncherGuidePrefs.INSTANCE.setNotiGuideShownType(4);
    }

    private static final void onConfirmClick(NotiGuideDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Analytics.trackEvent("hideapp_noti_guide_set", null, 2, null);
        TorneDorActivity.Navigator navigator = TorneDorActivity.Companion;
        Context context = this$0.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Navigation uses the dialog's context and happens before the dismiss.
        navigator.launch(context, "PAGE_NOTIFICATIONS", "notify_guide", null);
        this$0.dismiss();
    }

    private static final void onCloseClick(NotiGuideDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Analytics.trackEvent("hideapp_noti_guide_close", null, 2, null);
        this$0.dismiss();
    }

    private static final void onNoPromptClick(NotiGuideDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Analytics.trackEvent("hideapp_noti_guide_no_prompt", null, 2, null);
        LauncherGuidePrefs.INSTANCE.setNotiGuideShownType(-1);
        this$0.dismiss();
    }
}
