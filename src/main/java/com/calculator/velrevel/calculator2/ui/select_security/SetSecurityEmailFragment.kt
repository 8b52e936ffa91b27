/*
 * Collects an email address made of a typed name part and a provider suffix, then saves it on the
 * stored password bean. The suffix comes from a four-entry dropdown or from a Google account
 * chosen in the account picker. Each edit and focus change runs refreshConfirmButton, which
 * enables the confirm button and records the last valid address in email. Confirming opens a
 * dialog, and its confirm runs submitEmail, which writes on the IO dispatcher and then reports
 * EMAIL to the PwdSecurityListener. The dropdown's open state is shared through providerListOpen,
 * and a global layout listener closes the list when the keyboard appears.
 */
package com.calculator.velrevel.calculator2.ui.select_security

import galbetor.AnalyticsManager
import galbetor.AppUtils2
import galbetor.ConfirmEmailDialog
import galbetor.ConfirmListener
import galbetor.PasswordStore
import galbetor.PwdSecurityListener
import galbetor.ViewUtils2
import galbetor.isDebuggable
import galbetor.setNeedLock
import galbetor.shouldLock
import com.renrafen.velrevel.base.model.R as BaseR
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.android.launcher3.Utilities
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FragmentSeucrityEmailBinding
import com.google.android.gms.common.AccountPicker
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

class SetSecurityEmailFragment : BackPressDispatcherFragment<FragmentSeucrityEmailBinding>() {
    /**
     * Closes the provider dropdown and restores the collapsed background and arrow. A null or
     * empty provider leaves the current suffix unchanged, so selectProvider("") is how other
     * handlers simply close the list.
     */
    private fun selectProvider(provider: String?) {
        providerListOpen = false
        binding?.apply {
            containerEmail.setBackgroundResource(R.drawable.shape_set_problem_tips_bg)
            emailIc.setBackgroundResource(R.drawable.ic_arrow_bottom_little)
            emailFill.visibility = View.GONE

            if (!provider.isNullOrEmpty()) {
                enterEmailLast.text = provider
            }
        }
    }
    /**
     * True between expandProviders and the next selectProvider; the click handlers and keyboard
     * listener read it to toggle or close the list.
     */
    private var providerListOpen = false
    /**
     * Set while a save is in flight, so a second submitEmail call returns early until the IO block
     * clears it.
     */
    private val saving = AtomicBoolean(false)
    /** 有效邮箱 */
    private var email = ""

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSeucrityEmailBinding {
        return FragmentSeucrityEmailBinding.inflate(inflater, container, false)
    }

