/*
 * Runs a three-question game survey with an optional free-text field, enables its submit button
 * only for complete answers, and logs those answers as an analytics event. Radio groups set
 * q1Answer and q3Answer, checkboxes fill selectedAnswer2, and text edits refresh the title's
 * character count; each of these changes calls updateSubmitState. On submit the answers are
 * checked again from the fields, sent as one event, a thank-you toast is shown and the host
 * activity finishes. A layout listener, added in onViewCreated and removed in onDestroyView,
 * scrolls the text field into view when the visible window area shrinks.
 */
package com.calculator.velrevel.calculator.dialog.lab

import galbetor.AppInfo
import galbetor.AppUiUtils
import galbetor.Analytics
import galbetor.Dog
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.renrafen.velrevel.base.model.compoment.BaseFragment
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FragmentLabGameSurveyBinding
import kotlinx.coroutines.delay
import android.view.ViewTreeObserver

class VelreVelLabGameSurveyFragment : BackPressDispatcherFragment<FragmentLabGameSurveyBinding>(),
    RadioGroup.OnCheckedChangeListener, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, TextWatcher, View.OnFocusChangeListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Empty until a first-group radio button is checked; onClick treats an empty value as
     * unanswered.
     */
    private var q1Answer = ""
    private var q3Answer = ""
    /**
     * Holds checkbox indices 1 to 6; being a set, repeated checks add nothing, and the joined
     * string follows insertion order, so checking 3 then 1 logs "3,1".
     */
    private val selectedAnswer2 = mutableSetOf<Int>()
    /**
     * Zero means not yet computed; it is set once on the first focus change of typesEt and then
     * reused for every scroll.
     */
    private var scrollOffset: Int = 0

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLabGameSurveyBinding {
        return FragmentLabGameSurveyBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val marginVerticalBetweenChildren = resources.getDimensionPixelSize(R.dimen.dp_13)
        viewBinding?.apply {
            // This registration must be undone in onDestroyView, or the listener outlives the
            // view.
            root.viewTreeObserver.addOnGlobalLayoutListener(this@VelreVelLabGameSurveyFragment)
            tagsGroup.setMarginVerticalBetweenChildren(marginVerticalBetweenChildren)
            tagsGroup.setMarginHorizontalBetweenChildren(marginVerticalBetweenChildren)
            secondRadioGroup.setOnCheckedChangeListener(this@VelreVelLabGameSurveyFragment)
            submitButton.setOnClickListener(this@VelreVelLabGameSurveyFragment)
            firstRadioGroup.setOnCheckedChangeListener(this@VelreVelLabGameSurveyFragment)
            firstCheckBox.setOnCheckedChangeListener(this@VelreVelLabGameSurveyFragment)
            thirdCheckBox.setOnCheckedChangeListener(this@VelreVelLabGameSurveyFragment)
            sixthCheckBox.setOnCheckedChangeListener(this@VelreVelLabGameSurveyFragment)
            fifthCheckBox.setOnCheckedChangeListener(this@VelreVelLabGameSurveyFragment)
            fourthCheckBox.setOnCheckedChangeListener(this@VelreVelLabGameSurveyFragment)
            secondCheckBox.setOnCheckedChangeListener(this@VelreVelLabGameSurveyFragment)
            secondSectionLayout.setOnClickListener(this@VelreVelLabGameSurveyFragment)
            typesEt.addTextChangedListener(this@VelreVelLabGameSurveyFragment)
            typesEt.clearFocus()
            secondSectionLayout.requestFocus()
            // Attached after the focus shift above, so that initial clearFocus does not reach
            // onFocusChange.
            typesEt.onFocusChangeListener = this@VelreVelLabGameSurveyFragment
            // Starts at zero; afterTextChanged replaces it with the untrimmed text length.
            titleText.text = getString(R.string.game_survey_title, 0)
        }

    }

    override fun onDestroyView() {
        viewBinding?.apply {
            val vto = root.viewTreeObserver
            // Removing a listener from an observer that is no longer alive throws, so the check
            // guards the call.
            if (vto.isAlive)
                vto.removeOnGlobalLayoutListener(this@VelreVelLabGameSurveyFragment)
        }
        super.onDestroyView()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val binding = viewBinding ?: return
        val text = binding.typesEt.text ?: return
        updateSubmitState()
        // Counts untrimmed characters, so " ab " shows 4 even though it counts as 2 for enabling
        // submit.
        binding.titleText.text = getString(R.string.game_survey_title, text.length)
    }

    private fun updateSubmitState() {
        val binding = viewBinding ?: return
        // checkedRadioButtonId is negative when nothing in the group is checked.
        if (binding.secondRadioGroup.checkedRadioButtonId < 0) {
            binding.submitButton.isEnabled = false
            return
        }
        if (binding.firstRadioGroup.checkedRadioButtonId < 0) {
            binding.submitButton.isEnabled = false
            return
        }
        val first =
            binding.firstCheckBox.isChecked
                    || binding.thirdCheckBox.isChecked
                    || binding.sixthCheckBox.isChecked
                    || binding.fifthCheckBox.isChecked
                    || binding.fourthCheckBox.isChecked
                    || binding.secondCheckBox.isChecked
        // The elvis binds tighter than the comparison, so a null text counts as length 0; " ab "
        // trims to 2 and enables submit even with no box checked.
        val enabled = first || binding.typesEt.text?.trim()?.length ?: 0 >= 2
        binding.submitButton.isEnabled = enabled
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val index = when (buttonView?.id) {
            R.id.firstCheckBox -> 1
            R.id.secondCheckBox -> 2
            R.id.thirdCheckBox -> 3
            R.id.fourthCheckBox -> 4
            R.id.fifthCheckBox -> 5
            R.id.sixthCheckBox -> 6
            else -> 0
        }
        // Index 0 comes from buttons other than the six boxes, and these change neither the set
        // nor the button state.
        if (index > 0) {
            if (isChecked) {
                selectedAnswer2.add(index)
            } else {
                selectedAnswer2.remove(index)
            }
            updateSubmitState()
        }
    }

    /**
     * Serves both radio groups, telling them apart by button id; an unknown id, including -1 after
     * a group is cleared, leaves both answers unchanged and skips the state update.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.radioAnswer1A -> q1Answer = "a"
            R.id.radioAnswer1B -> q1Answer = "b"
            R.id.radioAnswer1C -> q1Answer = "c"
            R.id.radioAnswer3Y -> q3Answer = "y"
            R.id.radioAnswer3N -> q3Answer = "n"
            else -> return
        }
        updateSubmitState()
    }

    override fun onClick(v: View?) {
        val binding = viewBinding ?: return
        // Any click, including on the section layout, moves focus off the text field, which makes
        // onFocusChange hide the keyboard.
        if (binding.typesEt.hasFocus()) {
            binding.typesEt.clearFocus()
            binding.secondSectionLayout.requestFocus()
        }
        if (v == binding.submitButton) {
            val q3 = q3Answer
            // The enabled state is not relied on; the same rules are checked again from the stored
            // answers.
            if (q1Answer.isEmpty() || q3.isEmpty()) {
                binding.submitButton.isEnabled = false
                return
            }
            val other = binding.typesEt.text
            if (selectedAnswer2.isEmpty() && other.trim().length < 2) {
                binding.submitButton.isEnabled = false
                return
            }
            val bundle = mutableMapOf<String, String>()
            bundle["q1"] = q1Answer
            if (selectedAnswer2.isNotEmpty())
                // For checked boxes {2, 5} this logs q2 as "2,5".
                bundle["q2"] = selectedAnswer2.joinToString(separator = ",")
            bundle["q3"] = q3
            // Other text is sent whenever it is non-empty, so whitespace-only or one-character
            // text is also logged when a box is checked.
            if (other.isNotEmpty())
                bundle["other"] = other.toString()
            if (AppInfo.isDebug())
                Dog.d("survey_dev", "game submit $bundle")
            Analytics.logEvent("survey_game_submit", bundle)
            AppUiUtils.showToast(this, R.string.tips_thanks_2)
            activity?.finish()
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val binding = viewBinding ?: return
        if (!hasFocus) {
            AppUiUtils.hideKeyboard(context, binding.typesEt)
        }
        if (scrollOffset == 0) {
            scrollOffset = AppUiUtils.calcScrollOffset(binding.contentScroll, binding.typesEt)
        }
    }

    override fun onGlobalLayout() {
        val binding = viewBinding ?: return
        val r = Rect()
        binding.typesEt.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = AppInfo.screenHeight() // 屏幕高度
        // Screen height minus the visible frame height; with a 2000 px screen and a 1200 px
        // visible frame the offset is 800, well above the 100 px threshold.
        val offset = screenHeight - r.height()
        // Keyboard is shown: scroll the input field into view after a short delay
        if (offset > 100) {
            // A job starts on every layout pass while the offset stays above the threshold, so
            // several scrolls to the same position can run.
            launch {
                delay(50)
                val margin = VelreVelApplication.instance.resources.getDimensionPixelSize(R.dimen.dp_15)
                // With scrollOffset 600, contentFrame.top 100, a field 120 high and a margin of
                // 45, the view scrolls to y = 665.
                val scrollY = scrollOffset - binding.contentFrame.top + binding.typesEt.height + margin
                binding.contentScroll.scrollTo(0, scrollY)
            }
        }
    }
}
