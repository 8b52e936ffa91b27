/*
 * Holds the password-answer state flow: it reads the stored CalBean from PasswordStore, changes
 * its answer count, fail time or calm time, then either saves it again or sends it in a local
 * broadcast. Most methods do their work in a coroutine on AppScope and return at once, so any
 * result lands after the call returns. The retrieve dialog and the retrieve-click handler measure
 * time with NtpTime and compare the time since the last failed answer with the window hours from
 * RemoteConfigManager.
 */
package galbetor

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.Dispatchers
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.calculator.pwd.ResetPwdAnswerActivity
import com.calculator.velrevel.remoteconfig.RemoteConfigManager

public object AnswerExperimentUtil {

    private const val TAG = "AnswerExperimentUtil"
    private const val ACTION_ANSWER_MODIFY = "answer_modify"
    private const val KEY_DATA = "data"

    public fun isAvailable(): Boolean = true

    private val repository = PasswordStore.getInstance()

    /**
     * The retrieve dialog is shown only when this is true, and it starts false.
     */
    public var enabled: Boolean = false

    /**
     * Gets NTP time off the main thread, then switches to Main to log the event and show
     * QuickAnswerDialog with the bean's fail time and that time.
     */
    public fun showRetrieveDialog(context: Context, bean: CalBean, from: String) {
        if(!AnswerExperimentUtil.enabled) return
        Coroutines.launch(AppScope) {
            val now = NtpTime.syncTime()
            Coroutines.withContext(Dispatchers.Main) {
                AnalyticsManager.sendEvent("final_retrieve_dialog_pv", mapOf("from" to from))
                QuickAnswerDialog.create(context, bean.answerFailTime, now).show()
            }
        }
    }

    public fun saveBean(bean: CalBean) {
        Coroutines.launch(AppScope) {
            AnswerExperimentUtil.repository.saveBean(bean)
        }
    }

    /**
     * Always sets currentAnswer to 0. When error is true it clears answerFailTime and saves the
     * bean; otherwise it stamps NTP time and only broadcasts the bean.
     */
    public fun refreshAnswerFailTime(error: Boolean) {
        Coroutines.launch(AppScope) {
            val passwordBean = AnswerExperimentUtil.repository.readBeanFromDatabase() ?: return@launch
            passwordBean.apply {
                currentAnswer = 0
                AnswerExperimentUtil.getTag()
                if (error) {
                    answerFailTime = 0
                    saveBean(passwordBean)
                } else {
                    val currentTimeMillis = NtpTime.syncTime()
                    answerFailTime = currentTimeMillis
                    broadcastBean(passwordBean)
                }
            }
        }
    }

    /**
     * True only when startTime is nonzero and after endTime, e.g. 5000 and 3000 gives true, while
     * 0 or an equal endTime gives false.
     */
    public fun isTimeElapsed(startTime: Long, endTime: Long): Boolean {
        return startTime != 0L && startTime - endTime > 0
    }

    /**
     * Receivers match on the action and extra key that the getters below expose.
     */
    public fun broadcastBean(bean: CalBean) {
        val intent = Intent(ACTION_ANSWER_MODIFY)
            .apply {
                putExtra(KEY_DATA, bean)
            }
        LocalBroadcastManager.getInstance(VelreVelApplication.getInstance()).sendBroadcast(intent)
    }

    public fun updateCurrentAnswer(currentAnswer: Long) {
        Coroutines.launch(AppScope) {
            val passwordBean = AnswerExperimentUtil.repository.readBeanFromDatabase() ?: return@launch
            passwordBean.apply {
                this.currentAnswer = currentAnswer
                AnswerExperimentUtil.broadcastBean(this)
            }
        }
    }

    /**
     * saveBean starts its own coroutine, so the write may still be running when this returns.
     */
    public suspend fun updateCalmTime(time: Long) {
        val passwordBean = AnswerExperimentUtil.repository.readBeanFromDatabase() ?: return
        passwordBean.apply {
            calmTime = time
            AnswerExperimentUtil.saveBean(this)
        }
    }

    public fun getTag(): String = AnswerExperimentUtil.TAG

    public fun getActionAnswerModify(): String = AnswerExperimentUtil.ACTION_ANSWER_MODIFY

    public fun getKeyData(): String = AnswerExperimentUtil.KEY_DATA


    /**
     * Whole hours come from integer division, so 23.9 hours counts as 23. With a 24-hour window,
     * 30 hours opens the reset screen, and 10 hours shows a countdown of 14.
     */
    public fun handleRetrieveClick(context: Context, answerFailTime: Long, currentTimeMillis: Long) {
        AnalyticsManager.sendEventNoFlag("final_retrieve_dialog_start_click")
        val diffHour = (currentTimeMillis - answerFailTime) / 3600000
        if (diffHour >= RemoteConfigManager.velrevelTimeWindowHours) {
            ResetPwdAnswerActivity.start(context)
        } else {
            AnalyticsManager.sendEventNoFlag("final_retrieve_countdown_pv")
            AnswerTimeDialog.create(
                context,
                (RemoteConfigManager.velrevelTimeWindowHours - diffHour).toInt()
            ).show()
        }
    }
}
