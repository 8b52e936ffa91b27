/*
 * Lets the user pick a question from a fixed string-array list, or keep the one saved in
 * CalBeanRepository, and type an answer for it. A confirm dialog with a countdown returns the
 * question and answer, and these are written into the loaded CalBean and saved. The "from" extra
 * is set by start() and read again in several places. It decides the back-key handling, which
 * views are shown, whether an interstitial is loaded, and where navigateBackByFrom goes once the
 * user confirms or skips. For the CALCULATOR case, the interstitial's close callback does the
 * final step of starting LauncherActivity and finishing.
 */
package com.calculator.velrevel.calculator.act

import galbetor.AdFrequencyController
import galbetor.AdHelper
import galbetor.AdListenerAdapter
import galbetor.AdShowState
import galbetor.DensityUtil
import galbetor.InterstitialAdLoader
import galbetor.KeyboardUtils
import galbetor.ProblemEventTracker
import galbetor.hideSoftInputFromWindow

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrafen.velrevel.base.model.utils.VipUtils
import com.calculator.velrevel.R
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.calculator.data.CalBeanRepository
import com.calculator.velrevel.calculator2.base.CalculatorFrom
import com.calculator.velrevel.databinding.ActivitySetProblemBinding
import com.calculator.velrevel.databinding.DialogProblemConfirmBinding
import com.calculator.velrevel.launcher.LauncherActivity

import kotlinx.coroutines.launch

class SetProblemActivity: BaseActivity<ActivitySetProblemBinding>() {

