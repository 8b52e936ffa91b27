/*
 * Scans the /24 subnet of a given IPv4 address on a 50-thread pool. For each other host that
 * answers a latency probe, a LookupTask collects the host's MAC address, the vendor from the IEEE
 * MAC registry REST search, and its NetBIOS node name. Each task posts its ItemInfo2 to the main
 * thread through ScanListener, together with a running count of finished hosts. Running tasks
 * register in a shared synchronized list so that stop() can shut the pool down and cancel them.
 */
package com.ixrazo.launcher.customscreen.devicescan;

import galbetor.CancelableTask;
import galbetor.ItemInfo2;
import galbetor.NetBiosNameQuery;
import galbetor.PingLatencyProbe;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;

import java.util.Collections;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class MacVendorScanner {

    private boolean running;
    private Handler mainHandler;
    private ScanListener listener;
    private ExecutorService executor;
    private volatile AtomicInteger completedCount = new AtomicInteger();
    private Gson gson = new Gson();
    /**
     * LookupTasks add themselves when run starts and remove themselves at the end; stop() iterates
     * it while holding its lock.
     */
    private List tasks = Collections.synchronizedList(new LinkedList());

    public void scan(String startIp) {
        running = true;
        if (listener != null) {
            listener.onScanFinished();
        }
        // The submitting lambda occupies one of the 50 threads and queues lookups into the same
        // pool.
        ExecutorService pool = Executors.newFixedThreadPool(50);
        executor = pool;
        pool.execute(() -> {
            // probe every other host of the same /24 subnet
            String prefix = startIp.substring(0, startIp.lastIndexOf(46));
            int currentThreadNum = 1;
            while (currentThreadNum < 255) {
                String target = prefix + "." + currentThreadNum;
                // Once stop() has called shutdownNow, submission ends instead of throwing on a
                // rejected task.
                if (!startIp.equals(target) && !executor.isShutdown()) {
                    executor.execute(new LookupTask(target));
                }
                currentThreadNum++;
            }
            // Queued lookups still run after shutdown; only new submissions are refused.
            pool.shutdown();
        });
    }

    public boolean isRunning() {
        return running;
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    public void stop() {
        // Cleared first, so results already posted to the main handler find no listener and are
        // dropped.
        listener = null;
        running = false;
        if (executor != null) {
            executor.shutdownNow();
            // cancel tasks
            synchronized (tasks) {
                for (CancelableTask task : (List<CancelableTask>)tasks) {
                    task.cancel();
                }
            }
        }
    }

    public MacVendorScanner() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private class LookupTask extends CancelableTask {

        private String address;
        private Thread thread;

        public LookupTask(String address) {
            this.address = address;
        }

        @Override
        public void cancel() {
            super.cancel();
            try {
                // Interrupts the thread recorded in run, so a blocking probe or read can be
                // abandoned.
                thread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns the first hit's organizationName. It returns "N/A" for an empty MAC, a non-200
         * response, any exception, cancellation during the read, or an empty name.
         */
        public String lookupVendor(String mac) {
            if (TextUtils.isEmpty(mac)) {
                return "N/A";
            }
            String vendor = "N/A";
            String url = "https://services13.ieee.org/RST/standards-ra-web/rest/assignments/"
                    + "?registry=MAC"
                    + "&text=" + mac.replace(":", "")
                    + "&sortby=organization"
                    + "&sortorder=asc"
                    + "&size=10";
            HttpURLConnection conn = null;
            BufferedReader in = null;
            try {
                conn = (HttpURLConnection)(URLConnection) FirebasePerfUrlConnection.instrument(
                        new URL(url).openConnection());
                conn.setConnectTimeout(3000);
                conn.setRequestMethod("GET");
                conn.setUseCaches(true);
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    in = new BufferedReader(new InputStreamReader(
                            conn.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = in.readLine()) != null) {
                        // Checked per line so a cancelled task stops reading early.
                        if (cancelled) {
                            in.close();
                            return vendor;
                        }
                        response.append(line);
                    }
                    in.close();
                    conn.disconnect();
                    // Gson binds only data.hits[].organizationName from the response; other JSON
                    // fields are ignored.
                    Manufacture manufacture = gson.fromJson(response.toString(), Manufacture.class);
                    if (manufacture!=null && manufacture.data!=null && manufacture.data.hits!=null) {
                        vendor = manufacture.data.hits.get(0).organizationName;
                        if (TextUtils.isEmpty(vendor)) {
                            vendor = "N/A";
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return vendor;
        }

        @Override
        public void run() {
            // Recorded before any blocking call so cancel() has a thread to interrupt.
            thread = Thread.currentThread();
            tasks.add(this);

            int latency = PingLatencyProbe.pingLatency(address);
            ItemInfo2 itemInfo = new ItemInfo2();
            // hosts at or above the latency limit are left unfilled
            if (latency < 5*1000) {
                itemInfo.title = address;
                itemInfo.subtitle = MacAddressResolver.resolveMac(address);
                // The vendor name is stored in iconUrl and the NetBIOS name in packageName.
                itemInfo.iconUrl = lookupVendor(itemInfo.subtitle);
                try {
                    itemInfo.packageName = new NetBiosNameQuery(address).queryNodeName();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                itemInfo.enabled = true;
            }
            // Incremented for unreachable hosts too, so the count reaches the number of submitted
            // tasks.
            completedCount.getAndIncrement();

            if (!cancelled) {
                mainHandler.post(() -> {
                    if (listener != null) {
                        // The count is read when the runnable executes on the main thread, so it
                        // can already include later tasks.
                        listener.onVendorResult(completedCount.get(), itemInfo, address);
                    }
                });
            }

            tasks.remove(this);
        }
    }

    public interface ScanListener {
        void onVendorResult(int completedCount, ItemInfo2 itemInfo, String address);
        void onScanFinished();
    }
}
