/*
 * Holds records of shown ads, grouped by SDK placement id, until an eCPM is known for that
 * placement, then passes each record to EcpmUtil.sendUserAdValue with that eCPM. Every public
 * method only posts a message to one HandlerThread, and the cache is touched only inside its
 * handler, so all work runs in posting order on that thread. Each placement's records are also
 * stored as a JSON array string in their own preferences file; start() reloads them. Sending
 * removes both the cached set and its stored entry, so a record is forwarded at most once.
 */
package com.dorroto.sdk.amberadsdk.value;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd;
import com.dorroto.sdk.amberadsdk.config.AdConfigManager;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EcpmUploadTask {
  private static final String TAG = "EcpmUploadTask";
  private static final String PREFERENCE_NAME = "_lib_ad_sp_ecpm_temporary";
  private static final int CMD_INIT = 1;
  private static final int CMD_CHECK_ECPM_ALL = 2;
  private static final int CMD_SINGLE_APPEND = 3;
  private static final int CMD_CHECK_SINGLE_REMOVE = 4;

  private static final EcpmUploadTask sInstance = new EcpmUploadTask();

  private Context mContext;

  /**
   * Maps placement id to pending records; it is read and changed only on the worker thread, so it
   * needs no lock.
   */
  private Map<String, Set<EcpmEventBean>> cache = new HashMap<>();
  private Handler mWorkHandler;
  /**
   * Guards start() so the reload and the first scan are queued only once.
   */
  private volatile boolean isRunning;


  private EcpmUploadTask() {
    mContext = GlobalConfig.getInstance().getGlobalContext();
    HandlerThread workHandlerThread = new HandlerThread("Ad_Ecpm_Temporary_WorkThreadExecutor");
    workHandlerThread.start();
    mWorkHandler = new Handler(workHandlerThread.getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        switch (msg.what) {
          case CMD_INIT:
            // read all cache items
            Map<String, ?> all = getSP().getAll();
            if (all != null) {
              for (Map.Entry<String, ?> entry : all.entrySet()) {
                final String json = (String) entry.getValue();
                final Set<EcpmEventBean> beanSet = EcpmEventBean.json2Set(json);
                // remove data recorded more than 1 day after first open
                for (EcpmEventBean bean : new HashSet<>(beanSet)) {
                  if (EcpmEventSend.isInvalidAC25(bean)) {
                    beanSet.remove(bean);
                  }
                }
                // An empty set is still cached, so a later match just deletes the stored entry and
                // sends nothing.
                cache.put(entry.getKey(), beanSet);
              }
            }
            break;
          case CMD_CHECK_ECPM_ALL:
            final ArrayList<AdData> allAdData = new ArrayList<>();
            final Map<String, ControllerData> adMap = AdConfigManager.getInstance().getAdMap();
            if (adMap != null) {
              final Map<String, ControllerData> copyMap = new HashMap<>(adMap);
              for (Map.Entry<String, ControllerData> entry : copyMap.entrySet()) {
                if (entry.getValue() != null && entry.getValue().getAdList() != null) {
                  for (AdData adData : entry.getValue().getAdList()) {
                    if (adData != null) {
                      allAdData.add(adData);
                    }
                  }
                }
              }

              // check all for Ecpm
              final HashSet<Map.Entry<String, Set<EcpmEventBean>>> entries = new HashSet<>(
                  cache.entrySet());
              for (Map.Entry<String, Set<EcpmEventBean>> entry : entries) {
                for (AdData adData : allAdData) {
                  final String placementId = entry.getKey();
                  final double newEcpm = adData.getEcpm();
                  // Zero or negative eCPM never triggers a send. If several ads share the
                  // placement id, only the first positive match sends; later matches find no
                  // cached set and only repeat the preference removal.
                  if (newEcpm > 0 && TextUtils.equals(placementId, adData.getPlacementId())) {
                    removeSingleAndSend(placementId, newEcpm);
                  }
                }
              }
            }
            break;
          case CMD_SINGLE_APPEND:
            EcpmEventBeanWrapper wrapper = (EcpmEventBeanWrapper) msg.obj;
            final String key = wrapper.mSdkPlacementId;
            // get the cache value
            Set<EcpmEventBean> lastOne = cache.get(key);
            if (lastOne == null) {
              lastOne = EcpmEventBean.json2Set(getSP().getString(key, null));
            }
            // The bean is built here on the worker thread, so its event time is when this message
            // runs, not when appendSingleItem was called. Beans use identity equality, so every
            // append adds a new record.
            lastOne.add(EcpmEventBean.from(wrapper.mAd));

            cache.put(key,lastOne);

            // persist to sharepreference
            final String newestJson = EcpmEventBean.set2Json(lastOne);
            // The whole set is rewritten each time, replacing this placement's previous JSON.
            getEditor().putString(key, newestJson).apply();
            break;
          case CMD_CHECK_SINGLE_REMOVE:
            wrapper = (EcpmEventBeanWrapper) msg.obj;
            // Uses whatever eCPM the ad reports now; unlike the full scan, no positive-value check
            // is made here.
            removeSingleAndSend(wrapper.mSdkPlacementId, wrapper.mAd.getEcpm());
            break;
          default:
            break;
        }
      }

      // Deletes the stored entry before sending, so a record cannot be sent again after a restart.
      // A placement found in preferences but not yet loaded into cache has its entry deleted and
      // nothing sent.
      private void removeSingleAndSend(String key,double newEcpm) {
        // remove from sharepreference
        getSP().edit().remove(key).apply();
        // remove from cache
        Set<EcpmEventBean> value = cache.remove(key);
        // send ecpm
        if (value != null) {
          for (EcpmEventBean bean : value) {
            // Overwrites the eCPM captured at append time with the newly known value; it is stored
            // raw, so a newEcpm of 20 reads back through getEcpm as 0.02.
            bean.setEcpm(newEcpm);
            EcpmUtil.sendUserAdValue(bean);
          }
        }
      }
    };
  }


  private SharedPreferences getSP() {
    return mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
  }

  private SharedPreferences.Editor getEditor() {
    return mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
  }

  public static EcpmUploadTask getInstance() {
    return sInstance;
  }

  /**
   * INIT is queued before the scan and the handler runs messages in order, so the scan sees the
   * reloaded cache.
   */
  public synchronized void start() {
    if (!isRunning) {
      isRunning = true;
      mWorkHandler.sendEmptyMessage(CMD_INIT);
      checkEcpmAll();
    }
  }

  /**
   * Only posts a message; the ad's fields are read later on the worker thread, not at call time.
   */
  public void appendSingleItem(@NonNull String sdkPlacementId, @NonNull AbstractAd ad) {
    final Message messgae = mWorkHandler.obtainMessage();
    messgae.what = CMD_SINGLE_APPEND;
    messgae.obj = new EcpmEventBeanWrapper(sdkPlacementId, ad);
    mWorkHandler.sendMessage(messgae);
  }

  public void checkEcpmAll() {
    // Dropping any pending scan first collapses a burst of calls into one queued scan.
    mWorkHandler.removeMessages(CMD_CHECK_ECPM_ALL);
    mWorkHandler.sendEmptyMessage(CMD_CHECK_ECPM_ALL);
  }

  public void removeSingleItem(@NonNull String sdkPlacementId, @NonNull AbstractAd ad) {
    final Message messgae = mWorkHandler.obtainMessage();
    messgae.what = CMD_CHECK_SINGLE_REMOVE;
    messgae.obj = new EcpmEventBeanWrapper(sdkPlacementId, ad);
    mWorkHandler.sendMessage(messgae);
  }

  /**
   * Carries the placement id and the ad through Message.obj to the worker thread.
   */
  public static class EcpmEventBeanWrapper {

    public final String mSdkPlacementId;
    @NonNull
    public final AbstractAd mAd;

    public EcpmEventBeanWrapper(String key, @NonNull AbstractAd ad) {
      mSdkPlacementId = key;
      mAd = ad;
    }
  }

  /**
   * Gson stores and restores these fields by their names, so renaming a field makes earlier stored
   * records load without that value.
   */
  public static class EcpmEventBean {

    private String ad_style;
    private String ad_platform;
    private String ad_amber_app_id;
    private String ad_unit_id;
    private String ad_placement_id;
    private long ad_event_time;
    private String ad_step;
    private String ad_load_method;
    /**
     * Raw eCPM as the ad reported it; getEcpm divides it by 1000.
     */
    private double ecpm;

    private EcpmEventBean(@NonNull AbstractAd ad) {
      ad_style = ad.getAdTypeName();
      ad_platform = String.valueOf(ad.getAdPlatformId());
      ad_amber_app_id = ad.getAmberAppId();
      ad_unit_id = ad.getAmberPlacementId();
      ad_placement_id = ad.getSdkPlacementId();
      // Wall-clock creation time, which EcpmEventSend.isInvalidAC25 compares with the first-open
      // time.
      ad_event_time = System.currentTimeMillis();
      ad_step = String.valueOf(ad.getAdStep());
      ad_load_method = String.valueOf(ad.getAdLoadMethod());
      ecpm = ad.getEcpm();
    }

    @NonNull
    public static final EcpmEventBean from(@NonNull AbstractAd ad) {
      return new EcpmEventBean(ad);
    }

    @NonNull
    public static final Set<EcpmEventBean> json2Set(@Nullable String json) {
      final Set<EcpmEventBean> set = new HashSet<>();
      if (TextUtils.isEmpty(json)) {
        return set;
      }
      final Gson gson = new Gson();
      try {
        final JsonParser jsonParser = new JsonParser();
        final JsonArray asJsonArray = jsonParser.parse(json).getAsJsonArray();
        final Iterator<JsonElement> iterator = asJsonArray.iterator();
        if (asJsonArray != null) {
          while (iterator.hasNext()) {
            final JsonElement element = iterator.next();
            set.add(
                gson.fromJson(element, EcpmEventBean.class));
          }
        }
      } catch (Exception jse) {
      }
      return set;
    }

    @NonNull
    public static final String set2Json(@Nullable Set<EcpmEventBean> set) {
      final Gson gson = new Gson();
      try {
        final String json = gson.toJson(set);
        if (!TextUtils.isEmpty(json)) {
          return json;
        }
      } catch (Exception jse) {
      }

      return "[]";
    }


    public String getAd_amber_app_id() {
      return ad_amber_app_id;
    }

    public long getAd_event_time() {
      return ad_event_time;
    }

    public String getAd_load_method() {
      return ad_load_method;
    }

    public String getAd_placement_id() {
      return ad_placement_id;
    }

    public String getAd_platform() {
      return ad_platform;
    }

    public String getAd_step() {
      return ad_step;
    }

    public String getAd_style() {
      return ad_style;
    }

    public String getAd_unit_id() {
      return ad_unit_id;
    }

    public double getEcpm() {
      // Divided by 1000 on every read, so a stored 2.5 reads as 0.0025; setEcpm takes the raw,
      // undivided value.
      return ecpm / 1000;
    }

    public void setAd_amber_app_id(String ad_amber_app_id) {
      this.ad_amber_app_id = ad_amber_app_id;
    }

    public void setAd_event_time(long ad_event_time) {
      this.ad_event_time = ad_event_time;
    }

    public void setAd_load_method(String ad_load_method) {
      this.ad_load_method = ad_load_method;
    }

    public void setAd_placement_id(String ad_placement_id) {
      this.ad_placement_id = ad_placement_id;
    }

    public void setAd_platform(String ad_platform) {
      this.ad_platform = ad_platform;
    }

    public void setAd_step(String ad_step) {
      this.ad_step = ad_step;
    }

    public void setAd_style(String ad_style) {
      this.ad_style = ad_style;
    }

    public void setAd_unit_id(String ad_unit_id) {
      this.ad_unit_id = ad_unit_id;
    }

    public void setEcpm(double ecpm) {
      this.ecpm = ecpm;
    }

    @Override
    public String toString() {
      return "Bean{" +
          "ad_style='" + ad_style + '\'' +
          ", ad_platform='" + ad_platform + '\'' +
          ", ad_amber_app_id='" + ad_amber_app_id + '\'' +
          ", ad_unit_id='" + ad_unit_id + '\'' +
          ", ad_placement_id='" + ad_placement_id + '\'' +
          ", ad_event_time=" + ad_event_time +
          ", ad_step='" + ad_step + '\'' +
          ", ad_load_method='" + ad_load_method + '\'' +
          ", ecpm=" + ecpm +
          '}';
    }
  }

}
