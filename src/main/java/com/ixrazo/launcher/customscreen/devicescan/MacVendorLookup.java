/*
 * Draws one tag chip: a filled rounded rectangle with a border, a press ripple clipped to it, the
 * text (shortened if too long) and an optional cross glyph in a square as wide as the view is tall
 * at the trailing end. The owner configures it through setters, and setTextSize, setTypeface and
 * setTagMaxLength recompute displayText and its measured size, which onMeasure turns into a fixed
 * size and onDraw uses for centring. Touches pass through dispatchTouchEvent, which gives the
 * gesture back to the parent once the finger slides, and then onTouchEvent, which starts the
 * ripple and reports a click, long click or cross click. Each report uses the view's Integer tag
 * as the position, and a long click needs the parent to be a TagContainerLayout.
 */
package com.ixrazo.launcher.customscreen.devicescan;

import galbetor.ArpMacReader;
import galbetor.CancellableRunnable;
import galbetor.DeviceInfo;
import galbetor.HostResolver;
import galbetor.NetworkPinger;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class MacVendorLookup {
    /**
     * Progress counter, incremented once per finished task whether or not its host answered.
     * onLookupResult reads it when the post runs on the main thread, so the value can already
     * include tasks that finished later.
     */
    private volatile AtomicInteger completedCount = new AtomicInteger(0);
    private Gson gson = new Gson();
    private LookupCallback callback;
    private boolean running;
    /**
     * Holds the tasks currently inside run so that stop can cancel them. The list is synchronized
     * because worker threads add and remove entries while stop iterates under its lock.
     */
    private List<CancellableRunnable> activeTasks = Collections.synchronizedList(new LinkedList<>());
    private ExecutorService executor;
    private Handler mainHandler;


    /**
     * Probes one host. Its mac field holds the IP address being probed, not a MAC address.
     */
    private class VendorFetchTask extends CancellableRunnable {

        private String mac;
        private Thread worker;

        public VendorFetchTask(String mac) {
            super();
            this.mac = mac;
        }

        private void notifyResult(DeviceInfo item) {
            if (callback != null) {
                callback.onLookupResult(completedCount.get(), item, mac);
            }
        }

        @Override
        public void cancel() {
            super.cancel();
            try {
                // Interrupts the pool thread running this task so that blocking work can end
                // early, while the inherited cancelled flag makes the read loop and the final post
                // give up.
                worker.interrupt();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns "N/A" for empty input, a response other than 200, any exception, a missing data
         * or hits section, or an empty organisation name. Otherwise it returns the first hit's
         * organizationName. Colons are stripped before the query, so "AA:BB:CC" is sent as
         * "AABBCC".
         */
        public String fetchVendorName(String macAddress) {
            if (TextUtils.isEmpty(macAddress)) {
                return "N/A";
            }

            String vendorName = "N/A";
            String urlStr = String.format(
                    "https://services13.ieee.org/RST/standards-ra-web/rest/assignments/?registry=MAC&text=%1$s&sortby=organization&sortorder=asc&size=10",
                    macAddress.replace(":", ""));

            HttpURLConnection conn = null;
            BufferedReader responseBuffer = null;
            try {
                URL urlIEEE = new URL(urlStr);
                conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlIEEE.openConnection());
                conn.setConnectTimeout(3000);
                conn.setRequestMethod("GET");
                conn.setUseCaches(true);
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseBuffer = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));
                    StringBuilder result = new StringBuilder();
                    String buffer;
                    while ((buffer = responseBuffer.readLine()) != null) {
                        // Checked on every line, so a cancel that comes during a long response
                        // stops the read and returns "N/A".
                        if (cancelled) {
                            responseBuffer.close();
                            return "N/A";
                        }
                        result.append(buffer);
                    }
                    responseBuffer.close();
                    conn.disconnect();
                    Manufacture manu = gson.fromJson(result.toString(), Manufacture.class);
                    if (manu != null && manu.data != null && manu.data.hits != null) {
                        vendorName = manu.data.hits.get(0).organizationName;
                    } else {
                        vendorName = "N/A";
                    }
                    if (TextUtils.isEmpty(vendorName)) {
                        vendorName = "N/A";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (responseBuffer != null) {
                    try {
                        responseBuffer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return vendorName;
        }

        @Override
        public void run() {
            // Recorded before the task joins activeTasks, so once stop can see this task, cancel
            // has a thread to interrupt.
            worker = Thread.currentThread();
            activeTasks.add(this);

            int latency = NetworkPinger.pingLatency(mac);
            // A latency below 5000 counts as reachable. An unreachable host still yields an empty
            // DeviceInfo whose valid flag is never set, and that DeviceInfo is still reported.
            boolean isSuccess = latency < 5000;

            DeviceInfo item = new DeviceInfo();
            if (isSuccess) {
                item.ipAddress = mac;

                item.macAddress = ArpMacReader.getMacAddress(item.ipAddress);
                item.vendor = fetchVendorName(item.macAddress);

                try {
                    HostResolver ipDetail = new HostResolver(mac);
                    item.hostName = ipDetail.resolveHostName();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                // A failed host-name lookup is only printed, so valid is set even when hostName
                // stays unset.
                item.valid = true;
            }


            // Counted before the cancelled check, so cancelled tasks also advance the progress.
            completedCount.getAndIncrement();
            if (!cancelled) {
                // notifyResult reads callback only when the post runs. A result posted just before
                // stop is therefore dropped, because stop sets callback to null.
                mainHandler.post(() -> notifyResult(item));
            }
            activeTasks.remove(this);
        }
    }

    public interface LookupCallback {
        void onLookupStart();
        void onLookupResult(int finished, DeviceInfo item, String mac);
    }

    public MacVendorLookup() {
        Looper mainLooper = Looper.getMainLooper();
        mainHandler = new Handler(mainLooper);
    }

    // Probes every other host address of the same /24 subnet.
    private void queueSiblingLookups(String sourceMac) {
        String baseIP = sourceMac.substring(0, sourceMac.lastIndexOf('.'));
        for (int i = 1; i < 255; i++) {
            String targetHost = baseIP + "." + i;
            if (!sourceMac.equals(targetHost) && !executor.isShutdown()) {
                executor.execute(new VendorFetchTask(targetHost));
            }
        }
    }

    public void setCallback(LookupCallback callback) {
        this.callback = callback;
    }

    public boolean isRunning() {
        return running;
    }

    public void start(String mac) {
        running = true;
        if (callback != null) {
            callback.onLookupStart();
        }
        // The queueing runs on the pool itself so that start returns at once. The shutdown that
        // follows lets the queued tasks finish but accepts no new ones, so the threads end when
        // the scan drains.
        ExecutorService pool = Executors.newFixedThreadPool(50);
        executor = pool;
        pool.execute(() -> {
            queueSiblingLookups(mac);
            pool.shutdown();
        });
    }

    public void stop() {
        // Cleared first so that results already posted to the main thread are discarded.
        callback = null;
        running = false;
        if (executor != null) {
            // shutdownNow removes the queued tasks that have not started, and the loop cancels the
            // tasks already running.
            executor.shutdownNow();
            synchronized (activeTasks) {
                for (CancellableRunnable task: activeTasks) {
                    task.cancel();
                }
            }
        }
    }
}
