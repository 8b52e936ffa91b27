/*
 * A final notification listener whose behaviour all comes from LauncherNotificationListener.
 */
package com.calculator.velrevel.hidenotify;

import galbetor.LauncherNotificationListener;

public final class NotificationListener extends LauncherNotificationListener {
}
