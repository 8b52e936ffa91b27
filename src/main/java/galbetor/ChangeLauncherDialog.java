/*
 * Shows a full-screen dialog asking the user to switch the default home app, with part of its text
 * highlighted. Back and cancel send false to the listener and close the dialog. Confirm sends
 * true, logs the click and starts a main-thread poll every 500 ms. When this launcher is no longer
 * the default and a real home package resolves, the poll shows a success toast. A second runnable
 * posted at 60 s stops the poll. Both runnables are static and shared by every dialog.
 */
package galbetor;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renrafen.lib.config.GlobalConfig;
import com.ixrazo.launcher.LauncherHelper;
import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogChangeLauncherBinding;
import kotlin.Unit;

public final class ChangeLauncherDialog extends BaseBindingDialog2<DialogChangeLauncherBinding> {
    /**
     * Always 1000, set in the constructor and returned by getSize.
     */
    private final int delayMs;
    private final String source;
    private final UnaryFunction<Boolean, Unit> listener;

    public ChangeLauncherDialog(String source, Context context,
                                UnaryFunction<? super Boolean, Unit> listener) {
        super(context, R.style.DialogCommonFullScreenTheme, false, 4, null);
        Intrinsics.checkNotNullParameter(source, "from");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.source = source;
        // The listener is only ever called with true or false, so narrowing the wildcard type does
        // not change what it receives.
        this.listener = (UnaryFunction<Boolean, Unit>) listener;
        delayMs = 1000;
    }

    @Override
    public int getSize() {
        return delayMs;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyWindowLayout();
    }

    @Override
    protected DialogChangeLauncherBinding inflateBinding() {
        DialogChangeLauncherBinding inflate = DialogChangeLauncherBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
        String str = getContext().getString(R.string.launcher_guide_second2);
        Intrinsics.checkNotNullExpressionValue(str, "context.getString(R.string.launcher_guide_second2)");
        String str1 = getContext().getString(2131953020, str);
        Intrinsics.checkNotNullExpressionValue(str1, "context.getString(R.stri…ge_launcher_content, ohs)");
        // The formatted content must contain str, and nn is its first index. For example, if str
        // has 6 characters and starts at index 10, characters 10 to 15 are colored and right is
        // 16, an exclusive end.
        int nn = kotlin.text.StringsKt.indexOf$default(str1, str, 0, false, 6, null);
        int right = nn + str.length();
        SpannableString spannableString = new SpannableString(str1);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_3e94fa)), nn, right, 33);
        inflate.textView3.setText(spannableString);
        // textView2 confirms and textView1 cancels; both lambdas pass the dialog to the static
        // handlers.
        inflate.textView2.setOnClickListener(it -> onConfirmClick(this, it));
        inflate.textView1.setOnClickListener(it -> onCancelClick(this, it));

        return inflate;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Back is handled like cancel, and returning true consumes the key so the default back
        // handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener.invoke(false);
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        super.show();
        // The page view is logged only after the superclass show returns.
        TorneDorStatistics.INSTANCE.trackRestoreDialogPv(source);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Static bridge so the static runnables can reach the private lookup through the Companion
         * instance.
         */
        public static final String getHomePackageName(Companion companion, Context context) {
            return companion.queryHomePackage(context);
        }

        // Package of the current default home activity, or "" when none is set
        private final String queryHomePackage(Context context) {
            String packageName;
            try {
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
                // A resolve that lands in the "android" package, with no chooser default, counts
                // as no home app; a missing ResolveInfo, activityInfo or package name also gives
                // "".
                return ((resolveInfo != null ? resolveInfo.activityInfo : null) == null || Intrinsics.areEqual(resolveInfo.activityInfo.packageName, "android") || (packageName = resolveInfo.activityInfo.packageName) == null) ? "" : packageName;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public final PlaybackController createDialog(String source, Context context,
                                                     UnaryFunction<? super Boolean, Unit> listener) {
            Intrinsics.checkNotNullParameter(source, "from");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(listener, "listener");
            return new ChangeLauncherDialog(source, context, listener);
        }
    }

    private static final void onCancelClick(ChangeLauncherDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.listener.invoke(false);
        this$0.dismiss();
    }

    private static final void onConfirmClick(ChangeLauncherDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TorneDorStatistics.INSTANCE.trackRestoreChangeClick(this$0.source);
        this$0.listener.invoke(true);
        // Removing before posting leaves one pending copy of each runnable, so confirming again
        // restarts the 500 ms poll and the 60 s cutoff instead of adding to them.
        LauncherThreads.getMainHandler().removeCallbacks(checkLauncherRunnable);
        LauncherThreads.getMainHandler().removeCallbacks(stopCheckRunnable);
        LauncherThreads.getMainHandler().postDelayed(checkLauncherRunnable, 500);
        LauncherThreads.getMainHandler().postDelayed(stopCheckRunnable, 60000);
        this$0.dismiss();
    }

    // Polls until another launcher has become the default home app
    private static final Runnable checkLauncherRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other queued copy of itself before deciding whether to post again, so at
            // most one poll is pending.
            LauncherThreads.getMainHandler().removeCallbacks(this);
            Context instance = GlobalConfig.getInstance().getGlobalContext();
            StringBuilder builder = new StringBuilder().append("checkLauncherRunnable change ")
                    .append(LauncherHelper.isDefaultLauncher(instance)).append(' ');
            Intrinsics.checkNotNullExpressionValue(instance, "ctx");
            builder.append(Companion.getHomePackageName(Companion, instance));

            // Success needs both checks; otherwise it checks again in 500 ms. After success
            // nothing is posted again, and the later stop runnable just finds nothing to remove.
            if (!LauncherHelper.isDefaultLauncher(instance) && Companion.getHomePackageName(Companion, instance).length() > 0) {
                FileUtils.showResourceToast(R.string.tornedor_restore_success, 1);
                TorneDorStatistics.INSTANCE.trackGuideLayerRestore();
            } else {
                LauncherThreads.getMainHandler().postDelayed(this, 500);
            }
        }
    };

    /**
     * Ends polling 60 s after confirm even if the default home app never changed.
     */
    private static final Runnable stopCheckRunnable = new Runnable() {
        @Override
        public void run() {
            LauncherThreads.getMainHandler().removeCallbacks(checkLauncherRunnable);
            LauncherThreads.getMainHandler().removeCallbacks(this);
        }
    };

    /**
     * The Companion instance used by the static runnables and by callers of createDialog.
     */
    public static final Companion Companion = new Companion(null);
}
