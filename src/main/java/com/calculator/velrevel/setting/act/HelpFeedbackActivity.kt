/*
 * Shows the help screen: a vertical list of FAQ entries from a string array, plus a row that opens
 * the feedback form with the general type. On opening it reports a page-view event tagged with the
 * caller's "from" value. Tapping an FAQ entry opens the details screen with the tapped position as
 * an extra.
 */
package com.calculator.velrevel.setting.act

import galbetor.AnalyticsManager

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityHelpFeedbackBinding
import com.calculator.velrevel.setting.SettingAnalytics
import com.calculator.velrevel.setting.adapter.HelpFAQAdapter
import com.safedk.android.utils.Logger

class HelpFeedbackActivity : BaseActivity<ActivityHelpFeedbackBinding>() {
    companion object {
        /**
         * The same null-guarded launch helper as in FeedbackActivity; a null intent starts
         * nothing.
         */
        fun Context.startActivitySafely(intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            startActivity(intent)
        }

        fun start(context: Context, from: String) {
            val intent = Intent(context, HelpFeedbackActivity::class.java)
            intent.putExtra("from", from)
            context.startActivitySafely(intent)
        }
    }

    override fun createBinding(): ActivityHelpFeedbackBinding {
        return ActivityHelpFeedbackBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews(binding)
        // A missing "from" extra is reported as an empty string.
        val from = intent.getStringExtra("from") ?: ""
        AnalyticsManager.sendEventNoFlag("faq_show_pv", mapOf("from" to from))
    }

    private fun setupViews(binding: ActivityHelpFeedbackBinding) {
        binding.backLayout.setOnBackClickListener {
            finish()
        }

        binding.rlSendFeedback.setOnClickListener {
            SettingAnalytics.trackFeedbackClick()
            // Always opens the form as TYPE_OTHER, so the mail subject carries no section label.
            FeedbackActivity.start(context, FeedbackActivity.TYPE_OTHER)
        }

        val faqs = resources.getStringArray(R.array.help_feedback_faq)

        binding.recyclerViewFAQ.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        // The click callback's second argument is ignored; only the position is passed on, as the
        // "position" extra.
        binding.recyclerViewFAQ.adapter = HelpFAQAdapter(context, faqs) { position, _ ->
            val intent = Intent(context, QuestionDetailsActivity::class.java)
            intent.putExtra("position", position)
            startActivitySafely(intent)
        }
    }
}
