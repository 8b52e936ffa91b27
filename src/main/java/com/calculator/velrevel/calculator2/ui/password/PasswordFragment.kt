/*
 * Runs a two-step password set-up on a calculator keypad: digit keys fill four masked slots, and
 * the real digit for each slot is kept in that slot's view tag. The first submit stores the joined
 * digits in the tag of the first-password icon and makes the icon visible. That visibility is the
 * only flag that tells a later submit it is the confirming entry. A match hands the password to
 * the view model and then navigates away, while repeated mismatches lead to a reset dialog; the
 * non-digit calculator keys are disabled once layout has run.
 */
package com.calculator.velrevel.calculator2.ui.password

import galbetor.AppUtils2
import galbetor.CalculatorButtonStyle2
import galbetor.GuideDialog
import galbetor.ResetPasswordDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.get
import androidx.fragment.app.activityViewModels
import com.renrafen.velrevel.base.model.compoment.BaseFragment
import com.calculator.velrevel.R
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.calculator2.ui.CalculatorViewModel
import com.calculator.velrevel.calculator2.ui.select_security.SelectPwdSecurityFrom
import com.calculator.velrevel.calculator2.ui.select_security.SetSecurityActivity
import com.calculator.velrevel.databinding.CalFragmentPasswordBinding

class PasswordFragment : BaseFragment<CalFragmentPasswordBinding>() {

    private val viewModel by activityViewModels<CalculatorViewModel>()
    private lateinit var mTvFirstPassword: ImageView
    /**
     * Counts mismatches on the confirming entry. Only clearPasswordInput(true) sets it back to
     * zero, so the reset-prompt link at resetToFirstPrompt leaves it unchanged.
     */
    private var wrongAttempts = 0
    /**
     * Slot order matters: index 0 is the first slot. onDigitClick fills slots from the front and
     * deleteLastDigit empties them from the back.
     */
    private val passwordViews = mutableListOf<TextView>()

    private fun showSecurityHintDialog() {
        // The guide opens automatically only when the view model holds no cal bean and no check is
        // pending; the help icon opens it whenever tapped.
        if (!viewModel.hasCalBean() && !viewModel.isPendingCheck()) {
            val guideDialog = GuideDialog(requireContext(), R.style.NewDialogStyle)
            guideDialog.setOnGuideDismissListener { viewModel.resetHelper.trackGuideDismiss() }
            guideDialog.show()
            viewModel.resetHelper.trackGuideView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadOldData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Under this style the container gets height 0 and weight 6, so its parent
            // LinearLayoutCompat sizes it by weight.
            if (btns.styleManager is CalculatorButtonStyle2) {
                btnContainer.layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    0,
                    6f
                )
            }
            display.container.setBackgroundResource(btns.styleManager.displayBackground)
        }
        binding?.display?.apply {
            mTvFirstPassword = firstPassword
            reset.setOnClickListener { resetToFirstPrompt() }
            passwordViews.add(tvPassword1)
            passwordViews.add(tvPassword2)
            passwordViews.add(tvPassword3)
            passwordViews.add(tvPassword4)
        }
        binding?.btns?.apply {
            // Every direct child of the keypad gets the digit handler; onDigitClick ignores views
            // that are not TextViews. For any of the equals and delete views that are direct
            // children, the listeners set below replace this one.
            for (i in 0 until childCount) {
                this[i].setOnClickListener { onDigitClick(it) }
            }
            eqBg.setOnClickListener { submitPassword() }
            delBg.setOnClickListener { deleteLastDigit() }
        }
        binding?.display?.helpIcon?.setOnClickListener {
            val dialog = GuideDialog(requireContext(), R.style.NewDialogStyle)
            dialog.show()
        }
        // Posting defers the disabling until the keypad has been attached and laid out. Delete is
        // disabled here as well, and onDigitClick turns it back on once the first slot is filled.
        binding?.btns?.post {
            disableCalculatorButtons()
        }
        showSecurityHintDialog()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CalFragmentPasswordBinding {
        return CalFragmentPasswordBinding.inflate(inflater)
    }

    private fun submitPassword() {
        if (!isPasswordFilled()) {
            return
        }

        // The first password icon is visible once the first entry is stored; this entry confirms it
        if (mTvFirstPassword.visibility == View.VISIBLE) {
            // Joins the slot tags in order, so tags "1", "2", "3", "4" give "1234".
            var password = ""
            passwordViews.forEach {
                password += it.tag
            }

            if (password == mTvFirstPassword.tag) {
                submitNewPassword(password)
            } else {
                passwordViews.forEach {
                    it.text = it.tag.toString()
                }
                viewModel.resetHelper.trackSecondPasswordFailure()
                AppUtils2.showToast(R.string.password_not_match)
                clearPasswordInput(false)
                // The dialog appears when the count passes 3, that is on the fourth mismatch and
                // on each one after it until a reset.
                wrongAttempts++
                if (wrongAttempts > 3) {
                    showTooManyAttemptsDialog()
                }
            }
            return
        }

        var password = ""
        passwordViews.forEach {
            password += it.tag
        }

        mTvFirstPassword.tag = password
        mTvFirstPassword.visibility = View.VISIBLE
        clearPasswordInput(false)
        binding?.display?.enter4Tips?.text = getString(R.string.re_enter_password_text)
        if (viewModel.calBean == null) {
            viewModel.resetHelper.trackSetPasswordStep1()
        }
        binding?.display?.reset?.visibility = View.VISIBLE

    }

