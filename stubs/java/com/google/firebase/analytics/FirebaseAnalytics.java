// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which the registry does not
// serve. Nothing is sent: each event and user property goes to the log under the tag "FA", as the
// SDK's debug logging shows them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static class Event {
        public static final String APP_OPEN = "app_open";
        public static final String LOGIN = "login";
        public static final String SEARCH = "search";
        public static final String SIGN_UP = "sign_up";
    }

    public static class Param {
        public static final String METHOD = "method";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "Logging event: " + name + ", params: " + params);
    }

    public void setUserId(String id) {
        Log.i(TAG, "Setting user id: " + id);
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "Setting user property: " + name + " = " + value);
    }
}
