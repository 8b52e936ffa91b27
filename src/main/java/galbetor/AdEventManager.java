/*
 * Keeps a list of ad impression records in memory and in a database, with all database work done
 * on one background handler thread. Message 1 loads the stored records into the list. Message 2
 * fills in a value for records whose value is not positive, using current eCPM data, and saves
 * them. Message 3 builds, stores and reports one record from an ad controller. start() queues a
 * load and a price update once, addAdImpression queues a record, and getAdImpressions hands out a
 * copy of the list. The thread handles messages in order, so a load queued by start() runs before
 * any update or record queued after it.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.config.db.AdsDatabase;
import com.lanbelor.ads.data.AdData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdEventManager {

    public static final AdEventManager getInstance() {
        return instance;
    }

    /**
     * Built while the class initializes, so the constructor runs once and reads the global context
     * at that moment.
     */
    private static final AdEventManager instance = new AdEventManager();
    private final Context context;                       // 应用上下文

    private final AdEventDao adDao;                   // 广告展示数据访问对象
    /**
     * Set only inside the synchronized start(), so repeated calls do not queue the load and price
     * update again.
     */
    private volatile boolean started;                   // 运行状态标志
    private final Handler handler;                      // 工作线程Handler

    /**
     * All writes happen on the worker thread under this object's lock, and getAdImpressions copies
     * the list under the same lock.
     */
    private List adImpressions = new ArrayList<>();

    /**
     * 私有构造函数，初始化数据库和工作线程
     */
    private AdEventManager() {
        context = GlobalConfig.getInstance().getGlobalContext();
        adDao = AdsDatabase.getInstance(context).limitPlatformDao();

        // A Looper handles one message at a time, so load, price update and insert never overlap.
        HandlerThread handlerThread = new HandlerThread("UAC3EventManager");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: {
                        // 加载数据库中的广告展示数据
                        List impressions = adDao.getAll();
                        // A null query result keeps whatever records are already in memory instead
                        // of clearing them.
                        if (impressions != null) {
                            synchronized (AdEventManager.this) {
                                adImpressions = impressions;
                            }
                        }

                        break;
                    }
                    case 2: {
                        // 更新广告价值
                        List<AdData> allAdData = AdRevenueHelper.getAllAdData();
                        Set<AdImpressionInfo> updateList = new HashSet<>();
                        // Records that already have a positive value are left as they are, so a
                        // value is filled in at most once.
                        for (AdImpressionInfo impression : (List<AdImpressionInfo>) adImpressions) {
                            if (impression.getValue() > 0) {
                                continue;
                            }

                            // Matches the record's unit id against the ad's placement id. If
                            // several ads match, each overwrites the value and the last one wins,
                            // while the set keeps each record once. For example, an eCPM of 2.5
                            // gives a value of 0.0025.
                            for (AdData ad : allAdData) {
                                if (ad.getEcpm() > 0 && TextUtils.equals(impression.getUnitId(), ad.getPlacementId())) {
                                    impression.setValue(ad.getEcpm() / 1000);

                                    updateList.add(impression);
                                }
                            }
                        }

                        // Writes only when something changed; the returned count is used only for
                        // the debug log.
                        if (!updateList.isEmpty()) {
                            int count = adDao.updatePrices(updateList);
                            if (count > 0) {
                                AdRevenueHelper.logDebug(String.format("广告价值更新成功%d条", count));
                            }
                        }

                        break;
                    }
                    case 3: {
                        // 记录一次广告展示
                        BaseAdController obj = (BaseAdController)msg.obj;
                        AdRevenueHelper.reportAdRevenue(obj);
                        double ecpm = obj.getEcpm();
                        // With price enabled, any bid price of zero or more replaces the eCPM. A
                        // zero bid therefore gives value 0 even if the eCPM is positive.
                        // The bid price is the owner's virtual price when it bids, else -1.
                        double bidPrice = obj.getOwnerControllerInstance() instanceof AdLifecycle
                                ? ((AdLifecycle) obj.getOwnerControllerInstance()).getVirtualPrice() : -1;
                        if (RemoteConfig.isPriceEnabled() && bidPrice >= 0) {
                            ecpm = bidPrice;
                        }
                        // The field mapping is fixed: title to chain id, width to format, URL to
                        // placement id, type to platform id and source to unit id. Message 2 later
                        // matches on this unit id.
                        AdImpressionInfo impressionInfo = new AdImpressionInfo();
                        impressionInfo.setChainId(obj.getAdTitle());
                        impressionInfo.setAdFormat(obj.getAdWidth());
                        impressionInfo.setPlacementId(obj.getAdUrl());
                        impressionInfo.setPlatformId(obj.getAdType());
                        impressionInfo.setUnitId(obj.getAdSource());
                        // The value is per single impression, so an eCPM of 3.0 becomes 0.003. A
                        // zero or negative eCPM stores 0, which leaves the record open for message
                        // 2 to fill in later.
                        impressionInfo.setValue(ecpm > 0 ? ecpm / 1000 : 0);
                        impressionInfo.setTimestamp(System.currentTimeMillis());
                        // The record is stored in the database before it is added to the in-memory
                        // list, so a later load from the database also contains it.
                        adDao.insert(impressionInfo);
                        AdLog.config("UAC3EventManager==> add ad impression: " + impressionInfo);
                        synchronized (AdEventManager.this) {
                            adImpressions.add(impressionInfo);
                        }
                        // The user value config report follows only a positive value, while the ad
                        // value report follows every record.
                        if (ecpm > 0) {
                            CommonEventReporter.getInstance().reportUserValueConfig();
                        }
                        CommonEventReporter.getInstance().reportAdValue(obj);
                        break;
                    }
                }
            }
        };
    }

    /**
     * 触发广告价格更新，先清空未处理消息，再发送更新事件
     */
    public synchronized void schedulePriceUpdate() {
        // Removing pending update messages first leaves at most one update waiting; an update that
        // is already running is not affected.
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
    }

    /**
     * 构建收益参数：金额按 USD 换算，revenue2 为负时金额取负值。
     *
     * @param currency 原始货币单位
     * @param revenue 原始金额
     * @param revenue2 用于决定金额正负的值
     * @return 包含金额和货币单位的 {@link Bundle}
     */
    public Bundle buildRevenueBundle(String currency, double revenue, double revenue2) {
        Bundle params = new Bundle();
        // Only the sign of revenue2 is used. Zero or more keeps the converted amount, and a
        // negative value flips it, so 1.2 USD with revenue2 of -1 becomes -1.2. The currency is
        // written under two keys.
        AdRevenueHelper.Pair2 result = AdRevenueHelper.convertCurrency(currency, revenue, "USD");
        params.putDouble("value", revenue2 >= 0 ? (double)result.first : -(double)result.first);
        params.putString("currency", (String)result.second);
        params.putString("fb_currency", (String)result.second);

        return params;
    }

    /**
     * Returns a copy so callers can iterate while the worker thread replaces or adds records.
     */
    public synchronized List getAdImpressions() {
        return new ArrayList(adImpressions);
    }

    /**
     * 启动管理器，发送加载事件并调度价格更新
     */
    public synchronized void start() {
        if (!started) {
            started = true;
            handler.sendEmptyMessage(1);
            schedulePriceUpdate();
        }
    }

    /**
     * 添加广告展示数据到数据库
     */
    public synchronized void addAdImpression(BaseAdController obj) {
        // A positive virtual price from an owner that bids overrides the controller's eCPM before
        // the message is queued. When pricing is enabled, message 3 then uses the bid price
        // itself, including a zero price.
        if (obj.getOwnerControllerInstance() instanceof AdLifecycle) {
            double ecpm = ((AdLifecycle)obj.getOwnerControllerInstance()).getVirtualPrice();
            if (ecpm > 0) {
                obj.setEcpm(ecpm);
            }
        }

        AdRevenueHelper.logDebug("send AddAdImpressionInfo");

        // The controller is read later on the worker thread, so changes made to it after this call
        // can appear in the record.
        Message message = handler.obtainMessage();
        message.what = 3;
        message.obj = obj;
        handler.sendMessage(message);
    }

}
