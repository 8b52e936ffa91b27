/*
 * Lets the user choose how many wrong password entries trigger a prompt, starting from the value
 * stored in GuidePreferences. The count view's text holds the pending choice: the picker dialog
 * writes into it through updateCountView, and the confirm button parses it back and saves it
 * before closing. A warning line shows whenever the chosen count is below 5, both at start and
 * after each pick.
 */
package com.calculator.velrevel.calculator.act

import galbetor.AnalyticsManager
import galbetor.GuidePreferences
import galbetor.PickCountDialog
import galbetor.ToastUtils
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityForgotPasswordSetBinding

class ForgotPasswordSetActivity : BaseActivity<ActivityForgotPasswordSetBinding>(),
    View.OnClickListener{

    override fun createBinding(): ActivityForgotPasswordSetBinding {
        return ActivityForgotPasswordSetBinding.inflate(layoutInflater)
    }

    override fun onViewReady() {
        window.statusBarColor = ContextCompat.getColor(context, R.color.problem_status_bar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back button closes without saving, so a count that was picked but not confirmed is
        // discarded.
        binding.backLayout.setOnBackClickListener {
            finish()
        }
        binding.triggerView.setOnClickListener(this)
        binding.confirmView.setOnClickListener(this)

        // 当前错误次数
        binding.countView.text = GuidePreferences.getInstance().showErrorPasswordDialogCount.toString()

        val tips = getString(com.calculator.velrevel.R.string.setting_forgot_password_tips1)
        val stringBuilder = SpannableStringBuilder(tips)
        // If the tips string lacks "11223344=", indexOf returns -1 and setSpan throws; the empty
        // catch then leaves the text uncoloured instead of crashing.
        try{
            val index0 = tips.indexOf("11223344=")
            stringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#779DFF")),
                index0,
                index0 + "11223344=".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }catch (e:Exception){

        }
        binding.tips.text = stringBuilder
        // 低于5次显示提示
        if(GuidePreferences.getInstance().showErrorPasswordDialogCount < 5){
            binding.lowCountTips.visibility = View.VISIBLE
        }else{
            binding.lowCountTips.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            R.id.triggerView -> {
                // The dialog opens with the count currently shown, and its confirm callback hands
                // back the chosen value as a string.
                PickCountDialog(this,R.style.NewDialogStyle,binding.countView.text.toString()).apply {
                    setOnConfirmListener {
                        updateCountView(it)
                    }
                    show()
                }
            }
            R.id.confirmView -> {
                ToastUtils.showToast(this,resources.getString(R.string.set_success))
                // The saved value is read from the view text, so whatever the dialog last wrote
                // there is what gets stored.
                val count = binding.countView.text.toString()
                GuidePreferences.getInstance().showErrorPasswordDialogCount = count.toInt()
                AnalyticsManager.sendEventNoFlag("settings_prompt_confirm_click",
                    mapOf("count" to count))

                finish()
            }
        }
    }

    /**
     * The string from the dialog must parse as an integer; for example, "4" shows the warning and
     * "6" hides it.
     */
    private fun updateCountView(it: String) {
        // 更新当前次数
        binding.countView.text = it
        if(it.toInt() < 5){
            binding.lowCountTips.visibility = View.VISIBLE
        }else{
            binding.lowCountTips.visibility = View.GONE
        }
    }

}
