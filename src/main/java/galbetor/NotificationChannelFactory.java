/*
 * Static factory for Android's NotificationChannel, which exists only from API level 26.
 */
package galbetor;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {
    public static NotificationChannel createChannel(String id, CharSequence channelName, int importance) {
        return new NotificationChannel(id, channelName, importance);
    }

}
