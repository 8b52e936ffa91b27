/*
 * Collects free-text feedback plus an optional lost-file answer and hands it to a mail client as a
 * prefilled message. The screen type arrives through the start helper's extra and only changes the
 * subject label. Submitting gathers file counts off the main thread, reports them to analytics,
 * formats the body and opens a chooser, then marks the mail as sent. The lifecycle callbacks pass
 * that sent flag from pause through restart to resume, so that coming back from the mail client
 * shows a thank-you toast and closes the screen.
 */
package com.calculator.velrevel.setting.act

import galbetor.ActivityUtil
import galbetor.AnalyticsReporter
import galbetor.CrashReporter
import galbetor.FileCountRecord
import galbetor.countVelrevelFiles
import galbetor.showToast

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.renrafen.lib.tools.AppUtil
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityFeedbackBinding
import com.safedk.android.utils.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    /**
     * Set true only in onRestart and false in onPause, so it starts false and becomes true only
     * after the screen has been stopped and brought back.
     */
    private var isVisible = false
    private var problemChecked = false
    /**
     * Set true right after the chooser opens; onPause moves it into leftAfterSend and onRestart
     * moves it back, so onResume sees it only on a real return.
     */
    private var emailSent = false
    private var feedbackType = TYPE_OTHER
    private var leftAfterSend = false
    /**
     * Holds "yes", "no" or "unchosen"; it is sent to analytics and the mail body, and reset
     * whenever the lost-file box is cleared.
     */
    private var choice = "unchosen"

    override fun createBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.btnSubmit -> {
                submitFeedback()
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to TYPE_OTHER when the extra is missing, which gives an empty subject label.
        feedbackType = intent.getIntExtra(EXTRA_TYPE, TYPE_OTHER)
        binding.layoutTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.c_262C36))
        binding.layoutTitle.setOnBackClickListener {
            finish()
        }
        binding.layoutTitle.setLevelOnePage(false)
        binding.btnSubmit.setOnClickListener(this)
        // Stays disabled until the text watcher below sees at least one character.
        binding.btnSubmit.isEnabled = false
        binding.btnSubmit.setTextColor(ContextCompat.getColor(context, R.color.white_50))
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Null and empty text both take the disabled branch, so deleting the last
                // character greys the button out again.
                if (s?.isNotEmpty() == true) {
                    binding.btnSubmit.background = ContextCompat.getDrawable(context, R.drawable.select_blue_enable)
                    binding.btnSubmit.setTextColor(ContextCompat.getColor(context, R.color.white))
                    binding.btnSubmit.isEnabled = true
                } else {
                    binding.btnSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.base_blue_50))
                    binding.btnSubmit.setTextColor(ContextCompat.getColor(context, R.color.white_50))
                    binding.btnSubmit.isEnabled = false
                }
            }

        })

        binding.lostFileCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            problemChecked = isChecked
            if(isChecked) {
                binding.deleteDesGroup.visibility = View.VISIBLE
            } else {
                binding.deleteDesGroup.visibility = View.GONE
                // Clearing the box wipes the answer, so a yes/no that is no longer shown is not
                // submitted.
                choice = "unchosen"
                binding.yesRadio.isChecked = false
                binding.noRadio.isChecked = false
            }
        }

        binding.yesRadio.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                choice = "yes"
                // The two radios are kept exclusive by hand: checking one unchecks the other,
                // whose listener then ignores the unchecked state.
                binding.noRadio.isChecked = false
            }
        }

        binding.noRadio.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                choice = "no"
                binding.yesRadio.isChecked = false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isVisible = false
        // Hands the sent flag over to leftAfterSend, so a pause alone, without a stop and restart,
        // never triggers the thank-you.
        if (emailSent) {
            emailSent = false
            leftAfterSend = true
        }
    }

    override fun onRestart() {
        super.onRestart()
        isVisible = true
        // Trace: the chooser opens (emailSent true), then onPause (emailSent false, leftAfterSend
        // true), onStop, onRestart (isVisible and emailSent true), and onResume (toast and
        // finish).
        if (leftAfterSend) {
            emailSent = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared here so that a stale leftAfterSend cannot bring emailSent back on a later
        // restart.
        leftAfterSend = false
        // Back from the mail client after sending: thank the user and close
        if (!ActivityUtil.isFromBackground(this) && emailSent && isVisible) {
            emailSent = false
            showToast(R.string.feedback_thank)
            finish()
        }
    }


    /**
     * Counts files on the IO dispatcher (the count is a blocking Room query), reports analytics on
     * the main thread, then builds the mail on the IO dispatcher and opens a client chooser.
     */
    private fun submitFeedback() {
        launch(Dispatchers.Main) {
            val fileCounts = withContext(Dispatchers.IO) { countVelrevelFiles() }
            // Joins the first two counts as "a,b", so 3 and 5 give "3,5"; the same string goes to
            // analytics, the crash report and the mail body.
            val hideFiles = "${fileCounts[0]},${fileCounts[1]}"
            val recordCounts = "${FileCountRecord.appFileCount},${FileCountRecord.realFileCount}"
            AnalyticsReporter.trackFeedbackSubmit(hideFiles, recordCounts, problemChecked, choice)
            val instanceId = FileCountRecord.getAppInstanceId()

            withContext(Dispatchers.IO) {
                val base = resources.getString(R.string.feedback)
                val type = when(feedbackType) {
                    TYPE_TRANSFER -> getString(R.string.label_file_transfer)
                    TYPE_HIDE_APP -> getString(R.string.label_hide_apps)
                    else -> ""
                }
                // With TYPE_OTHER the label is empty, so the subject is the base text, two spaces
                // and the version name.
                val subject = "$base $type ${AppUtil.getVersionName(context)}"
                val toEmail = resources.getString(R.string.feedback_email)
                val content = binding.etContent.text.toString()
                val contentFormat = resources.getString(R.string.feedback_text)
                // The format string from resources must accept these nine arguments in this order.
                val message = String.format(contentFormat, content, Build.MODEL, Build.VERSION.RELEASE, "2.3.8", instanceId, problemChecked.toString(), choice, hideFiles, recordCounts)

                val email = Intent(Intent.ACTION_SENDTO)
                email.type = "text/html"
                // Using mailto: data with ACTION_SENDTO limits the chooser to apps that handle
                // mail addresses.
                email.data = Uri.parse("mailto:")
                email.putExtra(Intent.EXTRA_EMAIL, arrayOf(toEmail))
                email.putExtra(Intent.EXTRA_SUBJECT, subject)
                email.putExtra(Intent.EXTRA_TEXT, message)
                try {
                    // the user can choose the email client
                    if(problemChecked && choice == "no" && content.length > 20) {
                        CrashReporter.recordException2(RuntimeException("feedback_lose_file"), content, hideFiles, recordCounts)
                    }

                    withContext(Dispatchers.Main) {
                        startActivitySafely(Intent.createChooser(email, ""))
                        // Set in the same main-thread step as the launch, so it is already true
                        // when onPause follows.
                        emailSent = true
                    }
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        const val TYPE_OTHER = 0
        const val TYPE_TRANSFER = 1
        const val TYPE_HIDE_APP = 2

        /**
         * Does nothing for a null intent; otherwise it writes a log line and starts the intent
         * from this context.
         */
        fun Context.startActivitySafely(intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            startActivity(intent)
        }

        fun start(context: Context?, type: Int) {
            val intent = Intent(context, FeedbackActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            // A null context skips the launch entirely.
            context?.startActivitySafely(intent)
        }
    }
}
