/*
 * Keeps onboarding and prompt state in the "sp_guide.sp" preferences through the BaseSharedPrefs
 * getters and putters, behind one lazily created instance. The rate-prompt members form a flow:
 * recordFirstShowedRateTime stamps the first showing once, markShowedRate sets the experience
 * state to SHOWED_RATE, countLauncherOpenAfterRate counts launcher opens within 72 hours of that
 * stamp, and isOpenCountReached and isRateDue test the results. Survey flags are keyed by the
 * current remote survey id.
 */
package galbetor;

import com.calculator.velrevel.remoteconfig.VelreVelSurvey;
import com.calculator.velrevel.remoteconfig.RemoteConfigManager;

public class GuidePreferences extends BaseSharedPrefs {
    public static String isFirstHideKey = "isFirstHide";
    public static String needGuideKey = "needGuide";
    public static String needGuidePhotoKey = "needGuidePhoto";
    /** Set until the second photo guide step (the gallery anchor) has been shown. */
    public static final String NEED_GUIDE_PHOTO_STEP_2 = "needGuidePhotoStep2";
    public static String needShowRateKey = "needShowRate";
    private static GuidePreferences instance = null;
    private static String lastPasswordErrorTimeKey = "last_password_error_time";
    private static String passwordErrorCountKey = "password_error_count";
    private static String passwordErrorTypeKey = "password_error_type";
    private static String showErrorPasswordDialogCountKey = "show_error_password_dialog_count";
    /** Set until the first photo guide step has been shown. */
    public static final String NEED_GUIDE_PHOTO_STEP_1 = "needGuidePhotoStep1";

    /**
     * Only the int code is stored, under "experienceCoreFunction", so changing a code would
     * reinterpret values already saved.
     */
    private enum ExperienceState {
        DEFAULT(0),
        EXPERIENCED(1),
        SHOWED_RATE(-1);

        private final int code;

        ExperienceState(int code) {
            this.code = code;
        }
    }

    private GuidePreferences() {
    }

    /**
     * Created on the first call; every later call returns that same instance.
     */
    public static GuidePreferences getInstance() {
        if (instance == null) {
            instance = new GuidePreferences();
        }
        return instance;
    }

    @Override
    public String getPrefsName() {
        return "sp_guide.sp";
    }

    public boolean hasClickedTorneDor() {
        return getBoolean3("hasClickTorneDor", false);
    }

    public boolean canShowRecommendLockDialog() {
        return getBoolean3("canShowRecommendLockDialog", true);
    }

    public int getEnterSlTimesAfterSetDefaultLauncher() {
        return getInt2("EnterSLTimesAfterSetDefaultLauncher", 0);
    }

    public long getLastPasswordErrorTime() {
        return getLong2(lastPasswordErrorTimeKey, 0L);
    }

    public boolean isFirstHide() {
        return getBoolean3(isFirstHideKey, false);
    }

    public long getFirstShowedRateTime() {
        return getLong2("first_showed_rate_time_millis", 0L);
    }

    public boolean needShowRate() {
        return getBoolean3(needShowRateKey, true);
    }

    public int getPasswordErrorCount() {
        // The default is 1, not 0, when no count has been stored.
        return getInt2(passwordErrorCountKey, 1);
    }

    public int getShowErrorPasswordDialogCount() {
        int i = getInt2(showErrorPasswordDialogCountKey, -1);
        // A stored value is used only when positive; unset (-1) or 0 falls back to the remote
        // config count. For example, stored 3 gives 3, while stored 0 gives the remote value.
        return i > 0 ? i : (int) RemoteConfigManager.INSTANCE.getPasswordErrorTipCount();
    }

    public int getPasswordErrorType() {
        return getInt2(passwordErrorTypeKey, 0);
    }

    public boolean needShowFingerprint() {
        return getBoolean3("needShowFingerprintNew", false);
    }

    public boolean needShowFingerprintPrintAuthTip() {
        return getBoolean3("needShowFingerprintPrintAuthTip", true);
    }

    public void setHasClickedTorneDor(boolean hasClicked) {
        putBoolean2("hasClickTorneDor", hasClicked);
    }

    private int getLauncherOpenCountAfterRate() {
        return getInt2("app_open_launcher_count_within_72_hours_after_showed_rate", 0);
    }

    public void countLauncherOpenAfterRate() {
        // Opens count only while the state is SHOWED_RATE and the rate prompt is still wanted.
        if (isShowedRate() && needShowRate()) {
            long now = SystemClock2.now();
            long firstShowedRateTime = getFirstShowedRateTime();
            // 259200000 ms is 72 × 3600 × 1000, i.e. 72 hours. With the stamp at T, an open at
            // T+10h counts, while one at T+80h or at a clock reading not after T is skipped.
            if (now <= firstShowedRateTime || now - firstShowedRateTime >= 259200000) {
                return;
            }
            putInt2("app_open_launcher_count_within_72_hours_after_showed_rate", getLauncherOpenCountAfterRate() + 1);
        }
    }

