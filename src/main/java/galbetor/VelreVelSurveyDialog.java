/*
 * Centered dialog that offers a remotely configured survey. Companion.show checks the locale, the
 * remote survey config, its status and the install age, then queues the dialog through
 * GuideManager.request instead of showing it itself. Once created, the dialog sizes its window,
 * fills the title and description, logs a view event and runs onShow each time it appears; the
 * button opens the survey link in BrowserActivity and dismisses.
 */
package galbetor;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renrafen.lib.appusage.AppUseInfo;
import com.renrafen.lib.net.NetUtil;
import com.calculator.velrevel.browser.BrowserActivity;
import com.calculator.velrevel.databinding.DialogSurveyLauncherBinding;
import com.calculator.velrevel.remoteconfig.VelreVelSurvey;
import com.calculator.velrevel.remoteconfig.RemoteConfigManager;

public final class VelreVelSurveyDialog extends BaseBindingDialog2<DialogSurveyLauncherBinding> {
    public static final Companion companion = new Companion();
    private final Context context3;
    private final VelreVelSurvey survey;
    /**
     * Run from the show listener each time the dialog becomes visible, not at construction.
     */
    private final Producer<p14> onShow;
    /**
     * Never assigned in this class, so getLayoutType reports 0.
     */
    private int layoutType;

    public VelreVelSurveyDialog(Context ctx, VelreVelSurvey survey, Producer<p14> onShow) {
        super(ctx, 2132017571, false, 4, null);
        this.context3 = ctx;
        this.survey = survey;
        this.onShow = onShow;
    }

    /**
     * Title goes to textView2 and description to textView; the close image only dismisses, while
     * the button passes the network check first.
     */
    private final void bindViews(DialogSurveyLauncherBinding binding) {
        binding.textView2.setText(this.survey.getTitle());
        binding.textView.setText(this.survey.getDesc());

        final VelreVelSurveyDialog self_thisI = VelreVelSurveyDialog.this;

        binding.imageView2.setOnClickListener(view -> onCloseClick(self_thisI, view));
        binding.button.setOnClickListener(view -> onTakeSurveyClick(self_thisI, view));

        // Registered from onCreate, so onShow fires only for a dialog that was created and then
        // shown.
        setOnShowListener(dialog -> onDialogShow(self_thisI, dialog));
    }

    private static void onTakeSurveyClick(VelreVelSurveyDialog self, View it) {
        // Offline, only the toast shows; the browser is not started and the dialog stays.
        if (!NetUtil.isNetAvailable(self.getContext())) {
            AppUiUtilsKt.showResourceToast(2131953616, 1);
            return;
        }

        // The instance id is appended with no separator, so a link ending in uid= with id abc
        // gives a target ending uid=abc.
        String sessionId = FileCountStore.INSTANCE.getAppInstanceId2();

        BrowserActivity.Companion.start(self.context3, self.survey.getLink() + sessionId, "FROM_VELREVEL_SURVEY");

        // Logged only after the browser start was issued; the offline path above never reaches it.
        AnalyticsReporter.trackEvent("survey_take_click", null, 2, null);
        self.dismiss();
    }

    private static void onCloseClick(VelreVelSurveyDialog self, View it) {
        self.dismiss();
    }

    private static void onDialogShow(VelreVelSurveyDialog self, DialogInterface dialogInterface) {
        self.onShow.invoke();
    }

    @Override
    public int getLayoutType() {
        return this.layoutType;
    }

    /**
     * Centers the window, makes it full width and content height, pads its decor view left, right
     * and bottom by one dimension resource, and stops taps outside from closing it.
     */
    @Override
    protected void applyWindowLayout() {
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(17);
        }

        Window window2 = this.getWindow();
        // Edits to these params apply only once passed back through setAttributes below; with no
        // window each step is skipped.
        WindowManager.LayoutParams layoutParams = window2 != null ? window2.getAttributes() : null;
        if (layoutParams != null) {
            // -1 and -2 are LayoutParams.MATCH_PARENT and WRAP_CONTENT.
            layoutParams.width = -1;
        }

        if (layoutParams != null) {
            layoutParams.height = -2;
        }

        Window window3 = this.getWindow();
        if (window3 != null) {
            window3.setAttributes(layoutParams);
        }

        int pad = this.context3.getResources().getDimensionPixelSize(2131165693);
        Window window4 = this.getWindow();
        View decorView = window4 != null ? window4.getDecorView() : null;
        if (decorView != null) {
            decorView.setPadding(pad, 0, pad, pad);
        }

        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected DialogSurveyLauncherBinding inflateBinding() {
        DialogSurveyLauncherBinding binding = DialogSurveyLauncherBinding.inflate(LayoutInflater.from(this.context3));
        return binding;
    }

    /**
     * Window layout is applied before the views are bound, and survey_show_pv is logged once per
     * creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.applyWindowLayout();
        DialogSurveyLauncherBinding binding = this.requireBinding();
        this.bindViews(binding);
        AnalyticsReporter.trackEvent("survey_show_pv", null, 2, null);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The diagnostic toast and log run on every path that has a survey, even when it is off or
         * too early; only the last check decides whether a dialog is queued.
         */
        public final void show(Context ctx, Producer<p14> onShow) {
            if (!LocaleUtils.INSTANCE.isEnglish(ctx)) {
                ToastUtils.showToast("not eng", 0, 2, null);
                AppLogger.debug("VelreVelSurveyDialog", "not eng", null, 4, null);
            } else {
                VelreVelSurvey survey = RemoteConfigManager.INSTANCE.getSurvey();
                if (survey == null) {
                    ToastUtils.showToast("remote config is null", 0, 2, null);
                    AppLogger.debug("VelreVelSurveyDialog", "remote config is null", null, 4, null);
                } else {
                    // The install day count minus one goes with 0 through xw2.OooO0O0 before being
                    // compared with the survey's days.
                    long installDayCount = xw2.OooO0O0(AppUseInfo.getInstance().getInstallDayCount() - 1L, 0L);
                    String message = "status: " + survey.getStatus() + " days: " + survey.getDays() + ", installDayCount = " + installDayCount + ", title = " + survey.getTitle();
                    ToastUtils.showToast(message, 0, 2, null);
                    AppLogger.debug("VelreVelSurveyDialog", message + ", desc = " + survey.getDesc() + ", id = " + survey.getId(), null, 4, null);
                    // Both conditions must hold: with days 3, an installDayCount of 2 queues
                    // nothing and 3 queues the dialog.
                    if (yl1.OooO00o(survey.getStatus(), "on") && installDayCount >= survey.getDays()) {
                        GuideManager.INSTANCE.request(new VelreVelSurveyDialog(ctx, survey, onShow));
                    }

                }
            }
        }

    }
}