    private fun clearPasswordInput(isInit: Boolean) {
        // Runs five deletes for four slots, so the extra call finds nothing left to clear. With
        // four digits entered, the slots empty 4, 3, 2, 1, and clearing slot 1 disables delete.
        for (i in 0..4) {
            deleteLastDigit()
        }
        if (isInit) {
            mTvFirstPassword.visibility = View.INVISIBLE
            binding?.display?.reset?.visibility = View.INVISIBLE
            wrongAttempts = 0
        }
    }

    private fun deleteLastDigit() {
        // Scans from the end and clears only the last filled slot, both its mask and its stored
        // digit. Clearing the final slot re-masks the filled slots as "*", which hides digits
        // shown as plain text. Clearing the first slot leaves the input empty, so delete is
        // disabled.
        for (i in passwordViews.size - 1 downTo 0) {
            if (!passwordViews[i].text.isNullOrEmpty()) {
                passwordViews[i].text = ""
                passwordViews[i].tag = ""
                if (i == passwordViews.size - 1) {
                    for (tv in passwordViews) {
                        if (!tv.text.isNullOrEmpty()) {
                            tv.text = "*"
                        }
                    }
                } else if (i == 0) {
                    binding?.btns?.delBg?.isEnabled = false
                    return
                }
                return
            }
        }
    }

    /**
     * Leaves only the digit keys and equals usable. Delete is switched off too and comes back with
     * the first digit.
     */
    private fun disableCalculatorButtons() {
        binding?.btns?.apply {
            addBg.isEnabled = false
            opAdd.isEnabled = false
            subBg.isEnabled = false
            opSub.isEnabled = false
            divBg.isEnabled = false
            opDiv.isEnabled = false
            mulBg.isEnabled = false
            opMul.isEnabled = false
            decPoint.isEnabled = false
            opPct.isEnabled = false
            pctBg.isEnabled = false
            lparen.isEnabled = false
            lparenBg.isEnabled = false
            rparen.isEnabled = false
            rparenBg.isEnabled = false
            delBg.isEnabled = false
            toggleInv.isEnabled = false
            toggleMode.isEnabled = false
            funSin.isEnabled = false
            funArcsin.isEnabled = false
            funCos.isEnabled = false
            funArccos.isEnabled = false
            funTan.isEnabled = false
            funArctan.isEnabled = false
            funLn.isEnabled = false
            funExp.isEnabled = false
            funLog.isEnabled = false
            fun10pow.isEnabled = false
        }
    }

    /**
     * Fills the first empty slot. Pressing "7" into an empty input gives slot 1 the text "*" and
     * the tag "7". Input is ignored once all four slots hold a mask.
     */
    private fun onDigitClick(view: View) {
        if (isPasswordFilled() || view !is TextView) {
            return
        }
        for (tv in passwordViews) {
            if (tv.text.isNullOrEmpty()) {
                tv.text = "*"
                tv.tag = view.text.toString()
                if (tv == passwordViews[0]) {
                    binding?.btns?.delBg?.isEnabled = true
                }
                return
            }
        }
    }

    /**
     * A slot counts as filled when its text is non-empty, whatever its tag holds.
     */
    private fun isPasswordFilled(): Boolean {
        passwordViews.forEach {
            if (it.text.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }

    private fun submitNewPassword(password: String) {
        // The block runs as the callback given to resetPassword, and it starts by clearing the
        // input, the first-entry icon and the attempt count. If a check is pending and not
        // verified, the host is sent home, but only when it is a SplashActivity; otherwise
        // password protection is enabled, security set-up opens from the guide and this activity
        // finishes.
        viewModel.resetPassword(password) {
            clearPasswordInput(true)
            if (viewModel.isPendingCheck() && !viewModel.isVerified()) {
                AppUtils2.showToast(R.string.password_updated)
                (requireActivity() as? SplashActivity)?.launchHomeAndFinish()
            } else {
                viewModel.setPasswordEnabled(true)
                SetSecurityActivity.start(requireContext(), SelectPwdSecurityFrom.GUIDE)
                viewModel.checkIconIfDue()
                requireActivity().finish()
            }
        }
    }

    private fun showTooManyAttemptsDialog() {
        val dialog = ResetPasswordDialog(
            requireContext(),
            R.style.NewDialogStyle,
            object : ResetPasswordDialog.OnConfirmListener {
                // Confirming the dialog clears the input, hides the first-entry icon and resets
                // the attempt count.
                override fun onConfirm() {
                    viewModel.resetHelper.trackPasswordReset()
                    clearPasswordInput(true)
                }
            })
        dialog.show()
    }

    /**
     * Hiding the first-entry icon makes the next submit count as a first entry again and overwrite
     * the stored tag. The four slots are hidden and shown again 300 ms later, so the emptied input
     * blinks once.
     */
    private fun resetToFirstPrompt() {
        binding?.display?.enter4Tips?.text = getString(R.string.enter_4_digit)
        mTvFirstPassword.visibility = View.INVISIBLE
        binding?.display?.tvPassword1?.visibility = View.INVISIBLE
        binding?.display?.tvPassword2?.visibility = View.INVISIBLE
        binding?.display?.tvPassword3?.visibility = View.INVISIBLE
        binding?.display?.tvPassword4?.visibility = View.INVISIBLE
        mTvFirstPassword.postDelayed({
            binding?.display?.tvPassword1?.visibility = View.VISIBLE
            binding?.display?.tvPassword2?.visibility = View.VISIBLE
            binding?.display?.tvPassword3?.visibility = View.VISIBLE
            binding?.display?.tvPassword4?.visibility = View.VISIBLE
        }, 300)
        clearPasswordInput(false)
        binding?.display?.reset?.visibility = View.INVISIBLE
        viewModel.reportResetClick()
    }

    companion object
}
