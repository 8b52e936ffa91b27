/*
 * Declares the privacy-consent API that callers reach through getInstance, which hands the lookup
 * of the concrete manager to ImplUtil. The setters return the manager, so the level, icon, name,
 * policy address and terms can be chained before init. Consent flags are read and written per
 * Context. The dialog methods report back through IPrivacyDialogListener with a Level and Status
 * pair. Status and Level only hold int constants and also serve as annotation markers.
 */
package com.renrafen.lib.statistical.privacy;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.renrafen.lib.protocol.impl.ImplUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public abstract class PrivacyManager {

    /**
     * With class retention these annotations are markers seen at compile time only; onDismissed
     * receives the constants as plain ints.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Status {
        /*
         * 空的状态，不代表点击了同意按钮，不代表用同意
         */
        int NULL_PRIVACY = 0;
        /*
         * 用户拒绝
         */
        int REFUSED_PRIVACY = 1;
        /*
         * 用户同意
         */
        int AGREE_PRIVACY = 2;
    }

    /**
     * In the implementation, canSendEvent uses the level to decide between needing an explicit
     * agreement (AGREE_OR_REFUSED or higher) and needing only the absence of a refusal
     * (DEFAULT_AGREE).
     */
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.PARAMETER)
    public @interface Level {
        /*
         * 默认同意
         */
        int DEFAULT_AGREE = 1;
        /*
         * 需要用户主动同意或者拒绝，需要弹出隐私弹窗
         */
        int AGREE_OR_REFUSED = 2;
    }

    /**
     * Every call resolves the instance through ImplUtil, so callers should not hold a concrete
     * type.
     */
    public static PrivacyManager getInstance() {
        return ImplUtil.getInstance(PrivacyManager.class);
    }

    /**
     * 获取隐私协议版本
     */
    public abstract int getPrivacyVersion();

    /**
     * 设置隐私相关等级
     */
    public abstract PrivacyManager setPrivacyLevel(Context context, @PrivacyManager.Level int level);

    /**
     * 获取隐私相关等级
     */
    public abstract int getPrivacyLevel(Context context);

    /**
     * 设置icon
     */
    public abstract PrivacyManager setIconRes(@DrawableRes int res);

    /**
     * 获取icon
     */
    @DrawableRes
    public abstract int getIconRes();

    /**
     * 设置name
     */
    public abstract PrivacyManager setNameRes(@StringRes int res);

    /**
     * 获取name
     */
    @StringRes
    public abstract int getNameRes();

    /**
     * Returns the address stored by setPrivacyUrl, or null if it was never set.
     */
    public abstract String getPrivacyUrl();

    /**
     * Returns the text stored by setTermsOfUse, or null if it was never set.
     */
    public abstract String getTermsOfUse();

    /**
     * 设置隐私协议地址
     */
    public abstract PrivacyManager setPrivacyUrl(String desc);

    /**
     * 设置用户服务协议
     */
    public abstract PrivacyManager setTermsOfUse(String desc);

    /**
     * 设置用户是否同意使用该公共库
     */
    public abstract void setUserAgreeAuthorizeDataCollection(Context context, boolean b);

    /**
     * 获取用户是否同意使用该公共库
     */
    public abstract boolean isUserAgreeAuthorizeDataCollection(Context context);

    /**
     * 设置用户是否拒绝使用该公共库
     */
    public abstract void setUserRefusedAuthorizeDataCollection(Context context, boolean b);

    /**
     * 获取用户是否拒绝使用该公共库
     */
    public abstract boolean isUserRefusedAuthorizeDataCollection(Context context);

    /**
     * 是否需要弹出隐私弹窗
     */
    public abstract boolean needShowPrivacyDialog(Context context);

    /**
     * 消息发送条件，是否能发送事件
     */
    public abstract boolean canSendEvent(Context context, boolean contentCheck);

    /**
     * 初始化
     */
    public abstract PrivacyManager init(Context context);

    /**
     * 显示隐私相关dialog
     */
    public abstract void showPrivacyDialog(Activity activity, IPrivacyDialogListener listener);

    /**
     * 显示隐私相关dialog，自定义pop风格
     */
    public abstract void showPrivacyDialog(Activity activity, IPrivacyDialogListener listener, PrivacyStyleController controller);

    /**
     * 显示隐私XX相关说明dialog
     */
    public abstract void showDescOfPrivacyDialog(Activity activity, IPrivacyDialogListener listener);

    /**
     * 显示用户协议XX相关说明dialog
     */
    public abstract void showDescOfTermsDialog(Activity activity, IPrivacyDialogListener listener);

    /**
     * 显示隐私相关更新dialog
     */
    public abstract void showPrivacyUpdateDialogIfNeed(Activity activity, IPrivacyDialogListener listener);

    /**
     * Used by every dialog method: onShow fires right after a dialog is shown, and onDismissed
     * fires when it closes, or at once if it cannot be shown.
     */
    public static interface IPrivacyDialogListener {

        /**
         * state {@link PrivacyManager.Status}
         */
        void onDismissed(@PrivacyManager.Level int level, @PrivacyManager.Status int state);

        /**
         * privacy dialog is showing，可做些上报
         */
        void onShow();
    }

}
