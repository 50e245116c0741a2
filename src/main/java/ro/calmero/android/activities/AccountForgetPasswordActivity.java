package ro.calmero.android.activities;

import android.content.Context;
import android.content.Intent;

import ro.calmero.android.cleancode._common._base.EmagActivity;

/**
 * The password reset screen. The login screens only open it, with the email typed so far.
 */
public class AccountForgetPasswordActivity extends EmagActivity {

    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_REF = "ref";

    public static Intent getStartIntent(Context context, String email, String ref) {
        Intent intent = new Intent(context, AccountForgetPasswordActivity.class);
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(EXTRA_REF, ref);
        return intent;
    }
}
