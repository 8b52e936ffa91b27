/*
 * Implements PrivacyManager by keeping display settings (level, icon, name, addresses) in memory
 * and keeping the consent flags in StatisticalLibPreference. init does its work once: it turns an
 * earlier "dialog shown" record into an explicit agree or refuse flag, keeps the application
 * context as the fallback for null Context arguments, and starts a background privacy-version
 * check at most once per day. The setters keep the agree and refuse flags from both being true.
 * All dialog methods except the update dialog share showDialog, which maps the flags at dismissal
 * to a Status.
 */
package com.renrafen.lib.statistical.privacy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.statistical.StatisticalLibPreference;
import com.renrafen.lib.statistical.StatisticalManager;

import java.util.concurrent.Executor;

@Keep
class PrivacyManagerImpl extends PrivacyManager {

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; this fits in int before widening, so the
     * product does not overflow.
     */
    private static final long PRIVACY_CHECK_INTERVAL = 24 * 60 * 60 * 1000;

    /**
     * Held only in memory, so the level returns to DEFAULT_AGREE in each new process unless
     * setPrivacyLevel runs again.
     */
    private int mLevel = Level.DEFAULT_AGREE;
    private int mVersion = -1;
    private int mIcon;
    private int mName;
    // 隐私权限说明地址
    private String mPrivacyUrl;
    // 用户使用协议
    private String mTermsOfUse;
    /**
     * Fallback for null Context arguments; it stays null until init runs.
     */
    private Context mApplicationContext;
    /**
     * Guards against repeating the migration and the version check on later init calls.
     */
    private boolean mIsInited = false;

    /**
     * With contentCheck false, consent is skipped. Example: with neither flag stored,
     * AGREE_OR_REFUSED returns false and DEFAULT_AGREE returns true.
     */
    @Override
    public boolean canSendEvent(Context context, boolean contentCheck) {
        if (context == null) {
            context = mApplicationContext;
        }
        if (!contentCheck) {
            return true;
        } else {
            if (getPrivacyLevel(context) >= Level.AGREE_OR_REFUSED) {
                return isUserAgreeAuthorizeDataCollection(context);
            } else {
                return !isUserRefusedAuthorizeDataCollection(context);
            }
        }
    }

    @Override
    public int getIconRes() {
        return mIcon;
    }

    @Override
    public int getNameRes() {
        return mName;
    }

    @Override
    public int getPrivacyLevel(Context context) {
        return mLevel;
    }

    @Override
    public int getPrivacyVersion() {
        return mVersion;
    }

    @Override
    public String getPrivacyUrl() {
        return mPrivacyUrl;
    }

