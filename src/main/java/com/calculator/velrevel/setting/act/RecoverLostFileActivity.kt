/*
 * Offers a single start button that records the click and opens CheckLostFileDialog; the back
 * control closes the screen.
 */
package com.calculator.velrevel.setting.act

import com.calculator.velrevel.setting.dialog.CheckLostFileDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calculator.velrevel.base.BaseActivity
import com.calculator.hideu.databinding.ActivityRecoverLostFileBinding
import com.calculator.velrevel.setting.SettingAnalytics

class RecoverLostFileActivity : BaseActivity<ActivityRecoverLostFileBinding>() {

    override fun createBinding() = ActivityRecoverLostFileBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            backLayout.setOnBackClickListener {
                finish()
            }
            startBt.setOnClickListener {
                SettingAnalytics.trackRecoverButtonClick()
                CheckLostFileDialog(this@RecoverLostFileActivity).show()
            }
        }
    }

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun launch(context: Context) {
            val intent = Intent(context, RecoverLostFileActivity::class.java)
            context.startActivity(intent)
        }
    }
}
