/*
 * Callback through which a built Notification is handed to MyService, which shows it with
 * startForeground.
 */
package com.solvanix.whitenoise.services;

import android.app.Notification;

public interface NotificationServiceInteraction
{
    void sendNotification(Notification notification);
}