    private lateinit var chooseAccountLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before the fragment is started, as the Activity Result API
        // requires. Results other than RESULT_OK, such as a cancelled picker, are ignored.
        chooseAccountLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                handleAccountResult(result.data)
            }
        }
    }

    /**
     * Lets the user pick only accounts of type "com.google", always showing the chooser. Any
     * failure is swallowed unless isDebuggable() is true, in which case it is rethrown.
     */
    private fun launchAccountPicker() = runCatching{
        val options = AccountPicker.AccountChooserOptions.Builder()
            .setAllowableAccountsTypes(listOf("com.google"))
            .setAlwaysShowAccountPicker(true)
            .build()
        val picker = AccountPicker.newChooseAccountIntent(options)
        chooseAccountLauncher.launch(picker)
        // Clears the need-lock flag after launching the picker; onResume sets it back to true
        // unless shouldLock() already reports true.
        activity?.setNeedLock(false)
    }.onFailure {
        if (isDebuggable()) {
            throw it
        }
    }

    /**
     * Splits the chosen account name at its first "@". If the account ends with one of the four
     * provider strings, the name part goes into enterEmail and that provider string into
     * enterEmailLast. Matches are tried in the order gmail, outlook, hotmail, yahoo, and an
     * account matching none leaves both fields untouched.
     */
    private fun handleAccountResult(data: Intent?) {
        val account = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
        // A null, empty or "@"-less name is ignored, which keeps substring and indexOf below in
        // range.
        if (account.isNullOrEmpty() || !account.contains("@")) {
            return
        }

        val namePart = account.substring(0, account.indexOf("@"))
        val gmail = getString(R.string.gmail)
        val outlook = getString(R.string.outlook)
        val hotmail = getString(R.string.hotmail)
        val yahoo = getString(R.string.yahoo_email)
        when {
            account.endsWith(gmail) -> {
                binding?.enterEmail?.setText(namePart)
                binding?.enterEmailLast?.text = gmail
            }

            account.endsWith(outlook) -> {
                binding?.enterEmail?.setText(namePart)
                binding?.enterEmailLast?.text = outlook
            }

            account.endsWith(hotmail) -> {
                binding?.enterEmail?.setText(namePart)
                binding?.enterEmailLast?.text = hotmail
            }

            account.endsWith(yahoo) -> {
                binding?.enterEmail?.setText(namePart)
                binding?.enterEmailLast?.text = yahoo
            }
        }
    }

    /**
     * Lazy, so onViewCreated and onDestroyView add and remove the same listener instance.
     */
    private val globalLayoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener { onKeyboardLayoutChanged() }
    }
    private var lastVisibleHeight = 0

    /**
     * Runs on every global layout but acts only when the visible window height changes. heightDiff
     * is the root height minus the visible bottom: with a root of 2400 and rect.bottom 1400 it is
     * 1000, which counts as the keyboard being shown.
     */
    private fun onKeyboardLayoutChanged() {
        val binding = binding ?: return
        val view = binding.root
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val visibleHeight = rect.bottom - rect.top
        if (visibleHeight != lastVisibleHeight) {
            lastVisibleHeight = visibleHeight
            // 键盘弹起的条件：可用高度突然减小很多（通常减少 200px 以上）
            val heightDiff = view.rootView.height - rect.bottom
            val isKeyboardPopped = heightDiff > 200
            if (isKeyboardPopped) {
                // Closes the dropdown when the keyboard comes up while typing. expandProviders
                // hides the keyboard, so the list and the keyboard are not shown together.
                if (binding.enterEmail.hasFocus() && providerListOpen) {
                    selectProvider("")
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Fixes the suffix label's width to the measured width of the hotmail string plus a
        // dimension converted through dpToPx.
        val paint = binding.enterEmailLast.paint
        val width = paint.measureText(getText(R.string.hotmail).toString())

        val layoutParams = binding.enterEmailLast.layoutParams
        layoutParams.width =
            width.toInt() + ViewUtils2.dpToPx(VelreVelApplication.context.resources.getDimension(BaseR.dimen.lib_percent_8dp))

        val listener = (findCallbackTarget(PwdSecurityListener::class.java) as? PwdSecurityListener)
        val isGuide = listener?.prompt == SelectPwdSecurityFrom.GUIDE.toString()
        if (!isGuide) {
            binding.tvSkip.visibility = View.GONE
        }

        binding.backBar.setOnBackClickListener{getCallbacks()?.clearBackStack()}
        binding.tvSkip.visibility = View.GONE
        binding.root.setOnClickListener {
            AppUtils2.hideKeyboard(
                requireContext(), binding.enterEmail
            )
            binding.topInfo.requestFocus()
        }
        // Losing or gaining focus revalidates, so leaving the field updates email and the button
        // state.
        binding.enterEmail.setOnFocusChangeListener { view, b ->
            refreshConfirmButton()
        }

        // Posted so it runs after layout, when enterEmailLast has a real x and width. The dropdown
        // panel then gets the label's width plus 28dp and a start margin equal to the label's x.
        binding.enterEmailLast.post {
            val translationX = binding.enterEmailLast.x
            val width =
                binding.enterEmailLast.width + ViewUtils2.dpToPx(28f)
            val layoutParam = binding.emailFill.layoutParams
            if (layoutParam is ConstraintLayout.LayoutParams) {
                layoutParam.apply {
                    this.width = width
                    this.marginStart = translationX.toInt()
                }
                binding.emailFill.layoutParams = layoutParam
            }
        }

        // The suffix label and the whole email container share the same toggle behaviour.
        binding.enterEmailLast.setOnClickListener {
            if (providerListOpen) {
                selectProvider("")
            } else {
                expandProviders()
            }
        }

        // The analytics label comes from email, the last valid address, not necessarily the
        // current text.
        binding.btnConfirm.setOnClickListener {
            AnalyticsManager.sendEventNoFlag("settings_prompt_confirm_click", mapOf("email" to getEmailDomainLabel(email)))
            showConfirmEmailDialog()
        }

        binding.gMail.setOnClickListener {
            selectProvider(getString(R.string.gmail))
        }
        binding.hotmail.setOnClickListener {
            selectProvider(getString(R.string.hotmail))
        }
        binding.yahooMail.setOnClickListener {
            selectProvider(getString(R.string.yahoo_email))
        }
        binding.outlookmail.setOnClickListener {
            selectProvider(getString(R.string.outlook))
        }
        // Tapping the main layout only closes an open list and never opens one.
        binding.mainLayout.setOnClickListener {
            if (providerListOpen) {
                selectProvider("")
            }
        }
        binding.containerEmail.setOnClickListener {
            if (providerListOpen) {
                selectProvider("")
            } else {
                expandProviders()
            }
        }

        // Revalidation runs after each text change, enabling or disabling the confirm button as
        // the user types.
        binding.enterEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                refreshConfirmButton()
            }
        })

        // In right-to-left layouts the suffix label and all four provider rows are aligned to the
        // start edge.
        if (Utilities.isRtl(VelreVelApplication.context.resources)) {
            binding.enterEmailLast.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            binding.gMail.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            binding.hotmail.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            binding.outlookmail.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            binding.yahooMail.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        // The span only draws an underline across the whole text; clicks are handled by the view's
        // own listener below.
        val myClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {

            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true //设置是否有下划线
            }
        }
        val sps = SpannableStringBuilder(binding.tvInputAuto.text)
        sps.setSpan(
            myClickableSpan,
            0,
            sps.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvInputAuto.text = sps

        // Closes the dropdown before opening the account picker.
        binding.tvInputAuto.setOnClickListener {
            selectProvider("")
            launchAccountPicker()
            AnalyticsManager.sendEventDefault("email_auto_input")
        }

        binding.root.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Revalidates first, because the dialog may be confirmed after the fields changed. If the
     * input is invalid, focus moves to topInfo and nothing is saved.
     */
    private fun submitEmail() {
        if (!refreshConfirmButton()){
            binding?.topInfo?.requestFocus()
            return
        }
        if (saving.get()) return
        saving.set(true)
        lifecycleScope.launch(Dispatchers.IO) {
            val bean = PasswordStore.getInstance().readBeanFromDatabase()
            // With no stored bean nothing is written and the option is not reported.
            if (bean != null) {
                bean.email = email
                PasswordStore.getInstance().saveBean(bean)
            }
            // The flag is cleared before the callback, which runs on the main thread.
            saving.set(false)
            withContext(Dispatchers.Main) {
                val listener = (findCallbackTarget(PwdSecurityListener::class.java) as? PwdSecurityListener)
                if (bean != null) listener?.onOptionSelected(PwdSecurityOption.EMAIL)
            }
        }
    }

    fun getEmailDomainLabel(email: String): String {
        val split = email.split("@")
        if (split.size == 2) {
            val sp = split[1].split(".")
            if (sp.isNotEmpty()) {
                return sp[0]
            }
        }
        return ""
    }


    /**
     * Does nothing when the fragment is detached. The dialog shows the recorded email, and only
     * its confirm triggers submitEmail before dismissing.
     */
    private fun showConfirmEmailDialog() {
        val ctx = context ?: return
        val dialog = ConfirmEmailDialog(ctx, R.style.NewDialogStyle)
        dialog.setConfirmListener(object : ConfirmListener {
            override fun onConfirm() {
                AnalyticsManager.sendEventNoFlag("set_email_dialog_confirm_click", mapOf("email" to getEmailDomainLabel(email).lowercase()))
                submitEmail()
                dialog.dismiss()
            }
        })

        dialog.setEmail(email)
        dialog.show()
    }

    /**
     * Opens the dropdown with all four provider rows, then hides the row equal to the current
     * suffix so it is not offered again. The outlook and yahoo row backgrounds are swapped when
     * yahoo is the current suffix.
     */
    private fun expandProviders() {
        providerListOpen = true
        binding?.apply {
            containerEmail.setBackgroundResource(R.drawable.shape_set_problem_tips_bg_one_title)
            emailIc.setBackgroundResource(R.drawable.ic_arrow_top_little)
            hotmail.visibility = View.VISIBLE
            gMail.visibility = View.VISIBLE
            outlookmail.visibility = View.VISIBLE
            yahooMail.visibility = View.VISIBLE

            val text = enterEmailLast.text
            when {
                text == getString(R.string.gmail) -> {
                    gMail.visibility = View.GONE
                    outlookmail.setBackgroundResource(R.drawable.selector_mail_choose)
                    yahooMail.setBackgroundResource(R.drawable.selector_mail_choose_bottom)
                }
                text == getString(R.string.outlook) -> {
                    outlookmail.visibility = View.GONE
                    outlookmail.setBackgroundResource(R.drawable.selector_mail_choose)
                    yahooMail.setBackgroundResource(R.drawable.selector_mail_choose_bottom)
                }
                text == getString(R.string.hotmail) -> {
                    hotmail.visibility = View.GONE
                    outlookmail.setBackgroundResource(R.drawable.selector_mail_choose)
                    yahooMail.setBackgroundResource(R.drawable.selector_mail_choose_bottom)
                }
                text == getString(R.string.yahoo_email) -> {
                    yahooMail.visibility = View.GONE
                    outlookmail.setBackgroundResource(R.drawable.selector_mail_choose_bottom)
                    yahooMail.setBackgroundResource(R.drawable.selector_mail_choose)
                }
            }
            emailFill.visibility = View.VISIBLE

            // If the fragment is detached, the list still opens, but the keyboard stays as it is.
            val nonNullContext = context ?: return@apply
            AppUtils2.hideKeyboard(nonNullContext, enterEmail)
        }
    }

    /**
     * Builds the address from the trimmed name part followed by the trimmed suffix text, then
     * checks it with AppUtils2.isValidEmail. On success it stores the address in email and returns
     * true, and on failure it disables the button and leaves email unchanged. It also returns
     * false once the binding is gone.
     */
    private fun refreshConfirmButton(): Boolean {
        val binding = binding ?: return false
        val inputPart = binding.enterEmail.text?.toString()?.trim()
        val domainPart = binding.enterEmailLast.text?.toString()?.trim()
        val fullEmail = inputPart + domainPart
        val isValid = AppUtils2.isValidEmail(fullEmail)
        if (!isValid) {
            binding.btnConfirm.isEnabled = false
            return false
        }
        email = fullEmail
        binding.btnConfirm.isEnabled = true
        return true
    }

    override fun onDestroyView() {
        // Removes the layout listener registered in onViewCreated from the root's view tree.
        binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        activity?.takeIf { !it.shouldLock() }?.setNeedLock(true)
    }
}
