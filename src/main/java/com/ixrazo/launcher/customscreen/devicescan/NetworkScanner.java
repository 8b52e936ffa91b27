/*
 * Scans the local /24 subnet for live hosts on a 50-thread pool and reports each address back on
 * the main thread. startScan submits one job that queues a HostProbeTask for every other address
 * and then shuts the pool down, so no new work is accepted while queued probes still run. Each
 * probe pings, gathers MAC, vendor and NetBIOS name for responsive hosts, bumps the shared
 * finished counter and posts its HostInfo through mainHandler. stopScan drops the listener, halts
 * the pool and cancels the probes tracked in activeTasks, so results posted afterwards find no
 * listener.
 */
package com.ixrazo.launcher.customscreen.devicescan;

import galbetor.CancellableRunnable;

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

public class NetworkScanner {

    private ExecutorService executor;
    /**
     * Shared by all probe threads and counts probes finished, reachable or not; it is read at
     * delivery time on the main thread, so the reported value may already include later probes.
     */
    private volatile AtomicInteger finishedCount = new AtomicInteger(0);
    private Handler mainHandler;
    private Gson gson;
    /**
     * Probes currently running; synchronized because probe threads add and remove themselves while
     * stopScan iterates it.
     */
    private List<CancellableRunnable> activeTasks;
    /**
     * Set by startScan and cleared only by stopScan.
     */
    private boolean scanning;

    public interface ScanListener {
        void onScanStarted();

        void onHostFound(int finishedCount, HostInfo hostInfo, String ip);
    }

    private ScanListener listener;

    public NetworkScanner() {
        gson = new Gson();
        Looper mainLooper = Looper.getMainLooper();
        // Bound to the main looper so results reach the listener on the UI thread.
        mainHandler = new Handler(mainLooper);
        activeTasks = Collections.synchronizedList(new LinkedList<CancellableRunnable>());
    }

    private void scanSubnet(String localIp) {
        int last = localIp.lastIndexOf('.');
        String subnet = localIp.substring(0, last);
        for (int i = 1; i < 255; i++) {
            String host = subnet + "." + i;
            if (localIp.equals(host)) {
                continue;
            }
            // Stops queuing once stopScan has shut the pool down, since execute on a shut-down
            // executor rejects the task.
            if (!executor.isShutdown()) {
                executor.execute(new HostProbeTask(host));
            }
        }
    }

    private class HostProbeTask extends CancellableRunnable {
        private String ip;
        private Thread worker;

        public HostProbeTask(String ip) {
            this.ip = ip;
        }

        /**
         * Runs on the main thread; a null listener, as after stopScan, silently drops the result.
         */
        private void deliverResult(HostInfo hostInfo) {
            if (listener != null) {
                listener.onHostFound(finishedCount.get(), hostInfo, ip);
            }
        }

        @Override
        public void cancel() {
            super.cancel();
            try {
                // worker is set at the top of run before the task joins activeTasks, so tasks
                // cancelled through stopScan have it; any exception here is only logged.
                worker.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String lookupVendor(String mac) {
            if (TextUtils.isEmpty(mac)) {
                return "N/A";
            }

            // Colons are stripped, e.g. "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", before
            // querying the IEEE MAC registry.
            String urlString = "https://services13.ieee.org/RST/standards-ra-web/rest/assignments/?registry=MAC&text=" + mac.replace(":", "") + "&sortby=organization&sortorder=asc&size=10";
            HttpURLConnection connection = null;
            BufferedReader reader = null;
            try {
                //Creating the HttpURLConnection
                URL url = new URL(urlString);
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setConnectTimeout(3000);
                //Setting the request method is optional as GET is default
                connection.setRequestMethod("GET");
                connection.setUseCaches(true);
                if (connection.getResponseCode() == 200) {
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder responseContent = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Checked between lines so a cancelled probe stops reading the body early.
                        if (cancelled) {
                            reader.close();
                            return "N/A";
                        }
                        responseContent.append(line);
                    }
                    reader.close();
                    connection.disconnect();
                    Manufacture manufacture = gson.fromJson(responseContent.toString(), Manufacture.class);
                    if (manufacture != null && manufacture.data != null && manufacture.data.hits != null) {
                        // Takes only the first hit; an empty hits list throws, which the catch
                        // below turns into "N/A".
                        String name = manufacture.data.hits.get(0).organizationName;
                        return TextUtils.isEmpty(name) ? "N/A" : name;

                    } else {
                        return "N/A";
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }

            // Reached on a non-200 response or any exception, so every failure yields "N/A" rather
            // than null.
            return "N/A";
        }


        @Override
        public void run() {
            // Recorded before joining activeTasks so cancel can always interrupt this thread.
            worker = Thread.currentThread();
            activeTasks.add(this);
            int latency = PingProbe.measureLatency(ip);
            HostInfo hostInfo = new HostInfo();
            // 5000 is what PingProbe returns when no time is measured, so only hosts that answered
            // are filled in; others are still delivered with reachable false and null fields, the
            // address being passed separately.
            if (latency < 5000) {
                hostInfo.ip = ip;
                hostInfo.mac = MacAddressResolver.resolveMac(hostInfo.ip);
                hostInfo.vendor = lookupVendor(hostInfo.mac);
                try {
                    // A timeout or socket error leaves hostName null while the host still counts
                    // as reachable.
                    hostInfo.hostName = new NetBiosNameQuery(ip).queryName();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                hostInfo.reachable = true;
            }
            // Incremented for every probe, so the count reaches the number of addresses probed
            // even when most hosts are silent.
            finishedCount.getAndIncrement();
            if (!cancelled) {
                // Skipped once cancelled; hostInfo is not modified after this point, so the main
                // thread can read it as posted.
                mainHandler.post(() -> deliverResult(hostInfo));
            }
            activeTasks.remove(this);
        }
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void startScan(String localIp) {
        scanning = true;
        if (listener != null) {
            listener.onScanStarted();
        }
        // A fresh pool is made per call, and the scanning job itself occupies one of its 50
        // threads.
        ExecutorService pool = Executors.newFixedThreadPool(50);
        executor = pool;
        pool.execute(() -> {
            scanSubnet(localIp);
            // shutdown rather than shutdownNow: probes already queued still run, only new
            // submissions are refused.
            pool.shutdown();
        });
    }

    public void stopScan() {
        // Cleared first so results already posted to the main thread are dropped by deliverResult.
        this.listener = null;
        this.scanning = false;
        if (executor != null) {
            executor.shutdownNow();
            // Iterating a synchronized list needs its own lock, otherwise a probe removing itself
            // could break the loop.
            synchronized (activeTasks) {
                for (CancellableRunnable task : activeTasks) {
                    task.cancel();
                }
            }
        }

    }

}