    companion object {
        /**
         * Puts the enum's string form into the "from" extra. navigateBackByFrom turns it back into
         * an enum with valueOf, so the extra must match one of the SetProblemFrom constants
         * exactly.
         */
        fun start(context: Context, from: SetProblemFrom) {
            val intent = Intent(context, SetProblemActivity::class.java)
            intent.putExtra("from", from.toString())
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until the repository LiveData emits. A null here means a confirmed answer is not
     * saved, although navigation still happens.
     */
    private var calBean: CalBean? = null

    private val adController = AdFrequencyController()
    /**
     * Decided once, when the activity is constructed. For VIP users it stays null, so every use
     * below goes through ?. and does nothing.
     */
    private val interstitialAd = if (VipUtils.isVip()) {
        null
    } else {
        InterstitialAdLoader()
    }
    private val problemState = ProblemEventTracker()
    /**
     * Loads an interstitial only for non-VIP users who came from CALCULATOR, and only when
     * adController allows it. The show is recorded when loading starts, not when the ad appears.
     */
    private fun loadAd() {
        if (VipUtils.isVip()){
            return
        }
        val from = intent?.getStringExtra("from") ?: SetProblemFrom.NORMAL.toString()
        if (from == SetProblemFrom.CALCULATOR.toString()) {
            if (adController.canShowAd()) {
                AdHelper.prepareAd(this@SetProblemActivity,false)
                adController.recordAdShown()
                interstitialAd?.setAdListener(object : AdListenerAdapter(){
                    // Closing the ad is the exit path for CALCULATOR navigation:
                    // navigateBackByFrom shows the ad and leaves launching and finishing to this
                    // callback.
                    override fun onAdClose() {
                        super.onAdClose()
                        LauncherActivity.startLauncher(this@SetProblemActivity)
                        this@SetProblemActivity.finish()
                    }
                    override fun onAdShow() {
                        super.onAdShow()
                        val adShowState = AdShowState
                        adShowState.setInterstitialShowing(true)
                        adShowState.setAdShowing(true)
                    }
                })
                interstitialAd?.load(this@SetProblemActivity)
            }
        }
    }

    override fun setStatusBar() {
        window.statusBarColor = ContextCompat.getColor(activity, R.color.color_3973FC)
    }

    override fun createBinding(): ActivitySetProblemBinding = ActivitySetProblemBinding.inflate(layoutInflater)

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 判断点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The tracker is told about every back press, whatever the origin. Only the CALCULATOR
            // origin then overrides the default back behaviour.
            problemState.onBackKey()
            val from = intent?.getStringExtra("from") ?: SetProblemFrom.NORMAL.toString()
            // 如果是从计算器界面点击进来的
            if (from == SetProblemFrom.CALCULATOR.toString()) {
                SplashActivity.start(this,CalculatorFrom.NORMAL, false)
                finish()
                // Returning true consumes the key, so the superclass back handling does not also
                // run after finish().
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views and click wiring are set up before the ad load starts.
        initViews()
        loadAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        interstitialAd?.destroy()
    }

    /**
     * Finds the first occurrence of the marker text and colours its 9 characters with the accent
     * colour. Text before and after it gets the default colour. For "ab11223344=cd", codeStart is
     * 2, the accent covers 2 to 11 and the default covers 0 to 2 and 11 to 13. If the marker is
     * missing, the text comes back with no spans.
     */
    private fun highlightCodeSpan(command: String): SpannableStringBuilder {
        val codeStart = command.indexOf("11223344=")
        val codeEnd = command.length
        val codeColor = Color.parseColor("#3973FC")
        val defaultColor =
            ContextCompat.getColor(activity, R.color.common_nav_icon_png_color)

        val spannable = SpannableStringBuilder()
        spannable.append(command)

        if (codeStart != -1) {
            spannable.setSpan(
                ForegroundColorSpan(defaultColor),
                0,
                codeStart,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(codeColor),
                codeStart,
                codeStart + 9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(defaultColor),
                codeStart + 9,
                codeEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    private fun initViews() {
        // The activity itself is the click listener here, so these taps are routed into onClick by
        // view id.
        viewBinding.footerText.setOnClickListener(this)
        viewBinding.summaryText.setOnClickListener(this)
        viewBinding.layout.setOnClickListener {
            viewBinding.etAnswer.hideSoftInputFromWindow()
        }
        val from = intent?.getStringExtra("from") ?: SetProblemFrom.NORMAL.toString()
        if (from == SetProblemFrom.SETTING.toString()) {
            // INVISIBLE rather than GONE keeps the skip text's space in the layout, while the icon
            // takes over as a plain close button.
            viewBinding.footerText.visibility = View.INVISIBLE
            viewBinding.iconView.visibility = View.VISIBLE
            viewBinding.iconView.setOnClickListener(this)
        }
        // Set subtitle format
        val subTitleFormat = resources.getString(R.string.input_count)
        viewBinding.subtitleText.text = String.format(subTitleFormat, 0)
        viewBinding.etAnswer.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The count uses the raw length, spaces included, so a blank answer still enables the
            // button. onClick trims it and treats the empty result separately.
            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                viewBinding.subtitleText.text = String.format(subTitleFormat, content.length)
                viewBinding.button.isEnabled = content.isNotEmpty()
            }
        })

        loadDefaultProblem()

        viewBinding.titleText.text = highlightCodeSpan(viewBinding.titleText.text.toString())
        viewBinding.button.setOnClickListener(this)
    }

    private fun loadDefaultProblem() {
        // Shows the first array entry straight away, which requires the problems array to have at
        // least one item. A saved question replaces it later.
        val problems = resources.getStringArray(R.array.problems)
        val problemsList = problems.toList()
        viewBinding.valueText.text = problemsList[0]
        viewBinding.summaryText.text = problemsList[0]

        launch {
            val repository = CalBeanRepository.getInstance(activity)
            val calBeanLiveData = repository.loadCalBean()
            // Observing with the activity as owner means each later emission also runs. Every
            // emission replaces calBean, and a non-empty saved question overwrites both texts.
            calBeanLiveData.observe(this@SetProblemActivity){
                calBean = it
                calBean?.apply {
                    if (question.isNotEmpty()){
                        viewBinding.valueText.text = question
                        viewBinding.summaryText.text = question
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.footerText -> {
                problemState.onSkip()
                // Skipping saves nothing and goes straight to the origin-based navigation.
                navigateBackByFrom()
            }

            R.id.iconView -> {
                finish()
            }

            R.id.button -> {
                // The answer is trimmed here, so one made only of whitespace counts as empty.
                val message = viewBinding.etAnswer.text.toString().trim()

                if (!TextUtils.equals(message, "")) {
                    // Closes the dropdown first so it is not left open behind the dialog.
                    hideProblemList()

                    ProblemConfirmDialog(
                        activity,
                        R.style.Theme_Fullscreen_Dialog,
                        object : ProblemConfirmDialog.OnConfirmListener {
                            override fun onConfirm(question: String, answer: String) {
                                problemState.onConfirm()
                                // Each field is written only when calBean has loaded. lockedStamp
                                // is reset to 0 with every saved answer, and navigation waits
                                // until the save call returns.
                                lifecycleScope.launch {
                                    calBean?.apply {
                                        this.question = question
                                        this.answer = answer
                                        lockedStamp = 0
                                        CalBeanRepository.getInstance(activity).saveCalBean(this)
                                    }
                                    navigateBackByFrom()
                                }
                            }
                        }).apply {
                        show()
                        // The question comes from summaryText, which holds either the saved or the
                        // selected question. The answer is the trimmed text.
                        setQuestionAndAnswer(viewBinding.summaryText.text.toString(), message)
                    }
                } else {
                    // Clearing the field makes the text watcher reset the count to 0 and disable
                    // the button.
                    viewBinding.etAnswer.setText("")
                }
            }

            R.id.summaryText -> {
                toggleProblemList()
            }
        }
    }

    /**
     * The list's visibility works as the open/closed state. Each opening builds a new layout
     * manager and adapter from the string array.
     */
    private fun toggleProblemList() {
        if (viewBinding.recyclerView.visibility == View.GONE) {
            KeyboardUtils.hideKeyboard(activity, viewBinding.etAnswer)
            viewBinding.recyclerView.visibility = View.VISIBLE
            viewBinding.imageView.setImageResource(R.drawable.set_problem_arrow_up)

            val problems = resources.getStringArray(R.array.problems)
            val problemsList = problems.toList()
            val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            viewBinding.recyclerView.layoutManager = layoutManager
            viewBinding.recyclerView.itemAnimator
            val adapter =
                ProblemAdapter(
                    activity,
                    problemsList,
                    object : ProblemAdapter.OnProblemClickListener {
                        override fun onProblemSelected(problem: String) {
                            // A pick closes the list and puts the question in both text views. It
                            // also clears the answer, so the count resets and the button turns
                            // off.
                            viewBinding.recyclerView.visibility = View.GONE
                            viewBinding.imageView.setImageResource(R.drawable.set_problem_arrow_down)
                            viewBinding.valueText.text = problem
                            viewBinding.summaryText.text = problem
                            viewBinding.etAnswer.setText("")
                        }
                    })
            viewBinding.recyclerView.adapter = adapter
            // Raising the list, the summary text and the arrow to 8dp makes the open dropdown draw
            // above neighbouring views. The else branch sets them back to 0.
            viewBinding.recyclerView.elevation = DensityUtil.dp2px(8f)
            viewBinding.summaryText.elevation = DensityUtil.dp2px(8f)
            viewBinding.imageView.elevation = DensityUtil.dp2px(8f)
        } else {
            viewBinding.recyclerView.visibility = View.GONE
            viewBinding.imageView.setImageResource(R.drawable.set_problem_arrow_down)
            viewBinding.recyclerView.elevation = DensityUtil.dp2px(0f)
            viewBinding.summaryText.elevation = DensityUtil.dp2px(0f)
            viewBinding.imageView.elevation = DensityUtil.dp2px(0f)
        }
    }

    /**
     * Only collapses the list and resets the arrow, and only when it is open. Elevation is left as
     * it is.
     */
    private fun hideProblemList() {
        if (viewBinding.recyclerView.isVisible) {
            viewBinding.recyclerView.visibility = View.GONE
            viewBinding.imageView.setImageResource(R.drawable.set_problem_arrow_down)
        }
    }

    private fun navigateBackByFrom() {
        val from = intent?.getStringExtra("from") ?: SetProblemFrom.NORMAL.toString()
        // valueOf throws for any string that is not a SetProblemFrom constant name. The NORMAL
        // fallback only applies when the extra is missing.
        val setProblemFrom = SetProblemFrom.valueOf(from)
        when (setProblemFrom) {
            SetProblemFrom.SETTING -> {
                onBackPressed()
            }
            SetProblemFrom.CALCULATOR -> {
                // 如果是从计算器界面点击进来的
                if (!VipUtils.isVip() && interstitialAd?.isReady(this) == true) {
                    interstitialAd?.show(this)
                } else {
                    LauncherActivity.startLauncher(this@SetProblemActivity)
                    finish()
                }
            }
            SetProblemFrom.NORMAL -> {
                onBackPressed()
            }
        }
    }

    private class ProblemConfirmDialog(
        context: Context,
        currentTheme: Int,
        private val listener: OnConfirmListener
    ) :
        BaseDialog<DialogProblemConfirmBinding>(context, currentTheme) {

        /**
         * Receives the question and answer read back from the dialog's own text views, not from
         * the activity.
         */
        interface OnConfirmListener {
            fun onConfirm(question: String, answer : String)
        }

        /**
         * Created in startCountdown. It is cancelled by any click that reaches onClick.
         */
        private var countDownTimer: CountDownTimer? = null

        override fun createBinding(): DialogProblemConfirmBinding =
            DialogProblemConfirmBinding.inflate(LayoutInflater.from(context))

        fun setQuestionAndAnswer(question: String, answer : String) {
            binding.questionText.text = question
            binding.answerText.text = answer
        }

        /**
         * Both buttons stop the timer and dismiss the dialog, but only the primary button reports
         * a confirm.
         */
        override fun onClick(v: View) {
            countDownTimer?.cancel()

            when (v.id) {
                R.id.button -> {
                    val question: String = binding.questionText.text.toString()
                    val answer : String = binding.answerText.text.toString()
                    listener.onConfirm(question,answer)
                }
            }
            dismiss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setupWindow()
            startCountdown()
        }

        /**
         * The primary button shows a label built from the got_it_ format, starting with "3". Only
         * onFinish enables it in this class, so the secondary button is the way out before the
         * countdown ends.
         */
        private fun startCountdown() {
            binding.button.setOnClickListener(this)
            binding.secondaryButton.setOnClickListener(this)

            val timeFormat = context.resources.getString(R.string.got_it_)
            binding.button.text = String.format(timeFormat, "3")

            // 倒计时操作
            countDownTimer = object : CountDownTimer(4000, 1000) {
                // Integer division truncates, so 2999 ms left shows "2" and 999 ms shows "0".
                override fun onTick(millisUntilFinished: Long) {
                    val second = millisUntilFinished / 1000
                    binding.button.text = String.format(timeFormat, second.toString())
                }

                override fun onFinish() {
                    binding.button.isEnabled = true
                    binding.button.text = context.resources.getString(R.string.got_it)
                }
            }

            countDownTimer?.start()
        }


    }

    private class ProblemAdapter(
        private val context: Context,
        private val problemsList: List<String>,
        private val listener: OnProblemClickListener
    ) :
        RecyclerView.Adapter<ProblemAdapter.ViewHolder>() {
        /**
         * Looks up the text view once per holder, so binding does not search the view tree again.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView: AppCompatTextView = itemView.findViewById(R.id.textView)
        }

        interface OnProblemClickListener {
            fun onProblemSelected(problem: String)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.set_problem_list_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.textView.text = problemsList[position]
            // The clicked string is captured at bind time. The click reports the text shown on
            // that row.
            holder.itemView.setOnClickListener { listener.onProblemSelected(problemsList[position]) }
            // Only the first item gets a top padding
            if (position == 0) {
                holder.itemView.setPadding(0, DensityUtil.dp2px(12f).toInt(), 0, 0)
            } else {
                holder.itemView.setPadding(0, 0, 0, 0)
            }

            // Set the background resource based on the item position
            if (position == problemsList.size - 1) {
                holder.itemView.setBackgroundResource(R.drawable.set_problem_item_last_bg)
            } else {
                holder.itemView.setBackgroundResource(R.drawable.set_problem_item_normal_bg)
            }

        }

        override fun getItemCount(): Int {
            return problemsList.size
        }
    }
}
