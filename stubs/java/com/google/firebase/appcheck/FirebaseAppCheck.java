// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck), which the registry does not
// serve. It answers as on a device without Play Integrity: every token request fails.
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAppCheck {
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();

    private AppCheckProviderFactory providerFactory;
    private boolean tokenAutoRefreshEnabled = true;

    public static FirebaseAppCheck getInstance() {
        return INSTANCE;
    }

    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        providerFactory = factory;
    }

    public void setTokenAutoRefreshEnabled(boolean isTokenAutoRefreshEnabled) {
        tokenAutoRefreshEnabled = isTokenAutoRefreshEnabled;
    }

    public Task<AppCheckToken> getAppCheckToken(boolean forceRefresh) {
        String reason = providerFactory == null
                ? "No App Check provider installed"
                : "Play Integrity is not available on this device";
        return Tasks.forException(new FirebaseException(reason));
    }
}
