/*
 * Asks for an older space's password through four input fields and, when it matches, starts
 * merging that space's latest files in the background. loadPassword fills the password field off
 * the main thread. It reads SettingPrefs once a merge has been recorded, and otherwise reads
 * SpaceManager's old record, which it also copies into SettingPrefs. setupViews wires text
 * watchers and focus, editor and key listeners so focus steps forward as fields fill and back on
 * delete. The confirm handler joins the four fields, compares them with the password, and either
 * reports merge state or enqueues MergeLatestFiles before finishing.
 */
package com.calculator.velrevel.setting.act

import galbetor.AnalyticsManager
import galbetor.AppUtils2
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.calculator.newspace.SpaceManager
import com.calculator.velrevel.databinding.ActivityOldSpaceBinding
import com.calculator.velrevel.setting.SettingPrefs
import com.calculator.velrevel.setting.utils.MergeLatestFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max

class OldSpaceActivity : BaseActivity<ActivityOldSpaceBinding>() {

    /**
     * Expected password; it stays null until loadPassword's background work sets it, and a null or
     * mismatched value sends confirm down the wrong-password path. It is written on the IO
     * dispatcher and read on the main thread.
     */
    private var password: String? = null

    override fun createBinding() = ActivityOldSpaceBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadPassword()
        setupViews()
    }

    /**
     * Reports the confirm outcome in the "with" parameter, which this class sets to "correct" or
     * "error".
     */
    private fun logConfirmResult(with: String) = AnalyticsManager.sendEventNoFlag(
        "setting_other_space_confirm",
        mapOf("with" to with),
    )

    /**
     * Setting empty text fires each field's TextWatcher, so clearing all four also moves focus and
     * disables confirm through those watchers.
     */
    private fun clearFields(vararg editTexts: AppCompatEditText) {
        editTexts.forEach { editText ->
            editText.setText("")
        }
    }

    private fun loadPassword() {
        launch(Dispatchers.IO) {
            // Once a merge has been recorded, the stored latest-space password is the source;
            // SpaceManager is consulted only before that.
            if (SettingPrefs.hasMergedLatestSpace()) {
                password = SettingPrefs.getLatestSpacePassword()
            } else {
                val calBean = SpaceManager.getOldCalBean()
                password = calBean?.password
                // Only a non-empty password is copied into SettingPrefs, so a missing or blank old
                // password is never saved.
                password?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    SettingPrefs.setLatestSpacePassword(it)
                }
            }
        }
    }

    private fun setupViews() {
        binding.backLayout.setOnBackClickListener {
            finish()
        }

        // Set by the confirm click and read by the focus listeners to keep the keyboard down after
        // a wrong password; the last field's listener resets it.
        var isConfirmClickMode = false
        val editTexts = arrayOf(
            binding.etFirst,
            binding.etSecond,
            binding.etThree,
            binding.etFour
        )

        // Focus listeners are attached further down, so this initial focus does not run them or
        // show the keyboard.
        editTexts[0].requestFocus()
        focusField(*editTexts, index = 0)
        disableButtonForEmpty()

        editTexts[0].addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Text in the first field advances focus to the second; emptying it returns focus here
            // and disables confirm.
            override fun afterTextChanged(s: Editable?) {
                if (s?.toString()?.isNotEmpty() == true) {
                    focusField(*editTexts, index = 1)
                } else {
                    disableButtonForEmpty()
                    focusField(*editTexts, index = 0)
                }
            }
        })

        editTexts[1].addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s?.toString()?.isNotEmpty() == true) {
                    focusField(*editTexts, index = 2)
                } else {
                    focusField(*editTexts, index = 1)
                }
            }
        })

        editTexts[2].addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s?.toString()?.isNotEmpty() == true) {
                    focusField(*editTexts, index = 3)
                } else {
                    focusField(*editTexts, index = 2)
                }
            }
        })

        editTexts[3].addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only this watcher enables confirm, so the button turns on when the last field gets
            // text; emptying that field disables it again.
            override fun afterTextChanged(s: Editable?) {
                if (s?.toString()?.isNotEmpty() == true) {
                    enableButton()
                } else {
                    focusField(*editTexts, index = 3)
                    disableButtonForEmpty()
                }
            }
        })

        for (i in editTexts.indices) {
            val f = editTexts[i]
            val currentIndex = i

            var onFocusChangeListener: View.OnFocusChangeListener? = null
            // On gaining focus, the field redirects focus to the first empty field, or to the last
            // field when all four have text, so entry fills in order. Its own listener is detached
            // meanwhile so focusField moving focus back to it does not re-enter this code, and it
            // is reattached at the end.
            onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    f.onFocusChangeListener = null
                    val firstEmptyEdit = editTexts.find {
                        it.text.isNullOrEmpty()
                    }

                    val firstEmptyEditIndex = editTexts.indexOf(firstEmptyEdit)
                    if (firstEmptyEditIndex == -1) {
                        focusField(*editTexts, index = 3)
                    } else {
                        focusField(*editTexts, index = firstEmptyEditIndex)
                    }

                    if (!isConfirmClickMode) {
                        AppUtils2.showKeyboard(this, f)
                    } else {
                        // After a wrong password, clearFields ends with the last watcher focusing
                        // the last field; its listener first sends focus to the first field, then
                        // this branch drops that focus, leaving no field focused and no keyboard.
                        if (f == editTexts[editTexts.lastIndex]) {
                            // 密码错误时，点击最后一个 EditText 不弹出键盘
                            isConfirmClickMode = false
                            editTexts[firstEmptyEditIndex].clearFocus()
                        }
                    }

                    f.onFocusChangeListener = onFocusChangeListener
                }
            }

            f.onFocusChangeListener = onFocusChangeListener

            // Consuming IME_ACTION_NEXT keeps the keyboard's Next key from moving focus itself;
            // the watchers and focus listeners handle movement instead.
            f.setOnEditorActionListener { v, actionId, event ->
                return@setOnEditorActionListener when (actionId) {
                    EditorInfo.IME_ACTION_NEXT -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
            }

            // Delete on an empty field clears the previous field and focuses it, and on the first
            // field max keeps the index at 0. Example: with the third field empty, delete clears
            // and focuses the second, whose watcher also keeps focus there.
            f.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (f.text.isNullOrEmpty()) {
                            val index = max(currentIndex - 1, 0)
                            editTexts[index].setText("")
                            focusField(*editTexts, index = index)
                            return@setOnKeyListener true
                        }
                    }
                }
                return@setOnKeyListener false
            }
        }

        // The keyboard is hidden and confirm mode set before the comparison, so the focus changes
        // caused by clearing fields on failure do not reopen it.
        binding.tvConfirm.setOnClickListener {
            isConfirmClickMode = true
            AppUtils2.hideKeyboard(it.context, editTexts[0])

            val builder = StringBuilder()
            builder.append(editTexts[0].text)
            builder.append(editTexts[1].text)
            builder.append(editTexts[2].text)
            builder.append(editTexts[3].text)
            // The entered password is the four field texts joined in order, so 1, 2, 3, 4 gives
            // "1234".
            val input = builder.toString()

            if (password == input) {
                // With a correct password, a recorded merge or a merge still known to WorkManager
                // only shows a status toast; a new merge is enqueued only when neither holds.
                if (SettingPrefs.hasMergedLatestSpace()) {
                    AppUtils2.showToast(this.layoutInflater, R.string.files_merged_completed)
                } else {
                    if (isMergeRunning()) {
                        AppUtils2.showToast(this.layoutInflater, R.string.files_are_merging)
                    } else {
                        // 密码正确
                        AppUtils2.showToast(this.layoutInflater, R.string.password_correct)
                        logConfirmResult("correct")
                        MergeLatestFiles.enqueueWork(this, layoutInflater)
                    }
                }
                // Every correct password closes the screen, whichever branch ran.
                finish()
            } else {
                // 密码错误
                AppUtils2.showErrorToast(this.layoutInflater, R.string.password_error)
                clearFields(*editTexts)
                disableButtonForEmpty()
                logConfirmResult("error")
            }
        }
    }

    /**
     * Looks up work tagged "MergeLatestFiles" and blocks on get() for the result. No work means
     * not running; otherwise only the first entry's state is checked, and any unfinished state
     * counts as running.
     */
    private fun isMergeRunning(): Boolean {
        val workManager = WorkManager.getInstance(this)
        val infos = workManager.getWorkInfosByTag("MergeLatestFiles").get()
        if (infos.isEmpty()) {
            return false
        }
        return !infos[0].state.isFinished
    }

    /**
     * Greys the confirm button and turns off clicks; enableButton restores the active background
     * and white text.
     */
    private fun disableButtonForEmpty() {
        binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_enable_false_bg)
        binding.tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.white_40))
        binding.tvConfirm.isEnabled = false
    }

    private fun enableButton() {
        binding.tvConfirm.setBackgroundResource(R.drawable.ripple_reset_pwd_btn)
        binding.tvConfirm.setTextColor(ContextCompat.getColor(binding.etFirst.context, R.color.white))
        binding.tvConfirm.isEnabled = true
    }

    /**
     * Gives focus to the field at index and clears it from the rest, skipping fields already in
     * the wanted state. Each change can fire that field's focus listener.
     */
    private fun focusField(vararg editTexts: AppCompatEditText, index: Int) {
        editTexts.forEachIndexed { i, editText ->
            if (index == i) {
                if (!editText.hasFocus()) {
                    editText.requestFocus()
                }
            } else {
                if (editText.hasFocus()) {
                    editText.clearFocus()
                }
            }
        }
    }

    companion object
}
