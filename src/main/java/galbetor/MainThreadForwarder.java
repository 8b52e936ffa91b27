/*
 * Handler callback on the SystemInfoHelper background thread: each message, whatever its contents,
 * posts delivery of the shared CPU snapshot to the CPU listener on the main thread.
 */
package galbetor;

import android.os.Handler;
import android.os.Message;

class MainThreadForwarder implements Handler.Callback {
    final SystemInfoHelper owner;

    MainThreadForwarder(SystemInfoHelper helper) {
        this.owner = helper;
    }

    @Override
    public boolean handleMessage(Message message) {
        this.owner.mainHandler.post(() -> {
            // The listener is checked when the posted task runs, so one cleared by stop in the
            // meantime is skipped.
            if (this.owner.cpuListener != null)
                this.owner.cpuListener.onCpuUpdated(this.owner.cpuSnapshot);
        });
        // Returning true marks the message as handled.
        return true;
    }
}
