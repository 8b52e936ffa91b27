/*
 * Lets the user pick a security question from a preset dropdown or write a custom one in a dialog,
 * type an answer, and store both on the saved password record. Tapping the question row builds the
 * list the first time and then toggles it. Picking an entry records its index for analytics and
 * sets the question, while the last entry opens the dialog, whose listener pushes its pair back
 * through setQuestionAndAnswer. A text watcher keeps the character counter and the confirm button
 * in step with the answer box. Confirm reads the record on the IO dispatcher, writes the pair back
 * and then tells the host listener, and the saving flag blocks a second save while one is running.
 */
package com.calculator.velrevel.calculator2.ui.select_security

import galbetor.AnalyticsManager
import galbetor.AppUtils2
import galbetor.CustomQuestionDialog
import galbetor.DisplayUtil
import galbetor.HeaderSetter
import galbetor.PasswordStore
import galbetor.PwdSecurityListener
import galbetor.hideKeyboard

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.databinding.FragmentSeucrityProblemBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetSecurityQuestionFragment :
    BackPressDispatcherFragment<FragmentSeucrityProblemBinding>(),
    View.OnClickListener {

    /**
     * Filled only through setQuestion, from a list pick or a confirmed custom dialog.
     */
    private var question: String = ""

    private var answer: String = ""

    /**
     * Null until the dropdown is first opened, so toggleQuestionList uses it to know the adapter
     * is already set, and submit uses it to skip collapsing a list that was never built.
     */
    private var questionList: RecyclerView? = null
    /**
     * True from the moment a save is launched until its coroutine finishes; it can also be set
     * from outside through setSaving.
     */
    private var saving: Boolean = false
    
    // 跟踪选中的索引
    private var selectedIndex: Int = -1


    /**
     * The inflated view is not attached here; the fragment framework adds it to the container.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentSeucrityProblemBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    

    /**
     * A tap on any other view, or a null view, has no effect.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.question_tv -> {
                toggleQuestionList()
            }
            R.id.btnConfirm -> {
                // The event uses the last list index and is sent before the save, even if the save
                // is then skipped for an empty answer or question.
                reportQuestionChoice("set_question_confirm_click")
                submitSecurityQuestion()
            }
            R.id.custom_problem_iv -> {
                showCustomDialog()
            }
        }


    }

    private fun setupViews() {
        val binding = this.binding ?: return
        // The skip link stays only when the host listener's prompt equals the guide entry's name.
        if ((findCallbackTarget(PwdSecurityListener::class.java) as? PwdSecurityListener)?.prompt != SelectPwdSecurityFrom.GUIDE.toString()) {
            binding.tvSkip.visibility = View.GONE
        }
        binding.backBar.setOnBackClickListener {
            getCallbacks()?.clearBackStack()
        }
        binding.tvSkip.visibility = View.GONE
        binding.questionTv.setOnClickListener(this)
        binding.customProblemIv.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)

        // Tapping blank space closes the keyboard and folds the dropdown if it is open.
        binding.root.setOnClickListener {
            binding.enterAnswer.hideKeyboard()
            collapseDropdown()
        }
        // The counter text is a format string with one number slot, shown as 0 until the watcher
        // first runs.
        val formatString = resources.getString(R.string.input_count)
        binding.tvInputCount.text = String.format(formatString, 0)
        binding.enterAnswer.inputType = InputType.TYPE_NULL

        binding.tvInputCount.visibility = View.INVISIBLE
        binding.enterAnswer.addTextChangedListener(InputCountWatcher(binding, formatString))
        binding.enterAnswer.inputType = InputType.TYPE_CLASS_TEXT
        binding.tvInputCount.visibility = View.VISIBLE

    }



    private fun toggleQuestionList() {
        val adapterList = questionList
        val binding = this.binding ?: return

        // Runs on the first call only: it builds the list from the problems string array and wires
        // the click handler, and later calls reuse it.
        if (adapterList == null) {
            val array = resources.getStringArray(R.array.problems)
            val questionList = array.asList()
            val layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL, false
            )

            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.itemAnimator
            binding.recyclerView.adapter =
                ProblemAdapter(requireContext(), questionList, object : ProblemAdapter.OnItemClickListener2 {
                    override fun onItemClick(question: String, position: Int) {
                        // 记录选中的索引
                        setSelectedIndex(position)
                        binding.enterAnswer.inputType = InputType.TYPE_CLASS_TEXT
                        binding.tvInputCount.visibility = View.VISIBLE
                        // Index 6 is the custom entry: it opens the dialog and leaves the question
                        // and answer box unchanged. Any other index, e.g. 2, closes the list,
                        // shows and stores that text as the question, and clears the answer, which
                        // through the watcher resets the count to 0 and disables confirm.
                        if (position != 6) {
                            binding.recyclerView.visibility = View.GONE
                            binding.ivArrowQuestionNew.setImageResource(R.drawable.ic_dropdown)
                            binding.questionTv.elevation = DisplayUtil.dpToPx(0f)
                            binding.ivArrowQuestionNew.elevation = DisplayUtil.dpToPx(0f)
                            binding.questionTv.text = question
                            setQuestion(question)
                            binding.enterAnswer.setText("")
                        } else {
                            showCustomDialog()

                        }
                        // Sent after the pick, so index 2 is reported with "to" set to "sport".
                        reportQuestionChoice("set_question_choose_click")
                    }
                })

            this.questionList = binding.recyclerView
        }

        // Opening swaps in the top-rounded background, hides the keyboard, flips the arrow and
        // lifts the row 8 dp above the list; collapseDropdown undoes each of these.
        if (binding.recyclerView.visibility == View.VISIBLE) {
            collapseDropdown()
        } else {
            binding.questionTv.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.ripple_base_gray_radius_top) }
                AppUtils2.hideKeyboard(requireContext(), binding.enterAnswer)

            binding.ivArrowQuestionNew.setImageResource(R.drawable.ic_dropup)
            binding.recyclerView.visibility = View.VISIBLE
            binding.questionTv.elevation = DisplayUtil.dpToPx(8f)
            binding.ivArrowQuestionNew.elevation = DisplayUtil.dpToPx(8f)
        }
    }

    private fun collapseDropdown() {
        val binding = this.binding ?: return
        // Does nothing when the list is already hidden, so it can be called whatever the list
        // state.
        if (binding.recyclerView.visibility == View.VISIBLE) {
            binding.questionTv.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.ripple_base_gray_radius) }
            binding.ivArrowQuestionNew.setImageResource(R.drawable.ic_dropdown)
            binding.recyclerView.visibility = View.GONE
            binding.questionTv.elevation = DisplayUtil.dpToPx(0f)
            binding.ivArrowQuestionNew.elevation = DisplayUtil.dpToPx(0f)
        }
    }


    private fun submitSecurityQuestion() {
        val binding: FragmentSeucrityProblemBinding? = binding
        if (binding != null) {
            if (questionList != null) {
                collapseDropdown()
            }
            // The answer is trimmed; the confirm button stays disabled for a whitespace-only answer.
            val answer: String = binding.enterAnswer.text.toString().trim()
            // The question holds either a preset entry or the custom question set by the dialog,
            // and stays empty until one is chosen.
            val question = this.question
            if (!android.text.TextUtils.isEmpty(answer) && !android.text.TextUtils.isEmpty(question)) {
                saveQuestionAndAnswer(question, answer)
            }
        }
    }

    private fun saveQuestionAndAnswer(question: String, answer: String) {
        // A tap while a save is running is dropped, not queued.
        if (saving) return

        lifecycleScope.launch(Dispatchers.Main) {
            // Read off the main thread, as the gesture and email setups do: Room refuses main-thread
            // queries, and the read's error sentinel would then be saved over the stored password.
            val model: CalBean? = withContext(Dispatchers.IO) {
                PasswordStore.getInstance().readBeanFromDatabase()
            }
            // With no stored record nothing is written and the host listener is not called.
            if (model != null) {
                model.question = question
                model.answer = answer
                PasswordStore.getInstance().saveBean(model)
            }

            // The flag is cleared before the listener is told, and the listener is notified only
            // when a stored bean was found.
            saving = false
            val listener = findCallbackTarget(
                PwdSecurityListener::class.java
            ) as? PwdSecurityListener
            if (listener != null && model != null) {
                listener.onOptionSelected(PwdSecurityOption.QUESTION)
            }
        }

        // Dispatchers.Main queues the coroutine body instead of running it at once, so this line
        // runs first and the flag is already true when the body later clears it.
        saving = true
    }

    private fun reportQuestionChoice(action: String) {
        // Index -1 or any value outside 0 to 6 gives an empty option, so no event is sent.
        val option = when (selectedIndex) {
            0 -> "song"
            1 -> "date"
            2 -> "sport"
            3 -> "movie"
            4 -> "celebrity"
            5 -> "book"
            6 -> "custom"
            else -> ""
        }
        if (option.isNotEmpty()) {
            // Choosing reports the option under "to" and confirming reports it under "from"; any
            // other action string sends nothing.
            when (action) {
                "set_question_choose_click" -> {
                    AnalyticsManager.sendEventNoFlag(
                        action, mapOf("to" to option)
                    )
                }

                "set_question_confirm_click" -> {
                    AnalyticsManager.sendEventNoFlag(
                        action, mapOf("from" to option)
                    )
                }
            }
        }
    }

    private fun showCustomDialog() {
        // Returns without showing a dialog when the fragment has no context.
        val context = context ?: return

        CustomQuestionDialog(context, R.style.NewDialogStyle).apply {

            // The listener holds both the dialog and this fragment, so it can close one and fill
            // the other. Opening the dialog this way leaves selectedIndex as it was.
            setOnConfirmListener(QuestionAnswerListener(this, this@SetSecurityQuestionFragment))

            show()
        }
    }

    private class InputCountWatcher(
        private val binding: FragmentSeucrityProblemBinding,
        private val formatString: String
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Do nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Do nothing
        }

        override fun afterTextChanged(s: Editable?) {
            // Every character counts, so "ab c" shows 4.
            val count = s.toString().length
            binding.tvInputCount.text = String.format(formatString, count)
            // The count includes spaces, but spaces alone do not enable confirm.
            binding.btnConfirm.isEnabled = s.toString().isNotBlank()
        }
    }

    fun setQuestion(question: String) {
        this.question = question
    }

    fun setAnswer(answer: String) {
        this.answer = answer
    }

    /**
     * Called by the dialog listener to put the custom pair into the views and fields. Setting the
     * answer text fires the watcher, so a non-blank answer enables confirm. Without a binding it
     * returns and changes nothing.
     */
    fun setQuestionAndAnswer(que: String, ans: String) {
        val binding = this.binding ?: return
        binding.recyclerView.visibility = View.GONE
        binding.ivArrowQuestionNew.setImageResource(R.drawable.ic_dropdown)
        binding.questionTv.elevation = DisplayUtil.dpToPx(0f)
        binding.ivArrowQuestionNew.elevation = DisplayUtil.dpToPx(0f)
        binding.questionTv.text = que
        binding.enterAnswer.setText(ans)
        setQuestion(que)
        setAnswer(ans)
    }

    fun setSaving(value: Boolean) {
        saving = value
    }

    // 设置选中的索引
    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    private class QuestionAnswerListener(
        private val dialog: CustomQuestionDialog,
        private val fragment: SetSecurityQuestionFragment
    ) :
        HeaderSetter {

        override fun setHeader(question: String, answer: String) {
            // If either value is empty, the dialog stays open and the fragment is left untouched.
            // Otherwise the dialog is dismissed before the pair is applied.
            if (!TextUtils.isEmpty(question) && !TextUtils.isEmpty(answer)) {
                dialog.dismiss()
                fragment.setQuestionAndAnswer(question, answer)
            }
        }
    }

}
