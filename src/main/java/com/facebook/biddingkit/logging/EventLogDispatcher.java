package com.facebook.biddingkit.logging;

import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.RequestSender;

import galbetor.AdTaskExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Sends the stored events to the logging server now and then: a JSON POST of the environment data
 * and a batch of events; a 2xx answer deletes the batch. Without a server address nothing is sent.
 */
public final class EventLogDispatcher {
    private static final String TAG = "EventLogDispatcher";
    private static final int BATCH_SIZE = 50;
    private static final int TIMEOUT_MS = 10_000;

    private static boolean sStarted;

    private EventLogDispatcher() {
    }

    public static synchronized void startDispatcher(final LoggingConfig config) {
        if (sStarted || config == null || !config.hasServer()) return;
        sStarted = true;
        AdTaskExecutor.SCHEDULER.scheduleWithFixedDelay(() -> dispatch(config),
                LoggingConfig.DISPATCH_INTERVAL_MS, LoggingConfig.DISPATCH_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    static void dispatch(LoggingConfig config) {
        List<String[]> entries = EventLogDatabaseAdapter.readEntries(BATCH_SIZE);
        if (entries.isEmpty()) return;
        List<String> ids = new ArrayList<>();
        JSONArray events = new JSONArray();
        try {
            for (String[] entry : entries) {
                ids.add(entry[0]);
                events.put(new JSONObject(entry[1]));
            }
            JSONObject payload = new JSONObject();
            payload.put("environment", BiddingStaticEnvironmentData.getData());
            payload.put("events", events);
            HttpResponse response = RequestSender.post(config.getServerUrl(), TIMEOUT_MS, payload.toString());
            if (response != null && response.getStatus() / 100 == 2) {
                EventLogDatabaseAdapter.deleteEntries(ids);
            }
        } catch (JSONException e) {
            // A row that is not JSON can never be sent: drop the batch.
            EventLogDatabaseAdapter.deleteEntries(ids);
            android.util.Log.w(TAG, "Dropped events that are not JSON", e);
        }
    }
}