    @Override
    public String getTermsOfUse() {
        return mTermsOfUse;
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public PrivacyManager init(Context context) {
        if (mIsInited) {
            return this;
        }
        mIsInited = true;
        // Migrates the older "dialog was shown" records into an exclusive agree or refuse flag,
        // then clears them so this branch runs only once.
        if (StatisticalLibPreference.hasShowedGDPRDialog(context)
                || StatisticalLibPreference.hasShowedPrivacyDialog(context)) {
            boolean isRefused = StatisticalLibPreference.isUserRefusedAuthorizeDataCollection(context);
            if (isRefused) {
                PrivacyManager.getInstance().setUserRefusedAuthorizeDataCollection(context, true);
            } else {
                PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(context, true);
            }
            StatisticalLibPreference.setHasShowedGDPRDialog(context, false);
            StatisticalLibPreference.setHasShowedPrivacyDialog(context, false);
        }
        // mApplicationContext is assigned after the migration, which uses the passed context
        // directly, and before checkPrivacyVersion, which relies on it.
        if (context instanceof Application) {
            mApplicationContext = context;
        } else {
            mApplicationContext = context.getApplicationContext();
        }
        checkPrivacyVersion();
        return this;
    }

    @Override
    public boolean isUserAgreeAuthorizeDataCollection(Context context) {
        if (context == null) {
            context = mApplicationContext;
        }
        return StatisticalLibPreference.isUserAgreeAuthorizeDataCollection(context);
    }

    @Override
    public boolean isUserRefusedAuthorizeDataCollection(Context context) {
        if (context == null) {
            context = mApplicationContext;
        }
        return StatisticalLibPreference.isUserRefusedAuthorizeDataCollection(context);
    }

    /**
     * Calls init first so the answer is valid even if the app never called it; true only when
     * neither the agree flag nor the refuse flag is stored.
     */
    @Override
    public boolean needShowPrivacyDialog(Context context) {
        init(context);
        return !isUserRefusedAuthorizeDataCollection(context) && !isUserAgreeAuthorizeDataCollection(context);
    }

    @Override
    public PrivacyManager setIconRes(int res) {
        mIcon = res;
        return this;
    }

    @Override
    public PrivacyManager setNameRes(int res) {
        mName = res;
        return this;
    }

    @Override
    public PrivacyManager setPrivacyLevel(Context context, int level) {
        if (mLevel == level) {
            return this;
        }
        mLevel = level;
        return this;
    }

    @Override
    public PrivacyManager setPrivacyUrl(String desc) {
        mPrivacyUrl = desc;
        return this;
    }

    @Override
    public PrivacyManager setTermsOfUse(String desc) {
        mTermsOfUse = desc;
        return this;
    }

    /**
     * Setting true clears the refuse flag, and that nested call passes false, so it does not call
     * back here and cannot loop. Setting false leaves the refuse flag untouched, so clearing
     * agreement does not imply a refusal.
     */
    @Override
    public void setUserAgreeAuthorizeDataCollection(Context context, boolean b) {
        if (context == null) {
            context = mApplicationContext;
        }
        StatisticalLibPreference.setUserAgreeAuthorizeDataCollection(context, b);
        if (b) {
            setUserRefusedAuthorizeDataCollection(context, false);
        }
    }

    /**
     * Mirror of the agree setter: true clears agreement, and false does not imply agreement.
     */
    @Override
    public void setUserRefusedAuthorizeDataCollection(Context context, boolean b) {
        if (context == null) {
            context = mApplicationContext;
        }
        StatisticalLibPreference.setUserRefusedAuthorizeDataCollection(context, b);
        if (b) {
            setUserAgreeAuthorizeDataCollection(context, false);
        }
    }

    /**
     * If the activity is finishing, the dialog is never shown and the listener gets NULL_PRIVACY
     * at once. Otherwise the Status is read from the stored flags at dismissal, with refusal
     * checked first.
     */
    private void showDialog(Dialog dialog, Activity activity, IPrivacyDialogListener listener) {
        if (!activity.isFinishing()) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(activity)) {
                        if (listener != null) {
                            // getPrivacyLevel ignores its argument, so the level reported is the
                            // in-memory field.
                            listener.onDismissed(getPrivacyLevel(mApplicationContext), Status.REFUSED_PRIVACY);
                        }
                    } else if (PrivacyManager.getInstance().isUserAgreeAuthorizeDataCollection(activity)) {
                        if (listener != null) {
                            listener.onDismissed(getPrivacyLevel(mApplicationContext), Status.AGREE_PRIVACY);
                        }
                    } else {
                        if (listener != null) {
                            listener.onDismissed(getPrivacyLevel(mApplicationContext), Status.NULL_PRIVACY);
                        }
                    }
                }
            });
            dialog.show();
            if (listener != null) {
                listener.onShow();
            }
        } else {
            if (listener != null) {
                listener.onDismissed(getPrivacyLevel(mApplicationContext), Status.NULL_PRIVACY);
            }
        }
    }

    @Override
    public void showDescOfPrivacyDialog(Activity activity, IPrivacyDialogListener listener) {
        // The privacy variant passes true with the policy address; the terms variant below passes
        // false with the terms text.
        DescDialog dialog = new DescDialog(activity, true,
                PrivacyManager.getInstance().getPrivacyUrl());
        showDialog(dialog, activity, listener);
    }

    @Override
    public void showDescOfTermsDialog(Activity activity, IPrivacyDialogListener listener) {
        DescDialog dialog = new DescDialog(activity, false,
                PrivacyManager.getInstance().getTermsOfUse());
        showDialog(dialog, activity, listener);
    }

    @Override
    public void showPrivacyDialog(Activity activity, IPrivacyDialogListener listener) {
        // Uses mIcon and mName, so setIconRes and setNameRes must run before this for the dialog
        // to show them.
        PrivacyDialog dialog = new PrivacyDialog(activity, mIcon, mName, null);
        showDialog(dialog, activity, listener);
    }

    @Override
    public void showPrivacyDialog(Activity activity, IPrivacyDialogListener listener, PrivacyStyleController controller) {
        PrivacyDialog dialog = new PrivacyDialog(activity, mIcon, mName, controller);
        showDialog(dialog, activity, listener);
    }

    /**
     * Compares the version stored by checkPrivacyVersion with the last agreed one. If they are
     * equal (including both null), or the activity is gone, agreement is reported without a
     * dialog. The listener must not be null, as it is called without a check.
     */
    @Override
    public void showPrivacyUpdateDialogIfNeed(Activity activity, IPrivacyDialogListener listener) {
        String currentVersion = StatisticalLibPreference.getCurrentPrivacyVersion(activity);
        String lastVersion = StatisticalLibPreference.lastAgreePrivacyVersion(activity);
        if (TextUtils.equals(currentVersion, lastVersion)) {
            listener.onDismissed(Level.DEFAULT_AGREE, Status.AGREE_PRIVACY);
        } else {
            if (activity.isDestroyed() || activity.isFinishing()) {
                listener.onDismissed(Level.DEFAULT_AGREE, Status.AGREE_PRIVACY);
                return;
            }
            // The dialog receives the listener directly instead of going through showDialog.
            PrivacyUpdateDialog updateDialog = new PrivacyUpdateDialog(activity, currentVersion, listener);
            updateDialog.show();
        }
    }

    /**
     * Throttled by the stored check time. Example: a last success three hours ago returns at once.
     * The time is stored only after a successful fetch, so a failure is retried on the next
     * process's init.
     */
    private void checkPrivacyVersion() {
        long lastCheckTime = StatisticalLibPreference.lastPrivacyCheckTime(mApplicationContext);
        long now = System.currentTimeMillis();
        if ((now - lastCheckTime) < PRIVACY_CHECK_INTERVAL) return;
        // Runs the fetch on the shared HTTP client's dispatcher executor, or on a new thread if
        // none is available.
        Executor executor = NetManager.getInstance().getSharedHttpClient().dispatcher().executorService();
        Runnable task = () -> {
            String version = PrivacyCheckUtil.fetchVersion();
            if (!TextUtils.isEmpty(version)) {
                // Reports the outcome as a statistics event before storing the fetched version.
                StatisticalManager.getInstance().sendAllEvent(mApplicationContext, "lib_ppeula_requessuccess");
                StatisticalLibPreference.setCurrentPrivacyVersion(mApplicationContext, version);
                StatisticalLibPreference.setLastPrivacyCheckTime(mApplicationContext, System.currentTimeMillis());
                // Seeds the agreed version on the first successful fetch, so a first install does
                // not count as an update. A later version change then differs from this value and
                // triggers showPrivacyUpdateDialogIfNeed.
                if (TextUtils.isEmpty(StatisticalLibPreference.lastAgreePrivacyVersion(mApplicationContext))) {
                    StatisticalLibPreference.setLastPrivacyAgreeVersion(mApplicationContext, version);
                }
            } else {
                StatisticalManager.getInstance().sendAllEvent(mApplicationContext, "lib_ppeula_requestfail");
            }
        };
        if (executor != null) {
            executor.execute(task);
        } else {
            new Thread(task).start();
        }
    }
}
