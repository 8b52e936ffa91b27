package com.renrafen.lib.statistical;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.protocol.impl.ImplUtil;
import com.renrafen.lib.statistical.bean.AdRevenueBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

@Keep
public abstract class StatisticalManager {
    /**
     * This is a compile-time constant, so callers inline its value. A change only reaches code
     * recompiled against it, and the same holds for the TYPE_ constants.
     */
    public static final String EVENT_LOG_TAG = "lib_statistical_tag";

    /**
     * Returns whatever ImplUtil supplies for this abstract type; this class holds no state of its
     * own.
     */
    public static StatisticalManager getInstance() {
        return ImplUtil.getInstance(StatisticalManager.class);
    }

    /**
     * Integer.MAX_VALUE has all 31 low bits set, so it covers every TYPE_ flag, including any
     * later flag up to 1 << 30.
     */
    public static final int EVENT_ALL = Integer.MAX_VALUE;

    /**
     * Each type is a distinct power of two so types can be OR-ed into one mask, e.g. TYPE_FIREBASE
     * | TYPE_FACEBOOK = 20. A new type needs an unused power of two; 2 is not assigned, and 256 is
     * the next one above TYPE_THINK.
     */
    public static final int TYPE_UMENG = 1;
    public static final int TYPE_FIREBASE = 4;
    public static final int TYPE_AMAZON = 8;
    public static final int TYPE_FACEBOOK = 16;
    public static final int TYPE_AMBER = 32;
    public static final int TYPE_ECS = 64;
    public static final int TYPE_THINK = 128;

    /**
     * ads revenue
     *
     * @param adRevenueBean bean
     */
    public abstract void trackAdRevenue(AdRevenueBean adRevenueBean);

    /**
     * Set logger
     */
    public abstract void setLogger(Logger logger);

    public abstract Logger getLogger();

    /**
     * 设置默认统计平台的类型
     * 当使用
     * {@link StatisticalManager#sendDefaultEvent(Context, String)} 或者
     * {@link StatisticalManager#sendDefaultEvent(Context, boolean, String)} 或者
     * {@link StatisticalManager#sendDefaultEvent(Context, String, String)} 或者
     * {@link StatisticalManager#sendDefaultEvent(Context, boolean, String, String)} 或者
     * {@link StatisticalManager#sendDefaultEvent(Context, String, Map)} 或者
     * {@link StatisticalManager#sendDefaultEvent(Context, boolean, String, Map)} 时生效
     */
    public abstract StatisticalManager addDefaultType(int type);

    /**
     * 移除默认统计平台的类型
     */
    public abstract StatisticalManager removeDefaultType(int type);

    /**
     * @return 默认统计平台的类型
     */
    public abstract int getDefaultType();

    /**
     * clear default type
     */
    public abstract StatisticalManager clearDefaultType();

    /**
     * 发送埋点
     *
     * @param eventName       埋点名称,每个平台ID都必须唯一, 建议都使用小写下划线组成，不能有空格
     * @param dontRepeatSend 多个平台配置一个eventName可以用此方法，通用指定平台是否有过该事件,有的话不发送
     * @param type            发送给哪个平台  {@link #TYPE_AMAZON}  {@link #TYPE_FIREBASE}  {@link #TYPE_UMENG} ... {@link #EVENT_ALL}
     */
    public abstract void sendEvent(Context context, int type, boolean dontRepeatSend, String eventName);

    /**
     * {@link #sendEvent(Context, int, boolean, String)}
     */
    public abstract void sendEvent(Context context, int type, boolean dontRepeatSend, String eventName, String value);

    /**
     * {@link #sendEvent(Context, int, boolean, String)}
     */
    public abstract void sendEvent(Context context, int type, boolean dontRepeatSend, String eventName, Map<String, String> values);

    /**
     * {@link #sendEvent(Context, int, boolean, String)}
     */
    public abstract void sendEvent(Context context, int type, boolean dontRepeatSend, String eventName, @Nullable Bundle values);

    /**
     * 多个类型访问多个埋点
     */
    @Deprecated
    public abstract void sendEventCustom(Context context, @NonNull EventCustom event, Bundle bundle);

    /**
     * {@link #sendEvent(Context, int, boolean, String)}
     */
    public abstract void sendEvent(Context context, int type, String eventName);

    /**
     * {@link #sendEvent(Context, int, boolean, String)}
     */
    public abstract void sendEvent(Context context, int type, String eventName, String value);

    /**
     * {@link #sendEvent(Context, int, boolean, String)}
     */
    public abstract void sendEvent(Context context, int type, String eventName, Map<String, String> values);

    /**
     * This is the Bundle form without dontRepeatSend; values may be null.
     */
    public abstract void sendEvent(Context context, int type, String eventName, @Nullable Bundle values);

    /**
     * These offer the same payload forms as sendEvent but take no type argument, so callers cannot
     * narrow the target platforms here.
     */
    public abstract void sendAllEvent(Context context, boolean dontRepeatSend, String eventName);

