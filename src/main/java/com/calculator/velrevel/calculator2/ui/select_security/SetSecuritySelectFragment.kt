/*
 * Shows the choice of password-security methods (gesture, fingerprint, email, security question)
 * and sends the user to the screen that sets up the chosen one. When the view is created, a
 * coroutine reads a stored CalBean on the IO dispatcher, builds the four item views and splits
 * them into enabled and not-yet-enabled lists from the bean's fields. Back on the main thread it
 * shows either a first-time setup page or the two grouped lists. Each item click records an event
 * with the lowercased `from` value and pushes a sub-fragment through getCallbacks().add2. `from`
 * also decides the top bar: in the guide flow the back bar is hidden and a skip button appears.
 */
package com.calculator.velrevel.calculator2.ui.select_security

import galbetor.CalculatorEventTracker
import galbetor.DensityUtils
import galbetor.FingerprintAuthHelper
import galbetor.GuidePreferences
import galbetor.PasswordStore
import galbetor.PwdSecurityListener

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope

import com.renrafen.velrevel.base.model.R.dimen
import com.renrafen.velrevel.base.model.R.font
import com.renrafen.velrevel.base.model.compoment.BaseFragment
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.calculator2.ui.select_security.fingerprint.SetSecurityFingerprintFragment
import com.calculator.velrevel.databinding.FragmentSeucritySelectBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetSecuritySelectFragment : BaseFragment<FragmentSeucritySelectBinding>() {

    /**
     * True only between onCreate and the end of the first onViewCreated, so the 3000 ms skip delay
     * applies to the first view of this fragment instance and not when its view is rebuilt later.
     */
    private var firstCreate = false
    private val securityStore = CalculatorEventTracker()
    private val enableSecurityList = mutableListOf<SecurityItemView>()
    private val unableSecurityList = mutableListOf<SecurityItemView>()
    private val fingerprintAuthHelper = FingerprintAuthHelper()
    /**
     * Evaluated once when the fragment is constructed; both sortSecurityItems and showPwdSetupPage
     * read this same value to include or leave out the fingerprint item.
     */
    private val needShowFingerprint = fingerprintAuthHelper.shouldShowFingerprint()

    /**
     * Lazy, so the callback target is looked up on first use. If there is no target or it is not a
     * PwdSecurityListener, the value falls back to the DEFAULT enum's string form.
     */
    val from: String by lazy {
        (findCallbackTarget(PwdSecurityListener::class.java) as? PwdSecurityListener)?.prompt
            ?: SelectPwdSecurityFrom.DEFAULT.toString()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSeucritySelectBinding {
        return FragmentSeucritySelectBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firstCreate = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
      val root =  super.onCreateView(inflater, container, savedInstanceState)
        // The list is built after the bean is read, and the UI is filled only once
        // sortSecurityItems has filled both lists. The coroutine belongs to the fragment's
        // lifecycleScope.
        lifecycleScope.launch(Dispatchers.IO) {
            val bean = PasswordStore.getInstance().readBeanFromDatabase()
            // start construct list
            val gestureItem = createGestureItem(root.context, from)
            val fingerprintItem = createFingerprintItem(root.context, from)
            val emailItem = createEmailItem(root.context, from)
            val questionItem = createQuestionItem(root.context, from)

            sortSecurityItems(
                bean = bean,
                gestureItem = gestureItem,
                fingerprintItem = fingerprintItem,
                emailItem = emailItem,
                questionItem = questionItem
            )
            // fill ui
            withContext(Dispatchers.Main) {
                // No configured method at all, so the first-time setup layout is shown instead of
                // the grouped lists.
                if (enableSecurityList.isEmpty()) {
                    showPwdSetupPage(
                        gestureItem = gestureItem,
                        fingerprintItem = fingerprintItem,
                        from = from
                    )
                } else {
                    showItems()
                }
            }
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view creation also clears the fingerprint auth tip flag in GuidePreferences.
        println("Lumo onViewCreated showFingerprintPrintAuthTip set false")
        GuidePreferences.getInstance().setNeedShowFingerprintPrintAuthTip(false)
        binding?.apply {
            // Compared as strings against the enum's toString, because `from` is a String taken
            // from the listener's prompt.
            if (from == SelectPwdSecurityFrom.GUIDE.toString()) {
                pwdSecurityBackbar.visibility = View.INVISIBLE
                if (firstCreate) {
                    // Only on the first creation is the skip button shown after a 3000 ms delay.
                    // On later view creations it appears at once.
                    pwdSecuritySkip.postDelayed({
                        pwdSecuritySkip.visibility = View.VISIBLE
                    }, 3000)
                } else {
                    pwdSecuritySkip.visibility = View.VISIBLE
                }
                // Skipping tells the listener to go to the HOME option instead of finishing the
                // host.
                pwdSecuritySkip.setOnClickListener {
                    (findCallbackTarget(PwdSecurityListener::class.java) as? PwdSecurityListener)?.onOptionChanged(PwdSecurityOption.HOME)
                }
            } else {
                pwdSecurityBackbar.visibility = View.VISIBLE
                pwdSecuritySkip.visibility = View.INVISIBLE
                pwdSecurityBackbar.setOnBackClickListener {
                    getCallbacks()?.finish()
                }
            }
            firstCreate = false
        }
    }

    /**
     * Shared by the email item and the email link in the lead text, so both record the same event
     * and open the same fragment.
     */
    private fun saveEmailAndOpen(from: String) {
        securityStore.trackSetEmailClick(from.lowercase())
        getCallbacks()?.add2(SetSecurityEmailFragment(), false)
    }

    /**
     * Shared by the question item and the question link in the lead text.
     */
    private fun saveQuestionAndOpen(from: String) {
        securityStore.trackSetQuestionClick(from.lowercase())
        getCallbacks()?.add2(SetSecurityQuestionFragment(), false)
    }

    /**
     * Formats content_set_lead with the email and question titles, then finds each title with
     * indexOf to place a clickable span and a white_80 color span over it. The formatted text must
     * contain both titles, since indexOf returns -1 otherwise and setSpan rejects that range. Only
     * the first occurrence of each title is linked. Nothing happens if the fragment has no
     * context.
     */
    private fun setLeadText(from: String, tvContent: TextView) {
        context?.let { context ->
            val colorWhite80 = ContextCompat.getColor(context, R.color.white_80)

            val leadQuestionText = context.getString(R.string.set_security_question)
            val leadEmailText = context.getString(R.string.set_security_email_title)
            val leadText = context.getString(R.string.content_set_lead, leadEmailText, leadQuestionText)

            val spannable = SpannableStringBuilder(leadText)

            val emailClickSpannable = object : ClickableSpan() {
                override fun onClick(view: View) {
                    saveEmailAndOpen(from)
                }

                // Overriding without calling super drops ClickableSpan's default link color and
                // keeps only the underline, so the ForegroundColorSpan sets the color.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            }

            spannable.setSpan(
                emailClickSpannable, leadText.indexOf(leadEmailText),
                leadText.indexOf(leadEmailText) + leadEmailText.length, SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(colorWhite80), leadText.indexOf(leadEmailText),
                leadText.indexOf(leadEmailText) + leadEmailText.length, SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val questionClickSpannable = object : ClickableSpan() {
                override fun onClick(view: View) {
                    saveQuestionAndOpen(from)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            }
            spannable.setSpan(
                questionClickSpannable, leadText.indexOf(leadQuestionText),
                leadText.indexOf(leadQuestionText) + leadQuestionText.length, SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(colorWhite80), leadText.indexOf(leadQuestionText),
                leadText.indexOf(leadQuestionText) + leadQuestionText.length, SPAN_EXCLUSIVE_EXCLUSIVE
            )

            tvContent.text = spannable
            // Without LinkMovementMethod the ClickableSpans would not get taps. The transparent
            // highlight hides the press highlight on the links.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
        }
    }


    /**
     * Both lists are cleared first, so a repeated call does not duplicate items. Within each list
     * the order is always gesture, fingerprint, email, question. A null bean puts every item in
     * the unable list. For example, with gesture "x", empty email, answer "y", fingerprint shown
     * and useFingerprint 0, the enabled list is [gesture, question] and the unable list is
     * [fingerprint, email].
     */
    private fun sortSecurityItems(
        bean: CalBean?,
        gestureItem: SecurityItemView,
        fingerprintItem: SecurityItemView,
        emailItem: SecurityItemView,
        questionItem: SecurityItemView
    ) {
        enableSecurityList.clear()
        unableSecurityList.clear()
        if (bean?.gesture.isNullOrEmpty()) unableSecurityList.add(gestureItem) else enableSecurityList.add(
            gestureItem
        )
        // When fingerprint is not to be shown, its item goes into neither list and so never
        // appears in showItems.
        if (needShowFingerprint) {
            // Only the exact value 1 counts as enabled; any other value, or a null bean, counts as
            // not set.
            if (bean?.useFingerprint == 1) enableSecurityList.add(fingerprintItem) else unableSecurityList.add(
                fingerprintItem
            )
        }
        if (bean?.email.isNullOrEmpty()) unableSecurityList.add(emailItem) else enableSecurityList.add(
            emailItem
        )
        if (bean?.answer.isNullOrEmpty()) unableSecurityList.add(questionItem) else enableSecurityList.add(
            questionItem
        )
    }

    private fun createQuestionItem(context: Context, from: String): SecurityItemView {
        val questionItemView = SecurityItemView(context)
        questionItemView.setIcon(R.drawable.ic_retrieve_question)
        questionItemView.setTitle(R.string.set_security_question)
        questionItemView.setOnClickListener {
            saveQuestionAndOpen(from)
        }
        return questionItemView
    }

    private fun createEmailItem(context: Context, from: String): SecurityItemView {
        val emailItemView = SecurityItemView(context)
        emailItemView.setIcon(R.drawable.ic_retrieve_email)
        emailItemView.setTitle(R.string.set_security_email_title)
        emailItemView.setOnClickListener {
            saveEmailAndOpen(from)
        }
        return emailItemView
    }

    private fun createFingerprintItem(context: Context, from: String): SecurityItemView {
        val fingerprintItemView = SecurityItemView(context)
        fingerprintItemView.setIcon(R.drawable.ic_fingerprint)
        fingerprintItemView.setTitle(R.string.use_device_fingerprints)
        fingerprintItemView.setContent(R.string.use_device_fingerprints_desc)
        // The divider follows the needShowFingerprint preference, and clicking the item clears
        // that preference, so the divider is absent from items built afterwards.
        if(GuidePreferences.getInstance().needShowFingerprint()){
            fingerprintItemView.setDividerVisible(View.VISIBLE)
        }
        fingerprintItemView.setOnClickListener {
            GuidePreferences.getInstance().setNeedShowFingerprint(false)
            securityStore.trackSetFingerprintClick(from.lowercase())
            getCallbacks()?.add2(SetSecurityFingerprintFragment(), false)
        }
        return fingerprintItemView
    }

    private fun createGestureItem(context: Context, from: String): SecurityItemView {
        val gestureItemView = SecurityItemView(context)
        gestureItemView.setIcon(R.drawable.ic_retrieve_gusture)
        gestureItemView.setTitle(R.string.set_security_gesture_title)
        gestureItemView.setContent(R.string.set_security_gesture_content)
        gestureItemView.setOnClickListener {
            securityStore.trackSetGestureClick(from.lowercase())
            getCallbacks()?.add2(SetSecurityGestureFragment(), false)
        }
        return gestureItemView
    }

    /**
     * Replaces the setup text with a "current method" header followed by the enabled items. A
     * "more for safety" header and the unable items follow only when that list is not empty. Both
     * headers use the same text style and differ only in top padding (26 dp and 22 dp). Every item
     * gets an 18 dp bottom padding.
     */
    private fun showItems() {
        binding?.apply {
            pwdSecurityTitle.setText(R.string.pwd_security_title_2)
            // The setup text view is removed from the container, not just hidden, because this
            // layout does not use it.
            llContainer.removeView(pwdSetContent)
            // add current method item
            val currentMethodTitle = TextView(context)
            currentMethodTitle.setText(R.string.current_method)
            currentMethodTitle.setTextColor(ContextCompat.getColor(currentMethodTitle.context, R.color.white))
            currentMethodTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            currentMethodTitle.typeface = ResourcesCompat.getFont(currentMethodTitle.context, font.roboto_medium)
            currentMethodTitle.letterSpacing = 0.01f
            currentMethodTitle.setLineSpacing(currentMethodTitle.resources.getDimension(dimen.lib_percent_2sp), 1.0f)
            currentMethodTitle.setPadding(0, DensityUtils.dpToPxInt(26), 0, DensityUtils.dpToPxInt(10))
            llContainer.addView(currentMethodTitle)
            enableSecurityList.forEach { item ->
                item.setPadding(0, 0, 0, DensityUtils.dpToPxInt(18))
                llContainer.addView(item)
            }
            // add more method item
            if (unableSecurityList.isNotEmpty()) {
                val moreForSafetyTitle = TextView(context)
                moreForSafetyTitle.setText(R.string.more_for_safety)
                moreForSafetyTitle.setTextColor(ContextCompat.getColor(moreForSafetyTitle.context, R.color.white))
                moreForSafetyTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                moreForSafetyTitle.typeface = ResourcesCompat.getFont(moreForSafetyTitle.context, font.roboto_medium)
                moreForSafetyTitle.letterSpacing = 0.01f
                moreForSafetyTitle.setLineSpacing(moreForSafetyTitle.resources.getDimension(dimen.lib_percent_2sp), 1.0f)
                moreForSafetyTitle.setPadding(0, DensityUtils.dpToPxInt(22), 0, DensityUtils.dpToPxInt(10))
                llContainer.addView(moreForSafetyTitle)
                unableSecurityList.forEach { item ->
                    item.setPadding(0, 0, 0, DensityUtils.dpToPxInt(18))
                    llContainer.addView(item)
                }
            }
        }
    }

    /**
     * Used when nothing is set up. The gesture item goes to index 0 with 41 dp top padding, and
     * the fingerprint item goes to index 1 only when needShowFingerprint is true. The email and
     * question items are not added here; those options are reached through the links that
     * setLeadText builds in pwdSetContent.
     */
    private fun showPwdSetupPage(
        gestureItem: SecurityItemView,
        fingerprintItem: SecurityItemView,
        from: String
    ) {
        binding?.apply {
            pwdSecurityTitle.setText(R.string.pwd_security_title)
            pwdSetContent.visibility = View.VISIBLE
            gestureItem.setPadding(0, DensityUtils.dpToPxInt(41), 0, DensityUtils.dpToPxInt(18))
            llContainer.addView(gestureItem, 0)
            // Index 1 assumes the gesture item was just inserted at index 0, so fingerprint sits
            // directly below it.
            if (needShowFingerprint) llContainer.addView(fingerprintItem, 1)
            setLeadText(from, pwdSetContent)
        }
    }

}
