/*
 * Lets the user pick a count from one to five in a radio group and saves it to SettingPrefs when
 * confirmed. On create, the stored count is read on a background dispatcher, and the matching
 * option is checked on the main thread. The change listener then updates selectedTimes. Confirm
 * logs an analytics event with the count, saves it and dismisses, while cancel only dismisses.
 */
package galbetor

import android.content.Context
import android.os.Bundle

import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogIntruderSelectTimesBinding
import com.calculator.velrevel.setting.SettingPrefs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntruderTimesDialog(mContext: Context) :
    BaseBindingDialog<DialogIntruderSelectTimesBinding>(mContext, R.style.BaseDialogTheme) {

    private val context: Context

    init {
        context = mContext
    }

    private val settings = SettingPrefs()
    /**
     * Starts at 0 and changes only through the radio change listener, so confirm saves whatever
     * that listener last set.
     */
    private var selectedTimes = 0

    override fun inflateBinding(): DialogIntruderSelectTimesBinding {
        return DialogIntruderSelectTimesBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            confirmTv.setOnClickListener {
                onConfirm()
            }
            cancelTv.setOnClickListener {
                onCancel()
            }
            allRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                onRadioChanged(checkedId)
            }
        }
        // Load the stored count off the main thread, then check the matching option
        CoroutineScope(Dispatchers.Default).launch {
            val timesFailed = settings.getTimesFailed()

            withContext(Dispatchers.Main) {
                checkRadio(timesFailed)
            }
        }
        setCanceledOnTouchOutside(true)
        applyCenteredLayout()
    }

    private fun checkRadio(times: Int) {
        // Any stored value outside 1 to 5, such as 0 or 7, checks the third option.
        val checkId = when (times) {
            1 -> R.id.selectTimes_1
            2 -> R.id.selectTimes_2
            3 -> R.id.selectTimes_3
            4 -> R.id.selectTimes_4
            5 -> R.id.selectTimes_5
            else -> R.id.selectTimes_3
        }
        binding.allRadioGroup.check(checkId)
    }

    private fun onConfirm() {
        // The event carries the count as a string under the key "time", and it is sent before the
        // value is stored.
        AnalyticsManager.sendEventNoFlag(
            "intruder_setting_confirm",
            mapOf("time" to selectedTimes.toString())
        )
        settings.setTimesFailed(selectedTimes)
        dismiss()
    }

    private fun onRadioChanged(id: Int) {
        parseSelectedTimes(id)
    }

    private fun parseSelectedTimes(id: Int) {
        // Mirrors checkRadio in reverse: any id other than options 1, 2, 4 and 5, including option
        // 3's own id, maps to 3.
        selectedTimes = when (id) {
            R.id.selectTimes_1 -> 1
            R.id.selectTimes_2 -> 2
            R.id.selectTimes_4 -> 4
            R.id.selectTimes_5 -> 5
            else -> 3
        }
    }

    private fun onCancel() {
        dismiss()
    }
}
