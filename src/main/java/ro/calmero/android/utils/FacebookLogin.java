/*
 * Wraps the Facebook SDK's LoginManager for one screen. The constructor registers a single
 * callback on a new CallbackManager, and login() starts a read-permission login for public_profile
 * and email. The screen must pass its onActivityResult calls to this object so the CallbackManager
 * can deliver the result, and must call onDestroy to unregister the callback. On success the
 * callback stores a User built from the current profile and hands the token's user id and the
 * token to the listener, if one is set.
 */
package ro.calmero.android.utils;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;

import ro.calmero.android.holders.User;

/**
 * Facebook sign-in for one screen: login() opens Facebook's dialog, the screen forwards its
 * activity results, and the listener gets the Facebook user id and token.
 */
public class FacebookLogin {

    public interface FacebookLoginIsDone {
        void onSuccess(String userID, AccessToken accessToken);

        void onCancel();

        void onError(FacebookException error);
    }

    private final Activity activity;
    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    /**
     * May be null; results that arrive before setLoginIsDone are dropped, although a success still
     * updates currentUser.
     */
    private FacebookLoginIsDone loginIsDone;
    private User currentUser;

    public FacebookLogin(Activity activity) {
        this.activity = activity;
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken token = loginResult.getAccessToken();
                // When there is no current profile, userFromProfile parses an empty JSON object,
                // so the User gets no name.
                currentUser = userFromProfile(Profile.getCurrentProfile());
                if (loginIsDone != null) {
                    loginIsDone.onSuccess(token.getUserId(), token);
                }
            }

            @Override
            public void onCancel() {
                if (loginIsDone != null) {
                    loginIsDone.onCancel();
                }
            }

            @Override
            public void onError(FacebookException error) {
                if (loginIsDone != null) {
                    loginIsDone.onError(error);
                }
            }
        });
    }

    public void setLoginIsDone(FacebookLoginIsDone loginIsDone) {
        this.loginIsDone = loginIsDone;
    }

    public void login() {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    /**
     * The Facebook user of the last successful login, with the name of its profile.
     */
    public User getCurrentUser() {
        return currentUser;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Without this call, the LoginManager singleton keeps this callback registered after the
     * screen is gone.
     */
    public void onDestroy() {
        LoginManager.getInstance().unregisterCallback(callbackManager);
    }

    /**
     * Fills the User through Gson from a JSON object that holds only the name key, so every other
     * field keeps what Gson gives an absent key.
     */
    private static User userFromProfile(Profile profile) {
        JsonObject json = new JsonObject();
        if (profile != null) {
            json.addProperty("name", profile.getName());
        }
        return new Gson().fromJson(json, User.class);
    }
}
