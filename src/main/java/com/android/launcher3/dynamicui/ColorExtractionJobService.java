/*
 * Runs color extraction as queued background work: enqueueWork hands an intent to
 * JobIntentService, and onHandleWork later calls ColorExtractionWork with the service as its
 * context.
 */
package com.android.launcher3.dynamicui;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

public class ColorExtractionJobService extends JobIntentService {
    static void enqueueWork(Context context, Intent intent) {
        try {
            // JobIntentService needs one fixed job id per service class, so every enqueue for this
            // service must keep using this same id.
            enqueueWork(context, ColorExtractionJobService.class, 10001, intent);
        } catch (Throwable ignored) {
            // Failures to enqueue are ignored.
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        ColorExtractionWork.handleIntent(this);
    }
}
