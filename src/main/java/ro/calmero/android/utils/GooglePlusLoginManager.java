/*
 * Process-wide singleton around Google Sign-In. login() remembers the callback, builds a
 * GoogleSignInClient that asks for an id token for the server client id and for the email, and
 * starts the account picker with REQUEST_CODE_SIGN_IN. The screen then passes its onActivityResult
 * calls here. The callback is used once: onActivityResult clears it before reporting, so a second
 * result, or one with another request code, is ignored. If no activity can handle the sign-in
 * intent, login reports onError at once.
 */
package ro.calmero.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ro.calmero.android.R;
import ro.calmero.android.holders.User;

/**
 * Google sign-in shared by the login screens: login() opens Google's account picker, the screen
 * forwards its activity results, and the callback gets the Google user and its id token.
 */
public class GooglePlusLoginManager {

    public interface GoogleSignInCallback {
        void isDone(String userID, String accessToken, User currentUserData, String email);

        void onError();
    }

    public static final int REQUEST_CODE_SIGN_IN = 9001;

    private static GooglePlusLoginManager instance;

    private GoogleSignInClient client;
    private GoogleSignInCallback callback;

    private GooglePlusLoginManager() {
    }

    /**
     * synchronized, so two threads calling this on first use cannot create two instances.
     */
    public static synchronized GooglePlusLoginManager getInstance() {
        if (instance == null) {
            instance = new GooglePlusLoginManager();
        }
        return instance;
    }

    public void login(Activity activity, GoogleSignInCallback callback) {
        this.callback = callback;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.google_server_client_id))
                .requestEmail()
                .build();
        client = GoogleSignIn.getClient(activity, options);
        try {
            activity.startActivityForResult(client.getSignInIntent(), REQUEST_CODE_SIGN_IN);
        } catch (ActivityNotFoundException e) {
            // The field is cleared before onError is called, so a stray result arriving later
            // cannot report to this callback a second time.
            this.callback = null;
            callback.onError();
        }
    }

    /**
     * Does nothing before the first login, since client is only created there.
     */
    public void signOut() {
        if (client != null) {
            client.signOut();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SIGN_IN || callback == null) {
            return;
        }
        // The callback is moved into a local and cleared first, so it cannot fire twice even if it
        // starts another login.
        GoogleSignInCallback signInCallback = callback;
        callback = null;
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // Every failure goes to onError without the task's exception, so the caller cannot tell
        // the causes apart.
        if (task.isSuccessful()) {
            GoogleSignInAccount account = task.getResult();
            signInCallback.isDone(account.getId(), account.getIdToken(), userFromAccount(account), account.getEmail());
        } else {
            signInCallback.onError();
        }
    }

    private static User userFromAccount(GoogleSignInAccount account) {
        JsonObject json = new JsonObject();
        json.addProperty("name", account.getDisplayName());
        // The email is stored in the User here and is also passed on its own to isDone.
        json.addProperty("email", account.getEmail());
        return new Gson().fromJson(json, User.class);
    }
}