    public abstract void sendAllEvent(Context context, boolean dontRepeatSend, String eventName, String value);

    public abstract void sendAllEvent(Context context, boolean dontRepeatSend, String eventName, Map<String, String> values);

    /**
     * These are the forms without dontRepeatSend.
     */
    public abstract void sendAllEvent(Context context, String eventName);

    public abstract void sendAllEvent(Context context, String eventName, String value);

    public abstract void sendAllEvent(Context context, String eventName, Map<String, String> value);

    /**
     * 设置USD转换金额
     *
     * @param value    实际金额
     * @param currency 实际金额类型
     */
    public abstract void sendLtvEvent(Context context, int type, BigDecimal value, Currency currency);

    /**
     * This matches sendLtvEvent above, with the added dontRepeatSend flag.
     */
    public abstract void sendLtvEvent(Context context, int type, boolean dontRepeatSend, BigDecimal value, Currency currency);

    /**
     * These are the counterparts of sendLtvEvent that take no type argument.
     */
    public abstract void sendAllLtvEvent(Context context, BigDecimal value, Currency currency);

    public abstract void sendAllLtvEvent(Context context, boolean dontRepeatSend, BigDecimal value, Currency currency);


    /**
     * send event to default type.
     */
    public abstract void sendDefaultEvent(Context context, boolean dontRepeatSend, String eventName);

    /**
     * {@link #sendDefaultEvent(Context, boolean, String)}
     */
    public abstract void sendDefaultEvent(Context context, boolean dontRepeatSend, String eventName, String value);

    /**
     * {@link #sendDefaultEvent(Context, boolean, String)}
     */
    public abstract void sendDefaultEvent(Context context, boolean dontRepeatSend, String eventName, Map<String, String> values);

    /**
     * {@link #sendDefaultEvent(Context, boolean, String)}
     */
    public abstract void sendDefaultEvent(Context context, String eventName);

    /**
     * {@link #sendDefaultEvent(Context, String)}
     */
    public abstract void sendDefaultEvent(Context context, String eventName, String value);

    /**
     * {@link #sendDefaultEvent(Context, String)}
     */
    public abstract void sendDefaultEvent(Context context, String eventName, Map<String, String> values);

    /**
     * update user  properties
     *
     * @param properties e.g amppid,amupageid,pageid,productid
     */
    public abstract void updateUserProperty(String key, String properties);

    /**
     * update user
     *
     * @param properties e.g amppid,amupageid,pageid,productid
     */
    public abstract void updateUserProperties(Context context, Map<String, String> properties);

    /**
     * fix e.g. user login ,user logout ....
     *
     * @param pseudoId the user new pseudoId ,null the user login out
     */
    public abstract void setUserPseudoId(String pseudoId);

    /**
     * add event listener
     *
     * @param eventAbleImpl e.g event record
     */
    public abstract boolean addEventAble(AbsEventAble eventAbleImpl);

    /**
     * remove event listener
     *
     * @param context       context
     * @param eventAbleImpl need to remove eventAble
     */
    public abstract boolean removeEventAble(Context context, AbsEventAble eventAbleImpl);

    /**
     * do not sell define of the inland users
     * REGION_DEFAULT default
     * REGION_ENABLE  is
     * REGION_NOT_ENABLE not
     */
    @IntDef({DoNotSellRegion.REGION_DEFAULT, DoNotSellRegion.REGION_ENABLE, DoNotSellRegion.REGION_NOT_ENABLE})
    @Retention(RetentionPolicy.CLASS)
    public @interface DoNotSellRegion {

        /**
         * no support logic,need check system region
         */
        int REGION_DEFAULT = -1;

        /**
         * is "do not sell" region
         */
        int REGION_ENABLE = 1;

        /**
         * is not "do not sell" region
         */
        int REGION_NOT_ENABLE = 0;
    }

    /**
     * set user "do not sell" state
     *
     * @param state true accept false refuse
     */
    public abstract void setDoNotSellState(boolean state);

    /**
     * get user "do not sell" state
     */
    public abstract boolean isUserDoNotSell();

    /**
     * set user logic "do not sell" region
     *
     * @param region system check state should be set {@link DoNotSellRegion#REGION_DEFAULT}
     */
    public abstract void setDoNotSellRegion(int region);

    /**
     * get user logic "do not sell" region
     */
    public abstract int getDoNotSellRegion();


    /**
     * Adjust setup takes the Application rather than a plain Context, as initAppsFlyer does.
     */
    public abstract void enableAdjustAndInit(Application application, String token);

    public abstract void enableAdjust(boolean enable);

    /**
     * 检查并发送首次打开事件
     */
    public abstract void checkSendFirstOpen(Context context);

    public abstract void sendAdJustEvent(String token);

    /**
     * 初始化AppsFlyer
     */
    public abstract void initAppsFlyer(Application application, String devKey, boolean debug);

    /**
     * 用于AppsFlyer发送事件记录
     */
    public abstract void sendAppsFlyerEvent(String event);

}
