// Stand-in for Firebase App Check (not served by the registry): the token type of FirebaseAppCheck.
package com.google.firebase.appcheck;

public abstract class AppCheckToken {
    public abstract String getToken();

    public abstract long getExpireTimeMillis();
}
