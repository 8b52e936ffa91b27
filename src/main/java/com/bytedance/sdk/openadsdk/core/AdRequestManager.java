/*
 * Builds, sends and parses the SDK's network traffic: ad loads, event uploads, dislike reports,
 * bidding-settings requests, template config fetches and plain URL or JSON reports. An ad load
 * enters through loadAd, which moves work off the main thread. doLoadAd then checks readiness, the
 * ad switch and request limits. After that it either parses an inline bid response carried by the
 * slot, or builds an encrypted body from slot, app, device and user-data parts and posts it.
 * Network callbacks run the body through decodeResponse and Response2, notify the AdCallback,
 * preload images and update NetStats. Event uploads run synchronously and include buildDeviceInfo
 * output, whose event type and timestamp fields come from state that updateEventInfo keeps between
 * calls. The marker-file flag and device type label are computed once, at construction.
 */
package com.bytedance.sdk.openadsdk.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bykv.vk.openvk.component.video.api.utils.DigestUtils;
import com.bytedance.JProtect;
import com.bytedance.sdk.component.adexpress.template.cache.TemplateCache;
import com.bytedance.sdk.component.adexpress.template.model.TemplateConfig;
import com.bytedance.sdk.component.adexpress.template.model.TemplateInfo;
import com.bytedance.sdk.component.image.ImageListener;
import com.bytedance.sdk.component.image.ImageResult;
import com.bytedance.sdk.component.image.ResultType;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.callback.NetCallback;
import com.bytedance.sdk.component.net.request.BaseRequest;
import com.bytedance.sdk.component.net.request.GetRequest;
import com.bytedance.sdk.component.net.request.PostRequest;
import com.bytedance.sdk.component.reward.RewardKeys;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.ContextUtils;
import com.bytedance.sdk.component.utils.EncryptUtils;
import com.bytedance.sdk.component.utils.HashUtils;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.config.GlobalConfig;
import com.bytedance.sdk.openadsdk.core.callback.AdCallbackWrapper;
import com.bytedance.sdk.openadsdk.core.encrypt.SignHelper;
import com.bytedance.sdk.openadsdk.core.limit.RequestLimiter;
import com.bytedance.sdk.openadsdk.core.model.AdInfo;
import com.bytedance.sdk.openadsdk.core.model.AdLoadInfo;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.model.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.model.BidItem;
import com.bytedance.sdk.openadsdk.core.model.BiddingSettings;
import com.bytedance.sdk.openadsdk.core.model.ImageInfo;
import com.bytedance.sdk.openadsdk.core.model.JsonKeys;
import com.bytedance.sdk.openadsdk.core.model.RequestTimeTracker;
import com.bytedance.sdk.openadsdk.core.settings.SdkSettings;
import com.bytedance.sdk.openadsdk.core.settings.SettingsState;
import com.bytedance.sdk.openadsdk.core.settings.SlotSettings;
import com.bytedance.sdk.openadsdk.event.AdEvent;
import com.bytedance.sdk.openadsdk.event.EventReporter;
import com.bytedance.sdk.openadsdk.event.UploadResult;
import com.bytedance.sdk.openadsdk.event.stats.NetStats;
import com.bytedance.sdk.openadsdk.event.stats.UploadStats;
import com.bytedance.sdk.openadsdk.image.ImageLoader;
import com.bytedance.sdk.openadsdk.image.ImageReportListener;
import com.bytedance.sdk.openadsdk.net.NetClient;
import com.bytedance.sdk.openadsdk.security.UrlSigner;
import com.bytedance.sdk.openadsdk.utils.AppInfoUtils;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.utils.RomUtils;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils;
import com.bytedance.sdk.openadsdk.utils.StorageUtils;
import com.bytedance.sdk.openadsdk.utils.TimeMark;
import com.bytedance.sdk.openadsdk.utils.ToolUtils;
import com.com.bytedance.overseas.sdk.ids.AdvertisingIdManager;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestManager implements AdNetApi<AdEvent> {
    private static volatile boolean sInitialized;
    /**
     * When false, decodeResponse hands back its input untouched instead of unwrapping the payload;
     * it starts out true.
     */
    private static boolean sDecryptEnabled = true;
    /**
     * Last non-zero values parsed by updateEventInfo from an event's extra data. They persist
     * between uploads, so a batch whose first event carries zero keeps the earlier value, and
     * buildDeviceInfo writes them into every device-info object.
     */
    private long mEventTimestamp;
    private int mEventType;
    /**
     * Listener used by preloads whose outcome nothing here needs; both callbacks do nothing. It is
     * passed to ImageReportListener.wrap so the wrapper still sees the load.
     */
    private ImageListener mImageListener = new ImageListener() {
        @Override
        public void onFailed(int code, String message, @Nullable Throwable throwable) {
        }

        @Override
        public void onSuccess(ImageResult result) {
        }
    };
    private final Context mContext;
    /**
     * Set once in the constructor from anyMarkerFileExists and never rechecked, so files created
     * or deleted later are not reflected in this instance.
     */
    private final boolean mMarkerFileExists;
    private final String mDeviceTypeName;

    /**
     * Both derived fields are computed here, once per instance. This is why buildDeviceInfo can
     * read them on every upload without touching the file system or device checks again.
     */
    AdRequestManager(Context context) {
        this.mContext = context;
        mMarkerFileExists = anyMarkerFileExists();
        mDeviceTypeName = getDeviceTypeName();
    }

    /**
     * Maps only the exact dpi values 120, 160, 240, 320, 480 and 640 to their own decoded labels;
     * any other value returns a fallback label. For example, 400 dpi does not round to the nearest
     * bucket but gets the fallback.
     */
    private static String getDensityName(int densityDpi) {
        String key;
        if (densityDpi != 120) {
            if (densityDpi == 160) {
                return ToolUtils.decodeString("");
            }
            if (densityDpi == 240) {
                key = "";
            } else if (densityDpi == 320) {
                key = "";
            } else if (densityDpi == 480) {
                key = "";
            } else {
                if (densityDpi != 640) {
                    return ToolUtils.decodeString("");
                }
                key = "";
            }
        } else {
            key = "";
        }
        return ToolUtils.decodeString(key);
    }

    /**
     * Returns "" when the telephony service is unavailable or any Throwable is raised, for example
     * on a device without telephony. This means an operator lookup failure never aborts building
     * the device info.
     */
    public static String getSimOperator(Context context) {
        String operator = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(ToolUtils.decodeString(""));
            if (manager != null) {
                operator = manager.getSimOperator();
            }
        } catch (Throwable ignored) {
        }
        return operator;
    }

    /**
     * Produces the filter word ids in list order. A null or empty list returns null, and
     * JSONObject.put with a null value removes the mapping, so the dislike item then simply lacks
     * that key.
     */
    private JSONArray toFilterWordIds(List<FilterWord> list) {
        if (list != null && !list.isEmpty()) {
            JSONArray array = new JSONArray();
            for (FilterWord word : list) {
                array.put(word.getId());
            }
            return array;
        }
        return null;
    }

    /**
     * Collects the per-user and per-session fields that go into each ad request: AB version,
     * session id, GDPR, COPPA and CCPA flags, config version, per-slot counters, keywords and
     * merged user data. An exception stops filling and returns the partial object, so one bad
     * value drops the fields after it but not the request.
     */
    public static JSONObject buildAdSlotParams(AdSlot slot) {
        JSONObject object = new JSONObject();
        try {
            SdkSettings settings = SdkContext.getSettings();
            object.put(JsonKeys.decodeString(""), settings.getAbVersion());
            object.put(JsonKeys.decodeString(""), DeviceUtils.getSessionId());
            object.put(SdkSettings.decodeString(""), GlobalInfo.getInstance().getGdpr());
            object.put(SdkSettings.decodeString(""), GlobalInfo.getInstance().getCoppa());
            object.put(SdkSettings.decodeString(""), SdkContext.getSettings().getConfigVersion());
            object.put(SdkSettings.decodeString(""), GlobalInfo.getInstance().getCcpa());
            // getCodeId is a string parsed by Integer.valueOf. A code id that is not a decimal
            // integer throws NumberFormatException, which the outer catch absorbs, so keywords and
            // user data are then left out as well.
            if (slot != null && SlotRecord.records.containsKey(Integer.valueOf(slot.getCodeId()))) {
                // The record is looked up again after containsKey, and the null check covers a key
                // that maps to null.
                SlotRecord record = SlotRecord.records.get(Integer.valueOf(slot.getCodeId()));
                if (record != null) {
                    object.put(SdkSettings.decodeString(""), record.getRequestCount());
                    object.put(EventReporter.decodeString(""), record.getShowCount());
                    object.put(EventReporter.decodeString(""), record.getClickCount());
                    object.put(EventReporter.decodeString(""), record.getLastTime());
                }
            }
            // putIfNotEmpty leaves the key out entirely for null or empty values rather than
            // sending an empty string.
            putIfNotEmpty(object, SdkSettings.decodeString(""), GlobalInfo.getInstance().getKeywords());
            putIfNotEmpty(object, SdkSettings.decodeString(""), mergeUserData(slot));
        } catch (Exception ignored) {
        }
        return object;
    }

    /**
     * Describes the single slot entry of the request. It holds code id, ad type, optional preview
     * info, render type and accepted size, cached template ids, position, deep-link support,
     * requested count, and rotation settings for ad type 1. Failures stop at the failing field and
     * return what was filled so far.
     */
    private JSONObject buildAdSlotJson(AdSlot slot, int adType, AdRequestParams params) {
        JSONObject object = new JSONObject();
        try {
            object.put(AdMaterial.Keys.decodeString(""), slot.getCodeId());
            object.put(AdMaterial.Keys.decodeString(""), adType);
            // The preview object is added only when at least one of ad id, creative id or ext is
            // non-empty. Once it is added, ext goes in whenever it is non-null, even as an empty
            // string.
            if (!TextUtils.isEmpty(slot.getAdId()) || !TextUtils.isEmpty(slot.getCreativeId())
                    || !TextUtils.isEmpty(slot.getExt())) {
                JSONObject previewInfo = new JSONObject();
                if (!TextUtils.isEmpty(slot.getAdId())) {
                    previewInfo.put(ImageInfo.decodeString(""), slot.getAdId());
                }
                if (!TextUtils.isEmpty(slot.getCreativeId())) {
                    previewInfo.put(ImageInfo.decodeString(""), slot.getCreativeId());
                }
                if (slot.getExt() != null) {
                    previewInfo.put(ImageInfo.decodeString(""), slot.getExt());
                }
                object.put(JsonKeys.decodeString(""), previewInfo);
            }
            String sizeKey;
            int imgAcceptedWidth;
            // With params, render type 1 sends the image size, 2 sends the express view size, and
            // any other value sends no size at all. Without params, render type 1 is assumed and
            // the image size is sent.
            if (params != null) {
                object.put(ImageInfo.decodeString(""), params.renderType);
                int renderType = params.renderType;
                if (renderType != 1) {
                    if (renderType == 2) {
                        putFloatSize(object, ImageInfo.decodeString(""),
                                slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
                    }
                } else {
                    sizeKey = ImageInfo.decodeString("");
                    imgAcceptedWidth = slot.getImgAcceptedWidth();
                    putSize(object, sizeKey, imgAcceptedWidth, slot.getImgAcceptedHeight());
                }
            } else {
                object.put(JsonKeys.decodeString(""), 1);
                sizeKey = JsonKeys.decodeString("");
                imgAcceptedWidth = slot.getImgAcceptedWidth();
                putSize(object, sizeKey, imgAcceptedWidth, slot.getImgAcceptedHeight());
            }
            object.put(JsonKeys.decodeString(""), parseTemplateInfo(slot.getCodeId()));
            object.put(JsonKeys.decodeString(""), AdSlot.getPosition(adType));
            object.put(JsonKeys.decodeString(""), slot.isSupportDeepLink());
            // This flag is set when the slot declares a positive native ad type, or the ad type is
            // 9 or 5; otherwise the key is omitted rather than sent as false.
            if (slot.getNativeAdType() > 0 || adType == 9 || adType == 5) {
                object.put(JsonKeys.decodeString(""), true);
            }
            // Counts below 1 become 1 before capping, so an ad count of 0 for type 2 requests 1,
            // and 5 for type 2 requests 3.
            int adCount = slot.getAdCount();
            if (adCount < 1) {
                adCount = 1;
            }
            // Types 7 and 8 request a single ad; others are capped at 3.
            int limitedCount = adType == 7 || adType == 8 ? 1 : adCount <= 3 ? adCount : 3;
            // When params carry extra info, the slot's raw ad count is sent instead, with no
            // clamping. For example, 0 or 10 goes out as is.
            int requestCount = params != null && params.extraInfo != null ? slot.getAdCount() : limitedCount;
            object.put(JsonKeys.decodeString(""), requestCount);
            // Rotation settings are sent only for ad type 1, as a nested object holding the rotate
            // flag, rotate time and rotate order.
            if (adType == 1) {
                JSONObject rotateInfo = new JSONObject();
                rotateInfo.put(JsonKeys.decodeString(""), slot.getIsRotateBanner());
                rotateInfo.put(AdMaterial.decodeString(""), slot.getRotateTime());
                rotateInfo.put(AdMaterial.decodeString(""), slot.getRotateOrder());
                object.put(AdMaterial.decodeString(""), rotateInfo);
            }
        } catch (Exception ignored) {
        }
        return object;
    }

    /**
     * Builds the full ad request body, encrypts it with EncryptUtils.encrypt and adds two fields
     * to the outer object. A Throwable before encryption returns the empty object created first;
     * one after encryption returns the encrypted object without the remaining outer fields.
     */
    @JProtect
    @Keep
    private JSONObject buildBiddingParams(AdSlot slot, AdRequestParams params, int adType) {
        JSONObject object = new JSONObject();
        try {
            JSONObject body = new JSONObject();
            String requestId;
            // A request id supplied in params is reused, so the caller's id and the id in the
            // signed body match; otherwise a new one is generated.
            if (params != null && !TextUtils.isEmpty(params.requestId)) {
                requestId = params.requestId;
            } else {
                requestId = ToolUtils.generateRequestId();
            }
            String key;
            int value;
            // At most one type-specific parameter is added: reward for type 7, full screen for
            // type 8, splash for type 3. It is added only when positive, so 0 or a negative value
            // leaves it out.
            if (adType == 7) {
                if (params != null && params.rewardParam > 0) {
                    key = JsonKeys.decodeString("");
                    value = params.rewardParam;
                    body.put(key, value);
                }
            } else if (adType == 8) {
                if (params != null && params.fullScreenParam > 0) {
                    key = JsonKeys.decodeString("");
                    value = params.fullScreenParam;
                    body.put(key, value);
                }
            } else if (adType == 3 && params != null && params.splashParam > 0) {
                key = SdkSettings.decodeString("");
                value = params.splashParam;
                body.put(key, value);
            }
            // This has its own try so a settings failure drops only the data tag pair, not the
            // rest of the body. The pair is nested only when both tag and value are non-null.
            try {
                String dataTag = SdkContext.getSettings().getDataTag();
                String dataValue = SdkContext.getSettings().getDataValue();
                if (dataTag != null && dataValue != null) {
                    JSONObject data = new JSONObject();
                    data.put(SdkSettings.decodeString(""), dataTag);
                    data.put(SdkSettings.decodeString(""), dataValue);
                    body.put(SdkSettings.decodeString(""), data);
                }
            } catch (Throwable ignored) {
            }
            // Token-based requests also send the slot's token version and token type from its slot
            // settings and the slot's link id. These fields exist only when the slot carries
            // bidding tokens.
            if (slot != null && slot.getBiddingTokens() != null) {
                body.put(AdInfo.decodeString(""), slot.getBiddingTokens());
                SlotSettings slotSettings = SdkSettings.getInstance().getSlotSettings(slot.getCodeId());
                body.put(AdInfo.decodeString(""), slotSettings.tokenVersion);
                body.put(AdInfo.decodeString(""), slotSettings.tokenType);
                body.put(SdkSettings.decodeString(""), slot.getLinkId());
            }
            body.put(Logger.decodeString(""), requestId);
            body.put(Logger.decodeString(""), Logger.decodeString(""));
            body.put(Logger.decodeString(""), Logger.decodeString(""));
            // buildAppInfo, DeviceUtils.getExtraInfo and buildAdSlotParams each build their own
            // sub-object. The body therefore nests app, device and user parts rather than
            // flattening them.
            body.put(Logger.decodeString(""), buildAppInfo());
            JSONObject extraInfo = DeviceUtils.getExtraInfo(mContext, true);
            body.put(Logger.decodeString(""), extraInfo);
            body.put(AdMaterial.decodeString(""), buildAdSlotParams(slot));
            body.put(AdMaterial.decodeString(""), ToolUtils.getSdkVersion());
            body.put(AdMaterial.decodeString(""), AdMaterial.decodeString(""));
            // The slot entry is wrapped in a one-element array, so one request always describes
            // exactly one slot.
            JSONArray array = new JSONArray();
            array.put(buildAdSlotJson(slot, adType, params));
            body.put(AdMaterial.decodeString(""), array);
            putCustomExtra(body, params);
            // Seconds, not milliseconds. The same value is put in the body and prefixed to the
            // hashed source, so both must come from this one read.
            long timestamp = System.currentTimeMillis() / 1000L;
            body.put(AdMaterial.decodeString(""), timestamp);
            // The source concatenates seconds, code id and request id. For example, 100, "9" and
            // "r1" give "1009r1"; a null code id or request id hashes the empty string instead.
            String signSource = slot.getCodeId() != null && requestId != null
                    ? String.valueOf(timestamp).concat(slot.getCodeId()).concat(requestId)
                    : "";
            body.put(AdMaterial.decodeString(""), HashUtils.hash(signSource));
            // Everything put into body so far is encrypted together. The two fields added to the
            // returned object afterwards sit outside the encrypted payload.
            object = EncryptUtils.encrypt(body);
            object.put(AdMaterial.decodeString(""), ToolUtils.decodeString(""));
            object.put(ToolUtils.decodeString(""), 1);
        } catch (Throwable ignored) {
        }
        return object;
    }

    /**
     * Builds the device-info object attached to event and sync uploads. forEvent chooses which
     * constant and which device id fields are written. Any exception stops filling and returns the
     * partial object.
     */
    @JProtect
    @SuppressLint("HardwareIds")
    @Keep
    private JSONObject buildDeviceInfo(boolean forEvent) {
        JSONObject object = new JSONObject();
        try {
            object.put(AdMaterial.decodeString(""), ToolUtils.getSdkVersion());
            object.put(AdMaterial.decodeString(""), AdMaterial.decodeString(""));
            object.put(AdMaterial.decodeString(""), getSimOperator(mContext));
            String markerKey = AdMaterial.decodeString("");
            // Sent as 1 when either marker path existed at construction, else 0.
            object.put(markerKey, mMarkerFileExists ? 1 : 0);
            // Whole hours, clamped by getTimeZoneOffset.
            object.put(AdMaterial.decodeString(""), getTimeZoneOffset());
            object.put(ImageInfo.decodeString(""), AppInfoUtils.getAppVersion(mContext));
            object.put(ImageInfo.decodeString(""), ImageInfo.decodeString(""));
            object.put(ImageInfo.decodeString(""), Build.VERSION.RELEASE);
            object.put(ImageInfo.decodeString(""), Build.VERSION.SDK_INT);
            object.put(ImageInfo.decodeString(""), mDeviceTypeName);
            object.put(ImageInfo.decodeString(""), Build.MODEL);
            object.put(ImageInfo.decodeString(""), Build.BRAND);
            object.put(ImageInfo.decodeString(""), Build.MANUFACTURER);
            object.put(ImageInfo.decodeString(""), Locale.getDefault().getLanguage());
            // Width and height joined by a decoded separator into one string, followed by the
            // density label and the raw dpi as separate fields.
            object.put(ImageInfo.decodeString(""),
                    ScreenUtils.getScreenWidth(mContext) + ImageInfo.decodeString("") + ScreenUtils.getScreenHeight(mContext));
            object.put(ImageInfo.decodeString(""), getDensityName(ScreenUtils.getDensityDpi(mContext)));
            object.put(ImageInfo.decodeString(""), ScreenUtils.getDensityDpi(mContext));
            String idKey;
            String idValue;
            // For events, the device id is parsed with Integer.parseInt. A null id, a non-numeric
            // id, or one outside int range keeps the 1111111111111111 default: "12345" sends
            // 12345, "abc" sends the default. The tertiary id goes under its own key.
            if (forEvent) {
                object.put(AdInfo.decodeString(""), AdInfo.decodeString(""));
                long deviceId = 1111111111111111L;
                try {
                    if (DeviceIds.getDeviceId(mContext) != null) {
                        deviceId = Integer.parseInt(DeviceIds.getDeviceId(mContext));
                    }
                } catch (Throwable ignored) {
                }
                object.put(AdInfo.decodeString(""), deviceId);
                idKey = AdInfo.decodeString("");
                idValue = ToolUtils.getTertiaryId();
            } else {
                object.put(ImageInfo.decodeString(""), ImageInfo.decodeString(""));
                idKey = ImageInfo.decodeString("");
                idValue = DeviceIds.getDeviceId(mContext);
            }
            object.put(idKey, idValue);
            object.put(ImageInfo.decodeString(""), getRomInfo());
            object.put(ImageInfo.decodeString(""), Build.CPU_ABI);
            // These come from the most recent updateEventInfo call, which uploadEvents makes just
            // before building this object.
            object.put(ImageInfo.decodeString(""), mEventType);
            object.put(ImageInfo.decodeString(""), mEventTimestamp);
            object.put(ImageInfo.decodeString(""), AdvertisingIdManager.getInstance().getId());
            object.put(ImageInfo.decodeString(""), DeviceUtils.getMemorySize());
            float scale = DeviceUtils.getDensityScale();
            // The density scale is rounded up to one decimal: 2.625 becomes ceil(26.25) / 10 =
            // 2.7, and 3.0 stays 3.0.
            object.put(ImageInfo.decodeString(""), Math.ceil(scale * 10.0F) / 10.0);
            // 0 in portrait, 1 in any other orientation.
            object.put(AdInfo.decodeString(""), DeviceUtils.isPortrait() ? 0 : 1);
            SdkSettings settings = SdkContext.getSettings();
            object.put(AdInfo.decodeString(""), ContextUtils.query(mContext, AdInfo.decodeString("")));
            // Total and free storage are added only when settings allow their keys, so each can be
            // switched off independently.
            if (settings.isAllowed(AdInfo.decodeString(""))) {
                object.put(AdInfo.decodeString(""), StorageUtils.getTotalStorage());
            }
            if (settings.isAllowed(AdInfo.decodeString(""))) {
                object.put(AdInfo.decodeString(""), StorageUtils.getFreeStorage());
            }
        } catch (Exception ignored) {
        }
        return object;
    }

    // Result reporting is intentionally a no-op.
    private void reportResult(long duration, String codeId, int adType, Response2 response, int code, String message) {
    }

    /**
     * Handles the response of a request made for a slot with bidding tokens. The body is parsed
     * with parseNormal into an AdInfo of bid items. This path preloads no images, updates no
     * NetStats, does not report AdLoadInfo, and on success passes a new AdLoadInfo rather than the
     * one doLoadAd built.
     */
    private void sendBiddingTokenRequest(AdSlot slot, AdRequestParams params, PostRequest request,
            Map<String, Object> extraMap, boolean trackExtra, TimeMark requestStart, AdNetApi.AdCallback callback) {
        request.enqueue(new NetCallback() {
            @Override
            public void onResponse(BaseRequest baseRequest, NetResponse response) {
                if (trackExtra) {
                    extraMap.put(AdInfo.decodeString(""), requestStart);
                }
                if (response != null && response.isSuccess()) {
                    try {
                        JSONObject object = PangleVideoBridge.jsonObjectInit(response.getBody());
                        if (SdkContext.getSettings().isDebugLogEnabled() && GlobalConfig.getInstance().getDebugLog() == 1) {
                            String body = object.toString();
                            ToolUtils.debugLog(AdInfo.decodeString(""), body, mContext);
                        }
                        // decodeResponse returns null only for null input, so this branch covers a
                        // body that parsed to null.
                        JSONObject decoded = decodeResponse(object);
                        if (decoded == null) {
                            callback.onError(-1, ErrorCodes.getMessage(-1));
                            return;
                        }
                        Response2 result = Response2.parseNormal(decoded, slot, params);
                        // 20000 is the only code treated as success. 40029 is turned into -100
                        // with its standard message unless the settings pass errors through
                        // unchanged.
                        if (result.code != 20000) {
                            if (!SdkContext.getSettings().isErrorPassthrough() && result.code == 40029) {
                                callback.onError(-100, ErrorCodes.getMessage(-100));
                                return;
                            }
                            callback.onError(result.code, result.message);
                            return;
                        }
                        // parseNormal always builds an AdInfo on the token path, so the null check
                        // guards only a slot whose tokens were removed between request and
                        // response.
                        AdInfo adInfo = result.ad;
                        if (adInfo == null) {
                            callback.onError(-1, ErrorCodes.getMessage(-1));
                            return;
                        }
                        adInfo.setRawJson(decoded.toString());
                        callback.onSuccess(result.ad, new AdLoadInfo());
                    } catch (Throwable e) {
                        Logger.error(AdInfo.decodeString(""), AdInfo.decodeString(""), e);
                        callback.onError(-1, ErrorCodes.getMessage(-1));
                    }
                } else if (response != null) {
                    callback.onError(response.getCode(), response.getMessage());
                } else {
                    callback.onError(-1, ErrorCodes.getMessage(-1));
                }
            }

            // Unlike the non-token path in doLoadAd, every I/O failure here reports 601, including
            // socket timeouts, and nothing is written to NetStats or AdLoadInfo.
            @Override
            public void onFailure(BaseRequest baseRequest, IOException e) {
                TimeMark failTime = TimeMark.now();
                if (trackExtra) {
                    extraMap.put(RewardKeys.decodeString(""), failTime.timestamp);
                }
                if (SdkContext.getSettings().isDebugLogEnabled() && GlobalConfig.getInstance().getDebugLog() == 1) {
                    String debugMessage = e != null ? e.getMessage() : null;
                    ToolUtils.debugLog(RewardKeys.decodeString(""), debugMessage, mContext);
                }
                String message = e != null ? e.getMessage() : "";
                callback.onError(601, message);
            }
        });
    }

    /**
     * Parses a timestamp and a type from one string in the event's extra data. A parsed zero keeps
     * the previous value: a timestamp of 0 with type 4 leaves the timestamp unchanged and sets the
     * type to 4. A null event changes nothing.
     */
    private void updateEventInfo(AdEvent event) {
        if (event == null) {
            return;
        }
        String extra = event.getExtra().optString(ToolUtils.decodeString(""), "");
        long timestamp = AdMaterial.parseTimestamp(extra);
        int type = AdMaterial.parseType(extra);
        mEventTimestamp = timestamp == 0L ? mEventTimestamp : timestamp;
        mEventType = type == 0 ? mEventType : type;
    }

    /**
     * For each material without cached info, preloads icon and logo, every listed image with load
     * reporting, and the video cover with its declared size. Materials that already have cached
     * info are skipped entirely.
     */
    private void preloadImages(AdInfo adInfo) {
        List<AdMaterial> materials = adInfo.getMaterials();
        if (materials != null && materials.size() != 0) {
            for (int i = 0; i < materials.size(); i++) {
                AdMaterial material = materials.get(i);
                if (material != null && material.getCachedInfo() == null) {
                    // An empty URL makes preloadImage take its ImageInfo path, so icon and logo
                    // load from their ImageInfo; a null one loads nothing.
                    preloadImage("", 0, 0, material.getIcon(), material);
                    preloadImage("", 0, 0, material.getLogo(), material);
                    List<ImageInfo> images = material.getImages();
                    if (images != null && images.size() > 0) {
                        for (int j = 0; j < images.size(); j++) {
                            preloadImageWithReport(material, images.get(j));
                        }
                    }
                    if (material.getVideo() != null) {
                        // The cover is loaded by URL with its declared width and height, so
                        // preloadImage also bounds it to the screen size.
                        preloadImage(material.getVideo().getCoverUrl(), material.getVideo().getCoverWidth(),
                                material.getVideo().getCoverHeight(), null, material);
                    }
                }
            }
        }
    }

    /**
     * Loads one image as a bitmap. On success it reports the elapsed time, the size in whole
     * kilobytes and a cached flag through EventReporter.reportImageLoad; failures are only logged.
     * A null image returns after the log line.
     */
    private void preloadImageWithReport(AdMaterial material, ImageInfo image) {
        Logger.error(ToolUtils.decodeString(""), ToolUtils.decodeString(""));
        if (image == null) {
            return;
        }
        // Taken before the load starts, so the reported duration covers cache lookup, download and
        // decode together.
        long startTime = System.currentTimeMillis();
        ImageLoader.from(image).type(ResultType.BITMAP)
                .load(ImageReportListener.wrap(material, image.getUrl(), new ImageListener() {
                    @Override
                    public void onFailed(int code, String message, @Nullable Throwable throwable) {
                        System.currentTimeMillis();
                        JSONObject object = new JSONObject();
                        try {
                            object.put(AdInfo.decodeString(""), code);
                            object.put(AdInfo.decodeString(""), message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.error(AdInfo.decodeString(""), AdInfo.decodeString(""));
                            return;
                        }
                        Logger.error(AdInfo.decodeString(""), AdInfo.decodeString(""));
                    }

                    @Override
                    public void onSuccess(ImageResult result) {
                        long duration = System.currentTimeMillis() - startTime;
                        JSONObject object = new JSONObject();
                        try {
                            // Integer division truncates, so 2047 bytes reports 1 and anything
                            // under 1024 reports 0.
                            object.put(EventReporter.decodeString(""), result.getSize() / 1024);
                            object.put(EventReporter.decodeString(""), result.isCached() ? 1 : 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Logger.error(EventReporter.decodeString(""), EventReporter.decodeString(""));
                        Context context = mContext;
                        AdMaterial reportMaterial = material;
                        EventReporter.reportImageLoad(context, reportMaterial, ToolUtils.getTag(reportMaterial),
                                EventReporter.decodeString(""), duration, object);
                    }
                }));
    }

    /**
     * Reports request phase durations for one loaded ad, only when duration reporting is enabled.
     * Fields measured from params.startTime, and the overall duration passed to reportDuration,
     * are filled only when that start timestamp is positive; otherwise the duration stays 0.
     */
    private void reportCompletion(AdRequestParams params, TimeMark requestStart, TimeMark responseTime,
            int processCost, TimeMark parseEnd, AdMaterial material, String adTypeName) {
        if (!SdkContext.getSettings().isDurationReportEnabled()) {
            return;
        }
        JSONObject object = new JSONObject();
        long duration = 0L;
        try {
            if (params != null && params.startTime.timestamp > 0L) {
                object.put(ImageInfo.decodeString(""), requestStart.elapsedFrom(params.startTime));
                duration = parseEnd.elapsedFrom(params.startTime);
            }
            // The three fields are network time (request start to response), the server-provided
            // process cost, and local parse time (response to parse end).
            object.put(AdInfo.decodeString(""), responseTime.elapsedFrom(requestStart));
            object.put(AdInfo.decodeString(""), processCost);
            object.put(AdInfo.decodeString(""), parseEnd.elapsedFrom(responseTime));
            EventReporter.reportDuration(mContext, material, adTypeName, AdInfo.decodeString(""), duration, object);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the generic -1 error to the callback first, then stamps the load info with -1 and
     * reports it. Every parse failure in doLoadAd ends here.
     */
    private void notifyError(AdNetApi.AdCallback callback, AdLoadInfo loadInfo) {
        callback.onError(-1, ErrorCodes.getMessage(-1));
        loadInfo.setErrorCode(-1);
        AdLoadInfo.report(loadInfo);
    }

    /**
     * Bidding callbacks carry no load info, so only the callback is told.
     */
    private void notifyFailure(AdNetApi.BiddingCallback callback) {
        callback.onError(-1, ErrorCodes.getMessage(-1));
    }

    /**
     * A non-empty URL wins and is loaded with the given size, bounded to the screen. Otherwise the
     * ImageInfo is loaded without those bounds. When both are missing, nothing is loaded.
     */
    private void preloadImage(String url, int width, int height, ImageInfo image, AdMaterial material) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.from(url).width(width).height(height)
                    .maxWidth(ScreenUtils.getScreenWidth(SdkContext.getContext()))
                    .maxHeight(ScreenUtils.getScreenHeight(SdkContext.getContext()))
                    .type(ResultType.BITMAP).load(ImageReportListener.wrap(material, url, mImageListener));
            return;
        }
        if (image == null) {
            return;
        }
        ImageLoader.from(image).type(ResultType.BITMAP)
                .load(ImageReportListener.wrap(material, image.getUrl(), mImageListener));
    }

    /**
     * Copies the caller's extra info into the body unchanged; a null params or null extra info
     * adds nothing.
     */
    private void putCustomExtra(JSONObject object, AdRequestParams params) {
        if (params != null && params.extraInfo != null) {
            try {
                object.put(SdkSettings.decodeString(""), params.extraInfo);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Unlike putSize, zero is accepted and only negative values skip the key. Floats are truncated
     * to int, so 320.7 by 50.2 is sent as 320 by 50 inside a one-element array.
     */
    private void putFloatSize(JSONObject object, String key, float width, float height) {
        if (width >= 0.0F && height >= 0.0F) {
            JSONObject size = new JSONObject();
            JSONArray array = new JSONArray();
            try {
                size.put(EventReporter.decodeString(""), (int) width);
                size.put(Logger.decodeString(""), (int) height);
                array.put(size);
                object.put(key, array);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Both dimensions must be positive: a 0 height, which a slot may leave unset, omits the size
     * key rather than sending a zero.
     */
    private void putSize(JSONObject object, String key, int width, int height) {
        if (width > 0 && height > 0) {
            JSONObject size = new JSONObject();
            JSONArray array = new JSONArray();
            try {
                size.put(Logger.decodeString(""), width);
                size.put(AdMaterial.decodeString(""), height);
                array.put(size);
                object.put(key, array);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Skips both null and empty values, so the key is absent rather than an empty string.
     */
    private static void putIfNotEmpty(JSONObject object, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            object.put(key, value);
        }
    }

    /**
     * Sends a second copy of an uploaded event batch to the event upload URL, only when extra
     * tracking is enabled. It first adds a marker into the nested object chosen by forEvent, then
     * encrypts and posts asynchronously; the response is only logged.
     */
    @JProtect
    @Keep
    private void reportAdEvent(JSONObject object, boolean forEvent) {
        if (!GlobalInfo.getInstance().isExtraTrackEnabled()) {
            return;
        }
        try {
            JSONObject target;
            String key;
            String value;
            if (forEvent) {
                target = object.getJSONObject(JsonKeys.decodeString(""));
                key = JsonKeys.decodeString("");
                value = JsonKeys.decodeString("");
            } else {
                target = object.getJSONObject(AdInfo.decodeString(""));
                key = JsonKeys.decodeString("");
                value = JsonKeys.decodeString("");
            }
            // The nested object belongs to the batch uploadEvents already serialized and sent, so
            // this marker appears only in this second post.
            target.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to the plain object when encryption yields null or an empty object, so the
        // post never goes out with an empty body.
        JSONObject encrypted = EncryptUtils.encrypt(object);
        if (isNotEmpty(encrypted)) {
            object = encrypted;
        }
        // buildHeaders inspects the body actually sent, so the conditional header matches
        // whichever form was chosen above.
        Map<String, String> headers = buildHeaders(object);
        PostRequest request = NetClient.getInstance().getHttpClient().newPost();
        request.setUrl(ToolUtils.getEventUploadUrl());
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                try {
                    request.addHeader(entry.getKey(), entry.getValue());
                } catch (Exception ignored) {
                }
            }
        }
        request.setBody(object.toString());
        try {
            request.addHeader(JsonKeys.decodeString(""), ToolUtils.getSdkVersion());
        } catch (Exception ignored) {
        }
        request.enqueue(new NetCallback() {
            @Override
            public void onResponse(BaseRequest baseRequest, NetResponse response) {
                if (response != null && response.isSuccess()) {
                    Logger.debug(AdInfo.decodeString(""), AdInfo.decodeString(""), response.getBody());
                } else {
                    Logger.error(AdInfo.decodeString(""), AdInfo.decodeString(""));
                }
            }

            @Override
            public void onFailure(BaseRequest baseRequest, IOException e) {
                Logger.debug(AdInfo.decodeString(""), AdInfo.decodeString(""), e.getMessage());
            }
        });
    }

    /**
     * Starts with a label picked by the RomUtils checks: the primary and secondary ROM checks win
     * in that order. Otherwise it uses the ROM name with an optional prefix and a suffix when the
     * name is non-empty. The build's incremental version always goes last. A Throwable returns
     * whatever was appended so far.
     */
    @JProtect
    @Keep
    public static String getRomInfo() {
        StringBuilder builder = new StringBuilder();
        try {
            String part;
            if (RomUtils.isPrimaryRom()) {
                part = "";
                builder.append(SdkSettings.decodeString(part));
            } else if (RomUtils.isSecondaryRom()) {
                part = "";
                builder.append(SdkSettings.decodeString(part));
            } else {
                String romName = RomUtils.getRomName();
                if (RomUtils.needsPrefix(romName)) {
                    builder.append(SdkSettings.decodeString(""));
                }
                if (!TextUtils.isEmpty(romName)) {
                    builder.append(romName);
                    part = "";
                    builder.append(SdkSettings.decodeString(part));
                }
            }
            builder.append(Build.VERSION.INCREMENTAL);
        } catch (Throwable ignored) {
        }
        return builder.toString();
    }

    // Merges the global user data into the slot's user data, skipping entries already present.
    private static String mergeUserData(AdSlot slot) {
        // Results by case: a null slot gives the global data or ""; empty global data gives the
        // slot's own value, possibly null; empty slot data gives the global data.
        String globalData = GlobalInfo.getInstance().getUserData();
        if (slot == null) {
            return TextUtils.isEmpty(globalData) ? "" : globalData;
        }
        String userData = slot.getUserData();
        if (TextUtils.isEmpty(globalData)) {
            return userData;
        }
        if (TextUtils.isEmpty(userData)) {
            return globalData;
        }
        // Slot data that is not a JSON array of objects makes the first try fail and returns the
        // global data unchanged, dropping the slot's own entries.
        Set<String> names = new HashSet<>();
        JSONArray array;
        int index;
        try {
            array = new JSONArray(userData);
            int length = array.length();
            index = 0;
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                if (jsonObject != null) {
                    // optString with a null default adds null to the set for a slot entry lacking
                    // the key. Global entries lacking their key also look up null, so they are
                    // dropped whenever any slot entry lacked its key.
                    names.add(jsonObject.optString(SdkSettings.decodeString(""), null));
                }
            }
        } catch (Throwable e) {
            return globalData;
        }
        // Global entries whose name is not already in the set are appended. For example, slot
        // entries a and global entries a and b give a followed by b. If the global data fails to
        // parse, userData is returned as the original slot string, since toString is never
        // reached.
        try {
            JSONArray globalArray = new JSONArray(globalData);
            int length = globalArray.length();
            for (; index < length; index++) {
                JSONObject jsonObject = globalArray.getJSONObject(index);
                if (jsonObject != null
                        && !names.contains(jsonObject.optString(AdMaterial.decodeString(""), null))) {
                    array.put(jsonObject);
                }
            }
            userData = array.toString();
        } catch (Throwable ignored) {
        }
        return userData;
    }

    /**
     * Lists the cached templates for a code id as id and MD5 pairs, skipping ids with no cached
     * template. It returns null when no ids are cached or on error, so the request omits the key.
     * It returns an empty array when ids exist but none resolve.
     */
    public static JSONArray parseTemplateInfo(String codeId) {
        try {
            Set<String> ids = TemplateCache.getTemplateIds(codeId);
            if (ids != null && ids.size() != 0) {
                JSONArray array = new JSONArray();
                for (String id : ids) {
                    TemplateInfo info = TemplateCache.getTemplate(id);
                    if (info != null) {
                        JSONObject object = new JSONObject();
                        object.put(AdMaterial.decodeString(""), info.getId());
                        object.put(AdMaterial.decodeString(""), info.getMd5());
                        array.put(object);
                    }
                }
                return array;
            }
            return null;
        } catch (Exception e) {
            Log.e(AdMaterial.decodeString(""), AdMaterial.decodeString(""), e);
            return null;
        }
    }

    /**
     * Builds a one-item list holding constant fields, the current time in milliseconds, the
     * dislike id and the filter word ids. A failure leaves the outer object empty rather than
     * null.
     */
    @JProtect
    @Keep
    private JSONObject buildDislikeBody(@NonNull String dislikeId, List<FilterWord> list) {
        JSONObject object = new JSONObject();
        try {
            JSONObject item = new JSONObject();
            item.put(EventReporter.decodeString(""), EventReporter.decodeString(""));
            item.put(EventReporter.decodeString(""), System.currentTimeMillis());
            item.put(EventReporter.decodeString(""), EventReporter.decodeString(""));
            item.put(EventReporter.decodeString(""), dislikeId);
            item.put(EventReporter.decodeString(""), toFilterWordIds(list));
            JSONArray array = new JSONArray();
            array.put(item);
            object.put(EventReporter.decodeString(""), array);
        } catch (Exception ignored) {
        }
        return object;
    }

    /**
     * Runs checks in a fixed order, each failing one reporting a distinct code: settings ready
     * (1000), ads enabled (-16), callback present, request limits (-8). It then takes the inline
     * bid path or the network path, where an empty body gives -9. The first two checks report even
     * without a callback; the later ones need it.
     */
    @JProtect
    @Keep
    private void doLoadAd(AdSlot slot, AdRequestParams params, int adType, AdNetApi.AdCallback callback) {
        SdkGlobals.ensureInit();
        AdLoadInfo loadInfo = new AdLoadInfo();
        loadInfo.setAdSlot(slot);
        if (!SettingsState.isReady()) {
            if (callback != null) {
                callback.onError(1000, EventReporter.decodeString(""));
                loadInfo.setErrorCode(1000);
                AdLoadInfo.report(loadInfo);
            }
            return;
        }
        if (!SdkContext.getSettings().isAdEnabled()) {
            if (callback != null) {
                callback.onError(-16, ErrorCodes.getMessage(-16));
                // The callback receives -16 while the load info records 1001, so logs and
                // callbacks report different values for the same refusal.
                loadInfo.setErrorCode(1001);
                AdLoadInfo.report(loadInfo);
            }
            return;
        }
        // A missing callback ends the call silently, before limits are checked or any request is
        // built.
        if (callback == null) {
            return;
        }
        if (isRequestBlocked(slot.getCodeId())) {
            callback.onError(-8, ErrorCodes.getMessage(-8));
            loadInfo.setErrorCode(-8);
            AdLoadInfo.report(loadInfo);
            return;
        }
        // A slot carrying a bid response skips the network: the string is decoded and parsed
        // locally, and the load is marked as type 2. Only an MD5 of the response is logged, unless
        // debug logging prints it in full.
        if (!TextUtils.isEmpty(slot.getBidAdm())) {
            loadInfo.setLoadType(2);
            loadInfo.setResponse(slot.getBidAdm());
            Logger.debug(AdMaterial.decodeString(""),
                    AdMaterial.decodeString("") + DigestUtils.md5(slot.getBidAdm()));
            if (SdkContext.getSettings().isDebugLogEnabled() && GlobalConfig.getInstance().getDebugLog() == 1) {
                ToolUtils.debugLog(SdkSettings.decodeString(""), slot.getBidAdm(), mContext);
            }
            try {
                JSONObject object = decodeResponse(PangleVideoBridge.jsonObjectInit(slot.getBidAdm()));
                if (object == null) {
                    notifyError(callback, loadInfo);
                    return;
                }
                Response2 result = Response2.parseBidding(object, slot, params);
                // Tokens and the log id are stored before the result code is checked, so they are
                // kept even for error responses.
                loadInfo.setTokens(result.tokens);
                DeviceIds.saveLogId(mContext, result.logId);
                int code = result.code;
                if (code != 20000) {
                    callback.onError(code, result.message);
                    loadInfo.setErrorCode(result.code);
                    AdLoadInfo.report(loadInfo);
                    return;
                }
                AdInfo adInfo = result.ad;
                if (adInfo == null) {
                    notifyError(callback, loadInfo);
                    return;
                }
                // The first material is reported with the readable ad type name only when the ad
                // has materials.
                if (adInfo.getMaterials() != null && result.ad.getMaterials().size() > 0) {
                    EventReporter.reportFirstMaterial((AdMaterial) result.ad.getMaterials().get(0),
                            ToolUtils.getAdTypeName(adType));
                }
                result.ad.setRawJson(object.toString());
                // The callback runs before image preloading, so preloading does not delay delivery
                // of the ad.
                callback.onSuccess(result.ad, loadInfo);
                preloadImages(result.ad);
            } catch (Throwable e) {
                Logger.error(EventReporter.decodeString(""), EventReporter.decodeString(""), e);
                notifyError(callback, loadInfo);
            }
            return;
        }
        // buildBiddingParams does not return null, so failures there reach this point as an empty
        // or partial object rather than triggering -9.
        JSONObject object = buildBiddingParams(slot, params, adType);
        if (object == null) {
            callback.onError(-9, ErrorCodes.getMessage(-9));
            loadInfo.setErrorCode(-9);
            AdLoadInfo.report(loadInfo);
            return;
        }
        if (SdkContext.getSettings().isDebugLogEnabled() && GlobalConfig.getInstance().getDebugLog() == 1) {
            String body = object.toString();
            ToolUtils.debugLog(AdMaterial.decodeString(""), body, mContext);
        }
        String defaultPath = Logger.decodeString("");
        // Slots with bidding tokens post to a separate path; all others use the default path.
        String url = ToolUtils.getAdUrl(slot.getBiddingTokens() != null
                ? AdMaterial.Keys.decodeString("")
                : defaultPath, true);
        PostRequest request = NetClient.getInstance().getHttpClient().newPost();
        try {
            request.setUrl(UrlSigner.sign(request, url));
        } catch (Exception ignored) {
        }
        request.setJson(object);
        // The headers are derived from the URL and the exact serialized body. The object must not
        // change after this, since setJson already took it and a later edit would no longer match
        // the headers.
        Map<String, String> headers = SignHelper.buildHeaders(url, object.toString());
        if (headers != null && headers.size() > 0) {
            Logger.error(AdMaterial.Keys.decodeString(""), headers.toString());
            for (String key : headers.keySet()) {
                try {
                    request.addHeader(key, headers.get(key));
                } catch (Exception ignored) {
                }
            }
        }
        try {
            request.addHeader(Logger.decodeString(""), ToolUtils.getSdkVersion());
        } catch (Exception ignored) {
        }
        // Taken just before sending, and used as the base for every later network and parse
        // timing.
        TimeMark requestStart = TimeMark.now();
        Map extraMap = slot.getRequestExtraMap();
        boolean trackExtra;
        // Timing marks are written into the slot's own request map only when extra tracking is
        // enabled and the slot provides a map; the callbacks below write to it from the network
        // thread.
        if (GlobalInfo.getInstance().isExtraTrackEnabled() && extraMap != null) {
            trackExtra = true;
        } else {
            trackExtra = false;
        }
        if (trackExtra) {
            extraMap.put(JsonKeys.decodeString(""), requestStart);
        }
        // The token path hands the prepared request to sendBiddingTokenRequest and returns, so the
        // request counters at the end of this method are not updated for it.
        if (slot.getBiddingTokens() != null) {
            sendBiddingTokenRequest(slot, params, request, extraMap, trackExtra, requestStart, callback);
            return;
        }
        request.enqueue(new NetCallback() {
            @Override
            public void onResponse(BaseRequest baseRequest, NetResponse response) {
                System.currentTimeMillis();
                if (trackExtra) {
                    extraMap.put(SdkSettings.decodeString(""), requestStart);
                }
                // A null response fails with -1 and touches no NetStats counter.
                if (response != null) {
                    if (response.isSuccess()) {
                        // Counted as soon as the HTTP call succeeds, before parsing. A response
                        // that later fails parsing also increments parseErrorCount.
                        NetStats.successResponseCount.incrementAndGet();
                        try {
                            TimeMark responseTime = TimeMark.now();
                            String body = response.getBody();
                            JSONObject responseJson = PangleVideoBridge.jsonObjectInit(body);
                            if (SdkContext.getSettings().isDebugLogEnabled()
                                    && GlobalConfig.getInstance().getDebugLog() == 1) {
                                String debugBody = responseJson.toString();
                                ToolUtils.debugLog(SdkSettings.decodeString(""), debugBody, mContext);
                            }
                            loadInfo.setResponse(body);
                            JSONObject decoded = decodeResponse(responseJson);
                            // Only a null parse result lands here, since decodeResponse passes
                            // anything else through.
                            if (decoded == null) {
                                notifyError(callback, loadInfo);
                                reportResult(response.getDuration(), slot.getCodeId(), adType, null, -1,
                                        SdkSettings.decodeString(""));
                                NetStats.parseErrorCount.incrementAndGet();
                                NetStats.save();
                                return;
                            }
                            Response2 result = Response2.parseBidding(decoded, slot, params);
                            loadInfo.setTokens(result.tokens);
                            DeviceIds.saveLogId(mContext, result.logId);
                            int code = result.code;
                            if (code != 20000) {
                                loadInfo.setErrorCode(code);
                                AdNetApi.AdCallback target;
                                int errorCode;
                                String message;
                                // The callback may receive -100 for 40029, while the load info
                                // keeps the server's original code.
                                if (!SdkContext.getSettings().isErrorPassthrough() && result.code == 40029) {
                                    target = callback;
                                    errorCode = -100;
                                    message = ErrorCodes.getMessage(-100);
                                } else {
                                    target = callback;
                                    errorCode = result.code;
                                    message = result.message;
                                }
                                target.onError(errorCode, message);
                                AdLoadInfo.report(loadInfo);
                                reportResult(response.getDuration(), slot.getCodeId(), adType, result, result.code,
                                        String.valueOf(result.flag));
                                NetStats.parseErrorCount.incrementAndGet();
                                NetStats.save();
                                return;
                            }
                            AdInfo adInfo = result.ad;
                            if (adInfo == null) {
                                notifyError(callback, loadInfo);
                                reportResult(response.getDuration(), slot.getCodeId(), adType, result, -1,
                                        SdkSettings.decodeString(""));
                                NetStats.emptyAdCount.incrementAndGet();
                                NetStats.save();
                                return;
                            }
                            // The decoded JSON is kept on the ad so later code can read fields
                            // that Response2 does not parse.
                            adInfo.setRawJson(decoded.toString());
                            TimeMark parseEnd = TimeMark.now();
                            AdRequestParams requestParams = params;
                            if (requestParams != null) {
                                RequestTimeTracker tracker = requestParams.timeTracker;
                                if (tracker != null) {
                                    // result.width is passed as the server process cost, between
                                    // the response mark and the parse-end mark.
                                    tracker.record(requestStart, responseTime, result.width, parseEnd);
                                }
                            }
                            // Callback, preloading and the onLoaded hook run in that order, after
                            // all parsing succeeded.
                            callback.onSuccess(result.ad, loadInfo);
                            preloadImages(result.ad);
                            AdInfo.onLoaded(result.ad);
                            if (result.ad.getMaterials() != null && !result.ad.getMaterials().isEmpty()) {
                                AdMaterial material = (AdMaterial) result.ad.getMaterials().get(0);
                                String adTypeName = ToolUtils.getAdTypeName(adType);
                                Map timings = new HashMap<>();
                                AdRequestParams timingParams = params;
                                if (timingParams != null && timingParams.startTime.isSet()) {
                                    timings.put(JsonKeys.decodeString(""), requestStart.elapsedFrom(params.startTime));
                                    timings.put(JsonKeys.decodeString(""), params.startTime.timestamp);
                                    timings.put(JsonKeys.decodeString(""), parseEnd.elapsedFrom(params.startTime));
                                }
                                timings.put(JsonKeys.decodeString(""), requestStart.timestamp);
                                timings.put(JsonKeys.decodeString(""), result.startTime);
                                timings.put(JsonKeys.decodeString(""), result.endTime);
                                timings.put(JsonKeys.decodeString(""), responseTime.timestamp);
                                timings.put(JsonKeys.decodeString(""), parseEnd.timestamp);
                                timings.put(JsonKeys.decodeString(""), response.getDuration());
                                timings.put(JsonKeys.decodeString(""), result.startTime - requestStart.timestamp);
                                timings.put(JsonKeys.decodeString(""), result.width);
                                timings.put(JsonKeys.decodeString(""), responseTime.timestamp - result.endTime);
                                timings.put(JsonKeys.decodeString(""), parseEnd.elapsedFrom(responseTime));
                                // The completion report and the success counter happen only for
                                // ads with at least one material; NetStats.save runs either way.
                                reportCompletion(params, requestStart, responseTime, result.width, parseEnd, material,
                                        adTypeName);
                                NetStats.adSuccessCount.incrementAndGet();
                            }
                            NetStats.save();
                        } catch (Throwable e) {
                            Logger.error(SdkSettings.decodeString(""), SdkSettings.decodeString(""), e);
                            notifyError(callback, loadInfo);
                            reportResult(response.getDuration(), slot.getCodeId(), adType, null, -1,
                                    SdkSettings.decodeString(""));
                        }
                    } else {
                        // A non-success HTTP response passes the server's status code and message
                        // straight to the callback. It then counts as both an HTTP error and a
                        // failure, and the code and message are recorded.
                        int code = response.getCode();
                        String message = response.getMessage();
                        callback.onError(code, message);
                        loadInfo.setErrorCode(code);
                        AdLoadInfo.report(loadInfo);
                        reportResult(response.getDuration(), slot.getCodeId(), adType, null, code, message);
                        NetStats.httpErrorCount.incrementAndGet();
                        NetStats.failureCount.incrementAndGet();
                        NetStats.recordError(code, message);
                        NetStats.save();
                    }
                } else {
                    notifyError(callback, loadInfo);
                }
            }

            @Override
            public void onFailure(BaseRequest baseRequest, IOException e) {
                // Timeouts report 602 and other I/O failures 601, with "" as the message when no
                // exception is given. Load info, NetStats and the error record all get the same
                // code.
                TimeMark failTime = TimeMark.now();
                if (trackExtra) {
                    extraMap.put(ToolUtils.decodeString(""), failTime.timestamp);
                }
                if (SdkContext.getSettings().isDebugLogEnabled() && GlobalConfig.getInstance().getDebugLog() == 1) {
                    String debugMessage = e != null ? e.getMessage() : null;
                    ToolUtils.debugLog(ToolUtils.decodeString(""), debugMessage, mContext);
                }
                String message;
                if (e != null) {
                    message = e.getMessage();
                } else {
                    message = "";
                }
                int code;
                if (e != null && e instanceof SocketTimeoutException) {
                    code = 602;
                } else {
                    code = 601;
                }
                AdNetApi.AdCallback target = callback;
                if (target != null) {
                    target.onError(code, message);
                }
                Logger.debug(ToolUtils.decodeString(""), ToolUtils.decodeString(""), Integer.valueOf(code));
                loadInfo.setErrorCode(code);
                AdLoadInfo.report(loadInfo);
                reportResult(failTime.elapsedFrom(requestStart), slot.getCodeId(), adType, null, code, message);
                NetStats.failureCount.incrementAndGet();
                NetStats.ioErrorCount.incrementAndGet();
                NetStats.recordError(code, message);
                NetStats.save();
            }
        });
        // Counted once per network-path request right after enqueueing, whatever its outcome. The
        // inline bid, early-return and token paths never reach here.
        NetStats.requestCount.incrementAndGet();
        NetStats.save();
        RequestCounter.getInstance().increment();
    }

    /**
     * Builds the app part of the ad request: app id and name, three ids, the package resource path
     * ("" without a context or on failure), extra data, a token when present, seconds since SDK
     * init, a device score and a first-launch flag. Only JSONException is caught.
     */
    @JProtect
    @Keep
    private JSONObject buildAppInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put(AdInfo.decodeString(""), GlobalInfo.getInstance().getAppId());
            object.put(Logger.decodeString(""), GlobalInfo.getInstance().getAppName());
            putIds(object);
            Context context = SdkContext.getContext();
            String resourcePath = "";
            if (context != null) {
                try {
                    resourcePath = context.getPackageResourcePath();
                } catch (Throwable e) {
                    Logger.warn(Logger.decodeString(""), Logger.decodeString("") + e.getMessage());
                }
            }
            object.put(Logger.decodeString(""), resourcePath);
            object.put(Logger.decodeString(""), GlobalInfo.getInstance().getExtraData());
            if (SignHelper.getToken() != null) {
                object.put(Logger.decodeString(""), SignHelper.getToken());
            }
            // Whole seconds since init via integer division: 90500 ms gives 90.
            object.put(Logger.decodeString(""), (System.currentTimeMillis() - SdkGlobals.getInitTime()) / 1000L);
            object.put(Logger.decodeString(""), DeviceUtils.getDeviceScore(mContext));
            object.put(Logger.decodeString(""), SdkGlobals.isFirstLaunch() ? 1 : 0);
        } catch (JSONException ignored) {
        }
        return object;
    }

    /**
     * A global limit blocks every code id without reporting. A per-slot limit also reports the
     * limit message with the current time, and only when that message is non-empty.
     */
    private boolean isRequestBlocked(String codeId) {
        if (RequestLimiter.isGlobalLimited()) {
            return true;
        }
        if (RequestLimiter.isLimited(codeId)) {
            String message = RequestLimiter.getLimitMessage();
            if (!TextUtils.isEmpty(message)) {
                EventReporter.reportLimited(mContext, message, System.currentTimeMillis());
            }
            return true;
        }
        return false;
    }

    private boolean isNotEmpty(JSONObject object) {
        return object != null && object.length() > 0;
    }

    /**
     * One fixed header is always present, and a second is added only when the body is non-empty.
     * The map is never null, so callers' null checks always pass.
     */
    @NonNull
    private Map<String, String> buildHeaders(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        map.put(AdMaterial.Keys.decodeString(""), JsonKeys.decodeString(""));
        if (isNotEmpty(object)) {
            map.put(JsonKeys.decodeString(""), JsonKeys.decodeString(""));
        }
        return map;
    }

    /**
     * True when either of two fixed paths exists. Any exception, such as a SecurityException from
     * the file system, leaves the result false.
     */
    private static boolean anyMarkerFileExists() {
        boolean exists = false;
        try {
            if (!new File(Logger.decodeString("")).exists()
                    && !new File(RewardKeys.decodeString("")).exists()) {
                return exists;
            }
            exists = true;
        } catch (Exception ignored) {
        }
        return exists;
    }

    // Raw time zone offset in hours, clamped to [-12, 12].
    private static int getTimeZoneOffset() {
        // getRawOffset is in milliseconds and ignores daylight saving. Integer division truncates
        // toward zero, so +5:30 (19800000) gives 5 and -2:30 (-9000000) gives -2.
        int offset = TimeZone.getDefault().getRawOffset() / 3600000;
        if (offset < -12) {
            offset = -12;
        }
        return offset > 12 ? 12 : offset;
    }

    /**
     * Compares one string field of the response, ignoring case, against a fixed decoded value. A
     * null object, a missing field or a Throwable yields false.
     */
    private boolean hasExpectedResult(JSONObject object) {
        if (object != null) {
            try {
                return object.optString(AdMaterial.decodeString(""))
                        .equalsIgnoreCase(AdMaterial.decodeString(""));
            } catch (Throwable e) {
                return false;
            }
        }
        return false;
    }

    /**
     * The TV check runs before the tablet check, so a device matching both gets the TV label.
     * Anything else gets a third label.
     */
    private String getDeviceTypeName() {
        String key;
        if (DeviceUtils.isTv(mContext)) {
            key = "";
        } else {
            if (DeviceUtils.isTablet(mContext)) {
                return JsonKeys.decodeString("");
            }
            key = "";
        }
        return JsonKeys.decodeString(key);
    }

    /**
     * Writes three ids in order; an exception stops at the failing one, so the ids after it are
     * missing.
     */
    @JProtect
    @Keep
    private void putIds(JSONObject object) {
        try {
            object.put(JsonKeys.decodeString(""), ToolUtils.getPrimaryId());
            object.put(JsonKeys.decodeString(""), ToolUtils.getSecondaryId());
            object.put(JsonKeys.decodeString(""), ToolUtils.getTertiaryId());
        } catch (Exception ignored) {
        }
    }

    /**
     * A blocking GET for the template config that runs on the caller's thread. It returns null
     * when settings are not ready, no response arrives, the status is not success, or parsing
     * throws. If URL signing throws, the request is still executed.
     */
    @Override
    public TemplateConfig fetchTemplateConfig() {
        boolean ready = SettingsState.isReady();
        TemplateConfig config = null;
        if (!ready) {
            return null;
        }
        GetRequest request = NetClient.getInstance().getHttpClient().newGet();
        try {
            request.setUrl(UrlSigner.sign(request, SdkContext.getSettings().getTemplateUrl()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetResponse response = request.execute();
        if (response != null) {
            try {
                if (response.isSuccess()) {
                    config = TemplateConfig.parse(response.getBody());
                }
            } catch (Exception ignored) {
            }
        }
        return config;
    }

    /**
     * Uploads a batch of events synchronously and reports the outcome as an UploadResult. It
     * returns null when settings are not ready. An empty list throws at list.get(0) outside the
     * inner JSONException catch and ends in the outer catch with code 509.
     */
    @Override
    @JProtect
    @Keep
    @WorkerThread
    public UploadResult uploadEvents(List<AdEvent> list, boolean forEvent) {
        try {
            long startTime = System.currentTimeMillis();
            if (!SettingsState.isReady()) {
                return null;
            }
            String eventKey = "";
            // The upload URL is picked by a key read from the first event's extra data; without
            // one, the empty key is used.
            if (list.size() > 0 && list.get(0) != null && list.get(0).getExtra() != null) {
                eventKey = list.get(0).getExtra().optString(AdMaterial.decodeString(""));
            }
            JSONObject object = new JSONObject();
            try {
                // Must run before buildDeviceInfo, which writes the event type and timestamp this
                // call just updated.
                updateEventInfo(list.get(0));
                object.put(JsonKeys.decodeString(""), buildDeviceInfo(forEvent));
                JSONArray array = new JSONArray();
                // value starts as the events array. For forEvent it goes under one key and value
                // is then replaced by a constant string for a second key; otherwise the array goes
                // under a third key.
                Object value = array;
                for (AdEvent event : list) {
                    array.put(event.getEventJson());
                }
                String key;
                if (forEvent) {
                    object.put(AdMaterial.Keys.decodeString(""), value);
                    key = AdMaterial.Keys.decodeString("");
                    value = AdMaterial.decodeString("");
                } else {
                    key = JsonKeys.decodeString("");
                }
                object.put(key, value);
                // The same instant is sent twice, in milliseconds and in seconds.
                long now = System.currentTimeMillis();
                object.put(JsonKeys.decodeString(""), now);
                object.put(JsonKeys.decodeString(""), now / 1000L);
            } catch (JSONException ignored) {
            }
            // An empty or null encryption result falls back to the plain object, which is then
            // both the header input and the body.
            JSONObject encrypted = EncryptUtils.encrypt(object);
            if (!isNotEmpty(encrypted)) {
                encrypted = object;
            }
            Map<String, String> headers = buildHeaders(encrypted);
            PostRequest request = NetClient.getInstance().getHttpClient().newPost();
            request.setUrl(ToolUtils.getEventUrl(eventKey));
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    try {
                        request.addHeader(entry.getKey(), entry.getValue());
                    } catch (Exception ignored) {
                    }
                }
            }
            request.setBody(encrypted.toString());
            try {
                request.addHeader(JsonKeys.decodeString(""), ToolUtils.getSdkVersion());
            } catch (Exception ignored) {
            }
            // Blocks until the server answers; the method is marked for worker threads for this
            // reason.
            NetResponse response = request.execute();
            boolean matched;
            if (response != null && response.isSuccess() && !TextUtils.isEmpty(response.getBody())) {
                matched = hasExpectedResult(PangleVideoBridge.jsonObjectInit(response.getBody()));
            } else {
                matched = false;
            }
            String message = JsonKeys.decodeString("");
            int code;
            if (response != null) {
                code = response.getCode();
            } else {
                code = 0;
            }
            boolean accepted;
            // accepted is true only for HTTP 200 without the expected result. A 200 whose body
            // matches gives matched true and accepted false, a 200 without a match gives accepted
            // true, and a 500 gives both false with the server's message.
            if (!matched && code == 200) {
                message = AdMaterial.Keys.decodeString("");
                accepted = true;
            } else {
                if (response != null && response.getMessage() != null) {
                    message = response.getMessage();
                }
                accepted = false;
            }
            // Runs after the main upload with the unencrypted object, so the marker it adds never
            // reaches the first request.
            reportAdEvent(object, forEvent);
            // The elapsed time covers building, encrypting and the blocking call.
            UploadStats.record(UploadStats.TYPE_EVENT, matched, code,
                    System.currentTimeMillis() - startTime);
            return new UploadResult(matched, code, message, accepted);
        } catch (Throwable e) {
            Logger.error(AdMaterial.decodeString(""), AdMaterial.decodeString(""), e);
            return new UploadResult(false, 509, AdMaterial.decodeString(""), false);
        }
    }

    // Unwraps the payload (decrypting it when flagged) if decryption is enabled.
    @Override
    public JSONObject decodeResponse(JSONObject object) {
        // Only null input returns null; every other failure returns the input object itself, so
        // callers receive either the unwrapped payload or the original wrapper.
        if (object == null) {
            return object;
        }
        if (!sDecryptEnabled) {
            return object;
        }
        String data;
        String extra;
        try {
            // The mode field defaults to -1. Only mode 3 decrypts the data string; any other mode
            // treats it as plain JSON text.
            int optInt = object.optInt(ToolUtils.decodeString(""), -1);
            data = object.optString(ToolUtils.decodeString(""));
            extra = object.optString(ToolUtils.decodeString(""), "");
            if (optInt == 3) {
                data = EncryptUtils.decrypt(data);
            }
            // An empty data string, including one the decryption turned empty, means there is
            // nothing to unwrap.
            if (TextUtils.isEmpty(data)) {
                return object;
            }
        } catch (Exception e) {
            return object;
        }
        JSONObject decoded;
        try {
            decoded = PangleVideoBridge.jsonObjectInit(data);
        } catch (Throwable e) {
            return object;
        }
        // The wrapper's extra string is copied into the unwrapped payload, so it survives the
        // unwrapping.
        try {
            decoded.put(RewardKeys.decodeString(""), extra);
        } catch (Throwable ignored) {
        }
        return decoded;
    }

    /**
     * Wraps the callback, then runs doLoadAd on the SDK handler when called from the main looper,
     * or directly on the calling thread otherwise. The request building and checks therefore never
     * run on the main thread.
     */
    @Override
    public void loadAd(AdSlot slot, AdRequestParams params, int adType, AdNetApi.AdCallback callback) {
        AdNetApi.AdCallback wrapped = new AdCallbackWrapper(callback);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            SdkGlobals.getHandler().post(new NamedRunnable(SdkSettings.decodeString("")) {
                @Override
                public void run() {
                    AdRequestManager.this.doLoadAd(slot, params, adType, wrapped);
                }
            });
        } else {
            doLoadAd(slot, params, adType, wrapped);
        }
    }

    /**
     * A fire-and-forget GET whose response body or error is only logged.
     */
    @Override
    public void reportUrl(String url) {
        GetRequest request = NetClient.getInstance().getHttpClient().newGet();
        request.setUrl(url);
        request.enqueue(new NetCallback() {
            @Override
            public void onResponse(BaseRequest baseRequest, NetResponse response) {
                Logger.debug(ImageInfo.decodeString(""), response.getBody());
            }

            @Override
            public void onFailure(BaseRequest baseRequest, IOException e) {
                Logger.debug(ImageInfo.decodeString(""), e.toString());
            }
        });
    }

    /**
     * When settings are ready, posts the encrypted dislike body asynchronously; both the response
     * and failures are ignored.
     */
    @Override
    public void requestFilterWords(@NonNull String dislikeId, List<FilterWord> list) {
        if (!SettingsState.isReady()) {
            return;
        }
        JSONObject object = buildDislikeBody(dislikeId, list);
        if (object == null) {
            return;
        }
        PostRequest request = NetClient.getInstance().getHttpClient().newPost();
        request.setUrl(ToolUtils.getApiUrl(JsonKeys.decodeString("")));
        request.setBody(EncryptUtils.encrypt(object).toString());
        request.enqueue(new NetCallback() {
            @Override
            public void onResponse(BaseRequest baseRequest, NetResponse response) {
            }

            @Override
            public void onFailure(BaseRequest baseRequest, IOException e) {
            }
        });
    }

    /**
     * Requests bidding settings and delivers a ParseResult. It reports 1000 when settings are not
     * ready, and does nothing when the object or callback is null.
     */
    @Override
    public void requestBidding(JSONObject object, AdNetApi.BiddingCallback callback) {
        if (!SettingsState.isReady()) {
            if (callback != null) {
                callback.onError(1000, RewardKeys.decodeString(""));
            }
            return;
        }
        if (object != null && callback != null) {
            JSONObject encrypted = EncryptUtils.encrypt(object);
            PostRequest request = NetClient.getInstance().getHttpClient().newPost();
            try {
                request.setUrl(UrlSigner.sign(request, ToolUtils.getApiUrl(JsonKeys.decodeString(""))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            request.setBody(encrypted.toString());
            request.enqueue(new NetCallback() {
                @Override
                public void onResponse(BaseRequest baseRequest, NetResponse response) {
                    if (response != null) {
                        // A non-success status or an empty body fails with the HTTP code. The
                        // server message is used only when the status was non-success and the
                        // message is non-empty; otherwise the -2 message is used, so a 200 with an
                        // empty body reports 200 with that message.
                        if (!response.isSuccess() || TextUtils.isEmpty(response.getBody())) {
                            String defaultMessage = ErrorCodes.getMessage(-2);
                            int code = response.getCode();
                            String message = !response.isSuccess() && !TextUtils.isEmpty(response.getMessage())
                                    ? response.getMessage()
                                    : defaultMessage;
                            callback.onError(code, message);
                            return;
                        }
                        try {
                            JSONObject result = PangleVideoBridge.jsonObjectInit(response.getBody());
                            int optInt = result.optInt(JsonKeys.decodeString(""), -1);
                            String data = result.optString(JsonKeys.decodeString(""));
                            String decrypted;
                            // Only mode 3 is decrypted. If the decrypted text is empty or does not
                            // parse, the outer response object is parsed as is.
                            if (optInt == 3) {
                                decrypted = EncryptUtils.decrypt(data);
                            } else {
                                decrypted = null;
                            }
                            if (!TextUtils.isEmpty(decrypted)) {
                                try {
                                    result = PangleVideoBridge.jsonObjectInit(decrypted);
                                } catch (Throwable ignored) {
                                }
                            }
                            ParseResult parseResult = ParseResult.parse(result);
                            int code = parseResult.code;
                            // 20000 is the only success code; other codes use the standard message
                            // for that code, not the server's.
                            if (code != 20000) {
                                callback.onError(code, ErrorCodes.getMessage(code));
                                return;
                            }
                            if (parseResult.settings == null) {
                                notifyFailure(callback);
                                return;
                            }
                            callback.onSuccess(parseResult);
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    notifyFailure(callback);
                }

                // Network failures always report -2 with the exception's message.
                @Override
                public void onFailure(BaseRequest baseRequest, IOException e) {
                    callback.onError(-2, e.getMessage());
                }
            });
        }
    }

    /**
     * A fire-and-forget POST of the given JSON; the response body or error is only logged.
     */
    @Override
    public void reportJson(JSONObject object, String url) {
        PostRequest request = NetClient.getInstance().getHttpClient().newPost();
        request.setUrl(url);
        request.setJson(object);
        request.enqueue(new NetCallback() {
            @Override
            public void onResponse(BaseRequest baseRequest, NetResponse response) {
                Logger.debug(SdkSettings.decodeString(""), response.getBody());
            }

            @Override
            public void onFailure(BaseRequest baseRequest, IOException e) {
                Logger.debug(SdkSettings.decodeString(""), e.toString());
            }
        });
    }

    /**
     * Synchronously posts an encrypted payload and reports success and a flag. It returns null
     * when settings are not ready or the object is null or empty. Setup failures return (false, 0)
     * and are recorded in UploadStats; a null response returns (false, 0) without being recorded.
     */
    @Override
    public UploadResult reportSync(JSONObject object) {
        long startTime = System.currentTimeMillis();
        if (!SettingsState.isReady()) {
            return null;
        }
        if (object != null && object.length() > 0) {
            JSONObject encrypted = EncryptUtils.encrypt(object);
            PostRequest request = NetClient.getInstance().getHttpClient().newPost();
            boolean matchedFlag = false;
            try {
                request.setUrl(ToolUtils.getApiUrl(ImageInfo.decodeString("")));
                request.setBody(encrypted.toString());
                request.addHeader(ImageInfo.decodeString(""), ToolUtils.getSdkVersion());
            } catch (Throwable e) {
                UploadStats.record(UploadStats.TYPE_SYNC, false, 0,
                        System.currentTimeMillis() - startTime);
                return new UploadResult(false, 0, ImageInfo.decodeString(""), false);
            }
            NetResponse response = request.execute();
            String message = ImageInfo.decodeString("");
            int code = 0;
            boolean success = false;
            try {
                if (response == null) {
                    return new UploadResult(false, 0, message, false);
                }
                if (response.isSuccess() && !TextUtils.isEmpty(response.getBody())) {
                    JSONObject result = PangleVideoBridge.jsonObjectInit(response.getBody());
                    // The body code defaults to -1. 20000 marks success, and the flag stays true
                    // only for 60005. For example, a 200 with body code 60005 gives success false
                    // and flag true.
                    int resultCode = result.optInt(ImageInfo.decodeString(""), -1);
                    message = result.optString(ImageInfo.decodeString(""), "");
                    matchedFlag = true;
                    if (resultCode == 20000) {
                        success = true;
                    } else {
                        success = false;
                    }
                    if (resultCode != 60005) {
                        matchedFlag = false;
                    }
                } else {
                    success = false;
                    matchedFlag = false;
                }
                // The HTTP status is reported, not the body code. The message is replaced by the
                // HTTP message only for non-success responses.
                code = response.getCode();
                if (!response.isSuccess()) {
                    message = response.getMessage();
                }
            } catch (Throwable ignored) {
            }
            UploadStats.record(UploadStats.TYPE_SYNC, success, code,
                    System.currentTimeMillis() - startTime);
            return new UploadResult(success, code, message, matchedFlag);
        }
        return null;
    }

    /**
     * Immutable holder for one ad response: top-level server fields, the parsed ad, and the token
     * list. width is used by callers as the server process cost, and startTime and endTime are
     * server timestamps.
     */
    public static class Response2 {
        final int width;
        final int code;
        final String message;
        final String requestId;
        @Nullable
        public final AdInfo ad;
        final String logId;
        final int flag;
        final long startTime;
        final long endTime;
        final ArrayList<Integer> tokens;

        private Response2(String logId, int width, int code, String message, int flag, String requestId,
                @Nullable AdInfo ad, long startTime, long endTime, ArrayList<Integer> tokens) {
            this.width = width;
            this.code = code;
            this.message = message;
            this.requestId = requestId;
            this.ad = ad;
            this.logId = logId;
            this.flag = flag;
            this.startTime = startTime;
            this.endTime = endTime;
            this.tokens = tokens;
        }

        /**
         * Reads the top-level fields and delegates ad parsing to AdParser.parse, whose pair holds
         * the AdInfo and the token list. The server time is set on the ad when one was parsed; a
         * null pair yields null ad and tokens, while the top-level fields are still read.
         */
        public static Response2 parseBidding(JSONObject object, AdSlot slot, AdRequestParams params) {
            String logId = object.optString(RewardKeys.decodeString(""));
            int width = object.optInt(RewardKeys.decodeString(""));
            long startTime = object.optLong(RewardKeys.decodeString(""));
            long endTime = object.optLong(RewardKeys.decodeString(""));
            int code = object.optInt(RewardKeys.decodeString(""));
            String message = object.optString(RewardKeys.decodeString(""));
            String requestId = object.optString(RewardKeys.decodeString(""));
            int flag = object.optInt(RewardKeys.decodeString(""));
            Pair pair = AdParser.parse(object, slot, params);
            if (pair != null) {
                Object first = pair.first;
                if (first != null) {
                    ((AdInfo) first).setServerTime(object.optLong(Logger.decodeString("")));
                }
            }
            if (pair == null) {
                return new Response2(logId, width, code, message, flag, requestId, null, startTime, endTime, null);
            }
            return new Response2(logId, width, code, message, flag, requestId,
                    (AdInfo) pair.first, startTime, endTime, (ArrayList) pair.second);
        }

        /**
         * Reads the same top-level fields. Only for a slot with bidding tokens does it build an
         * AdInfo from the bid array. Without tokens the ad is null, and the token list is null in
         * every case.
         */
        public static Response2 parseNormal(JSONObject object, AdSlot slot, AdRequestParams params) {
            String logId = object.optString(Logger.decodeString(""));
            int width = object.optInt(Logger.decodeString(""));
            long startTime = object.optLong(Logger.decodeString(""));
            long endTime = object.optLong(Logger.decodeString(""));
            int code = object.optInt(Logger.decodeString(""));
            String message = object.optString(Logger.decodeString(""));
            String requestId = object.optString(Logger.decodeString(""));
            int flag = object.optInt(Logger.decodeString(""));
            if (slot != null && slot.getBiddingTokens() != null) {
                JSONArray array = object.optJSONArray(Logger.decodeString(""));
                AdInfo adInfo = new AdInfo();
                // A missing bid array still yields an AdInfo with no bid items, so callers get a
                // non-null ad on the token path.
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        // optJSONObject returns null for non-object entries, so those are skipped.
                        // optString gives "" for missing fields, so each BidItem is filled even
                        // from partial entries.
                        if (item != null) {
                            String bidId = item.optString(AdMaterial.Keys.decodeString(""));
                            String price = item.optString(AdMaterial.Keys.decodeString(""));
                            String currency = item.optString(AdMaterial.Keys.decodeString(""));
                            JSONArray winUrls = item.optJSONArray(AdMaterial.Keys.decodeString(""));
                            JSONArray lossUrls = item.optJSONArray(AdMaterial.Keys.decodeString(""));
                            String adm = item.optString(AdMaterial.Keys.decodeString(""));
                            String nurl = item.optString(AdMaterial.Keys.decodeString(""));
                            JSONArray impUrls = item.optJSONArray(AdMaterial.Keys.decodeString(""));
                            String lurl = item.optString(AdMaterial.Keys.decodeString(""));
                            BidItem bidItem = new BidItem();
                            bidItem.setBidId(bidId);
                            bidItem.setPrice(price);
                            bidItem.setCurrency(currency);
                            bidItem.setAdm(adm);
                            bidItem.setNurl(nurl);
                            bidItem.setLurl(lurl);
                            // Each URL list is set only when its array is present; entries are
                            // copied in order, with non-string values turned to strings by
                            // optString.
                            if (impUrls != null) {
                                List<String> list = new ArrayList<>();
                                for (int j = 0; j < impUrls.length(); j++) {
                                    list.add(impUrls.optString(j));
                                }
                                bidItem.setImpUrls(list);
                            }
                            if (winUrls != null) {
                                List<String> list = new ArrayList<>();
                                for (int j = 0; j < winUrls.length(); j++) {
                                    list.add(winUrls.optString(j));
                                }
                                bidItem.setWinUrls(list);
                            }
                            if (lossUrls != null) {
                                List<String> list = new ArrayList<>();
                                for (int j = 0; j < lossUrls.length(); j++) {
                                    list.add(lossUrls.optString(j));
                                }
                                bidItem.setLossUrls(list);
                            }
                            adInfo.addBidItem(bidItem);
                        }
                    }
                }
                return new Response2(logId, width, code, message, flag, requestId, adInfo, startTime, endTime, null);
            }
            return new Response2(logId, width, code, message, flag, requestId, null, startTime, endTime, null);
        }
    }

    /**
     * Result of a bidding-settings response: the server code, a validity flag, and the parsed
     * settings.
     */
    public static class ParseResult {
        public final int code;
        public final boolean isValid;
        public final BiddingSettings settings;

        private ParseResult(int code, boolean isValid, BiddingSettings settings) {
            this.code = code;
            this.isValid = isValid;
            this.settings = settings;
        }

        /**
         * Returns null only for null input. The settings object is always created, and optInt and
         * optString give 0 and "" for a missing data object or missing fields.
         */
        public static ParseResult parse(JSONObject object) {
            if (object == null) {
                return null;
            }
            int code = object.optInt(AdMaterial.decodeString(""));
            boolean isValid = object.optBoolean(AdMaterial.decodeString(""));
            JSONObject data = object.optJSONObject(AdMaterial.decodeString(""));
            BiddingSettings settings = new BiddingSettings();
            if (data != null) {
                try {
                    settings.setMode(data.optInt(AdMaterial.decodeString("")));
                    settings.setInterval(data.optInt(AdMaterial.decodeString("")));
                    settings.setCount(data.optInt(AdMaterial.decodeString("")));
                    settings.setData(data.optString(AdMaterial.decodeString("")));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return new ParseResult(code, isValid, settings);
        }
    }
}
