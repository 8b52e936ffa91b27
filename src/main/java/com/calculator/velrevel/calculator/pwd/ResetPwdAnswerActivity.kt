/*
 * Runs the multiple-choice quiz a user must pass to reset the password. The view model's beanData
 * gives a stored group number, which picks a list of questions from the UsageReminder repository;
 * setupQuestionLayout then shows the first question and wires the buttons. Each option tap records
 * the choice in mAnswerMap under the question id, may insert or remove a follow-up question, and
 * refreshes the progress bar and the Next button. When every question is answered and the last one
 * is on screen, submitAnswers checks the answers in the background and then either restarts
 * through the splash screen or shows a failure dialog. mQuestions, mCurrentQuestion and mAnswerMap
 * are shared by every step and are only usable after beanData has delivered.
 */
package com.calculator.velrevel.calculator.pwd

import galbetor.AnswerExperimentUtil
import galbetor.Question
import galbetor.AnalyticsManager
import galbetor.UsageReminder
import galbetor.CalculatorPrefs
import galbetor.isDebuggable
import com.renrafen.velrevel.base.model.R as BaseR
import com.calculator.velrevel.R
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.calculator2.base.CalculatorFrom
import com.calculator.velrevel.calculator2.ui.retrieve.RetrievePasswordViewModel
import com.calculator.velrevel.databinding.ActivityResetPwdAnswerBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlin.random.Random

/**
 * 重置密码答题
 */
class ResetPwdAnswerActivity : BaseActivity<ActivityResetPwdAnswerBinding>() {

    /**
     * Questions of the chosen group. It is set only inside the beanData observer, so reading it
     * earlier throws. It is mutable because follow-up questions are inserted and removed during
     * the quiz.
     */
    private lateinit var mQuestions: MutableList<Question>
    /**
     * Index into mQuestions of the question on screen.
     */
    private var mCurrentQuestion = 0
    /**
     * Maps question id to the chosen option index, 0 to 3. Its size counts answered questions and
     * drives both the progress bar and the submit check.
     */
    private val mAnswerMap = mutableMapOf<Int, Int>()

    /**
     * Last stage whose layout was applied. It starts at 1, so the first call for question 0
     * returns early and keeps the layout from XML.
     */
    private var mStage = 1 //1是第一个，2是中间，3是最后一个

    private val result = CalculatorPrefs()

    private val questionRepo by lazy { createRepository() }
    /**
     * Group number kept after the observer has validated it.
     */
    private var answerIndex = -1

    /**
     * Supplies beanData, whose currentAnswer selects the question group.
     */
    private val salt by viewModels<RetrievePasswordViewModel>()

    /**
     * Created on first use and cancelled in onDestroy.
     */
    private val mLifecycleScope by lazy { createScope() }


    private fun createScope(): CoroutineScope {
        // Runs on a background dispatcher, so UI work inside it must switch to Main. SupervisorJob
        // keeps one failed child from cancelling the others.
        val scope = CoroutineScope(
            Dispatchers.Default +
                    SupervisorJob() +
                    CoroutineName("answer_scope")
        )
        return scope
    }

    private fun createRepository(): UsageReminder {
        return UsageReminder()
    }

