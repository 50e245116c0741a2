// Stand-in for Google Sign-In's client (com.google.android.gms:play-services-auth, not served by the registry):
// the sign-in intent opens Google's sign-in screen where Play services has one; signing out has nothing to end.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage("com.google.android.gms").putExtra("config", options.toString());
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
