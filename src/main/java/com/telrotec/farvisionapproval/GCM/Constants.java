/*
 * Process-wide static state read by the GCM listener: a notification-suppressing flag and one
 * shared notification id.
 */
package com.telrotec.farvisionapproval.GCM;

public class Constants {
    public static boolean isAppRunning;
    public static int notificationId = 6969;
}
