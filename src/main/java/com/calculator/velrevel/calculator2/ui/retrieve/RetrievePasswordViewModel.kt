/*
 * Backs the password-retrieval screen by loading a stored CalBean from PasswordStore into beanData
 * when it is created. Most methods read that LiveData's current value, so if they are called
 * before the load posts, they return false or do nothing. Repeated failed attempts lock the
 * account by stamping lockedStamp, and isLocked checks that stamp against a fixed window.
 * sendResetEmail asks a mail server to send a code, then records the send time and code on the
 * bean and saves it. openMailApp and contactSupport hand the user to a webmail page, an email app
 * or a support mail composer.
 */
package com.calculator.velrevel.calculator2.ui.retrieve

import galbetor.EmptyHolder2
import galbetor.PasswordStore
import galbetor.SharedFlowBus
import galbetor.getAppString
import galbetor.AnalyticsManager.sendEventDefault
import galbetor.AnalyticsManager.sendEventNoFlag
import galbetor.showToast

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renrafen.lib.net.Method
import com.renrafen.lib.net.NetManager
import com.renrafen.lib.net.Params
import com.renrafen.lib.tools.AppUtil
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.downloader.livedata.NetworkTypeLiveData
import com.calculator.velrevel.calculator.data.CalBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.security.SecureRandom
import java.util.Locale

class RetrievePasswordViewModel : ViewModel() {
    companion object {
        /**
         * The mail API comes from a setting: the preference "url" of "mail_server", else the
         * system property "mail.server", else the mail service's own address. Its mail links to
         * https://mail-api.example/?pwd=<code>, which opens RetrieveCheckActivity.
         */
        const val PREFS = "mail_server"
        const val KEY_URL = "url"
        const val PROPERTY_SERVER = "mail.server"
        /**
         * Last fallback in sendResetEmail, used only when the saved preference is null or empty
         * and the system property is unset.
         */
        const val DEFAULT_SERVER = "https://mail-api.example/default/mail_api_v2"
    }

    private val repository = PasswordStore.getInstance()
    val beanData = MutableLiveData<CalBean>()
    /**
     * Counts failures only for this ViewModel's lifetime; it is not kept on the bean, so a new
     * ViewModel starts again at zero.
     */
    var failedAttempts = 0
        private set
    /**
     * Keys include the leading @ and are matched exactly and case-sensitively against the part of
     * the address from the first @ onward.
     */
    private val webmailUrls = HashMap<String, String>()
    internal val networkType = NetworkTypeLiveData(VelreVelApplication.getAppContext())

