/*
 * Shows a confirmation dialog and reports a page view tagged with the lowercased name of from. The
 * right view only dismisses the dialog. The left view stores a restart flag, reports the
 * confirmation and dismisses the dialog. Then, 200 ms later in the hosting activity's lifecycle
 * scope, it restarts the app with no further delay.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator.newspace.CNewSpaceStat
import com.calculator.velrevel.databinding.DialogSureDiscardHiddenFilesBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SureDiscardHiddenFilesDialog(
    private val context: Context,
    private val from: CNewSpaceStat
) : BaseBindingDialog<DialogSureDiscardHiddenFilesBinding>(
    context,
    R.style.BrowserAppDialogTheme
) {

    companion object {

        fun show4(context: Context, from: CNewSpaceStat) {
            SureDiscardHiddenFilesDialog(context, from).show()
        }
    }

    override fun createBinding(): DialogSureDiscardHiddenFilesBinding {
        return DialogSureDiscardHiddenFilesBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        initViews()

    }

    private fun initViews() {
        AnalyticsReporter.trackEventWithMap(
            "reinstall_choose_new_pv",
            mapOf(
                "from" to from.name.lowercase()
            )
        )

        binding.tvRight.setOnClickListener {
            dismiss()
        }
        binding.tvLeft.setOnClickListener {
            // The flag is stored before the restart is scheduled, so it is written even if the
            // restart never launches.
            BasisTrackPrefs().setRestartCreateNewSpace(true)
            AnalyticsReporter.trackEvent("reinstall_new_confirm")
            dismiss()
            // Restart shortly after the dialog has been dismissed
            (findActivity(it) as? AppCompatActivity)?.lifecycleScope?.launch {
                // This runs only when the view's activity is an AppCompatActivity, and it is
                // cancelled if that activity is destroyed before the delay ends.
                delay(200)
                AppUtils2.restartAppDelayed(context, 0L)
            }
        }
    }

}
