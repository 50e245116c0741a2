package ro.calmero.android.utils;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.Map;

import ro.calmero.android.holders.Message;

/**
 * Places the server's messages on the screen's inputs.
 */
public final class NotificationsMessagesUtils {

    private NotificationsMessagesUtils() {
    }

    /**
     * Shows each contextual message on the input that its key names; messages of other types,
     * or with a key the screen has no input for, are left to the general handling.
     */
    public static void displayContextualErrorMsgs(Map<String, View> fieldsMap, List<Message> errors) {
        if (fieldsMap == null || errors == null) {
            return;
        }
        for (Message error : errors) {
            View field = fieldsMap.get(error.getKey());
            if ("contextual".equals(error.getType()) && field instanceof TextInputLayout) {
                ((TextInputLayout) field).setError(error.getMessage());
            }
        }
    }
}
