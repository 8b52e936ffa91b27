package com.calculator.velrevel.applocker.act

import galbetor.AnalyticsManager
import galbetor.AppLockerPrefs
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.dialog.RadioSelectDialog
import com.calculator.velrevel.applocker.service.AppLockService
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityAppLockerSettingBinding

/**
 * Settings screen for the app lock. Switch rows are routed by their view tag in onCheckedChanged,
 * and tappable rows are routed by view id in onClick.
 */
class AppLockerSettingActivity : BaseActivity<ActivityAppLockerSettingBinding>(),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    override fun createBinding() = ActivityAppLockerSettingBinding.inflate(layoutInflater)

    override fun onViewReady() {
        window.statusBarColor = ContextCompat.getColor(context(), R.color.c_272C36)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()
    }


    /**
     * Sets up the initial state and event listeners.
     */
    fun setupViews() { // Setup Toolbar listener
        binding.titleBar.setOnBackClickListener { finish() }

        binding.itemEnableAppLock.tvTitle.text = resources.getString(R.string.enable_app_lock)
        binding.itemEnableAppLock.tvSummary.visibility = View.GONE
        binding.itemEnableAppLock.switchMaterial.visibility = View.VISIBLE
        // This tag string must match a case in onCheckedChanged, or toggling the switch saves
        // nothing.
        binding.itemEnableAppLock.switchMaterial.tag = "enableAppLock"


        binding.itemChangePassword.root.setOnClickListener(this)
        binding.itemChangePassword.tvTitle.text = resources.getString(R.string.change_password)
        binding.itemChangePassword.tvSummary.text = resources.getString(R.string.graphic_password)


        binding.itemLockOption.root.setOnClickListener(this)
        binding.itemLockOption.tvTitle.text = resources.getString(R.string.lock_option)
        binding.itemLockOption.tvSummary.text = resources.getString(R.string.lock_after_quitting)


        binding.itemDelayLock.root.setOnClickListener(this)
        binding.itemDelayLock.tvTitle.text = resources.getString(R.string.delay_lock)
        binding.itemDelayLock.tvSummary.text = resources.getString(R.string.delay_lock_never)

        binding.itemVibration.tvTitle.text = resources.getString(R.string.vibration_feedback)
        binding.itemVibration.tvSummary.visibility = View.GONE
        binding.itemVibration.switchMaterial.visibility = View.VISIBLE
        binding.itemVibration.switchMaterial.tag = "vibration"


        binding.itemHideTrack.tvTitle.text = resources.getString(R.string.hide_track)
        binding.itemHideTrack.tvSummary.text = resources.getString(R.string.hide_track_draw_pattern)
        binding.itemHideTrack.switchMaterial.visibility = View.VISIBLE
        binding.itemHideTrack.switchMaterial.tag = "hideTrack"


        val locOptionIndex = AppLockerPrefs.getReLockOptionIndex()
        val locOptions =
            resources.getStringArray(R.array.lock_option) // Get option descriptions from strings.xml
        // The stored index must lie within the bounds of R.array.lock_option, or this throws.
        val locOptionDescription = locOptions[locOptionIndex]

        val delayLockIndex = AppLockerPrefs.getDelayReLockIndex()
        val delayOptions =
            resources.getStringArray(R.array.delay_lock) // Get option descriptions from strings.xml
        // The same bounds rule applies here for R.array.delay_lock.
        val delayOptionDescription = delayOptions[delayLockIndex]


        // --- Set Initial Switch States and Text ---
        binding.itemEnableAppLock.switchMaterial.isChecked = AppLockerPrefs.isAppLockEnabled()
        binding.itemLockOption.tvSummary.text = locOptionDescription
        binding.itemDelayLock.tvSummary.text = delayOptionDescription
        binding.itemVibration.switchMaterial.isChecked = AppLockerPrefs.isVibration()
        binding.itemHideTrack.switchMaterial.isChecked = AppLockerPrefs.isHideTrack()
        // Listeners are attached only after the initial states are set, so restoring saved values
        // does not write them back to AppLockerPrefs.
        updatePasswordLabel()


        // --- Set Listeners ---
        binding.itemEnableAppLock.switchMaterial.setOnCheckedChangeListener(this)
        binding.itemVibration.switchMaterial.setOnCheckedChangeListener(this)
        binding.itemHideTrack.switchMaterial.setOnCheckedChangeListener(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 65 must match the request code passed in onClick. The label refreshes only after a
        // successful password change.
        if (requestCode == 65 && resultCode == RESULT_OK) {
            updatePasswordLabel()
        }
    }

    override fun onResume() {
        super.onResume()

        // The listener is already attached here, so a value that changed elsewhere fires
        // onCheckedChanged and writes that same value back.
        binding.itemHideTrack.switchMaterial.isChecked = AppLockerPrefs.isHideTrack()

    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Views with a null or unknown tag are ignored.
        when (buttonView?.tag) {
            "enableAppLock" -> {
                // Save the state to AppLockerPrefs
                AppLockerPrefs.setAppLockEnabled(isChecked)
                AppLockService.getUnlockAction()
            }

            "vibration" -> {
                AppLockerPrefs.setVibration(isChecked)
            }

            "hideTrack" -> {
                // Save the state to AppLockerPrefs
                AppLockerPrefs.setHideTrack(isChecked)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The click listener sits on itemChangePassword.root, so this id must be that root's
            // id. The same rule applies to the other two rows.
            R.id.layoutChangePassword -> {
                val intent = Intent(context(), PasswordSetActivity::class.java)
                intent.putExtra("from", AppLockerSettingActivity::class.java.simpleName)

                startActivityForResult(intent, 65)
            }

            R.id.layoutLockOption -> {
                // --- Show Lock Option Dialog ---
                showOptionDialog(true)
            }

            R.id.layoutDelayLock -> {
                // --- Show Relock Delay Dialog ---
                showOptionDialog(false)
            }
        }
    }

    /**
     * Shows the radio dialog for selecting an option (lock option or delay lock).
     */
    private fun showOptionDialog(isLockOption: Boolean) {
        val options: Array<String>
        // The current choice is passed as the displayed text, not as an index, so the label must
        // stay identical to an entry of the array.
        val currentSelection =
            if (isLockOption) binding.itemLockOption.tvSummary.text.toString().trim()
            else binding.itemDelayLock.tvSummary.text.toString().trim()

        options = if (isLockOption)  resources.getStringArray(R.array.lock_option)
         else  resources.getStringArray(R.array.delay_lock)
        val selectDialog = RadioSelectDialog( context(), R.style.NewDialogStyle, isLockOption)

        selectDialog.show()

        // position indexes the same array read in setupViews, so the saved index and the label
        // stay in step.
        selectDialog.setData( options.toList(), currentSelection) { selectedString, position ->

            if (isLockOption) {
                AnalyticsManager.sendEventWithFlag(
                    "applock_set_relock_option", mapOf("index" to "$position")
                )
                binding.itemLockOption.tvSummary.text = selectedString
                AppLockerPrefs.setReLockOptionIndex(position)
            } else {
                AnalyticsManager.sendEventWithFlag(
                    "applock_set_delay_lock", mapOf("index" to "$position")
                )
                binding.itemDelayLock.tvSummary.text = selectedString
                AppLockerPrefs.setDelayReLockIndex(
                    position
                )
            }
            selectDialog.dismiss()
        }
    }

    private fun updatePasswordLabel() {
        // When "passwordType" is true or missing, the graphic_password label is shown.
        if (AppLockerPrefs().getBoolean("passwordType", true)) {
            binding.itemChangePassword.tvSummary.text =
                resources.getString(R.string.graphic_password)
        } else {
            binding.itemChangePassword.tvSummary.text =
                resources.getString(R.string.pattern_password)
        }
    }

    companion object
}