    init {
        // The bean is read on the IO dispatcher and posted, so beanData.value stays null until
        // that post reaches the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val bean = repository.readBeanFromDatabase()
            beanData.postValue(bean)
        }
        webmailUrls["@gmail.com"] = "https://www.google.com/gmail/"
        webmailUrls["@yahoo.com"] = "https://login.yahoo.com/"
        webmailUrls["@outlook.com"] = "https://www.outlook.com/"
        webmailUrls["@hotmail.com"] = "https://www.hotmail.com/"
        webmailUrls["@rediff.com"] = " https://mail.rediff.com/"
        webmailUrls["@aol.com"] = "https://mail.aol.com/"
        webmailUrls["@zoho.com"] = "https://www.zoho.com/mail/"
        webmailUrls["@protonmail.com"] = "https://mail.protonmail.com/login"
        webmailUrls["@yandex.com"] = "https://mail.yandex.com/"
        webmailUrls["@mail.com"] = "https://www.mail.com/int/"
        webmailUrls["@gmx.com"] = "https://www.gmx.com/mail/"
        webmailUrls["@icloud.com"] = "https://www.icloud.com/mail/"
        webmailUrls["@tutanota.com"] = "https://mail.tutanota.com/login"
    }

    /**
     * Does nothing until the bean has loaded; the bean is posted again only when the save reports
     * success.
     */
    fun lockAccount() {
        val value = beanData.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            value.lockedStamp = System.currentTimeMillis()
            if (repository.saveBean(value)) {
                beanData.postValue(value)
            }
        }
    }

    /**
     * Posts before writing, so observers see the new bean even if the repository save fails; the
     * save's result is not returned.
     */
    suspend fun saveBean(bean: CalBean) {
        beanData.postValue(bean)
        repository.saveBean(bean)
    }

    /**
     * @return return true if app locked.
     */
    fun recordFailedAttempt(): Boolean {
        // Calls one to three return false; the fourth makes the count 4, which is above 3, so it
        // locks, and every later call locks again and returns true.
        failedAttempts += 1
        if (failedAttempts > 3) {
            lockAccount()
            return true
        }
        return false
    }

    fun openMailApp(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val value = beanData.value ?: return false
        val email = value.email
        if (TextUtils.isEmpty(email)) {
            return false
        }
        val index = email.indexOf("@")
        if (index < 0) {
            return false
        }
        val address = email.substring(index)
        val url = webmailUrls[address]
        // An unknown domain falls back to the system email-app selector; if starting it throws,
        // the exception is printed and the method still returns true.
        if (TextUtils.isEmpty(url)) {
            try {
                val mailMain = Intent.makeMainSelectorActivity(
                    Intent.ACTION_MAIN,
                    Intent.CATEGORY_APP_EMAIL
                )
                context.startActivity(mailMain)
                sendEventNoFlag("mail_send_success_goto_click", mapOf("to" to "app"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            url?.let {
                sendEventNoFlag("mail_send_success_goto_click", mapOf("to" to "web"))
                RetrievePwdEmailLoginActivity.start(context, it)
            }
        }
        return true
    }

    /**
     * A lock stamped 10 minutes ago gives 600000 ms elapsed, which is under the window, so this
     * returns true; an unloaded bean or a stamp of zero or less gives false.
     */
    fun isLocked(): Boolean {
        val value = beanData.value ?: return false
        return if (value.lockedStamp > 0) {
            // locked for 15 minutes
            System.currentTimeMillis() - value.lockedStamp < 900_000L
        } else {
            false
        }
    }

    suspend fun sendResetEmail(): Boolean {
        val value = beanData.value ?: return false
        val millis = System.currentTimeMillis()
        val deviceID = value.deviceId
        // nextInt(999) yields 0 to 998; the code goes to the server as a parameter and is put on
        // the bean only after a non-empty response.
        val random = SecureRandom().nextInt(999)
        val params = mapOf(
            "deviceId" to deviceID,
            "millis" to millis.toString(),
            "random" to random.toString(),
            "to" to value.email,
        )
        val saved = VelreVelApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_URL, null)
        // A saved non-empty URL wins; an empty string counts as unset, so the lookup falls through
        // to the system property.
        val url = if (saved.isNullOrEmpty()) System.getProperty(PROPERTY_SERVER, DEFAULT_SERVER) else saved
        val request = withContext(Dispatchers.IO) {
            NetManager.getInstance()
                .fastRequestString(
                    VelreVelApplication.getAppContext(), url, Method.GET, null,
                    Params.create(params)
                )
        }
        // A null or empty response body counts as failure and leaves the bean unchanged.
        if (request.isNullOrEmpty()) {
            sendEventDefault("calculator_pwd_reset_send_email_failed")
            showToast(getAppString(R.string.send_mail_failed))
            return false
        }
        // The send time and code are set on the loaded bean itself before it is saved.
        value.emailStamp = millis
        value.randomCode = random
        return if (repository.saveBean(value)) {
            beanData.postValue(value)
            val language = Locale.getDefault().language
            val country = Locale.getDefault().country
            // Builds a tag such as "en_US" from the default locale, turning any spaces in the
            // country into underscores.
            val lan = "${language}_${country.replace(" ", "_")}"
            sendEventNoFlag("calculator_pwd_reset_send_email_success", mapOf("lang" to lan))
            // Signals through the sticky EmptyHolder2 flow only after a successful save.
            SharedFlowBus.getStickyFlow(EmptyHolder2::class.java).tryEmit(EmptyHolder2())
            showToast(getAppString(R.string.send_mail_success))
            true
        } else {
            showToast(getAppString(R.string.send_mail_failed))
            false
        }
    }

    fun contactSupport(activity: Activity) {
        sendEventDefault("calculator_pwd_reset_trouble_log")
        val versionName = AppUtil.getVersionName(activity)
        // With version name 1.2, the subject is "Retrieve password_v1.2".
        val subject = "Retrieve password_v$versionName"
        val email =
            activity.resources.getString(R.string.feedback_email)
        val emails = arrayOf(email)
        val intent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a bare mailto: URI is answered only by apps that handle mailto links;
        // if no activity is found, the exception is only printed.
        intent.setDataAndType(Uri.parse("mailto:"), null)
        intent.putExtra(Intent.EXTRA_EMAIL, emails)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        try {
            activity.startActivity(Intent.createChooser(intent, ""))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

}
