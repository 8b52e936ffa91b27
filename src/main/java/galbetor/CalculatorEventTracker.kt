/*
 * Sends calculator and password-setup analytics events through AnalyticsManager, with each method
 * sending at most one event. A single CalculatorPrefs2 instance gates the permission-success and
 * password-set events and carries values between calls, such as the reset source that
 * trackResetFromVelreVel reads and then blanks. Most methods only forward a fixed event name, or
 * one "from" property, so the callers decide when an event happened. Only trackForgetPromptView
 * gathers extra state, combining the file count and hidden apps into a type code.
 */
package galbetor

import com.ixrazo.launcher.LauncherUtils
import com.calculator.velrevel.VelreVelApplication

class CalculatorEventTracker {

    /**
     * Source of the flags and values read by the permission, password-set, unlock-time and
     * reset-source methods.
     */
    private val passwordStore = CalculatorPrefs2()

    

    fun trackFirstOpenPermission() {
        // The event goes out only while isFirstPermissionSuccess reports true, and
        // setFirstPermissionSuccess runs before sending, so the store is already updated if
        // sending throws.
        if (passwordStore.isFirstPermissionSuccess()) {
            passwordStore.setFirstPermissionSuccess()
            AnalyticsManager.sendEventWithFlagDefault("first_open_permission_success")
        }
    }

    fun trackCalculatorMenuClick() {
        AnalyticsManager.sendEventDefault("calculator_menu_click")
    }

    fun trackSciUse() {
        AnalyticsManager.sendEventDefault("calculator_sci_use")
    }

    fun trackForgetPromptView() {
        // A zero or negative count both count as no files.
        val hasFiles = FileCountRecord.realFileCount > 0
        var hasUnhidePwd = false

        // Hidden apps are checked only while this app is the default home, through which apps are
        // hidden. Otherwise hasUnhidePwd stays false, even if hidden apps exist.
        val config = LauncherUtils.isDefaultLauncher(VelreVelApplication.getContext())
        if (config) {
            val albums = AppContainer.getInstance(VelreVelApplication.getContext())
                .getAppRepository()
                .getHiddenApps()
            if (albums.isNotEmpty()) {
                hasUnhidePwd = true
            }
        }
        // Worked cases: files and hidden apps give "3", hidden apps only "2", files only "1",
        // neither "0".
        val result = if (hasFiles && hasUnhidePwd) "3"
        else if (hasUnhidePwd) "2"
        else if (hasFiles) "1"
        else "0"

        // The code is sent as a string under the key "type".
        AnalyticsManager.sendEventWithFlag("calculator_forget_prompt_pv", mapOf(Pair("type", result)))
    }

    fun trackHistoryView() {
        AnalyticsManager.sendEventDefault("calculator_history_pv")
    }

    // Intentionally left empty.
    fun trackCalculatorOpen() {
    }

    /**
     * Writes through setLastUnlockTime whatever the stored value was, and getFirstOpenCount reads
     * that same stored value back.
     */
    fun updateFirstOpenCount(){
        if(passwordStore.getLastUnlockTime() == 0L){
            passwordStore.setLastUnlockTime()
        }else{
            passwordStore.setLastUnlockTime()
        }
    }

    /**
     * Returns the value from getLastUnlockTime, not a counter held in this class.
     */
    fun getFirstOpenCount(): Long{
        return passwordStore.getLastUnlockTime()
    }

    fun trackSetPasswordStep1() {
        AnalyticsManager.sendEventDefault("first_open_set_pwd_step1")
    }

    fun trackGuideView() {
        AnalyticsManager.sendEventDefault("first_open_guide_pv")
    }

    fun trackGuideDismiss() {
        AnalyticsManager.sendEventDefault("first_open_guide_dismiss")
    }

    fun trackPasswordSetSuccess() {
        // Same gate order as trackFirstOpenPermission: the store is updated before the event is
        // sent.
        val isFirstTime = passwordStore.isFirstSet()
        if(isFirstTime) {
            passwordStore.setFirstSet()
            // The aspect ratio is sent in its toString() form under "ratio".
            val properties = mapOf(
                Pair("ratio", NativeAdProvider.getScreenAspectRatio().toString())
            )
            AnalyticsManager.sendEventNoFlag("first_open_pwd_set_success", properties)
        }
    }

    fun trackPasswordRecoverySkip(from: String) {
        // The recovery and set-option methods down to trackSetGestureClick send this same single
        // "from" property, and only the event name differs.
        val properties = LinkedHashMap<String, String>()
        properties["from"] = from
        AnalyticsManager.sendEventNoFlag("set_password_recovery_skip", properties)
    }

    fun trackPasswordRecoverySuccess(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties["from"] = from
        AnalyticsManager.sendEventNoFlag("set_password_recovery_success", properties)
    }

    fun trackPasswordRecoveryView(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties["from"] = from
        AnalyticsManager.sendEventNoFlag("set_password_recovery_pv", properties)
    }

    fun trackSetEmailClick(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties["from"] = from
        AnalyticsManager.sendEventNoFlag("click_set_email", properties)
    }

    fun trackSetQuestionClick(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties["from"] = from
        AnalyticsManager.sendEventNoFlag("click_set_question", properties)
    }

    fun trackSetFingerprintClick(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties["from"] = from
        AnalyticsManager.sendEventNoFlag("click_set_fingerprint", properties)
    }

    fun trackSetGestureClick(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties["from"] = from
        AnalyticsManager.sendEventNoFlag("click_set_gesture", properties)
    }

    fun trackRetrievePasswordDetails(hasEmail: Boolean, hasGesture: Boolean, hasQuestion: Boolean, hasFingerprint: Boolean) {
        // LinkedHashMap keeps the four keys in the order added, and each flag becomes "1" or "0".
        // For example, email plus fingerprint gives has_email=1, has_gesture=0, has_question=0,
        // has_fingerprint=1.
        val properties = LinkedHashMap<String, String>()
        properties["has_email"] = if (hasEmail) "1" else "0"
        properties["has_gesture"] = if (hasGesture) "1" else "0"
        properties["has_question"] = if (hasQuestion) "1" else "0"
        properties["has_fingerprint"] = if (hasFingerprint) "1" else "0"
        AnalyticsManager.sendEventNoFlag("retrieve_pwd_pv2", properties)
    }

    fun trackPasswordReset() {
        AnalyticsManager.sendEventDefault("first_open_pwd_reset")
    }

    fun trackSecondPasswordFailure() {
        AnalyticsManager.sendEventDefault("first_open_pwd_second_failure")
    }

    fun trackEnterFailure() {
        AnalyticsManager.sendEventDefault("calculator_enter_fail")
    }

    fun trackResetFromVelreVel() {
        // Nothing is sent for an empty source. After sending, an empty string is written back
        // through setResetPwdFrom.
        val from = passwordStore.getResetPwdFrom()
        if (from.isNotEmpty()) {
            val properties = HashMap<String, String>(1)
            properties["reset_from"] = from
            AnalyticsManager.sendEventNoFlag("calculator_pwd_reset_velrevel_open", properties)
            passwordStore.setResetPwdFrom("")
        }
    }

    fun trackRetrievePasswordView(value: String) {
        // Unlike trackRetrievePasswordDetails, this sends the caller's value unchanged under
        // "set_question".
        val properties = LinkedHashMap<String, String>()
        properties["set_question"] = value
        AnalyticsManager.sendEventNoFlag("retrieve_pwd_pv", properties)
    }

    companion object {
    }
}
