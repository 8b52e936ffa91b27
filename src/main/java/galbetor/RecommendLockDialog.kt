/*
 * Shows a dialog that recommends the app lock, optionally with the Settings and Google Play icons.
 * The companion create returns it typed as Task2, and getPriority reports a fixed priority to the
 * base class. onCreate applies the window layout and logs an event with the two icon flags.
 * createBinding inflates the layout, bumps a counter in GuidePreferences and wires the buttons.
 * Confirm logs an event and opens AppLockerActivity, cancel also records that the dialog should
 * not be shown again, and close or Back only dismiss it.
 */
package galbetor

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.AppLockerActivity
import com.calculator.velrevel.databinding.DialogRecommendLockBinding

class RecommendLockDialog(
    context: Context,
    private val showSettingLogo: Boolean,
    private val showGooglePlayLogo: Boolean,
) : BaseBindingDialog2<DialogRecommendLockBinding>(
    context,
    R.style.NewDialogStyle
) {

    /**
     * A constant returned to the base dialog. How 730 ranks against other values depends on how
     * the base class compares priorities.
     */
    override fun getPriority(): Int = 730

    companion object {

        fun create(
            context: Context,
            showSettingLogo: Boolean,
            showGooglePlayLogo: Boolean
        ): Task2 {
            return RecommendLockDialog(context, showSettingLogo, showGooglePlayLogo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        // Each flag is sent as "y" or "n". For example, showing only the Settings icon sends
        // setting=y and gp=n.
        AnalyticsManager.sendEventNoFlag(
            "tornedor_recommend_applock", MapFactory2.of(
                "setting" to if (showSettingLogo) "y" else "n",
                "gp" to if (showGooglePlayLogo) "y" else "n",
            )
        )
    }

    override fun createBinding(): DialogRecommendLockBinding {
        val binding = DialogRecommendLockBinding.inflate(LayoutInflater.from(context))
        // The counter goes up every time the binding is created, regardless of which button the
        // user later taps.
        val guidePreferences = GuidePreferences.getInstance()
        guidePreferences.enterSlTimesAfterSetDefaultLauncher =
            guidePreferences.enterSlTimesAfterSetDefaultLauncher + 1
        return binding
            .apply {
                // Makes the image view visible, then loads the app icon for the package through
                // Glide. MultiTransformation center-crops the icon first and then rounds its
                // corners with radius 16, so the corners apply to the cropped shape.
                fun loadLogo(logo: AppCompatImageView, packageName: String) {
                    logo.isVisible = true
                    Glide.with(logo)
                        .load(PackageNameModel(packageName))
                        .apply(
                            RequestOptions()
                                .transform(
                                    MultiTransformation(
                                        CenterCropTransform(),
                                        RoundedCorners(16)
                                    )
                                )
                        )
                        .into(logo)
                }
                if (showSettingLogo) {
                    loadLogo(ivLogoSetting, "com.android.settings")
                }
                if (showGooglePlayLogo) {
                    loadLogo(ivLogoGP, "com.android.vending")
                }
                tvConfirm.setOnClickListener {
                    AnalyticsManager.sendEventDefault("tornedor_recommend_lock")
                    context.startActivity(AppLockerActivity.createIntent(context, from = "dialog"))
                    dismiss()
                }
                tvCancel.setOnClickListener {
                    // Only cancel stores the opt-out. The close icon and the Back key dismiss the
                    // dialog without changing this preference.
                    guidePreferences.setCanShowRecommendLockDialog(false)
                    dismiss()
                }
                ivClose.setOnClickListener {
                    dismiss()
                }
            }
    }

    override fun show() {
        super.show()
    }

    /**
     * Back is consumed: the dialog is dismissed and true is returned, so the default handling in
     * super does not run as well.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
