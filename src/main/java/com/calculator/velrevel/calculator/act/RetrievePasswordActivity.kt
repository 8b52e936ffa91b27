/*
 * Offers only two actions: going back, or opening TroubleLoggingInActivity with an analytics event
 * logged. Like AnswerProblemActivity, it finishes when an activity started with request code 17
 * returns RESULT_OK.
 */
package com.calculator.velrevel.calculator.act

import galbetor.AnalyticsHelper
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityRetrievePasswordBinding

class RetrievePasswordActivity : BaseActivity<ActivityRetrievePasswordBinding>() {

    override fun initStatusBar() {
        window.statusBarColor = ContextCompat.getColor(activity, R.color.white)
    }

    override fun createBinding(): ActivityRetrievePasswordBinding {
        return ActivityRetrievePasswordBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 17 && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.backBar.setOnBackClickListener {
            finish()
        }

        // Starts the trouble screen first and then logs the event, so the event is logged on every
        // tap regardless of how that screen behaves.
        binding.resultText.setOnClickListener {
            TroubleLoggingInActivity.launcher(this)
            AnalyticsHelper.log("calculator_pwd_reset_trouble_log")
        }
    }
}
