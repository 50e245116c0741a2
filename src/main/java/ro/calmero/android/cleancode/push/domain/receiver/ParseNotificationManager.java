/*
 * Keeps one process-wide instance that posts a Notification under a caller-given id. It skips null
 * input and, if the first post throws SecurityException, retries once with default sound and
 * lights.
 */
package ro.calmero.android.cleancode.push.domain.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Posts notifications through the system NotificationManager.
 */
public class ParseNotificationManager {

    /**
     * Counts calls that pass the null check, including ones that end up posting nothing.
     */
    private final AtomicInteger notificationCount = new AtomicInteger(0);

    public static ParseNotificationManager getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * The JVM initializes this holder, and with it the instance, once, on the first getInstance
     * call.
     */
    private static class Singleton {
        private static final ParseNotificationManager INSTANCE = new ParseNotificationManager();
    }

    public void showNotification(Context context, Notification notification, int notificationId) {
        if (context == null || notification == null) {
            return;
        }

        notificationCount.incrementAndGet();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }

        try {
            // Posting again with the same notificationId replaces the notification already shown
            // under that id.
            manager.notify(notificationId, notification);
        } catch (SecurityException e) {
            // Try again with default sound and lights
            notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;

            try {
                manager.notify(notificationId, notification);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
