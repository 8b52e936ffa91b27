/*
 * Delivers an initialization status to a listener by scheduling the callback through the Scheduler
 * instead of invoking it directly.
 */
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.internal.scheduling.Scheduler
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener

fun MolocoInitializationListener.notifyInitStatus(initStatus: MolocoInitStatus) {
    Scheduler.schedule {
        this@notifyInitStatus.onMolocoInitializationStatus(initStatus)
    }
}
