/*
 * A survey screen with one yes/no radio question, five checkboxes and a free-text field. Each
 * radio, checkbox or text change calls updateSubmitState, which enables submit only when the radio
 * is answered and either a box is checked or the trimmed text has at least two characters. On
 * submit, onClick checks the same rules again, sends the answers to Analytics, shows a toast and
 * finishes the activity. onFocusChange records the field's scroll offset, and onGlobalLayout uses
 * it to scroll the field into view when the visible frame shrinks.
 */
package com.calculator.velrevel.calculator.dialog.lab

import galbetor.AppInfo
import galbetor.AppUiUtils
import galbetor.Analytics
import galbetor.ErrorReporter
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.RadioGroup
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FragmentLabLuckySurveyBinding
import kotlinx.coroutines.delay

class VelreVelLabLuckySurveyFragment :
    BackPressDispatcherFragment<FragmentLabLuckySurveyBinding>(),
    RadioGroup.OnCheckedChangeListener,
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener,
    TextWatcher,
    View.OnFocusChangeListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set on the first focus change and read by onGlobalLayout; 0 means not yet measured, so a
     * real offset of 0 is measured again on the next focus change.
     */
    private var savedScrollY = 0
    /**
     * Holds "y" or "n" from the radio group; stays empty until one is chosen, which blocks submit.
     */
    private var q1Answer = ""
    /**
     * Indexes 1 to 5 of the checked boxes; as a set, a repeated add has no effect, and it keeps
     * insertion order, so checking the third box then the first gives "3,1" in the submitted q2
     * value.
     */
    private val selectedOptions = mutableSetOf<Int>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLabLuckySurveyBinding {
        return FragmentLabLuckySurveyBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return
        // Removed again in onDestroyView so the callback does not outlive the view.
        viewBinding.root.viewTreeObserver.addOnGlobalLayoutListener(this)
        viewBinding.radioGroup.setOnCheckedChangeListener(this)
        viewBinding.submitButton.setOnClickListener(this)
        viewBinding.fifthCheckBox.setOnCheckedChangeListener(this)
        viewBinding.firstCheckBox.setOnCheckedChangeListener(this)
        viewBinding.fourthCheckBox.setOnCheckedChangeListener(this)
        viewBinding.thirdCheckBox.setOnCheckedChangeListener(this)
        viewBinding.secondCheckBox.setOnCheckedChangeListener(this)
        viewBinding.optionsContainer.setOnClickListener(this)
        viewBinding.waysEt.addTextChangedListener(this)
        // The title shows the typed character count, starting at 0 and updated by
        // afterTextChanged.
        viewBinding.titleText.text = getString(R.string.velrevel_lab_lucky_survey_title, 0)
        // Focus is moved off the text field before its focus listener is attached, so this initial
        // move does not trigger onFocusChange.
        viewBinding.waysEt.clearFocus()
        viewBinding.optionsContainer.requestFocus()
        viewBinding.waysEt.onFocusChangeListener = this
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == null) return
        // Unknown ids map to 0 and are ignored by the check below.
        val optionIndex = when (buttonView.id) {
            R.id.first_check_box -> 1
            R.id.second_check_box -> 2
            R.id.third_check_box -> 3
            R.id.fourth_check_box -> 4
            R.id.fifth_check_box -> 5
            else -> 0
        }
        if (optionIndex <= 0) return
        if (isChecked) {
            selectedOptions.add(optionIndex)
        } else {
            selectedOptions.remove(optionIndex)
        }
        updateSubmitState()
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other id, such as -1 when the selection is cleared, returns early and keeps the
        // previous answer.
        q1Answer = when (checkedId) {
            R.id.radio_yes -> "y"
            R.id.radio_no -> "n"
            else -> return
        }
        updateSubmitState()
    }

    override fun onDestroyView() {
        val viewBinding = binding ?: return
        val observer = viewBinding.root.viewTreeObserver
        // Removing a listener from an observer that is no longer alive throws, so the removal is
        // skipped then.
        if (observer.isAlive) {
            observer.removeOnGlobalLayoutListener(this)
        }
        super.onDestroyView()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val viewBinding = binding ?: return
        if (!hasFocus) {
            AppUiUtils.hideKeyboard(context, viewBinding.waysEt)
        }
        if (savedScrollY == 0) {
            savedScrollY = AppUiUtils.calcScrollY(viewBinding.contentScroll, viewBinding.waysEt)
        }
    }

    override fun onGlobalLayout() {
        val viewBinding = binding ?: return
        val r = Rect()
        viewBinding.waysEt.getWindowVisibleDisplayFrame(r)
        // The keyboard is most likely shown: scroll the input field into view
        if (AppInfo.screenHeight() - r.height() > 100) {
            launchWhenReady {
                delay(50)
                val bottomInset = VelreVelApplication.get()
                    .resources
                    .getDimensionPixelSize(R.dimen.config_display_edge_bottom_size)
                // With savedScrollY 800, contentFrame.top 200, field height 120 and bottom inset
                // 40, the scroll target is 800 - 200 + 120 + 40 = 760.
                val targetY = savedScrollY - viewBinding.contentFrame.top + viewBinding.waysEt.height + bottomInset
                viewBinding.contentScroll.scrollTo(0, targetY)
            }
        }
    }

    override fun onClick(v: View?) {
        val viewBinding = binding ?: return
        // Any click, including on the options container, takes focus from the text field, which
        // hides the keyboard through onFocusChange.
        if (viewBinding.waysEt.hasFocus()) {
            viewBinding.waysEt.clearFocus()
            viewBinding.optionsContainer.requestFocus()
        }
        if (v != viewBinding.submitButton) return

        val editable = viewBinding.waysEt.text
        if (q1Answer.isEmpty()) {
            viewBinding.submitButton.isEnabled = false
            return
        }
        // Text counts only after trimming, so "  a " has length 1 and is not enough without a
        // checked box.
        if (selectedOptions.isEmpty() && (editable == null || editable.trim().length < 2)) {
            viewBinding.submitButton.isEnabled = false
            return
        }
        val params = buildMap<String, String> {
            put("q1", q1Answer)
            if (selectedOptions.isNotEmpty()) {
                put("q2", selectedOptions.joinToString(","))
            }
            // The untrimmed text is sent whenever it is not empty, even below two characters when
            // a box is checked.
            if (editable != null && editable.isNotEmpty()) {
                put("other", editable.toString())
            }
        }
        if (AppInfo.isDebug()) {
            ErrorReporter.log("janedoe", "lucky submit $params")
        }
        Analytics.track("survey_credit_submit", params)
        AppUiUtils.showToast(this, R.string.velrevel_lab_lucky_survey_toast)
        activity?.finish()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * The title count uses the untrimmed length, while the submit rule uses the trimmed length.
     */
    override fun afterTextChanged(s: Editable?) {
        updateSubmitState()
        val viewBinding = binding ?: return
        val editable = viewBinding.waysEt.text ?: return
        viewBinding.titleText.text = getString(R.string.velrevel_lab_lucky_survey_title, editable.length)
    }

    private fun updateSubmitState() {
        val viewBinding = binding ?: return
        // checkedRadioButtonId is -1 when no radio button is checked.
        if (viewBinding.radioGroup.checkedRadioButtonId < 0) {
            viewBinding.submitButton.isEnabled = false
            return
        }
        // Reads the views directly rather than q1Answer or selectedOptions, so it reflects the
        // current widget state.
        val hasInput = (viewBinding.waysEt.text?.trim()?.length ?: 0) >= 2
        val hasCheckbox = viewBinding.fifthCheckBox.isChecked ||
                viewBinding.firstCheckBox.isChecked ||
                viewBinding.fourthCheckBox.isChecked ||
                viewBinding.thirdCheckBox.isChecked ||
                viewBinding.secondCheckBox.isChecked
        viewBinding.submitButton.isEnabled = hasCheckbox || hasInput
    }
}