    companion object {
        /**
         * Passes no extras; all quiz data comes from the view model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ResetPwdAnswerActivity::class.java))
        }
    }

    /**
     * Null means the question on screen has no recorded answer yet.
     */
    private fun getSelectedAnswer(): Int? {
        val question = mQuestions[mCurrentQuestion]
        return mAnswerMap[question.getId()]
    }

    /**
     * Next is enabled only when the current question has an answer. The layout is reworked only
     * when the stage changes. For 5 questions, index 0 gives stage 1, index 4 gives stage 3 and
     * indexes 1 to 3 give stage 2. With a single question, index 0 matches the first branch, so it
     * gets stage 1 and never the confirm text.
     */
    private fun updateNextButton(binding: ActivityResetPwdAnswerBinding) {
        val hasAnswer = getSelectedAnswer() != null
        binding.btnNext.isEnabled = hasAnswer

        val stage = when (mCurrentQuestion) {
            0 -> 1
            mQuestions.size - 1 -> 3
            else -> 2
        }

        // Skips resetting text and layout params on every tap within the same stage.
        if (stage == mStage) {
            return
        }
        mStage = stage

        when (stage) {
            // First question: Previous is hidden and Next gets equal 40dp side margins.
            1 -> {
                val margin40 = resources.getDimensionPixelSize(BaseR.dimen.lib_percent_40dp)
                val bottom = resources.getDimensionPixelSize(BaseR.dimen.lib_percent_36dp)
                binding.btnPre.visibility = View.GONE
                binding.btnNext.setText(R.string.next_fix_2190)
                binding.btnNext.layoutParams = (binding.btnNext.layoutParams as ConstraintLayout.LayoutParams).apply {
                    setMargins(margin40, 0, margin40, bottom)
                }
            }
            // Middle question: Previous is shown and Next gets uneven side margins so both buttons
            // share the row.
            2 -> {
                val left = resources.getDimensionPixelSize(BaseR.dimen.lib_percent_24dp)
                val right = resources.getDimensionPixelSize(BaseR.dimen.lib_percent_33dp)
                val bottom = resources.getDimensionPixelSize(BaseR.dimen.lib_percent_36dp)
                binding.btnPre.visibility = View.VISIBLE
                binding.btnNext.setText(R.string.next_fix_2190)
                binding.btnNext.layoutParams = (binding.btnNext.layoutParams as ConstraintLayout.LayoutParams).apply {
                    setMargins(left, 0, right, bottom)
                }
            }
            else -> {
                // Only the text changes here; visibility and margins stay as stage 1 or 2 last set
                // them.
                binding.btnNext.setText(R.string.confirm)
            }
        }
    }

    /**
     * Checks each recorded answer against the set of accepted answers from dispatchQuestion. A
     * miss marks failure, but the loop continues, so every wrong question sends its own fail
     * event.
     */
    private fun submitAnswers() {
        AnalyticsManager.sendEventSimple("final_retrieve_quiz_confirm")
        mLifecycleScope.launch {
            var passed = true
            // Covers answered questions only. A follow-up that was removed had its answer deleted
            // too, so it is not checked.
            mAnswerMap.forEach { (question, answer) ->
                val answers = questionRepo.dispatchQuestion(question)
                if (!answers.contains(answer)) {
                    println("Dana failed ${getString(question)} $answer $answers")
                    AnalyticsManager.sendEventNoFlag(
                        "final_retrieve_fail", mapOf(
                            "which" to questionRepo.getQuestionLabel(question)
                        )
                    )
                    passed = false
                }
            }
            // The scope runs on Default, so the toast, navigation and dialog need the main thread.
            withContext(Dispatchers.Main) {
                if (passed) {

                    AnalyticsManager.sendEventSimple("final_retrieve_success")

                    // Custom toast view, placed at the bottom across the full width and lifted by
                    // the 72dp dimension.
                    Toast(applicationContext).apply {
                        duration = Toast.LENGTH_SHORT
                        view = layoutInflater.inflate(R.layout.layout_answer_toast, null)
                        this.setGravity(
                            Gravity.BOTTOM or Gravity.FILL_HORIZONTAL,
                            0,
                            resources.getDimensionPixelSize(BaseR.dimen.lib_percent_72dp)
                        )
                    }.show()
                    // On success, restarts through the splash screen with RESET_ANSWER as the
                    // source.
                    SplashActivity.startSplash(this@ResetPwdAnswerActivity, CalculatorFrom.RESET_ANSWER, false)
                    AnswerExperimentUtil.refreshAnswerFailTime(true)
                } else {
                    // On failure, the dialog's callback finishes this activity.
                    showExitDialog()

                    AnswerExperimentUtil.refreshAnswerFailTime(false)
                }
            }
        }
    }

    override fun createBinding(): ActivityResetPwdAnswerBinding {
        return ActivityResetPwdAnswerBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        // Back, whether from the system or from backLayout's listener, goes through an exit
        // confirmation instead of finishing at once.
        showExitConfirm()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels work still running, such as a submit in progress, once the activity is gone.
        mLifecycleScope.cancel()
    }

    /**
     * An answer of -1 records nothing and only redraws. Navigation uses it to show a stored choice
     * or to clear all highlights, since -1 matches none of 0 to 3. The progress bar is answered
     * count times 100 against question count times 100, so 3 of 6 answered gives 300 of 600.
     */
    fun selectAnswer(
        binding: ActivityResetPwdAnswerBinding,
        answer: Int
    ) {
        if (answer != -1) {
            val question = mQuestions[mCurrentQuestion]
            mAnswerMap[question.getId()] = answer
            println("Dana answerMap: $mAnswerMap")
        }
        // This must run after recording, because the follow-up decision reads the stored answer.
        updateQuestionSequence()
        binding.pbAnswer.progress = mAnswerMap.size * 100

        binding.ivOption1.isSelected = answer == 0
        binding.ivOption2.isSelected = answer == 1
        binding.ivOption3.isSelected = answer == 2
        binding.ivOption4.isSelected = answer == 3

        binding.llOption1.setBackgroundResource(if (answer == 0) R.drawable.bg_answer_sel else R.drawable.bg_answer)
        binding.llOption2.setBackgroundResource(if (answer == 1) R.drawable.bg_answer_sel else R.drawable.bg_answer)
        binding.llOption3.setBackgroundResource(if (answer == 2) R.drawable.bg_answer_sel else R.drawable.bg_answer)
        binding.llOption4.setBackgroundResource(if (answer == 3) R.drawable.bg_answer_sel else R.drawable.bg_answer)

        binding.tvOption1.setTextColor(ContextCompat.getColor(this, if (answer == 0) R.color.c_2760EF else R.color.white))
        binding.tvOption2.setTextColor(ContextCompat.getColor(this, if (answer == 1) R.color.c_2760EF else R.color.white))
        binding.tvOption3.setTextColor(ContextCompat.getColor(this, if (answer == 2) R.color.c_2760EF else R.color.white))
        binding.tvOption4.setTextColor(ContextCompat.getColor(this, if (answer == 3) R.color.c_2760EF else R.color.white))
    }

    // Inserts the follow-up question after the current one when option 0 is chosen, removes it otherwise
    private fun updateQuestionSequence() {
        // Returns the follow-up question for the current id, or null when it has none. Because the
        // check compares against the next entry, a follow-up already in place is not inserted
        // twice.
        val mainQuestion = questionRepo.getTimeQuestion(mQuestions[mCurrentQuestion].getId())
        println("Dana sub $mainQuestion")
        if (mainQuestion != null) {
            val shouldInsertSubQuestion = when (getSelectedAnswer()) {
                0 -> true
                else -> false
            }
            val next = mQuestions.getOrNull(mCurrentQuestion + 1)
            if (shouldInsertSubQuestion) {
                println("Dana have sub")
                if (next != mainQuestion) {
                    println("Dana add sub")
                    mQuestions.add(mCurrentQuestion + 1, mainQuestion)
                    println("Dana $mAnswerMap")
                    println("Dana $mQuestions")
                }
            } else {
                println("Dana no sub")
                if (next == mainQuestion) {
                    println("Dana remove sub")
                    // The follow-up's answer is removed with it, so submitAnswers does not check
                    // it and the answer count can still equal the list size.
                    mAnswerMap.remove(mQuestions[mCurrentQuestion + 1].getId())
                    mQuestions.removeAt(mCurrentQuestion + 1)
                    println("Dana $mAnswerMap")
                    println("Dana $mQuestions")
                }
            }
            // The list length changed, so the bar's max follows. For example, 5 questions plus one
            // follow-up gives 600.
            binding.pbAnswer.max = mQuestions.size * 100
        }
        println("Dana questions ${mQuestions.map { it.getAnswerText().take(10) }}")
    }

    private fun goToNextQuestion() {

        // Submits only when every question is answered and the last one is shown. For 5 questions
        // all answered at index 4, both 5 == 5 and 4 == 4 hold. Next is disabled until the current
        // question is answered.
        if (mAnswerMap.size == mQuestions.size && mCurrentQuestion == mAnswerMap.size - 1) {
            submitAnswers()
            return
        }
        mCurrentQuestion++

        selectAnswer(binding, getSelectedAnswer() ?: -1)
        bindQuestion(binding)
        updateNextButton(binding)
    }

    private fun goToPreviousQuestion() {
        AnalyticsManager.sendEventSimple("final_retrieve_quiz_prev")

        // Index 0 is never passed here, because Previous is hidden at stage 1.
        mCurrentQuestion--
        bindQuestion(binding)
        updateNextButton(binding)
        // Restores the highlight of the stored answer after the text is rebound.
        selectAnswer(binding, getSelectedAnswer() ?: -1)
    }

    /**
     * The extra note appears only for the video question. Options 3 and 4 are shown only when
     * there are exactly four options; any other count hides both rows.
     */
    private fun bindQuestion(binding: ActivityResetPwdAnswerBinding) {
        val question = mQuestions[mCurrentQuestion]
        if (question.getId() == R.string.question_2_1_video) {
            println("Dana 111")
            binding.tvQuestionNote.visibility = View.VISIBLE
            binding.tvQuestionNote.setText(R.string.question_2_1_video_note)
        } else {
            println("Dana 222 ${question.getId()} ${R.string.question_2_1_video}")
            binding.tvQuestionNote.visibility = View.GONE
        }
        binding.tvQuestion.text = question.getAnswerText()
        val opts = question.getOptions()
        binding.tvOption1.text = opts[0]
        binding.tvOption2.text = opts[1]
        if (opts.size == 4) {
            showExtraOptions(binding)
            binding.tvOption3.text = opts[2]
            binding.tvOption4.text = opts[3]
        } else {
            hideExtraOptions(binding)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer removes itself on the first value, so the question list is built once. A
        // null value closes the screen.
        salt.beanData.observe(this@ResetPwdAnswerActivity) {
            salt.beanData.removeObservers(this@ResetPwdAnswerActivity)
            if (it == null) {
                finish()
                return@observe
            }
            var answerIndex = it.currentAnswer.toInt()
            // Valid groups are 1 to 6. Any other value, such as 0 or 7, is replaced by
            // Random.nextInt(1, 7), whose upper bound is exclusive, and saved so the same group is
            // used next time.
            if (answerIndex < 1 || answerIndex >= 7) {
                val new = Random.nextInt(1, 7)
                AnswerExperimentUtil.updateCurrentAnswer(new.toLong())
                answerIndex = new
            }
            this.answerIndex = answerIndex
            mQuestions = questionRepo.getGroupQuestions(answerIndex).toMutableList()
            setupQuestionLayout()
        }

        // Debug builds only: runs the repository checks and reports in the background scope, one
        // after another in the order written.
        if (isDebuggable()) {
            mLifecycleScope.launch {

                questionRepo.checkPhotoKept()
                questionRepo.reportLastPictureAdd()

                questionRepo.checkVideoKept()
                questionRepo.reportLastVideoAdd()

                questionRepo.checkNoteTime()
                questionRepo.reportLastNoteUpdate()

                questionRepo.checkAudioKept()
                questionRepo.reportLastAudioAdd()

                questionRepo.checkDownloadKept()
                questionRepo.reportLastDownload()

                questionRepo.reportFirstUse()

                questionRepo.checkPhotoAlbum()
                questionRepo.checkVideoAlbum()

                questionRepo.checkBackupCount()
            }
        }
    }

    private fun setupQuestionLayout() {
        // On screens taller than 2:1, the question gets wider spacing and 20sp text, and each
        // option row is 60dp tall.
        if (isTallScreen()) {
            binding.tvQuestion.layoutParams = (binding.tvQuestion.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(
                    resources.getDimensionPixelSize(BaseR.dimen.lib_percent_40dp),
                    resources.getDimensionPixelSize(BaseR.dimen.lib_percent_56dp),
                    resources.getDimensionPixelSize(BaseR.dimen.lib_percent_40dp),
                    0
                )
            }
            binding.tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            binding.llOptions.layoutParams = (binding.llOptions.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(0, resources.getDimensionPixelSize(BaseR.dimen.lib_percent_41dp), 0, 0)
                // ConstraintLayout uses goneTopMargin instead of the top margin when the view this
                // is constrained to is GONE.
                goneTopMargin = resources.getDimensionPixelSize(BaseR.dimen.lib_percent_81dp)
            }
            val height = resources.getDimensionPixelSize(BaseR.dimen.lib_percent_60dp)
            binding.llOption1.layoutParams =
                (binding.llOption1.layoutParams as LinearLayoutCompat.LayoutParams).apply {
                    this.height = height
                }
            binding.llOption2.layoutParams =
                (binding.llOption2.layoutParams as LinearLayoutCompat.LayoutParams).apply {
                    this.height = height
                }
            binding.llOption3.layoutParams =
                (binding.llOption3.layoutParams as LinearLayoutCompat.LayoutParams).apply {
                    this.height = height
                }
            binding.llOption4.layoutParams =
                (binding.llOption4.layoutParams as LinearLayoutCompat.LayoutParams).apply {
                    this.height = height
                }
        }
        binding.pbAnswer.max = mQuestions.size * 100
        println("Dana pbAnswer.max:${binding.pbAnswer.max}")
        // Starts at the first question, then binds it and sets up the buttons before the listeners
        // are attached.
        mCurrentQuestion = 0
        bindQuestion(binding)
        updateNextButton(binding)
        binding.backLayout.setOnBackClickListener { onBackPressed() }
        binding.btnNext.setOnClickListener { goToNextQuestion() }
        binding.btnPre.setOnClickListener { goToPreviousQuestion() }
        // Each option tap records its index and then refreshes the Next button's state.
        binding.llOption1.setOnClickListener {
            selectAnswer(binding, 0)
            updateNextButton(binding)
        }
        binding.llOption2.setOnClickListener {
            selectAnswer(binding, 1)
            updateNextButton(binding)
        }
        binding.llOption3.setOnClickListener {
            selectAnswer(binding, 2)
            updateNextButton(binding)
        }
        binding.llOption4.setOnClickListener {
            selectAnswer(binding, 3)
            updateNextButton(binding)
        }
    }

    private fun showExtraOptions(binding: ActivityResetPwdAnswerBinding) {
        binding.llOption3.visibility = View.VISIBLE
        binding.llOption4.visibility = View.VISIBLE
    }

    private fun hideExtraOptions(binding: ActivityResetPwdAnswerBinding) {
        binding.llOption3.visibility = View.GONE
        binding.llOption4.visibility = View.GONE
    }

    private fun isTallScreen(): Boolean {
        val metric = resources.displayMetrics
        val h = metric.heightPixels.toFloat()
        val w = metric.widthPixels.toFloat()
        // A 1080x2400 screen gives about 2.22 and counts as tall; a 1080x1920 screen gives about
        // 1.78 and does not.
        return h / w > 2f
    }

    private fun showExitConfirm() {
        val exitDialog = ExitAnswerDialog.create(this)
        exitDialog.show()
        // The listener is set after show(). Only the confirm path is handled here; it sends an
        // event and finishes.
        exitDialog.setOnConfirmClickListener {
            AnalyticsManager.sendEventSimple("final_retrieve_exit_yes_click")
            exitDialog.dismiss()
            finish()
        }
    }

    private fun showExitDialog() {
        // Shown after a failed check; closing it finishes the activity.
        AuthenticationFailedDialog.create(this) {
            finishAndReturn()
        }.show()
    }

    private fun finishAndReturn() {
        finish()
    }
}
