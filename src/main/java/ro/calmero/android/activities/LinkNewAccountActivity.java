package ro.calmero.android.activities;

import android.content.Context;
import android.content.Intent;

import ro.calmero.android.cleancode._common._base.EmagActivity;
import ro.calmero.android.holders.User;

/**
 * Links a social account that the shop does not know yet (server code 404) to a new shop account.
 * The login screens only open it, for result.
 */
public class LinkNewAccountActivity extends EmagActivity {

    public static final String EXTRA_PROVIDER = "provider";
    public static final String EXTRA_USER = "user";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_REF = "fromWhereIsOpened";
    public static final String EXTRA_TOKEN = "token";

    /**
     * provider is 1 for Google and 2 for Facebook.
     */
    public static Intent getStartIntent(Context context, int provider, User user, String email, String ref, String token) {
        Intent intent = new Intent(context, LinkNewAccountActivity.class);
        intent.putExtra(EXTRA_PROVIDER, provider);
        intent.putExtra(EXTRA_USER, user);
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(EXTRA_REF, ref);
        intent.putExtra(EXTRA_TOKEN, token);
        return intent;
    }
}