    private int getExperienceState() {
        return getInt2("experienceCoreFunction", ExperienceState.DEFAULT.code);
    }

    public boolean isExperienced() {
        return getExperienceState() == ExperienceState.EXPERIENCED.code;
    }

    public boolean isShowedRate() {
        return getExperienceState() == ExperienceState.SHOWED_RATE.code;
    }

    public boolean hasShownSurvey() {
        VelreVelSurvey survey = RemoteConfigManager.INSTANCE.getSurvey();
        // With no survey configured this reports true, so callers treat it as already shown. A
        // survey with a new id starts as not shown.
        return survey != null ? getBoolean3("has_show_hide_u_survey_" + survey.getId(), false) : true;
    }

    public boolean isRateDue() {
        // If the stamp was never recorded it reads 0, so the difference is the whole clock value
        // and this returns true.
        return SystemClock2.now() - getFirstShowedRateTime() > 259200000;
    }

    public boolean isOpenCountReached() {
        // Five opens after the rate prompt is the threshold.
        return getLauncherOpenCountAfterRate() >= 5;
    }

    public boolean needShowEnterOldSpace() {
        return getBoolean3("need_show_enter_old_space", false);
    }

    public boolean needShowEnterNewSpace() {
        return getBoolean3("need_show_enter_new_space", false);
    }

    public boolean needShowMergeOtherSpace() {
        return getBoolean3("need_show_merge_other_space", false);
    }

    public void setCanShowRecommendLockDialog(boolean canShow) {
        putBoolean2("canShowRecommendLockDialog", canShow);
    }

    public void markShowedRate() {
        // Overwrites any state, including EXPERIENCED.
        putInt2("experienceCoreFunction", ExperienceState.SHOWED_RATE.code);
    }

    public void markExperienced() {
        // Moves only from DEFAULT, so it never turns SHOWED_RATE back into EXPERIENCED.
        if (getExperienceState() == ExperienceState.DEFAULT.code) {
            putInt2("experienceCoreFunction", ExperienceState.EXPERIENCED.code);
        }
    }

    public void setEnterSlTimesAfterSetDefaultLauncher(int times) {
        putInt2("EnterSLTimesAfterSetDefaultLauncher", times);
    }

    public void markFirstHide() {
        // Once true, no method here sets it back to false.
        if (isFirstHide()) {
            return;
        }
        putBoolean2(isFirstHideKey, true);
    }

    public void recordFirstShowedRateTime() {
        // 0 means unstamped, so only the first call records the time and later calls keep the
        // original stamp.
        if (getFirstShowedRateTime() == 0) {
            putLong2("first_showed_rate_time_millis", SystemClock2.now());
        }
    }

    public void setLastPasswordErrorTime(long time) {
        putLong2(lastPasswordErrorTimeKey, time);
    }

    public void setNeedShowEnterNewSpace(boolean needShow) {
        // Writes only when the value changes. The two setters below follow the same rule.
        if (needShow != needShowEnterNewSpace()) {
            putBoolean2("need_show_enter_new_space", needShow);
        }
    }

    public void setNeedShowEnterOldSpace(boolean needShow) {
        if (needShow != needShowEnterOldSpace()) {
            putBoolean2("need_show_enter_old_space", needShow);
        }
    }

    public void setNeedShowMergeOtherSpace(boolean needShow) {
        if (needShow != needShowMergeOtherSpace()) {
            putBoolean2("need_show_merge_other_space", needShow);
        }
    }

    public void clearNeedShowRate() {
        if (needShowRate()) {
            putBoolean2(needShowRateKey, false);
        }
    }

    public void setPasswordErrorCount(int count) {
        putInt2(passwordErrorCountKey, count);
    }

    public void setPasswordErrorType(int type) {
        putInt2(passwordErrorTypeKey, type);
    }

    public void setShowErrorPasswordDialogCount(int count) {
        putInt2(showErrorPasswordDialogCountKey, count);
    }

    public void setNeedShowFingerprint(boolean needShow) {
        putBoolean2("needShowFingerprintNew", needShow);
    }

    public void setNeedShowFingerprintPrintAuthTip(boolean needShow) {
        putBoolean2("needShowFingerprintPrintAuthTip", needShow);
    }

    public void markSurveyShown() {
        VelreVelSurvey survey = RemoteConfigManager.INSTANCE.getSurvey();
        // With no survey configured, nothing is recorded.
        if (survey != null) {
            putBoolean2("has_show_hide_u_survey_" + survey.getId(), true);
        }
    }
}
